// Stand-in for the maker's person manager; the project only holds a reference to one.
package ec.com.smx.corpv2.gestor.impl;

import java.io.Serializable;

public class PersonasGestor implements Serializable {

	private static final long serialVersionUID = 1L;
}
