// Stand-in for the maker's workflow tracing DTO: how often a task is followed up (in milliseconds).
package ec.com.kruger.workflow.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.workflow.dto.id.TracingID;

public class TracingDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private TracingID id;
	private String userId;
	private Long frecuency;

	public TracingDTO() {
		this.id = new TracingID();
	}

	public TracingID getId() {
		return id;
	}

	public void setId(TracingID id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Long getFrecuency() {
		return frecuency;
	}

	public void setFrecuency(Long frecuency) {
		this.frecuency = frecuency;
	}
}
