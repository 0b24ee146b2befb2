// Stand-in for the maker's profile id.
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class ProfileDtoId extends BaseID {

	private static final long serialVersionUID = 1L;

	private String profileId;

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}
}
