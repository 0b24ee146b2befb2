// Stand-in for the maker's profile value object, with its sub-profile flags.
package ec.com.smx.frameworkv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

public class ProfileVO extends BaseVO<ProfileDto> {

	private static final long serialVersionUID = 1L;

	private Boolean allowCountSubProfile;
	private Boolean allowInstantiateSubprofile;

	public void setAllowCountSubProfile(Boolean allowCountSubProfile) {
		this.allowCountSubProfile = allowCountSubProfile;
	}

	public void setAllowInstantiateSubprofile(Boolean allowInstantiateSubprofile) {
		this.allowInstantiateSubprofile = allowInstantiateSubprofile;
	}
}
