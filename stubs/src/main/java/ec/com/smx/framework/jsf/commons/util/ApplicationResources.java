// Stand-in for the maker's JSF application bundle (application-resources.properties beside this class).
package ec.com.smx.framework.jsf.commons.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class ApplicationResources {

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("ec.com.smx.framework.jsf.commons.util.application-resources");

	/** Text shown when a search finds nothing. */
	public static final String MENSAJE_BUSQUEDA_VACIA = getString("mensaje.busqueda.vacia");

	private ApplicationResources() {
	}

	public static String getString(String key) {
		return RESOURCE_BUNDLE.getString(key);
	}

	public static String getString(String key, Object... parameters) {
		return MessageFormat.format(RESOURCE_BUNDLE.getString(key), parameters);
	}
}
