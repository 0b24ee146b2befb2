/*
 * Logs a user in from a token and fills the corporate session data manager with system, company,
 * user, profile, menu tree and component settings; it also handles favorite menu options and
 * session cookies. Both token-login methods resolve the token's system and company, store them
 * with the user, and then pass a company/system/profile key to cargarDatosUsuario. That method
 * picks the profile, loads the menu through getMenuUser and loads component settings once. The
 * profile code field, set by the four-argument cargarDatosUsuario or its setter, changes how the
 * default-profile search is built. Favorite handling walks the menu tree kept in session, so the
 * menu must be loaded first.
 */
package ec.com.smx.corpv2.jsf.commons.session.controller;

import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.jsf.commons.session.datamanager.CorporativoSessionDataManagerBase;
import ec.com.smx.framework.common.logging.LogFramework;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.framework.jsf.commons.session.controller.SessionControllerBase;
import ec.com.smx.framework.jsf.commons.session.datamanager.SessionDataManagerBase;
import ec.com.smx.framework.jsf.commons.util.ApplicationResources;
import ec.com.smx.framework.jsf.commons.util.FacesUtil;
import ec.com.smx.framework.jsf.commons.util.Logeable;
import ec.com.smx.framework.jsf.exeptions.ProfileRoleException;
import ec.com.smx.framework.jsf.exeptions.UserProfileException;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.framework.security.dto.LoginTokenDto;
import ec.com.smx.frameworkv2.common.factory.FrameworkFactory;
import ec.com.smx.frameworkv2.multicompany.dto.CompanyDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.ComponentUserDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.event.ActionEvent;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class CorporativoSessionControllerBase extends SessionControllerBase {

    /**
     * Same data manager object the superclass holds, kept with its corporate type so corporate
     * getters and setters need no cast. setSessionDataManagerBase keeps both in step, while
     * setCorporativoSessionDataManagerBase updates only this field.
     */
    private CorporativoSessionDataManagerBase corporativoSessionDataManagerBase;
    
    /**
     * Profile code that initializeTemplateDefaultProfile uses instead of the default-profile flag;
     * when null, the search asks for the default profile. It stays set across later calls until
     * replaced.
     */
    private String codigoPerfil;
    /**
	 * Setter para el atributo 'sesion data manager base.
	 * 
	 * @param sessionDataManagerBase el nuevo valor de 'sesion data manager base
	 */
    @Override
    public void setSessionDataManagerBase(SessionDataManagerBase sessionDataManagerBase) {
    	// The superclass gets the manager first. The cast on the next line then requires a
    	// CorporativoSessionDataManagerBase; any other subtype fails with ClassCastException after
    	// the superclass already holds it.
    	super.setSessionDataManagerBase(sessionDataManagerBase);
        this.corporativoSessionDataManagerBase = (CorporativoSessionDataManagerBase)sessionDataManagerBase;
    }

    
    /**
     * Logs in with the token, then reads the stored token record to learn its system and company;
     * loadMenu is passed through to cargarDatosUsuario unchanged. FrameworkException passes
     * through as is. ProfileRoleException and UserProfileException are rebuilt from their message
     * only, and anything else is wrapped in FrameworkException.
     */
    public UserDto loginUsingToken(String token, String profileId, Boolean loadMenu) throws FrameworkException {
		UserDto tokenUser = null;
		
		try {
			tokenUser = FrameworkFactory.getInstancia().getSecurityService().loginUsingToken(token);
			LoginTokenDto loginToken = ec.com.smx.framework.factory.FrameworkFactory.getSecurityService().getTokenById(token);
			
			// The session's system is set from the token before the company lookup, so a failure
			// further down leaves the system, and possibly the company and user, already replaced
			// in session.
			corporativoSessionDataManagerBase.setSystemDto(FrameworkFactory.getInstancia().getMultiCompanyService().getSystemById(loginToken.getSystemId()));
            
			CompanyDto companiaDTO = new CompanyDto();
			// The company id is converted with intValue, so a token without a company id fails
			// here with NullPointerException, which the last catch wraps as FrameworkException.
			companiaDTO.setCompanyId(loginToken.getCompanyId().intValue());
			// Query by example: the template holding only the id is replaced by the company the
			// data service returns.
			companiaDTO = CorporativoFactory.getInstancia().getDataService().findUnique(companiaDTO);
			
			corporativoSessionDataManagerBase.setCompanyDto(companiaDTO);
	
			corporativoSessionDataManagerBase.setUserDto(tokenUser);
			
			// Key handed to cargarDatosUsuario, which writes a profile id into it when profileId
			// is null and loadMenu is true.
			ProfileCompanySystemDtoId profileCompanySystemDtoId = new ProfileCompanySystemDtoId();
			profileCompanySystemDtoId.setCompanyId(loginToken.getCompanyId());
			profileCompanySystemDtoId.setSystemId(loginToken.getSystemId());
			profileCompanySystemDtoId.setProfileId(profileId);
	
			cargarDatosUsuario(profileCompanySystemDtoId, tokenUser, loadMenu);
			
			return tokenUser;
		} catch (FrameworkException ex) {
			throw ex;
		} catch (ProfileRoleException e) {
			throw new ProfileRoleException(e.getMessage());
		} catch (UserProfileException e){
			throw new UserProfileException(e.getMessage());
		} catch (Exception ex) {		
			throw new FrameworkException(ex);
		}
	}

    /**
	 * Load default system profile and load menu.
	 * 
	 * @param profileCompanySystemDtoId company identification.
	 * @throws FrameworkException framework exception
	 */			
	public void cargarDatosUsuario(ProfileCompanySystemDtoId profileCompanySystemDtoId, UserDto tokenUser, Boolean loadMenu, String codigoPerfil) {
		// Stored on the controller, not only for this call, so it also shapes later
		// default-profile searches.
		this.codigoPerfil=codigoPerfil;
		cargarDatosUsuario(profileCompanySystemDtoId, tokenUser, loadMenu);
	}
    /**
	 * Load default system profile and load menu.
	 * 
	 * @param profileCompanySystemDtoId company identification.
	 * @throws FrameworkException framework exception
	 */			
	public void cargarDatosUsuario(ProfileCompanySystemDtoId profileCompanySystemDtoId, UserDto tokenUser, Boolean loadMenu) {

		// Company and system ids are required, but the profile id may be null. With loadMenu true
		// and no profile id, the employee's profiles are searched and the first result becomes the
		// session profile. With a profile id, that specific assignment is looked up. Without
		// loadMenu, no profile or menu work is done and only component settings may be loaded.
		if (profileCompanySystemDtoId.getCompanyId() == null || profileCompanySystemDtoId.getSystemId() == null){
			throw new FrameworkException("El codigo de compania y el codigo de sistema es requerido para cargar los datos del usuario");
		}

		// Obtencion de Datos de Funcionario/Perfil
		if (profileCompanySystemDtoId.getProfileId() == null && loadMenu) {
			// The template is built from the employee in session, so getDatosFuncionarioBean must
			// already be populated before this runs.
			FuncionarioPerfilDTO funcionarioPerfilSearch = this
					.initializeTemplateDefaultProfile(
							profileCompanySystemDtoId.getCompanyId(),
							profileCompanySystemDtoId.getSystemId());

			Collection<FuncionarioPerfilDTO> userProfileList = CorporativoFactory
					.getInstancia().getDataService()
					.findObjects(funcionarioPerfilSearch);
			
			// Control cuando el usuario no tiene perfiles asignados
			if (CollectionUtils.isEmpty(userProfileList)){
				
				// The template's own profile object, named with the "not assigned" message,
				// becomes the session profile so pages can still show a profile name.
				funcionarioPerfilSearch.getPerfilDTO().setProfileName(FrameworkMessages.getString("mensaje.perfil.noasignado"));
				
				corporativoSessionDataManagerBase.setProfileDto(funcionarioPerfilSearch.getPerfilDTO());
				String message = FrameworkMessages.getString("mensaje.usuario.sinperfil");
				// The main page is built without menu options before the exception is thrown, so
				// the caller gets a UserProfileException with the placeholder profile already in
				// session.
				buildMainPageWithoutOptions(message, Boolean.FALSE);
				throw new UserProfileException(message);
			}
			
			// Carga de perfil por defecto (primer perfil cargado)	
			FuncionarioPerfilDTO userProfileToDisplay = null;
			if (CollectionUtils.isEmpty(userProfileList)) {
				userProfileToDisplay = (FuncionarioPerfilDTO) CollectionUtils.get(userProfileList, 0);
			}
			else {
				// Takes the first element in the order the data service returns; when codigoPerfil
				// is set, the search was limited to that profile code.
				userProfileToDisplay = userProfileList.iterator().next();
			}
			corporativoSessionDataManagerBase.setProfileDto(userProfileToDisplay.getPerfilDTO());

			// Writes the chosen profile code back into the caller's key so getMenuUser below loads
			// the menu for that profile.
			profileCompanySystemDtoId.setProfileId(userProfileToDisplay.getId().getCodigoPerfil());
		} 
		else if(loadMenu){
			
			// Template keyed by the session employee and the requested profile, limited to an
			// active link with the given company and system.
			FuncionarioPerfilDTO userProfile = new FuncionarioPerfilDTO();
			userProfile.getId().setCodigoFuncionario(corporativoSessionDataManagerBase.getDatosFuncionarioBean().getFuncionarioDTO().getId().getCodigoFuncionario());
			ProfileDto profileDto = new ProfileDto();
			profileDto.getId().setProfileId(profileCompanySystemDtoId.getProfileId());
			profileDto.setProfileCompanySystems(new ArrayList<ProfileCompanySystemDto>(1));
			ProfileCompanySystemDto profileCompanySystem = new ProfileCompanySystemDto();
			profileCompanySystem.getId().setCompanyId(profileCompanySystemDtoId.getCompanyId());
			profileCompanySystem.getId().setSystemId(profileCompanySystemDtoId.getSystemId());
			profileCompanySystem.setProfileCompanySystemStatus(Boolean.TRUE);
			profileDto.getProfileCompanySystems().add(profileCompanySystem);
			userProfile.setPerfilDTO(profileDto);

			userProfile = CorporativoFactory.getInstancia().getDataService().findUnique(userProfile);

			
			// Unlike the branch above, a missing assignment throws nothing. A placeholder carrying
			// only the requested id and the "not assigned" name is stored, and the menu is still
			// loaded.
			if(userProfile == null) {
				profileDto.setProfileName(FrameworkMessages.getString("mensaje.perfil.noasignado"));
				corporativoSessionDataManagerBase.setProfileDto(profileDto);
			}
			else {
				corporativoSessionDataManagerBase.setProfileDto(userProfile.getPerfilDTO());	
			}
				
		}
		// Menu User
		if (loadMenu) {
			// The return value is not used here because getMenuUser itself stores the menu tree in
			// session.
			getMenuUser(tokenUser, profileCompanySystemDtoId);
		}
		
		// Carga datos de configuraciones temporales de usuario
		if (corporativoSessionDataManagerBase.getComponentUserDtoCol() == null && corporativoSessionDataManagerBase.getUserDto() != null && corporativoSessionDataManagerBase.getUserDto().getUserId() != null) {
			
			// Configuraciones temporales del usuario			
			LogFramework.getLogger().info("** Cargar configuraciones TMP de componentes del usuario **");
			ComponentUserDto componentUserDto = new ComponentUserDto();
			componentUserDto.setStatus(FrameworkMessages.getString("framework.status.enabled"));
			
			// Pre-filtrar datos de interes
			componentUserDto.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>());
			// The restriction is (origin temporal and user = current user) OR (origin original and
			// user = the administrator id from framework messages), combined with the enabled
			// status set above. Example: user U gets U's temporary rows plus the administrator's
			// original rows.
			componentUserDto.getCriteriaRestrictions().add(new CriteriaRestriction() {
				public Criterion getCriteriaRestriction() {
					Conjunction conjunctionTMP = Restrictions.conjunction();
					conjunctionTMP.add(Restrictions.eq("id.oriConf", ApplicationResources.getString("campoOriConf.propiedad.componentConfig.temporal")));
					// The user id is read when the restriction is evaluated, not when the object
					// is created, from the same session data manager.
					conjunctionTMP.add(Restrictions.eq("id.userId", corporativoSessionDataManagerBase.getUserDto().getUserId()));
					Conjunction conjunctionORG = Restrictions.conjunction();
					conjunctionORG.add(Restrictions.eq("id.oriConf", ApplicationResources.getString("campoOriConf.propiedad.componentConfig.original")));
					conjunctionORG.add(Restrictions.eq("id.userId", FrameworkMessages.getString("ec.com.smx.framework.componentConfig.userID.Administrador")));
					return Restrictions.or(conjunctionTMP, conjunctionORG);
				}
			});
			corporativoSessionDataManagerBase.setComponentUserDtoCol(FrameworkFactory.getInstancia().getDataService().findObjects(componentUserDto));			
		}
	}
	
	/**
	 * 
	 * Obtiene el menu de tiempo de ejecucion con la informacion de usuario y de compania/sistema especificada
	 * 
	 * @param user datos del usuario autenticado
	 * @param profileCompanySystemDtoId datos de compania/sistema
	 * @return menu de tiempo de ejecucion
	 * @throws FrameworkException excepcion generica del framework
	 */
	public Collection<VistaFuncionarioPerfilOpcionDTO> getMenuUser(UserDto user, ProfileCompanySystemDtoId profileCompanySystemDtoId) throws FrameworkException {
		try {
			// Builds the menu tree for the user and the company/system/profile key. Entries can
			// hold nested child collections, which searchAccessItemById walks.
			Collection<VistaFuncionarioPerfilOpcionDTO> viewAccessItemCol = CorporativoFactory.getInstancia().getPerfilesService().getMenuUserTree(user, profileCompanySystemDtoId);
			// The cast requires the service to return a List; any other Collection raises
			// ClassCastException, which is wrapped as FrameworkException below.
			this.corporativoSessionDataManagerBase.setVistaFuncionarioPerfilOpcionCol((List<VistaFuncionarioPerfilOpcionDTO>) viewAccessItemCol);
			return viewAccessItemCol;
		} catch (FrameworkException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new FrameworkException(ex);
		}
	}
	
	/**
	 * Adds accessItem to favorite.
	 * 
	 * @param event Event from jsf.
	 */
	public void addOptionToFavorite(ActionEvent event) { 
		String accessItemId = null;
		try {
			// A missing attribute yields null and falls to the error message at the end. A
			// non-String value fails the cast and is logged and rethrown as CorporativoException
			// instead of shown as a message.
			accessItemId = (String) event.getComponent().getAttributes().get("accessItemId");
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Ha ocurrido un error al anadir opcion a favoritos.");
			throw new CorporativoException("Error en el metodo addOptionToFavorite",e);
		}
		
		if(StringUtils.isNotEmpty(accessItemId)) {
			try {
				// Searches only the menu already held in session; any exception from the lookup or
				// the service is logged and shown to the user as an error.
				VistaFuncionarioPerfilOpcionDTO vistaOpcionPerfilDto = getAccessItemById(accessItemId);
				boolean isFavorite = vistaOpcionPerfilDto.getEsFavorito();
				
				// An option already flagged as favorite in the session menu only gets an error
				// message and no service call. Otherwise the service assigns it for the current
				// user and an info message is added.
				if(isFavorite){
					MessagesController.addError(null, ApplicationResources.getString("error.accessItem.ya.agregado.favorito"));
				}else{
					CorporativoFactory.getInstancia().getPerfilesService().transAsignarFavorito(vistaOpcionPerfilDto.getId(), corporativoSessionDataManagerBase.getUserDto().getUserId());
					LogFramework.getLogger().info("** Opcion agregada a  favoritos **");
					MessagesController.addInfo(null, ApplicationResources.getString("info.accessItem.agregado.favorito"));
				}				
			} catch (Exception e) {
				Logeable.LOG.error("", e);
				MessagesController.addError(null, "Error al agregar la opcion a favoritos");
			}
		} 
		else{
			MessagesController.addError(null, ApplicationResources.getString("error.accessItem.agregado.favorito"));
		}
		
    }
	
	/**
	 * Searches the menu tree currently held in session, so it only finds options that getMenuUser
	 * loaded.
	 */
	private VistaFuncionarioPerfilOpcionDTO getAccessItemById(String accessItemId) {
		return searchAccessItemById(accessItemId, this.corporativoSessionDataManagerBase.getVistaFuncionarioPerfilOpcionCol());
	}
	
	/**
	 * Depth-first search: each item is compared by option code, then its children are searched
	 * recursively before the next sibling; it returns null when nothing matches. Example: with [A
	 * [A1, A2], B], looking for A2 checks A, descends into A1 and A2, finds A2 and stops without
	 * visiting B.
	 */
	private VistaFuncionarioPerfilOpcionDTO searchAccessItemById(String accessItemId, List<VistaFuncionarioPerfilOpcionDTO> viewAccessItemDtoCol) {
		VistaFuncionarioPerfilOpcionDTO viewAccessItemAux = null;
		
		for (VistaFuncionarioPerfilOpcionDTO viewAccessItemDto : viewAccessItemDtoCol) {
			if (viewAccessItemDto.getId().getCodigoOpcion().equals(accessItemId)) {
				viewAccessItemAux = viewAccessItemDto;
				break;
			}
			
			if (viewAccessItemDto.getVistaFuncionarioPerfilOpcionCol() == null)
				continue;
			
			viewAccessItemAux = this.searchAccessItemById(accessItemId, viewAccessItemDto.getVistaFuncionarioPerfilOpcionCol());
			// The recursive result is kept only when it matches. Otherwise the loop moves on and
			// the next sibling's search overwrites it.
			if (viewAccessItemAux != null && viewAccessItemAux.getId().getCodigoOpcion().equals(accessItemId)) {
				break;
			}
		}
		
		return viewAccessItemAux;
	}
	
	/**
	 * Replaces the entry whose id equals viewAccessItemDto's id in the parent's child list, or in
	 * the top-level session list when the parent is null. It then repeats one level up with both
	 * objects' parents, so the replacement climbs to the root. It stops at the first match, and
	 * nothing changes when no id matches.
	 */
	public void changeFavoriteState(VistaFuncionarioPerfilOpcionDTO viewAccessItemDto, VistaFuncionarioPerfilOpcionDTO viewAccessItemParent) {
		List<VistaFuncionarioPerfilOpcionDTO> viewAccessItemList;
		int viewAccessItemIndex = 0;
		
		// The top-level list is read through the superclass's data manager, not the typed field.
		if (viewAccessItemParent == null)
			viewAccessItemList = this.getSessionDataManagerBase().getVistaFuncionarioPerfilOpcionCol();
		else 
			viewAccessItemList = viewAccessItemParent.getVistaFuncionarioPerfilOpcionCol();
		
		for (VistaFuncionarioPerfilOpcionDTO viewAccessItem : viewAccessItemList) {
			if (!viewAccessItem.getId().equals(viewAccessItemDto.getId())) {
				// The index tracks the current element's position so set can replace it in place;
				// set does not change the list size.
				viewAccessItemIndex++;
				continue;
			}
			viewAccessItemList.set(viewAccessItemIndex, viewAccessItemDto);
			if (viewAccessItemParent != null) 
				changeFavoriteState(viewAccessItemDto.getVistaFuncionarioPerfilPadre(), viewAccessItemParent.getVistaFuncionarioPerfilPadre());
			break;
		}
	}
	
	public CorporativoSessionDataManagerBase getCorporativoSessionDataManagerBase(){
		return this.corporativoSessionDataManagerBase;
	}
	
	public void setCorporativoSessionDataManagerBase(CorporativoSessionDataManagerBase corporativoSessionDataManagerBase){
		this.corporativoSessionDataManagerBase=corporativoSessionDataManagerBase;
	}
	
	protected void addCookies() {
		String sistema = null;
        String compania = null;
        String profile = null;
        
        try {
            // System, company and profile must already be in session; a missing one raises
            // NullPointerException, which is logged and rethrown as CorporativoException.
            sistema = String.valueOf(getCorporativoSessionDataManagerBase().getSystemDto().getId());
            compania = String.valueOf(getCorporativoSessionDataManagerBase().getCompanyDto().getId());
            profile = String.valueOf(getCorporativoSessionDataManagerBase().getProfileDto().getId().getProfileId());
            //Si no esta vacio 
            if (StringUtils.isNotEmpty(profile) && StringUtils.isNotEmpty(compania) && StringUtils.isNotEmpty(sistema)) {
                // The three cookies are added together, and only when all three values are
                // non-empty.
                FacesUtil.getDefaultInstance().addCookie(-1, "SISTEMA", sistema, "Cookie para el sistema");
                FacesUtil.getDefaultInstance().addCookie(-1, "COMPANIA", compania, "Cookie para la compania");
                FacesUtil.getDefaultInstance().addCookie(-1, "PROFILE", profile, "Cookie para el profile");
            }
        } catch (Exception e) {
        	CorporativoLogger.LOG.error("Ocurrio un error al obtener los datos para crear las cookies", e);
        	throw new CorporativoException(e);
		}
	}
	
	
	/**
	 * Same flow as loginUsingToken, except that the token record is read before the login call and
	 * the menu is always loaded. Exceptions are translated the same way.
	 */
	public UserDto loginUsingUniqueToken(String token, String profileId) throws FrameworkException {
		UserDto tokenUser = null;
		
		try {
			LoginTokenDto loginToken = ec.com.smx.framework.factory.FrameworkFactory.getSecurityService().getTokenById(token);			
			tokenUser = FrameworkFactory.getInstancia().getSecurityService().loginUsingToken(token);
			
			corporativoSessionDataManagerBase.setSystemDto(FrameworkFactory.getInstancia().getMultiCompanyService().getSystemById(loginToken.getSystemId()));
            
			CompanyDto companiaDTO = new CompanyDto();
			companiaDTO.setCompanyId(loginToken.getCompanyId().intValue());
			companiaDTO = CorporativoFactory.getInstancia().getDataService().findUnique(companiaDTO);
			
			corporativoSessionDataManagerBase.setCompanyDto(companiaDTO);
	
			corporativoSessionDataManagerBase.setUserDto(tokenUser);
			
			ProfileCompanySystemDtoId profileCompanySystemDtoId = new ProfileCompanySystemDtoId();
			profileCompanySystemDtoId.setCompanyId(loginToken.getCompanyId());
			profileCompanySystemDtoId.setSystemId(loginToken.getSystemId());
			profileCompanySystemDtoId.setProfileId(profileId);
	
			cargarDatosUsuario(profileCompanySystemDtoId, tokenUser, Boolean.TRUE);
			
			return tokenUser;
		} catch (FrameworkException ex) {
			throw ex;
		} catch (ProfileRoleException e) {
			throw new ProfileRoleException(e.getMessage());
		} catch (UserProfileException e){
			throw new UserProfileException(e.getMessage());
		} catch (Exception ex) {		
			throw new FrameworkException(ex);
		}
	}
	
	/**
	 * Initialize template default profile.
	 * 
	 * @return function profile template
	 */
	private FuncionarioPerfilDTO initializeTemplateDefaultProfile(Integer companyId,
			String sysId) {

		// Query-by-example template for the session employee's active profiles that are actively
		// linked to the given company and system. Either a fixed profile code (when codigoPerfil
		// is set) or the default-profile flag narrows it, never both.
		FuncionarioPerfilDTO funcionarioPerfil = new FuncionarioPerfilDTO();
		funcionarioPerfil.getId().setCodigoCompania(corporativoSessionDataManagerBase.getDatosFuncionarioBean().getFuncionarioDTO().getId().getCodigoCompania());
		funcionarioPerfil.getId().setCodigoFuncionario(corporativoSessionDataManagerBase.getDatosFuncionarioBean().getFuncionarioDTO().getId().getCodigoFuncionario());
		if(codigoPerfil != null) {
			funcionarioPerfil.getId().setCodigoPerfil(codigoPerfil);
		}
		else {
			funcionarioPerfil.setEsPerfilPorDefecto(Boolean.TRUE); //Activando perfil por defecto 
		}
		funcionarioPerfil.setEstado(CorporativoConstantes.ESTADO_ACTIVO);

		ProfileDto profileDto = new ProfileDto();
		profileDto.setProfileCompanySystems(new ArrayList<ProfileCompanySystemDto>(1));
		ProfileCompanySystemDto perfilCompaniaSistemaDTO = new ProfileCompanySystemDto();
		perfilCompaniaSistemaDTO.getId().setCompanyId(companyId);
		perfilCompaniaSistemaDTO.getId().setSystemId(sysId);
		perfilCompaniaSistemaDTO.setProfileCompanySystemStatus(Boolean.TRUE);
		profileDto.getProfileCompanySystems().add(perfilCompaniaSistemaDTO);
		funcionarioPerfil.setPerfilDTO(profileDto);

		return funcionarioPerfil;
	}

	public String getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(String codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}

}
