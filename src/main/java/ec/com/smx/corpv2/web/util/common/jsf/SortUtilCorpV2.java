package ec.com.smx.corpv2.web.util.common.jsf;

import java.io.Serializable;

import org.richfaces.component.SortOrder;

public abstract class SortUtilCorpV2 implements Serializable {

	/**
	 * Ordena la forma de visualización de "ascending" y "descending" de las
	 * columnas de un RichDataTable
	 * 
	 * @param sortByProperty
	 * @return SortOrder
	 */
	public static SortOrder btnSortByProperty(SortOrder sortByProperty) {
		SortOrder sortByPropertyIn = sortByProperty;
		// Anything but ascending, unsorted included, becomes ascending; a null argument throws
		// NullPointerException.
		if (sortByPropertyIn.equals(SortOrder.ascending)) {
			sortByPropertyIn = SortOrder.descending;
		} else {
			sortByPropertyIn = SortOrder.ascending;
		}
		return sortByPropertyIn;
	}

}
