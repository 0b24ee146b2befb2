/*
 * Backs a JSF picker over a tree of divisions, departments and classifications held in the
 * inherited clasificaciones list. The constructors fix a search mode: commercial line, per user,
 * supplier and warehouse, or plain. mostrarTree and busquedaDemandaEstructuraComecial use that
 * mode to choose the inherited loader for the top level and for a node's children.
 * buscarFiltroClasificacion narrows the view to one typed code, checks in the restricted modes
 * that the node can be reached, and rebuilds its ancestors with armarArbol.
 * agregarClasificacionesObj turns the checked request parameters into a pruned copy of the loaded
 * tree.
 */
package ec.com.smx.corpv2.web.util.common.jsf.clasificacion;

import ec.com.smx.corpv2.web.util.common.jsf.ConsultaUtil;
import ec.com.smx.framework.jsf.commons.session.datamanager.SessionDataManagerBase;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.sic.cliente.common.Logeable;
import ec.com.smx.sic.cliente.common.SICConstantes;
import ec.com.smx.sic.cliente.common.factory.SICFactory;
import ec.com.smx.sic.cliente.exception.SICException;
import ec.com.smx.sic.cliente.mdl.dto.ClasificacionDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import org.apache.commons.beanutils.BeanPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public class EstructuraComercialDTController extends EstructuraComercialBase{
	
	/**
	 * Node last chosen through actualizarClasificacion or the setter; nothing else in this class
	 * reads it.
	 */
	private ClasificacionDTO estructuraSeleccionada;
	/**
	 * Code typed into the filter; empty means show the whole tree. mostrarTree resets it to empty,
	 * so after a filtered search the field no longer holds the searched code.
	 */
	private String codigoClasificacion = "";	
	/**
	 * Raw codes from the last agregarClasificaciones call, kept as the request lookup returned
	 * them, which may be null.
	 */
	private Collection<String> clasificacionesSel;

	/**
	 * Creates an empty list and loads nothing. mostrarTree unboxes clasificacionPorUsuario unless
	 * tieneLineaComercial is true, so that flag needs a value before the tree is shown.
	 */
	public EstructuraComercialDTController(){
		this.clasificaciones = new ArrayList<ClasificacionDTO>();																							
		this.codigoClasificacion = "";
	}

	/**
	 * Loads initial data through the inherited inicializar only when commercial-line mode is off,
	 * with null counting as off; in commercial-line mode the data comes later from mostrarTree.
	 */
	public EstructuraComercialDTController(String idUsuario,Integer codigoCompania,Boolean tieneLineaComercial){
		this.clasificaciones = new ArrayList<ClasificacionDTO>();																							
		this.tieneLineaComercial = tieneLineaComercial;
		this.codigoClasificacion = "";
		if(this.tieneLineaComercial == null || !this.tieneLineaComercial){
			inicializar(idUsuario, codigoCompania);
		}
	}

	/**
	 * Supplier and warehouse mode: both flags are forced false, so mostrarTree takes the supplier
	 * branch when codigoProveedor is non-null and the plain search otherwise. inicializar is not
	 * called and clasificaciones is not created here.
	 */
	public EstructuraComercialDTController(Integer codigoCompania,String codigoBodega,String codigoProveedor){
		this.codigoProveedor = codigoProveedor;
		this.codigoBodega = codigoBodega;
		this.tieneLineaComercial = Boolean.FALSE;
		this.clasificacionPorUsuario = Boolean.FALSE;
		this.codigoCompania = codigoCompania;
	}

	/**
	 * Same as the five-argument form plus the commercial line code, which is set before
	 * inicializar is called.
	 */
	public EstructuraComercialDTController(String idUsuario,String codigoProveedor,String codigoBodega, Integer codigoCompania, Boolean tieneLineaComercial,Long codigoLineaComercial){
		inicializarVariables(codigoProveedor,codigoBodega,tieneLineaComercial);
		this.codigoLineaComercial = codigoLineaComercial;
		if(this.tieneLineaComercial == null || !this.tieneLineaComercial)
		{
			inicializar(idUsuario, codigoCompania);
		}
	}

	public EstructuraComercialDTController(String idUsuario,String codigoProveedor,String codigoBodega, Integer codigoCompania, Boolean tieneLineaComercial){
		inicializarVariables(codigoProveedor,codigoBodega,tieneLineaComercial);
		if(this.tieneLineaComercial == null || !this.tieneLineaComercial){
			inicializar(idUsuario, codigoCompania);
		}
	}

	/**
	 * Shared setup for the two user constructors, giving each such instance an empty, non-null
	 * list and an empty filter code before any loading.
	 */
	private void inicializarVariables(String codigoProveedor,String codigoBodega, Boolean tieneLineaComercial){
		this.clasificaciones = new ArrayList<ClasificacionDTO>();
		this.codigoProveedor = codigoProveedor;
		this.codigoBodega = codigoBodega;
		this.tieneLineaComercial = tieneLineaComercial;
		this.codigoClasificacion = "";
	}

	/**
	 * Reloads the top level for the current mode. The order of the checks lets commercial-line
	 * mode win over per-user mode, and the supplier branch runs only when neither flag is set.
	 * Clearing codigoClasificacion first drops any filter text. buscarFiltroClasificacion calls
	 * this with a null event.
	 */
	public void mostrarTree(ActionEvent event) {
        codigoClasificacion = "";
        if (BooleanUtils.isTrue(tieneLineaComercial)) {
            buscarClasificacionesUsuariosProveedorBodega(event);
        } else if (clasificacionPorUsuario) {
            buscarClasificacionesUsuariosTree(event);
        } else if (codigoProveedor != null) {
	        buscarClasificacionPorBodegaProveedor(codigoCompania, codigoProveedor, codigoBodega, 1, null, null);
	    } else {
            buscarClasificacion(event);
        }
	}

	/**
	 * Expands the node bound to the component's "item" attribute.
	 */
	public void buscarDemanda(ActionEvent event){
		ClasificacionDTO clasificacion = (ClasificacionDTO) event.getComponent().getAttributes().get("item");
	    busquedaDemandaEstructuraComecial(clasificacion);
	}

	@Override
	public void busquedaDemandaEstructuraComecial(ClasificacionDTO clasificacionDTO) {
		// The session data manager is looked up by its session-map key and passed to the
		// mode-specific loaders.
		SessionDataManagerBase sdm = (SessionDataManagerBase) FacesContext.getCurrentInstance()
    			.getExternalContext().getSessionMap().get("sessionDataManagerBase");
		// A division's children are requested at the DEPARTAMENTO level and any other node's
		// children at the CLASIFICACION level. The plain mode ignores the level and uses
		// buscarClasificacionesHijas in both cases.
		if(StringUtils.equals(clasificacionDTO.getCodigoTipoClasificacion(),SICConstantes.TIPCLA_DIVISION)){
			if(BooleanUtils.isTrue(tieneLineaComercial)){
				estructuraComercialPorLineaComercial(clasificacionDTO, sdm, EstructuraComercial.DEPARTAMENTO,null,null);
				sdm = null;
			}else if(clasificacionPorUsuario){
				estructuraComercialPorUsuario(clasificacionDTO, sdm, EstructuraComercial.DEPARTAMENTO,null,null);
			}else{
				buscarClasificacionesHijas(clasificacionDTO);
			}			
		}else{
			if(BooleanUtils.isTrue(tieneLineaComercial)){
				estructuraComercialPorLineaComercial(clasificacionDTO, sdm, EstructuraComercial.CLASIFICACION,null,null);
				sdm = null;
			}else if(clasificacionPorUsuario){
				estructuraComercialPorUsuario(clasificacionDTO, sdm, EstructuraComercial.CLASIFICACION,null,null);
			}else{
				buscarClasificacionesHijas(clasificacionDTO);
			}
		}
	}

	/**
	 * Records the row bound to the "clasif" attribute as the current selection without loading
	 * anything.
	 */
	public void actualizarClasificacion(ActionEvent event){
		ClasificacionDTO clasificacionDTO = (ClasificacionDTO) event.getComponent().getAttributes().get("clasif");
		this.estructuraSeleccionada = clasificacionDTO;
	}
	
	public void buscarFiltroClasificacion(ActionEvent event){
		buscarFiltroClasificacion();
	}
	
	/**
	 * An empty code rebuilds the full top level. Otherwise the code is looked up as an active
	 * record of the session company, and the top level is reloaded, because the reachability check
	 * searches clasificaciones for the node's division. A node that survives is wrapped by
	 * armarArbol in its ancestor chain and becomes the list's only entry.
	 */
	public void buscarFiltroClasificacion() throws SICException {
		try {
			SessionDataManagerBase sdm = (SessionDataManagerBase) FacesContext.getCurrentInstance()
					.getExternalContext().getSessionMap().get("sessionDataManagerBase");

			Logeable.LOG_SICV2.info("Ingreso a buscar clasificaciones");

			if (StringUtils.isEmpty(this.codigoClasificacion)) {
				Logeable.LOG_SICV2.info("Ingreso a buscar todo");
				this.clasificaciones = new ArrayList<ClasificacionDTO>();
				this.mostrarTree(null);
			} else {
				Logeable.LOG_SICV2.info("Ingreso a buscar clasificacion");
				ClasificacionDTO clasificacionDTO = new ClasificacionDTO();
				clasificacionDTO.getId().setCodigoClasificacion(this.codigoClasificacion);
				clasificacionDTO.setEstadoClasificacion(SICConstantes.ESTADO_ACTIVO_NUMERICO);
				// The company comes from the session rather than from codigoCompania, so the
				// lookup uses the session's company even when the two differ.
				clasificacionDTO.getId().setCodigoCompania(sdm.getCompanyDto().getCompanyId());
				clasificacionDTO = SICFactory.getInstancia().administracion.getDataService()
						.findUnique(clasificacionDTO);

				this.clasificaciones = new ArrayList<ClasificacionDTO>();
				// Besides refilling clasificaciones, this clears codigoClasificacion, which was
				// read above.
				this.mostrarTree(null);
				// Only the commercial-line and per-user modes check reachability; in the supplier
				// and plain modes any active code that is found is shown.
				if ((BooleanUtils.isTrue(tieneLineaComercial) && clasificacionDTO != null) || 
					(clasificacionPorUsuario && clasificacionDTO != null)) {
					clasificacionDTO = validacionBusquedaFiltroClasificacion(clasificacionDTO, sdm.getCompanyDto().getCompanyId());
				}

				if (clasificacionDTO != null) {
					clasificacionDTO = this.armarArbol(clasificacionDTO);
					this.clasificaciones = new ArrayList<ClasificacionDTO>();
					this.clasificaciones.add(clasificacionDTO);
				} else {
					// Reached both when the code does not exist and when the reachability check
					// returned null.
					MessagesController.addInfo(null, "La clasificaci\u00f3n ingresada no existe o no tiene permisos para verla.");
				}
			}
		} catch (SICException e) {
			Logeable.LOG_SICV2.error("Error al buscarFiltroClasificacion", e);
			// The failure is logged first and then rethrown wrapped in a new SICException.
			throw new SICException(e);
		}
	}

	/**
	 * Because the code is emptied first, buscarFiltroClasificacion takes its reload-all branch.
	 */
	public void limpiarValores(){
		this.codigoClasificacion = StringUtils.EMPTY;
		this.clasificaciones = new ArrayList<ClasificacionDTO>();
		buscarFiltroClasificacion();
	}
	
	/**
	 * Returns the node if its ancestor path can be reached in the current view, otherwise null. A
	 * division is checked against the loaded top level. For deeper nodes, the division (and for a
	 * classification also the department) is fetched and expanded through
	 * busquedaDemandaEstructuraComecial, and then each child list is searched for the next code
	 * down.
	 */
	private ClasificacionDTO validacionBusquedaFiltroClasificacion(ClasificacionDTO clasificacionDTO, Integer codCompania) {
		ClasificacionDTO clasificacionIn = clasificacionDTO;
		if (clasificacionIn.getCodigoTipoClasificacion().equals(SICConstantes.TIPCLA_DIVISION)) {
			final String codCla = clasificacionIn.getId().getCodigoClasificacion();
			if (!CollectionUtils.exists(this.clasificaciones, new Predicate() {
				@Override
				public boolean evaluate(Object object) {
					ClasificacionDTO cla = (ClasificacionDTO) object;
					return cla.getId().getCodigoClasificacion().equals(codCla);
				}
			})) {
				clasificacionIn = null;
			}
		} else if (clasificacionIn.getCodigoTipoClasificacion().equals(	SICConstantes.TIPCLA_DEPARTAMENTO)) {
			final String codClaDiv = clasificacionIn.getCodigoClasificacionPadre();
			if (!CollectionUtils.exists(this.clasificaciones, new Predicate() {
				@Override
				public boolean evaluate(Object object) {
					ClasificacionDTO cla = (ClasificacionDTO) object;
					return cla.getId().getCodigoClasificacion().equals(codClaDiv);
				}
			})) {
				clasificacionIn = null;
			} else {
				ClasificacionDTO division = new ClasificacionDTO();
				division.getId().setCodigoClasificacion(clasificacionIn.getCodigoClasificacionPadre());
				division.getId().setCodigoCompania(codCompania);
				division.setEstadoClasificacion(SICConstantes.ESTADO_ACTIVO_NUMERICO);
				division = SICFactory.getInstancia().administracion.getDataService().findUnique(division);
				busquedaDemandaEstructuraComecial(division);
				final String codClaDep = clasificacionIn.getId().getCodigoClasificacion();
				if (!CollectionUtils.exists(division.getClasificacionCol(), new Predicate() {
					@Override
					public boolean evaluate(Object object) {
						ClasificacionDTO cla = (ClasificacionDTO) object;
						return cla.getId().getCodigoClasificacion().equals(codClaDep);
					}
				})) {
					clasificacionIn = null;
				}
			}
		} else {
			ClasificacionDTO departamento = new ClasificacionDTO();
			departamento.getId().setCodigoClasificacion(clasificacionIn.getCodigoClasificacionPadre());
			departamento.getId().setCodigoCompania(codCompania);
			departamento.setEstadoClasificacion(SICConstantes.ESTADO_ACTIVO_NUMERICO);
			departamento = SICFactory.getInstancia().administracion.getDataService().findUnique(departamento);

			// If the department is not found, codClaDiv is null. No loaded code equals null, so
			// the check below fails and null is returned before departamento is used again.
			final String codClaDiv = departamento == null ? null : departamento.getCodigoClasificacionPadre();
			if (!CollectionUtils.exists(this.clasificaciones, new Predicate() {
				@Override
				public boolean evaluate(Object object) {
					ClasificacionDTO cla = (ClasificacionDTO) object;
					return cla.getId().getCodigoClasificacion().equals(codClaDiv);
				}
			})) {
				clasificacionIn = null;
			} else {
				ClasificacionDTO division = new ClasificacionDTO();
				division.getId().setCodigoClasificacion(departamento.getCodigoClasificacionPadre());
				division.getId().setCodigoCompania(codCompania);
				division.setEstadoClasificacion(SICConstantes.ESTADO_ACTIVO_NUMERICO);
				division = SICFactory.getInstancia().administracion.getDataService().findUnique(division);
				
				busquedaDemandaEstructuraComecial(division);
				// A classification's parent code is its department's code, so this checks that the
				// department sits under the expanded division.
				final String codClaDep = clasificacionIn.getCodigoClasificacionPadre();
				if (!CollectionUtils.exists(division.getClasificacionCol(), new Predicate() {
					@Override
					public boolean evaluate(Object object) {
						ClasificacionDTO cla = (ClasificacionDTO) object;
						return cla.getId().getCodigoClasificacion().equals(codClaDep);
					}
				})) {
					clasificacionIn = null;
				} else {
					// The department is expanded only after its division check passes, so its
					// clasificacionCol can be searched for the classification itself.
					busquedaDemandaEstructuraComecial(departamento);
					final String codCla = clasificacionIn.getId().getCodigoClasificacion();
					if (!CollectionUtils.exists(departamento.getClasificacionCol(), new Predicate() {
						@Override
						public boolean evaluate(Object object) {
							ClasificacionDTO cla = (ClasificacionDTO) object;
							return cla.getId().getCodigoClasificacion().equals(codCla);
						}
					})) {
						clasificacionIn = null;
					}
				}
			}
		}

		return clasificacionIn;
	}
	
	/**
	 * Wraps a filtered node in its ancestors so the tree can show it from the top. For a
	 * classification, a division-department-classification example is sent to findUnique; for a
	 * department, a division-department example is sent. The returned division's clasificacionDTOs
	 * are copied into clasificacionCol, and nodes start collapsed. Any other node is returned as
	 * given.
	 */
	public ClasificacionDTO armarArbol(ClasificacionDTO clasificacionDTO) {
		ClasificacionDTO clasificacionIn = clasificacionDTO;
		Logeable.LOG_SICV2.info("Clasificacion:{} tipo: {}", clasificacionIn.getId().getCodigoClasificacion(), clasificacionIn.getCodigoTipoClasificacion());
		
		if (clasificacionIn.getCodigoTipoClasificacion().equals(SICConstantes.TIPCLA_CLASIFICACION)) {
			ClasificacionDTO clasificacion = new ClasificacionDTO();
			clasificacion.getId().setCodigoClasificacion(clasificacionIn.getId().getCodigoClasificacion());
			clasificacion.getId().setCodigoCompania(clasificacionIn.getId().getCodigoCompania());
			ClasificacionDTO departamento = new ClasificacionDTO();			
		    departamento.setClasificacionDTOs(new ArrayList<ClasificacionDTO>());
		    departamento.getClasificacionDTOs().add(clasificacion);
			ClasificacionDTO division = new ClasificacionDTO();
			division.setClasificacionDTOs(new ArrayList<ClasificacionDTO>());
			division.getClasificacionDTOs().add(departamento);
			division = SICFactory.getInstancia().administracion.getDataService().findUnique(division);

			//SETEAR COLECCION CON HIJOS
			division.setClasificacionCol(division.getClasificacionDTOs());
			division.setDesplegar(false);
			// Only the classification case sets clasificacionCol on departments, which lets
			// agregarClasificacionesObj reach the classification through its department.
			for(ClasificacionDTO dep : division.getClasificacionDTOs()){
				dep.setClasificacionCol(dep.getClasificacionDTOs());
				dep.setDesplegar(false);
			}
			clasificacionIn = division;
		} else if (clasificacionIn.getCodigoTipoClasificacion().equals(SICConstantes.TIPCLA_DEPARTAMENTO)) {
			ClasificacionDTO departamento = new ClasificacionDTO();
			departamento.getId().setCodigoClasificacion(clasificacionIn.getId().getCodigoClasificacion());
			departamento.getId().setCodigoCompania(clasificacionIn.getId().getCodigoCompania());
			ClasificacionDTO division = new ClasificacionDTO();
			division.setClasificacionDTOs(new ArrayList<ClasificacionDTO>());
			division.getClasificacionDTOs().add(departamento);
			division = SICFactory.getInstancia().administracion.getDataService().findUnique(division);
			//SETEAR COLECCION CON HIJOS
			division.setClasificacionCol(division.getClasificacionDTOs());
			division.setDesplegar(false);
			clasificacionIn = division;
		}
		
		return clasificacionIn;
	}
	
	/**
	 * Collects the checked boxes: each request parameter whose name starts with "dtArt-check-"
	 * adds its values. The HashSet drops duplicate codes. When the lookup returns null, an error
	 * message is queued and an empty set is returned; the result is never null.
	 */
	public HashSet<String> agregarClasificaciones(){
		Logeable.LOG_SICV2.info("Ingreso al metodo que me permite anadir clasificaciones para componente de busqueda de clasificacion ");
		//Obtener parametros del onclick
		clasificacionesSel = ConsultaUtil.getRequestParameterValuesByPrefix("dtArt-check-");
		HashSet<String> hsCodigosClasificaciones = new HashSet<String>();
		if(clasificacionesSel != null){
			Logeable.LOG_SICV2.info("Parametros: "+clasificacionesSel.toString());
			for(String clasificacion : clasificacionesSel) {
				hsCodigosClasificaciones.add(clasificacion);
			}
		}else{
			MessagesController.addError(null, "Debe seleccionar al menos una clasificación");
		}	
		return hsCodigosClasificaciones;
	}
	
	/**
	 * Builds a pruned copy of the loaded tree holding only the checked nodes. codClaSelCol is the
	 * mutable set from agregarClasificaciones, and codes are removed as they are placed. Example:
	 * checked {D1, DEP1, C1}, with C1 under DEP1 under D1, gives a D1 copy holding a DEP1 copy
	 * holding C1. D1 and DEP1 are used up by the removals, so they are not added again as bare
	 * nodes.
	 */
	public Collection<ClasificacionDTO> agregarClasificacionesObj(){
		Collection<ClasificacionDTO> divisionesSeleccionadas = new ArrayList<ClasificacionDTO>();
		Collection<String> codClaSelCol = agregarClasificaciones();
		Collection<String> codClaAgregadas = new ArrayList<String>();
		
		if(CollectionUtils.isNotEmpty(codClaSelCol)) {
			codClaAgregadas = new ArrayList<String>();

			// Below, only divisions and departments whose clasificacionCol is filled, for example
			// by armarArbol, are searched. In a division without children only the division's own
			// code can match.
			for (final ClasificacionDTO division : this.clasificaciones) {
				if(CollectionUtils.isNotEmpty(division.getClasificacionCol())){
					Collection<ClasificacionDTO> departamentosEncontrados = new ArrayList<ClasificacionDTO>();
					for (final ClasificacionDTO departamento : division.getClasificacionCol()) {
						if(CollectionUtils.isNotEmpty(departamento.getClasificacionCol())){
							if(CollectionUtils.isNotEmpty(codClaSelCol)) {
								for(final String codCla : codClaSelCol){
									// BeanPredicate reads the nested property
									// id.codigoClasificacion of each child, so the match is by
									// code only.
									ClasificacionDTO claEncontarda = (ClasificacionDTO)CollectionUtils.find(departamento.getClasificacionCol(), new BeanPredicate("id.codigoClasificacion", PredicateUtils.equalPredicate(codCla)));
									if (claEncontarda != null) {
										if(CollectionUtils.isNotEmpty(departamentosEncontrados)){
											ClasificacionDTO dep = (ClasificacionDTO)CollectionUtils.find(departamentosEncontrados, new BeanPredicate("id.codigoClasificacion", PredicateUtils.equalPredicate(claEncontarda.getCodigoClasificacionPadre())));
											if(dep != null){
												// Found classifications are added as the original
												// instances, while departments and divisions are new
												// DTOs carrying only id, description and type.
												dep.getClasificacionCol().add(claEncontarda);
											}else{
												ClasificacionDTO depSel = new ClasificacionDTO();
												depSel.getId().setCodigoClasificacion(departamento.getId().getCodigoClasificacion());
												depSel.getId().setCodigoCompania(departamento.getId().getCodigoCompania());
												depSel.setDescripcionClasificacion(departamento.getDescripcionClasificacion());
												depSel.setCodigoTipoClasificacion(departamento.getCodigoTipoClasificacion());
												depSel.setClasificacionCol(new ArrayList<ClasificacionDTO>());
												depSel.getClasificacionCol().add(claEncontarda);
												depSel.setNpDesplegar(false);
												
												departamentosEncontrados.add(depSel);
											}
										}else{
											ClasificacionDTO depSel = new ClasificacionDTO();
											depSel.getId().setCodigoClasificacion(departamento.getId().getCodigoClasificacion());
											depSel.getId().setCodigoCompania(departamento.getId().getCodigoCompania());
											depSel.setDescripcionClasificacion(departamento.getDescripcionClasificacion());
											depSel.setCodigoTipoClasificacion(departamento.getCodigoTipoClasificacion());
											depSel.setClasificacionCol(new ArrayList<ClasificacionDTO>());
											depSel.getClasificacionCol().add(claEncontarda);
											depSel.setNpDesplegar(false);
											
											departamentosEncontrados.add(depSel);
										}
										// Both the department code and the classification code are
										// recorded as used.
										codClaAgregadas.add(departamento.getId().getCodigoClasificacion());
										codClaAgregadas.add(codCla);
									}
								}
							}
							// Removal waits until the loop over codClaSelCol ends, since changing
							// a HashSet while iterating over it throws
							// ConcurrentModificationException. Dropping the department code means
							// a department checked together with some of its classifications
							// appears once, holding only those.
							if(CollectionUtils.isNotEmpty(codClaAgregadas)) {
								codClaSelCol.removeAll(codClaAgregadas);
							}
						}

						// A department checked without any of its classifications becomes a copy
						// with no child collection.
						if(codClaSelCol.contains(departamento.getId().getCodigoClasificacion()) && 
								!CollectionUtils.exists(departamentosEncontrados, new BeanPredicate("id.codigoClasificacion", PredicateUtils.equalPredicate(departamento.getId().getCodigoClasificacion())))){
							ClasificacionDTO depSel = new ClasificacionDTO();
							depSel.getId().setCodigoClasificacion(departamento.getId().getCodigoClasificacion());
							depSel.getId().setCodigoCompania(departamento.getId().getCodigoCompania());
							depSel.setDescripcionClasificacion(departamento.getDescripcionClasificacion());
							depSel.setCodigoTipoClasificacion(departamento.getCodigoTipoClasificacion());
							depSel.setNpDesplegar(false);
							
							departamentosEncontrados.add(depSel);
							codClaSelCol.remove(departamento.getId().getCodigoClasificacion());
						}
					}
					// Departments found in this division are merged into an existing copy of the
					// division if there is one, otherwise into a new copy.
					if(CollectionUtils.isNotEmpty(departamentosEncontrados)) {
						if(CollectionUtils.isNotEmpty(divisionesSeleccionadas)){
							ClasificacionDTO div = (ClasificacionDTO)CollectionUtils.find(divisionesSeleccionadas, new BeanPredicate("id.codigoClasificacion", PredicateUtils.equalPredicate(division.getId().getCodigoClasificacion())));
							if(div != null){
								div.getClasificacionCol().addAll(departamentosEncontrados);
							}else{
								ClasificacionDTO divSel = new ClasificacionDTO();
								divSel.getId().setCodigoClasificacion(division.getId().getCodigoClasificacion());
								divSel.getId().setCodigoCompania(division.getId().getCodigoCompania());
								divSel.setDescripcionClasificacion(division.getDescripcionClasificacion());
								divSel.setCodigoTipoClasificacion(division.getCodigoTipoClasificacion());
								divSel.setClasificacionCol(new ArrayList<ClasificacionDTO>());
								divSel.getClasificacionCol().addAll(departamentosEncontrados);
								divSel.setNpDesplegar(false);

								divisionesSeleccionadas.add(divSel);
							}
						}else{
							ClasificacionDTO divSel = new ClasificacionDTO();
							divSel.getId().setCodigoClasificacion(division.getId().getCodigoClasificacion());
							divSel.getId().setCodigoCompania(division.getId().getCodigoCompania());
							divSel.setDescripcionClasificacion(division.getDescripcionClasificacion());
							divSel.setCodigoTipoClasificacion(division.getCodigoTipoClasificacion());
							divSel.setClasificacionCol(new ArrayList<ClasificacionDTO>());
							divSel.getClasificacionCol().addAll(departamentosEncontrados);
							divSel.setNpDesplegar(false);

							divisionesSeleccionadas.add(divSel);
						}

						// Removing the division code keeps the bare-division branch below from
						// adding it a second time.
						codClaSelCol.remove(division.getId().getCodigoClasificacion());
					}
				}			

				// A division checked with nothing under it selected becomes a childless copy.
				if(codClaSelCol.contains(division.getId().getCodigoClasificacion()) && 
						!CollectionUtils.exists(divisionesSeleccionadas, new BeanPredicate("id.codigoClasificacion", PredicateUtils.equalPredicate(division.getId().getCodigoClasificacion())))){
					ClasificacionDTO divSel = new ClasificacionDTO();
					divSel.getId().setCodigoClasificacion(division.getId().getCodigoClasificacion());
					divSel.getId().setCodigoCompania(division.getId().getCodigoCompania());
					divSel.setDescripcionClasificacion(division.getDescripcionClasificacion());
					divSel.setCodigoTipoClasificacion(division.getCodigoTipoClasificacion());
					divSel.setNpDesplegar(false);

					divisionesSeleccionadas.add(divSel);

					codClaSelCol.remove(division.getId().getCodigoClasificacion());
				}
			}
		}
		
		// Codes that match nothing loaded stay in codClaSelCol and are left out of the result.
		return divisionesSeleccionadas;
	}

	/**
	 * @return the estructuraSeleccionada
	 */
	public ClasificacionDTO getEstructuraSeleccionada() {
		return estructuraSeleccionada;
	}

	/**
	 * @param estructuraSeleccionada the estructuraSeleccionada to set
	 */
	public void setEstructuraSeleccionada(ClasificacionDTO estructuraSeleccionada) {
		this.estructuraSeleccionada = estructuraSeleccionada;
	}

	/**
	 * @return the codigoClasificacion
	 */
	public String getCodigoClasificacion() {
		// Bound to the filter input; buscarFiltroClasificacion reads it, and mostrarTree clears
		// it.
		return codigoClasificacion;
	}

	/**
	 * @param codigoClasificacion the codigoClasificacion to set
	 */
	public void setCodigoClasificacion(String codigoClasificacion) {
		this.codigoClasificacion = codigoClasificacion;
	}

	/**
	 * @return the clasificacionesSel
	 */
	public Collection<String> getClasificacionesSel() {
		return clasificacionesSel;
	}

	/**
	 * @param clasificacionesSel the clasificacionesSel to set
	 */
	public void setClasificacionesSel(Collection<String> clasificacionesSel) {
		this.clasificacionesSel = clasificacionesSel;
	}
}
