package ec.com.smx.corpv2.web.util.common.jsf;

import java.io.IOException;

import javax.faces.context.FacesContext;

/**
 * JSF helpers of the components: view restore and redirection on the current FacesContext.
 */
public final class FacesUtils {

	private FacesUtils() {
	}

	/**
	 * Builds the current view anew, so its components drop the values they held, and jumps to the render
	 * phase.
	 */
	public static void restaurarVistaJSF() {
		FacesContext context = FacesContext.getCurrentInstance();
		String viewId = context.getViewRoot().getViewId();
		context.setViewRoot(context.getApplication().getViewHandler().createView(context, viewId));
		context.renderResponse();
	}

	/**
	 * Sends the browser to the given address.
	 */
	public static void redireccionarPagina(String url) throws IOException {
		FacesContext.getCurrentInstance().getExternalContext().redirect(url);
	}
}
