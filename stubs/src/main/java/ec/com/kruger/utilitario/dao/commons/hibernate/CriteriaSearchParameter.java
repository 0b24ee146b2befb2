// Stand-in for the maker's search parameter: a property path, a comparator and its values (none: the
// template's own property value); a negated parameter keeps the rows that the comparator rejects.
package ec.com.kruger.utilitario.dao.commons.hibernate;

import java.io.Serializable;

import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;

public class CriteriaSearchParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String propertyName;
	private final ComparatorTypeEnum comparator;
	private final boolean negated;
	private final Object[] values;

	public CriteriaSearchParameter(String propertyName, ComparatorTypeEnum comparator, Object... values) {
		this(propertyName, comparator, false, values);
	}

	public CriteriaSearchParameter(String propertyName, ComparatorTypeEnum comparator, Boolean negated, Object... values) {
		this.propertyName = propertyName;
		this.comparator = comparator;
		this.negated = Boolean.TRUE.equals(negated);
		this.values = values;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public ComparatorTypeEnum getComparator() {
		return comparator;
	}

	public boolean isNegated() {
		return negated;
	}

	public Object[] getValues() {
		return values;
	}
}
