/*
 * Backs a location editing screen. It loads country options and the location state and type
 * catalogs for dropdowns, keeps the location being edited inside localizacionVO, and queries the
 * locations of a company through CorporativoFactory's data service using example DTOs. The
 * constructor fills the lists, but localizacionVO stays null until inicializarLocalizacion,
 * nuevaLocalizacion or setLocalizacionVO runs, and buscarLocalizacionPrincipal and
 * editarLocalizacionContactoPersonal both read it. Editing takes a deep-copy snapshot of the base
 * DTO into baseDTOAnterior, and cancelarActualizacionLocalizacion puts that snapshot back.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.exception.HibernateDAOException;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.dto.id.CatalogoValorID;
import ec.com.smx.corpv2.dto.id.DivisionGeoPoliticaID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.LocalizacionVO;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.SerializationUtils;

/**
 * <b> Funcionalidad de LocalizacionComponent</b>.
 * 
 */
public class LocalizacionComponent implements Serializable{		

	/**
	 * Dropdown option lists; of these four, only localizacionTipo and localizacionEstado are
	 * filled here, from the location type and state catalogs through CorpSelectItemsUtil.
	 */
	private List<SelectItem> localizacionDescripcion;
	private List<SelectItem> localizacionActividad;
	private List<SelectItem> localizacionTipo;
	private List<SelectItem> localizacionEstado;
	
	private LocalizacionDTO localizacionDTO = new LocalizacionDTO();
	private LocalizacionDTO localizacionFilterDTO;
	private LocalizacionDTO localizacionAuxDTO;
	/**
	 * Holds the location being edited (baseDTO), its pre-edit snapshot (baseDTOAnterior) and the
	 * current event label.
	 */
	private LocalizacionVO localizacionVO;
	/**
	 * Country options built by loadPaisCatalogo, with the division code as value and the division
	 * name as label; city options come from CorpSelectItemsUtil for a single country code.
	 */
	private List<SelectItem> listPais;
	private List<SelectItem> listCiudad;
	private String codigoDivGeopolRoot;
	/**
	 * Locations found by datosLocalizaciones for a company code.
	 */
	private Collection<LocalizacionDTO> locasig; 
	private Integer heightLocal;
	String userId;
	int companiaId;
	/**
	 * When set, datosLocalizaciones flags the result with the same id.codigoLocalizacion as
	 * selected; its id must then be non-null.
	 */
	private LocalizacionDTO localizacionComBusqueda;
	private boolean enableCheck = Boolean.TRUE;
	
	// CONSTRUCTOR
	public LocalizacionComponent(String userId, int companiaId) {
		this.userId = userId;
		this.companiaId = companiaId; 
		// Loads the dropdowns right away so the lists exist before any screen method runs;
		// localizacionVO is not created here.
		inicializar();
	}
	
	/**
	 * Prepares an existing location for editing: it clears the root code, reloads countries, the
	 * cities of the location's current country and both catalogs, then snapshots the base DTO.
	 * localizacionVO and its baseDTO must already be set.
	 */
	public void editarLocalizacionContactoPersonal(){
    	setCodigoDivGeopolRoot(null);
    	loadPaisCatalogo();
    	loadCiudades(getLocalizacionVO().getBaseDTO().getCodigoPais());
		setLocalizacionEstado(CorpSelectItemsUtil.getInstancia().obtenerCatalogosValor(TiposCatalogoConstantes.ESTADO_LOCALIZACION));
		setLocalizacionTipo(CorpSelectItemsUtil.getInstancia().obtenerCatalogosValor(TiposCatalogoConstantes.TIPO_LOCALIZACION));
		// SerializationUtils.clone deep-copies by serializing and deserializing, so later edits to
		// baseDTO or its nested DTOs do not reach the snapshot that
		// cancelarActualizacionLocalizacion restores.
		getLocalizacionVO().setBaseDTOAnterior((LocalizacionDTO)SerializationUtils.clone(getLocalizacionVO().getBaseDTO()));
	}
	
	public final void loadPaisCatalogo() {
	   	try {
	   		
		   // Query by example: the probe carries just the country division type and an ascending
		   // order on nombreDivGeoPol.
		   DivisionGeoPoliticaDTO divisionGeoPoliticaDTO = new DivisionGeoPoliticaDTO();
		   divisionGeoPoliticaDTO.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_PAIS);
		   divisionGeoPoliticaDTO.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));  
		   
		   Collection<DivisionGeoPoliticaDTO> cDivisionGeoPoliticaDTOs = CorporativoFactory.getInstancia().getDataService().findObjects(divisionGeoPoliticaDTO);
		   // listPais is replaced only after the query returns, so if findObjects throws, the
		   // previous list stays in place.
		   listPais = new ArrayList<SelectItem>();
		   for (DivisionGeoPoliticaDTO geoPoliticaDTO : cDivisionGeoPoliticaDTOs) {
		    listPais.add(new SelectItem((geoPoliticaDTO.getId().getCodigoDivGeoPol()),
		      geoPoliticaDTO.getNombreDivGeoPol())); 
		   }
		   
		   // The returned DTOs have already been copied into SelectItems at this point, so the
		   // collection is emptied.
		   cDivisionGeoPoliticaDTOs.clear();
		 } catch (CorporativoException e) {
			// Failures are only logged; callers get no signal and see the old or empty list.
			CorporativoLogger.LOG.error("Error al cargar los paises", e);
		 }
	  }
	
	/**
	 * Metodo para inicializar la informacion requerida de la aplicacion para tab empresa
	 */
	public final void inicializar(){
		loadPaisCatalogo();
		setLocalizacionEstado(CorpSelectItemsUtil.getInstancia().obtenerCatalogosValor(TiposCatalogoConstantes.ESTADO_LOCALIZACION));
		setLocalizacionTipo(CorpSelectItemsUtil.getInstancia().obtenerCatalogosValor(TiposCatalogoConstantes.TIPO_LOCALIZACION));
	}	
	
	/**
	 * Resets to a blank, active location in the "nuevo" event and reloads all dropdowns. Replacing
	 * the VO also drops any edit snapshot.
	 */
	public void inicializarLocalizacion() {
		setLocalizacionVO(new LocalizacionVO());
		getLocalizacionVO().setBaseDTO(new LocalizacionDTO());
		getLocalizacionVO().setEvento(CorpCommonWebResources.getString("evento.nuevo"));
		getLocalizacionVO().getBaseDTO().setEstadoLocalizacion(CorporativoConstantes.ESTADO_ACTIVO);
		setCodigoDivGeopolRoot(null);
		loadPaisCatalogo();
		setLocalizacionEstado(CorpSelectItemsUtil.getInstancia().obtenerCatalogosValor(TiposCatalogoConstantes.ESTADO_LOCALIZACION));
		setLocalizacionTipo(CorpSelectItemsUtil.getInstancia().obtenerCatalogosValor(TiposCatalogoConstantes.TIPO_LOCALIZACION));
	}

	/**
	 * M&eacute;todo para agregar nueva Localizacion
	 */
	public void nuevaLocalizacion(){
		// Same reset as inicializarLocalizacion, but without reloading the dropdowns, so the lists
		// loaded earlier are reused.
		setLocalizacionVO(new LocalizacionVO());
		getLocalizacionVO().setBaseDTO(new LocalizacionDTO());
		getLocalizacionVO().setEvento(CorpCommonWebResources.getString("evento.nuevo"));
		getLocalizacionVO().getBaseDTO().setEstadoLocalizacion(CorporativoConstantes.ESTADO_ACTIVO);
		setCodigoDivGeopolRoot(null);
	}
	
	/**
	 * Loads the locations matching the given company code into locasig and, when
	 * localizacionComBusqueda is set, flags the matching one as selected.
	 */
	public void datosLocalizaciones(Long codigoEmpresa){
		try {
				Collection<LocalizacionDTO> localizacionesAsignadasList = null;
				LocalizacionDTO localizacionBuscar = new LocalizacionDTO();
				// Empty related DTOs are attached to the probe; the only filter value set is
				// codigoEmpresa.
				localizacionBuscar.setTipoLocalizacionDTO(new CatalogoValorDTO());
				localizacionBuscar.setEstadoLocalizacionDTO(new CatalogoValorDTO());
				localizacionBuscar.setPaisDTO(new DivisionGeoPoliticaDTO());
				localizacionBuscar.setCiudadDTO(new DivisionGeoPoliticaDTO());
				localizacionBuscar.setUsuarioRegistroDTO(new UserDto());
				localizacionBuscar.setUsuarioModificacionDTO(new UserDto());
				localizacionBuscar.setCodigoEmpresa(codigoEmpresa);
	     
	    	
				localizacionesAsignadasList = CorporativoFactory.getInstancia().getDataService().findObjects(localizacionBuscar);
				
			//Si es una busqueda por nombre y no viene vacia la lista entra se verifica si existe el elemento en la lista para marcarlo.
	        if(localizacionComBusqueda != null && CollectionUtils.isNotEmpty(localizacionesAsignadasList)){
	            // CollectionUtils.find returns the first element whose nested property
	            // id.codigoLocalizacion equals the search code, or null. For example, search code
	            // 5 against results with codes 3 and 5 selects the second.
	            LocalizacionDTO locSelec = (LocalizacionDTO) CollectionUtils.find(localizacionesAsignadasList, new BeanPropertyValueEqualsPredicate( "id.codigoLocalizacion" , localizacionComBusqueda.getId().getCodigoLocalizacion()));
	            if (locSelec != null) {
	                locSelec.setSelected(true);
	            }
			}
	            
			// Reached only on success. On HibernateDAOException, locasig keeps its previous
			// content and an error message is queued for the page.
			setLocasig(localizacionesAsignadasList);
	    	
		} catch (HibernateDAOException e) {
			MessagesController.addError(null, CorpCommonWebResources.getString("error.sistema.perfiles"));
			CorporativoLogger.LOG.error("Error al recuperar los datos del sistemas"+ e.toString());
		}
	}
	/**
	 * Busqueda de la localizacion principal del usuario logeado
	 */
	public void buscarLocalizacionPrincipal(Long codigoEmpresa) {
		
		try {
			
			LocalizacionDTO localizacionAsignada = null;
			LocalizacionDTO localizacionBuscar = new LocalizacionDTO();
			
		    localizacionBuscar.setTipoLocalizacionDTO(new CatalogoValorDTO());
			localizacionBuscar.setEstadoLocalizacionDTO(new CatalogoValorDTO());
			localizacionBuscar.setPaisDTO(new DivisionGeoPoliticaDTO());
			localizacionBuscar.setCiudadDTO(new DivisionGeoPoliticaDTO());
			localizacionBuscar.setUsuarioRegistroDTO(new UserDto());
			localizacionBuscar.setUsuarioModificacionDTO(new UserDto());
			
			// Restricts the search to the TIPOLOCALIZACION_MATRIZ location type within the given
			// company.
			localizacionBuscar.getTipoLocalizacionDTO().getId().setCodigoCatalogoValor(CorporativoConstantes.TIPOLOCALIZACION_MATRIZ);
			
			localizacionBuscar.setCodigoEmpresa(codigoEmpresa);
		 
			localizacionAsignada = CorporativoFactory.getInstancia().getDataService().findUnique(localizacionBuscar);
			// Replaces the VO's base DTO with the result, so localizacionVO must already exist. On
			// failure the VO is left unchanged and only a page message and an info log are
			// written.
			getLocalizacionVO().setBaseDTO(localizacionAsignada);
			
		} catch (HibernateDAOException e) {
			MessagesController.addError(null, CorpCommonWebResources.getString("error.busqueda.localizacion.principal"));
			CorporativoLogger.LOG.info("Ha ocurrido un error al buscar localizacion principal");
		}
	
	}
	
	private void loadCiudades(String codPais) {
		  // Replaces the city options with those of the given country code.
		  setListCiudad(CorpSelectItemsUtil.getInstancia().obtenerListaCiudadesPorPais(codPais));
	  }
	
    /**
     * Undoes an edit: it restores the snapshot taken by editarLocalizacionContactoPersonal,
     * switches the event to "visualizar" and clears the snapshot. If no snapshot exists, baseDTO
     * is set to null.
     */
    public void cancelarActualizacionLocalizacion() {
    	getLocalizacionVO().setEvento(CorpCommonWebResources.getString("evento.visualizar"));
    	getLocalizacionVO().setBaseDTO(getLocalizacionVO().getBaseDTOAnterior()); 
    	getLocalizacionVO().setBaseDTOAnterior(null);
	}

	public List<SelectItem> getLocalizacionDescripcion() {
		return localizacionDescripcion;
	}

	public void setLocalizacionDescripcion(List<SelectItem> localizacionDescripcion) {
		this.localizacionDescripcion = localizacionDescripcion;
	}

	public List<SelectItem> getLocalizacionActividad() {
		return localizacionActividad;
	}

	public void setLocalizacionActividad(List<SelectItem> localizacionActividad) {
		this.localizacionActividad = localizacionActividad;
	}

	public List<SelectItem> getLocalizacionTipo() {
		return localizacionTipo;
	}

	public void setLocalizacionTipo(List<SelectItem> localizacionTipo) {
		this.localizacionTipo = localizacionTipo;
	}

	public List<SelectItem> getLocalizacionEstado() {
		return localizacionEstado;
	}

	public void setLocalizacionEstado(List<SelectItem> localizacionEstado) {
		this.localizacionEstado = localizacionEstado;
	}
	
	public LocalizacionDTO getLocalizacionDTO() {
		return localizacionDTO;
	}

	public void setLocalizacionDTO(LocalizacionDTO localizacionDTO) {
		this.localizacionDTO = localizacionDTO;
	}
	
	public LocalizacionDTO getLocalizacionFilterDTO() {
		return localizacionFilterDTO;
	}

	public void setLocalizacionFilterDTO(LocalizacionDTO localizacionFilterDTO) {
		this.localizacionFilterDTO = localizacionFilterDTO;
	}
	
	public LocalizacionDTO getLocalizacionAuxDTO() {
		return localizacionAuxDTO;
	}

	public void setLocalizacionAuxDTO(LocalizacionDTO localizacionAuxDTO) {
		this.localizacionAuxDTO = localizacionAuxDTO;
	}
	
	/**
	 * @return the localizacionVO
	 */
	public LocalizacionVO getLocalizacionVO() {
		return this.localizacionVO;
	}

	/**
	 * @param localizacionVO
	 *            the localizacionVO to set
	 */
	public void setLocalizacionVO(LocalizacionVO localizacionVO) {
		this.localizacionVO = localizacionVO;
	}

	public List<SelectItem> getListPais() {
		return listPais;
	}

	public void setListPais(List<SelectItem> listPais) {
		this.listPais = listPais;
	}
	
	public List<SelectItem> getListCiudad() {
		return listCiudad;
	}

	public void setListCiudad(List<SelectItem> listCiudad) {
		this.listCiudad = listCiudad;
	}
	
	public String getCodigoDivGeopolRoot() {
		return codigoDivGeopolRoot;
	}

	public void setCodigoDivGeopolRoot(String codigoDivGeopolRoot) {
		this.codigoDivGeopolRoot = codigoDivGeopolRoot;
	}

	public Collection<LocalizacionDTO> getLocasig() {
		return locasig;
	}

	public void setLocasig(Collection<LocalizacionDTO> locasig) {
		this.locasig = locasig;
	}

	public LocalizacionDTO getLocalizacionComBusqueda() {
		return localizacionComBusqueda;
	}

	public void setLocalizacionComBusqueda(LocalizacionDTO localizacionComBusqueda) {
		this.localizacionComBusqueda = localizacionComBusqueda;
	}

	public boolean isEnableCheck() {
		return enableCheck;
	}

	public void setEnableCheck(boolean enableCheck) {
		this.enableCheck = enableCheck;
	}
	
	public Integer getHeightLocal() {
		return heightLocal;
	}

	public void setHeightLocal(Integer heightLocal) {
		this.heightLocal = heightLocal;
	}
}
