// Stand-in for the maker's document validator: Ecuadorian identity card and RUC numbers.
package ec.com.smx.framework.common.validator;

import ec.com.smx.framework.common.enumeration.TipoEmpresaEnum;

public interface Validator {

	/** Whether the number is a valid identity card (cedula). */
	boolean validateCedula(String cedula);

	/** Whether the number is a valid RUC of any kind (natural person, public sector or private company). */
	boolean validateRUC(String ruc);

	/** The kind of a valid RUC; INVALIDO (never null) when the number is no valid RUC. */
	TipoEmpresaEnum validateTipoRUC(String ruc);
}
