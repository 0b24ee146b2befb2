// Stand-in for the maker's SIC warehouse services: warehouses and the logistic structure.
package ec.com.smx.sic.cliente.common.factory;

import ec.com.smx.sic.cliente.servicio.bodega.BodegaServicio;
import ec.com.smx.sic.cliente.servicio.bodega.EstructuraLogisticaServicio;

public class BodegaFactory {

	private final BodegaServicio bodegaServicio = new BodegaServicio();
	private final EstructuraLogisticaServicio estructuraLogisticaServicio = new EstructuraLogisticaServicio();

	public BodegaServicio getBodegaServicio() {
		return bodegaServicio;
	}

	public EstructuraLogisticaServicio getEstructuraLogisticaServicio() {
		return estructuraLogisticaServicio;
	}
}
