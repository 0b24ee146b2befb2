// Stand-in for the maker's comparator list of a criteria search parameter.
package ec.com.kruger.utilitario.dao.commons.enumeration;

public enum ComparatorTypeEnum {
	EQUAL_COMPARATOR, NOT_EQUAL_COMPARATOR, IN_COMPARATOR, NOT_IN_COMPARATOR, LIKE_ANYWHERE_COMPARATOR
}
