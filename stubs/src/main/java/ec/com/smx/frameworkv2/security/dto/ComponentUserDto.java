// Stand-in for the maker's user component-setting DTO.
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

public class ComponentUserDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private ComponentUserDtoId id;
	private String status;

	public ComponentUserDto() {
		this.id = new ComponentUserDtoId();
	}

	public ComponentUserDtoId getId() {
		return id;
	}

	public void setId(ComponentUserDtoId id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
