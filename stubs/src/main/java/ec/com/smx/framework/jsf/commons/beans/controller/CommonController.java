// Stand-in for the maker's controller base: a controller with its data manager and the framework logger.
package ec.com.smx.framework.jsf.commons.beans.controller;

import java.io.Serializable;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import ec.com.smx.framework.jsf.commons.beans.datamanager.CommonDataManager;
import ec.com.smx.framework.jsf.commons.util.Logeable;

public abstract class CommonController implements Logeable, Serializable {

	private static final long serialVersionUID = 1L;

	public abstract CommonDataManager getDataManager();

	public abstract void initialize();

	/** The host calls this once it has created the controller and set its properties. */
	@PostConstruct
	public void postConstruct() {
		initialize();
	}

	/** Drops the data manager from the session, so the next page gets a fresh one. */
	public void clearDataManager(ActionEvent event) {
		CommonDataManager dataManager = getDataManager();
		if (dataManager != null) {
			FacesContext.getCurrentInstance().getExternalContext().getSessionMap().remove(dataManager.getIdDataManager());
		}
	}
}
