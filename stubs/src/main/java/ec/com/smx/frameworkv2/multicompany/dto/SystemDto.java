// Stand-in for the maker's system DTO of the multi-company module.
package ec.com.smx.frameworkv2.multicompany.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

public class SystemDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	/** The key of the row. */
	private String systemId;
	private String systemName;
	private Boolean systemStatus;

	/** The system's key (its systemId). */
	public String getId() {
		return systemId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public void setSystemStatus(Boolean systemStatus) {
		this.systemStatus = systemStatus;
	}
}
