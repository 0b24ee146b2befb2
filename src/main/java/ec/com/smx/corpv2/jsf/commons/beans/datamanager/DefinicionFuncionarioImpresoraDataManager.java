/*
 * Declares a data manager for a screen that holds one reference to the corporate session data
 * manager. It reports its fixed key both through the instance override and through a static
 * method.
 */
package ec.com.smx.corpv2.jsf.commons.beans.datamanager;

import ec.com.smx.corpv2.jsf.commons.session.datamanager.CorporativoSessionDataManagerBase;
import ec.com.smx.framework.jsf.commons.beans.datamanager.CommonDataManager;

import java.io.Serializable;

public class DefinicionFuncionarioImpresoraDataManager extends CommonDataManager  implements Serializable {

	public static final String DATA_MANAGER_ID = "definicionFuncionarioImpresoraDataManager";
	
	
	///Atributos
	private CorporativoSessionDataManagerBase sessionDataManagerBase;

	@Override
	public String getIdDataManager() {
		return DATA_MANAGER_ID;
	}

	
	/**
	 * Static counterpart of getIdDataManager, giving the same key without an instance.
	 */
	public static String getDataManagerId(){
		return DATA_MANAGER_ID;
	}

	
	/**
	 * Null until setSessionDataManagerBase is called; no check guards a caller against that.
	 */
	public CorporativoSessionDataManagerBase getSessionDataManagerBase() {
		return sessionDataManagerBase;
	}

	public void setSessionDataManagerBase(
			CorporativoSessionDataManagerBase sessionDataManagerBase) {
		this.sessionDataManagerBase = sessionDataManagerBase;
	}


	
	
	
	
	

}
