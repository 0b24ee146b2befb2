// Stand-in for the maker's system-connection parameters: the name/value pairs received as JSON in the URL.
package ec.com.smx.framework.jsf.common.parser;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class URLSystemConnection implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, String> parametros = new LinkedHashMap<String, String>();

	/** The values by name, as text (nested objects and lists keep their JSON text). */
	public Map<String, String> getParametros() {
		return parametros;
	}
}
