// Stand-in for the maker's corporate-module exception (unchecked).
package ec.com.smx.corpv2.exception;

public class CorporativoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CorporativoException(String message) {
		super(message);
	}

	public CorporativoException(Throwable cause) {
		super(cause);
	}

	public CorporativoException(String message, Throwable cause) {
		super(message, cause);
	}
}
