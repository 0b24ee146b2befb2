// Stand-in for the maker's catalogue types of the warehouse structure.
package ec.com.smx.sic.cliente.common.bodega;

public enum EnumTipoCatalogoBodega {

	/** Catalogue of work-area types (its values carry the level in orden). */
	TIPO_AREA_TRABAJO(9);

	private final Integer tipoCatalogo;

	EnumTipoCatalogoBodega(Integer tipoCatalogo) {
		this.tipoCatalogo = tipoCatalogo;
	}

	public Integer getTipoCatalogo() {
		return tipoCatalogo;
	}
}
