/*
 * Abstract JSF backing base that loads a three-level commercial structure of classifications
 * (division, department, classification) for a screen, either unfiltered through ConsultaUtil or
 * filtered by the logged user's active classification assignments or by commercial line, supplier
 * and warehouse. Each filtered search fills a query template and runs a distinct query through the
 * SICFactory data service. A DIVISION search fills the shared clasificaciones list only when it is
 * empty. DEPARTAMENTO and CLASIFICACION searches instead replace the children of the
 * classification passed in. Callers therefore start at DIVISION and pass a division, then a
 * department, to go down one level at a time.
 */
package ec.com.smx.corpv2.web.util.common.jsf.clasificacion;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField.JoinType;
import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.web.util.common.jsf.ConsultaUtil;
import ec.com.smx.framework.common.util.ColeccionesUtil;
import ec.com.smx.framework.jsf.commons.session.datamanager.SessionDataManagerBase;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.sic.cliente.common.SICConstantes;
import ec.com.smx.sic.cliente.common.factory.SICFactory;
import ec.com.smx.sic.cliente.mdl.dto.BodegaDTO;
import ec.com.smx.sic.cliente.mdl.dto.ClasificacionDTO;
import ec.com.smx.sic.cliente.mdl.dto.ClasificacionUsuarioDTO;
import ec.com.smx.sic.cliente.mdl.dto.LineaComercialClasificacionDTO;
import ec.com.smx.sic.cliente.mdl.dto.LineaComercialDTO;
import ec.com.smx.sic.cliente.mdl.dto.LineaComercialFuncionarioDTO;
import ec.com.smx.sic.cliente.mdl.dto.ProveedorClasificacionDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <b> Logica de buscqueda de estructura comercial de una clasificacions. 
 *
 */
public abstract class EstructuraComercialBase implements CorporativoLogger,Serializable{
	
	/** Enumeracion para la busqueda de la estructura comercial. */
	protected enum EstructuraComercial{
		/**
		 * Levels from top to bottom. DIVISION needs no parent classification, while DEPARTAMENTO
		 * and CLASIFICACION read the id of the classification passed in, so that argument must not
		 * be null for them.
		 */
		DIVISION,
		DEPARTAMENTO,
		CLASIFICACION		
	}
	
	/**
	 * Top-level list shown by the screen. Filtered DIVISION searches only fill it while it is null
	 * or empty, and limpiarClasificacionesEstructuraComercial resets it.
	 */
	protected List<ClasificacionDTO> clasificaciones;
	/**
	 * Set to true by inicializar when the user has at least one active classification assignment.
	 * Nothing in this class sets it back to false.
	 */
	protected Boolean clasificacionPorUsuario = false;
	protected Boolean tieneLineaComercial = false;
	/**
	 * Cached query template for commercial-line searches. It is built on the first call and reused
	 * afterwards, so its company, state and line codes stay fixed until it is set back to null.
	 */
	protected LineaComercialClasificacionDTO lClasificacionDTO;
	/**
	 * Optional supplier and warehouse filters. estructuraComercialPorLineaComercial adds a filter
	 * only for a value that is not null.
	 */
	protected String codigoProveedor;
	protected String codigoBodega;
	protected Integer codigoCompania;
	/**
	 * Single commercial line to search by. It is read only while lClasificacionDTO is still null;
	 * otherwise the user's own lines are looked up.
	 */
	protected Long codigoLineaComercial;
	
	/**
	 * <b> Busqueda bajo demanda de la estructura comercial a partir de una clasificacion. </b>
	 * @param clasificacionDTO clasificacion seleccionada
	 */
	public abstract void busquedaDemandaEstructuraComecial(ClasificacionDTO clasificacionDTO);
	
	/** Metodo que se encarga de inicializar datos 
	 * 	@param idUsuario Codigo del usuario
	 *	@param codigoCompania se refiere al id de la compania es obligatorio
	 */
	@Autowired
	public void inicializar(String idUsuario, Integer codigoCompania){
		// With a null user or company the query is skipped and clasificacionPorUsuario keeps its
		// current value.
		if(idUsuario != null && codigoCompania != null){
			ClasificacionUsuarioDTO clasificacionUsuarioDTO = new ClasificacionUsuarioDTO();
			clasificacionUsuarioDTO.getId().setUserId(idUsuario);
			clasificacionUsuarioDTO.getId().setCodigoCompania(codigoCompania);
			// The template matches active assignments for this user and company, and any match is
			// enough to set the flag.
			clasificacionUsuarioDTO.setEstadoClasificacionUsuario(SICConstantes.ESTADO_ACTIVO_NUMERICO);
			Collection<ClasificacionUsuarioDTO> clasificacionesUsuarioLogeado = SICFactory.getInstancia().administracion.getDataService()
																			                            .findObjects(clasificacionUsuarioDTO);
			if(CollectionUtils.isNotEmpty(clasificacionesUsuarioLogeado)) {
				clasificacionPorUsuario = true;
			}
		}
	}

	/**
	 * <b> Metodo que se encarga de consultar las divisios.</b>
	 * @param event
	 */
	public void buscarClasificacion(ActionEvent event) {
		
		// Replaces the list with every division from ConsultaUtil, whatever it held before. No
		// user or commercial-line filter is applied.
		clasificaciones = ConsultaUtil.buscarDivisiones();
	}

	/**
	 * <b>Metodo que se encarga de consultar la clasificacion por bodega.</b>
	 * @param codigoCompania
	 * @param codigoProveedor, codigo del proveedor opcional
	 * @param codigoBodega, codigo de bodega opcional
	 * @param nivel
	 * @param codigoClasificacion
	 * @param codigoClasificacionPadre
	 */
	public void buscarClasificacionPorBodegaProveedor(Integer codigoCompania, String codigoProveedor, String codigoBodega, Integer nivel ,String codigoClasificacion, String codigoClasificacionPadre) {

		// Arguments go to ConsultaUtil as given, so the supplier and warehouse fields of this bean
		// are not used here.
		this.clasificaciones = ConsultaUtil.buscarClasificacionPorNivel(codigoCompania,codigoProveedor,codigoBodega,nivel,codigoClasificacion, codigoClasificacionPadre);
	
	}

	/** 
	 * <b> Buscar datos de las clasificacions hijas. </b>
	 * @param clasificacionDTO argumento de entrada.
	 */
	public void buscarClasificacionesHijas(ClasificacionDTO clasificacionDTO) {
		
		// Nothing is stored in this bean, so any result of this call lands on the DTO passed in or
		// inside ConsultaUtil.
		ConsultaUtil.buscarClasificacionesHijas(clasificacionDTO,Boolean.FALSE,null);
		LOG.info("Consulta clasificacions");
	}
	
	
	/** 
	 * <b> Plegar datos de las clasificacions hijas. </b>
	 * @param event argumento de entrada.
	 */	
	public void plegarClasificacionesHijas(ActionEvent event){
		// The parent comes from the "item" attribute of the component that fired the event. A
		// missing attribute passes null, and a value of another type throws ClassCastException.
		ConsultaUtil.getInstancia().plegarClasificacionesHijas((ClasificacionDTO) event.getComponent().getAttributes().get("item"));
	}
	
	/** 
	 * <b> Almacena en la clasificacion seleccionada los valores de sus sub clasificacions. </b>
	 * @param event evento cuyo atributo "item" es la clasificacion padre.
	 */
	public void buscarSubclasificacionesHijas(ActionEvent event){
		
		// Same "item" attribute lookup as the fold action. The children are loaded by the
		// ConsultaUtil instance, not stored in this bean.
		ConsultaUtil.getInstancia().buscarSubClasificaciones((ClasificacionDTO) event.getComponent().getAttributes().get("item"));
		LOG.info("se consultaron las subclasificaciones");
	}
	
	/** 
	 * <b> Plegar las clasificacions hijas. </b>
	 * @param event argumento de entrada.
	 */	
	public void plegarSubclasificacionesHijas(ActionEvent event) {
		
		// Reverses buscarSubclasificacionesHijas for the same "item" classification.
		ConsultaUtil.getInstancia().plegarSubClasificaciones((ClasificacionDTO) event.getComponent().getAttributes().get("item"));
		LOG.info("se plegaron las subclasificaciones");
	}
	
	/** 
	 * <b>Procedimiento para realizar la busqueda de las clasificaciones en base al usuario logeado.<b/>
	 * @param clasificacion
	 * @param sdm
	 * @param estructuraComercial
	 * @param relacionBodega
	 * @param codigosClasificacionPorExcluir
	 */
	public void estructuraComercialPorUsuario(ClasificacionDTO clasificacion , SessionDataManagerBase sdm ,EstructuraComercial estructuraComercial ,Boolean relacionBodega , List<String> codigosClasificacionPorExcluir ){
		LOG.info("Metodo para obtener la EC segun el usuario logeado");
		// Query template for active user-classification assignments of the session company and
		// user. Its nested ClasificacionDTO carries the filters for the chosen level.
		ClasificacionUsuarioDTO clausu= new ClasificacionUsuarioDTO();
			clausu.setEstadoClasificacionUsuario(SICConstantes.ESTADO_ACTIVO_NUMERICO);
			clausu.getId().setCodigoCompania(sdm.getCompanyDto().getCompanyId());
			clausu.getId().setUserId(sdm.getUserDto().getUserId());
			clausu.setClasificacion(new ClasificacionDTO());
			//Filtro de clasificacions segun el nivel de la estructura comercial
			switch (estructuraComercial) {
			case DIVISION:
				// Empty parent and grandparent DTOs make the query reach two levels above the
				// assigned classification, and that grandparent is the division returned later.
				clausu.getClasificacion().setClasificacionPadre(new ClasificacionDTO());
				clausu.getClasificacion().getClasificacionPadre().setClasificacionPadre(new ClasificacionDTO());
				// When codes are given, a criterion with the IN comparator on
				// id.codigoClasificacion, flagged true, is placed on the assigned classification
				// itself. An empty or null list adds nothing.
				if(CollectionUtils.isNotEmpty(codigosClasificacionPorExcluir)) {
					clausu.getClasificacion().setCriteriaSearch(new CriteriaSearch());
					clausu.getClasificacion().getCriteriaSearch().addCriteriaSearchParameter(
							new CriteriaSearchParameter("id.codigoClasificacion", ComparatorTypeEnum.IN_COMPARATOR, true,
									new Object[] { codigosClasificacionPorExcluir }));
				}
				break;
			case DEPARTAMENTO:
				clausu.getClasificacion().setClasificacionPadre(new ClasificacionDTO());
				// The parent of the assigned classification must have the passed division as its
				// own parent. For example, division code X yields the distinct departments
				// directly under X.
				clausu.getClasificacion().getClasificacionPadre().setCodigoClasificacionPadre(clasificacion.getId().getCodigoClasificacion());
				if(CollectionUtils.isNotEmpty(codigosClasificacionPorExcluir)) {
					clausu.getClasificacion().setCriteriaSearch(new CriteriaSearch());
					clausu.getClasificacion().getCriteriaSearch().addCriteriaSearchParameter(
							new CriteriaSearchParameter("id.codigoClasificacion", ComparatorTypeEnum.IN_COMPARATOR, true,
									new Object[] { codigosClasificacionPorExcluir }));
				}
				break;
			case CLASIFICACION:
				// The assigned classification's parent must be the passed department, so the
				// result is that department's classifications.
				clausu.getClasificacion().setCodigoClasificacionPadre(clasificacion.getId().getCodigoClasificacion());
				// BooleanUtils.isTrue treats null as false, so the empty BodegaDTO relation is
				// attached only for an explicit true.
				if(BooleanUtils.isTrue(relacionBodega)) {
					clausu.getClasificacion().setBodegaDTO(new BodegaDTO());
				}
				if(CollectionUtils.isNotEmpty(codigosClasificacionPorExcluir)) {
					clausu.getClasificacion().setCriteriaSearch(new CriteriaSearch());
					clausu.getClasificacion().getCriteriaSearch().addCriteriaSearchParameter(
							new CriteriaSearchParameter("id.codigoClasificacion", ComparatorTypeEnum.IN_COMPARATOR, true,
									new Object[] { codigosClasificacionPorExcluir }));
				}
				break;
			default:
				break;
			}
			
			// A fresh criteria object per call, so the distinct parameter of an earlier level is
			// not carried over.
			clausu.setCriteriaSearch(new CriteriaSearch());
			switch (estructuraComercial) {
			case DIVISION:
				clausu.getCriteriaSearch().addDistinctSearchParameter("clasificacion.clasificacionPadre.clasificacionPadre");
				clausu.setOrderByField(OrderBy.orderAsc("clasificacionclasificacionPadreclasificacionPadre.id.codigoClasificacion"));
				// An existing non-empty list is kept and no query runs. Call
				// limpiarClasificacionesEstructuraComercial first to force a reload.
				if(CollectionUtils.isEmpty(this.clasificaciones) ) {
					this.clasificaciones =(List<ClasificacionDTO>) SICFactory.getInstancia().administracion.getDataService().
							findDistinct(clausu, ClasificacionDTO.class);
				}

				break;
			case DEPARTAMENTO:

				clausu.getCriteriaSearch().addDistinctSearchParameter("clasificacion.clasificacionPadre");
				clausu.setOrderByField(OrderBy.orderAsc("clasificacionclasificacionPadre.id.codigoClasificacion"));
				// The distinct departments replace the children of the division passed in, not the
				// shared list.
				clasificacion.setClasificacionCol(SICFactory.getInstancia().administracion.getDataService().
						findDistinct(clausu, ClasificacionDTO.class));
				break;
			case CLASIFICACION:
				clausu.getCriteriaSearch().addDistinctSearchParameter("clasificacion");
				clausu.setOrderByField(OrderBy.orderAsc("clasificacion.id.codigoClasificacion"));
				// The distinct assigned classifications become the children of the department
				// passed in.
				clasificacion.setClasificacionCol(SICFactory.getInstancia().administracion.getDataService().
						findDistinct(clausu, ClasificacionDTO.class));

				break;
			default:
				break;
			}

	}

	
	/** 
	 * <b> Buscar datos de las clasificacions hijas tomando en cuenta el usuario logeado. </b>
	 * @param event argumento de entrada.
	 */	
	public void buscarClasificacionesUsuariosTree(ActionEvent event) {
		//Obtencion de la sesion
		SessionDataManagerBase sdm = (SessionDataManagerBase) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("sessionDataManagerBase");
		LOG.info("Se ha ingresado a la busqueda de clasificaciones en base a un usuario");
		// A null classification is accepted only because the DIVISION branches never read it.
		estructuraComercialPorUsuario(null,sdm,EstructuraComercial.DIVISION,null,null);
	}
	
	
	/**
	 * <b> Procedimiento para inicializar clasificaciones</b>
	 */
	public void limpiarClasificacionesEstructuraComercial(){
		// Setting the list to null makes the next DIVISION search run its query again.
		clasificaciones = null;
	}

	
	/** 
	 * <b> Buscar datos de las clasificacions tomando en cuenta la linea comercial del usuario logeado. </b>
	 * @param event argumento de entrada.
	 */	
	public void buscarClasificacionesUsuariosProveedorBodega(ActionEvent event){
		//Obtencion de la sesion
		SessionDataManagerBase sdm = (SessionDataManagerBase) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("sessionDataManagerBase");
		LOG.info("Se ha ingresado a la busqueda de clasificaciones en base a un usuario");
		// Same entry point as the user tree, but the divisions are restricted by commercial line
		// and by any supplier or warehouse set on this bean.
		estructuraComercialPorLineaComercial(null, sdm,EstructuraComercial.DIVISION,null,null);
		sdm = null;
	}

	/** 
	 * <b> Procedimiento para realizar la busqueda de las clasificaciones en base a la linea comercial.<b/>
	 * @param clasificacion
	 * @param sdm
	 * @param estructuraComercial
	 * @param relacionBodega
	 * @param codigosClasificacionPorExcluir
	 */
	public void estructuraComercialPorLineaComercial(ClasificacionDTO clasificacion , SessionDataManagerBase sdm ,EstructuraComercial estructuraComercial ,Boolean relacionBodega , List<String> codigosClasificacionPorExcluir ){

		LOG.info("Ingreso al metodo de busqueda de EC segun su linea comercial");
		// Three cases. With no cache and no line code, the user's own lines are looked up. With no
		// cache and a line code, that single code is used. With an existing cache, it is reused as
		// is.
		if(lClasificacionDTO == null  && codigoLineaComercial== null ){
			lClasificacionDTO =  obtenerLineaComercialClasificacion(sdm);
		} else if(lClasificacionDTO == null  && codigoLineaComercial!= null){
			// This local wraps the single code in a collection so both
			// branches feed the same "codigosLineaComercial" property read further down.
			Collection<Long> codigosLineaComercial = new ArrayList<Long>();
			codigosLineaComercial.add(this.codigoLineaComercial);
			 
			lClasificacionDTO = new LineaComercialClasificacionDTO();
			// Needs a non-null sdm even on this path, because the company is taken from the
			// session.
			lClasificacionDTO.getId().setCodigoCompania(sdm.getCompanyDto().getCompanyId());
			lClasificacionDTO.setEstado(SICConstantes.ESTADO_ACTIVO_NUMERICO);
			lClasificacionDTO.addDynamicProperty("codigosLineaComercial", codigosLineaComercial);
		}
		
		
		// The nested classification is rebuilt on every call, so level, supplier and warehouse
		// filters from an earlier call on the reused template do not leak into this one.
		lClasificacionDTO.setClasificacion(new ClasificacionDTO());
		// Inner joins here and on the parent levels drop line rows whose classification chain is
		// incomplete for the requested level.
		lClasificacionDTO.getClasificacion().setJoinType(JoinType.INNER);
		//Filtro de clasificacions segun el nivel de la estructura comercial
		switch (estructuraComercial) {
		case DIVISION:
			lClasificacionDTO.getClasificacion().setClasificacionPadre(new ClasificacionDTO());
			lClasificacionDTO.getClasificacion().getClasificacionPadre().setJoinType(JoinType.INNER);
			lClasificacionDTO.getClasificacion().getClasificacionPadre().setClasificacionPadre(new ClasificacionDTO());
			lClasificacionDTO.getClasificacion().getClasificacionPadre().getClasificacionPadre().setJoinType(JoinType.INNER);
			if(CollectionUtils.isNotEmpty(codigosClasificacionPorExcluir)) {
				lClasificacionDTO.getClasificacion().setCriteriaSearch(new CriteriaSearch());
				lClasificacionDTO.getClasificacion().getCriteriaSearch().addCriteriaSearchParameter(
						new CriteriaSearchParameter("id.codigoClasificacion", ComparatorTypeEnum.IN_COMPARATOR, true,
								new Object[] { codigosClasificacionPorExcluir }));
			}
			break;
		case DEPARTAMENTO:
			lClasificacionDTO.getClasificacion().setClasificacionPadre(new ClasificacionDTO());
			// Same rule as the per-user search: departments whose parent is the passed division.
			lClasificacionDTO.getClasificacion().getClasificacionPadre().setCodigoClasificacionPadre(clasificacion.getId().getCodigoClasificacion());
			lClasificacionDTO.getClasificacion().getClasificacionPadre().setJoinType(JoinType.INNER);
			if(CollectionUtils.isNotEmpty(codigosClasificacionPorExcluir)) {
				lClasificacionDTO.getClasificacion().setCriteriaSearch(new CriteriaSearch());
				lClasificacionDTO.getClasificacion().getCriteriaSearch().addCriteriaSearchParameter(
						new CriteriaSearchParameter("id.codigoClasificacion", ComparatorTypeEnum.IN_COMPARATOR, true,
								new Object[] { codigosClasificacionPorExcluir }));
			}
			break;
		case CLASIFICACION:
			// Classifications whose parent is the passed department. Unlike the per-user search,
			// no warehouse relation option exists here.
			lClasificacionDTO.getClasificacion().setCodigoClasificacionPadre(clasificacion.getId().getCodigoClasificacion());
			if(CollectionUtils.isNotEmpty(codigosClasificacionPorExcluir)) {
				lClasificacionDTO.getClasificacion().setCriteriaSearch(new CriteriaSearch());
				lClasificacionDTO.getClasificacion().getCriteriaSearch().addCriteriaSearchParameter(
						new CriteriaSearchParameter("id.codigoClasificacion", ComparatorTypeEnum.IN_COMPARATOR, true,
								new Object[] { codigosClasificacionPorExcluir }));
			}
			break;
		default:
			break;
		}
		
		
		 /* --- Filtro por proveedor y bodega --- */
		if(codigoProveedor != null){
			// Only classifications with an active link to this supplier match. The collection is
			// new each call, so only one supplier is ever in it.
			lClasificacionDTO.getClasificacion().setProveedorClasificacionCol(new ArrayList<>());
			ProveedorClasificacionDTO proveedorClasificacionDTO = new ProveedorClasificacionDTO();
			proveedorClasificacionDTO.setEstadoProveedorClasificacion(SICConstantes.ESTADO_ACTIVO_NUMERICO);
			proveedorClasificacionDTO.getId().setCodigoProveedor(codigoProveedor);
			lClasificacionDTO.getClasificacion().getProveedorClasificacionCol().add(proveedorClasificacionDTO);
		}
		if(codigoBodega != null){
			lClasificacionDTO.getClasificacion().setCodigoBodega(codigoBodega);
		}
		
		// Criteria are replaced on every call before the line filter and distinct parameter are
		// added back.
		lClasificacionDTO.setCriteriaSearch(new CriteriaSearch());
		
		if(lClasificacionDTO.getDynamicProperty("codigosLineaComercial") != null){
			Collection<Long> codigosLineaComercial = (Collection<Long> )lClasificacionDTO.getDynamicProperty("codigosLineaComercial") ;
			
			// An empty code collection adds no line filter, so the query is then limited only by
			// company, state and the classification filters.
			if(codigosLineaComercial!= null && !codigosLineaComercial.isEmpty()){
				lClasificacionDTO.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter(
						"codigoLineaComercial",ComparatorTypeEnum.IN_COMPARATOR,codigosLineaComercial.toArray(new Long[0])));
			}
		}
		
		switch (estructuraComercial) {
		case DIVISION:
			lClasificacionDTO.getCriteriaSearch().addDistinctSearchParameter("clasificacion.clasificacionPadre.clasificacionPadre");
			// As in the per-user search, an already populated list is kept and no query runs.
			if(CollectionUtils.isEmpty(this.clasificaciones) ) {
				Collection<ClasificacionDTO> lista = SICFactory.getInstancia().administracion.getDataService().
						findDistinct(lClasificacionDTO, ClasificacionDTO.class);
				
				// Results are sorted in memory by id.codigoClasificacion, not by the query.
				lista = ColeccionesUtil.sort(lista, 1, "id.codigoClasificacion");
				this.clasificaciones = (List<ClasificacionDTO>) lista;
			}
			
			break;
		case DEPARTAMENTO:
			lClasificacionDTO.getCriteriaSearch().addDistinctSearchParameter("clasificacion.clasificacionPadre");
			Collection<ClasificacionDTO> listaclasificaciones = SICFactory.getInstancia().administracion.getDataService().
					findDistinct(lClasificacionDTO, ClasificacionDTO.class);
			
			listaclasificaciones = ColeccionesUtil.sort(listaclasificaciones, 1, "id.codigoClasificacion");
			
			// The sorted departments replace the children of the division passed in.
			clasificacion.setClasificacionCol(listaclasificaciones);
			break;
		case CLASIFICACION:
			lClasificacionDTO.getCriteriaSearch().addDistinctSearchParameter("clasificacion");
			Collection<ClasificacionDTO> listaClasificacionDTOs= SICFactory.getInstancia().administracion.getDataService().
					findDistinct(lClasificacionDTO, ClasificacionDTO.class);
			
			listaClasificacionDTOs = ColeccionesUtil.sort(listaClasificacionDTOs, 1, "id.codigoClasificacion");
			
			// The sorted classifications replace the children of the department passed in.
			clasificacion.setClasificacionCol(listaClasificacionDTOs);

			break;
		default:
			break;
		}

	}

	/**
	 * Metodo para obtener la linea comercial asociada a un usuario logeado
	 * 
	 * @param sdm
	 * @return LineaComercialClasificacionDTO
	 */
	private LineaComercialClasificacionDTO obtenerLineaComercialClasificacion(SessionDataManagerBase sdm) {
		// Returns a template that has company, active state and the user's commercial-line codes,
		// but no classification filter yet; the caller adds that.
		LOG.info("Metodo para obtener la linea comercial de un funcionario");
		
		LineaComercialClasificacionDTO lClasificacionDTO = new LineaComercialClasificacionDTO();
		Collection<Long> codigosLineaComercial = new ArrayList<Long>();
		// Template query over line-employee links for the session company.
		LineaComercialFuncionarioDTO lineaComercialFuncionarioDTO = new LineaComercialFuncionarioDTO();
		lineaComercialFuncionarioDTO.getId().setCodigoCompania(sdm.getCompanyDto().getCompanyId());
		UserDto userDto  = new UserDto();
		userDto.setUserId(sdm.getUserDto().getUserId());
		LineaComercialDTO lineaComercialDTO = new LineaComercialDTO();
		lineaComercialDTO.setEstado(SICConstantes.ESTADO_ACTIVO_NUMERICO);
		lineaComercialDTO.getId().setCodigoCompania(sdm.getCompanyDto().getCompanyId());
		// Links, employees and commercial lines must all be active. The inner joins keep only
		// links whose employee has the session user id and whose line belongs to the same company.
		lineaComercialFuncionarioDTO.setEstado(SICConstantes.ESTADO_ACTIVO_NUMERICO);
		lineaComercialFuncionarioDTO.setFuncionario(new FuncionarioDTO());
		lineaComercialFuncionarioDTO.getFuncionario().setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
		lineaComercialFuncionarioDTO.getFuncionario().setUsuarioDTO(userDto);
		lineaComercialFuncionarioDTO.getFuncionario().getUsuarioDTO().setJoinType(JoinType.INNER);
		lineaComercialFuncionarioDTO.getFuncionario().setJoinType(JoinType.INNER);
		lineaComercialFuncionarioDTO.setLineaComercial(lineaComercialDTO);
		lineaComercialFuncionarioDTO.getLineaComercial().setJoinType(JoinType.INNER);
		lineaComercialFuncionarioDTO.setCriteriaSearch(new CriteriaSearch());
		// Only the distinct line codes are returned, so a user linked to the same line twice still
		// yields one code.
		lineaComercialFuncionarioDTO.getCriteriaSearch().addDistinctSearchParameter("codigoLineaComercial");
		codigosLineaComercial=   SICFactory.getInstancia().administracion.getDataService()
		.findDistinct(lineaComercialFuncionarioDTO);
		
		lClasificacionDTO.getId().setCodigoCompania(sdm.getCompanyDto().getCompanyId());
		// Codes travel as a dynamic property so the caller can turn them into an IN filter on
		// codigoLineaComercial.
		lClasificacionDTO.addDynamicProperty("codigosLineaComercial", codigosLineaComercial);
		lClasificacionDTO.setEstado(SICConstantes.ESTADO_ACTIVO_NUMERICO);
		
		
		return lClasificacionDTO;
	}

	/**
	 * @return El campo clasificacions
	 */
	public final List<ClasificacionDTO> getClasificaciones() {
		return clasificaciones;
	}

	/**
	 * @return El campo clasificacionPorUsuario
	 */
	public final Boolean getClasificacionPorUsuario() {
		// Reflects only what inicializar found. It stays false until inicializar runs with a user
		// and a company.
		return clasificacionPorUsuario;
	}


	/**
	 * @return esCodigoBodega
	 */
	public String getCodigoBodega() {
		// The warehouse code is read by the commercial-line search when building the
		// classification filter.
		return codigoBodega;
	}

	/**
	 * @param codigoBodega es el nuevo valor para esCodigoBodega
	 */
	public void setCodigoBodega(String codigoBodega) {
		// Takes effect on the next commercial-line search, because the nested classification is
		// rebuilt on every call.
		this.codigoBodega = codigoBodega;
	}


	/**
	 * @return esCodigoCompania
	 */
	public Integer getCodigoCompania() {
		// Only these accessors read or write this field in this class. The searches take the
		// company from the session instead.
		return codigoCompania;
	}

	/**
	 * @param codigoCompania es el nuevo valor para esCodigoCompania
	 */
	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}
}
