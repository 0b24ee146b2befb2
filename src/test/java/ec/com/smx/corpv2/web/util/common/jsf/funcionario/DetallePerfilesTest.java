/*
 * Tests the bean that shows and edits an employee's profiles. In view mode, processNodeToggle
 * loads each level when it is expanded: profile, system, module, option, functionality. The bean
 * can mark an option as favourite and delegate it through a tick list. editar switches to a second
 * tree of profiles, expanded with eventoCambioNivel. In it, value-change events pick a row, and
 * preAsignar/preRemover queue it for assignment or removal. guardarPerfilesAsignados stores the
 * result once one default profile remains. The same bean also accepts a work area in place of an
 * employee.
 */
package ec.com.smx.corpv2.web.util.common.jsf.funcionario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.faces.event.ValueChangeEvent;

import org.junit.Before;
import org.junit.Test;
import org.richfaces.component.UITree;
import org.richfaces.event.TreeToggleEvent;

import ec.com.smx.corpv2.DatosSesion;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.PerfilDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilCompaniaSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilDTO;
import ec.com.smx.corpv2.dto.VistaPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;

public class DetallePerfilesTest extends JsfTestBase {

	private DetallePerfiles detalle;

	@Before
	public void datos() {
		// Every test gets employee F1 of company 1, acted on by user U1; one test replaces the
		// bean with a work-area version.
		DatosSesion.cargar(store);
		FuncionarioID funcionario = new FuncionarioID();
		funcionario.setCodigoCompania(1);
		funcionario.setCodigoFuncionario("F1");
		detalle = new DetallePerfiles(funcionario, "U1");
	}

	/** The employee's tree is walked down to the functionalities, an option made favourite and delegated to another employee (a row ticked and unticked is left alone). */
	@Test
	public void recorreElArbolMarcaFavoritoYDelega() {
		FuncionarioPerfilDTO perfil = detalle.getFuncionarioPerfilList().iterator().next();
		assertEquals(2, detalle.getFuncionarioPerfilList().size());
		// Each expand loads the children of the toggled node, so the tree must be opened level by
		// level before its options exist.
		detalle.processNodeToggle(abrir(perfil));
		VistaFuncionarioPerfilSistemaDTO sistema = perfil.getVistaFuncionarioPerfilSistemas().iterator().next();
		detalle.processNodeToggle(abrir(sistema));
		detalle.processNodeToggle(abrir(sistema.getVistaFuncionarioPerfilModulos().iterator().next()));
		List<VistaFuncionarioPerfilOpcionDTO> opciones = new ArrayList<VistaFuncionarioPerfilOpcionDTO>(
				sistema.getVistaFuncionarioPerfilModulos().iterator().next().getVistaFuncionarioPerfilOpciones());
		assertEquals("Ordenes de compra Mis Compras", opciones.get(0).getNombreOpcion() + " " + opciones.get(2).getNombreOpcion());
		VistaFuncionarioPerfilOpcionDTO ordenes = opciones.get(0);
		detalle.processNodeToggle(abrir(ordenes));
		assertEquals("FN1", ordenes.getFuncionarioPerfilFuncionalidades().iterator().next().getId().getCodigoFuncionalidad());
		// The favourite action takes the option from an event attribute, and the store's row for
		// OP1 must then be marked favourite.
		detalle.btnFavoritoOnClick(DatosSesion.accion("opcionSeleccionadaFavorita", ordenes));
		assertEquals(Boolean.TRUE, DatosSesion.opcionGuardada(store, "OP1").getEsFavorito());

		detalle.verFuncionariosPerfilDelegados(DatosSesion.accion("opcionSeleccionadaFuncionario", ordenes));
		assertTrue(detalle.getFuncionariosDelegadosList().isEmpty());
		// Loads the profiles that can be delegated: one profile, whose employee profiles are the
		// tick rows.
		detalle.editarFuncionariosPerfilPorDelegar();
		PerfilDTO porDelegar = detalle.getFuncionarioPerfilesPorDelegarList().iterator().next();
		assertEquals(1, detalle.getFuncionarioPerfilesPorDelegarList().size());
		FuncionarioPerfilDTO marcado = porDelegar.getFuncionarioPerfiles().iterator().next();
		ValueChangeEvent marca = DatosSesion.cambio("funcionarioPerfilMarcado", marcado);
		detalle.marcarFuncionariosDelegados(marca);
		// A ValueChangeEvent from TRUE to FALSE unticks the row, so adding now must leave it not
		// delegated.
		detalle.marcarFuncionariosDelegados(new ValueChangeEvent(marca.getComponent(), Boolean.TRUE, Boolean.FALSE));
		detalle.agregarFuncionariosPerfilDelegados();
		assertEquals(Boolean.FALSE, marcado.getDelegated());
		detalle.marcarFuncionariosDelegados(marca);
		detalle.agregarFuncionariosPerfilDelegados();
		// Delegating ends edit mode. Viewing the delegates again then shows employee F2 as
		// delegated.
		detalle.delegarOpcionesFuncionario();
		assertFalse(detalle.getEditMode());
		detalle.verFuncionariosPerfilDelegados(DatosSesion.accion("opcionSeleccionadaFuncionario", ordenes));
		FuncionarioPerfilDTO delegado = detalle.getFuncionariosDelegadosList().iterator().next().getFuncionarioPerfiles().iterator().next();
		assertEquals("F2 true", delegado.getId().getCodigoFuncionario() + " " + delegado.getDelegated());
		assertTrue(messages().isEmpty());
	}

	/** A facultative option is assigned, a profile added and made default, another removed; saved with one default. */
	@Test
	public void editaYGuardaLosPerfilesAsignados() {
		detalle.editar();
		List<VistaPerfilDTO> perfiles = new ArrayList<VistaPerfilDTO>(detalle.getVistaPerfilList());
		assertEquals("Administrador true Ventas false", perfiles.get(0).getNombrePerfil() + " " + perfiles.get(0).getEsAsignado() + " "
				+ perfiles.get(2).getNombrePerfil() + " " + perfiles.get(2).getEsAsignado());
		// Expands the assigned Administrador profile down to its options so the optional child
		// option can be chosen.
		detalle.eventoCambioNivel(abrir(perfiles.get(0)));
		VistaPerfilCompaniaSistemaDTO sistema = perfiles.get(0).getVistaPerfilCompaniaSistemas().iterator().next();
		detalle.eventoCambioNivel(abrir(sistema));
		VistaPerfilModuloDTO modulo = sistema.getVistaPerfilModulos().iterator().next();
		detalle.eventoCambioNivel(abrir(modulo));
		VistaPerfilOpcionDTO raiz = modulo.getVistaPerfilOpciones().iterator().next();
		List<VistaPerfilOpcionDTO> hijas = new ArrayList<VistaPerfilOpcionDTO>(raiz.getVistaPerfilOpcionesHijas());
		VistaPerfilOpcionDTO facultativa = hijas.get(1);
		assertEquals("OP2 false", facultativa.getId().getCodigoOpcion() + " " + facultativa.getEsAsignado());
		// Each value-change event picks the row that the following pre-assign or pre-remove call
		// acts on.
		detalle.datosPerfilesValueChangeEvent(DatosSesion.cambio("objeto", facultativa));
		detalle.preAsignarDatosPerfiles();
		detalle.datosPerfilesValueChangeEvent(DatosSesion.cambio("objeto", perfiles.get(2)));
		detalle.preAsignarDatosPerfiles();
		// Makes the newly added profile P3 the default, so removing P2 next still leaves exactly
		// one default.
		detalle.cambiarPerfilPordefecto(DatosSesion.accion("perfilSeleccionado", perfiles.get(2)));
		detalle.datosPerfilesValueChangeEvent(DatosSesion.cambio("objeto", perfiles.get(1)));
		detalle.preRemoverDatosPerfiles();
		assertTrue(detalle.validarPerfilPorDefecto());
		assertTrue(detalle.guardarPerfilesAsignados());

		// After saving, P1 is kept but no longer default, P3 is the default and P2 is gone. The
		// optional option OP2 is stored under its parent OPM.
		assertEquals("[P1 false, P3 true]", activos(detalle.getFuncionarioPerfilList()));
		assertEquals("OPM", DatosSesion.opcionGuardada(store, "OP2").getOpcionPadreId());
		assertEquals(Arrays.asList("Los perfiles han sido asignados correctamente"), messages());
	}

	/** Nothing selected gives a warning; with the default profile removed the check fails and the service refuses the save, nothing stored, the removal kept. */
	@Test
	public void sinSeleccionOSinPerfilPorDefecto() {
		detalle.editar();
		// Pre-assigning with no row picked only gives the first warning.
		detalle.preAsignarDatosPerfiles();
		detalle.datosPerfilesValueChangeEvent(DatosSesion.cambio("objeto", detalle.getVistaPerfilList().iterator().next()));
		// Removing the first profile, the current default, leaves no default, so both the check
		// and the save fail.
		detalle.preRemoverDatosPerfiles();
		assertFalse(detalle.validarPerfilPorDefecto());
		assertFalse(detalle.guardarPerfilesAsignados());
		assertEquals(1, detalle.getDatosPerfilRemovidosMap().size());
		// Reloading shows the stored profiles unchanged (P1 still default), although the pending
		// removal stays in the map.
		detalle.cargarPerfiles();
		assertEquals("[P1 true, P2 false]", activos(detalle.getFuncionarioPerfilList()));
		assertEquals(Arrays.asList("Debe seleccionar al menos un registro entre los perfiles disponibles para asignar.",
				"El funcionario debe tener un perfil por defecto.", "Error al guardar los perfiles asignados al usuario"), messages());
	}

	/** Work-area mode: the area's profiles are marked from its rows and a system's modules come with their options. */
	@Test
	public void arbolDeUnAreaDeTrabajo() {
		// The area's profile row for P1 is what marks Administrador as assigned in the area tree.
		DatosSesion.fila(store, new AreaTrabajoPerfilDTO(), "id.codigoCompania", 1, "id.codigoAreaTrabajo", 10, "id.codigoPerfil", "P1");
		AreaTrabajoID area = new AreaTrabajoID();
		area.setCodigoCompania(1);
		area.setCodigoAreaTrabajo(10);
		detalle = new DetallePerfiles(area, "U1");
		detalle.editar();
		VistaPerfilDTO perfil = detalle.getVistaPerfilList().iterator().next();
		assertEquals("Administrador true", perfil.getNombrePerfil() + " " + perfil.getEsAsignado());
		detalle.eventoCambioNivel(abrir(perfil));
		VistaPerfilCompaniaSistemaDTO sistema = perfil.getVistaPerfilCompaniaSistemas().iterator().next();
		detalle.eventoCambioNivel(abrir(sistema));
		// The module's four options come with the system, with no separate module expand.
		assertEquals(4, sistema.getVistaPerfilModulos().iterator().next().getVistaPerfilOpciones().size());
	}

	/**
	 * A TreeToggleEvent marked expanded, whose tree returns the given row as its current row data,
	 * as the toggle handlers read it.
	 */
	private static TreeToggleEvent abrir(final Object fila) {
		UITree arbol = new UITree() {
			@Override
			public Object getRowData() {
				return fila;
			}
		};
		return new TreeToggleEvent(arbol, true);
	}

	/**
	 * Renders each assigned profile as "code default-flag", in the collection's own order.
	 */
	private static String activos(Collection<FuncionarioPerfilDTO> asignados) {
		List<String> activos = new ArrayList<String>();
		for (FuncionarioPerfilDTO asignado : asignados) {
			activos.add(asignado.getId().getCodigoPerfil() + " " + asignado.getEsPerfilPorDefecto());
		}
		return activos.toString();
	}
}
