// Stand-in for the maker's message helper: queues a FacesMessage of the named severity on the current
// FacesContext (for the given client id, or a global one when it is null or empty).
package ec.com.smx.framework.jsf.messages;

import javax.faces.application.FacesMessage;
import javax.faces.application.FacesMessage.Severity;
import javax.faces.context.FacesContext;

public final class MessagesController {

	private MessagesController() {
	}

	public static void addInfo(String clientId, String message) {
		add(FacesMessage.SEVERITY_INFO, clientId, message);
	}

	public static void addWarn(String clientId, String message) {
		add(FacesMessage.SEVERITY_WARN, clientId, message);
	}

	public static void addError(String clientId, String message) {
		add(FacesMessage.SEVERITY_ERROR, clientId, message);
	}

	public static void addFatal(String clientId, String message) {
		add(FacesMessage.SEVERITY_FATAL, clientId, message);
	}

	private static void add(Severity severity, String clientId, String message) {
		FacesContext.getCurrentInstance().addMessage(clientId == null || clientId.isEmpty() ? null : clientId,
				new FacesMessage(severity, message, message));
	}
}
