// Stand-in for the maker's company-system DTO: a system offered to a company, with its state.
package ec.com.smx.frameworkv2.multicompany.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

public class CompanySystemDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private CompanySystemDtoId id;
	private Boolean companySystemStatus;
	@RelationField(joinOn = { "id.systemId=systemId" })
	private SystemDto systemDto;

	public CompanySystemDto() {
		this.id = new CompanySystemDtoId();
	}

	public CompanySystemDtoId getId() {
		return id;
	}

	public void setId(CompanySystemDtoId id) {
		this.id = id;
	}

	public void setCompanySystemStatus(Boolean companySystemStatus) {
		this.companySystemStatus = companySystemStatus;
	}

	public SystemDto getSystemDto() {
		return systemDto;
	}

	public void setSystemDto(SystemDto systemDto) {
		this.systemDto = systemDto;
	}
}
