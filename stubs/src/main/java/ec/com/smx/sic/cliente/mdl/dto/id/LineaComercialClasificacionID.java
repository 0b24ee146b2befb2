// Stand-in for the maker's commercial line-classification link id.
package ec.com.smx.sic.cliente.mdl.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class LineaComercialClasificacionID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer codigoCompania;
	private Long codigoLineaComercialClasificacion;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public void setCodigoLineaComercialClasificacion(Long codigoLineaComercialClasificacion) {
		this.codigoLineaComercialClasificacion = codigoLineaComercialClasificacion;
	}
}
