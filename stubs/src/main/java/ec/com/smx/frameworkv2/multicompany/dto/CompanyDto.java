// Stand-in for the maker's company DTO of the multi-company module.
package ec.com.smx.frameworkv2.multicompany.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

public class CompanyDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	/** The key of the row. */
	private Integer companyId;

	/** The company's key (its companyId). */
	public Integer getId() {
		return companyId;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}
}
