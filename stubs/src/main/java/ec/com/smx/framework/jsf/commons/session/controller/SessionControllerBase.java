// Stand-in for the maker's session controller base: the session bean (injected, or else read from the
// session under "sessionDataManagerBase") and the main page without menu options.
package ec.com.smx.framework.jsf.commons.session.controller;

import java.io.Serializable;
import java.util.ArrayList;

import javax.faces.context.FacesContext;

import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.framework.jsf.commons.session.datamanager.SessionDataManagerBase;
import ec.com.smx.framework.jsf.commons.util.Logeable;
import ec.com.smx.framework.jsf.messages.MessagesController;

public class SessionControllerBase implements Logeable, Serializable {

	private static final long serialVersionUID = 1L;

	/** Name of the session bean in the session. */
	public static final String SESSION_DATA_MANAGER_BASE_ID = "sessionDataManagerBase";

	private SessionDataManagerBase sessionDataManagerBase;

	public SessionDataManagerBase getSessionDataManagerBase() {
		if (sessionDataManagerBase == null && FacesContext.getCurrentInstance() != null) {
			Object enSesion = FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(SESSION_DATA_MANAGER_BASE_ID);
			if (enSesion != null) {
				setSessionDataManagerBase((SessionDataManagerBase) enSesion);
			}
		}
		return sessionDataManagerBase;
	}

	public void setSessionDataManagerBase(SessionDataManagerBase sessionDataManagerBase) {
		this.sessionDataManagerBase = sessionDataManagerBase;
	}

	/**
	 * Leaves the session user with an empty menu; with mostrarMensaje set, the message is also queued as a
	 * warning for the page.
	 */
	public void buildMainPageWithoutOptions(String mensaje, Boolean mostrarMensaje) {
		LOG.info("Pagina principal sin opciones: {}", mensaje);
		SessionDataManagerBase sesion = getSessionDataManagerBase();
		if (sesion != null) {
			sesion.setVistaFuncionarioPerfilOpcionCol(new ArrayList<VistaFuncionarioPerfilOpcionDTO>());
		}
		if (Boolean.TRUE.equals(mostrarMensaje)) {
			MessagesController.addWarn(null, mensaje);
		}
	}
}
