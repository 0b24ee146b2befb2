// Stand-in for the maker's company-type enumeration: the kind of taxpayer a RUC number belongs to.
package ec.com.smx.framework.common.enumeration;

public enum TipoEmpresaEnum {

	/** RUC of a natural person: the identity card followed by 001. */
	NATURAL,

	/** RUC of a public-sector body (third digit 6). */
	PUBLICA,

	/** RUC of a private company (third digit 9). */
	PRIVADA,

	/** A number that is no valid RUC of any kind. */
	INVALIDO
}
