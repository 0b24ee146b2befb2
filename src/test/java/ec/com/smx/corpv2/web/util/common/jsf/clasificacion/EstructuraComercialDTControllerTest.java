/*
 * Tests the controller for the commercial classification tree: divisions, then departments, then
 * classifications. mostrarTree loads the top level, buscarDemanda fills a node's children when it
 * is expanded, and plegarClasificacionesHijas clears them again. buscarFiltroClasificacion narrows
 * the tree to one code's branch. The constructors restrict the tree to a user's assigned
 * classifications, to the commercial lines of the user's employee record, or to a supplier. Each
 * test starts from a session map and a store filled by DatosComerciales: divisions 1 and 2,
 * department 11 with 111 and 112, and 21 with 211.
 */
package ec.com.smx.corpv2.web.util.common.jsf.clasificacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.faces.component.UICommand;
import javax.faces.event.ActionEvent;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.web.util.DatosComerciales;
import ec.com.smx.sic.cliente.common.SICConstantes;
import ec.com.smx.sic.cliente.mdl.dto.ClasificacionDTO;

public class EstructuraComercialDTControllerTest extends JsfTestBase {

	@Before
	public void datos() {
		// The session is filled before the store structure, and both before any controller is
		// built, since the controllers in these tests read them.
		DatosComerciales.sesion(facesContext.getExternalContext().getSessionMap());
		DatosComerciales.estructura(store);
	}

	/**
	 * The controller methods take their node from a component attribute ("item" or "clasif"), so
	 * the event carries the node on a bare UICommand.
	 */
	private static ActionEvent evento(String atributo, Object valor) {
		UICommand boton = new UICommand();
		boton.getAttributes().put(atributo, valor);
		return new ActionEvent(boton);
	}

	private static List<String> codigos(Collection<ClasificacionDTO> clasificaciones) {
		List<String> codigos = new ArrayList<String>();
		for (ClasificacionDTO clasificacion : clasificaciones) {
			codigos.add(clasificacion.getId().getCodigoClasificacion());
		}
		return codigos;
	}

	@Test
	public void arbolCompletoSeDespliegaPliegaFiltraYSelecciona() {
		EstructuraComercialDTController controller = new EstructuraComercialDTController();
		// Without restrictions the top level holds both divisions, and their children stay
		// unloaded until demanded.
		controller.mostrarTree(null);
		assertEquals(Arrays.asList("1", "2"), codigos(controller.getClasificaciones()));

		ClasificacionDTO division = controller.getClasificaciones().get(0);
		controller.buscarDemanda(evento("item", division));
		assertEquals(Arrays.asList("11"), codigos(division.getClasificacionCol()));
		ClasificacionDTO departamento = division.getClasificacionCol().iterator().next();
		controller.buscarDemanda(evento("item", departamento));
		assertEquals(Arrays.asList("111", "112"), codigos(departamento.getClasificacionCol()));
		// Folding the division sets its children collection back to null, not to an empty one.
		controller.plegarClasificacionesHijas(evento("item", division));
		assertNull(division.getClasificacionCol());

		// The "clasif" attribute sets the selected structure to the department passed in.
		controller.actualizarClasificacion(evento("clasif", departamento));
		assertEquals("11", controller.getEstructuraSeleccionada().getId().getCodigoClasificacion());

		// Filtering by 112 keeps only its ancestor chain (1, then 11, then 112), so the sibling
		// 111 is dropped.
		controller.setCodigoClasificacion("112");
		controller.buscarFiltroClasificacion();
		assertEquals(Arrays.asList("1"), codigos(controller.getClasificaciones()));
		ClasificacionDTO rama = controller.getClasificaciones().get(0).getClasificacionCol().iterator().next();
		assertEquals("11", rama.getId().getCodigoClasificacion());
		assertEquals(Arrays.asList("112"), codigos(rama.getClasificacionCol()));

		// An unknown code leaves the full top level in place and adds one message.
		controller.setCodigoClasificacion("999");
		controller.buscarFiltroClasificacion();
		assertEquals(Arrays.asList("1", "2"), codigos(controller.getClasificaciones()));
		assertEquals(1, messages().size());
	}

	@Test
	public void arbolPorUsuarioMuestraSoloLaRamaAsignada() {
		// The user is assigned only 111, so every level shows just the path to it.
		DatosComerciales.clasificacionUsuario(store, DatosComerciales.USUARIO, "111");
		EstructuraComercialDTController controller = new EstructuraComercialDTController(DatosComerciales.USUARIO, DatosComerciales.COMPANIA, false);
		controller.mostrarTree(null);
		assertEquals(Arrays.asList("1"), codigos(controller.getClasificaciones()));
		ClasificacionDTO division = controller.getClasificaciones().get(0);
		controller.buscarDemanda(evento("item", division));
		assertEquals(Arrays.asList("11"), codigos(division.getClasificacionCol()));
		ClasificacionDTO departamento = division.getClasificacionCol().iterator().next();
		controller.buscarDemanda(evento("item", departamento));
		assertEquals(Arrays.asList("111"), codigos(departamento.getClasificacionCol()));

		// 211 lies outside the user's assignment, so the filter keeps the current tree and adds
		// one message.
		controller.setCodigoClasificacion("211");
		controller.buscarFiltroClasificacion();
		assertEquals(Arrays.asList("1"), codigos(controller.getClasificaciones()));
		assertEquals(1, messages().size());
	}

	@Test
	public void arbolPorLineaComercialMuestraLasClasificacionesDeSusLineas() {
		DatosComerciales.funcionario(store, "F1", DatosComerciales.USUARIO, "usuario1");
		DatosComerciales.lineaComercial(store, 5L, null, "Linea cinco");
		DatosComerciales.lineaComercial(store, 6L, null, "Linea seis");
		DatosComerciales.lineaFuncionario(store, 5L, "F1");
		DatosComerciales.lineaClasificacion(store, 5L, "211");
		DatosComerciales.lineaClasificacion(store, 6L, "111");
		EstructuraComercialDTController controller = new EstructuraComercialDTController(DatosComerciales.USUARIO, null, null, DatosComerciales.COMPANIA, true);
		controller.mostrarTree(null);
		assertEquals(Arrays.asList("2"), codigos(controller.getClasificaciones()));
		ClasificacionDTO division = controller.getClasificaciones().get(0);
		controller.buscarDemanda(evento("item", division));
		assertEquals(Arrays.asList("21"), codigos(division.getClasificacionCol()));
		ClasificacionDTO departamento = division.getClasificacionCol().iterator().next();
		controller.buscarDemanda(evento("item", departamento));
		assertEquals(Arrays.asList("211"), codigos(departamento.getClasificacionCol()));

		EstructuraComercialDTController unaLinea = new EstructuraComercialDTController(DatosComerciales.USUARIO, null, null, DatosComerciales.COMPANIA, true, 6L);
		unaLinea.mostrarTree(null);
		assertEquals(Arrays.asList("1"), codigos(unaLinea.getClasificaciones()));
	}

	@Test
	public void arbolPorProveedorMuestraLasDivisionesDelProveedor() {
		ec.com.smx.sic.cliente.mdl.dto.ProveedorClasificacionDTO proveedor = new ec.com.smx.sic.cliente.mdl.dto.ProveedorClasificacionDTO();
		proveedor.getId().setCodigoCompania(DatosComerciales.COMPANIA);
		proveedor.getId().setCodigoProveedor("PR1");
		proveedor.getId().setCodigoClasificacion("211");
		proveedor.setEstadoProveedorClasificacion("1");
		// Supplier PR1 is linked only to 211, so only division 2 is shown.
		store.transUpdate(proveedor);
		EstructuraComercialDTController controller = new EstructuraComercialDTController(DatosComerciales.COMPANIA, null, "PR1");
		controller.mostrarTree(null);
		assertEquals(Arrays.asList("2"), codigos(controller.getClasificaciones()));
	}

	@Test
	public void clasificacionesMarcadasDanElArbolRecortado() {
		EstructuraComercialDTController controller = new EstructuraComercialDTController();
		controller.mostrarTree(null);
		ClasificacionDTO division = controller.getClasificaciones().get(0);
		controller.buscarDemanda(evento("item", division));
		controller.buscarDemanda(evento("item", division.getClasificacionCol().iterator().next()));
		// The tree was expanded down to 111 above. The two dtArt-check parameters are taken as
		// ticks, while the "otro" parameter carrying 112 is not.
		request.addParameter("dtArt-check-a", "111");
		request.addParameter("dtArt-check-b", "2");
		request.addParameter("otro", "112");

		List<ClasificacionDTO> seleccion = new ArrayList<ClasificacionDTO>(controller.agregarClasificacionesObj());
		// The division ticked as a whole (2) comes back with null children. The ticked leaf 111
		// comes back inside its trimmed branch 1, then 11.
		assertEquals(Arrays.asList("1", "2"), codigos(seleccion));
		ClasificacionDTO departamento = seleccion.get(0).getClasificacionCol().iterator().next();
		assertEquals("11", departamento.getId().getCodigoClasificacion());
		assertEquals(Arrays.asList("111"), codigos(departamento.getClasificacionCol()));
		assertNull(seleccion.get(1).getClasificacionCol());
		assertTrue(messages().isEmpty());
	}

	@Test
	public void sinMarcasSeAvisaYNoHaySeleccion() {
		EstructuraComercialDTController controller = new EstructuraComercialDTController();
		controller.mostrarTree(null);
		// No ticked parameters gives an empty selection and one warning.
		assertTrue(controller.agregarClasificacionesObj().isEmpty());
		assertEquals(1, messages().size());
	}

	/** A classification whose department is not active is not shown. */
	@Test
	public void filtroConDepartamentoInactivoAvisa() {
		DatosComerciales.clasificacionUsuario(store, DatosComerciales.USUARIO, "111");
		// Department 11 is written again with state "0" after the user gets 111, so the filter for
		// 111 finds its department inactive.
		ClasificacionDTO departamento = DatosComerciales.clasificacion(store, "11", "1", SICConstantes.TIPCLA_DEPARTAMENTO, "Departamento once");
		departamento.setEstadoClasificacion("0");
		store.transUpdate(departamento);
		EstructuraComercialDTController controller = new EstructuraComercialDTController(DatosComerciales.USUARIO, DatosComerciales.COMPANIA, false);
		controller.setCodigoClasificacion("111");
		controller.buscarFiltroClasificacion();
		assertEquals(1, messages().size());
	}

	/** The branch of a filtered code is that of the session company, though another company uses the same codes. */
	@Test
	public void filtroConCodigosTambienEnOtraCompania() {
		// Writes divisions, departments and classifications with the same codes under company 2.
		for (String[] fila : new String[][] {{"1", null, SICConstantes.TIPCLA_DIVISION}, {"11", "1", SICConstantes.TIPCLA_DEPARTAMENTO}, {"112", "11", SICConstantes.TIPCLA_CLASIFICACION}}) {
			ClasificacionDTO otra = DatosComerciales.clasificacion(store, fila[0], fila[1], fila[2], "Otra compania");
			otra.getId().setCodigoCompania(2);
			store.transUpdate(otra);
		}
		// The session company's structure is loaded again after the company 2 rows are written.
		DatosComerciales.estructura(store);
		EstructuraComercialDTController controller = new EstructuraComercialDTController();
		// Both a classification code and a department code must resolve to the session company's
		// branch, identified by its description "Division uno".
		for (String codigo : new String[] {"112", "11"}) {
			controller.setCodigoClasificacion(codigo);
			controller.buscarFiltroClasificacion();
			assertEquals("Division uno", controller.getClasificaciones().get(0).getDescripcionClasificacion());
			assertEquals(Arrays.asList("11"), codigos(controller.getClasificaciones().get(0).getClasificacionCol()));
		}
		assertTrue(messages().isEmpty());
	}

	/** A second filter validates against the whole tree again, not against the branch the first one left. */
	@Test
	public void filtrosSeguidosPorUsuario() {
		DatosComerciales.clasificacionUsuario(store, DatosComerciales.USUARIO, "111");
		DatosComerciales.clasificacionUsuario(store, DatosComerciales.USUARIO, "211");
		EstructuraComercialDTController controller = new EstructuraComercialDTController(DatosComerciales.USUARIO, DatosComerciales.COMPANIA, false);
		controller.mostrarTree(null);
		// The first filter narrows the tree to division 1. The second must still accept 211, under
		// division 2, with no message.
		controller.setCodigoClasificacion("111");
		controller.buscarFiltroClasificacion();
		controller.setCodigoClasificacion("211");
		controller.buscarFiltroClasificacion();
		assertEquals(Arrays.asList("2"), codigos(controller.getClasificaciones()));
		assertEquals(0, messages().size());
	}
}
