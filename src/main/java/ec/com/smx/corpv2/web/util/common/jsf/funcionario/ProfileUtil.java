/*
 * Builds, for one profile, profile-company-system links to every active company system that is not
 * already linked. It collects the system ids already present in the passed collection. It then
 * queries the framework data service for active company systems whose id.systemId is not among
 * them, ordered by system name. Finally it appends one new link per result to that same
 * collection, so the collection passed in is extended in place.
 */
package ec.com.smx.corpv2.web.util.common.jsf.funcionario;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.frameworkv2.common.factory.FrameworkFactory;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.io.Serializable;
import java.util.Collection;

/**
 * @deprecated Clase perfiles esta obsoleto
 */
@Deprecated
public abstract class ProfileUtil implements CorporativoLogger, Serializable{
	
	public static Collection<ProfileCompanySystemDto> listarProfileCompanySystemsToAdd(ProfileDto profileDto, Collection<ProfileCompanySystemDto> lstProfileCompanySystemDtos){
		CompanySystemDto companySystemDto = new CompanySystemDto();
		companySystemDto.setCompanySystemStatus(Boolean.TRUE);
		companySystemDto.setSystemDto(new SystemDto());
		// The array is sized from the incoming collection before any additions, so it holds
		// exactly the existing system ids. A null collection fails here.
		String [] systemlst =new String[lstProfileCompanySystemDtos.size()];
		int i = 0;
		for (ProfileCompanySystemDto profileCompanySystemDtoTMP : lstProfileCompanySystemDtos) {
			systemlst [i] = profileCompanySystemDtoTMP.getId().getSystemId(); 
			i++;
		}
		companySystemDto.setOrderByField(OrderBy.orderAsc("systemDto.systemName"));
		companySystemDto.setCriteriaSearch(new CriteriaSearch());
		companySystemDto.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("id.systemId", ComparatorTypeEnum.NOT_IN_COMPARATOR, systemlst));
		Collection<CompanySystemDto> lstCompanySystemDtos = FrameworkFactory.getInstancia().getDataService().findObjects(companySystemDto);
		ProfileCompanySystemDto profileCompanySystemDto;
		for (CompanySystemDto companySystemDtoTMP : lstCompanySystemDtos) {
			profileCompanySystemDto = new ProfileCompanySystemDto();
			// The company and system come from the found row, and the profile comes from the
			// argument. The new link also keeps a reference to the found company system.
			profileCompanySystemDto.getId().setCompanyId(companySystemDtoTMP.getId().getCompanyId());
			profileCompanySystemDto.getId().setProfileId(profileDto.getId().getProfileId());
			profileCompanySystemDto.getId().setSystemId(companySystemDtoTMP.getSystemDto().getSystemId());
			profileCompanySystemDto.setCompanySystemDto(companySystemDtoTMP);
			// Appends to the caller's collection, so that collection must be modifiable.
			lstProfileCompanySystemDtos.add(profileCompanySystemDto);
		}
		return null;
	}
}
