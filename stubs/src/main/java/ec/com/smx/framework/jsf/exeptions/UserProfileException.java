// Stand-in for the maker's exception for a user without a profile (unchecked).
package ec.com.smx.framework.jsf.exeptions;

public class UserProfileException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UserProfileException(String message) {
		super(message);
	}
}
