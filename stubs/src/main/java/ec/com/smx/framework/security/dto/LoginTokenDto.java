// Stand-in for the maker's sign-in token: a row of the store that ties a token to a user, company and system.
package ec.com.smx.framework.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

public class LoginTokenDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	/** The token itself; the key of the row. */
	private String tokenId;
	private String userId;
	private Integer companyId;
	private String systemId;

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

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
