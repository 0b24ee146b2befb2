/*
 * Shared web-layer constants; most are display strings read from the resource bundle through
 * CorpCommonWebResources.
 */
package ec.com.smx.corpv2.web.util;

import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;

import java.io.Serializable;

public interface CorpCommonWebConstantes extends Serializable {

	/**
	 * Interface fields are implicitly static final, so these lookups run once when the interface
	 * is initialized and later bundle changes do not reach them.
	 */
	public String ITEM_SELECCIONE = CorpCommonWebResources.getString("etiqueta.item.seleccione"); 		
	public String ESTADO_ACTIVO = CorpCommonWebResources.getString("valor.activo");
	public String ESTADO_INACTIVO = CorpCommonWebResources.getString("valor.inactivo");

	public String NO_APLICA = CorpCommonWebResources.getString("etiqueta.noaplica");

	public String CODIGO_ECUADOR = CorpCommonWebResources.getString("etiqueta.telf.ecuador");
	public String CODIGO_TELEFONO_CONVENCIONAL = CorpCommonWebResources.getString("etiqueta.telf.codigo.convencional");
	public String CODIGO_TELEFONO_CELULAR = CorpCommonWebResources.getString("etiqueta.telf.codigo.celular");

	/**
	 * Unlike the others, this value is a literal key, not a bundle lookup.
	 */
	public String LOCALIZACION_SELEC_COM_EMP = "ec.com.smx.sic.localizacionSelecComEmp";
	
}
