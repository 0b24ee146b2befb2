// Stand-in for the maker's SIC service factory: the administration group (the shared data service)
// and the warehouse group (warehouse and logistic-structure services).
package ec.com.smx.sic.cliente.common.factory;

public final class SICFactory {

	private static final SICFactory INSTANCIA = new SICFactory();

	/** Static: read by reflection as a class field and through the instance alike. */
	public static final AdministracionFactory administracion = new AdministracionFactory();

	public final BodegaFactory bodega = new BodegaFactory();

	private SICFactory() {
	}

	public static SICFactory getInstancia() {
		return INSTANCIA;
	}
}
