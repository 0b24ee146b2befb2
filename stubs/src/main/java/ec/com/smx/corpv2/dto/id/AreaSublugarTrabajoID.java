// Stand-in for the maker's work-area/sub-area relation id.
package ec.com.smx.corpv2.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class AreaSublugarTrabajoID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer codigoCompania;
	private Integer codigoAreaTrabajo;
	private Integer codigoAreaSublugarTrabajo;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public Integer getCodigoAreaSublugarTrabajo() {
		return codigoAreaSublugarTrabajo;
	}

	public void setCodigoAreaSublugarTrabajo(Integer codigoAreaSublugarTrabajo) {
		this.codigoAreaSublugarTrabajo = codigoAreaSublugarTrabajo;
	}
}
