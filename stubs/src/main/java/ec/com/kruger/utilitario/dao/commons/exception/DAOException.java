// Stand-in for the maker's data-access exception (unchecked).
package ec.com.kruger.utilitario.dao.commons.exception;

public class DAOException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DAOException(String message) {
		super(message);
	}

	public DAOException(Throwable cause) {
		super(cause);
	}
}
