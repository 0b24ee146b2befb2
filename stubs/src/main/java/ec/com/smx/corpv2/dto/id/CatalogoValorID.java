// Stand-in for the maker's catalogue-value id.
package ec.com.smx.corpv2.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class CatalogoValorID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer codigoCatalogoTipo;
	private String codigoCatalogoValor;

	public void setCodigoCatalogoTipo(Integer codigoCatalogoTipo) {
		this.codigoCatalogoTipo = codigoCatalogoTipo;
	}

	public String getCodigoCatalogoValor() {
		return codigoCatalogoValor;
	}

	public void setCodigoCatalogoValor(String codigoCatalogoValor) {
		this.codigoCatalogoValor = codigoCatalogoValor;
	}
}
