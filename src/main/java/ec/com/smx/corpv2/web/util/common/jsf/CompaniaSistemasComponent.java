/*
 * Backs a JSF view that lists the active systems of one company through a PrimeFaces lazy data
 * model. The constructor runs buscarSistemas when it gets a company id. That method queries the
 * data service, stores the result list and then either builds a new lazy model sized to it or
 * clears the model and posts an info message. sortByCodigo and sortByNombre share two SortOrder
 * fields, and each clears the other, so only one column is ordered at a time. The remaining fields
 * are view state reached through plain getters and setters.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import javax.faces.context.FacesContext;

import org.primefaces.event.SelectEvent;
import org.primefaces.model.SortOrder;

public class CompaniaSistemasComponent implements Serializable {

    private Integer codigoCompania;
    /**
     * Stays null until a search returns at least one system, and is set back to null by a later
     * empty search.
     */
    private CompaniaSistemaLazyDataModel companiaSistemasLazyDataModel;
    private List<CompanySystemDto> companiaSistemasList;
    private CompanySystemDto companiaSistemaSeleccionada;
    private int indiceSistemaSelect;
    private Collection<Object> selection;
    private String filterByCodigoSistema;
    private String filterByNombreSistema;
    /**
     * Both orders start UNSORTED, so the first click on either column sorts it ascending.
     */
    private SortOrder codigoOrden = SortOrder.UNSORTED;
    private SortOrder nombreOrden = SortOrder.UNSORTED;

    public CompaniaSistemasComponent(Integer codigoCompania) {

        this.codigoCompania = codigoCompania;

        // With a null id no query runs, so the list and lazy model stay null until buscarSistemas
        // is called directly.
        if (this.codigoCompania != null) {
            buscarSistemas(codigoCompania);
        }
    }

    /**
     * Metodo que se encarga de generar la lista de sistemas segun el id de la compania.
     */
    public void buscarSistemas(Integer codigoCompania) {

        CorporativoLogger.LOG.info("Zed Cargando la lista de los sistemas existentes");

        // The example DTO carries the company id and TRUE for both the company-system status and
        // the system status, and these form the criteria handed to findObjects.
        CompanySystemDto companiaSistemaDTO = new CompanySystemDto();
        companiaSistemaDTO.getId().setCompanyId(codigoCompania);
        // The SystemDto is attached before the status line below because that line reaches it
        // through getSystemDto().
        companiaSistemaDTO.setSystemDto(new SystemDto());
        companiaSistemaDTO.setCompanySystemStatus(Boolean.TRUE);
        companiaSistemaDTO.getSystemDto().setSystemStatus(Boolean.TRUE);

        // If the query or the model build throws, the error text is shown and the lazy model keeps
        // the value it held before this call.
        try {
            // Se realiza la consulta
            companiaSistemasList = (List) CorporativoFactory.getInstancia().getDataService()
                    .findObjects(companiaSistemaDTO);

            // On an empty result the lazy model is cleared, so a model built by an earlier call
            // no longer shows its systems.
            if (companiaSistemasList.isEmpty()) {
                companiaSistemasLazyDataModel = null;
                CorporativoLogger.LOG.info("La busqueda no ha generado ningun resultado");
                MessagesController.addInfo(null, CorpCommonWebResources.getString("mensaje.busqueda.sistemas"));
            } else {
                companiaSistemasLazyDataModel = new CompaniaSistemaLazyDataModel(companiaSistemasList);
                // The row count gives the lazy table its total size, so 12 systems found means 12
                // rows for the paginator.
                companiaSistemasLazyDataModel.setRowCount(companiaSistemasList.size());
            }

        } catch (Exception e) {
            CorporativoLogger.LOG.info("Ha ocurrido un error al cargar la lista de sistemas ", e);
            MessagesController.addError(null, e.getMessage());
        }
    }

    /**
     * Returns the row object carried by the select event, cast to CompanySystemDto, and leaves
     * companiaSistemaSeleccionada untouched; the caller decides what to do with it.
     */
    public CompanySystemDto onRowSelect(SelectEvent event) {
        FacesContext context = FacesContext.getCurrentInstance();
        CompanySystemDto companySystemDto = (CompanySystemDto) event.getObject();
        context.getApplication().evaluateExpressionGet(context, "", Object.class);
        return companySystemDto;
    }

    /**
     * Toggles the code column: ASCENDING becomes DESCENDING, while UNSORTED or DESCENDING becomes
     * ASCENDING, so repeated calls from the start go ASCENDING, DESCENDING, ASCENDING.
     */
    public void sortByCodigo() {

        // Resetting the name order first keeps the two columns from being sorted at once.
        nombreOrden = SortOrder.UNSORTED;

        if (codigoOrden.equals(SortOrder.ASCENDING)) {
            setCodigoOrden(SortOrder.DESCENDING);
        } else {
            setCodigoOrden(SortOrder.ASCENDING);
        }
    }

    /**
     * Mirror of sortByCodigo for the name column, clearing the code order instead.
     */
    public void sortByNombre() {

        codigoOrden = SortOrder.UNSORTED;

        if (nombreOrden.equals(SortOrder.ASCENDING)) {
            setNombreOrden(SortOrder.DESCENDING);
        } else {
            setNombreOrden(SortOrder.ASCENDING);
        }

    }

    public CompaniaSistemaLazyDataModel getCompaniaSistemasLazyDataModel() {
        return companiaSistemasLazyDataModel;
    }

    public void setCompaniaSistemasLazyDataModel(CompaniaSistemaLazyDataModel companiaSistemasLazyDataModel) {
        this.companiaSistemasLazyDataModel = companiaSistemasLazyDataModel;
    }

    public List<CompanySystemDto> getCompaniaSistemasList() {
        return companiaSistemasList;
    }

    public void setCompaniaSistemasList(List<CompanySystemDto> companiaSistemasList) {
        this.companiaSistemasList = companiaSistemasList;
    }

    public CompanySystemDto getCompaniaSistemaSeleccionada() {
        return companiaSistemaSeleccionada;
    }

    public void setCompaniaSistemaSeleccionada(CompanySystemDto companiaSistemaSeleccionada) {
        this.companiaSistemaSeleccionada = companiaSistemaSeleccionada;
    }

    public int getIndiceSistemaSelect() {
        return indiceSistemaSelect;
    }

    public void setIndiceSistemaSelect(int indiceSistemaSelect) {
        this.indiceSistemaSelect = indiceSistemaSelect;
    }

    public Collection<Object> getSelection() {
        return selection;
    }

    public void setSelection(Collection<Object> selection) {
        this.selection = selection;
    }

    public String getFilterByNombreSistema() {
        return filterByNombreSistema;
    }

    public void setFilterByNombreSistema(String filterByNombreSistema) {
        this.filterByNombreSistema = filterByNombreSistema;
    }

    public String getFilterByCodigoSistema() {
        return filterByCodigoSistema;
    }

    public void setFilterByCodigoSistema(String filterByCodigoSistema) {
        this.filterByCodigoSistema = filterByCodigoSistema;
    }

    public SortOrder getCodigoOrden() {
        return codigoOrden;
    }

    public void setCodigoOrden(SortOrder codigoOrden) {
        this.codigoOrden = codigoOrden;
    }

    public SortOrder getNombreOrden() {
        return nombreOrden;
    }

    public void setNombreOrden(SortOrder nombreOrden) {
        this.nombreOrden = nombreOrden;
    }

}
