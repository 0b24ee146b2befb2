package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.kruger.utilitario.dao.commons.dto.ListSet;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.id.DivisionGeoPoliticaID;
import ec.com.smx.corpv2.web.util.divisionGeopolitica.DivisionGeopoliticaUtil;
import ec.com.smx.framework.jsf.messages.MessagesController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.ArrayUtils;

/**
 *
 * Clase Util para los combos de la division politica
 *
 *
 */
public class ComboDivisionPolitica implements Serializable {

    /**
     *  Paises disponibles.
     */
    private Collection<DivisionGeoPoliticaDTO> lstItemPais = new ArrayList<>(1);

    /**
     * Selected country. cargarInformacion takes it from the city's root division.
     */
    private DivisionGeoPoliticaDTO divGeoPolPaisDTO;

    /**
     * Provinces of the selected country, for the province combo.
     */
    private Collection<DivisionGeoPoliticaDTO> lstItemProvincias = new ArrayList<>(1);

    private DivisionGeoPoliticaDTO divGeoPolProvinciaDTO;

    private Collection<DivisionGeoPoliticaDTO> lstItemCiudades = new ArrayList<>(1);

    /**
     * Cities for the table view. The country listener with provinces hidden fills this instead of
     * lstItemCiudades.
     */
    private Collection<DivisionGeoPoliticaDTO> lstTblCiudades = new ArrayList<>(1);

    private DivisionGeoPoliticaDTO divGeoPolCiudadDTO;

    /**
     * Division picked in the autocomplete. somPrimefacesCiudad copies its code into the city.
     */
    private DivisionGeoPoliticaDTO selectDivision;

    private List<SelectItem> lstItemPaisTmp;

    /**
     * Every instance loads the country list and the country select items at construction.
     */
    public ComboDivisionPolitica() {
        divGeoPolPaisDTO = new DivisionGeoPoliticaDTO();

        divGeoPolProvinciaDTO = new DivisionGeoPoliticaDTO();

        divGeoPolCiudadDTO = new DivisionGeoPoliticaDTO();

        //Carga la informacion de paises
        lstItemPais = DivisionGeopoliticaUtil.getInstancia().coleccionPais();

        //Carga la informacion de paises Para el aut complete
        lstItemPaisTmp = CorpSelectItemsUtil.getInstancia().obtenerListaPaises();

        selectDivision = new DivisionGeoPoliticaDTO();
    }

    /**
     * Cargar informacion.
     *
     * @param codigoCiudad the codigo ciudad
     */
    public void cargarInformacion(String codigoCiudad) {
        // From a city code, rebuilds the whole cascade: city, then country from its root and
        // province from its parent, then provinces and cities of that country. A null code resets
        // the selections to empty DTOs but keeps the lists. An unknown code changes nothing.
        if (codigoCiudad != null) {
            DivisionGeoPoliticaDTO divisionGeoPoliticaDTO = DivisionGeopoliticaUtil.getInstancia()
                    .ciudad(codigoCiudad);
            if (divisionGeoPoliticaDTO != null) {
                setDivGeoPolCiudadDTO(divisionGeoPoliticaDTO);
                setDivGeoPolPaisDTO(getDivGeoPolCiudadDTO().getDivisionGeoPoliticaRaizDTO());

                setDivGeoPolProvinciaDTO(getDivGeoPolCiudadDTO().getDivisionGeoPoliticaPadreDTO());

                // Assumes the resolved city has a root division with an id.
                setLstItemProvincias(DivisionGeopoliticaUtil.getInstancia()
                        .coleccionProvinciasXpais(getDivGeoPolPaisDTO().getId().getCodigoDivGeoPol()));
                setLstItemCiudades(DivisionGeopoliticaUtil.getInstancia()
                        .listarCiudadesPorPais(getDivGeoPolPaisDTO().getId().getCodigoDivGeoPol()));

                // Same query as the line above, issued again so the table list is filled too.
                setLstTblCiudades(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais(
                        getDivGeoPolPaisDTO().getId().getCodigoDivGeoPol()));

                setSelectDivision(divisionGeoPoliticaDTO);
            }
        } else {
            setDivGeoPolCiudadDTO(new DivisionGeoPoliticaDTO());
            setDivGeoPolPaisDTO(new DivisionGeoPoliticaDTO());
            setDivGeoPolProvinciaDTO(new DivisionGeoPoliticaDTO());

            setSelectDivision(new DivisionGeoPoliticaDTO());
        }
    }

    /**
     * Listener si se selecciona un pais del combo de paises en el backing-bean.
     *
     * @param event the event
     */
    public void somPaisProvinicaCiudad(ValueChangeEvent event) {
        // A null country only adds a warning. The province and city lists keep the previous
        // country's contents.
        if (event.getNewValue() == null) {
            MessagesController.addWarn(null, "El campo pais es requierido");
        } else {
            /**
             * Pasamos el atributo visualizarProv del autocomplete provinciaCiudad
             * de la vista
             */
            Boolean verProvincia = Boolean.FALSE;
            // The attribute must be a String, or the cast throws ClassCastException. Only the
            // exact text "true" shows provinces; anything else loads cities.
            String valor = (String) event.getComponent().getAttributes().get("visualizarProv");

            if (valor == null) {
                verProvincia = Boolean.FALSE;
            }

            if (valor != null && valor.equals("true")) {
                verProvincia = Boolean.TRUE;
            }

            if (verProvincia) {
                // LLenamos el combo de las provincias por el pais
                setLstItemProvincias(DivisionGeopoliticaUtil
                        .getInstancia().coleccionProvinciasXpais((String) event.getNewValue()));
                setDivGeoPolProvinciaDTO(new DivisionGeoPoliticaDTO());

            } else {
                // Traemos las ciudades
                setLstTblCiudades(DivisionGeopoliticaUtil
                        .getInstancia().listarCiudadesPorPais((String) event.getNewValue()));

                // Instaciamos ysetieamos el dto de la ciudad para que se cargue en las
                // siguiente informacion
                setDivGeoPolCiudadDTO(new DivisionGeoPoliticaDTO());
                // The empty parent lets view expressions that read the city's parent find an
                // object instead of null.
                getDivGeoPolCiudadDTO().setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
            }

        }
    }

    /**
     * Listener si se selecciona un pais del combo de paises en el backing-bean.
     *
     * @param e the e
     */
    public void somPaisAjaxListener(ValueChangeEvent e) {
        // Checks the stored country, not the event value, so a null new value still reaches the
        // city query.
        if (getDivGeoPolPaisDTO() != null) {
            setLstItemCiudades(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais((String) e.getNewValue()));

            // Instaciamos ysetieamos el dto de la ciudad para que se cargue en las
            // siguiente informacion
            setDivGeoPolCiudadDTO(new DivisionGeoPoliticaDTO());
            getDivGeoPolCiudadDTO().setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
            // Clears the province so a province from the previous country is not kept.
            setDivGeoPolProvinciaDTO(new DivisionGeoPoliticaDTO());
        } else {
            MessagesController.addError(null, "problemas en cargar los datos");
        }
    }

    /**
     * Filtra los paises cuyo codigo coincide con el buscado.
     *
     * @param search the search
     * @return the collection
     */
    public Collection<DivisionGeoPoliticaDTO> searchPatientByAll(String search) {
        return obtnerListaResultados(this.getLstItemPais(), search);
    }

    /**
     * Obtner lista resultados.
     *
     * @param divisionGeoPoliticaDTOs the division geo politica dtos
     * @param codigoDenominacion the codigo denominacion
     * @return the collection
     */
    private Collection<DivisionGeoPoliticaDTO> obtnerListaResultados(Collection<DivisionGeoPoliticaDTO> divisionGeoPoliticaDTOs,
            final String... codigoDenominacion) {
        Predicate predicate = new Predicate() {

            @Override
            public boolean evaluate(Object obj) {
                DivisionGeoPoliticaDTO item = (DivisionGeoPoliticaDTO) obj;
                // Exact match on the division code, not a prefix or substring.
                return ArrayUtils.contains(codigoDenominacion, item.getId().getCodigoDivGeoPol());
            }
        };

        Collection<DivisionGeoPoliticaDTO> listaResultante = new ListSet<>();
        CollectionUtils.select(divisionGeoPoliticaDTOs, predicate, listaResultante);

        return listaResultante;
    }

    /**
     * Listener si se selecciona una provincia del combo de provincias en el backing-bean.
     *
     * @param event the event
     */
    public void somProviniciaCiudad(ValueChangeEvent event) {
        // A null province only warns and leaves the city list as it was.
        if (event.getNewValue() == null) {
            MessagesController.addWarn(null, "El campo provincia es requierido");
        } else {
            // LLenamos el combo de las ciudades por la provincia
            setLstItemCiudades(DivisionGeopoliticaUtil.getInstancia()
                    .coleccionCiudadXprovincia((String) event.getNewValue(),
                            getDivGeoPolProvinciaDTO().getCodigoDivGeoPolRoot()));

        }
    }

    /**
     * Asigna a la ciudad el codigo de la division seleccionada.
     */
    public void somPrimefacesCiudad() {
        // Copies only the code; selectDivision and both ids must be non-null.
        getDivGeoPolCiudadDTO().getId().setCodigoDivGeoPol(
                selectDivision.getId().getCodigoDivGeoPol());
    }

    /**
     * Gets the lst item pais.
     *
     * @return the lst item pais
     */
    public Collection<DivisionGeoPoliticaDTO> getLstItemPais() {
        return lstItemPais;
    }

    /**
     * Sets the lst item pais.
     *
     * @param lstItemPais the new lst item pais
     */
    public void setLstItemPais(Collection<DivisionGeoPoliticaDTO> lstItemPais) {
        this.lstItemPais = lstItemPais;
    }

    /**
     * Gets the lst item provincias.
     *
     * @return the lst item provincias
     */
    public Collection<DivisionGeoPoliticaDTO> getLstItemProvincias() {
        return lstItemProvincias;
    }

    /**
     * Sets the lst item provincias.
     *
     * @param lstItemProvincias the new lst item provincias
     */
    public void setLstItemProvincias(Collection<DivisionGeoPoliticaDTO> lstItemProvincias) {
        this.lstItemProvincias = lstItemProvincias;
    }

    /**
     * Gets the lst item ciudades.
     *
     * @return the lst item ciudades
     */
    public Collection<DivisionGeoPoliticaDTO> getLstItemCiudades() {
        return lstItemCiudades;
    }

    /**
     * Sets the lst item ciudades.
     *
     * @param lstItemCiudades the new lst item ciudades
     */
    public void setLstItemCiudades(Collection<DivisionGeoPoliticaDTO> lstItemCiudades) {
        this.lstItemCiudades = lstItemCiudades;
    }

    /**
     * Gets the lst tbl ciudades.
     *
     * @return the lst tbl ciudades
     */
    public Collection<DivisionGeoPoliticaDTO> getLstTblCiudades() {
        return lstTblCiudades;
    }

    /**
     * Sets the lst tbl ciudades.
     *
     * @param lstTblCiudades the new lst tbl ciudades
     */
    public void setLstTblCiudades(Collection<DivisionGeoPoliticaDTO> lstTblCiudades) {
        this.lstTblCiudades = lstTblCiudades;
    }

    /**
     * Gets the select division.
     *
     * @return the select division
     */
    public DivisionGeoPoliticaDTO getSelectDivision() {
        return selectDivision;
    }

    /**
     * Sets the select division.
     *
     * @param selectDivision the new select division
     */
    public void setSelectDivision(DivisionGeoPoliticaDTO selectDivision) {
        this.selectDivision = selectDivision;
    }

    /**
     * Gets the lst item pais tmp.
     *
     * @return the lst item pais tmp
     */
    public List<SelectItem> getLstItemPaisTmp() {
        return lstItemPaisTmp;
    }

    /**
     * Sets the lst item pais tmp.
     *
     * @param lstItemPaisTmp the new lst item pais tmp
     */
    public void setLstItemPaisTmp(List<SelectItem> lstItemPaisTmp) {
        this.lstItemPaisTmp = lstItemPaisTmp;
    }

    /**
     * Gets the div geo pol pais dto.
     *
     * @return the div geo pol pais dto
     */
    public DivisionGeoPoliticaDTO getDivGeoPolPaisDTO() {
        return divGeoPolPaisDTO;
    }

    /**
     * Sets the div geo pol pais dto.
     *
     * @param divGeoPolPaisDTO the new div geo pol pais dto
     */
    public void setDivGeoPolPaisDTO(DivisionGeoPoliticaDTO divGeoPolPaisDTO) {
        this.divGeoPolPaisDTO = divGeoPolPaisDTO;
    }

    /**
     * Gets the div geo pol provincia dto.
     *
     * @return the div geo pol provincia dto
     */
    public DivisionGeoPoliticaDTO getDivGeoPolProvinciaDTO() {
        return divGeoPolProvinciaDTO;
    }

    /**
     * Sets the div geo pol provincia dto.
     *
     * @param divGeoPolProvinciaDTO the new div geo pol provincia dto
     */
    public void setDivGeoPolProvinciaDTO(DivisionGeoPoliticaDTO divGeoPolProvinciaDTO) {
        this.divGeoPolProvinciaDTO = divGeoPolProvinciaDTO;
    }

    /**
     * Gets the div geo pol ciudad dto.
     *
     * @return the div geo pol ciudad dto
     */
    public DivisionGeoPoliticaDTO getDivGeoPolCiudadDTO() {
        return divGeoPolCiudadDTO;
    }

    /**
     * Sets the div geo pol ciudad dto.
     *
     * @param divGeoPolCiudadDTO the new div geo pol ciudad dto
     */
    public void setDivGeoPolCiudadDTO(DivisionGeoPoliticaDTO divGeoPolCiudadDTO) {
        this.divGeoPolCiudadDTO = divGeoPolCiudadDTO;
    }

}
