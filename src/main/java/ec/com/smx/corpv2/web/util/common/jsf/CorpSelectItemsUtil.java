/*
 * Builds the option lists (SelectItem values) that JSF drop-downs show, plus a few raw DTO
 * collections, from the corporate data service. Nearly every method follows one path. It fills a
 * fresh filter DTO with a state, type, parent or root code and sort field. It passes that DTO to
 * findObjects on the data service reached through CorporativoFactory. It then maps each result to
 * a SelectItem whose value is a code and whose label is a name. A CorporativoException is caught
 * inside each method, logged or sent to MessagesController as a fatal message, and the method
 * returns null, so callers must treat null as either nothing found or a failed lookup unless the
 * method builds an empty list itself.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.CatalogoValorID;
import ec.com.smx.corpv2.dto.id.DivisionGeoPoliticaID;
import ec.com.smx.corpv2.dto.id.EstablecimientoCiudadID;
import ec.com.smx.corpv2.dto.id.EstablecimientoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;
import ec.com.smx.framework.jsf.messages.MessagesController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * Stateless helper exposed as one shared instance; the LOG used in the methods is inherited from
 * the CorporativoLogger interface, since the class declares no logger of its own.
 */
public final class CorpSelectItemsUtil implements CorporativoLogger,Serializable {

    /**
     * Created eagerly when the class is loaded, so getInstancia never returns null and needs no
     * locking.
     */
    private static final CorpSelectItemsUtil INSTANCIA = new CorpSelectItemsUtil();

    /**
     * Private so that the only instance is the one held in INSTANCIA.
     */
    private CorpSelectItemsUtil() {
        // No requerido
    }

    /**
     * Returns the single shared instance; no method writes a field, so concurrent callers share it
     * without interfering with each other.
     */
    public static CorpSelectItemsUtil getInstancia() {
        return INSTANCIA;
    }

    /**
     * Obtiene las ciudades del Ecuador
     *
     * @return List<SelectItem>
     */
    public List<SelectItem> obtenerListaCiudadesEcuador() {
        // Stays null unless at least one city is found, so an empty result and a failed query both
        // give null to the caller.
        List<SelectItem> listaCiudadesEcuador = null;
        try {
            DivisionGeoPoliticaDTO divisionGeoPoliticaDTO = new DivisionGeoPoliticaDTO();
            // Asks only for records of the city type whose root division is
            // CODIGO_DIVGEOPOL_ECUADOR, which is what separates this method from
            // obtenerListaCiudadesPorPais with a country code passed in.
            divisionGeoPoliticaDTO.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD);
            divisionGeoPoliticaDTO.setCodigoDivGeoPolRoot(CorporativoConstantes.CODIGO_DIVGEOPOL_ECUADOR);
            // Sorting is requested from the data layer by the nombreDivGeoPol property, so the
            // loop below keeps that order and does no sorting of its own.
            divisionGeoPoliticaDTO.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));

            Collection<DivisionGeoPoliticaDTO> ciudadesCol = CorporativoFactory.getInstancia().getDataService().findObjects(divisionGeoPoliticaDTO);
            if (ciudadesCol != null && !ciudadesCol.isEmpty()) {
                // Sized to the result count because each record yields exactly one item.
                listaCiudadesEcuador = new ArrayList<SelectItem>(ciudadesCol.size());
                LOG.info("Se encontraron :{}", ciudadesCol.size());

                for (DivisionGeoPoliticaDTO ciudad : ciudadesCol) {
                    // The value is the division code from the id and the label is the display
                    // name; a record with code "A" and name "B" becomes an item with value "A" and
                    // label "B".
                    listaCiudadesEcuador.add(new SelectItem(ciudad.getId().getCodigoDivGeoPol(), ciudad.getNombreDivGeoPol()));
                }
            }
        } catch (CorporativoException e) {
            // The exception is only logged, not passed to MessagesController, so the page shows no
            // message and the method returns null.
            LOG.error("Error al recuperar ciudades");
        }
        return listaCiudadesEcuador;
    }

    /**
     * Obtiene un listado de establecimientos activos
     *
     * @return List<SelectItem>
     */
    public List<SelectItem> obtenerListaEstablecimiento() {
        List<SelectItem> listaEstablecimiento = null;
        try {
            EstablecimientoDTO establecimientoDTO = new EstablecimientoDTO();
            establecimientoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
            // The company code in the filter id is fixed at 1, so only establishments with that
            // company code are listed.
            establecimientoDTO.getId().setCodigoCompania(1);
            establecimientoDTO.setOrderByField(OrderBy.orderAsc("nombreEstablecimiento"));
            

            // The result may be null or empty; the check below treats both the same and leaves the
            // list null.
            Collection<EstablecimientoDTO> establecimientosCol = CorporativoFactory.getInstancia().getDataService().findObjects(establecimientoDTO);
            if (establecimientosCol != null && !establecimientosCol.isEmpty()) {
                listaEstablecimiento = new ArrayList<SelectItem>(establecimientosCol.size());
                LOG.info("Se encontraron :{}", establecimientosCol.size());

                for (EstablecimientoDTO establecimiento : establecimientosCol) {
                    // Each item's value is the establishment code from the id; the label is the
                    // establishment name.
                    listaEstablecimiento.add(new SelectItem(establecimiento.getId().getCodigoEstablecimiento(), establecimiento.getNombreEstablecimiento()));
                }
            }
        } catch (CorporativoException e) {
            // Only logged; the caller receives null and no message is added to the page.
            LOG.error("Error al recuperar ciudades");
        }
        return listaEstablecimiento;
    }
    
        /**
     * Obtiene un listado de establecimientos activos de tipo formato de negocio o administrativo
     *
     * @return List<SelectItem>
     */
    public List<SelectItem> obtenerEstablecimientoIntOf() {
        // Same filter as obtenerListaEstablecimiento plus a restriction on the establishment type;
        // null is returned when nothing matches or the query fails.
        List<SelectItem> listaEstablecimiento = null;
        try {
            EstablecimientoDTO establecimientoDTO = new EstablecimientoDTO();
            establecimientoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
            establecimientoDTO.getId().setCodigoCompania(1);
            establecimientoDTO.setOrderByField(OrderBy.orderAsc("nombreEstablecimiento"));
            // Adds an IN criterion on tipoEstablecimiento, so a record passes only if its type
            // equals one of the two listed constants; active establishments of any other type are
            // left out.
            establecimientoDTO.addCriteriaSearchParameter("tipoEstablecimiento", ComparatorTypeEnum.IN_COMPARATOR,
                    new String[]{
                                         CorporativoConstantes.TIPO_ESTABLECIMIENTO_FORMATO_NEGOCIO,
                                         CorporativoConstantes.TIPO_ESTABLECIMIENTO_ADMINISTRATIVO
            });
            Collection<EstablecimientoDTO> establecimientosCol = CorporativoFactory.getInstancia().getDataService().findObjects(establecimientoDTO);
            if (establecimientosCol != null && !establecimientosCol.isEmpty()) {
                // Unlike the sibling methods, no count is logged here.
                listaEstablecimiento = new ArrayList<SelectItem>(establecimientosCol.size());                
                for (EstablecimientoDTO establecimiento : establecimientosCol) {
                    listaEstablecimiento.add(new SelectItem(establecimiento.getId().getCodigoEstablecimiento(), establecimiento.getNombreEstablecimiento()));
                }
            }
        } catch (CorporativoException e) {
            LOG.error("Error al recuperar ciudades");
        }
        return listaEstablecimiento;
    }

    /**
     * Obtiene los valores activos de un tipo de catalogo
     *
     * @return List<SelectItem>
     */
    public List<SelectItem> obtenerCatalogosValor(Integer tiposCatalogoConstantes) {
        // Null on an empty result or a failure; callers that bind it straight to a component must
        // allow for that.
        List<SelectItem> tipoCatalogoValor = null;
        try {
            CatalogoValorDTO catalogoValorDTO = new CatalogoValorDTO();
            // The catalog type to read is set inside the id of the filter; a null argument is set
            // as is and left to the data service.
            catalogoValorDTO.getId().setCodigoCatalogoTipo(tiposCatalogoConstantes);
            // Uses the boolean form of the active state, whereas the establishment filters use
            // ESTADO_ACTIVO.
            catalogoValorDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
            catalogoValorDTO.setOrderByField(OrderBy.orderAsc("nombreCatalogoValor"));

            Collection<CatalogoValorDTO> catalogoValorCol = CorporativoFactory.getInstancia().getDataService().findObjects(catalogoValorDTO);
            if (catalogoValorCol != null && !catalogoValorCol.isEmpty()) {
                tipoCatalogoValor = new ArrayList<SelectItem>(catalogoValorCol.size());
                LOG.info("Se encontraron :{}", catalogoValorCol.size());

                for (CatalogoValorDTO catalogoValor : catalogoValorCol) {
                    // Value is the catalog value code from the id, label its name.
                    tipoCatalogoValor.add(new SelectItem(catalogoValor.getId().getCodigoCatalogoValor(), catalogoValor.getNombreCatalogoValor()));
                }
            }
        } catch (CorporativoException e) {
            // Only logged; no page message is added.
            LOG.error("Error al recuperar los tipos ed Catalogos valor");
        }
        return tipoCatalogoValor;
    }

    /**
     * Obtiene un listado de paises
     *
     * @return List<SelectItem>
     */
    public List<SelectItem> obtenerListaPaises() {
        // Null unless at least one country is found.
        List<SelectItem> listaPaises = null;
        try {
            DivisionGeoPoliticaDTO divPaises = new DivisionGeoPoliticaDTO();
            // Filters on the country type only, with no root or parent code, so every country
            // record the data service holds is returned.
            divPaises.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_PAIS);
            divPaises.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));

            Collection<DivisionGeoPoliticaDTO> paisesCol = CorporativoFactory.getInstancia().getDataService().findObjects(divPaises);

            if (paisesCol != null && !paisesCol.isEmpty()) {
                listaPaises = new ArrayList<SelectItem>(paisesCol.size());
                LOG.info("Se encontraron :{}", paisesCol.size());
                for (DivisionGeoPoliticaDTO pais : paisesCol) {
                    listaPaises.add(new SelectItem(pais.getId().getCodigoDivGeoPol(), pais.getNombreDivGeoPol()));
                }
            }
        } catch (CorporativoException e) {
            LOG.error("Error al recuperar Paises");
            // Unlike the methods above, the failure is also reported to the user through
            // MessagesController as a fatal message carrying the exception text.
            MessagesController.addFatal(null, e.getMessage());
        }
        return listaPaises;
    }

    /**
     * Variant of obtenerListaPaises that puts a "Seleccione" entry first and can add each
     * country's phone code to its label; true adds the code, while false or null gives plain
     * names.
     */
    public List<SelectItem> obtenerListaPaises(Boolean addPhoneCod) {
        List<SelectItem> listaPaises = null;
        try {
            DivisionGeoPoliticaDTO divPaises = new DivisionGeoPoliticaDTO();
            divPaises.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_PAIS);
            divPaises.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));

            Collection<DivisionGeoPoliticaDTO> paisesCol = CorporativoFactory.getInstancia().getDataService().findObjects(divPaises);

            if (paisesCol != null && !paisesCol.isEmpty()) {
                // Capacity matches the country count, but one more item is added for the prompt,
                // so the final list holds that count plus one entries.
                listaPaises = new ArrayList<SelectItem>(paisesCol.size());
                LOG.info("Se encontraron :{}", paisesCol.size());
                // The prompt item has a null value, so choosing it leaves the bound property null;
                // it is added only when countries exist, otherwise the method returns null.
                listaPaises.add(new SelectItem(null, "Seleccione"));

                // The null check comes first so that unboxing addPhoneCod cannot throw; null and
                // false both end in the plain-name loop.
                if(addPhoneCod != null){
                    if(addPhoneCod){
                        for (DivisionGeoPoliticaDTO pais : paisesCol) {
                            // The label is the name followed by the phone code in brackets: name
                            // "N" with code "7" gives "N (7)"; a null phone code is rendered as
                            // the text null by string concatenation.
                            listaPaises.add(new SelectItem(pais.getId().getCodigoDivGeoPol(), pais.getNombreDivGeoPol().concat(" (" + pais.getCodigoTelefonico() + ")")));
                        }
                    }else{
                        for (DivisionGeoPoliticaDTO pais : paisesCol) {
                            listaPaises.add(new SelectItem(pais.getId().getCodigoDivGeoPol(), pais.getNombreDivGeoPol()));
                        }
                    }
                }else{
                    for (DivisionGeoPoliticaDTO pais : paisesCol) {
                        listaPaises.add(new SelectItem(pais.getId().getCodigoDivGeoPol(), pais.getNombreDivGeoPol()));
                    }
                }
            }
        } catch (CorporativoException e) {
            LOG.error("Error al recuperar Paises");
            MessagesController.addFatal(null, e.getMessage());
        }
        return listaPaises;
    }

    public List<SelectItem> obtenerListaProvincias() {
        // Null unless provinces are found.
        List<SelectItem> listaProvincias = null;
        try {
            DivisionGeoPoliticaDTO divProvincias = new DivisionGeoPoliticaDTO();
            // The province type code comes from the web resource bundle key, not from
            // CorporativoConstantes as in obtenerListaProvinciasPorPais, so changing the bundle
            // value changes which records this method returns.
            divProvincias.setTipoDivGeoPol(CorpCommonWebResources.getString("ec.com.smx.corpv2.divisiongeopolitica.tipo.provincia"));
            divProvincias.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));

            // No parent or root is set, so every province the data service holds is returned,
            // sorted by name.
            Collection<DivisionGeoPoliticaDTO> provinciasCol = CorporativoFactory.getInstancia().getDataService().findObjects(divProvincias);

            if (provinciasCol != null && !provinciasCol.isEmpty()) {
                listaProvincias = new ArrayList<SelectItem>(provinciasCol.size());
                LOG.info("Se encontraron :{}", provinciasCol.size());
                for (DivisionGeoPoliticaDTO provincia : provinciasCol) {
                    listaProvincias.add(new SelectItem(provincia.getId().getCodigoDivGeoPol(), provincia.getNombreDivGeoPol()));
                }
            }
        } catch (CorporativoException e) {
            LOG.error("Error al recuperar Provincias");
            // A failure gives a fatal page message and a null result.
            MessagesController.addFatal(null, e.getMessage());
        }
        return listaProvincias;
    }

    public List<SelectItem> obtenerListaCanton() {
        List<SelectItem> listaCantones = null;
        try {
            DivisionGeoPoliticaDTO divCantones = new DivisionGeoPoliticaDTO();
            // The canton type code comes from the same bundle key that
            // obtenerListaCantonPorProvincia uses.
            divCantones.setTipoDivGeoPol(CorpCommonWebResources.getString("ec.com.smx.corpv2.divisiongeopolitica.tipo.canton"));
            divCantones.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));

            // No parent filter is set, so all cantons are returned, sorted by name.
            Collection<DivisionGeoPoliticaDTO> cantonesCol = CorporativoFactory.getInstancia().getDataService().findObjects(divCantones);

            if (cantonesCol != null && !cantonesCol.isEmpty()) {
                listaCantones = new ArrayList<SelectItem>(cantonesCol.size());
                LOG.info("Se encontraron :{}", cantonesCol.size());
                for (DivisionGeoPoliticaDTO canton : cantonesCol) {
                    listaCantones.add(new SelectItem(canton.getId().getCodigoDivGeoPol(), canton.getNombreDivGeoPol()));
                }
            }
        } catch (CorporativoException e) {
            LOG.error("Error al recuperar Cantones");
            MessagesController.addFatal(null, e.getMessage());
        }
        return listaCantones;
    }

    /**
     * Same as obtenerListaCanton, but restricted to cantons whose parent code is codProvincia.
     */
    public List<SelectItem> obtenerListaCantonPorProvincia(String codProvincia) {
        List<SelectItem> listaCantones = null;
        try {
            DivisionGeoPoliticaDTO divCantones = new DivisionGeoPoliticaDTO();
            divCantones.setTipoDivGeoPol(CorpCommonWebResources.getString("ec.com.smx.corpv2.divisiongeopolitica.tipo.canton"));
            // Unlike the city lookups, codProvincia is not checked for null; it is set on the
            // filter as is and the query still runs.
            divCantones.setCodigoDivGeoPolPadre(codProvincia);
            divCantones.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));

            Collection<DivisionGeoPoliticaDTO> cantonesCol = CorporativoFactory.getInstancia().getDataService().findObjects(divCantones);

            if (cantonesCol != null && !cantonesCol.isEmpty()) {
                listaCantones = new ArrayList<SelectItem>(cantonesCol.size());
                LOG.info("Se encontraron :{}", cantonesCol.size());
                for (DivisionGeoPoliticaDTO canton : cantonesCol) {
                    listaCantones.add(new SelectItem(canton.getId().getCodigoDivGeoPol(), canton.getNombreDivGeoPol()));
                }
            }
        } catch (CorporativoException e) {
            LOG.error("Error al recuperar Ciudades");
            MessagesController.addFatal(null, e.getMessage());
        }
        return listaCantones;
    }

    public List<SelectItem> obtenerListaParroquias() {
        List<SelectItem> listaParroquias = null;
        try {
            DivisionGeoPoliticaDTO divParroquias = new DivisionGeoPoliticaDTO();
            // The parish type code is read from the resource bundle under the parroquias key.
            divParroquias.setTipoDivGeoPol(CorpCommonWebResources.getString("ec.com.smx.corpv2.divisiongeopolitica.tipo.parroquias"));
            divParroquias.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));

            // With no parent set, every parish is returned.
            Collection<DivisionGeoPoliticaDTO> parroquiasCol = CorporativoFactory.getInstancia().getDataService().findObjects(divParroquias);

            if (parroquiasCol != null && !parroquiasCol.isEmpty()) {
                listaParroquias = new ArrayList<SelectItem>(parroquiasCol.size());
                LOG.info("Se encontraron :{}", parroquiasCol.size());
                for (DivisionGeoPoliticaDTO parroquia : parroquiasCol) {
                    listaParroquias.add(new SelectItem(parroquia.getId().getCodigoDivGeoPol(), parroquia.getNombreDivGeoPol()));
                }
            }
        } catch (CorporativoException e) {
            LOG.error("Error al recuperar Parroquias");
            MessagesController.addFatal(null, e.getMessage());
        }
        return listaParroquias;
    }

    public List<SelectItem> obtenerListaParroquiasPorCanton(String codCanton) {
        List<SelectItem> listaParroquias = null;
        try {
            DivisionGeoPoliticaDTO divParroquias = new DivisionGeoPoliticaDTO();
            divParroquias.setTipoDivGeoPol(CorpCommonWebResources.getString("ec.com.smx.corpv2.divisiongeopolitica.tipo.parroquias"));
            // Restricts the result to parishes whose direct parent is codCanton; a null code is
            // passed through unchecked.
            divParroquias.setCodigoDivGeoPolPadre(codCanton);
            divParroquias.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));

            Collection<DivisionGeoPoliticaDTO> parroquiasCol = CorporativoFactory.getInstancia().getDataService().findObjects(divParroquias);

            if (parroquiasCol != null && !parroquiasCol.isEmpty()) {
                listaParroquias = new ArrayList<SelectItem>(parroquiasCol.size());
                LOG.info("Se encontraron :{}", parroquiasCol.size());
                for (DivisionGeoPoliticaDTO parroquia : parroquiasCol) {
                    listaParroquias.add(new SelectItem(parroquia.getId().getCodigoDivGeoPol(), parroquia.getNombreDivGeoPol()));
                }
            }
        } catch (CorporativoException e) {
            LOG.error("Error al recuperar Ciudades");
            MessagesController.addFatal(null, e.getMessage());
        }
        return listaParroquias;
    }

    /**
     * Obtiene el combo de ciudades por cada pais.
     *
     * @param codPais, String, Codigo del pais
     *
     * @return List<SelectItem>
     */
    public List<SelectItem> obtenerListaCiudadesPorPais(String codPais) {
        // Null when codPais is null, when nothing is found or when the query fails.
        List<SelectItem> listaCiudades = null;
        // The guard skips the query entirely for a null country code, so no page message is added
        // in that case.
        if (codPais != null) {
            try {
                DivisionGeoPoliticaDTO divCiudades = new DivisionGeoPoliticaDTO();
                divCiudades.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD);
                // Uses the root code, not the parent code, so cities are matched against the
                // division at the top of their hierarchy rather than their immediate parent.
                divCiudades.setCodigoDivGeoPolRoot(codPais);
                divCiudades.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));

                Collection<DivisionGeoPoliticaDTO> ciudadesCol = CorporativoFactory.getInstancia().getDataService().findObjects(divCiudades);

                if (ciudadesCol != null && !ciudadesCol.isEmpty()) {
                    listaCiudades = new ArrayList<SelectItem>(ciudadesCol.size());
                    LOG.info("Se encontraron :{}", ciudadesCol.size());

                    for (DivisionGeoPoliticaDTO ciudad : ciudadesCol) {
                        listaCiudades.add(new SelectItem(ciudad.getId().getCodigoDivGeoPol(), ciudad.getNombreDivGeoPol()));
                    }
                }
            } catch (CorporativoException e) {
                LOG.error("Error al recuperar Ciudades");
                MessagesController.addFatal(null, e.getMessage());
            }
        }
        return listaCiudades;
    }



    /**
     * Obtiene el combo de ciudades
     *
     * @param codProvincia, Codigo de la provincia a la que pertenecen
     * @return List<SelectItem>
     */
    public List<SelectItem> obtenerListaCiudadesPorProvincia(String codProvincia) {
        // Null when codProvincia is null, when nothing is found or when the query fails.
        List<SelectItem> listaCiudades = null;
        if (codProvincia != null) {
            try {
                DivisionGeoPoliticaDTO divCiudades = new DivisionGeoPoliticaDTO();
                divCiudades.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD);
                // Matches on the parent code, so only cities directly under the given province are
                // returned, in contrast to the root-based match in obtenerListaCiudadesPorPais.
                divCiudades.setCodigoDivGeoPolPadre(codProvincia);
                divCiudades.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));

                Collection<DivisionGeoPoliticaDTO> ciudadesCol = CorporativoFactory.getInstancia().getDataService().findObjects(divCiudades);

                if (ciudadesCol != null && !ciudadesCol.isEmpty()) {
                    listaCiudades = new ArrayList<SelectItem>(ciudadesCol.size());
                    LOG.info("Se encontraron :{}", ciudadesCol.size());

                    for (DivisionGeoPoliticaDTO ciudad : ciudadesCol) {
                        listaCiudades.add(new SelectItem(ciudad.getId().getCodigoDivGeoPol(), ciudad.getNombreDivGeoPol()));
                    }
                }
            } catch (CorporativoException e) {
                LOG.error("Error al recuperar Ciudades");
                MessagesController.addFatal(null, e.getMessage());
            }
        }
        return listaCiudades;
    }

    /**
     * Obtiene un listado de provincias de un pais
     *
     * @return List<SelectItem>
     */
    public List<SelectItem> obtenerListaProvinciasPorPais(String codPais) {
        List<SelectItem> listaProvincias = null;
        // A null country code skips the query and returns null without any message.
        if (codPais != null) {
            try {
                DivisionGeoPoliticaDTO divProvincias = new DivisionGeoPoliticaDTO();
                // Here the province type comes from CorporativoConstantes, with the country set as
                // the root code.
                divProvincias.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA);
                divProvincias.setCodigoDivGeoPolRoot(codPais);
                divProvincias.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));

                Collection<DivisionGeoPoliticaDTO> provinciasCol = CorporativoFactory.getInstancia().getDataService().findObjects(divProvincias);

                if (provinciasCol != null && !provinciasCol.isEmpty()) {
                    listaProvincias = new ArrayList<SelectItem>(provinciasCol.size());
                    LOG.info("Se encontraron :{}", provinciasCol.size());

                    for (DivisionGeoPoliticaDTO provincia : provinciasCol) {
                        listaProvincias.add(new SelectItem(provincia.getId().getCodigoDivGeoPol(), provincia.getNombreDivGeoPol()));
                    }
                }
            } catch (CorporativoException e) {
                LOG.error("Error al recuperar Ciudades");
                MessagesController.addFatal(null, e.getMessage());
            }
        }
        return listaProvincias;
    }

    /**
     * Returns the sectors under a city; unlike most methods, an empty result yields an empty list,
     * so null only means the query failed.
     */
    public List<SelectItem> obtenerListaSectoresPorCiudades(String codCiudad) {
        List<SelectItem> listaSectores = null;
        try {
            DivisionGeoPoliticaDTO divSectores = new DivisionGeoPoliticaDTO();
            divSectores.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_SECTOR);
            // codCiudad is set as the parent code without a null check.
            divSectores.setCodigoDivGeoPolPadre(codCiudad);
            divSectores.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));

            Collection<DivisionGeoPoliticaDTO> sectoresCol = CorporativoFactory.getInstancia().getDataService().findObjects(divSectores);

            if (sectoresCol != null && !sectoresCol.isEmpty()) {
                listaSectores = new ArrayList<SelectItem>(sectoresCol.size());
                LOG.info("Se encontraron :{}", sectoresCol.size());

                for (DivisionGeoPoliticaDTO sector : sectoresCol) {
                    listaSectores.add(new SelectItem(sector.getId().getCodigoDivGeoPol(), sector.getNombreDivGeoPol()));
                }
            } else {
                // An empty list rather than null lets a dependent component render with no
                // options.
                listaSectores = new ArrayList<SelectItem>();
            }
        } catch (CorporativoException e) {
            LOG.error("Error al recuperar Ciudades");
            MessagesController.addFatal(null, e.getMessage());
        }
        return listaSectores;
    }

    /**
     * Obtiene los estados posibles para un objeto
     *
     * @return List<SelectItem>
     */
    public List<SelectItem> obtenerEstadosActivoInactivo() {
        // Always returns exactly these two items, active then inactive, with labels from the
        // resource bundle; no query is run.
        List<SelectItem> estados = new ArrayList<SelectItem>(2);
        estados.add(new SelectItem(CorporativoConstantes.ESTADO_ACTIVO, CorpCommonWebResources.getString("etiqueta.estado.activo")));
        estados.add(new SelectItem(CorporativoConstantes.ESTADO_INACTIVO, CorpCommonWebResources.getString("etiqueta.estado.inactivo")));
        return estados;
    }

    /**
     * Obtiene los estados booleanos posibles para un objeto
     *
     * @return List<SelectItem>
     */
    public List<SelectItem> obtenerEstadosBooleanos() {
        List<SelectItem> estados = new ArrayList<SelectItem>(2);
        // The item values come from the CorporativoMensajes bundle rather than from constants, so
        // they follow whatever boolean state values are configured there.
        estados.add(new SelectItem(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.activo.booleano"), CorpCommonWebResources.getString("etiqueta.estado.activo")));
        estados.add(new SelectItem(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.inactivo.booleano"), CorpCommonWebResources.getString("etiqueta.estado.inactivo")));
        return estados;
    }

    /**
     * Obtiene los tipos de busqueda
     *
     * @return List<SelectItem>
     */
    public List<SelectItem> obtenerBusquedaCodigoNombre() {
        List<SelectItem> estados = new ArrayList<SelectItem>(2);
        // The item values come from the bundle, while the labels "Código" and "Nombre" are fixed
        // text.
        estados.add(new SelectItem(CorpCommonWebResources.getString("valor.tipo.busqueda.codigo"), "Código"));
        estados.add(new SelectItem(CorpCommonWebResources.getString("valor.tipo.busqueda.nombre"), "Nombre"));
        return estados;
    }

    /**
     * Obtiene un listado de ciudades asignadas a un establecimiento
     *
     * @return List<SelectItem>
     */
    public List<SelectItem> obtenerCiudadesEstablecimiento(Integer codEstablecimiento) {
        // Null only when the query fails; an empty result gives an empty list.
        List<SelectItem> listaCiudadesEstablecimiento = null;
        try {
            EstablecimientoCiudadDTO establecimientoCiudadDTO = new EstablecimientoCiudadDTO();
            // The establishment code is set in the id of the filter, so only city links for that
            // establishment are read.
            establecimientoCiudadDTO.getId().setCodigoEstablecimiento(codEstablecimiento);
            establecimientoCiudadDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
            // An empty city DTO is attached and the sort uses the nested path
            // ciudadDTO.nombreDivGeoPol; the loop below reads getCiudadDTO on each result and so
            // relies on every result carrying its city.
            establecimientoCiudadDTO.setCiudadDTO(new DivisionGeoPoliticaDTO());
            establecimientoCiudadDTO.setOrderByField(OrderBy.orderAsc("ciudadDTO.nombreDivGeoPol"));

            Collection<EstablecimientoCiudadDTO> ciudadesEstablecimientoCol = CorporativoFactory.getInstancia().getDataService().findObjects(establecimientoCiudadDTO);
            if (ciudadesEstablecimientoCol != null && !ciudadesEstablecimientoCol.isEmpty()) {
                listaCiudadesEstablecimiento = new ArrayList<SelectItem>(ciudadesEstablecimientoCol.size());
                LOG.info("Se encontraron :{}", ciudadesEstablecimientoCol.size());

                for (EstablecimientoCiudadDTO formCiudad : ciudadesEstablecimientoCol) {
                    // Both value and label come from the linked city, not from the link record
                    // itself.
                    listaCiudadesEstablecimiento.add(new SelectItem(formCiudad.getCiudadDTO().getId().getCodigoDivGeoPol(), formCiudad.getCiudadDTO().getNombreDivGeoPol()));
                }
            } else {
                listaCiudadesEstablecimiento = new ArrayList<SelectItem>();
            }
        } catch (CorporativoException e) {
            LOG.error("Error al recuperar Ciudades del Establecimiento");
            MessagesController.addFatal(null, e.getMessage());
        }
        return listaCiudadesEstablecimiento;
    }

        /**
     * Obtine todas las areas de trabajo existentes.
     *
     * @return List<SelectItem>
     */
    public List<SelectItem> obtenerAreasTrabajo() {
        // Null unless work areas are found.
        List<SelectItem> listaAreasTrabajo = null;
        try {
            AreaTrabajoDTO areaTrabajo = new AreaTrabajoDTO();
            // No filter field is set besides the sort, so every work area the data service returns
            // is listed.
            areaTrabajo.setOrderByField(OrderBy.orderAsc("nombreAreaTrabajo"));

            Collection<AreaTrabajoDTO> areasTrabajoCol = CorporativoFactory.getInstancia().getDataService().findObjects(areaTrabajo);
            if (areasTrabajoCol != null && !areasTrabajoCol.isEmpty()) {
                listaAreasTrabajo = new ArrayList<SelectItem>(areasTrabajoCol.size());
                LOG.info("Se encontraron :{}", areasTrabajoCol.size());
                for (AreaTrabajoDTO areaTrabajoDTO : areasTrabajoCol) {
                    
                    // The label joins code and name with a hyphen: code 12 and name "N" give
                    // "12-N"; the value is the bare code.
                    listaAreasTrabajo.add(new SelectItem(areaTrabajoDTO.getId().getCodigoAreaTrabajo(), areaTrabajoDTO.getId().getCodigoAreaTrabajo() + "-" +areaTrabajoDTO.getNombreAreaTrabajo()));
                }
            }
        } catch (CorporativoException e) {
            // Unlike the other methods, the exception itself is passed to the logger, which keeps
            // its stack trace.
            LOG.error("Error al recuperar Areas de Trabajo", e);
            MessagesController.addFatal(null, e.getMessage());
        }
        return listaAreasTrabajo;
    }

    /**
     * Obtiene las ciudades asignadas a un establecimiento
     *
     * @return Collection<EstablecimientoCiudadDTO>
     */
    public Collection<EstablecimientoCiudadDTO> obtenerColCiudadesEstablecimiento(Integer codEstablecimiento) {
        // Returns the raw DTOs instead of SelectItems; null only when the query fails, otherwise
        // whatever collection findObjects returns.
        Collection<EstablecimientoCiudadDTO> colCiudadesEstablecimiento = null;
        try {
            EstablecimientoCiudadDTO establecimientoCiudadDTO = new EstablecimientoCiudadDTO();
            establecimientoCiudadDTO.getId().setCodigoEstablecimiento(codEstablecimiento);
            establecimientoCiudadDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);

            // Builds a city filter of type TIPO_DIVGEOPOL_CIUDAD with an empty parent DTO
            // attached, then nests it under the establishment-city filter.
            DivisionGeoPoliticaDTO divCiudades = new DivisionGeoPoliticaDTO();
            divCiudades.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD);
            divCiudades.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
            divCiudades.getDivisionGeoPoliticaPadreDTO().getNombreDivGeoPol();

            // Linking the city filter here makes it part of the lookup, alongside the
            // establishment code and the active state.
            establecimientoCiudadDTO.setCiudadDTO(divCiudades);
            establecimientoCiudadDTO.setOrderByField(OrderBy.orderAsc("ciudadDTO.nombreDivGeoPol"));

            colCiudadesEstablecimiento = CorporativoFactory.getInstancia().getDataService().findObjects(establecimientoCiudadDTO);
        } catch (CorporativoException e) {
            // No log entry is written; the error only reaches the page as a fatal message.
            MessagesController.addFatal(null, e.getMessage());
        }
        return colCiudadesEstablecimiento;
    }

    /**
     * Obtine los establecimientos activos del tipo indicado.
     *
     * @return Collection<EstablecimientoDTO>
     */
    public Collection<EstablecimientoDTO> obtenerColEstablecimientos(String codigoTipoEstablecimiento) {
        // Null when the query fails; otherwise the collection exactly as findObjects returns it.
        Collection<EstablecimientoDTO> colEstablecimiento = null;
        try {
            EstablecimientoDTO establecimientoDTO = new EstablecimientoDTO();
            // No sort field is set here, so the order is whatever the data service returns.
            establecimientoDTO.setTipoEstablecimiento(codigoTipoEstablecimiento);
            establecimientoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);

            colEstablecimiento = CorporativoFactory.getInstancia().getDataService().findObjects(establecimientoDTO);
        } catch (CorporativoException e) {
            MessagesController.addFatal(null, e.getMessage());
        }
        return colEstablecimiento;
    }

    /**
     * Collection form of obtenerCatalogosValor: it uses the same filter and sort, but returns the
     * DTOs as found, with null only when the query fails.
     */
    public Collection<CatalogoValorDTO> obtenerColCatalogosValor(Integer tiposCatalogoConstantes) {
        Collection<CatalogoValorDTO> tipoCatalogoValor = null;
        try {
            CatalogoValorDTO catalogoValorDTO = new CatalogoValorDTO();
            catalogoValorDTO.getId().setCodigoCatalogoTipo(tiposCatalogoConstantes);
            catalogoValorDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
            catalogoValorDTO.setOrderByField(OrderBy.orderAsc("nombreCatalogoValor"));

            tipoCatalogoValor = CorporativoFactory.getInstancia().getDataService().findObjects(catalogoValorDTO);
        } catch (CorporativoException e) {
            // Only a page message is added; nothing is logged.
            MessagesController.addFatal(null, e.getMessage());
        }
        return tipoCatalogoValor;
    }

}
