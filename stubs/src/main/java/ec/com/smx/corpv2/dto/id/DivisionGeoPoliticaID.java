// Stand-in for the maker's geopolitical-division id.
package ec.com.smx.corpv2.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class DivisionGeoPoliticaID extends BaseID {

	private static final long serialVersionUID = 1L;

	private String codigoDivGeoPol;

	public String getCodigoDivGeoPol() {
		return codigoDivGeoPol;
	}

	public void setCodigoDivGeoPol(String codigoDivGeoPol) {
		this.codigoDivGeoPol = codigoDivGeoPol;
	}
}
