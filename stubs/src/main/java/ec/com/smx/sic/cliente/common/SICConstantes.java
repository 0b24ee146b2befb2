// Stand-in for the maker's SIC constants: states, classification types and the default user.
package ec.com.smx.sic.cliente.common;

public final class SICConstantes {

	/** Active state of the SIC rows (classifications, lines, warehouses, articles, ...). */
	public static final String ESTADO_ACTIVO_NUMERICO = "1";
	/** Active state written as text (work areas). */
	public static final String ESTADO_ACTIVO_LITERAL = "ACT";

	/** Classification types by level: division, department, classification. */
	public static final String TIPCLA_DIVISION = "01";
	public static final String TIPCLA_DEPARTAMENTO = "02";
	public static final String TIPCLA_CLASIFICACION = "03";

	/** User recorded on rows that the SIC components write. */
	public static final String USERID = "USRSIC";

	private SICConstantes() {
	}
}
