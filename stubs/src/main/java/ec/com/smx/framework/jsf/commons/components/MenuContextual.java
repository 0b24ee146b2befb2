// Stand-in for the maker's context-menu component bean (the project only holds a reference to it).
package ec.com.smx.framework.jsf.commons.components;

import java.io.Serializable;

public class MenuContextual implements Serializable {

	private static final long serialVersionUID = 1L;
}
