/*
 * Searches catalog types page by page for a JSF view, expands a type to load its values, and
 * tracks the values ticked by the user. listarCatalogos resets the page and calls
 * buscarCatalogosTipo. That method builds one criteria DTO from the filter field and the estado
 * given at construction, runs a first query of 24 rows, and installs a lazy model whose load
 * callback reuses that same DTO for later pages and sorting. plegarDesplegarCatalogoValor fetches
 * a type's values once and toggles its expanded flag. seleccionarCatalogoValor keeps
 * catalogosValoresSeleccionadosDTOs in step with checkbox changes.
 */
package ec.com.smx.corpv2.web.util.catalogos;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.CatalogoTipoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.id.CatalogoTipoID;
import ec.com.smx.corpv2.dto.id.CatalogoValorID;
import ec.com.smx.framework.jsf.commons.util.ApplicationResources;
import ec.com.smx.framework.jsf.commons.util.LazyDataModel;
import ec.com.smx.framework.jsf.messages.MessagesController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public class BusquedaCatalogoController implements CorporativoLogger {
    /**
     * Atributos Catalogos
     **/
    private LazyDataModel<CatalogoTipoDTO> lazyDataModelCatalogoTipoDTO;
    /**
     * Rows of the current page: replaced by the first query and by each lazy load, and returned by
     * the load callback.
     */
    private List<CatalogoTipoDTO> catalogoList;
    /**
     * Reset to 1 by listarCatalogos before each new search.
     */
    private Integer page = 1;

    private String tipoRadioSeleccionado = "op1";
    private CatalogoTipoDTO catalogoTipoFilterVO;
    /**
     * True once buscarCatalogosTipo runs; the load callback sets it back to false when the request
     * lacks the dsCatalogoTipo parameter.
     */
    private boolean catalogosCargados = Boolean.FALSE;
    private CatalogoTipoDTO catalogoTipo;
    /**
     * Stays null until the first checkbox event or an explicit set.
     */
    private Collection<CatalogoValorDTO> catalogosValoresSeleccionadosDTOs;
    /**
     * Used two ways: compared with ESTADO_ACTIVO_BOOLEANO to pick the active or inactive filter
     * for types, but passed unchanged as the estado filter for values.
     */
    private String estado;

    /**
     * A null or empty estado means types are searched without a state filter.
     */
    public BusquedaCatalogoController(String estado){
        this.estado = estado;
        this.catalogoTipoFilterVO = new CatalogoTipoDTO();
    }

    /**
     * Only logs the call and changes no state.
     */
    public void asignarCatalogo() {
        LOG.info("Ejecutando metodo asignarCatalogo");
    }

    /**
     * <b> Limpia filtros de busqueda de catalogos. </b>
     */
    public void limpiarFiltros() {
        // A fresh DTO clears both the code and the name, so the next search runs with no filter.
        this.setCatalogoTipoFilterVO(new CatalogoTipoDTO());
    }

    /**
     * <b>Lista los catalogos existentes en catalogo_tipo.</b>
     */
    public void listarCatalogos() {
        this.page = 1;
        LOG.info("listarCatalogos");
        buscarCatalogosTipo();
    }

    /**
     * Runs the first page query and installs the lazy model; the view's later page and sort
     * requests go through the callback defined below.
     */
    public void buscarCatalogosTipo() {
        SearchResultDTO<CatalogoTipoDTO> catalogoResult = null;
        CatalogoTipoDTO catalogoTipoDTO = new CatalogoTipoDTO();
        // countAgain makes the query return a total count, which sets the model's row count at the
        // end; the first page is fixed at 24 rows.
        catalogoTipoDTO.setCountAgain(Boolean.TRUE);
        catalogoTipoDTO.setFirstResult(0);
        catalogoTipoDTO.setMaxResults(24);
        // Any non-empty value other than ESTADO_ACTIVO_BOOLEANO maps to ESTADO_INACTIVO, not only
        // a value meaning false.
        if (StringUtils.isNotEmpty(estado)) {
            if (estado.equals(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO)) {
                catalogoTipoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
            } else {
                catalogoTipoDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
            }
        }

        // A type code takes precedence: when it is set, the name filter is ignored. The name
        // filter matches the text anywhere in nombreCatalogoTipo.
        if (getCatalogoTipoFilterVO().getId().getCodigoCatalogoTipo() != null) {
            LOG.info("Buscando por codigo de catalogo");
            catalogoTipoDTO.getId().setCodigoCatalogoTipo(getCatalogoTipoFilterVO().getId().getCodigoCatalogoTipo());
        } else if (StringUtils.isNotEmpty(getCatalogoTipoFilterVO().getNombreCatalogoTipo())) {
            LOG.info("Buscando nombre del catalogo");
            catalogoTipoDTO.setCriteriaSearch(new CriteriaSearch());
            catalogoTipoDTO.getCriteriaSearch().addCriteriaSearchParameter(
                    new CriteriaSearchParameter("nombreCatalogoTipo", ComparatorTypeEnum.LIKE_ANYWHERE_COMPARATOR,
                            new String[]{getCatalogoTipoFilterVO().getNombreCatalogoTipo()}));
        }

        catalogosCargados = Boolean.TRUE;
        catalogoResult = CorporativoFactory.getInstancia().getDataService().findObjectsPaged(catalogoTipoDTO);
        // An empty result only adds an info message; the list and the model are still replaced
        // with the empty result.
        if (catalogoResult.getResults().isEmpty()) {
            MessagesController.addInfo(null, ApplicationResources.MENSAJE_BUSQUEDA_VACIA);
        }
        this.setCatalogoList((List<CatalogoTipoDTO>) catalogoResult.getResults());

        // The callback captures the local catalogoTipoDTO, so every later page keeps the same
        // state and name or code filters while its paging and order fields are overwritten in
        // place.
        this.setLazyDataModelCatalogoTipoDTO(new LazyDataModel<CatalogoTipoDTO>() {
            @Override
            public List<CatalogoTipoDTO> load(int first, int pageSize, String sortField, boolean sortOrder,
                                              Map<String, String> filters) {
                // Queries only when the request carries dsCatalogoTipo; otherwise it returns the
                // last loaded list unchanged.
                if ((FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get(
                        "dsCatalogoTipo") != null)) {
                    // For example first=48 and pageSize=24 skip 48 rows and fetch the next 24 of
                    // the filtered set.
                    catalogoTipoDTO.setFirstResult(first);
                    catalogoTipoDTO.setMaxResults(pageSize);
                    // Ascending on sortField when sortOrder is true, descending otherwise. With no
                    // sort field, the order set on the DTO is left untouched.
                    if (sortField != null) {
                        catalogoTipoDTO.setOrderByField(sortOrder ? OrderBy.orderAsc(sortField) : OrderBy.orderDesc(sortField));
                    }
                    SearchResultDTO<CatalogoTipoDTO> catalogoResult = null;
                    catalogoResult = CorporativoFactory.getInstancia().getDataService()
                            .findObjectsPaged(catalogoTipoDTO);
                    // Storing the page in the outer field keeps getCatalogoList and the returned
                    // rows the same.
                    BusquedaCatalogoController.this.setCatalogoList((List<CatalogoTipoDTO>) catalogoResult.getResults());
                } else {
                    BusquedaCatalogoController.this.catalogosCargados = Boolean.FALSE;
                }

                return BusquedaCatalogoController.this.getCatalogoList();
            }
        });
        // The row count comes from the first query's total only and is not refreshed by later
        // loads.
        getLazyDataModelCatalogoTipoDTO().setRowCount(Integer.valueOf(catalogoResult.getCountResults().toString()));
    }

    /**
     * Values are fetched only when not yet loaded, filtered by the type's code and the raw estado.
     * catalogoTipo is recorded only on that first fetch. Both branches then toggle the expanded
     * flag. If the fetch throws, the flag is not toggled, and the error is logged and shown as a
     * message.
     */
    public void plegarDesplegarCatalogoValor(CatalogoTipoDTO catalogoTipoDTO) {
        try {
            LOG.info("Entro a plegarDesplegarCatalogoTipoDTO() en Lista");
            if (!SearchDTO.isLoaded(catalogoTipoDTO.getCatalogoValores())) {
                CatalogoValorDTO catalogoValorDTO = new CatalogoValorDTO();
                catalogoValorDTO.getId().setCodigoCatalogoTipo(catalogoTipoDTO.getId().getCodigoCatalogoTipo());
                catalogoValorDTO.setEstado(this.estado);
                catalogoTipoDTO.setCatalogoValores(
                        CorporativoFactory.getInstancia().getDataService()
                                .findObjects(catalogoValorDTO));
                this.catalogoTipo = catalogoTipoDTO;
                asignarPlegar(catalogoTipoDTO);
            } else {
                asignarPlegar(catalogoTipoDTO);
            }

        } catch (Exception e) {
            LOG.error("Error al plegar o desplegar registros {}", e);
            MessagesController.addError(null, e.getMessage());
        }
    }

    private void asignarPlegar(CatalogoTipoDTO catalogoTipoDTO) {
        // A null or false flag becomes TRUE, so a type never toggled before opens on its first
        // call.
        if (BooleanUtils.isTrue(catalogoTipoDTO.isPlegar())) {
            catalogoTipoDTO.setPlegar(Boolean.FALSE);
        } else {
            catalogoTipoDTO.setPlegar(Boolean.TRUE);
        }
    }

    /**
     * @return the lazyDataModelCatalogoTipoDTO
     */
    public LazyDataModel<CatalogoTipoDTO> getLazyDataModelCatalogoTipoDTO() {
        return lazyDataModelCatalogoTipoDTO;
    }

    /**
     * @param lazyDataModelCatalogoTipoDTO the lazyDataModelCatalogoTipoDTO to set
     */
    public void setLazyDataModelCatalogoTipoDTO(LazyDataModel<CatalogoTipoDTO> lazyDataModelCatalogoTipoDTO) {
        this.lazyDataModelCatalogoTipoDTO = lazyDataModelCatalogoTipoDTO;
    }

    /**
     * @return the catalogoList
     */
    public List<CatalogoTipoDTO> getCatalogoList() {
        return catalogoList;
    }

    /**
     * Ignores events whose component lacks a CatalogoValorDTO in the catalogoValorMarcado
     * attribute. The new value counts as ticked only if its text parses as true, ignoring case. A
     * null new value throws inside the try and is only logged.
     */
    public void seleccionarCatalogoValor(ValueChangeEvent e) {
        LOG.info("Entro a seleccionarCatalogoValor");

        try {
            if (catalogosValoresSeleccionadosDTOs == null) {
                catalogosValoresSeleccionadosDTOs = new ArrayList<>();
            }

            CatalogoValorDTO catalogoValorSeleccionadoDTO = null;

            if (e.getComponent().getAttributes().get("catalogoValorMarcado") instanceof CatalogoValorDTO) {
                catalogoValorSeleccionadoDTO =
                        (CatalogoValorDTO) e.getComponent().getAttributes().get("catalogoValorMarcado");
            }

            boolean seleccionado = Boolean.parseBoolean(e.getNewValue().toString());

            if (seleccionado) {// Checkbox seleccionado
                if (catalogoValorSeleccionadoDTO != null) {
                    catalogoValorSeleccionadoDTO.setSelected(Boolean.TRUE);
                    // With the ArrayList created above, ticking the same value twice adds it
                    // twice. remove drops a single match by equals.
                    catalogosValoresSeleccionadosDTOs.add(catalogoValorSeleccionadoDTO);
                }
            } else {// Checkbox no seleccionado
                if (catalogoValorSeleccionadoDTO != null) {
                    catalogoValorSeleccionadoDTO.setSelected(Boolean.FALSE);
                    catalogosValoresSeleccionadosDTOs.remove(catalogoValorSeleccionadoDTO);
                }
            }
        } catch (Exception ex) {
            LOG.error("Error al seleccionar el Catalogo Valor: " + ex);
        }
    }

    public void listaCatalogosSeleccionados() {
        // Logs 0 when the selection has never been created.
        LOG.info("Catalogos Seleccionados: " + (this.catalogosValoresSeleccionadosDTOs == null ? 0 : this.catalogosValoresSeleccionadosDTOs.size()));
    }

    public void vaciarCatalogosValoresSeleccionados() {
        // Clears in place, so a collection passed to the setter is emptied for its owner too; a
        // null selection stays null.
        if (!CollectionUtils.isEmpty(this.catalogosValoresSeleccionadosDTOs)) {
            this.catalogosValoresSeleccionadosDTOs.clear();
        }
    }

    /**
     * @return the catalogosValoresSeleccionadosDTOs
     */
    public Collection<CatalogoValorDTO> getCatalogosValoresSeleccionadosDTOs() {
        return catalogosValoresSeleccionadosDTOs;
    }

    /**
     * @param catalogosValoresSeleccionadosDTOs the catalogosValoresSeleccionadosDTOs to set
     */
    public void setCatalogosValoresSeleccionadosDTOs(
            Collection<CatalogoValorDTO> catalogosValoresSeleccionadosDTOs) {
        this.catalogosValoresSeleccionadosDTOs = catalogosValoresSeleccionadosDTOs;
    }

    /**
     * @param catalogoList the catalogoList to set
     */
    public void setCatalogoList(List<CatalogoTipoDTO> catalogoList) {
        this.catalogoList = catalogoList;
    }

    /**
     * @return the page
     */
    public Integer getPage() {
        return page;
    }

    /**
     * @param page the page to set
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * @return the tipoRadioSeleccionado
     */
    public String getTipoRadioSeleccionado() {
        return tipoRadioSeleccionado;
    }

    /**
     * @param tipoRadioSeleccionado the tipoRadioSeleccionado to set
     */
    public void setTipoRadioSeleccionado(String tipoRadioSeleccionado) {
        this.tipoRadioSeleccionado = tipoRadioSeleccionado;
    }

    /**
     * @return the catalogoTipoFilterVO
     */
    public CatalogoTipoDTO getCatalogoTipoFilterVO() {
        return catalogoTipoFilterVO;
    }

    /**
     * @param catalogoTipoFilterVO the catalogoTipoFilterVO to set
     */
    public void setCatalogoTipoFilterVO(CatalogoTipoDTO catalogoTipoFilterVO) {
        this.catalogoTipoFilterVO = catalogoTipoFilterVO;
    }

    /**
     * @return the catalogosCargados
     */
    public boolean isCatalogosCargados() {
        return catalogosCargados;
    }

    /**
     * @param catalogosCargados the catalogosCargados to set
     */
    public void setCatalogosCargados(boolean catalogosCargados) {
        this.catalogosCargados = catalogosCargados;
    }

    /**
     * @return the catalogoTipo
     */
    public CatalogoTipoDTO getCatalogoTipo() {
        return catalogoTipo;
    }

    /**
     * @param catalogoTipo the catalogoTipo to set
     */
    public void setCatalogoTipo(CatalogoTipoDTO catalogoTipo) {
        this.catalogoTipo = catalogoTipo;
    }
}
