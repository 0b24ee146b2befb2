// Stand-in for the maker's profile-company-system DTO: a profile enabled for a system of a company.
package ec.com.smx.frameworkv2.multicompany.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

public class ProfileCompanySystemDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private ProfileCompanySystemDtoId id;
	private Boolean profileCompanySystemStatus;
	@RelationField(joinOn = { "id.companyId=id.companyId", "id.systemId=id.systemId" })
	private CompanySystemDto companySystemDto;

	public ProfileCompanySystemDto() {
		this.id = new ProfileCompanySystemDtoId();
	}

	public ProfileCompanySystemDtoId getId() {
		return id;
	}

	public void setId(ProfileCompanySystemDtoId id) {
		this.id = id;
	}

	public void setProfileCompanySystemStatus(Boolean profileCompanySystemStatus) {
		this.profileCompanySystemStatus = profileCompanySystemStatus;
	}

	public CompanySystemDto getCompanySystemDto() {
		return companySystemDto;
	}

	public void setCompanySystemDto(CompanySystemDto companySystemDto) {
		this.companySystemDto = companySystemDto;
	}
}
