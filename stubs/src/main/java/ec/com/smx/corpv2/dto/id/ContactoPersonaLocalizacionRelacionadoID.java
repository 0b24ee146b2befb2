// Stand-in for the maker's related-contact id.
package ec.com.smx.corpv2.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class ContactoPersonaLocalizacionRelacionadoID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer codigoCompania;
	private Long codigoContactoRelacionado;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoContactoRelacionado() {
		return codigoContactoRelacionado;
	}

	public void setCodigoContactoRelacionado(Long codigoContactoRelacionado) {
		this.codigoContactoRelacionado = codigoContactoRelacionado;
	}
}
