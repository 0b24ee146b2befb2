package ec.com.smx.corpv2.web.util.perfiles;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.smx.frameworkv2.common.factory.FrameworkFactory;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.vo.ProfileVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Stateless helper that builds profile queries for the framework profile service.
 */
public class PerfilesUtil implements Serializable {

	/**
	 * Single shared instance, created when the class loads. It is safe to share because the class
	 * has no fields.
	 */
	private static final PerfilesUtil PERFILES = new PerfilesUtil();
	
	public static PerfilesUtil getInstancia()
	{
		return PERFILES;
	}
	
	/**
	 * Se obtienen los perfiles en base a la compania y el sistema 
	 * @param companyID
	 * @param systemID
	 * @return
	 */
	public Collection<ProfileDto> obtenerPerfilesCompaniaSistema(Integer companyID, String systemID)
	{
		ProfileDto profileDto = new ProfileDto();
		// The filter holds exactly one company and system pair.
		profileDto.setProfileCompanySystems(new ArrayList<ProfileCompanySystemDto>(1));
		
		ProfileCompanySystemDto profileCompanySystemDto = new ProfileCompanySystemDto();
		// Relies on the DTO creating its id object itself, since it is used here without being
		// set.
		profileCompanySystemDto.getId().setCompanyId(companyID);
		profileCompanySystemDto.getId().setSystemId(systemID);
		
		profileDto.getProfileCompanySystems().add(profileCompanySystemDto);
		
		return obtenerPerfiles(profileDto);
	}
	
	/**
	 * Busca los perfiles en base a los parametros seteados en el DTO.
	 * @param profileDto
	 * @return
	 */
	public Collection<ProfileDto> obtenerPerfiles(ProfileDto profileDto)
	{
		// Overwrites any ordering the caller set, and changes the caller's DTO in place.
		profileDto.setOrderByField(OrderBy.orderAsc("profileName"));
		ProfileVO profileVO = new ProfileVO();
		profileVO.setAllowCountSubProfile(Boolean.TRUE);
		profileVO.setBaseDTO(profileDto);
		profileVO.setAllowInstantiateSubprofile(Boolean.TRUE);
		
		Collection<ProfileDto> lstProfileDtos = FrameworkFactory.getInstancia().getProfileService().findProfile(profileVO);
		
		return lstProfileDtos;
	}
	

	/**
	 * Se asigna el perfil padre a los subperfiles y se inicializa la lista de subperfiles
	 * @param lstProfileDtos
	 * @param profilePadreDto
	 */
	public void instanciarSubPerfiles(Collection<ProfileDto> lstProfileDtos, ProfileDto profilePadreDto)
	{
		// Every profile gets a new empty sub-profile list, which drops any it already had. An
		// empty collection changes nothing.
		for (ProfileDto profileDto : lstProfileDtos) {
			profileDto.setProfileParentDto(profilePadreDto);
			profileDto.setSubProfiles(new ArrayList<ProfileDto>());
		}
	}
}
