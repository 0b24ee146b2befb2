/*
 * Converts geopolitical division objects to and from their division code for JSF components. To
 * get an object, it builds a DTO keyed only by the submitted code and asks the corporate data
 * service for the unique match. To get text, it returns the object's division code, and a null
 * object becomes an empty string.
 */
package ec.com.smx.corpv2.web.util.common.jsf.converter;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;

import java.io.Serializable;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

public class DivisionGeoPoliticaConverter implements Converter, Serializable
{

	@Override
	public Object getAsObject(FacesContext fc, UIComponent ui, String string)
	{
		DivisionGeoPoliticaDTO divisionGeoPoliticaDTO = new DivisionGeoPoliticaDTO();
		divisionGeoPoliticaDTO.getId().setCodigoDivGeoPol(string);
		return CorporativoFactory.getInstancia().getDataService().findUnique(divisionGeoPoliticaDTO);
	}

	@Override
	public String getAsString(FacesContext fc, UIComponent ui, Object object)
	{
		return object == null ? "" : ((DivisionGeoPoliticaDTO) object).getId().getCodigoDivGeoPol();
	}

}
