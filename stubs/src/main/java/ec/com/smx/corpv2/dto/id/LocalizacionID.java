// Stand-in for the maker's company-location id.
package ec.com.smx.corpv2.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class LocalizacionID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer codigoCompania;
	private Long codigoLocalizacion;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoLocalizacion() {
		return codigoLocalizacion;
	}

	public void setCodigoLocalizacion(Long codigoLocalizacion) {
		this.codigoLocalizacion = codigoLocalizacion;
	}
}
