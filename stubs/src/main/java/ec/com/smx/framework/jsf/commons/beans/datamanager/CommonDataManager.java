// Stand-in for the maker's data manager base: a session bean known by its id.
package ec.com.smx.framework.jsf.commons.beans.datamanager;

import java.io.Serializable;

public abstract class CommonDataManager implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The name under which the data manager is held in the session. */
	public abstract String getIdDataManager();
}
