// Stand-in for the maker's framework message bundle (framework-messages.properties beside this class).
package ec.com.smx.frameworkv2.resources;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class FrameworkMessages {

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("ec.com.smx.frameworkv2.resources.framework-messages");

	private FrameworkMessages() {
	}

	public static String getString(String key) {
		return RESOURCE_BUNDLE.getString(key);
	}

	public static String getString(String key, Object... parameters) {
		return MessageFormat.format(RESOURCE_BUNDLE.getString(key), parameters);
	}
}
