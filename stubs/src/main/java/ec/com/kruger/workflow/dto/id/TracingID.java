// Stand-in for the maker's workflow tracing id.
package ec.com.kruger.workflow.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class TracingID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer companyId;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}
}
