// Stand-in for the maker's contact-data id.
package ec.com.smx.corpv2.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class DatoContactoPersonaLocalizacionID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer codigoCompania;
	private Long secuencialContacto;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getSecuencialContacto() {
		return secuencialContacto;
	}

	public void setSecuencialContacto(Long secuencialContacto) {
		this.secuencialContacto = secuencialContacto;
	}
}
