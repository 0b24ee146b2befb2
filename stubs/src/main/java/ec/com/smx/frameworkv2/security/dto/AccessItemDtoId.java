// Stand-in for the maker's menu option (access item) id.
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class AccessItemDtoId extends BaseID {

	private static final long serialVersionUID = 1L;

	private String accessItemId;

	public String getAccessItemId() {
		return accessItemId;
	}

	public void setAccessItemId(String accessItemId) {
		this.accessItemId = accessItemId;
	}
}
