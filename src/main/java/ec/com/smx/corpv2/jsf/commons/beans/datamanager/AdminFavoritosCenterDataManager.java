/*
 * A holder that the favourites editor fills and reads through plain getters and setters.
 * getIdDataManager exposes DATA_MANAGER_ID, the key that the controller test checks is gone from
 * the session after clearDataManager.
 */
package ec.com.smx.corpv2.jsf.commons.beans.datamanager;

import ec.com.smx.corpv2.jsf.commons.session.datamanager.CorporativoSessionDataManagerBase;
import ec.com.smx.framework.jsf.commons.beans.datamanager.CommonDataManager;

import java.io.Serializable;

/**
 * Holds the session data of the favourites and shortcuts editor and the address it goes back to.
 */
public class AdminFavoritosCenterDataManager extends CommonDataManager implements Serializable {

	/**
	 * Fixed id returned by getIdDataManager. Changing it changes the session key that the tests
	 * look up.
	 */
	public static final String DATA_MANAGER_ID = "adminFavoritosCenterDataManager";

	private CorporativoSessionDataManagerBase sessionDataManagerBase;

	/**
	 * Set by the controller's volverFrame. In the test it becomes the caller's index.jsf with
	 * token and profile as query parameters.
	 */
	private String urlParent;

	@Override
	public String getIdDataManager() {
		return DATA_MANAGER_ID;
	}

	public CorporativoSessionDataManagerBase getSessionDataManagerBase() {
		return sessionDataManagerBase;
	}

	public void setSessionDataManagerBase(CorporativoSessionDataManagerBase sessionDataManagerBase) {
		this.sessionDataManagerBase = sessionDataManagerBase;
	}

	public String getUrlParent() {
		return urlParent;
	}

	public void setUrlParent(String urlParent) {
		this.urlParent = urlParent;
	}

}
