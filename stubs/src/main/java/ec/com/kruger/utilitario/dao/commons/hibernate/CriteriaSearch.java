// Stand-in for the maker's criteria search: the parameters and the distinct paths set on a template.
package ec.com.kruger.utilitario.dao.commons.hibernate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CriteriaSearch implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<CriteriaSearchParameter> parameters = new ArrayList<CriteriaSearchParameter>();
	private final List<String> distinctPaths = new ArrayList<String>();

	public CriteriaSearch addCriteriaSearchParameter(CriteriaSearchParameter parameter) {
		parameters.add(parameter);
		return this;
	}

	public CriteriaSearch addDistinctSearchParameter(String... paths) {
		distinctPaths.addAll(Arrays.asList(paths));
		return this;
	}

	public List<CriteriaSearchParameter> getCriteriaSearchParameters() {
		return parameters;
	}

	public List<String> getDistinctPaths() {
		return distinctPaths;
	}
}
