// Stand-in for the maker's work-area/profile DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoPerfilID;

public class AreaTrabajoPerfilDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private AreaTrabajoPerfilID id;

	public AreaTrabajoPerfilDTO() {
		id = new AreaTrabajoPerfilID();
	}

	public AreaTrabajoPerfilID getId() {
		return id;
	}

	public void setId(AreaTrabajoPerfilID id) {
		this.id = id;
	}
}
