// Stand-in for the maker's id base: ids are equal when all their fields are equal.
package ec.com.kruger.utilitario.dao.commons.dto.id;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Objects;

public abstract class BaseID implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object[] values() {
		Field[] fields = getClass().getDeclaredFields();
		Object[] values = new Object[fields.length];
		try {
			for (int i = 0; i < fields.length; i++) {
				if (!Modifier.isStatic(fields[i].getModifiers())) {
					fields[i].setAccessible(true);
					values[i] = fields[i].get(this);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	/** Whether no field of the id is set. */
	public boolean isEmpty() {
		for (Object value : values()) {
			if (value != null) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(Object other) {
		return other != null && other.getClass() == getClass() && Arrays.equals(values(), ((BaseID) other).values());
	}

	@Override
	public int hashCode() {
		return Objects.hash(values());
	}
}
