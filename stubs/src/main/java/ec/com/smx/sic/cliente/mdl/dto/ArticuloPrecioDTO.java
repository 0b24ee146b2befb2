// Stand-in for the maker's article price DTO.
package ec.com.smx.sic.cliente.mdl.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.sic.cliente.mdl.dto.id.ArticuloPrecioID;

public class ArticuloPrecioDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private ArticuloPrecioID id;

	public ArticuloPrecioDTO() {
		this.id = new ArticuloPrecioID();
	}

	public ArticuloPrecioID getId() {
		return id;
	}

	public void setId(ArticuloPrecioID id) {
		this.id = id;
	}
}
