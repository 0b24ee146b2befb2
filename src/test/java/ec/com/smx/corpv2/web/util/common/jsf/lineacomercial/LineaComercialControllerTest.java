package ec.com.smx.corpv2.web.util.common.jsf.lineacomercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import javax.faces.component.UIInput;
import javax.faces.event.ValueChangeEvent;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.VistaFuncionarioFuncionalidadDTO;
import ec.com.smx.corpv2.web.util.DatosComerciales;
import ec.com.smx.sic.cliente.mdl.nopersistente.EstructuraLineaComercialTransient;

public class LineaComercialControllerTest extends JsfTestBase {

	@Before
	public void datos() {
		DatosComerciales.estructura(store);
		DatosComerciales.funcionario(store, "F1", "U1", "usuario1");
		DatosComerciales.funcionario(store, "F2", "U2", "usuario2");
		DatosComerciales.lineaComercial(store, 5L, null, "Linea cinco");
		DatosComerciales.lineaComercial(store, 7L, 5L, "Sublinea siete");
		DatosComerciales.lineaComercial(store, 9L, null, "Linea nueve");
		DatosComerciales.lineaComercial(store, 8L, 9L, "Sublinea ocho");
		DatosComerciales.lineaFuncionario(store, 5L, "F1");
		DatosComerciales.lineaFuncionario(store, 7L, "F1");
		DatosComerciales.lineaFuncionario(store, 8L, "F1");
		DatosComerciales.lineaFuncionario(store, 5L, "F2");
	}

	/** A node as text: code, then its children in brackets. */
	private static String arbol(Collection<EstructuraLineaComercialTransient> nodos) {
		List<String> partes = new ArrayList<String>();
		for (EstructuraLineaComercialTransient nodo : nodos) {
			partes.add(nodo.getCodigoEstructura() + (nodo.getSubEstructuraLineaComercialTransients() == null
					|| nodo.getSubEstructuraLineaComercialTransients().isEmpty() ? "" : arbol(nodo.getSubEstructuraLineaComercialTransients())));
		}
		return partes.toString();
	}

	/**
	 * Stores a functionality row tying a staff member to a functionality code in the test company.
	 * The second test uses these rows to decide which staff appear.
	 */
	private void funcionalidad(String funcionario, String codigo) {
		VistaFuncionarioFuncionalidadDTO funcionalidad = new VistaFuncionarioFuncionalidadDTO();
		funcionalidad.getId().setCodigoCompania(DatosComerciales.COMPANIA);
		funcionalidad.getId().setCodigoFuncionario(funcionario);
		funcionalidad.getId().setCodigoFuncionalidad(codigo);
		store.transUpdate(funcionalidad);
	}

	@Test
	public void arbolConEstructuraSeMarcaSeleccionaYDespliega() {
		DatosComerciales.lineaClasificacion(store, 5L, "111");
		DatosComerciales.lineaClasificacion(store, 5L, "112");
		DatosComerciales.lineaClasificacion(store, 7L, "211");
		DatosComerciales.lineaClasificacion(store, 8L, "211");
		DatosComerciales.lineaComercial(store, 6L, null, "Linea seis");
		DatosComerciales.lineaFuncionario(store, 6L, "F1");
		DatosComerciales.lineaClasificacion(store, 6L, "21");
		// Built for user U1 with no functionality code and the flags true, false, the combination
		// under which the tree holds classification structures.
		LineaComercialController controller = new LineaComercialController(null, "U1", true, false);
		controller.cargarArbolLineaComercial(null);
		assertEquals("[5[1[11[111, 112]], 7[2[21[211]]]], 6[2[21]], 8[2[21[211]]]]", arbol(controller.getLineasComerciales()));

		EstructuraLineaComercialTransient linea = controller.getLineasComerciales().get(0);
		linea.setSeleccionado(true);
		controller.marcarLineaComercial(linea);
		assertEquals(new TreeSet<String>(Arrays.asList("111", "112", "211")), new TreeSet<String>(controller.getEstructurasLineaComercialSeleccionadas().keySet()));

		UIInput check = new UIInput();
		check.getAttributes().put("lineaComercialMarcada", linea);
		// The event's new value false clears the line's own flag and empties the whole selection
		// map.
		controller.marcarSeleccionado(new ValueChangeEvent(check, true, false));
		assertFalse(linea.isSeleccionado());
		assertTrue(controller.getEstructurasLineaComercialSeleccionadas().isEmpty());

		EstructuraLineaComercialTransient sublinea = linea.getSubEstructuraLineaComercialTransients().iterator().next();
		controller.marcarDesplegado(sublinea);
		assertTrue(sublinea.isDesplegado());
		// Expanding a child does not expand its parent.
		assertFalse(linea.isDesplegado());

		// The walk goes on past line 6, whose department 21 is a leaf.
		check.getAttributes().put("lineaComercialMarcada", sublinea);
		// Selecting child 1 adds its own code along with the leaves beneath it, 111 and 112. 211
		// stays out because it belongs to subline 7.
		controller.marcarSeleccionado(new ValueChangeEvent(check, false, true));
		assertEquals(new TreeSet<String>(Arrays.asList("1", "111", "112")), new TreeSet<String>(controller.getEstructurasLineaComercialSeleccionadas().keySet()));
	}

	@Test
	public void arbolDeFuncionariosConFuncionalidad() {
		funcionalidad("F1", "FUN1");
		funcionalidad("F2", "FUN1");
		funcionalidad("F2", "FUN2");
		LineaComercialController controller = new LineaComercialController("FUN1", "U1", false, true);
		controller.cargarArbolLineaComercial(null);
		assertEquals("[5[0[usuario1, usuario2], 7[0[usuario1]]], 8[0[usuario1]]]", arbol(controller.getLineasComerciales()));

		EstructuraLineaComercialTransient linea = controller.getLineasComerciales().get(0);
		linea.setSeleccionado(true);
		controller.marcarLineaComercial(linea);
		// With staff trees, the selection keys are the line code and the user names below it.
		assertEquals(new TreeSet<String>(Arrays.asList("5", "usuario1", "usuario2")), new TreeSet<String>(controller.getEstructurasLineaComercialSeleccionadas().keySet()));

		EstructuraLineaComercialTransient otraLinea = controller.getLineasComerciales().get(1);
		controller.marcarDesplegado(otraLinea);
		assertTrue(otraLinea.isDesplegado());
	}
}
