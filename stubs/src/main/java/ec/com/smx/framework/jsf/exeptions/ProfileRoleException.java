// Stand-in for the maker's exception for a profile without a valid role (unchecked).
package ec.com.smx.framework.jsf.exeptions;

public class ProfileRoleException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ProfileRoleException(String message) {
		super(message);
	}
}
