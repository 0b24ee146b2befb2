// Stand-in for the maker's profile DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.PerfilID;

public class PerfilDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private PerfilID id;

	public PerfilDTO() {
		id = new PerfilID();
	}

	public PerfilID getId() {
		return id;
	}

	public void setId(PerfilID id) {
		this.id = id;
	}
}
