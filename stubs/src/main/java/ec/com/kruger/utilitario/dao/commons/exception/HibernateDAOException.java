// Stand-in for the maker's data-access exception of its Hibernate layer (unchecked).
package ec.com.kruger.utilitario.dao.commons.exception;

public class HibernateDAOException extends DAOException {

	private static final long serialVersionUID = 1L;

	public HibernateDAOException(String message) {
		super(message);
	}
}
