// Stand-in for the maker's catalogue values of the warehouse structure (work-area types).
package ec.com.smx.sic.cliente.common.bodega;

public enum EnumCatalogoValorBodega {

	/** Top level: distribution centre. */
	VALOR_BODEGA_MBO("MBO"),
	/** Second level: warehouse. */
	VALOR_AREA_TRABAJO_CDT("CDT"),
	/** Third level: sub-warehouse. */
	VALOR_BODEGA_BOD("BOD");

	private final String codigoCatalogoValor;

	EnumCatalogoValorBodega(String codigoCatalogoValor) {
		this.codigoCatalogoValor = codigoCatalogoValor;
	}

	public String getCodigoCatalogoValor() {
		return codigoCatalogoValor;
	}
}
