// Stand-in for the maker's catalogue type codes (CatalogoTipoID.codigoCatalogoTipo).
package ec.com.smx.corpv2.common.util;

public final class TiposCatalogoConstantes {

	public static final Integer TIPO_DOCUMENTO_PERSONA = 1;
	public static final Integer TIPO_GENERO_PERSONA = 2;
	public static final Integer TIPO_ESTADO_CIVIL = 3;
	public static final Integer TIPO_ESTADO_PERSONA = 4;
	public static final Integer TIPO_DOCUMENTO_EMPRESA = 5;
	public static final Integer TIPO_ESTADO_EMPRESA = 6;
	public static final Integer TIPO_LOCALIZACION = 7;
	public static final Integer ESTADO_LOCALIZACION = 8;
	public static final Integer TIPO_AREA_TRABAJO = 9;

	private TiposCatalogoConstantes() {
	}
}
