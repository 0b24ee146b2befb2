// Stand-in for the maker's ordered set: a list that keeps insertion order and takes no element twice.
package ec.com.kruger.utilitario.dao.commons.dto;

import java.util.ArrayList;

public class ListSet<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean add(E element) {
		return !contains(element) && super.add(element);
	}
}
