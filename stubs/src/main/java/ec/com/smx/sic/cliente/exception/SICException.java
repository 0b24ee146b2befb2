// Stand-in for the maker's SIC exception (unchecked).
package ec.com.smx.sic.cliente.exception;

public class SICException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SICException(Throwable cause) {
		super(cause);
	}
}
