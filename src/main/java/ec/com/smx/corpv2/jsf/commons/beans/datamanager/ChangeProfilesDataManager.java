/*
 * Declares a data manager with no state of its own, whose only behavior is reporting its fixed
 * key.
 */
package ec.com.smx.corpv2.jsf.commons.beans.datamanager;

import ec.com.smx.framework.jsf.commons.beans.datamanager.CommonDataManager;

import java.io.Serializable;

public class ChangeProfilesDataManager extends CommonDataManager implements Serializable {

	public static final String DATA_MANAGER_ID = "changeProfilesDataManager";

	@Override
	public String getIdDataManager() {
		return DATA_MANAGER_ID;
	}

}
