// Stand-in for the maker's establishment constants: the code of the corporation's own establishment.
package ec.com.smx.corpv2.common.util;

public final class EstablecimientosConstantes {

	public static final String ESTABLECIMIENTO_CORPORACION_FAVORITA = "1";

	private EstablecimientosConstantes() {
	}
}
