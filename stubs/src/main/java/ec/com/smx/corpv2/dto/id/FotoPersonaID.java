// Stand-in for the maker's person-photo id.
package ec.com.smx.corpv2.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class FotoPersonaID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Long codigoPersona;

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public void setCodigoPersona(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
	}
}
