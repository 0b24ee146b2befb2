// Stand-in for the maker's collection helper: sorting by property paths and selecting by a property value.
package ec.com.smx.framework.common.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class ColeccionesUtil implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final ColeccionesUtil INSTANCIA = new ColeccionesUtil();

	private ColeccionesUtil() {
	}

	public static ColeccionesUtil getInstance() {
		return INSTANCIA;
	}

	/**
	 * A new list with the elements sorted by the given property paths, one after the other; tipoOrden 2 is
	 * descending, anything else ascending. Null values go first in ascending order. The collection given is
	 * left as it is.
	 */
	public static <T> Collection<T> sort(Collection<T> coleccion, Integer tipoOrden, final String... propiedades) {
		List<T> ordenada = coleccion == null ? new ArrayList<T>() : new ArrayList<T>(coleccion);
		final boolean descendente = tipoOrden != null && tipoOrden.intValue() == 2;
		Collections.sort(ordenada, new Comparator<T>() {
			@Override
			public int compare(T a, T b) {
				for (String propiedad : propiedades) {
					int resultado = comparar(valor(a, propiedad), valor(b, propiedad));
					if (resultado != 0) {
						return descendente ? -resultado : resultado;
					}
				}
				return 0;
			}
		});
		return ordenada;
	}

	/**
	 * The elements whose property path equals the value; with like set, those whose value contains the given
	 * text, ignoring case.
	 */
	public <T> Collection<T> selectWithEqual(Collection<T> coleccion, String propiedad, Object valor, Boolean like) {
		Collection<T> seleccion = new ArrayList<T>();
		if (coleccion == null) {
			return seleccion;
		}
		for (T elemento : coleccion) {
			Object actual = valor(elemento, propiedad);
			boolean coincide;
			if (Boolean.TRUE.equals(like)) {
				coincide = actual != null && valor != null && StringUtils.containsIgnoreCase(actual.toString(), valor.toString());
			} else {
				coincide = actual == null ? valor == null : actual.equals(valor);
			}
			if (coincide) {
				seleccion.add(elemento);
			}
		}
		return seleccion;
	}

	private static Object valor(Object elemento, String propiedad) {
		return elemento == null ? null : ClasesUtil.invocarMetodoGet(elemento, propiedad);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int comparar(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Comparable && a.getClass().isInstance(b)) {
			return ((Comparable) a).compareTo(b);
		}
		return a.toString().compareTo(b.toString());
	}
}
