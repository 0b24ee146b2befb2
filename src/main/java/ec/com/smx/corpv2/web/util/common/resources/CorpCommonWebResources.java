/*
 * Gives static access to one resource bundle of web texts, loaded once when the class initializes,
 * and returns entries as stored, filled in with MessageFormat parameters, or parsed as integers;
 * looking up an absent key throws MissingResourceException.
 */
package ec.com.smx.corpv2.web.util.common.resources;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CorpCommonWebResources implements Serializable {
	
	public static final String MENSAJE_EXITO_REGISTRO = "mensaje.exito.registro";
	public static final String MENSAJE_ERROR_REGISTRO = "mensaje.error.registro";
	public static final String MENSAJE_BUSQUEDA_VACIA = "mensaje.busqueda.vacia";
	
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("ec.com.smx.corpv2.web.util.common.resources.CorpWeb-Commons");

	public static String getString(final String key) throws MissingResourceException {
		return RESOURCE_BUNDLE.getString(key);
	}
	
	public static String getString(final String key , final Object...parameters) throws MissingResourceException {
		// For example, a stored text "{0} registros" with parameter 5 yields "5 registros".
		return MessageFormat.format(RESOURCE_BUNDLE.getString(key), parameters);
	}
	
	public static Integer getInteger(final String key) throws MissingResourceException {
		// Integer.valueOf throws NumberFormatException if the entry is not a plain decimal
		// integer.
		return Integer.valueOf(RESOURCE_BUNDLE.getString(key));
	}
	
}
