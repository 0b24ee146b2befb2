// Stand-in for the maker's contact-type id.
package ec.com.smx.corpv2.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class TipoContactoID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer codigoCompania;
	private String codigoTipoContacto;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCodigoTipoContacto() {
		return codigoTipoContacto;
	}

	public void setCodigoTipoContacto(String codigoTipoContacto) {
		this.codigoTipoContacto = codigoTipoContacto;
	}
}
