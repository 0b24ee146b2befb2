// Stand-in for the maker's container helper: a collection of objects and their select items.
package ec.com.smx.framework.jsf.commons.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import javax.faces.model.SelectItem;

public class ContenedorUtil<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Collection<T> objectCol;
	private List<SelectItem> items;

	public void setObjectCol(Collection<T> objectCol) {
		this.objectCol = objectCol;
	}

	public List<SelectItem> getItems() {
		return items;
	}

	public void setItems(List<SelectItem> items) {
		this.items = items;
	}
}
