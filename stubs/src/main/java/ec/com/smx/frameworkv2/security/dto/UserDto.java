// Stand-in for the maker's user DTO of the security module.
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

public class UserDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	/** The key of the row. */
	private String userId;
	private String userName;
	private String userCompleteName;
	private String userPassword;
	private String userPasswordStatus;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserCompleteName() {
		return userCompleteName;
	}

	public void setUserCompleteName(String userCompleteName) {
		this.userCompleteName = userCompleteName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getUserPasswordStatus() {
		return userPasswordStatus;
	}
}
