/*
 * Supplies the active catalogue values used on person forms (document types, genders and marital
 * statuses), sorted by value name. One shared instance is reached through getInstancia. Each
 * public method passes its catalogue-type constant to a private lookup, which builds an example
 * DTO, queries the corporate data service and turns any failure into a CorporativoException after
 * logging it. The public method then catches that exception, logs again and throws its own
 * CorporativoException.
 */
package ec.com.smx.corpv2.web.util.persona;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.io.Serializable;
import java.util.Collection;

public class PersonaUtil implements Serializable {

	/**
	 * Created eagerly when the class loads, so every caller of getInstancia shares this object.
	 */
	private static final PersonaUtil PERSONA_UTIL = new PersonaUtil();
	
	public static PersonaUtil getInstancia()
	{
		return PERSONA_UTIL;
	}

	/**
	 * Query by example: it filters on the catalogue type id and the active state, and orders
	 * ascending by nombreCatalogoValor.
	 */
	private Collection<CatalogoValorDTO> buscarEnCatalogo(Integer idCatalogoTipo)
	{
		CatalogoValorDTO catalogoValorDTO = new CatalogoValorDTO();
		catalogoValorDTO.getId().setCodigoCatalogoTipo(idCatalogoTipo);
		catalogoValorDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		catalogoValorDTO.setOrderByField(OrderBy.orderAsc("nombreCatalogoValor"));
		
		Collection<CatalogoValorDTO> catalogoValorCol = null;
		
		try 
		{	
			// The service result is returned as it comes back, with no further filtering or
			// copying here.
			catalogoValorCol = CorporativoFactory.getInstancia().getDataService().findObjects(catalogoValorDTO);	
		} 
		catch (Exception e) 
		{
			CorporativoLogger.LOG.error("Ocurrio un error al intentar buscar en la tabla de catalogos por el id .." + idCatalogoTipo, e);
			// The caught exception is only logged, and it is not passed on as the cause of the new
			// exception.
			throw new CorporativoException("Ha ocurrido un error al cargar los valores de la tabla de catalogo");
		}
		
		return catalogoValorCol;
	}
	
	public Collection<CatalogoValorDTO> tiposDocumentoPersona() throws CorporativoException
	{
		Collection<CatalogoValorDTO> catalogoValorCol = null;
		
		try 
		{	
			// Also catches the CorporativoException from buscarEnCatalogo, so the caller sees this
			// method's message and not the inner one.
			catalogoValorCol = buscarEnCatalogo(TiposCatalogoConstantes.TIPO_DOCUMENTO_PERSONA);	
		} 
		catch (Exception e) 
		{
			CorporativoLogger.LOG.error("Ocurrio un error al intentar buscar los tipos de documentos para las personas", e);
			throw new CorporativoException("Ha ocurrido un error al cargar los tipos de documentos para la persona");
		}
		
		return catalogoValorCol;
	}
	
	public Collection<CatalogoValorDTO> tiposGeneroPersona() throws CorporativoException
	{
		Collection<CatalogoValorDTO> catalogoValorCol = null;
		
		try 
		{	
			catalogoValorCol = buscarEnCatalogo(TiposCatalogoConstantes.TIPO_GENERO_PERSONA);	
		} 
		catch (Exception e) 
		{
			CorporativoLogger.LOG.error("Ocurrio un error al intentar buscar los tipos de genero para las personas", e);
			// The message contains the HTML entity &eacute;, so it reads correctly only when
			// rendered as HTML.
			throw new CorporativoException("Ha ocurrido un error al cargar los tipos de g&eacute;nero para la persona");
		}
		
		return catalogoValorCol;
	}
	
	public Collection<CatalogoValorDTO> tiposEstadoCivil() throws CorporativoException
	{
		Collection<CatalogoValorDTO> catalogoValorCol = null;
		
		try 
		{	
			catalogoValorCol = buscarEnCatalogo(TiposCatalogoConstantes.TIPO_ESTADO_CIVIL);	
		} 
		catch (Exception e) 
		{
			CorporativoLogger.LOG.error("Ocurrio un error al intentar buscar los tipos de estado civil para las personas", e);
			throw new CorporativoException("Ha ocurrido un error al cargar los tipos de estado civil para la persona");
		}
		
		return catalogoValorCol;
	}
}
