/*
 * Tests the geo-political division converter, looked up by its registered id, in both directions:
 * code 1701 becomes the division named Quito and back. An unknown code gives null, and a null
 * division gives an empty string.
 */
package ec.com.smx.corpv2.web.util.common.jsf.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.convert.Converter;

import org.junit.Test;

import ec.com.smx.corpv2.DatosPrueba;
import ec.com.smx.corpv2.FacesConfigHost;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;

public class DivisionGeoPoliticaConverterTest extends JsfTestBase {

	@Test
	public void unaDivisionVaASuCodigoYElCodigoVuelveALaDivision() throws Exception {
		// Created before the application is asked for the converter by its id, which happens on
		// the next line.
		new FacesConfigHost();
		Converter converter = application.createConverter("divisionGeoPoliticaConverter");
		DatosPrueba.cargarDivisiones(store);
		HtmlSelectOneMenu combo = new HtmlSelectOneMenu();

		DivisionGeoPoliticaDTO quito = (DivisionGeoPoliticaDTO) converter.getAsObject(facesContext, combo, "1701");
		assertEquals("Quito", quito.getNombreDivGeoPol());
		assertEquals("1701", converter.getAsString(facesContext, combo, quito));

		// A code with no division in the store converts to null instead of failing.
		assertNull(converter.getAsObject(facesContext, combo, "9999"));
		assertEquals("", converter.getAsString(facesContext, combo, null));
	}
}
