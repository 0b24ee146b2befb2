// Stand-in for the maker's system-connection serializer: reads the JSON object of the URL parameter.
package ec.com.smx.framework.jsf.common.parser;

import java.io.Serializable;

import ec.com.smx.framework.exception.FrameworkException;

public final class SystemConnectionSerializer implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final SystemConnectionSerializer INSTANCIA = new SystemConnectionSerializer();

	private SystemConnectionSerializer() {
	}

	public static SystemConnectionSerializer getInstancia() {
		return INSTANCIA;
	}

	/** The pairs of a JSON object such as {"token":"abc","companyId":1}; null for a null or blank text. */
	public URLSystemConnection fromJsonFormat(String json) {
		if (json == null || json.trim().isEmpty()) {
			return null;
		}
		Lector lector = new Lector(json);
		URLSystemConnection conexion = new URLSystemConnection();
		lector.esperar('{');
		if (!lector.siguienteEs('}')) {
			do {
				String nombre = lector.cadena();
				lector.esperar(':');
				conexion.getParametros().put(nombre, lector.valor());
			} while (lector.siguienteEs(','));
		}
		lector.esperar('}');
		return conexion;
	}

	/** A small reader over the JSON text. */
	private static final class Lector {

		private final String texto;
		private int posicion;

		Lector(String texto) {
			this.texto = texto;
		}

		void esperar(char caracter) {
			saltarEspacios();
			if (posicion >= texto.length() || texto.charAt(posicion) != caracter) {
				throw new FrameworkException("JSON no valido, se esperaba '" + caracter + "' en la posicion " + posicion + ": " + texto);
			}
			posicion++;
		}

		/** Whether the character comes next (a comma is also consumed). */
		boolean siguienteEs(char caracter) {
			saltarEspacios();
			if (posicion < texto.length() && texto.charAt(posicion) == caracter) {
				if (caracter == ',') {
					posicion++;
				}
				return true;
			}
			return false;
		}

		String cadena() {
			esperar('"');
			StringBuilder valor = new StringBuilder();
			while (posicion < texto.length()) {
				char c = texto.charAt(posicion++);
				if (c == '"') {
					return valor.toString();
				}
				if (c == '\\' && posicion < texto.length()) {
					char escapado = texto.charAt(posicion++);
					switch (escapado) {
					case 'n':
						valor.append('\n');
						break;
					case 't':
						valor.append('\t');
						break;
					case 'r':
						valor.append('\r');
						break;
					case 'b':
						valor.append('\b');
						break;
					case 'f':
						valor.append('\f');
						break;
					case 'u':
						valor.append((char) Integer.parseInt(texto.substring(posicion, posicion + 4), 16));
						posicion += 4;
						break;
					default:
						valor.append(escapado);
					}
				} else {
					valor.append(c);
				}
			}
			throw new FrameworkException("JSON no valido, texto sin cerrar: " + texto);
		}

		String valor() {
			saltarEspacios();
			if (posicion >= texto.length()) {
				throw new FrameworkException("JSON no valido, falta un valor: " + texto);
			}
			char c = texto.charAt(posicion);
			if (c == '"') {
				return cadena();
			}
			int inicio = posicion;
			if (c == '{' || c == '[') {
				saltarAnidado();
				return texto.substring(inicio, posicion);
			}
			while (posicion < texto.length() && ",}] \t\r\n".indexOf(texto.charAt(posicion)) < 0) {
				posicion++;
			}
			String simple = texto.substring(inicio, posicion);
			return "null".equals(simple) ? null : simple;
		}

		private void saltarAnidado() {
			int nivel = 0;
			boolean enCadena = false;
			while (posicion < texto.length()) {
				char c = texto.charAt(posicion++);
				if (enCadena) {
					if (c == '\\') {
						posicion++;
					} else if (c == '"') {
						enCadena = false;
					}
				} else if (c == '"') {
					enCadena = true;
				} else if (c == '{' || c == '[') {
					nivel++;
				} else if ((c == '}' || c == ']') && --nivel == 0) {
					return;
				}
			}
			throw new FrameworkException("JSON no valido, objeto sin cerrar: " + texto);
		}

		private void saltarEspacios() {
			while (posicion < texto.length() && Character.isWhitespace(texto.charAt(posicion))) {
				posicion++;
			}
		}
	}
}
