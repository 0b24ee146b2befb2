/*
 * Backs the signed-in user's own profile page, which shows and edits the user record, changes the
 * password, and fills each tab's data only when that tab is selected. initialize must run first:
 * it puts the session user into the data manager's UserVO and builds funcionarioID from the
 * company and, when the user's employee record is found, its employee code. Later tab queries use
 * funcionarioID as their restriction. Editing follows a snapshot, update and restore cycle. The
 * classification tree is built through reflection on classes loaded by name, so the page still
 * works without them; results go to the data manager or into the clicked node.
 */
package ec.com.smx.corpv2.jsf.commons.beans.controller;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.jsf.commons.beans.datamanager.AdminPerfilDataManager;
import ec.com.smx.corpv2.persistencia.restricciones.AreaTrabajoRestriction;
import ec.com.smx.corpv2.persistencia.restricciones.DivisionGeoPoliticaRestriction;
import ec.com.smx.corpv2.persistencia.restricciones.EstablecimientoRestriction;
import ec.com.smx.corpv2.vo.AreaTrabajoVO;
import ec.com.smx.corpv2.vo.DivisionGeoPoliticaVO;
import ec.com.smx.corpv2.vo.EstablecimientoVO;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.corpv2.web.util.bodegas.EstructuraBodega;
import ec.com.smx.corpv2.web.util.common.jsf.clasificacion.EstructuraComercialDTController;
import ec.com.smx.corpv2.web.util.common.jsf.funcionario.DetallePerfiles;
import ec.com.smx.corpv2.web.util.common.jsf.lineacomercial.LineaComercialController;
import ec.com.smx.framework.common.logging.LogFramework;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.framework.jsf.commons.beans.ModalPanel;
import ec.com.smx.framework.jsf.commons.beans.controller.CommonController;
import ec.com.smx.framework.jsf.commons.beans.datamanager.CommonDataManager;
import ec.com.smx.framework.jsf.commons.util.ApplicationResources;
import ec.com.smx.framework.jsf.commons.util.Logeable;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.frameworkv2.common.factory.FrameworkFactory;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.frameworkv2.vo.UserVO;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.AjaxBehaviorEvent;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.richfaces.component.UITab;
import org.richfaces.component.UITabPanel;
import org.richfaces.event.ItemChangeEvent;

/**
 * State is split between this controller's own fields (employee, query VOs, result collections)
 * and AdminPerfilDataManager, which holds the UserVO, paging and tree data; getDataManager hands
 * that manager to CommonController.
 */
public class AdminPerfilController extends CommonController implements Serializable {

	/**
	 * Set through its setter before any action runs; every method dereferences it without a null
	 * check.
	 */
	private AdminPerfilDataManager adminPerfilDataManager;
	/**
	 * Created on the first call to mostrarModalCambioContrasenia and reused after that.
	 */
	private UserVO newUserVO;
	/**
	 * Starts as an empty VO and is replaced in initialize only when an employee record matches the
	 * session user.
	 */
	private FuncionarioVO funcionarioVO = new FuncionarioVO();
	private ModalPanel modalPanel;
	/**
	 * These three form fields are compared in guardarDatos and set back to null by limpiar.
	 */
	private String passwordActual;
	private String passwordNuevo;
	private String confirmPasswordNuevo;
	
	/**
	 * Read and written only through its accessors here.
	 */
	private Long totLisArt;
	
	private EstablecimientoVO establecimientoVO;
	/**
	 * Filled in initialize only when an employee was found; otherwise it stays null and
	 * getEstablecimientoColSize reports 1.
	 */
	private Collection<EstablecimientoDTO> establecimientoCol;
	/**
	 * Read and written only through its accessors here.
	 */
	private Long toListAreaTrabajo;
	private AreaTrabajoVO areaTrabajoVO;
	/**
	 * Replaced on each consultarAreasTrabajo call; it keeps its previous value if that query
	 * throws.
	 */
	private Collection<AreaTrabajoDTO> areaTrabajoCol;
	private Long toDivisionGeoPolitica;
	private DivisionGeoPoliticaVO divisionGeoPoliticaVO;
	/**
	 * Replaced on each consultarDivisionGeoPolitica call; it keeps its previous value if that
	 * query throws.
	 */
	private Collection<DivisionGeoPoliticaDTO> divisionGeoPoliticaCol;
	
	/**
	 * Restriction key shared by the establishment, work-area and geo-division queries and by
	 * EstructuraBodega; its employee code is set only when initialize finds the employee.
	 */
	private FuncionarioID funcionarioID;
	
	/**
	 * Rebuilt every time the subbodegas tab is selected.
	 */
	private EstructuraBodega estructuraBodega;
	
	@Override
	public CommonDataManager getDataManager() {
		return adminPerfilDataManager;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void initialize() {
		
    	/**validar si las librerias de Max han sido instaladas**/
    	try {
    		// Probes for the optional classification classes. If either is missing, the tab
    		// tbClasificaciones inside frmPerfil:tpPer is disabled and an info message is shown;
    		// findComponent expects both components to exist in the current view.
    		Class.forName("ec.com.smx.sic.cliente.mdl.dto.ClasificacionUsuarioDTO");
    		Class.forName("ec.com.smx.sic.cliente.mdl.dto.ClasificacionDTO");
    	}catch(ClassNotFoundException e1) {
    		//Ocultar opcion de Clasificaciones
	       	UITabPanel tabPanel = (UITabPanel) FacesContext.getCurrentInstance().getViewRoot().findComponent("frmPerfil:tpPer");
	        UITab tab = (UITab) tabPanel.findComponent("tbClasificaciones");
	        tab.setDisabled(Boolean.TRUE);
	        
	        LOG.error("Se tiene un error al cargar Max", e1);
	        MessagesController.addInfo(null, ApplicationResources.getString("mensaje.max.librerias"));
    	}
    	
		// Paging for the lists starts again at page 1 each time the page initializes.
		this.getAdminPerfilDataManager().setNumPageAT(1);
		
		try {
			// The profile view begins in view mode and wraps the user DTO held by the session data
			// manager.
			adminPerfilDataManager.setUserVO(new UserVO());
			adminPerfilDataManager.getUserVO().setBaseDTO(adminPerfilDataManager.getSessionDataManagerBase().getUserDto());
			adminPerfilDataManager.getUserVO().setEvento(ApplicationResources.getString("evento.visualizar"));
			
			// The search uses a query-by-example graph: an employee with the company code and user
			// id, plus one work area whose type catalog is TIPO_AREA_TRABAJO and whose city and
			// establishment are empty DTOs. findObjects receives this whole graph.
			FuncionarioDTO funcionarioDTO = new FuncionarioDTO();
			funcionarioDTO.getId().setCodigoCompania(adminPerfilDataManager.getSessionDataManagerBase().getCompanyDto().getCompanyId());
			
			
			funcionarioDTO.setUsuarioFuncionario(adminPerfilDataManager.getUserVO().getBaseDTO().getUserId());
			
			CatalogoValorDTO catalogoValorDTO = new CatalogoValorDTO();
			catalogoValorDTO.getId().setCodigoCatalogoTipo(TiposCatalogoConstantes.TIPO_AREA_TRABAJO);
			
			AreaTrabajoDTO areaTrabajoDTO = new AreaTrabajoDTO();
			areaTrabajoDTO.setTipoAreaTrabajoDTO(catalogoValorDTO);
			
			DivisionGeoPoliticaDTO divisionGeoPoliticaDTO = new DivisionGeoPoliticaDTO();
			
			areaTrabajoDTO.setCiudadDTO(divisionGeoPoliticaDTO);
			
			EstablecimientoCiudadDTO establecimientoCiudadDTO = new EstablecimientoCiudadDTO();
			establecimientoCiudadDTO.setEstablecimientoDTO(new EstablecimientoDTO());
			
			areaTrabajoDTO.setEstablecimientoCiudadDTO(establecimientoCiudadDTO);

			
			FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoDTO = new FuncionarioAreaTrabajoDTO();
			funcionarioAreaTrabajoDTO.setAreaTrabajoDTO(areaTrabajoDTO);
			
			// A one-element list is enough because the example carries exactly one work area.
			funcionarioDTO.setFuncionarioAreasTrabajo(new ArrayList(1));
			funcionarioDTO.getFuncionarioAreasTrabajo().add(funcionarioAreaTrabajoDTO);
			
			Collection<FuncionarioDTO> result = CorporativoFactory.getInstancia().getDataService().findObjects(funcionarioDTO);
			LOG.debug("result {}", result.size());
			
			// Created after the search and given only the company code; the employee code is added
			// below only when a match exists.
			funcionarioID = new FuncionarioID();
			funcionarioID.setCodigoCompania(getAdminPerfilDataManager().getSessionDataManagerBase().getCompanyDto().getCompanyId());
			
			// Only the first match is used, taken through toArray()[0], so the choice depends on
			// the order findObjects returns.
			if(result.size() > 0){
				funcionarioVO = new FuncionarioVO();
				FuncionarioDTO funcionario = (FuncionarioDTO)result.toArray()[0];
				funcionarioVO.setBaseDTO(funcionario);
				
				establecimientoVO = new EstablecimientoVO();
				
				funcionarioID.setCodigoFuncionario(funcionario.getId().getCodigoFuncionario());
				
				EstablecimientoDTO establecimiento = new EstablecimientoDTO();
				// The establishment example needs a type catalog object, even an empty one, and
				// the restriction limits results to those linked to the found employee.
				establecimiento.setTipoEstablecimientoDTO(new CatalogoValorDTO());
				establecimientoVO.setBaseDTO(establecimiento);
				establecimientoVO.setEstablecimientoRestriction(new EstablecimientoRestriction(funcionarioID));
				establecimientoCol = CorporativoFactory.getInstancia().getDataService().findObjects(establecimientoVO);
				
			}else{
				LOG.debug("no trajo resultados");
			}
			
		} catch (Exception e) {
			// Any failure is only logged, and the page keeps whatever state was set before the
			// failure.
			LOG.error("error al inicializar datos {}", e);
		}
		
	}
	
	public void activarEdicion(ActionEvent event) {
		LOG.debug("ingreso a activar edicion");
		/*
		 * Activa el modo de edicion y clona el objeto.
		 * Esto ultimo ayudara a recuperar los valores anteriores del perfil
		 * en caso de que el usuario cancele la edicion.
		 * 
		 */
		adminPerfilDataManager.getUserVO().setEvento(ApplicationResources.getString("evento.actualizar"));
		// SerializationUtils.clone makes a deep copy through serialization, so later edits to the
		// base DTO do not reach the snapshot that cancelarEdicionUsuario restores.
		adminPerfilDataManager.getUserVO().setBaseDTOAnterior(SerializationUtils.clone(adminPerfilDataManager.getUserVO().getBaseDTO()));
	}
	
	public void actualizarUsuario(ActionEvent event){
		LOG.debug("ingreso a actualizar usuario");
		try {
			// Persists the DTO the form edited. On success the view returns to visualizar mode; on
			// FrameworkException it stays in edit mode with an error message and keeps the
			// snapshot, so cancel still works.
			FrameworkFactory.getInstancia().getDataService().transUpdate(adminPerfilDataManager.getUserVO().getBaseDTO());
			adminPerfilDataManager.getUserVO().setEvento(ApplicationResources.getString("evento.visualizar"));
			MessagesController.addInfo(null, ApplicationResources.getString("mensaje.actualizacion.usuario"));
		} catch (FrameworkException e) {
			LOG.error("error al actualizar el usuario {}",e);
			MessagesController.addError(null, "Error al actualizar el usuario");
		}
	}
	
	public void cancelarEdicionUsuario(ActionEvent event) {
		/*
		 * Se recupera el objeto clonado previamente,
		 * con la finalidad de recargar el perfil y que se muestre
		 * los ultimos valores que tenia antes de activar la edicion.
		 */
		LOG.debug("ingreso a editar usuario");
		// Restores a fresh clone of the snapshot rather than the snapshot itself, then drops the
		// snapshot. This relies on activarEdicion having run earlier in this edit.
		adminPerfilDataManager.getUserVO().setBaseDTO(SerializationUtils.clone(
											adminPerfilDataManager.getUserVO().getBaseDTOAnterior()));
		adminPerfilDataManager.getUserVO().setBaseDTOAnterior(null);
		adminPerfilDataManager.getUserVO().setEvento(ApplicationResources.getString("evento.visualizar"));
	}
	
	public void mostrarModalCambioContrasenia(final ActionEvent event) {		
		LOG.debug("ingreso a mostrarModalCambioContrasenia");
		
		// Only logs the session user's password status; the value does not change which branch
		// runs.
		LOG.debug("PASSWORD getUserPasswordStatus {}", getAdminPerfilDataManager().getSessionDataManagerBase().getUserDto().getUserPasswordStatus());
		
		// The modal's bound user object and the panel are built only once and then reused on every
		// later open.
		if(newUserVO == null){
			newUserVO = new UserVO();
			newUserVO.setBaseDTO(new UserDto());
		}
		
		if (this.getModalPanel() == null) {			
			// The panel is 450 by 250, hides the default OK and Cancel buttons, and takes its
			// content from the cambiarContrasenia view.
			ModalPanel modalPanel = new ModalPanel();
			modalPanel.setTitle("Cambio de Contraseña");
			modalPanel.setRenderedButtonOK(Boolean.FALSE);			
			modalPanel.setRenderedButtonCancel(Boolean.FALSE);
			modalPanel.setHeight(250);
			modalPanel.setWidth(450);
			
			modalPanel.setViewId("/pages/cambiarContrasenia.xhtml");
			setModalPanel(modalPanel);		
		}
	}
	
	/**
	 * Action-listener entry point; guardarBtn is the Ajax-behavior entry point for the same save.
	 */
	public void guardar(ActionEvent actionEvent) {
		guardarDatos();
	}
	
	public void guardarBtn(AjaxBehaviorEvent actionEvent) {
		guardarDatos();
	}
	
	/**
	 * Runs three independent checks, each adding its own field message so the user sees every
	 * failure at once. Only when all three pass does it call cambiarContrasenia and clear the
	 * fields. For example, current "a1", new "b2" and confirm "b3" fail only the second check, so
	 * no change is made.
	 */
	public void guardarDatos() {
		LOG.debug("INGRESO A METODO GUARDAR 1");
		Boolean validate =  Boolean.TRUE;
		
		// Takes the first user returned for the session user name; iterator().next() throws
		// NoSuchElementException when the lookup returns nothing.
		UserDto paramUserDto = FrameworkFactory.getInstancia().getSecurityService()
				.findUsersByUserName(adminPerfilDataManager.getSessionDataManagerBase().getUserDto().getUserName(), false, false, false).iterator().next();
		try{
			// If fetching the stored password throws, the error is ignored and the user found by
			// the lookup is kept for the comparison below.
			paramUserDto = FrameworkFactory.getInstancia().getSecurityService().getUserPassword(paramUserDto);
		}catch(Exception e){}
		
		// All three password fields must be non-null here, because equals is called on
		// passwordActual and passwordNuevo.
		if(!(this.passwordActual.equals(paramUserDto.getUserPassword()))){
			validate =  Boolean.FALSE;
			LOG.debug("La contraseña anterior no es correcta");
			MessagesController.addError("frmContrasenia:passActual:iscc", ApplicationResources.getString("error.changePassword.lastpass"));
		}  
		if(!(this.passwordNuevo.equals(this.confirmPasswordNuevo))) {
			validate =  Boolean.FALSE;
			LOG.debug("La Nueva Contraseña no coincide con la Confirmada");
			MessagesController.addError("frmContrasenia:passNuevo2:iscc", ApplicationResources.getString("error.changePassword.notequal.newpass"));
		}
		// Rejects a new password that is equal to the current one.
		if(this.passwordActual.equals(this.passwordNuevo)) {
			validate = Boolean.FALSE;
			LOG.debug("La nueva contraseña es igual a la anterior");
			MessagesController.addError("frmContrasenia:passActual:iscc", ApplicationResources.getString("error.changePassword.lastequal"));
		}
		if(validate){
			LOG.debug("ingreso a validate, campos correctos");
			cambiarContrasenia();
			
			// The fields are cleared even when cambiarContrasenia reports an error, because that
			// method shows its own messages and does not throw.
			limpiar();
		}
	}
	
	public void cambiarContrasenia() {
		try {
			// The format expression comes from the fwk_formato_password policy of the older
			// framework factory and is then checked with the newer factory's validarPassword.
			String expresionValidacion = ec.com.smx.framework.factory.FrameworkFactory.getSecurityService().getPolicyValue("fwk_formato_password");
			
			if(FrameworkFactory.getInstancia().getSecurityService().validarPassword(this.getPasswordNuevo(), expresionValidacion)) {
				UserDto usuarioActualizar = new UserDto();
				// The freshly created UserDto is discarded right away, so the update below acts on
				// the session's own user object.
				usuarioActualizar = getAdminPerfilDataManager().getSessionDataManagerBase().getUserDto();
				
				CorporativoFactory.getInstancia().getFuncionariosService().transActualizarClaveUsuario(
						usuarioActualizar, this.getPasswordActual(), this.getPasswordNuevo(), expresionValidacion);

				// Keeps the session user's password in step with the value just stored.
				this.getAdminPerfilDataManager().getSessionDataManagerBase().getUserDto().setUserPassword(this.getPasswordNuevo());
				
				MessagesController.addInfo(null, ApplicationResources.getString("success.changePassword"));
			}else{
				MessagesController.addError(null, ApplicationResources.getString("errors.changePassword.invalidExpression"));
			}
		} catch (FrameworkException e) {
			LOG.error("Error al cambiar el password {}", e);
			MessagesController.addError(null, ApplicationResources.getString("errors.changePassword.error"));
		} catch (Exception e) {
			LOG.error("Error al cambiar el password {}", e);
			MessagesController.addError(null, ApplicationResources.getString("errors.changePassword.error"));
		}
		

	}
	
	/**
	 * Called after a successful validation so the modal does not show the previous entries again.
	 */
	public void limpiar(){
		this.passwordActual = null;
		this.passwordNuevo = null;
		this.confirmPasswordNuevo = null;
	}
	
	public void tabChange(ItemChangeEvent event) {
		
		// Dispatches on the tab name. The at and dg tabs query again on every selection, per
		// builds DetallePerfiles only once and only when an employee base DTO exists, struct loads
		// the commercial tree only while no user classifications are loaded, and subbodegas
		// rebuilds the warehouse structure every time.
		if(event.getNewItemName().equals("at")){
			consultarAreasTrabajo(null);
		}else if(event.getNewItemName().equals("dg")){
			consultarDivisionGeoPolitica();
		}else if(event.getNewItemName().equals("per")){
			if(adminPerfilDataManager.getDetallePerfiles() == null && funcionarioVO.getBaseDTO() != null)
				adminPerfilDataManager.setDetallePerfiles(new DetallePerfiles(
						funcionarioVO.getBaseDTO().getId(), 
						adminPerfilDataManager.getSessionDataManagerBase().getUserDto().getUserId()));
		}
		else if(event.getNewItemName().equals("struct")){
			
			/**Cargando el arbol de linea comercial**/
			if(CollectionUtils.isEmpty(adminPerfilDataManager.getClasificacionesUsuariosDtos())){
				// The commercial-line tree is built for the session user and loaded from its root
				// by passing null.
				adminPerfilDataManager.setLineaComercialController(new LineaComercialController(null, 
						adminPerfilDataManager.getSessionDataManagerBase().getUserDto().getUserId(), true, false));
				adminPerfilDataManager.getLineaComercialController().cargarArbolLineaComercial(null);
				// When the user has no commercial lines, the commercial-structure controller is
				// built and its classification tree is searched from the root.
				if(CollectionUtils.isEmpty(adminPerfilDataManager.getLineaComercialController().getLineasComerciales())){
					adminPerfilDataManager.setEstructuraComercialDtController(new EstructuraComercialDTController(
							adminPerfilDataManager.getSessionDataManagerBase().getUserDto().getUserId(),
							adminPerfilDataManager.getSessionDataManagerBase().getCompanyDto().getCompanyId(), false));
					adminPerfilDataManager.getEstructuraComercialDtController().buscarClasificacionesUsuariosTree(null);
				}
			}
		}
		else if(event.getNewItemName().equals("subbodegas")){
			// Uses funcionarioID's employee code, which is null when initialize found no employee.
			estructuraBodega = new EstructuraBodega(adminPerfilDataManager.getSessionDataManagerBase().getCompanyDto().getCompanyId(),
					funcionarioID.getCodigoFuncionario());
		}
	}
	
	/**
	 * Takes the employee from the session's DatosFuncionarioBean rather than from funcionarioVO.
	 * On DAOException it logs the error, shows a message and leaves the data manager's previous
	 * profile list in place.
	 */
	public void obtenerPerfil(){
		try{
		// The empty list is replaced by the service result on the next statement.
		Collection<ProfileDto> profileList = new ArrayList<ProfileDto>();
		profileList = CorporativoFactory.getInstancia().getPerfilesService().findPerfilesAsignadosFuncionario(
				this.getAdminPerfilDataManager().getSessionDataManagerBase().getCompanyDto().getCompanyId(),
				this.getAdminPerfilDataManager().getSessionDataManagerBase().getDatosFuncionarioBean()
						.getFuncionarioDTO().getId().getCodigoFuncionario());
		adminPerfilDataManager.setPerfilesCol(profileList);
		}catch(DAOException e){
			LOG.error("Error al obtener los perfiles asignados", e);
			MessagesController.addError(null, "Error al obtener los perfiles asignados");
		}
	}
	public Collection<ProfileCompanySystemDto> listarProfileCompanySystems(final String profileId) {
		// Example object for active links of the given profile, with empty company-system and
		// system DTOs attached so the results can be ordered ascending by the nested system name.
		// The list is returned exactly as the data service gives it.
		final ProfileCompanySystemDto profileCompanySystemDto = new ProfileCompanySystemDto();
		profileCompanySystemDto.setProfileCompanySystemStatus(Boolean.TRUE);
		profileCompanySystemDto.getId().setProfileId(profileId);
		profileCompanySystemDto.setCompanySystemDto(new CompanySystemDto());
		profileCompanySystemDto.getCompanySystemDto().setSystemDto(new SystemDto());
		profileCompanySystemDto.setOrderByField(OrderBy.orderAsc("companySystemDto.systemDto.systemName"));
		return FrameworkFactory.getInstancia().getDataService().findObjects(profileCompanySystemDto);
	}
	
	public void consultarAreasTrabajo(ActionEvent event){
		LOG.debug("ingreso a consultarAreasTrabajo");
		AreaTrabajoDTO areaTrabajoDTO = null;
		try{

			// Builds a new example on every call: work areas whose type catalog is
			// TIPO_AREA_TRABAJO and active, with empty establishment and city DTOs, limited by
			// funcionarioID. A failure is only logged, and the message leaves out the exception.
			areaTrabajoVO = new AreaTrabajoVO();			
			areaTrabajoDTO = new AreaTrabajoDTO();
			
			CatalogoValorDTO catalogoValor = new CatalogoValorDTO();
			catalogoValor.getId().setCodigoCatalogoTipo(TiposCatalogoConstantes.TIPO_AREA_TRABAJO);
			catalogoValor.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
			areaTrabajoDTO.setTipoAreaTrabajoDTO(catalogoValor);
			
			EstablecimientoCiudadDTO establecimientoCiudadDTO = new EstablecimientoCiudadDTO();
			establecimientoCiudadDTO.setEstablecimientoDTO(new EstablecimientoDTO());
			areaTrabajoDTO.setEstablecimientoCiudadDTO(establecimientoCiudadDTO);
			
			areaTrabajoDTO.setCiudadDTO(new DivisionGeoPoliticaDTO());
			
			areaTrabajoVO.setBaseDTO(areaTrabajoDTO);
			areaTrabajoVO.setAreaTrabajoRestriction(new AreaTrabajoRestriction(funcionarioID));
			areaTrabajoCol = CorporativoFactory.getInstancia().getDataService().findObjects(areaTrabajoVO);
						
		}catch(Exception e){
			LOG.error("Ocurrio un error al consultar las area de trabajo");
		}
	}
	
	public void consultarDivisionGeoPolitica(){
		LOG.debug("ingreso a consultarDivisionGeoPolitica");
		// Resets the same page counter the work-area list uses to page 1 before loading divisions.
		this.getAdminPerfilDataManager().setNumPageAT(1);
		DivisionGeoPoliticaDTO divisionGeopoliticaDTO = null;
		try{

			divisionGeopoliticaDTO = new DivisionGeoPoliticaDTO();
			divisionGeoPoliticaVO = new DivisionGeoPoliticaVO();
			divisionGeoPoliticaVO.setBaseDTO(divisionGeopoliticaDTO);
			// An empty division example plus a restriction on funcionarioID, so the rows come only
			// from the restriction.
			divisionGeoPoliticaVO.setDivisionGeopoliticaRestriction(new DivisionGeoPoliticaRestriction(funcionarioID));
			
			divisionGeoPoliticaCol= CorporativoFactory.getInstancia().getDataService().findObjects(divisionGeoPoliticaVO);
						
		}catch(Exception e){
			LOG.error("ocurrio un eror al consultar la DivisionGeoPolitica", e);
		}
	}
	
	public String icc(){
		// Only logs; returning null as a JSF outcome keeps the current view.
		LOG.debug("seleccionado: ");
		return null;
	}
	
	public AdminPerfilDataManager getAdminPerfilDataManager() {
		return adminPerfilDataManager;
	}
	public void setAdminPerfilDataManager(
			AdminPerfilDataManager adminPerfilDataManager) {
		this.adminPerfilDataManager = adminPerfilDataManager;
	}

	public FuncionarioVO getFuncionarioVO() {
		return funcionarioVO;
	}

	public void setFuncionarioVO(FuncionarioVO funcionarioVO) {
		this.funcionarioVO = funcionarioVO;
	}

	public Long getTotLisArt() {
		return totLisArt;
	}

	public void setTotLisArt(Long totLisArt) {
		this.totLisArt = totLisArt;
	}

	public ModalPanel getModalPanel() {
		return modalPanel;
	}

	public void setModalPanel(ModalPanel modalPanel) {
		this.modalPanel = modalPanel;
	}

	public UserVO getNewUserVO() {
		return newUserVO;
	}

	public void setNewUserVO(UserVO newUserVO) {
		this.newUserVO = newUserVO;
	}

	public String getPasswordNuevo() {
		return passwordNuevo;
	}

	public void setPasswordNuevo(String passwordNuevo) {
		this.passwordNuevo = passwordNuevo;
	}

	public String getConfirmPasswordNuevo() {
		return confirmPasswordNuevo;
	}

	public void setConfirmPasswordNuevo(String confirmPasswordNuevo) {
		this.confirmPasswordNuevo = confirmPasswordNuevo;
	}

	public String getPasswordActual() {
		return passwordActual;
	}

	public void setPasswordActual(String passwordActual) {
		this.passwordActual = passwordActual;
	}
	
	public Long getToListAreaTrabajo() {
		return toListAreaTrabajo;
	}

	public void setToListAreaTrabajo(Long toListAreaTrabajo) {
		this.toListAreaTrabajo = toListAreaTrabajo;
	}

	public Long getToDivisionGeoPolitica() {
		return toDivisionGeoPolitica;
	}

	public void setToDivisionGeoPolitica(Long toDivisionGeoPolitica) {
		this.toDivisionGeoPolitica = toDivisionGeoPolitica;
	}

	public FuncionarioID getFuncionarioID() {
		return funcionarioID;
	}

	public void setFuncionarioID(FuncionarioID funcionarioID) {
		this.funcionarioID = funcionarioID;
	}

	public AreaTrabajoVO getAreaTrabajoVO() {
		return areaTrabajoVO;
	}

	public void setAreaTrabajoVO(AreaTrabajoVO areaTrabajoVO) {
		this.areaTrabajoVO = areaTrabajoVO;
	}

	public DivisionGeoPoliticaVO getDivisionGeoPoliticaVO() {
		return divisionGeoPoliticaVO;
	}

	public void setDivisionGeoPoliticaVO(
			DivisionGeoPoliticaVO divisionGeoPoliticaVO) {
		this.divisionGeoPoliticaVO = divisionGeoPoliticaVO;
	}

	public Collection<AreaTrabajoDTO> getAreaTrabajoCol() {
		return areaTrabajoCol;
	}

	public void setAreaTrabajoCol(Collection<AreaTrabajoDTO> areaTrabajoCol) {
		this.areaTrabajoCol = areaTrabajoCol;
	}

	public Collection<DivisionGeoPoliticaDTO> getDivisionGeoPoliticaCol() {
		return divisionGeoPoliticaCol;
	}

	public void setDivisionGeoPoliticaCol(
			Collection<DivisionGeoPoliticaDTO> divisionGeoPoliticaCol) {
		this.divisionGeoPoliticaCol = divisionGeoPoliticaCol;
	}
	
	public int getDivisionGeoPoliticaColSize() {
		// When the collection has not been queried yet, size() throws NullPointerException, which
		// is caught here, so the method reports 1 instead of failing.
		try {
			return divisionGeoPoliticaCol.size();
		} catch (Exception e) {
			return 1;
		}
	}
	/**
	 * Same rule for the establishments: a null collection reports 1.
	 */
	public int getEstablecimientoColSize() {
		try {
			return establecimientoCol.size();
		} catch (Exception e) {
			return 1;
		}
	}
	/**
	 * Same rule for the work areas: a null collection reports 1.
	 */
	public int getAreaTrabajoColSize() {
		try {
			return areaTrabajoCol.size();
		} catch (Exception e) {
			return 1;
		}
	}
	
	/**Metodos para realizar la busqueda de clasificaciones-usuario**/
	
	/**
	 * Metodo principal para la carga de clasificacion-usuario
	 */
	public void buscarClasificacioneUsuariosTree(final ActionEvent event) {
		// Builds a ClasificacionUsuarioDTO example through reflection: enabled status, an id with
		// company and user, an optional classification code, and a chain of classification, parent
		// and grandparent. It then asks findDistinct for distinct grandparent values, which become
		// the tree's first level and are stored in clasificacionesUsuariosDtos.
		LOG.info("Ingreso a la accion de busqueda de clasificaciones-usuario");
		Class clasificacionUsuarioDto;
		Class clasificacionDto;
		Class sicFactory;
		Field sicFactoryAdminField;
		try {
			/** Creamos los Class **/
			clasificacionUsuarioDto = Class.forName("ec.com.smx.sic.cliente.mdl.dto.ClasificacionUsuarioDTO");
			clasificacionDto = Class.forName("ec.com.smx.sic.cliente.mdl.dto.ClasificacionDTO");
			sicFactory = Class.forName("ec.com.smx.sic.cliente.common.factory.SICFactory");
			// administracion must be a public static field, because it is read below with
			// get(null).
			sicFactoryAdminField = sicFactory.getField("administracion");

			/** Creamos las instancias de las clases **/
			Object instanciaClasificacionUsuario = clasificacionUsuarioDto.newInstance();
			Object instanciaClasificacionDto = clasificacionDto.newInstance();
			Object instanciaClasiPadreDto = clasificacionDto.newInstance();
			Object instanciaClasiPadPadDto = clasificacionDto.newInstance();

			String estado = FrameworkMessages.getString("framework.status.enabled");

			/** invocamos al metodo **/
			Method metodosetEstadoClasificacionUsuario = clasificacionUsuarioDto.getMethod("setEstadoClasificacionUsuario", new Class[] { String.class });
			// The status value is the framework's enabled status text, so only enabled user
			// classifications match.
			metodosetEstadoClasificacionUsuario.invoke(instanciaClasificacionUsuario, estado);

			/** Se obtiene la Id **/
			Object id = ClasesUtil.invocarMetodoGet(instanciaClasificacionUsuario, "Id");

			/**
			 * pasamos la instanciaClasificacionDto al paramtero
			 * clasificacion de la clasificacion de la clase
			 * Clasificacion-usuario
			 */
			ClasesUtil.invocarMetodoSet(instanciaClasificacionUsuario, "clasificacion", instanciaClasificacionDto);

			/** obtenemos el codigo Clasificacion **/
			Object clasificacion = ClasesUtil.invocarMetodoGet(instanciaClasificacionUsuario, "Clasificacion");
			// idClasificacion belongs to the child classification, so the optional code set below
			// filters on that classification itself.
			Object idClasificacion = ClasesUtil.invocarMetodoGet(clasificacion, "Id");

			/**
			 * seteamos codigoCompnia & usuarioCodigo en el ID , invocando un metodo generic
			 * Set
			 */
			ClasesUtil.invocarMetodoSet(id, "codigoCompania", adminPerfilDataManager.getSessionDataManagerBase().getCompanyDto().getCompanyId());
			// The user id comes from the page's UserVO, which initialize filled from the session
			// user.
			ClasesUtil.invocarMetodoSet(id, "userId", adminPerfilDataManager.getUserVO().getBaseDTO().getUserId());
			/**
			 * ponemos como hijos la instanciaClasificacionDto , invocando un metodo generic
			 * set
			 */
			ClasesUtil.invocarMetodoSet(instanciaClasificacionUsuario, "clasificacion", instanciaClasificacionDto);
			/**
			 * si ha seleccionado una clasificacion me va a poner dicha clasificacion como
			 * hijos
			 */
			if (StringUtils.isNotEmpty(adminPerfilDataManager.getCodigoClasificacion())) {
				// Only a non-empty selected code narrows the search; an empty or null code leaves
				// it open.
				ClasesUtil.invocarMetodoSet(idClasificacion, "codigoClasificacion", adminPerfilDataManager.getCodigoClasificacion());
			}

			/**
			 * ponemos en el codigo de Clasificacion el padre de instanciaClasiPadreDto
			 * invocando un metodo generic set
			 */
			ClasesUtil.invocarMetodoSet(clasificacion, "clasificacionPadre", instanciaClasiPadreDto);
			// The parent is read back through the nested path so that the grandparent DTO can be
			// attached to it.
			Object clasClasificacionPadre = ClasesUtil.invocarMetodoGet(instanciaClasificacionUsuario, "clasificacion.clasificacionPadre");

			/**
			 * esto es para ponerle el penultimo nivel + 1 donde se puede agregar un nodo
			 */
			ClasesUtil.invocarMetodoSet(clasClasificacionPadre, "clasificacionPadre", instanciaClasiPadPadDto);
			/**
			 * pasamos como parametros la clase clasificacion usuario, se creo una interfaz
			 * de SearchDTO para poder realizar el cast.
			 */
			SearchDTO srClasificacionUsuario = (SearchDTO) instanciaClasificacionUsuario;

			/**
			 * obtenemos el crear el criteriaSearch
			 */
			srClasificacionUsuario.setCriteriaSearch(new CriteriaSearch());

			/**
			 * se agrega el parametro al filtro
			 */
			srClasificacionUsuario.getCriteriaSearch().addDistinctSearchParameter(new String[] { "clasificacion.clasificacionPadre.clasificacionPadre" });
			/**
			 * se invoca al metodo get del atributo dataService
			 */
			Object dataService = ClasesUtil.invocarMetodoGet(sicFactoryAdminField.get(null), "dataService");

			/**
			 * se llama al metodo findDistinct con los parametros
			 * instanciaClasificacionUsuario & clasificacionDto para obtener la lista de
			 * clasificacion-usuario
			 */
			adminPerfilDataManager.setClasificacionesUsuariosDtos((List<?>) MethodUtils.invokeMethod(dataService, "findDistinct", new Object[] { instanciaClasificacionUsuario, clasificacionDto }));

			

		} catch (IllegalArgumentException e) {
			// Each reflection failure is only logged, leaving the stored list unchanged; a missing
			// method is logged at info level.
			LogFramework.getLogger().error("Error", e);
		} catch (SecurityException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (IllegalAccessException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (InvocationTargetException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (NoSuchMethodException e) {
			LogFramework.getLogger().info("Error, error no existe metodo", e);
		} catch (ClassNotFoundException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (InstantiationException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (NoSuchFieldException e) {
			LogFramework.getLogger().error("Error", e);
		}
	}

	/**
	 * Metodo que añade las clasificaciones hijas bajo demanda del primer nivel de las clasificaciones-usuario
	 */
	public void buscarClasificacionesUsuariosHijas(final ActionEvent event) {
		LOG.info("Ingreso a la accion que nos permite desplegar los departamentos de una division");
		// indiceDivisionUsu is the row index and is stored only when present, so it must be an
		// Integer; itemUsu is the node that was clicked.
		if (event.getComponent().getAttributes().get("indiceDivisionUsu") != null) {
			adminPerfilDataManager.setNumRowUsu1((Integer)(event.getComponent().getAttributes().get("indiceDivisionUsu")));
		}
		final Object clasificacion = event.getComponent().getAttributes().get("itemUsu");
		buscarDemanda(clasificacion);
	}

	public void buscarClasificacionesUsuariosHijaslv(final ActionEvent event) {
		LOG.info("Ingreso a la accion que nos permite desplegar las clasificaciones de un de un departamento");
		// Same row bookkeeping as above, but this handler expands one level deeper through
		// buscarDemandaHijas.
		if (event.getComponent().getAttributes().get("indiceDivisionUsu") != null) {
			adminPerfilDataManager.setNumRowUsu1((Integer)(event.getComponent().getAttributes().get("indiceDivisionUsu")));
		}
		final Object clasificacion = event.getComponent().getAttributes().get("itemUsu");
		buscarDemandaHijas(clasificacion);
	}
	
	/**
	 * Metodo que permite plegar las clasificaciones del arbol
	 */
	public void plegarClasificacionesHijasUsu(final ActionEvent event) {
		LOG.info("Ingreso a la accion que nos permite plegar el arbol Clasificacion-usuario");
		// Folding clears the node's children, so the next expand queries them again.
		plegarClasificacionesHijas(event.getComponent().getAttributes().get("itemUsu"));

	}
	
	/**
	 * Metodo para realizar la busqueda bajo demanda de las
	 * Clasificaciones **/
	
	public void buscarDemanda(Object clasificacion) {
		
		// Loads the second level under a first-level node. The example's parent classification
		// gets codigoClasificacionPadre equal to the node's code, and findDistinct returns
		// distinct clasificacion.clasificacionPadre values. The result is written into the node's
		// clasificacionCol, and the method returns nothing.
		Class clasificacionUsuarioDto;
		Class clasificacionDto;
		Class sicFactory;
		Field sicFactoryAdminField;
		
		try {
			LOG.info("Busqueda de clasificaciones bajo demanda con reflexion");

			// creamos los Class
			clasificacionUsuarioDto = Class.forName("ec.com.smx.sic.cliente.mdl.dto.ClasificacionUsuarioDTO");
			clasificacionDto = Class.forName("ec.com.smx.sic.cliente.mdl.dto.ClasificacionDTO");
			sicFactory = Class.forName("ec.com.smx.sic.cliente.common.factory.SICFactory");
			sicFactoryAdminField = sicFactory.getField("administracion");

			Object instanciaClasificacionUsuario = clasificacionUsuarioDto.newInstance();
			Object instanciaClasificacionDto = clasificacionDto.newInstance();
			Object instanciaClasiPadreDto = clasificacionDto.newInstance();
			// Unlike the root search, only one parent DTO is created, because this level needs
			// only the parent link.
			String estado = FrameworkMessages.getString("framework.status.enabled");

			// invocamos al metodo
			Method metodosetEstadoClasificacionUsuario = clasificacionUsuarioDto.getMethod("setEstadoClasificacionUsuario", new Class[] { String.class });
			metodosetEstadoClasificacionUsuario.invoke(instanciaClasificacionUsuario, estado);

			// obtenemos la Id
			Object id = ClasesUtil.invocarMetodoGet(instanciaClasificacionUsuario, "Id");
			// seteamos codigoCompnia & usuarioCodigo en el id
			ClasesUtil.invocarMetodoSet(id, "codigoCompania", adminPerfilDataManager.getSessionDataManagerBase().getCompanyDto().getCompanyId());
			ClasesUtil.invocarMetodoSet(id, "userId", adminPerfilDataManager.getUserVO().getBaseDTO().getUserId());

			// ponemos como hijo la instanciaClasificacionDto
			ClasesUtil.invocarMetodoSet(instanciaClasificacionUsuario, "clasificacion", instanciaClasificacionDto);
			Object clasific = ClasesUtil.invocarMetodoGet(instanciaClasificacionUsuario, "Clasificacion");
			Object idClasificacion = ClasesUtil.invocarMetodoGet(instanciaClasificacionDto, "Id");
			if (StringUtils.isNotEmpty(adminPerfilDataManager.getCodigoClasificacion())) {
				ClasesUtil.invocarMetodoSet(idClasificacion, "codigoClasificacion", adminPerfilDataManager.getCodigoClasificacion());
			}

			// ponemos en el padre instanciaClasiPadreDto
			ClasesUtil.invocarMetodoSet(clasific, "clasificacionPadre", instanciaClasiPadreDto);
			// Read from the classification DTO directly; it is the same object that was attached
			// as clasificacion above.
			Object clasClasificacionPadre = ClasesUtil.invocarMetodoGet(instanciaClasificacionDto, "clasificacionPadre");

			// The clicked node must expose Id.codigoClasificacion; its code becomes the parent
			// code the search filters on.
			Object idCodClasificacion = ClasesUtil.invocarMetodoGet(clasificacion, "Id.codigoClasificacion");
			ClasesUtil.invocarMetodoSet(clasClasificacionPadre, "codigoClasificacionPadre", idCodClasificacion);

			SearchDTO srClasificacionUsuario = (SearchDTO) instanciaClasificacionUsuario;
			srClasificacionUsuario.setCriteriaSearch(new CriteriaSearch());
			srClasificacionUsuario.getCriteriaSearch().addDistinctSearchParameter(new String[] { "clasificacion.clasificacionPadre" });

			Object dataService = ClasesUtil.invocarMetodoGet(sicFactoryAdminField.get(null), "dataService");

			// The children are stored on the clicked node itself, so the tree shows them under
			// that node.
			ClasesUtil.invocarMetodoSet(
					clasificacion,
					"clasificacionCol",
					MethodUtils.invokeMethod(dataService, "findDistinct",
							new Object[] { instanciaClasificacionUsuario, clasificacionDto }));

		} catch (IllegalArgumentException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (SecurityException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (IllegalAccessException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (InvocationTargetException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (NoSuchMethodException e) {
			LogFramework.getLogger().info("Error, error no existe metodo", e);
		} catch (ClassNotFoundException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (InstantiationException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (NoSuchFieldException e) {
			Logeable.LOG.error("ocurrio un eror en la buscarDemanda", e);
		}
	}
	
	public void buscarDemandaHijas(Object clasificacion) {
		
		// Loads the user's own classifications directly under the given node: the classification
		// itself gets codigoClasificacionPadre set to the node's code, and distinct is taken on
		// clasificacion.
		Class clasificacionUsuarioDto;
		Class clasificacionDto;
		Class sicFactory;
		Field sicFactoryAdminField;
		
		try {
			LOG.info("Metodo que busca las clasificaciones de un departamento especifico");

			// creamos los Class
			clasificacionUsuarioDto = Class.forName("ec.com.smx.sic.cliente.mdl.dto.ClasificacionUsuarioDTO");
			clasificacionDto = Class.forName("ec.com.smx.sic.cliente.mdl.dto.ClasificacionDTO");
			sicFactory = Class.forName("ec.com.smx.sic.cliente.common.factory.SICFactory");
			sicFactoryAdminField = sicFactory.getField("administracion");

			Object instanciaClasificacionUsuario = clasificacionUsuarioDto.newInstance();
			Object instanciaClasificacionDto = clasificacionDto.newInstance();
			String estado = FrameworkMessages.getString("framework.status.enabled");

			// invocamos al metodo
			Method metodosetEstadoClasificacionUsuario = clasificacionUsuarioDto.getMethod("setEstadoClasificacionUsuario", new Class[] { String.class });
			metodosetEstadoClasificacionUsuario.invoke(instanciaClasificacionUsuario, estado);

			// obtenemos la Id
			Object id = ClasesUtil.invocarMetodoGet(instanciaClasificacionUsuario, "Id");
			// seteamos codigoCompnia & usuarioCodigo en el id
			ClasesUtil.invocarMetodoSet(id, "codigoCompania", adminPerfilDataManager.getSessionDataManagerBase().getCompanyDto().getCompanyId());
			ClasesUtil.invocarMetodoSet(id, "userId", adminPerfilDataManager.getUserVO().getBaseDTO().getUserId());

			// ponemos como hijo la instanciaClasificacionDto
			ClasesUtil.invocarMetodoSet(instanciaClasificacionUsuario, "clasificacion", instanciaClasificacionDto);
			Object clasific = ClasesUtil.invocarMetodoGet(instanciaClasificacionUsuario, "Clasificacion");
			Object idClasificacion = ClasesUtil.invocarMetodoGet(instanciaClasificacionDto, "Id");
			if (StringUtils.isNotEmpty(adminPerfilDataManager.getCodigoClasificacion())) {
				ClasesUtil.invocarMetodoSet(idClasificacion, "codigoClasificacion", adminPerfilDataManager.getCodigoClasificacion());
			}

			Object idCodClasificacion = ClasesUtil.invocarMetodoGet(clasificacion, "Id.codigoClasificacion");
			// Set on the classification rather than on its parent, which makes this one level
			// below buscarDemanda.
			ClasesUtil.invocarMetodoSet(clasific, "codigoClasificacionPadre", idCodClasificacion);

			SearchDTO srClasificacionUsuario = (SearchDTO) instanciaClasificacionUsuario;
			srClasificacionUsuario.setCriteriaSearch(new CriteriaSearch());
			// Distinct on the classification itself, so each classification of the user under the
			// node appears once.
			srClasificacionUsuario.getCriteriaSearch().addDistinctSearchParameter(new String[] { "clasificacion" });

			Object dataService = ClasesUtil.invocarMetodoGet(sicFactoryAdminField.get(null), "dataService");

			ClasesUtil.invocarMetodoSet(
					clasificacion,
					"clasificacionCol",
					MethodUtils.invokeMethod(dataService, "findDistinct",
							new Object[] { instanciaClasificacionUsuario, clasificacionDto }));

		} catch (IllegalArgumentException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (SecurityException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (IllegalAccessException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (InvocationTargetException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (NoSuchMethodException e) {
			LogFramework.getLogger().info("Error, error no existe metodo");
		} catch (ClassNotFoundException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (InstantiationException e) {
			LogFramework.getLogger().error("Error", e);
		} catch (NoSuchFieldException e) {
			Logeable.LOG.error("ocurrio un eror en la buscarDemanda", e);
		}
	}
	
	/**
	 * Metodo que permite plegar las clasificaciones hijas
	 */
	public void plegarClasificacionesHijas(Object clasificacion) {
		try {
			LOG.info("Metodo que nos permite plegar las clasificaciones hijas");
			// Setting the children to null folds the node; any reflection error is only logged.
			ClasesUtil.invocarMetodoSet(clasificacion, "clasificacionCol", null);
		} catch (Exception e) {
			LogFramework.getLogger().error("Error", e);
		}
	}

	public EstablecimientoVO getEstablecimientoVO() {
		return establecimientoVO;
	}

	public void setEstablecimientoVO(EstablecimientoVO establecimientoVO) {
		this.establecimientoVO = establecimientoVO;
	}

	public Collection<EstablecimientoDTO> getEstablecimientoCol() {
		return establecimientoCol;
	}

	public void setEstablecimientoCol(Collection<EstablecimientoDTO> establecimientoCol) {
		this.establecimientoCol = establecimientoCol;
	}

	public EstructuraBodega getEstructuraBodega() {
		return estructuraBodega;
	}

	public void setEstructuraBodega(EstructuraBodega estructuraBodega) {
		this.estructuraBodega = estructuraBodega;
	}
	
}
