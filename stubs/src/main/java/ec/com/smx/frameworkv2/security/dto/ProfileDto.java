// Stand-in for the maker's profile DTO: a profile, its company/system links and its sub-profiles.
package ec.com.smx.frameworkv2.security.dto;

import java.util.Collection;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;

public class ProfileDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private ProfileDtoId id;
	private String profileName;
	private Boolean profileStatus;
	@RelationField(joinOn = { "id.profileId=id.profileId" })
	private Collection<ProfileCompanySystemDto> profileCompanySystems;
	private ProfileDto profileParentDto;
	private Collection<ProfileDto> subProfiles;

	public ProfileDto() {
		this.id = new ProfileDtoId();
	}

	public ProfileDtoId getId() {
		return id;
	}

	public void setId(ProfileDtoId id) {
		this.id = id;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public void setProfileStatus(Boolean profileStatus) {
		this.profileStatus = profileStatus;
	}

	public Collection<ProfileCompanySystemDto> getProfileCompanySystems() {
		return profileCompanySystems;
	}

	public void setProfileCompanySystems(Collection<ProfileCompanySystemDto> profileCompanySystems) {
		this.profileCompanySystems = profileCompanySystems;
	}

	public ProfileDto getProfileParentDto() {
		return profileParentDto;
	}

	public void setProfileParentDto(ProfileDto profileParentDto) {
		this.profileParentDto = profileParentDto;
	}

	public Collection<ProfileDto> getSubProfiles() {
		return subProfiles;
	}

	public void setSubProfiles(Collection<ProfileDto> subProfiles) {
		this.subProfiles = subProfiles;
	}
}
