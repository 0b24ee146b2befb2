// Stand-in for the maker's JSF helper: managed beans looked up through the FacesContext's EL resolver, and
// response cookies.
package ec.com.smx.framework.jsf.commons.util;

import java.io.Serializable;

import javax.faces.context.FacesContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public final class FacesUtil implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final FacesUtil DEFAULT_INSTANCE = new FacesUtil();

	private FacesUtil() {
	}

	public static FacesUtil getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/** The bean of that name as EL resolves it (request, view, session or application scope). */
	public Object getManagedBean(String name) {
		FacesContext context = FacesContext.getCurrentInstance();
		return context.getApplication().getELResolver().getValue(context.getELContext(), null, name);
	}

	/** Adds a cookie to the response; a negative maxAge keeps it for the browser session. */
	public void addCookie(int maxAge, String name, String value, String comment) {
		Cookie cookie = new Cookie(name, value);
		cookie.setMaxAge(maxAge);
		cookie.setComment(comment);
		((HttpServletResponse) FacesContext.getCurrentInstance().getExternalContext().getResponse()).addCookie(cookie);
	}
}
