// Stand-in for the maker's company-system id: company and system.
package ec.com.smx.frameworkv2.multicompany.dto;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class CompanySystemDtoId extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer companyId;
	private String systemId;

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
