/*
 * Exercises the component that draws a label and a combo for each level of work areas a user is
 * linked to, from a top type down to a bottom type. Each combo lists the areas under the choice
 * made above it. In the DatosAreasTrabajo data, regions 10 and 11 are linked to the user, zones 20
 * and 21 sit under 10 and zone 22 under 11, and locals 30 and 31 sit under 20. A choice goes
 * through the combo's ajax listener, which redraws the levels below and rewrites the selected
 * path. A combo value reads level, area code, type, an S or N letter, then after the asterisk the
 * codes above it joined by dashes, as in 2-31-LOC-N*10-20.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItem;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.event.AjaxBehaviorEvent;

import org.ajax4jsf.component.behavior.AjaxBehavior;
import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;

/** The cascading work-area combos of a user, in normal, "all" and authorisation mode. */
public class AreaTrabajoPorUsuarioComponentTest extends JsfTestBase {

	@Before
	public void cargarDatos() {
		// The component builds its labels and ajax behaviours through the application, so both
		// types are registered before any component is created.
		application.addComponent(HtmlOutputText.COMPONENT_TYPE, HtmlOutputText.class.getName());
		application.addBehavior("org.ajax4jsf.behavior.Ajax", AjaxBehavior.class.getName());
		DatosAreasTrabajo.cargar(store);
	}

	@Test
	public void combosDeCadaNivelConLasAreasDelUsuarioYLaRutaSeleccionada() {
		// The titles Region and Zona label the first two levels, and the third level, having no
		// title, shows its type LOC.
		AreaTrabajoPorUsuarioComponent componente = new AreaTrabajoPorUsuarioComponent("jperez", "REG", "LOC", "cambio()", Boolean.FALSE, null,
				"refrescar", Boolean.FALSE, "Region", "Zona");

		assertEquals(Arrays.asList("lcAreaTrabajo0", "somAreaTrabajo0", "lcAreaTrabajo1", "somAreaTrabajo1", "lcAreaTrabajo2", "somAreaTrabajo2"),
				ids(componente));
		assertEquals(Arrays.asList("Region", "Zona", "LOC"), Arrays.asList(etiqueta(componente, 0), etiqueta(componente, 1), etiqueta(componente, 2)));
		// Only the regions the user is linked to (not 12), by name; the first of each level is drawn below it.
		assertEquals(Arrays.asList("R10 - Region Andina", "R11 - Region Costa"), opciones(combo(componente, 0)));
		assertEquals(Arrays.asList("R20 - Quito Norte", "R21 - Quito Sur"), opciones(combo(componente, 1)));
		assertEquals(Arrays.asList("R31 - Local Condado", "R30 - Local El Bosque"), opciones(combo(componente, 2)));
		// The local combo's value encodes local 31 with its path 10 and 20, matching the selected
		// path 10, 20, 31.
		assertEquals("2-31-LOC-N*10-20", combo(componente, 2).getValue());
		assertEquals(Arrays.asList(10, 20, 31), codigos(componente.getSeleccionados()));
		// The oncomplete name passed in becomes the call refrescar(); on the combo's valueChange
		// ajax behaviour.
		assertEquals("refrescar();", ((AjaxBehavior) combo(componente, 0).getClientBehaviors().get("valueChange").get(0)).getOncomplete());
	}

	@Test
	public void unaEleccionRedibujaLosNivelesInferiores() {
		AreaTrabajoPorUsuarioComponent componente = new AreaTrabajoPorUsuarioComponent("jperez", "REG", "LOC", null, Boolean.TRUE, (Long) null, (String) null,
				Boolean.FALSE);

		// After picking zone 21 the local level is dropped and the path ends at 21.
		elegir(componente, 1, "R21 - Quito Sur", false);
		assertEquals(Arrays.asList("lcAreaTrabajo0", "somAreaTrabajo0", "lcAreaTrabajo1", "somAreaTrabajo1"), ids(componente));
		assertEquals(Arrays.asList(10, 21), codigos(componente.getSeleccionados()));

		// A new region rebuilds the zone combo with 22 alone and picks it, so the path becomes 11,
		// 22 and the choice is recorded at level 0.
		elegir(componente, 0, "R11 - Region Costa", false);
		assertEquals(Arrays.asList("R22 - Guayaquil Centro"), opciones(combo(componente, 1)));
		assertEquals(Arrays.asList(11, 22), codigos(componente.getSeleccionados()));
		assertEquals(Integer.valueOf(0), componente.getNivelSeleccion());
	}

	@Test
	public void unaRutaGuardadaSeRestaura() {
		AreaTrabajoPorUsuarioComponent componente = new AreaTrabajoPorUsuarioComponent("jperez", "REG", "LOC", null, Boolean.FALSE, (Long) null, (String) null,
				Boolean.FALSE);

		// A stored region, zone and local path is restored into the combos, even though local 30
		// is not the first by name.
		componente.setSeleccionadosBuild(Arrays.asList(DatosAreasTrabajo.areaGuardada(10, "REG"), DatosAreasTrabajo.areaGuardada(20, "ZON"),
				DatosAreasTrabajo.areaGuardada(30, "LOC")));

		assertEquals("0-10-REG-S*", combo(componente, 0).getValue());
		assertEquals("1-20-ZON-S*10", combo(componente, 1).getValue());
		assertEquals("2-30-LOC-N*10-20", combo(componente, 2).getValue());
		assertEquals(6, ids(componente).size());
		assertEquals(Arrays.asList(10, 20, 30), codigos(componente.getSeleccionados()));
	}

	@Test
	public void modoAutorizacionesEmpiezaEnSeleccioneYAbreElNivelElegido() {
		AreaTrabajoPorUsuarioComponent componente = new AreaTrabajoPorUsuarioComponent(Boolean.TRUE, "jperez", "REG", "LOC", null, Boolean.FALSE,
				null, Boolean.FALSE);

		// Without titles the label and the style come from the first real area, not from the placeholder.
		assertEquals(Arrays.asList("lcAreaTrabajo0", "somAreaTrabajo0"), ids(componente));
		assertEquals("REG", etiqueta(componente, 0));
		assertEquals("comboREG", combo(componente, 0).getStyleClass());
		assertEquals(Arrays.asList("Seleccione", "R10 - Region Andina", "R11 - Region Costa"), opciones(combo(componente, 0)));

		// Choosing a region opens the zone level with its own placeholder and starts the path with
		// 10.
		elegir(componente, 0, "R10 - Region Andina", true);
		assertEquals(Arrays.asList("Seleccione", "R20 - Quito Norte", "R21 - Quito Sur"), opciones(combo(componente, 1)));
		assertEquals(10, componente.getSeleccionados().iterator().next().getId().getCodigoAreaTrabajo().intValue());

		// After a zone is chosen, the local level opens unchosen, so the path holds a null for it
		// and all three levels are drawn.
		elegir(componente, 1, "R20 - Quito Norte", true);
		assertEquals(Arrays.asList(10, 20, null), codigos(componente.getSeleccionados()));
		assertEquals(6, ids(componente).size());

		// Back to "Seleccione" on the top level clears it and the levels below.
		elegir(componente, 0, "Seleccione", true);
		assertEquals(2, ids(componente).size());
		assertEquals(0, componente.getSeleccionados().size());

		// A stored area given to the builder is preselected by its type.
		componente.getGridContenedor().getChildren().clear();
		// The grid and the path are emptied first so the rebuild starts from nothing.
		componente.setSeleccionados(new ArrayList<AreaTrabajoDTO>());
		componente.construirComponenteAutorizaciones(componente.getAreasTrabajo(), 0, "", Arrays.asList(DatosAreasTrabajo.areaGuardada(11, "REG")));
		assertEquals("0-11-REG-S*", combo(componente, 0).getValue());
		assertEquals(Arrays.asList(11), codigos(componente.getSeleccionados()));
	}

	@Test
	public void opcionTodosEnElNivelDelTipoIndicado() {
		AreaTrabajoPorUsuarioComponent componente = new AreaTrabajoPorUsuarioComponent("jperez", "REG", "LOC", null, Boolean.FALSE, (Long) null, (String) null,
				"ZON", Boolean.FALSE);

		assertEquals(Arrays.asList("Todos", "R20 - Quito Norte", "R21 - Quito Sur"), opciones(combo(componente, 1)));
		AreaTrabajoDTO todos = new ArrayList<AreaTrabajoDTO>(componente.getSeleccionados()).get(1);
		assertEquals(Integer.valueOf(0), todos.getId().getCodigoAreaTrabajo());
		assertEquals("ZON", todos.getTipoAreaTrabajoValor());
		assertEquals("Todos", todos.getNombreAreaTrabajo());

		// Choosing another region offers "Todos" again and it replaces the zone of the path.
		elegir(componente, 0, "R11 - Region Costa", false);
		assertEquals(Arrays.asList("Todos", "R22 - Guayaquil Centro"), opciones(combo(componente, 1)));
		assertEquals(Arrays.asList(11, 0), codigos(componente.getSeleccionados()));
		elegir(componente, 1, "Todos", false);
		assertEquals(Arrays.asList(11, 0), codigos(componente.getSeleccionados()));

		Collection<AreaTrabajoDTO> sinZonas = AreaTrabajoPorUsuarioUtils.eliminarAreaTrabajoValorRepetido(
				Arrays.asList(DatosAreasTrabajo.areaGuardada(10, "REG"), todos, DatosAreasTrabajo.areaGuardada(20, "ZON")), "ZON");
		assertEquals(Arrays.asList(10), codigos(sinZonas));
	}

	@Test
	public void sinAreasOUsuarioDesconocidoQuedaElMensaje() {
		// cruiz has no area links; "nadie" has no employee record, so the service fails.
		for (String usuario : new String[] { "cruiz", "nadie" }) {
			AreaTrabajoPorUsuarioComponent componente = new AreaTrabajoPorUsuarioComponent(usuario, "REG", "LOC", null, Boolean.FALSE, (Long) null, (String) null,
					Boolean.FALSE);
			// Both cases draw only the no-data label.
			assertEquals(Arrays.asList("lcAreaTrabajoSinDatos"), ids(componente));
		}
		// Regions without zones below give a single level.
		AreaTrabajoPorUsuarioComponent componente = new AreaTrabajoPorUsuarioComponent("mlopez", "REG", "LOC", null, Boolean.FALSE, (Long) null, (String) null,
				Boolean.FALSE);
		// This user's regions have no zones, so one level is drawn and no level choice is
		// recorded.
		assertEquals(Arrays.asList("lcAreaTrabajo0", "somAreaTrabajo0"), ids(componente));
		assertNull(componente.getNivelSeleccion());
	}

	/** Chooses the option with that label, as the page posts it, and fires the combo's listener. */
	private static void elegir(AreaTrabajoPorUsuarioComponent componente, int nivel, String etiqueta, boolean autorizaciones) {
		// If no item carries the label, the combo keeps its value. The event uses the combo's
		// first valueChange behaviour, as the page would send it.
		HtmlSelectOneMenu combo = combo(componente, nivel);
		for (UIComponent hijo : combo.getChildren()) {
			if (etiqueta.equals(((UISelectItem) hijo).getItemLabel())) {
				combo.setValue(((UISelectItem) hijo).getItemValue());
			}
		}
		AjaxBehaviorEvent evento = new AjaxBehaviorEvent(combo, combo.getClientBehaviors().get("valueChange").get(0));
		// Authorisation-mode components answer on a different listener than normal ones.
		if (autorizaciones) {
			componente.configAutorizacionesListener(evento);
		} else {
			componente.configCalendarioAction(evento);
		}
	}

	/**
	 * Returns the ids of the grid's children in order, with labels and combos interleaved by
	 * level.
	 */
	private static List<String> ids(AreaTrabajoPorUsuarioComponent componente) {
		List<String> ids = new ArrayList<String>();
		for (UIComponent hijo : componente.getGridContenedor().getChildren()) {
			ids.add(hijo.getId());
		}
		return ids;
	}

	private static UIComponent hijo(AreaTrabajoPorUsuarioComponent componente, String id) {
		for (UIComponent hijo : componente.getGridContenedor().getChildren()) {
			if (id.equals(hijo.getId())) {
				return hijo;
			}
		}
		// Fails the test when the child is absent instead of returning null.
		throw new AssertionError("No existe " + id);
	}

	private static HtmlSelectOneMenu combo(AreaTrabajoPorUsuarioComponent componente, int nivel) {
		return (HtmlSelectOneMenu) hijo(componente, "somAreaTrabajo" + nivel);
	}

	private static Object etiqueta(AreaTrabajoPorUsuarioComponent componente, int nivel) {
		return ((HtmlOutputText) hijo(componente, "lcAreaTrabajo" + nivel)).getValue();
	}

	private static List<String> opciones(HtmlSelectOneMenu combo) {
		List<String> opciones = new ArrayList<String>();
		for (UIComponent hijo : combo.getChildren()) {
			opciones.add(((UISelectItem) hijo).getItemLabel());
		}
		return opciones;
	}

	/**
	 * Keeps nulls for unchosen levels, as the authorisation test expects.
	 */
	private static List<Integer> codigos(Collection<AreaTrabajoDTO> areas) {
		List<Integer> codigos = new ArrayList<Integer>();
		for (AreaTrabajoDTO area : areas) {
			codigos.add(area.getId().getCodigoAreaTrabajo());
		}
		return codigos;
	}
}
