/*
 * Tests DestinationComponent through its setters and search methods, using rows loaded into the
 * shared store before each test. Each test builds a fresh component with componente, which fills
 * the selection maps before any filter is chosen. Results are compared as ordered lists of staff
 * codes through codigos, so each assertion checks order as well as membership. Checkbox clicks are
 * simulated with evento. The messages the component queues are read back with messages and
 * compared in the order they were raised.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.faces.component.behavior.AjaxBehavior;
import javax.faces.component.html.HtmlSelectBooleanCheckbox;
import javax.faces.event.AjaxBehaviorEvent;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.FuncionarioDTO;

/** Staff picked by city, establishment, work area or free text; added one by one or all; handed out. */
public class DestinationComponentTest extends JsfTestBase {

	@Before
	public void cargarDatos() {
		// Loads the rows every assertion below depends on; the expected names and staff codes are
		// tied to them.
		DatosAreasTrabajo.cargar(store);
	}

	@Test
	public void porCiudadConYSinTexto() {
		DestinationComponent destino = componente("CIU");
		// The map is keyed by display name, while the selection below uses a code such as "UIO",
		// so choices are made with the map's values, not its keys.
		assertEquals(Arrays.asList("Cuenca", "Guayaquil", "Quito"), new ArrayList<String>(destino.getCiudadesColeccion().keySet()));

		destino.setCiudadesSeleccionadas(Arrays.asList("UIO"));
		// buscar reports true once a city is chosen; checking the first row's complete name shows
		// the user data travels with each staff row.
		assertTrue(destino.buscar());
		assertEquals(Arrays.asList("F4", "F1", "F2"), codigos(destino.getFuncionarioDTOCollection()));
		assertEquals("Ana Ortiz", destino.getFuncionarioDTOCollection().iterator().next().getUsuarioDTO().getUserCompleteName());

		// The text narrows to the matching staff (by user name) or to the staff of the matching areas.
		destino.setBusquedaDirecta("LOPEZ");
		// The true result is not checked again here; only the narrowed rows matter.
		destino.buscar();
		assertEquals(Arrays.asList("F2"), codigos(destino.getFuncionarioDTOCollection()));
		// "bosque" names no user but matches an area, so only that area's staff remain; "LOPEZ"
		// and the later "ortiz" show the text is matched regardless of case.
		destino.setBusquedaDirecta("bosque");
		destino.buscar();
		assertEquals(Arrays.asList("F1"), codigos(destino.getFuncionarioDTOCollection()));
	}

	@Test
	public void porEstablecimientoConYSinTexto() {
		DestinationComponent destino = componente("FORMATO");
		// Only business-format establishments, by name.
		assertEquals(Arrays.asList("Megamaxi", "Supermaxi El Bosque"), new ArrayList<String>(destino.getEstablecimientosColeccion().keySet()));

		// The value is looked up by display name, so the test does not depend on the
		// establishment's code.
		destino.setEstablecimientosSeleccionados(Arrays.asList(destino.getEstablecimientosColeccion().get("Supermaxi El Bosque")));
		destino.buscar();
		assertEquals(Arrays.asList("F1", "F4"), codigos(destino.getFuncionarioDTOCollection()));

		// Of F1 and F4 only F4 stays, the row shown above as Ana Ortiz.
		destino.setBusquedaDirecta("ortiz");
		destino.buscar();
		assertEquals(Arrays.asList("F4"), codigos(destino.getFuncionarioDTOCollection()));
	}

	@Test
	public void porAreaDeTrabajoConYSinTexto() {
		DestinationComponent destino = componente("AREA");
		// Sub-places stay out of the list.
		assertFalse(destino.getAreasTrabajoColeccion().containsKey("Bodega Norte"));
		// Pinning the first key also pins the order of the area map.
		assertEquals("Guayaquil Centro", destino.getAreasTrabajoColeccion().keySet().iterator().next());

		// Area selections are string codes, not names.
		destino.setAreasTrabajoSeleccionadas(Arrays.asList("30", "31"));
		destino.buscar();
		assertEquals(Arrays.asList("F1", "F2"), codigos(destino.getFuncionarioDTOCollection()));

		// Lower-case "maria" still keeps F2 only, out of F1 and F2.
		destino.setBusquedaDirecta("maria");
		destino.buscar();
		assertEquals(Arrays.asList("F2"), codigos(destino.getFuncionarioDTOCollection()));
	}

	@Test
	public void porTextoLibre() {
		// An empty search type leaves free text as the only filter; buscarFuncionarios runs it
		// directly, and buscar below runs it too and returns true.
		DestinationComponent destino = componente("");
		destino.setBusquedaDirecta("quito");
		destino.buscarFuncionarios();
		assertEquals(Arrays.asList("F4"), codigos(destino.getFuncionarioDTOCollection()));

		destino.setBusquedaDirecta("PEREZ");
		assertTrue(destino.buscar());
		assertEquals(Arrays.asList("F1"), codigos(destino.getFuncionarioDTOCollection()));
	}

	@Test
	public void agregarUnoYTodosYEntregarLosEscogidos() {
		DestinationComponent destino = componente("AREA");
		destino.setAreasTrabajoSeleccionadas(Arrays.asList("20", "30", "31"));
		destino.buscar();
		// The second row of the result for areas 20, 30 and 31 is staff F1, as the assertion below
		// confirms.
		FuncionarioDTO juan = new ArrayList<FuncionarioDTO>(destino.getFuncionarioDTOCollection()).get(1);
		juan.setSelected(true);
		destino.agregarFuncionario(evento(juan));
		assertEquals(Arrays.asList("F1"), codigos(destino.getFuncionariosEscogidos()));

		destino.setAgregarTodosUsuarios(Boolean.TRUE);
		// With the flag TRUE the rest of the current result is appended after F1 without repeating
		// it, giving F1, F4, F2.
		destino.agregarTodosFuncionarios();
		assertEquals(Arrays.asList("F1", "F4", "F2"), codigos(destino.getFuncionariosEscogidos()));

		// A later search shows the chosen ones ticked.
		destino.setAreasTrabajoSeleccionadas(Arrays.asList("22", "31"));
		// F2 comes back ticked because it is already chosen, while F3 is not.
		destino.buscar();
		List<FuncionarioDTO> listados = new ArrayList<FuncionarioDTO>(destino.getFuncionarioDTOCollection());
		assertEquals(Arrays.asList("F3", "F2"), codigos(listados));
		assertEquals(Arrays.asList(false, true), Arrays.asList(listados.get(0).isSelected(), listados.get(1).isSelected()));

		listados.get(1).setSelected(false);
		// Clearing the flag and firing the event removes F2, leaving F1 and F4 in their original
		// order.
		destino.agregarFuncionario(evento(listados.get(1)));
		assertEquals(Arrays.asList("F1", "F4"), codigos(destino.obtenerFuncionariosSeleccionados()));

		destino.setAgregarTodosUsuarios(Boolean.FALSE);
		destino.setAreasTrabajoSeleccionadas(Arrays.asList("20", "30"));
		destino.buscar();
		// With the flag FALSE the chosen list is emptied; obtenerFuncionariosSeleccionados then
		// gives null, not an empty list, and this is the only message of the whole test.
		destino.agregarTodosFuncionarios();
		assertNull(destino.obtenerFuncionariosSeleccionados());
		assertEquals(Arrays.asList("No se encontraron funcionarios."), messages());
	}

	@Test
	public void filtrosVaciosDanSusMensajes() {
		// "Seleccione" counts as no filter chosen, so buscar returns false and queues the first
		// message below.
		DestinationComponent destino = componente("Seleccione");
		assertFalse(destino.buscar());
		// Free-text search with no text queues its own message.
		destino.buscarFuncionarios();
		// Each typed search with nothing chosen queues its own message, so the five messages below
		// follow the call order.
		componente("CIU").buscar();
		componente("FORMATO").buscar();
		componente("AREA").buscar();

		assertEquals(Arrays.asList("Seleccione al menos un filtro de b\u00fasqueda.", "Ingrese el texto a buscar.", "Seleccione al menos una ciudad.",
				"Seleccione al menos un formato.", "Seleccione al menos un \u00e1rea de trabajo."), messages());
		// A city with no staff gives an empty result, not a message.
		DestinationComponent cuenca = componente("CIU");
		cuenca.setCiudadesSeleccionadas(Arrays.asList("CUE"));
		assertTrue(cuenca.buscar());
		assertEquals(0, cuenca.getFuncionarioDTOCollection().size());
	}

	/**
	 * Every test needs the search type set and the selection maps filled before it chooses
	 * filters.
	 */
	private static DestinationComponent componente(String tipoBusqueda) {
		DestinationComponent destino = new DestinationComponent();
		destino.setTipoBusqueda(tipoBusqueda);
		destino.llenarCombosBusqueda();
		return destino;
	}

	/**
	 * "funcionarios" is the attribute under which agregarFuncionario finds the clicked row.
	 */
	private static AjaxBehaviorEvent evento(FuncionarioDTO funcionario) {
		HtmlSelectBooleanCheckbox casilla = new HtmlSelectBooleanCheckbox();
		casilla.getAttributes().put("funcionarios", funcionario);
		return new AjaxBehaviorEvent(casilla, new AjaxBehavior());
	}

	/**
	 * Keeps the iteration order of the given collection, so assertions also check the order of the
	 * rows.
	 */
	private static List<String> codigos(Collection<FuncionarioDTO> funcionarios) {
		List<String> codigos = new ArrayList<String>();
		for (FuncionarioDTO funcionario : funcionarios) {
			codigos.add(funcionario.getId().getCodigoFuncionario());
		}
		return codigos;
	}
}
