/*
 * Checks the geopolitical lookup singleton against the divisions that DatosPrueba loads before
 * each test. Each level comes back sorted by name, and a city is found by its code along with its
 * province and country. A missing parent code gives null. The nombres helper keeps result order,
 * so each assertion checks ordering as well as membership.
 */
package ec.com.smx.corpv2.web.util.divisionGeopolitica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.DatosPrueba;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;

public class DivisionGeopoliticaUtilTest extends JsfTestBase {

	private final DivisionGeopoliticaUtil util = DivisionGeopoliticaUtil.getInstancia();

	@Before
	public void cargar() {
		DatosPrueba.cargarDivisiones(store);
	}

	private static List<String> nombres(Collection<DivisionGeoPoliticaDTO> divisiones) {
		List<String> nombres = new ArrayList<String>();
		for (DivisionGeoPoliticaDTO division : divisiones) {
			nombres.add(division.getNombreDivGeoPol());
		}
		return nombres;
	}

	@Test
	public void cadaNivelDevuelveSusDivisionesOrdenadasPorNombre() {
		// Both country lookups list the same two countries, sorted by name.
		assertEquals("[Colombia, Ecuador]", nombres(util.listarPaises()).toString());
		assertEquals("[Colombia, Ecuador]", nombres(util.coleccionPais()).toString());
		assertEquals("[Guayas, Pichincha]", nombres(util.listarProvinciasPorPais("EC")).toString());
		// For the same country the collection variant returns Azuay, which the list variant at the
		// previous line leaves out, so the two calls do not select the same rows.
		assertEquals("[Azuay, Guayas, Pichincha]", nombres(util.coleccionProvinciasXpais("EC")).toString());
		assertEquals("[Cayambe, Guayaquil, Quito]", nombres(util.listarCiudadesPorPais("EC")).toString());
		assertEquals("[Cayambe, Quito]", nombres(util.listarCiudadesPorProvincia("17")).toString());
		assertEquals("[Cayambe, Quito]", nombres(util.coleccionCiudadXprovincia("17", "EC")).toString());
		// Cantons of province 17 are kept apart from its cities Cayambe and Quito.
		assertEquals("[Ruminahui]", nombres(util.listarCantonesPorProvincia("17")).toString());
		assertEquals("[Cumbaya, Inaquito]", nombres(util.listarParroquiaPorCiudad("1701")).toString());
		assertEquals("[Norte]", nombres(util.coleccionSectoresXciudad("1701")).toString());
	}

	@Test
	public void laCiudadSeBuscaPorCodigoConSuProvinciaYPais() {
		DivisionGeoPoliticaDTO quito = util.ciudad("1701");
		assertEquals("Quito", quito.getNombreDivGeoPol());
		assertEquals("Pichincha", quito.getDivisionGeoPoliticaPadreDTO().getNombreDivGeoPol());
		assertEquals("Ecuador", quito.getDivisionGeoPoliticaRaizDTO().getNombreDivGeoPol());
		// Both an unknown code and the province code 17 give null, so ciudad matches only
		// city-level divisions.
		assertNull(util.ciudad("9999"));
		assertNull(util.ciudad("17"));
	}

	@Test
	public void sinCodigoDelPadreNoSeConsulta() {
		assertNull(util.listarProvinciasPorPais(null));
		assertNull(util.listarCiudadesPorPais(null));
		assertNull(util.listarCiudadesPorProvincia(null));
		assertNull(util.listarCantonesPorProvincia(null));
		assertNull(util.listarParroquiaPorCiudad(null));
		assertNull(util.coleccionProvinciasXpais(null));
		assertNull(util.coleccionCiudadXprovincia(null, "EC"));
		// A parent code with no children gives an empty list rather than null. Null is kept for a
		// missing code.
		assertTrue(util.listarCiudadesPorProvincia("99").isEmpty());
	}
}
