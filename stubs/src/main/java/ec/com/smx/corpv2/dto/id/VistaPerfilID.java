// Stand-in for the maker's profile view id.
package ec.com.smx.corpv2.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class VistaPerfilID extends BaseID {

	private static final long serialVersionUID = 1L;

	private String codigoPerfil;

	public String getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(String codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}
}
