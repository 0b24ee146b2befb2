// Stand-in for the maker's modal panel bean: title, size, buttons and the page it shows.
package ec.com.smx.framework.jsf.commons.beans;

import java.io.Serializable;

public class ModalPanel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private Boolean renderedButtonOK;
	private Boolean renderedButtonCancel;
	private Integer height;
	private Integer width;
	private String viewId;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setRenderedButtonOK(Boolean renderedButtonOK) {
		this.renderedButtonOK = renderedButtonOK;
	}

	public void setRenderedButtonCancel(Boolean renderedButtonCancel) {
		this.renderedButtonCancel = renderedButtonCancel;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public String getViewId() {
		return viewId;
	}

	public void setViewId(String viewId) {
		this.viewId = viewId;
	}
}
