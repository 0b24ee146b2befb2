// Stand-in for the maker's sort order of a search: one direction over one or more property paths.
package ec.com.kruger.utilitario.dao.commons.dto;

import java.io.Serializable;

public class OrderBy implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String[] fields;
	private final boolean ascending;

	private OrderBy(String[] fields, boolean ascending) {
		this.fields = fields;
		this.ascending = ascending;
	}

	public static OrderBy orderAsc(String... fields) {
		return new OrderBy(fields, true);
	}

	public static OrderBy orderDesc(String... fields) {
		return new OrderBy(fields, false);
	}

	public String[] getFields() {
		return fields;
	}

	public boolean isAscending() {
		return ascending;
	}
}
