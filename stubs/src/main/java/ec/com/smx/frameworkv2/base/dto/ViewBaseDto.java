// Stand-in for the maker's view DTO base: a search DTO shown in a page (selectable), told apart in the
// page's maps by its identity hash code.
package ec.com.smx.frameworkv2.base.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

public abstract class ViewBaseDto<T> extends SearchDTO {

	private static final long serialVersionUID = 1L;

	/** The identity hash code of this very object (copies get another). */
	public int getIdentityHashCode() {
		return System.identityHashCode(this);
	}
}
