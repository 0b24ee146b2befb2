// Stand-in for the maker's restriction holder: a Hibernate Criterion that the data service evaluates in memory.
package ec.com.kruger.utilitario.dao.commons.hibernate.restriction;

import java.io.Serializable;

import org.hibernate.criterion.Criterion;

public abstract class CriteriaRestriction implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract Criterion getCriteriaRestriction();
}
