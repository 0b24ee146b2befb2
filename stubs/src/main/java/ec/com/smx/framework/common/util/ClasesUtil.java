// Stand-in for the maker's reflection helper: reads and writes a (dotted) property through its getter and
// setter, falling back to the field itself.
package ec.com.smx.framework.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import ec.com.smx.framework.exception.FrameworkException;

public final class ClasesUtil {

	private ClasesUtil() {
	}

	/**
	 * Value of the property path ("a.b.c"; each name with or without a capital first letter) on the object;
	 * null when the object or an intermediate value is null.
	 */
	public static Object invocarMetodoGet(Object objeto, String propiedad) {
		Object actual = objeto;
		for (String nombre : propiedad.split("\\.")) {
			if (actual == null) {
				return null;
			}
			actual = leer(actual, nombre);
		}
		return actual;
	}

	/** Sets the value on the last property of the path, through its setter (or the field). */
	public static void invocarMetodoSet(Object objeto, String propiedad, Object valor) {
		int punto = propiedad.lastIndexOf('.');
		Object destino = punto < 0 ? objeto : invocarMetodoGet(objeto, propiedad.substring(0, punto));
		String nombre = punto < 0 ? propiedad : propiedad.substring(punto + 1);
		if (destino == null) {
			throw new FrameworkException("No se puede asignar la propiedad " + propiedad + " sobre un objeto nulo");
		}
		Method setter = buscarSetter(destino.getClass(), "set" + capitalizar(nombre), valor);
		try {
			if (setter != null) {
				setter.setAccessible(true);
				setter.invoke(destino, valor);
				return;
			}
			Field campo = buscarCampo(destino.getClass(), nombre);
			if (campo == null) {
				throw new FrameworkException("No existe la propiedad " + nombre + " en " + destino.getClass().getName());
			}
			campo.setAccessible(true);
			campo.set(destino, valor);
		} catch (FrameworkException e) {
			throw e;
		} catch (Exception e) {
			throw new FrameworkException("Error al asignar la propiedad " + propiedad, e);
		}
	}

	private static Object leer(Object objeto, String nombre) {
		Class<?> clase = objeto.getClass();
		try {
			for (String prefijo : new String[] { "get", "is" }) {
				Method getter = buscarMetodo(clase, prefijo + capitalizar(nombre));
				if (getter != null) {
					getter.setAccessible(true);
					return getter.invoke(objeto);
				}
			}
			Field campo = buscarCampo(clase, nombre);
			if (campo == null) {
				throw new FrameworkException("No existe la propiedad " + nombre + " en " + clase.getName());
			}
			campo.setAccessible(true);
			return campo.get(Modifier.isStatic(campo.getModifiers()) ? null : objeto);
		} catch (FrameworkException e) {
			throw e;
		} catch (Exception e) {
			throw new FrameworkException("Error al leer la propiedad " + nombre + " de " + clase.getName(), e);
		}
	}

	private static Method buscarMetodo(Class<?> clase, String nombre) {
		try {
			return clase.getMethod(nombre);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private static Method buscarSetter(Class<?> clase, String nombre, Object valor) {
		Method candidato = null;
		for (Method metodo : clase.getMethods()) {
			if (metodo.getName().equals(nombre) && metodo.getParameterTypes().length == 1) {
				Class<?> tipo = envolver(metodo.getParameterTypes()[0]);
				if (valor == null ? !metodo.getParameterTypes()[0].isPrimitive() : tipo.isInstance(valor)) {
					return metodo;
				}
				candidato = metodo;
			}
		}
		return candidato;
	}

	private static Field buscarCampo(Class<?> clase, String nombre) {
		for (Class<?> actual = clase; actual != null; actual = actual.getSuperclass()) {
			for (Field campo : actual.getDeclaredFields()) {
				if (campo.getName().equals(nombre) || campo.getName().equals(descapitalizar(nombre))) {
					return campo;
				}
			}
		}
		return null;
	}

	private static Class<?> envolver(Class<?> tipo) {
		if (!tipo.isPrimitive()) {
			return tipo;
		}
		if (tipo == int.class) {
			return Integer.class;
		} else if (tipo == long.class) {
			return Long.class;
		} else if (tipo == boolean.class) {
			return Boolean.class;
		} else if (tipo == double.class) {
			return Double.class;
		} else if (tipo == float.class) {
			return Float.class;
		} else if (tipo == short.class) {
			return Short.class;
		} else if (tipo == byte.class) {
			return Byte.class;
		}
		return Character.class;
	}

	private static String capitalizar(String nombre) {
		return nombre.isEmpty() ? nombre : Character.toUpperCase(nombre.charAt(0)) + nombre.substring(1);
	}

	private static String descapitalizar(String nombre) {
		return nombre.isEmpty() ? nombre : Character.toLowerCase(nombre.charAt(0)) + nombre.substring(1);
	}
}
