// Stand-in for the maker's contact-class id.
package ec.com.smx.corpv2.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class ClaseContactoID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer codigoCompania;
	private Integer codigoClaseContacto;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Integer getCodigoClaseContacto() {
		return codigoClaseContacto;
	}

	public void setCodigoClaseContacto(Integer codigoClaseContacto) {
		this.codigoClaseContacto = codigoClaseContacto;
	}
}
