// Stand-in for the maker's commercial line id.
package ec.com.smx.sic.cliente.mdl.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class LineaComercialID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer codigoCompania;
	private Long codigoLineaComercial;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoLineaComercial() {
		return codigoLineaComercial;
	}

	public void setCodigoLineaComercial(Long codigoLineaComercial) {
		this.codigoLineaComercial = codigoLineaComercial;
	}
}
