/*
 * Lets a logged-in employee switch to another profile. cargarPerfiles reads the company, employee
 * code, system and current profile from the session bean "sessionDataManagerBase". It fills
 * tipoPerfil with the employee's active profiles for that company and system, and preselects the
 * current profile in profileId. volverFrame takes the chosen profileId, requests a fresh security
 * token for the session user, company and system, and redirects to the application's index page
 * with token and profile as query parameters. transicionPerfil only redirects to the transition
 * page under the context path.
 */
package ec.com.smx.corpv2.jsf.commons.beans.controller;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.jsf.commons.beans.datamanager.ChangeProfilesDataManager;
import ec.com.smx.corpv2.jsf.commons.session.datamanager.CorporativoSessionDataManagerBase;
import ec.com.smx.corpv2.web.util.common.jsf.FacesUtils;
import ec.com.smx.framework.factory.FrameworkFactory;
import ec.com.smx.framework.jsf.commons.beans.controller.CommonController;
import ec.com.smx.framework.jsf.commons.beans.datamanager.CommonDataManager;
import ec.com.smx.framework.jsf.commons.session.datamanager.SessionDataManagerBase;
import ec.com.smx.framework.jsf.commons.util.ApplicationResources;
import ec.com.smx.framework.jsf.commons.util.FacesUtil;
import ec.com.smx.framework.jsf.commons.util.Logeable;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;

/**
 * Controller que implementa la funcionalidad de cambio de perfil
 */
public class ChangeProfilesController extends CommonController implements Serializable {
	
	/**
	 * Injected data manager, exposed to the framework through getDataManager.
	 */
	private ChangeProfilesDataManager changeProfilesDataManager;
	
	//propiedades para el manejo de los perfiles del usuario
	private List<SelectItem> tipoPerfil;
	/**
	 * Bound to the profile selection; cargarPerfiles sets it to the current profile and
	 * volverFrame sends it in the redirect URL.
	 */
	private String profileId;
	/**
	 * Keeps the last redirect URL that volverFrame built.
	 */
	private String urlParent;

	//propiedades de información log
	private String userName;
	
	@Override
	public CommonDataManager getDataManager() {
		return getChangeProfilesDataManager();
	}

	/**
	 * Nothing is prepared here; the profile list is loaded on demand by cargarPerfiles.
	 */
	@Override
	public void initialize() {
	}

	//construir la URL corespondiente al perfil al cambiar
	public void volverFrame(ActionEvent evento) {
		try {
			Logeable.LOG.info("Ingreso al metodo para cargar nuevamente la pantalla del frame");
			
			HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
			StringBuilder url = new StringBuilder();
			
			Logeable.LOG.info("Ingreso a la funcion para crear un nuevo token");
			// The token is issued for the user, company and system held in the session bean, not
			// for the chosen profile; the profile travels as a separate parameter.
			String newToken = FrameworkFactory.getSecurityService().getTokenForUser(((SessionDataManagerBase) FacesUtil.getDefaultInstance().getManagedBean("sessionDataManagerBase")).getUserDto().getUserId(),
					((SessionDataManagerBase) FacesUtil.getDefaultInstance().getManagedBean("sessionDataManagerBase")).getCompanyDto().getCompanyId(), ((SessionDataManagerBase) FacesUtil.getDefaultInstance().getManagedBean("sessionDataManagerBase")).getSystemDto().getSystemId());
			
			String urlLlamado = request.getRequestURL().toString(); 
			String partes[] = urlLlamado.split("/"); 
			urlLlamado = partes[0];
			for (int i =1 ; i<4 ; i++) {
				urlLlamado += "/"+partes[i];
			}				
			url.append(urlLlamado);
			// The names of the token and profile parameters come from application resources, so
			// the URL matches whatever the resource file configures.
			url.append("/index.jsf?");				
			url.append(ApplicationResources.getString("security.tokenparameter"));
			url.append("=");
			url.append(newToken);
			url.append("&");
			url.append(ApplicationResources.getString("security.profileparameter"));
			url.append("=");
			url.append(profileId);
			
			Logeable.LOG.info("Ingreso a la funcion para crear un nuevo token");
			urlParent = url.toString();
			FacesUtils.redireccionarPagina(urlParent); 
		} catch (Exception e) {
			// Any failure, including token or URL errors, is logged and shown to the user as a
			// message instead of being thrown.
			Logeable.LOG.error("Error al redireccionar", e);
			MessagesController.addError(null, "Error al cambiar de perfil");
		}
	}
	
	//redirige a la página de transición de perfil
	public String transicionPerfil() {
		try {
			// Returning null after the redirect means no JSF navigation outcome is applied on top
			// of it.
			FacesContext.getCurrentInstance().getExternalContext().redirect(FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath()+"/pages/transicion.jsf");
			return null;
		}catch(IOException ioe) {
			CorporativoLogger.LOG.error("Ha ocurrido un error al redireccionar a la pagina transicion.");
			// A failed redirect is wrapped with its cause and propagated, unlike volverFrame,
			// which only reports errors.
			throw new CorporativoException("Error en el metodo transicionPerfil",ioe);
		}
	}
	
	//carga la lista de perfiles que posee el funcionario para volver a iniciar
	public void cargarPerfiles(ActionEvent actionEvent) {
		Collection<FuncionarioPerfilDTO> userProfileDtos = new ArrayList<>();
		FuncionarioPerfilDTO funcionarioPerfilPlantilla = new FuncionarioPerfilDTO();
		Integer companyId = null;
		String codigoFuncionario = null;
		String systemId = null;
		// This local shadows the profileId field; the field is updated only later, through
		// setProfileId.
		String profileId = null;

		// Values are read only when the session bean is the corporate subtype; otherwise they stay
		// null and the method throws below.
		if (FacesUtil.getDefaultInstance().getManagedBean("sessionDataManagerBase") != null
				&& FacesUtil.getDefaultInstance().getManagedBean("sessionDataManagerBase") instanceof CorporativoSessionDataManagerBase) {
			companyId = ((CorporativoSessionDataManagerBase) FacesUtil.getDefaultInstance()
					.getManagedBean("sessionDataManagerBase")).getCompanyDto().getCompanyId();
			// Reading the employee through DatosFuncionarioBean may trigger its lazy lookup in the
			// data service.
			codigoFuncionario = ((CorporativoSessionDataManagerBase) FacesUtil.getDefaultInstance()
					.getManagedBean("sessionDataManagerBase")).getDatosFuncionarioBean()
							.getFuncionarioDTO().getId().getCodigoFuncionario();
			systemId = ((CorporativoSessionDataManagerBase) FacesUtil.getDefaultInstance()
					.getManagedBean("sessionDataManagerBase")).getSystemDto().getSystemId();
			profileId = ((SessionDataManagerBase) FacesUtil.getDefaultInstance().getManagedBean("sessionDataManagerBase")).getProfileDto().getId().getProfileId();
			setUserName(((CorporativoSessionDataManagerBase) FacesUtil.getDefaultInstance()
					.getManagedBean("sessionDataManagerBase")).getUserDto().getUserName());
		}

		// The current profile id is not part of this check; only company, employee code and system
		// are required.
		if (companyId != null && codigoFuncionario != null && systemId != null) {
			// The template works as a query by example: it matches links of this employee in this
			// company with active status.
			funcionarioPerfilPlantilla.getId().setCodigoCompania(companyId);
			funcionarioPerfilPlantilla.getId().setCodigoFuncionario(codigoFuncionario);
			funcionarioPerfilPlantilla.setEstado(CorporativoConstantes.ESTADO_ACTIVO);

			// A single entry restricts results to profiles whose company-system link for the
			// current system is active.
			Collection<ProfileCompanySystemDto> perfilCompaniaSistemas = new ArrayList<>(1);
			ProfileCompanySystemDto perfilCompaniaSistema = new ProfileCompanySystemDto();
			perfilCompaniaSistema.setProfileCompanySystemStatus(Boolean.TRUE);
			perfilCompaniaSistema.getId().setSystemId(systemId);
			perfilCompaniaSistemas.add(perfilCompaniaSistema);

			funcionarioPerfilPlantilla.setPerfilDTO(new ProfileDto());
			funcionarioPerfilPlantilla.getPerfilDTO().setProfileStatus(Boolean.TRUE);
			funcionarioPerfilPlantilla.getPerfilDTO().setProfileCompanySystems(perfilCompaniaSistemas);
			funcionarioPerfilPlantilla.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			// Preselects the current profile, so the selection starts on the one in use.
			setProfileId(profileId);
			try {
				userProfileDtos = CorporativoFactory.getInstancia().getDataService().findObjects(funcionarioPerfilPlantilla);
				// Each SelectItem uses the profile id as value and the profile name as label,
				// which is how volverFrame later receives a profile id.
				tipoPerfil = new ArrayList<>(userProfileDtos.size());
				for (FuncionarioPerfilDTO dto : userProfileDtos) {
					tipoPerfil.add(new SelectItem(dto.getPerfilDTO().getId().getProfileId(), dto.getPerfilDTO().getProfileName()));
				}
			} catch (Exception e) {
				// Lookup failures are logged and reported to the user rather than thrown.
				Logeable.LOG.error("Error al buscar los perfiles", e);
				MessagesController.addError(null, "Error al buscar los perfiles");
			}
		} else {
			// Thrown when the session bean is missing, is not the corporate subtype, or lacks
			// company, employee code or system.
			throw new CorporativoException("Valores nulos no permitidos");
		}
	}
	
	//seters y getters
	public List<SelectItem> getTipoPerfil() {
		return tipoPerfil;
	}

	public void setTipoPerfil(List<SelectItem> tipoPerfil) {
		this.tipoPerfil = tipoPerfil;
	}

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public String getUrlParent() {
		return urlParent;
	}

	public void setUrlParent(String urlParent) {
		this.urlParent = urlParent;
	}

	public ChangeProfilesDataManager getChangeProfilesDataManager() {
		return changeProfilesDataManager;
	}

	public void setChangeProfilesDataManager(ChangeProfilesDataManager changeProfilesDataManager) {
		this.changeProfilesDataManager = changeProfilesDataManager;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
