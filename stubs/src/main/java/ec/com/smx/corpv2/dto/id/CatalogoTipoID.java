// Stand-in for the maker's catalogue-type id.
package ec.com.smx.corpv2.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class CatalogoTipoID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer codigoCatalogoTipo;

	public Integer getCodigoCatalogoTipo() {
		return codigoCatalogoTipo;
	}

	public void setCodigoCatalogoTipo(Integer codigoCatalogoTipo) {
		this.codigoCatalogoTipo = codigoCatalogoTipo;
	}
}
