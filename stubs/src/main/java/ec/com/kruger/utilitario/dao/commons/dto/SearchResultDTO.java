// Stand-in for the maker's paged search result: one page of rows and the total count before paging.
package ec.com.kruger.utilitario.dao.commons.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class SearchResultDTO<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Collection<T> results = new ArrayList<T>();
	private Long countResults = 0L;

	public Collection<T> getResults() {
		return results;
	}

	public void setResults(Collection<T> results) {
		this.results = results;
	}

	public Long getCountResults() {
		return countResults;
	}

	public void setCountResults(Long countResults) {
		this.countResults = countResults;
	}
}
