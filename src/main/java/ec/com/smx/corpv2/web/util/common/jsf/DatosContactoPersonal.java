/*
 * Backs a JSF contact form for one person or one location around a single
 * DatoContactoPersonaLocalizacionDTO, which is either loaded through the contact service or passed
 * in. Value-change and Ajax listeners keep the cascading country, province, city, canton, parish
 * and sector pick lists of the principal and work addresses in step: each one clears the codes
 * below the level that changed, reloads lists from DivisionGeopoliticaUtil, and usually leaves an
 * empty city object with an empty parent. A serialized copy taken when editing starts is what
 * cancelling puts back. A set of field names tells the view which inputs are required;
 * initialization rebuilds it, and the work-country and SMS listeners change it.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.web.util.CorpCommonWebConstantes;
import ec.com.smx.corpv2.web.util.divisionGeopolitica.DivisionGeopoliticaUtil;
import ec.com.smx.framework.common.util.ColeccionesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.event.ValueChangeEvent;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * All form state lives in instance fields, so one instance serves one contact. Listeners change
 * the held DTO in place and return nothing.
 */
public class DatosContactoPersonal implements Serializable{
	
	/**
	 * The contact being edited, which every listener reads and writes. It is null only when a null
	 * is set or a cancel finds no copy; inicializarValoresDatosContactoPersona then builds a new
	 * one.
	 */
	private DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO;
	/**
	 * Deep copy taken by editarInformacionContactoPersonal before the service prepares the DTO for
	 * editing; cancelarEdicionInformacionContactoPersona puts it back as the live DTO.
	 */
	private DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTOClon;
	
	private Collection<DivisionGeoPoliticaDTO> lstPais;
    private Collection<DivisionGeoPoliticaDTO> lstProvincias;
    private Collection<DivisionGeoPoliticaDTO> lstCiudades;
    private Collection<DivisionGeoPoliticaDTO> lstSectores;
    
    /**
     * Holds CorporativoConstantes.TIPO_CONTACTO_LOCALIZACION or TIPO_CONTACTO_PERSONA as chosen at
     * initialization. editarInformacionContactoPersonal compares it with the upper-cased person
     * constant to pick the entity type.
     */
    private String tipoPersonaOlocazacion;
	/**
	 * Name of the SystemProvenance constant, stamped on a freshly built DTO by
	 * inicializarValoresDatosContactoPersona.
	 */
	private String codigoSistema;
	private Integer codigoCompania;
	/**
	 * Field names the view treats as required, queried through getEsRequerido. Only
	 * inicializarDatosContactoPersonal creates it, so with the no-argument constructor it stays
	 * null until that method or setCamposRequeridosList runs.
	 */
	private Set<String> camposRequeridosList;
	
	
	/** Constructor de la clase */
	public DatosContactoPersonal(){
		// Starts with an empty DTO only. The type label, system, company and required-field set
		// are all left unset.
		datoContactoPersonaLocalizacionDTO = new DatoContactoPersonaLocalizacionDTO();
	}

    /**
    * Se declara una clase privada tipo Predicate, la cual se utilizara dentro del
    * método <code>completeCiudadPrincipal</code> para completar la busqueda por autocomplete
    */
    private class LikeStartPredicate implements Predicate {
        /**
         * Prefix that city names must start with, compared case-sensitively.
         */
        private String query;
        public LikeStartPredicate(String query) {
            this.query = query;
        }

        /**
         * Keeps DivisionGeoPoliticaDTO elements whose name starts with the query and rejects every
         * other element type. With query "Gua", "Guayaquil" matches but "guayaquil" does not. An
         * empty query matches every name.
         */
        public boolean evaluate(Object obj) {
            if (obj instanceof DivisionGeoPoliticaDTO) {
            	DivisionGeoPoliticaDTO divGeoPolitica = (DivisionGeoPoliticaDTO) obj;
                return divGeoPolitica.getNombreDivGeoPol().startsWith(query);
            }
            return false;
        }
    }
	   
	/**
	 * Loads the principal contact for the given entity code through the service, then passes the
	 * same arguments and this instance to DatosContactoUtils.
	 */
	public DatosContactoPersonal(Integer codigoCompania, Long codigo, ContactEntityType tipoPersonaOlocalizacion, SystemProvenance codSistema){
		// Runs first, so the type label, DTO, system, company and required fields are already set
		// when DatosContactoUtils receives this instance.
		inicializarDatosContactoPersonal(codigoCompania, codSistema, codigo, tipoPersonaOlocalizacion, null);
		DatosContactoUtils.inicializarDatosContactoPersonal(codigoCompania, codSistema, codigo, tipoPersonaOlocalizacion, null, this);
	}
	
	/**
	 * Wraps a DTO that is already loaded. No service lookup happens, because the DTO reaches
	 * initialization non-null. The DTO itself must not be null, since its entity type is read
	 * right away.
	 */
	public DatosContactoPersonal(Integer codigoCompania, SystemProvenance codSistema, DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO){
		String valorTipoEntidad = datoContactoPersonaLocalizacionDTO.getValorTipoEntidad();
		// The entity kind comes from the DTO. A valorTipoEntidad equal to TIPO_ENTIDAD_EMPRESA
		// gives LOCATION; any other value, null included, gives PERSON, because equals is called
		// on the constant.
		ContactEntityType tipoEntidad = CorporativoConstantes.TIPO_ENTIDAD_EMPRESA.equals(valorTipoEntidad) ? ContactEntityType.LOCATION : ContactEntityType.PERSON;
		
		inicializarDatosContactoPersonal(codigoCompania, codSistema, null, tipoEntidad, datoContactoPersonaLocalizacionDTO);
		DatosContactoUtils.inicializarDatosContactoPersonal(codigoCompania, codSistema, null, tipoEntidad, datoContactoPersonaLocalizacionDTO, this);
	}
	
	/**
	 * Final, so the constructors always run this exact logic. It sets the type label, DTO, system
	 * and company, then rebuilds the required-field set from nothing and discards any earlier
	 * entries.
	 */
	public final void inicializarDatosContactoPersonal(Integer codigoCompania, SystemProvenance codSistema, Long codigoEntidad, ContactEntityType tipoPersonaOlocalizacion, DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO){
		
		// Only LOCATION maps to the location label. PERSON and a null type both get the person
		// label.
		if(ContactEntityType.LOCATION.equals(tipoPersonaOlocalizacion)){
			this.tipoPersonaOlocazacion = CorporativoConstantes.TIPO_CONTACTO_LOCALIZACION;
		} else {
			this.tipoPersonaOlocazacion = CorporativoConstantes.TIPO_CONTACTO_PERSONA;
		}
		// A supplied DTO wins, and codigoEntidad is then ignored; the code matters only for the
		// service lookup below.
		if(datoContactoPersonaLocalizacionDTO != null){
			this.datoContactoPersonaLocalizacionDTO = datoContactoPersonaLocalizacionDTO;
		}else{
			try{				
				// Any failure in the factory or the service call is logged with its cause. It is
				// then rethrown as a CorporativoException built from the message alone.
				this.datoContactoPersonaLocalizacionDTO = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio().
						findContactoPrincipal(codigoCompania, codigoEntidad, tipoPersonaOlocalizacion);
			} catch (Exception e){
				CorporativoLogger.LOG.error("Ocurrio un error al cargar el contacto de localizacion", e);
				throw new CorporativoException("Ocurrio un error al cargar el contacto de la localizacion");
			}
		}
		// codSistema must be non-null, because name() here and the SISPE comparison below both
		// dereference it.
		this.codigoSistema = codSistema.name();
		this.codigoCompania = codigoCompania;
		
		//Los campos requeridos del contacto deben siempre activarse
		camposRequeridosList = new HashSet<>();
		camposRequeridosList.add("paisPrincipal");
		camposRequeridosList.add("ciudadPrincipal");
		camposRequeridosList.add("direccionPrincipal");
		camposRequeridosList.add("telefonoPrincipal");
		
		// Email is added as required for every provenance except SISPE.
		if(!codSistema.equals(SystemProvenance.SISPE)){
			camposRequeridosList.add("emailPrincipal");
		} 
	}
	
	/**
	 * Replaces the DTO with the principal PERSON contact for the given codes. Unlike
	 * initialization, it leaves the type label, system, company and required fields unchanged.
	 * Failures are wrapped the same way.
	 */
	public void cargarInformacionPersonal(Integer codigoCompania, Long codigoPersona) {
		try {			
			this.datoContactoPersonaLocalizacionDTO = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio().
					findContactoPrincipal(codigoCompania, codigoPersona, ContactEntityType.PERSON);
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Ocurrio un error al cargar el contact de persona ", e);
			throw new CorporativoException("Ocurrio un error al cargar el contacto de la persona");
		}
		
	}
	
	/**
	 * METODO DE CARGA PARA El LISTADO DE PROVINCIAS QUE SE PRESENTAN AL SELECCIONAR UN PAIS 
	 */
	public void somProvinciaPrincipal(ValueChangeEvent e) {
		// With no DTO the whole listener does nothing.
		if (getDatoContactoPersonaLocalizacionDTO()!=null) {
			// A cleared country drops the province, city, parish and sector codes and the sector
			// list. The province and city lists keep their old contents.
			if (e.getNewValue()==null) {
				datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionPrincipal(null);
				datoContactoPersonaLocalizacionDTO.setCodigoCiudadDireccionPrincipal(null);
				datoContactoPersonaLocalizacionDTO.setCodigoParroquiaDireccionPrincipal(null);
				datoContactoPersonaLocalizacionDTO.setCodigoSectorPrincipal(null);
				
				datoContactoPersonaLocalizacionDTO.setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
				datoContactoPersonaLocalizacionDTO.setLstItemSectorPrincipal(new ArrayList<>());
				
				
			} else {
				// The new value is used as a country code. Provinces and cities are both loaded
				// for the whole country, not per province, and sectors are emptied because no city
				// is chosen yet.
				getDatoContactoPersonaLocalizacionDTO().setLstItemProvinciaPrincipal(DivisionGeopoliticaUtil.getInstancia().listarProvinciasPorPais(((String) e.getNewValue())));
				getDatoContactoPersonaLocalizacionDTO().setLstItemCiudadPrincipal(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais((String) e.getNewValue()));
				getDatoContactoPersonaLocalizacionDTO().setLstItemSectorPrincipal(new ArrayList<>());
			}
			// Both branches end by swapping in an empty city whose parent is also empty, so nested
			// reads such as the city's parent properties meet no null in the chain.
			DivisionGeoPoliticaDTO ciudadVacia = new DivisionGeoPoliticaDTO();
			ciudadVacia.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setCiudadDireccionPrincipalDTO(ciudadVacia);
		}
	}
	
	/**
	 * METODO DE CARGA PARA El LISTADO DE PROVINCIAS QUE SE PRESENTAN AL SELECCIONAR UN PAIS 
	 */
	public void somProvinciaPrincipal(AjaxBehaviorEvent e) {

		// Unlike the value-change version, the country code comes from the root code of the
		// current principal city DTO, not from the event, so that city DTO must be non-null.
		String codigoPaisSeleccionado = datoContactoPersonaLocalizacionDTO.getCiudadDireccionPrincipalDTO().getCodigoDivGeoPolRoot();
		if (codigoPaisSeleccionado!=null) {
			getDatoContactoPersonaLocalizacionDTO().setLstItemProvinciaPrincipal(DivisionGeopoliticaUtil.getInstancia().listarProvinciasPorPais(codigoPaisSeleccionado));
			getDatoContactoPersonaLocalizacionDTO().setLstItemCiudadPrincipal(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais(codigoPaisSeleccionado));
			getDatoContactoPersonaLocalizacionDTO().setLstItemSectorPrincipal(new ArrayList<>());

		}else{
			datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionPrincipal(null);
			datoContactoPersonaLocalizacionDTO.setCodigoCiudadDireccionPrincipal(null);
			datoContactoPersonaLocalizacionDTO.setCodigoParroquiaDireccionPrincipal(null);
			datoContactoPersonaLocalizacionDTO.setCodigoSectorPrincipal(null);
			datoContactoPersonaLocalizacionDTO.setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setLstItemSectorPrincipal(new ArrayList<>());
		}
	}

	/**
	 * METODO DE CARGA PARA EL LISTADO DE CIUDADES QUE SE CARGAN DEPENDIENDO DEL PAIS SELECCIONADO
	 */
	public void somCiudadPrincipal(ValueChangeEvent e) {
		
		
		if (getDatoContactoPersonaLocalizacionDTO()!= null) {
			
			// A null value leaves the city list untouched and only clears the sector object and
			// the sector list.
			if (e.getNewValue()==null) {
				datoContactoPersonaLocalizacionDTO.setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
				datoContactoPersonaLocalizacionDTO.setLstItemSectorPrincipal(new ArrayList<>());
			} else {
				// The new value goes to listarCiudadesPorPais, the same lookup the country
				// listener uses, and the sector list is emptied.
				getDatoContactoPersonaLocalizacionDTO().setLstItemCiudadPrincipal(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais((String) e.getNewValue()));

				getDatoContactoPersonaLocalizacionDTO().setLstItemSectorPrincipal(new ArrayList<>());

			}
			DivisionGeoPoliticaDTO ciudadVacia = new DivisionGeoPoliticaDTO();
			ciudadVacia.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setCiudadDireccionPrincipalDTO(ciudadVacia);
			
		}
		
	}
	
	/**
	 * METODO DE CARGA PARA LA CARGA DE CANTONES QUE SE CARGAN DEPENDIENDO DE LA PROVINCIA SELECCIONADA
	 */
	public void somCantonPrincipal(AjaxBehaviorEvent e) {
		
		if (getDatoContactoPersonaLocalizacionDTO()!= null) {

			// The event source must be an HtmlSelectOneMenu. Its submitted value is stored as the
			// principal province code before the province list is searched.
			HtmlSelectOneMenu provinciaPrincipal = (HtmlSelectOneMenu) e.getComponent();
			
			datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionPrincipal((String) provinciaPrincipal.getSubmittedValue());
			
			Boolean like = Boolean.FALSE;
			// Exact match, not a like match, of the province list on id.codigoDivGeoPol, to
			// recover the full province object for the chosen code.
			Collection<DivisionGeoPoliticaDTO> provinciasSeleccionadas = ColeccionesUtil.getInstance().selectWithEqual(datoContactoPersonaLocalizacionDTO.getLstItemProvinciaPrincipal(), "id.codigoDivGeoPol", datoContactoPersonaLocalizacionDTO.getCodigoProvinciaDireccionPrincipal(), like);
			
			// A null submission clears only the parish code. The canton list and the province
			// object keep their earlier values.
			if (provinciaPrincipal.getSubmittedValue()==null) {
				datoContactoPersonaLocalizacionDTO.setCodigoParroquiaDireccionPrincipal(null);
			} else {
				
				getDatoContactoPersonaLocalizacionDTO().setLstItemCantonPrincipal(DivisionGeopoliticaUtil.getInstancia().listarCantonesPorProvincia((String) provinciaPrincipal.getSubmittedValue()));
				
				// Takes the first match. The submitted code must be present in
				// lstItemProvinciaPrincipal, because next() on an empty result throws
				// NoSuchElementException.
				DivisionGeoPoliticaDTO provinciaSeleccionada = provinciasSeleccionadas.iterator().next();
				datoContactoPersonaLocalizacionDTO.setProvinciaDireccionPrincipalDTO(provinciaSeleccionada);
						
			}
			// The city is reset after any province change, so a city chosen earlier does not stay
			// paired with a different province.
			DivisionGeoPoliticaDTO ciudadVacia = new DivisionGeoPoliticaDTO();
			ciudadVacia.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setCiudadDireccionPrincipalDTO(ciudadVacia);			
		}
		
	}
	
	/**
	 * METODO DE CARGA PARA LA CARGA DE PARROQUIAS QUE SE CARGAN DEPENDIENDO DE LA CIUDAD SELECCIONADA
	 */
	public void somParroquiaPrincipal(AjaxBehaviorEvent e) {
		
		if (getDatoContactoPersonaLocalizacionDTO()!= null) {
			// The event source must be an HtmlSelectOneMenu whose submitted value is read as a
			// city code.
			HtmlSelectOneMenu ciudadPrincipal = (HtmlSelectOneMenu) e.getComponent();
			
			// A null submission clears every principal address code along with the sector object
			// and the sector list.
			if (ciudadPrincipal.getSubmittedValue()==null) {
				datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionPrincipal(null);
				datoContactoPersonaLocalizacionDTO.setCodigoCiudadDireccionPrincipal(null);
				datoContactoPersonaLocalizacionDTO.setCodigoParroquiaDireccionPrincipal(null);
				datoContactoPersonaLocalizacionDTO.setCodigoSectorPrincipal(null);
				
				datoContactoPersonaLocalizacionDTO.setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
				datoContactoPersonaLocalizacionDTO.setLstItemSectorPrincipal(new ArrayList<>());
				
			} else {
				
				// Parishes are loaded for the submitted city code. The province, city, parish and
				// sector codes are then all cleared, so the submitted city code is not kept in
				// codigoCiudadDireccionPrincipal.
				getDatoContactoPersonaLocalizacionDTO().setLstItemParroquiaPrincipal(DivisionGeopoliticaUtil.getInstancia().listarParroquiaPorCiudad((String) ciudadPrincipal.getSubmittedValue()));
				
				getDatoContactoPersonaLocalizacionDTO().setCodigoProvinciaDireccionPrincipal(null);
				getDatoContactoPersonaLocalizacionDTO().setCodigoCiudadDireccionPrincipal(null);
				getDatoContactoPersonaLocalizacionDTO().setCodigoParroquiaDireccionPrincipal(null);
				getDatoContactoPersonaLocalizacionDTO().setCodigoSectorPrincipal(null);
				getDatoContactoPersonaLocalizacionDTO().setLstItemSectorPrincipal(new ArrayList<>());
				
			}
			DivisionGeoPoliticaDTO ciudadVacia = new DivisionGeoPoliticaDTO();
			ciudadVacia.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setCiudadDireccionPrincipalDTO(ciudadVacia);
		}
	}
	
	
	/**
	 * Autocomplete source. It filters the principal city list with LikeStartPredicate into a new
	 * list and never returns null. The list is empty when the current city object or the city list
	 * is null.
	 */
	public List<DivisionGeoPoliticaDTO> completeCiudadPrincipal(String query) {
		List<DivisionGeoPoliticaDTO> ciudades = new ArrayList<>();
		
		if(datoContactoPersonaLocalizacionDTO.getCiudadDireccionPrincipalDTO() != null){
			if (getDatoContactoPersonaLocalizacionDTO().getLstItemCiudadPrincipal() != null) {
				// CollectionUtils.select appends the matches to ciudades in the source list's
				// iteration order.
				CollectionUtils.select(getDatoContactoPersonaLocalizacionDTO().getLstItemCiudadPrincipal(), new LikeStartPredicate(query), ciudades);
			}		
		}
		
		return ciudades;
	}
	
	/** Cuando se selecciona una ciudad se encarga de seleccionar la provincia a la cual pertenece */
	public void somSectoresPrincipal(ValueChangeEvent e) {
		// The new value is stored as the city code first, so the code stays recorded even when no
		// city in the list matches it.
		datoContactoPersonaLocalizacionDTO.setCodigoCiudadDireccionPrincipal((String)e.getNewValue());
		// A null or empty code counts as no city and goes to the clearing branch.
		if(StringUtils.isNotEmpty(datoContactoPersonaLocalizacionDTO.getCodigoCiudadDireccionPrincipal())){
			Boolean like = Boolean.FALSE;
			// Exact match of the principal city list on id.codigoDivGeoPol, to get the full city
			// object behind the code.
			Collection<DivisionGeoPoliticaDTO> ciudadesSeleccionadas = ColeccionesUtil.getInstance().selectWithEqual(datoContactoPersonaLocalizacionDTO.getLstItemCiudadPrincipal(), "id.codigoDivGeoPol", datoContactoPersonaLocalizacionDTO.getCodigoCiudadDireccionPrincipal(), like);
			// When nothing matches, the code stays set, but the city object, province code and
			// province object keep their previous values.
			if(CollectionUtils.isNotEmpty(ciudadesSeleccionadas)){
				DivisionGeoPoliticaDTO ciudadSeleccionada = ciudadesSeleccionadas.iterator().next();
				datoContactoPersonaLocalizacionDTO.setCiudadDireccionPrincipalDTO(ciudadSeleccionada);
				// The province is derived from the city: its parent code and parent object become
				// the principal province code and DTO. For example, a city whose
				// codigoDivGeoPolPadre is P sets codigoProvinciaDireccionPrincipal to P.
				datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionPrincipal(ciudadSeleccionada.getCodigoDivGeoPolPadre());
				datoContactoPersonaLocalizacionDTO.setProvinciaDireccionPrincipalDTO(ciudadSeleccionada.getDivisionGeoPoliticaPadreDTO());
			}
		}else{
			// Clearing the city leaves an empty city with an empty parent and no province code.
			// The province object itself is not touched.
			DivisionGeoPoliticaDTO ciudadVacia = new DivisionGeoPoliticaDTO();
			ciudadVacia.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setCiudadDireccionPrincipalDTO(ciudadVacia);
			datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionPrincipal(null);
		}
    }
	
	public void somSectoresPrincipal(AjaxBehaviorEvent e) {
		
		// The event source must be an HtmlSelectOneMenu.
		HtmlSelectOneMenu ciudadPrincipal = (HtmlSelectOneMenu) e.getComponent();
		
		// A null submission does not overwrite the stored city code, so the branch below works on
		// whatever code was already there.
		if(ciudadPrincipal!=null && ciudadPrincipal.getSubmittedValue()!=null){
			datoContactoPersonaLocalizacionDTO.setCodigoCiudadDireccionPrincipal((String) ciudadPrincipal.getSubmittedValue());
		}
			if(StringUtils.isNotEmpty(datoContactoPersonaLocalizacionDTO.getCodigoCiudadDireccionPrincipal())){
				Boolean like = Boolean.FALSE;
				Collection<DivisionGeoPoliticaDTO> ciudadesSeleccionadas = ColeccionesUtil.getInstance().selectWithEqual(datoContactoPersonaLocalizacionDTO.getLstItemCiudadPrincipal(), "id.codigoDivGeoPol", datoContactoPersonaLocalizacionDTO.getCodigoCiudadDireccionPrincipal(), like);
				if(CollectionUtils.isNotEmpty(ciudadesSeleccionadas)){
					DivisionGeoPoliticaDTO ciudadSeleccionada = ciudadesSeleccionadas.iterator().next();
					datoContactoPersonaLocalizacionDTO.setCiudadDireccionPrincipalDTO(ciudadSeleccionada);
					// The province code is overwritten only when the city has a parent code. The
					// province object is set either way, even to null.
					if (ciudadSeleccionada.getCodigoDivGeoPolPadre() != null) {
						datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionPrincipal(ciudadSeleccionada.getCodigoDivGeoPolPadre());
						CorporativoLogger.LOG.info("CodigoDivGeoPolPadre {}", ciudadSeleccionada.getCodigoDivGeoPolPadre());
					}
					datoContactoPersonaLocalizacionDTO.setProvinciaDireccionPrincipalDTO(ciudadSeleccionada.getDivisionGeoPoliticaPadreDTO());					
					// The city DTO read here is the element just taken from the city list. Only a
					// city without a root gets an empty one, which the check below then fills.
					if (ciudadSeleccionada.getDivisionGeoPoliticaRaizDTO() == null)
						datoContactoPersonaLocalizacionDTO.getCiudadDireccionPrincipalDTO().setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());					
					// When the city's root has no phone code, the country is fetched through
					// findUnique by the root code and type TIPO_DIVGEOPOL_PAIS. Only its phone
					// code is copied onto the city's root object, so the rest of that root stays
					// as it was.
					if (ciudadSeleccionada.getDivisionGeoPoliticaRaizDTO().getCodigoTelefonico() == null) {
						DivisionGeoPoliticaDTO divisionGeoPoliticaDTO = new DivisionGeoPoliticaDTO();
						if (StringUtils.isNotEmpty(ciudadSeleccionada.getCodigoDivGeoPolRoot()) && ciudadSeleccionada.getCodigoDivGeoPolRoot() != null) {
							divisionGeoPoliticaDTO.getId().setCodigoDivGeoPol(ciudadSeleccionada.getCodigoDivGeoPolRoot());
							divisionGeoPoliticaDTO.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_PAIS);
							divisionGeoPoliticaDTO = CorporativoFactory.getInstancia().getDataService().findUnique(divisionGeoPoliticaDTO);
							datoContactoPersonaLocalizacionDTO.getCiudadDireccionPrincipalDTO().getDivisionGeoPoliticaRaizDTO().setCodigoTelefonico(divisionGeoPoliticaDTO.getCodigoTelefonico());
							CorporativoLogger.LOG.info("CodigoTelefonico{}", datoContactoPersonaLocalizacionDTO.getCiudadDireccionPrincipalDTO().getDivisionGeoPoliticaRaizDTO().getCodigoTelefonico());
						}
					}
				}
			}else{
				// Same clearing as the value-change version: an empty city with an empty parent
				// and no province code.
				DivisionGeoPoliticaDTO ciudadVacia = new DivisionGeoPoliticaDTO();
				ciudadVacia.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
				datoContactoPersonaLocalizacionDTO.setCiudadDireccionPrincipalDTO(ciudadVacia);
				datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionPrincipal(null);
			}
    }
	
	/**
	 * METODO DE CARGA PARA El LISTADO DE PROVINCIAS QUE SE PRESENTAN AL SELECCIONAR UN PAIS 
	 */
	public void somProvinciaTrabajo(ValueChangeEvent e) {
		CorporativoLogger.LOG.info("SomPrincipal ValueChangeEvent e");
		
		if (getDatoContactoPersonaLocalizacionDTO()!=null) {
			// Clearing the work country empties the work city and sector lists and the lower
			// codes. It also removes paisTrabajo from the required fields, so the work address
			// becomes optional again.
			if (e.getNewValue()==null) {
				datoContactoPersonaLocalizacionDTO.setLstItemCiudadTrabajo(new ArrayList<>());
				datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionTrabajo(null);
				datoContactoPersonaLocalizacionDTO.setCodigoCiudadDireccionTrabajo(null);
				datoContactoPersonaLocalizacionDTO.setCodigoSectorTrabajo(null);
				datoContactoPersonaLocalizacionDTO.setLstItemSectorTrabajo(new ArrayList<>());
				camposRequeridosList.remove("paisTrabajo");
			} else {
				// Choosing a work country loads its provinces and cities, clears the lower work
				// codes, and adds paisTrabajo to the required fields, so the rest of the work
				// address is expected.
				getDatoContactoPersonaLocalizacionDTO().setLstItemProvinciaTrabajo(DivisionGeopoliticaUtil.getInstancia().listarProvinciasPorPais((String) e.getNewValue()));
				getDatoContactoPersonaLocalizacionDTO().setLstItemCiudadTrabajo(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais((String) e.getNewValue()));
				getDatoContactoPersonaLocalizacionDTO().setCodigoProvinciaDireccionTrabajo(null);
				getDatoContactoPersonaLocalizacionDTO().setCodigoCiudadDireccionTrabajo(null);
				getDatoContactoPersonaLocalizacionDTO().setCodigoSectorTrabajo(null);
				getDatoContactoPersonaLocalizacionDTO().setLstItemSectorTrabajo(new ArrayList<>());
				camposRequeridosList.add("paisTrabajo");
			}
			// The work city becomes an empty object with an empty parent in both branches.
			DivisionGeoPoliticaDTO ciudadVacia = new DivisionGeoPoliticaDTO();
			ciudadVacia.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(ciudadVacia);
		}
	}
	
	/**
	 * METODO DE CARGA PARA El LISTADO DE PROVINCIAS QUE SE PRESENTAN AL SELECCIONAR UN PAIS 
	 */
	public void somProvinciaTrabajo(AjaxBehaviorEvent e) {
		
		// The country code comes from the root code of the current work city DTO. Both the DTO and
		// its work city must be non-null when this listener runs.
		String codigoPaisSeleccionado = getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionTrabajoDTO().getCodigoDivGeoPolRoot();
			if (getDatoContactoPersonaLocalizacionDTO()!=null) {
				// Same resets and required-field changes as the value-change version, driven by
				// the work city's root code instead of the event value.
				if (codigoPaisSeleccionado==null) {
					datoContactoPersonaLocalizacionDTO.setLstItemCiudadTrabajo(new ArrayList<>());
					datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionTrabajo(null);
					datoContactoPersonaLocalizacionDTO.setCodigoCiudadDireccionTrabajo(null);
					datoContactoPersonaLocalizacionDTO.setCodigoSectorTrabajo(null);
					datoContactoPersonaLocalizacionDTO.setLstItemSectorTrabajo(new ArrayList<>());
					camposRequeridosList.remove("paisTrabajo");
				}else{
				getDatoContactoPersonaLocalizacionDTO().setLstItemProvinciaTrabajo(DivisionGeopoliticaUtil.getInstancia().listarProvinciasPorPais(codigoPaisSeleccionado));
				getDatoContactoPersonaLocalizacionDTO().setLstItemCiudadTrabajo(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais(codigoPaisSeleccionado));					
				
				getDatoContactoPersonaLocalizacionDTO().setCodigoProvinciaDireccionTrabajo(null);
				getDatoContactoPersonaLocalizacionDTO().setCodigoCiudadDireccionTrabajo(null);
				getDatoContactoPersonaLocalizacionDTO().setCodigoSectorTrabajo(null);
				getDatoContactoPersonaLocalizacionDTO().setLstItemSectorTrabajo(new ArrayList<>());
				camposRequeridosList.add("paisTrabajo");
			}
			DivisionGeoPoliticaDTO ciudadVacia = new DivisionGeoPoliticaDTO();
			ciudadVacia.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(ciudadVacia);
		}
		
	}
	
	/**
	 * METODO DE CARGA PARA LA CARGA DE CIUDADES QUE SE CARGAN DEPENDIENDO DE LA PROVINCIA SELECCIONADA
	 */
	public void somCiudadTrabajo(ValueChangeEvent e) {

		if (getDatoContactoPersonaLocalizacionDTO()!= null) {
			// A null value clears the work city list, every work code and the work sector list.
			if (e.getNewValue()==null) {
				datoContactoPersonaLocalizacionDTO.setLstItemCiudadTrabajo(new ArrayList<>());
				datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionTrabajo(null);
				datoContactoPersonaLocalizacionDTO.setCodigoCiudadDireccionTrabajo(null);
				datoContactoPersonaLocalizacionDTO.setCodigoSectorTrabajo(null);
				datoContactoPersonaLocalizacionDTO.setLstItemSectorTrabajo(new ArrayList<>());
			} else {							
				// Unlike the principal address, work cities are loaded per province with
				// listarCiudadesPorProvincia. Afterwards every work code is cleared, the province
				// code included.
				getDatoContactoPersonaLocalizacionDTO().setLstItemCiudadTrabajo(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorProvincia((String) e.getNewValue()));
				
				getDatoContactoPersonaLocalizacionDTO().setCodigoProvinciaDireccionTrabajo(null);
				getDatoContactoPersonaLocalizacionDTO().setCodigoCiudadDireccionTrabajo(null);
				getDatoContactoPersonaLocalizacionDTO().setCodigoSectorTrabajo(null);
				getDatoContactoPersonaLocalizacionDTO().setLstItemSectorTrabajo(new ArrayList<>());
			}
			DivisionGeoPoliticaDTO ciudadVacia = new DivisionGeoPoliticaDTO();
			ciudadVacia.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(ciudadVacia);
			
		}
	}
	
	/**
	 * METODO DE CARGA PARA LA CARGA DE CANTONES QUE SE CARGAN DEPENDIENDO DE LA PROVINCIA SELECCIONADA
	 */
	public void somCantonTrabajo(ValueChangeEvent e) {
		
		if (getDatoContactoPersonaLocalizacionDTO()!= null) {
			// The new value is stored as the work province code and then matched against the work
			// province list.
			datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionTrabajo((String) e.getNewValue());
			Boolean like = Boolean.FALSE;
			Collection<DivisionGeoPoliticaDTO> provinciasSeleccionadas = ColeccionesUtil.getInstance().selectWithEqual(datoContactoPersonaLocalizacionDTO.getLstItemProvinciaTrabajo(), "id.codigoDivGeoPol", datoContactoPersonaLocalizacionDTO.getCodigoProvinciaDireccionTrabajo(), like);
			
			// A null value clears only the work parish code.
			if (e.getNewValue()==null) {
				datoContactoPersonaLocalizacionDTO.setCodigoParroquiaDireccionTrabajo(null);
			} else {
				
				getDatoContactoPersonaLocalizacionDTO().setLstItemCantonTrabajo(DivisionGeopoliticaUtil.getInstancia().listarCantonesPorProvincia((String) e.getNewValue()));
				
				getDatoContactoPersonaLocalizacionDTO().setCodigoParroquiaDireccionTrabajo(null);

				// Takes the first matching province. The new code must be present in
				// lstItemProvinciaTrabajo, because next() on an empty result throws
				// NoSuchElementException.
				DivisionGeoPoliticaDTO provinciaSeleccionada = provinciasSeleccionadas.iterator().next();
				datoContactoPersonaLocalizacionDTO.setProvinciaDireccionTrabajoDTO(provinciaSeleccionada);
			
			}
			DivisionGeoPoliticaDTO ciudadVacia = new DivisionGeoPoliticaDTO();
			ciudadVacia.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(ciudadVacia);
		}
		
	}
	
	/**
	 * METODO DE CARGA PARA LA CARGA DE PARROQUIAS QUE SE CARGAN DEPENDIENDO DE LA CIUDAD SELECCIONADA
	 */
	public void somParroquiaTrabajo(ValueChangeEvent e) {
		
		if (getDatoContactoPersonaLocalizacionDTO()!= null) {
			// A null value clears the work city list, all work codes and the work sector list.
			if (e.getNewValue()==null) {
				datoContactoPersonaLocalizacionDTO.setLstItemCiudadTrabajo(new ArrayList<>());
				datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionTrabajo(null);
				datoContactoPersonaLocalizacionDTO.setCodigoCiudadDireccionTrabajo(null);
				datoContactoPersonaLocalizacionDTO.setCodigoSectorTrabajo(null);
				datoContactoPersonaLocalizacionDTO.setLstItemSectorTrabajo(new ArrayList<>());
			} else {
				
				// Parishes are loaded for the new city code, and afterwards every work code is
				// cleared, the city code included.
				getDatoContactoPersonaLocalizacionDTO().setLstItemParroquiaTrabajo(DivisionGeopoliticaUtil.getInstancia().listarParroquiaPorCiudad((String) e.getNewValue()));
				
				getDatoContactoPersonaLocalizacionDTO().setCodigoProvinciaDireccionTrabajo(null);
				getDatoContactoPersonaLocalizacionDTO().setCodigoCiudadDireccionTrabajo(null);
				getDatoContactoPersonaLocalizacionDTO().setCodigoSectorTrabajo(null);
				getDatoContactoPersonaLocalizacionDTO().setLstItemSectorTrabajo(new ArrayList<>());
				
			}
			DivisionGeoPoliticaDTO ciudadVacia = new DivisionGeoPoliticaDTO();
			ciudadVacia.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(ciudadVacia);
		}
	}
	
	/** Cuando se selecciona una ciudad se encarga de seleccionar la provincia a la cual pertenece */
	public void somSectoresTrabajo(ValueChangeEvent e) {
		// Mirrors the principal value-change version on the work fields: the city code is stored
		// first, and the province is derived from the matching city's parent.
		datoContactoPersonaLocalizacionDTO.setCodigoCiudadDireccionTrabajo((String)e.getNewValue());
		if(StringUtils.isNotEmpty(datoContactoPersonaLocalizacionDTO.getCodigoCiudadDireccionTrabajo())){
			Boolean like = Boolean.FALSE;
			Collection<DivisionGeoPoliticaDTO> ciudadesSeleccionadas = ColeccionesUtil.getInstance().selectWithEqual(datoContactoPersonaLocalizacionDTO.getLstItemCiudadTrabajo(), "id.codigoDivGeoPol", datoContactoPersonaLocalizacionDTO.getCodigoCiudadDireccionTrabajo(), like);
			if(CollectionUtils.isNotEmpty(ciudadesSeleccionadas)){
				DivisionGeoPoliticaDTO ciudadSeleccionada = ciudadesSeleccionadas.iterator().next();
				datoContactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(ciudadSeleccionada);
				datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionTrabajo(ciudadSeleccionada.getCodigoDivGeoPolPadre());
				datoContactoPersonaLocalizacionDTO.setProvinciaDireccionTrabajoDTO(ciudadSeleccionada.getDivisionGeoPoliticaPadreDTO());
			}
		}else{
			// Clearing the work city also drops the work sector code, which the principal version
			// does not do.
			datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionTrabajo(null);
			datoContactoPersonaLocalizacionDTO.setCodigoSectorTrabajo(null);
			DivisionGeoPoliticaDTO ciudadVacia = new DivisionGeoPoliticaDTO();
			ciudadVacia.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(ciudadVacia);
		}
	}
	
	/** Cuando se selecciona una ciudad se encarga de seleccionar la provincia a la cual pertenece */
	public void somSectoresTrabajo(AjaxBehaviorEvent e) {
		
		// The event source must be an HtmlSelectOneMenu.
		HtmlSelectOneMenu ciudadTrabajo = (HtmlSelectOneMenu) e.getComponent();
		
		// Unlike the principal Ajax version, a null submission overwrites the stored work city
		// code, so the listener takes the clearing branch.
		datoContactoPersonaLocalizacionDTO.setCodigoCiudadDireccionTrabajo((String)ciudadTrabajo.getSubmittedValue());
		if(StringUtils.isNotEmpty(datoContactoPersonaLocalizacionDTO.getCodigoCiudadDireccionTrabajo())){
			Boolean like = Boolean.FALSE;
			Collection<DivisionGeoPoliticaDTO> ciudadesSeleccionadas = ColeccionesUtil.getInstance().selectWithEqual(datoContactoPersonaLocalizacionDTO.getLstItemCiudadTrabajo(), "id.codigoDivGeoPol", datoContactoPersonaLocalizacionDTO.getCodigoCiudadDireccionTrabajo(), like);
			if(CollectionUtils.isNotEmpty(ciudadesSeleccionadas)){
				DivisionGeoPoliticaDTO ciudadSeleccionada = ciudadesSeleccionadas.iterator().next();
				datoContactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(ciudadSeleccionada);
				datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionTrabajo(ciudadSeleccionada.getCodigoDivGeoPolPadre());
				datoContactoPersonaLocalizacionDTO.setProvinciaDireccionTrabajoDTO(ciudadSeleccionada.getDivisionGeoPoliticaPadreDTO());
			}
		}else{
			datoContactoPersonaLocalizacionDTO.setCodigoProvinciaDireccionTrabajo(null);
			datoContactoPersonaLocalizacionDTO.setCodigoSectorTrabajo(null);
			DivisionGeoPoliticaDTO ciudadVacia = new DivisionGeoPoliticaDTO();
			ciudadVacia.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(ciudadVacia);
		}
	}
	
	public void editarInformacionContactoPersonal(){

		if(getDatoContactoPersonaLocalizacionDTO()!=null){

			// The deep copy is taken before the service prepares the DTO, so cancelling returns
			// the contact to how it was before this call.
			setDatoContactoPersonaLocalizacionDTOClon(SerializationUtils.clone(getDatoContactoPersonaLocalizacionDTO()));
			// The flag passed to initializeContactForEdit is false on every call.
			Boolean ecuadorianMode = Boolean.FALSE;
			// Compared against the upper-cased person constant. Any stored label that differs from
			// it goes to the LOCATION branch.
			if(getTipoPersonaOlocazacion().equals(CorporativoConstantes.TIPO_CONTACTO_PERSONA.toUpperCase())){
				CorporativoFactory.getInstancia().getDatosContactoPersonalServicio().initializeContactForEdit(getDatoContactoPersonaLocalizacionDTO(), ContactEntityType.PERSON, ecuadorianMode);	
			}
			else{
				CorporativoFactory.getInstancia().getDatosContactoPersonalServicio().initializeContactForEdit(getDatoContactoPersonaLocalizacionDTO(), ContactEntityType.LOCATION, ecuadorianMode);
			}
			
			// Acts only when a work city exists and SearchDTO reports it loaded. A root code then
			// makes paisTrabajo required and no root code removes it; in every other case the set
			// is unchanged.
			if(getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionTrabajoDTO()!=null && SearchDTO.isLoaded(getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionTrabajoDTO())){
				if(getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionTrabajoDTO().getCodigoDivGeoPolRoot()!=null){
					camposRequeridosList.add("paisTrabajo");
				}
				else{
					camposRequeridosList.remove("paisTrabajo");
				}
			}
		}else{
			// With no DTO there is nothing to copy. A new one is built instead and the clone field
			// keeps whatever it held before.
			inicializarValoresDatosContactoPersona();
		}
	}
	
	public void cancelarEdicionInformacionContactoPersona(){
		
		// Restores the clone as the live DTO, or makes the DTO null when there is none. The clone
		// object itself is handed over, not copied again, so later edits change it as well and a
		// second cancel puts back that same edited object.
		if (getDatoContactoPersonaLocalizacionDTOClon() != null) {
			setDatoContactoPersonaLocalizacionDTO(getDatoContactoPersonaLocalizacionDTOClon());
		} else if (getDatoContactoPersonaLocalizacionDTOClon() == null) {
			setDatoContactoPersonaLocalizacionDTO(null);
		}
	}
	
	public void inicializarValoresDatosContactoPersona() {
		// A new DTO is built only when none exists. The null checks further down run for new and
		// existing DTOs alike, so calling this on a filled DTO keeps its values.
		if (getDatoContactoPersonaLocalizacionDTO() == null) {

			setDatoContactoPersonaLocalizacionDTO(new DatoContactoPersonaLocalizacionDTO());
			// Company and system come from the values stored at initialization, so this relies on
			// initialization having run.
			getDatoContactoPersonaLocalizacionDTO().getId().setCodigoCompania(getCodigoCompania());
			getDatoContactoPersonaLocalizacionDTO().setCodigoSistema(getCodigoSistema());
			getDatoContactoPersonaLocalizacionDTO().setEstado(CorpCommonWebConstantes.ESTADO_ACTIVO);
			getDatoContactoPersonaLocalizacionDTO().setCodigoTipoContacto(CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
			
			// Each address gets its own deep copy of the shared country collection, made by
			// serialization, so a change to one list touches neither the other list nor the shared
			// source. The source must be Serializable at runtime for the cast to succeed.
			getDatoContactoPersonaLocalizacionDTO().setLstItemPaisPrincipal((Collection) SerializationUtils.clone((Serializable) DivisionGeopoliticaUtil.getInstancia().coleccionPais()));
			getDatoContactoPersonaLocalizacionDTO().setLstItemPaisTrabajo((Collection) SerializationUtils.clone((Serializable) DivisionGeopoliticaUtil.getInstancia().coleccionPais()));
		}
		
		// Missing city, province and sector objects are replaced with empty ones for both
		// addresses, so the view's nested reads meet no null.
		if (getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionPrincipalDTO() == null) {
			getDatoContactoPersonaLocalizacionDTO().setCiudadDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
		}
		
		if (getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionTrabajoDTO() == null) {
			getDatoContactoPersonaLocalizacionDTO().setCiudadDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
		}
				
		if (getDatoContactoPersonaLocalizacionDTO().getProvinciaDireccionPrincipalDTO() == null) {
			getDatoContactoPersonaLocalizacionDTO().setProvinciaDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
		}
		
		if (getDatoContactoPersonaLocalizacionDTO().getProvinciaDireccionTrabajoDTO() == null) {
			getDatoContactoPersonaLocalizacionDTO().setProvinciaDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
		}
		
		if (getDatoContactoPersonaLocalizacionDTO().getSectorPrincipalPersonaDTO() == null) {
			getDatoContactoPersonaLocalizacionDTO().setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
		}
		
		if (getDatoContactoPersonaLocalizacionDTO().getSectorTrabajoPersonaDTO() == null) {
			getDatoContactoPersonaLocalizacionDTO().setSectorTrabajoPersonaDTO(new DivisionGeoPoliticaDTO());
		}
		
	}
	
	public void edicionValoresDatosContactoPersona() {
		// Rebuilds the pick lists of an existing DTO from its current selections, each as a deep
		// copy. With a null DTO it does nothing.
		if (getDatoContactoPersonaLocalizacionDTO() != null) {		
			
			/**  PICKLISTS PRINCIPAL */
			if (getDatoContactoPersonaLocalizacionDTO().getProvinciaDireccionPrincipalDTO() == null) {
				// With no principal province object, an empty one is created and only the country
				// list is loaded; the province list is left as it is.
				getDatoContactoPersonaLocalizacionDTO().setProvinciaDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
				getDatoContactoPersonaLocalizacionDTO().setLstItemPaisPrincipal((Collection) SerializationUtils.clone((Serializable) DivisionGeopoliticaUtil.getInstancia().coleccionPais()));			
			} else {
				// With a province object, provinces are loaded for the root code of the principal
				// city. That city DTO is read here, so it must already be non-null at this point.
				getDatoContactoPersonaLocalizacionDTO().setLstItemPaisPrincipal((Collection) SerializationUtils.clone((Serializable) DivisionGeopoliticaUtil.getInstancia().coleccionPais()));
				getDatoContactoPersonaLocalizacionDTO().setLstItemProvinciaPrincipal((Collection) SerializationUtils.clone((Serializable) DivisionGeopoliticaUtil.getInstancia().coleccionProvinciasXpais(getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionPrincipalDTO().getCodigoDivGeoPolRoot())));
			}
			
			// A missing city object is replaced with an empty one. Otherwise cities are loaded
			// from the stored province code together with the city's root code.
			if (getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionPrincipalDTO() == null) {
				getDatoContactoPersonaLocalizacionDTO().setCiudadDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
			} else {
				getDatoContactoPersonaLocalizacionDTO().setLstItemCiudadPrincipal((Collection) SerializationUtils.clone((Serializable) DivisionGeopoliticaUtil.getInstancia().coleccionCiudadXprovincia(getDatoContactoPersonaLocalizacionDTO().getCodigoProvinciaDireccionPrincipal(), getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionPrincipalDTO().getCodigoDivGeoPolRoot())));
			}
			
			// A missing sector object is replaced with an empty one. Otherwise sectors are loaded
			// for the stored principal city code.
			if(getDatoContactoPersonaLocalizacionDTO().getSectorPrincipalPersonaDTO() == null){
				getDatoContactoPersonaLocalizacionDTO().setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
			} else {
				getDatoContactoPersonaLocalizacionDTO().setLstItemSectorPrincipal((Collection) SerializationUtils.clone((Serializable) DivisionGeopoliticaUtil.getInstancia().coleccionSectoresXciudad(getDatoContactoPersonaLocalizacionDTO().getCodigoCiudadDireccionPrincipal())));
			}
			
			/** PICKLISTS TRABAJO */
			if (getDatoContactoPersonaLocalizacionDTO().getProvinciaDireccionTrabajoDTO() == null) {
				getDatoContactoPersonaLocalizacionDTO().setProvinciaDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
				// With no work province object, the work country list is a deep copy of the
				// principal country list built just above, not a fresh fetch.
				getDatoContactoPersonaLocalizacionDTO().setLstItemPaisTrabajo((Collection) SerializationUtils.clone((Serializable) getDatoContactoPersonaLocalizacionDTO().getLstItemPaisPrincipal()));
				
			} else {
				getDatoContactoPersonaLocalizacionDTO().setLstItemPaisTrabajo((Collection) SerializationUtils.clone((Serializable) DivisionGeopoliticaUtil.getInstancia().coleccionPais()));
				// Work provinces are loaded for the root code of the work city, which must be
				// non-null here.
				getDatoContactoPersonaLocalizacionDTO().setLstItemProvinciaTrabajo((Collection) SerializationUtils.clone((Serializable) DivisionGeopoliticaUtil.getInstancia().coleccionProvinciasXpais(getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionTrabajoDTO().getCodigoDivGeoPolRoot())));
			}
			
			if (getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionTrabajoDTO() == null) {
				getDatoContactoPersonaLocalizacionDTO().setCiudadDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
			} else {
				// Work cities come from the work province code together with the work city's root
				// code.
				getDatoContactoPersonaLocalizacionDTO().setLstItemCiudadTrabajo((Collection) SerializationUtils.clone((Serializable) DivisionGeopoliticaUtil.getInstancia().coleccionCiudadXprovincia((getDatoContactoPersonaLocalizacionDTO().getCodigoProvinciaDireccionTrabajo()), getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionTrabajoDTO().getCodigoDivGeoPolRoot())));
			}
			
			if(getDatoContactoPersonaLocalizacionDTO().getSectorTrabajoPersonaDTO() == null){
				getDatoContactoPersonaLocalizacionDTO().setSectorTrabajoPersonaDTO(new DivisionGeoPoliticaDTO());
			} else {
				// Work sectors are loaded for the stored work city code.
				getDatoContactoPersonaLocalizacionDTO().setLstItemSectorTrabajo((Collection) SerializationUtils.clone((Serializable) DivisionGeopoliticaUtil.getInstancia().coleccionSectoresXciudad(getDatoContactoPersonaLocalizacionDTO().getCodigoCiudadDireccionTrabajo())));
			}
			
		}
		
	}
	
	/**
	 * Metodo que activa los campos requeridos que tiene habilitados Envio de SMS
	 * @param event	evento Ajax
	 */
	public void activarCampoRequerido(AjaxBehaviorEvent event){
		// Reads the component attribute mensaje. Only the exact value "ACT" makes recibeSms
		// required; any other value, null included, removes it, since StringUtils.equals is
		// null-safe.
		String mensaje = (String) event.getComponent().getAttributes().get("mensaje");
		if(StringUtils.equals(mensaje, "ACT")){
			camposRequeridosList.add("recibeSms");
		}else{
			camposRequeridosList.remove("recibeSms");
		}
	}

	/************* Getters and Setters **************************** */
	/**
	 * @return the datoContactoPersonaLocalizacionDTO
	 */
	public DatoContactoPersonaLocalizacionDTO getDatoContactoPersonaLocalizacionDTO() {
		return datoContactoPersonaLocalizacionDTO;
	}
	
	/**
	 * @param datoContactoPersonaLocalizacionDTO the datoContactoPersonaLocalizacionDTO to set
	 */
	public void setDatoContactoPersonaLocalizacionDTO(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		// Whatever is set here becomes the object every listener changes. A null turns the
		// null-guarded listeners into no-ops.
		this.datoContactoPersonaLocalizacionDTO = datoContactoPersonaLocalizacionDTO;
	}
	
	/**
	 * @return the tipoPersonaOlocazacion
	 */
	public String getTipoPersonaOlocazacion() {
		return tipoPersonaOlocazacion;
	}
	
	/**
	 * @param tipoPersonaOlocazacion the tipoPersonaOlocazacion to set
	 */
	public void setTipoPersonaOlocazacion(String tipoPersonaOlocazacion) {
		this.tipoPersonaOlocazacion = tipoPersonaOlocazacion;
	}
	
	/**
	 * @return the codigoSistema
	 */
	public String getCodigoSistema() {
		return codigoSistema;
	}
	
	/**
	 * @param codigoSistema the codigoSistema to set
	 */
	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
	}
	
	/**
	 * @return the codigoCompania
	 */
	public Integer getCodigoCompania() {
		return codigoCompania;
	}
	
	/**
	 * @param codigoCompania the codigoCompania to set
	 */
	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	/**
	 * @return the datoContactoPersonaLocalizacionDTOClon
	 */
	public DatoContactoPersonaLocalizacionDTO getDatoContactoPersonaLocalizacionDTOClon() {
		return datoContactoPersonaLocalizacionDTOClon;
	}

	/**
	 * @param datoContactoPersonaLocalizacionDTOClon the datoContactoPersonaLocalizacionDTOClon to set
	 */
	public void setDatoContactoPersonaLocalizacionDTOClon(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTOClon) {
		// Holds the copy that a cancel restores. Setting null makes the next cancel clear the live
		// DTO.
		this.datoContactoPersonaLocalizacionDTOClon = datoContactoPersonaLocalizacionDTOClon;
	}

	/**
	 * @return the lstPais
	 */
	public Collection<DivisionGeoPoliticaDTO> getLstPais() {
		return lstPais;
	}

	/**
	 * @param lstPais the lstPais to set
	 */
	public void setLstPais(Collection<DivisionGeoPoliticaDTO> lstPais) {
		this.lstPais = lstPais;
	}

	/**
	 * @return the lstProvincias
	 */
	public Collection<DivisionGeoPoliticaDTO> getLstProvincias() {
		return lstProvincias;
	}

	/**
	 * @param lstProvincias the lstProvincias to set
	 */
	public void setLstProvincias(Collection<DivisionGeoPoliticaDTO> lstProvincias) {
		this.lstProvincias = lstProvincias;
	}

	/**
	 * @return the lstCiudades
	 */
	public Collection<DivisionGeoPoliticaDTO> getLstCiudades() {
		return lstCiudades;
	}

	/**
	 * @param lstCiudades the lstCiudades to set
	 */
	public void setLstCiudades(Collection<DivisionGeoPoliticaDTO> lstCiudades) {
		this.lstCiudades = lstCiudades;
	}

	/**
	 * @return the lstSectores
	 */
	public Collection<DivisionGeoPoliticaDTO> getLstSectores() {
		return lstSectores;
	}

	/**
	 * @param lstSectores the lstSectores to set
	 */
	public void setLstSectores(Collection<DivisionGeoPoliticaDTO> lstSectores) {
		this.lstSectores = lstSectores;
	}

	/**
	 * Tells the view whether to mark a field required. The result comes from contains and is never
	 * null, but the set itself must already exist.
	 */
	public Boolean getEsRequerido(String nombreCampo) {
		return camposRequeridosList.contains(nombreCampo);
	}
	
	/**
	 * Asigna los campos requeridos
	 * @param camposRequeridos
	 */
	public void asignarCamposRequeridos(String... camposRequeridos) {
		// Replaces the set instead of extending it: after asignarCamposRequeridos("a", "b") only a
		// and b remain, and the defaults from initialization are gone. With no arguments the set
		// ends up empty.
		camposRequeridosList.clear();
		for (String cr : camposRequeridos) {
			camposRequeridosList.add(cr);
		}
	}
	/**
	 * @return the camposRequeridosList
	 */
	public Set<String> getCamposRequeridosList() {
		// Returns the live set, so a caller's changes show up in getEsRequerido and in the
		// listeners.
		return camposRequeridosList;
	}

	/**
	 * @param camposRequeridosList the camposRequeridosList to set
	 */
	public void setCamposRequeridosList(Set<String> camposRequeridosList) {
		// Replaces the set that the work-country, edit and SMS logic add to and remove from.
		this.camposRequeridosList = camposRequeridosList;
	}
	
}
