// Stand-in for the maker's contact-class DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.ClaseContactoID;

public class ClaseContactoDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private ClaseContactoID id;

	public ClaseContactoDTO() {
		id = new ClaseContactoID();
	}

	public ClaseContactoID getId() {
		return id;
	}

	public void setId(ClaseContactoID id) {
		this.id = id;
	}
}
