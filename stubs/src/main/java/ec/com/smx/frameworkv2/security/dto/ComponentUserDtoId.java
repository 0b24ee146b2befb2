// Stand-in for the maker's user component-setting id: component, user and origin (original or temporary).
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class ComponentUserDtoId extends BaseID {

	private static final long serialVersionUID = 1L;

	private String componentId;
	private String userId;
	private String oriConf;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOriConf() {
		return oriConf;
	}

	public void setOriConf(String oriConf) {
		this.oriConf = oriConf;
	}
}
