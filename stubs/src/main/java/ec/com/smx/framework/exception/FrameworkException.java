// Stand-in for the maker's framework exception (unchecked).
package ec.com.smx.framework.exception;

public class FrameworkException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FrameworkException(String message) {
		super(message);
	}

	public FrameworkException(Throwable cause) {
		super(cause);
	}

	public FrameworkException(String message, Throwable cause) {
		super(message, cause);
	}
}
