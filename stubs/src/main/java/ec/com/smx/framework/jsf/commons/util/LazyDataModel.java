// Stand-in for the maker's lazy data model: PrimeFaces 4.0's model with the older load signature (sortOrder
// as a boolean, true = ascending), to which the PrimeFaces load is passed on.
package ec.com.smx.framework.jsf.commons.util;

import java.util.List;
import java.util.Map;

import org.primefaces.model.SortOrder;

public abstract class LazyDataModel<T> extends org.primefaces.model.LazyDataModel<T> {

	private static final long serialVersionUID = 1L;

	@Override
	public List<T> load(int first, int pageSize, String sortField, SortOrder sortOrder, Map<String, String> filters) {
		return load(first, pageSize, sortField, sortOrder != SortOrder.DESCENDING, filters);
	}

	public List<T> load(int first, int pageSize, String sortField, boolean sortOrder, Map<String, String> filters) {
		throw new UnsupportedOperationException("Lazy loading is not implemented.");
	}
}
