// Stand-in helper of the maker's services: writes a row to the shared store the way a table holds it, that is
// with its own columns only (relations, collections and dynamic properties are left out of the stored copy).
package ec.com.smx.corpv2.common.factory.servicio;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang3.SerializationUtils;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.exception.CorporativoException;

final class Registro {

	private Registro() {
	}

	/** Stores the row's own columns under its id, replacing the stored row with that id. */
	static void guardar(SearchDTO fila) {
		SearchDTO copia = SerializationUtils.clone(fila);
		copia.setDynamicProperties(null);
		for (Class<?> tipo = copia.getClass(); tipo != SearchDTO.class; tipo = tipo.getSuperclass()) {
			for (Field campo : tipo.getDeclaredFields()) {
				if (Modifier.isStatic(campo.getModifiers())) {
					continue;
				}
				if (SearchDTO.class.isAssignableFrom(campo.getType()) || Collection.class.isAssignableFrom(campo.getType())
						|| Map.class.isAssignableFrom(campo.getType())) {
					try {
						campo.setAccessible(true);
						campo.set(copia, null);
					} catch (IllegalAccessException e) {
						throw new CorporativoException(e);
					}
				}
			}
		}
		DataService.getInstance().transUpdate((Serializable) copia);
	}

	/** The next free value of a numeric code of a table. */
	static Long siguiente(Class<?> tabla, String ruta) {
		return DataService.getInstance().nextCode(tabla, ruta);
	}
}
