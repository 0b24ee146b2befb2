/*
 * Checks the country, province and city combos against the divisions DatosPrueba stores. The
 * countries are CO and EC. EC has provinces 01, 09 and 17, with city 0901 in 09 and cities 1701
 * and 1702 in 17, and CO has city 1101. Each change event fills the list for the level below, and
 * cargarInformacion rebuilds the whole chain from a city code.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.event.ValueChangeEvent;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.DatosPrueba;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;

public class ComboDivisionPoliticaTest extends JsfTestBase {

	private ComboDivisionPolitica combo;

	@Before
	public void cargar() {
		DatosPrueba.cargarDivisiones(store);
		combo = new ComboDivisionPolitica();
	}

	private static List<String> codigos(Collection<DivisionGeoPoliticaDTO> divisiones) {
		List<String> codigos = new ArrayList<String>();
		for (DivisionGeoPoliticaDTO division : divisiones) {
			codigos.add(division.getId().getCodigoDivGeoPol());
		}
		return codigos;
	}

	/**
	 * Builds the event a combo would send, setting the visualizarProv attribute only when a value
	 * is given.
	 */
	private ValueChangeEvent cambio(Object valor, String visualizarProvincias) {
		HtmlSelectOneMenu combo = new HtmlSelectOneMenu();
		if (visualizarProvincias != null) {
			combo.getAttributes().put("visualizarProv", visualizarProvincias);
		}
		return new ValueChangeEvent(combo, null, valor);
	}

	@Test
	public void elPaisLlenaLasProvinciasYLaProvinciaSusCiudades() {
		assertEquals("[CO, EC]", codigos(combo.getLstItemPais()).toString());
		// Both country lists start out holding the two countries.
		assertEquals(2, combo.getLstItemPaisTmp().size());

		combo.cargarInformacion("1101");
		// With visualizarProv set, choosing EC fills its three provinces.
		combo.somPaisProvinicaCiudad(cambio("EC", "true"));
		assertEquals("[01, 09, 17]", codigos(combo.getLstItemProvincias()).toString());

		combo.somProviniciaCiudad(cambio("17", null));
		assertEquals("[1702, 1701]", codigos(combo.getLstItemCiudades()).toString());

		// Without it, choosing CO fills the city table directly with its one city. The ajax
		// listener for EC then lists all three EC cities across provinces.
		combo.somPaisProvinicaCiudad(cambio("CO", null));
		assertEquals("[1101]", codigos(combo.getLstTblCiudades()).toString());
		combo.somPaisAjaxListener(cambio("EC", null));
		assertEquals("[1702, 0901, 1701]", codigos(combo.getLstItemCiudades()).toString());
	}

	@Test
	public void laCiudadReconstruyeLaCascadaCompleta() {
		// A city code fills the city, province and country, then the province list and every city
		// of the country.
		combo.cargarInformacion("0901");
		assertEquals("Guayaquil", combo.getDivGeoPolCiudadDTO().getNombreDivGeoPol());
		assertEquals("Ecuador", combo.getDivGeoPolPaisDTO().getNombreDivGeoPol());
		assertEquals("Guayas", combo.getDivGeoPolProvinciaDTO().getNombreDivGeoPol());
		assertEquals("[01, 09, 17]", codigos(combo.getLstItemProvincias()).toString());
		assertEquals("[1702, 0901, 1701]", codigos(combo.getLstTblCiudades()).toString());

		// Only the code of the chosen division is set, and somPrimefacesCiudad makes that division
		// the city.
		combo.setSelectDivision(DatosPrueba.division("1702", null, null, null, null, null));
		combo.somPrimefacesCiudad();
		assertEquals("1702", combo.getDivGeoPolCiudadDTO().getId().getCodigoDivGeoPol());
	}

	@Test
	public void sinSeleccionSeAvisaYLaListaQuedaComoEstaba() {
		// Each null choice gives a required-field message and leaves the province list empty.
		combo.somPaisProvinicaCiudad(cambio(null, "true"));
		combo.somProviniciaCiudad(cambio(null, null));
		assertEquals("[El campo pais es requierido, El campo provincia es requierido]", messages().toString());
		assertEquals(0, combo.getLstItemProvincias().size());

		// An unknown city code leaves the city without a name rather than failing.
		combo.cargarInformacion("9999");
		assertEquals(null, combo.getDivGeoPolCiudadDTO().getNombreDivGeoPol());
		// searchPatientByAll filters the countries by the text given.
		assertEquals("[EC]", codigos(combo.searchPatientByAll("EC")).toString());
		assertEquals("[CO]", codigos(combo.searchPatientByAll("CO")).toString());
	}
}
