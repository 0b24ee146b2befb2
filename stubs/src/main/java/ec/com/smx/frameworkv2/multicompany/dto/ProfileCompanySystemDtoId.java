// Stand-in for the maker's profile-company-system id: profile, company and system.
package ec.com.smx.frameworkv2.multicompany.dto;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class ProfileCompanySystemDtoId extends BaseID {

	private static final long serialVersionUID = 1L;

	private String profileId;
	private Integer companyId;
	private String systemId;

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
}
