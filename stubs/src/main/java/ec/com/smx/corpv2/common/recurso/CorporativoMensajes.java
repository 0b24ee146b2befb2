// Stand-in for the maker's corporate-module message bundle (CorporativoMensajes.properties in stubs resources).
package ec.com.smx.corpv2.common.recurso;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class CorporativoMensajes {

	private static final String BUNDLE = "ec.com.smx.corpv2.common.recurso.CorporativoMensajes";

	private static final CorporativoMensajes INSTANCIA = new CorporativoMensajes();

	private final ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE);

	private CorporativoMensajes() {
	}

	public static CorporativoMensajes getInstancia() {
		return INSTANCIA;
	}

	/** The text of a key, with {0}, {1}... replaced by the parameters given; a missing key reads as ???key???. */
	public String getString(String key, Object... parametros) {
		String texto;
		try {
			texto = bundle.getString(key);
		} catch (MissingResourceException e) {
			return "???" + key + "???";
		}
		return parametros == null || parametros.length == 0 ? texto : MessageFormat.format(texto, parametros);
	}
}
