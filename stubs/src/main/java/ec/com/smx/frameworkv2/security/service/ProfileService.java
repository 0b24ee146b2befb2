// Stand-in for the maker's profile service: profiles searched in the shared store.
package ec.com.smx.frameworkv2.security.service;

import java.io.Serializable;
import java.util.Collection;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.vo.ProfileVO;

public class ProfileService implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The profiles that match the VO's template (with its company/system links and order). */
	public Collection<ProfileDto> findProfile(ProfileVO profileVO) {
		return DataService.getInstance().findObjects(profileVO);
	}
}
