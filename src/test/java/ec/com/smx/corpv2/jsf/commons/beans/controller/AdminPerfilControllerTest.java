/*
 * Drives the profile-administration controller through a faces host backed by the base class's
 * store. Setup seeds the session rows, types work area 10 as a warehouse, sets U1's password,
 * signs U1 in with token T1 and then takes the controller and its data manager from the host. Each
 * test acts on the controller and checks three things: the data manager's state, the rows re-read
 * from the store, and the faces messages. The host, controller and data manager fields are shared,
 * so every test depends on setup having run first.
 */
package ec.com.smx.corpv2.jsf.commons.beans.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.faces.component.html.HtmlPanelGroup;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.Before;
import org.junit.Test;
import org.richfaces.event.ItemChangeEvent;

import ec.com.smx.corpv2.DatosSesion;
import ec.com.smx.corpv2.FacesConfigHost;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.jsf.commons.beans.datamanager.AdminPerfilDataManager;
import ec.com.smx.corpv2.web.util.DatosComerciales;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.sic.cliente.mdl.dto.BodegaDTO;
import ec.com.smx.sic.cliente.mdl.dto.ClasificacionDTO;

public class AdminPerfilControllerTest extends JsfTestBase {

	private FacesConfigHost host;
	/**
	 * Built by the host after sign-in, so it is loaded for user U1.
	 */
	private AdminPerfilController controlador;
	/**
	 * The data manager returned by the controller. Tests write into it to steer the controller and
	 * read it to see the controller's results.
	 */
	private AdminPerfilDataManager datos;

	/**
	 * The session rows (U1 = F1, in area 10 and establishment 5), area 10 typed as a warehouse, U1's password; U1 signs in
	 * and the host creates the page's controller.
	 */
	@Before
	public void datos() throws Exception {
		DatosSesion.cargar(store);
		// Catalogue row of type 9 with value BOD and state "1"; the area's type code and value set
		// below point at this pair.
		DatosSesion.fila(store, new CatalogoValorDTO(), "id.codigoCatalogoTipo", 9, "id.codigoCatalogoValor", "BOD", "nombreCatalogoValor", "Bodega",
				"estado", "1");
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoAreaTrabajo(10);
		// Re-reads the stored area so the update below writes over the loaded row rather than over
		// a bare template holding only the key.
		area = store.findUnique(area);
		area.setCodigoTipoAreaTrabajo(9);
		area.setTipoAreaTrabajoValor("BOD");
		store.transUpdate(area);
		UserDto usuario = usuario();
		// The current password that the password tests must send for a change to be accepted.
		usuario.setUserPassword("clave2020");
		store.transUpdate(usuario);
		host = new FacesConfigHost();
		// Token T1 with no profile asked for, so the session gets the user's default profile.
		DatosSesion.ingresar(host, "T1", null);
		controlador = host.bean("adminPerfilController");
		datos = controlador.getAdminPerfilDataManager();
	}

	/** The user's employee and establishments are loaded; an edit is saved with its message, a later one cancelled. */
	@Test
	public void cargaElFuncionarioGuardaYCancelaLaEdicion() throws Exception {
		assertEquals("F1", controlador.getFuncionarioID().getCodigoFuncionario());
		assertEquals("U1", PropertyUtils.getProperty(controlador.getFuncionarioVO().getBaseDTO(), "usuarioFuncionario"));
		assertEquals(Arrays.asList(5), codigos(controlador.getEstablecimientoCol(), "id.codigoEstablecimiento"));
		// Before any edit the user form is in view mode.
		assertEquals("VISUALIZAR", datos.getUserVO().getEvento());

		controlador.activarEdicion(null);
		assertEquals("ACTUALIZAR", datos.getUserVO().getEvento());
		datos.getUserVO().getBaseDTO().setUserCompleteName("Juan Perez");
		// Saving writes the name to the store and puts the form back in view mode.
		controlador.actualizarUsuario(null);
		assertEquals("Juan Perez", usuario().getUserCompleteName());
		assertEquals("VISUALIZAR", datos.getUserVO().getEvento());

		controlador.activarEdicion(null);
		datos.getUserVO().getBaseDTO().setUserCompleteName("Otro nombre");
		// Cancelling brings back the saved name and clears the kept previous copy. It leaves the
		// store untouched and adds no message, which is why only the save's message is expected
		// below.
		controlador.cancelarEdicionUsuario(null);
		assertEquals("Juan Perez", datos.getUserVO().getBaseDTO().getUserCompleteName());
		assertNull(datos.getUserVO().getBaseDTOAnterior());
		assertEquals("Juan Perez", usuario().getUserCompleteName());
		assertEquals(Arrays.asList("Los datos del usuario se actualizaron correctamente."), messages());
	}

	/** A user whose employee has no work area of the work-area catalogue: no employee, no establishments. */
	@Test
	public void sinFuncionarioConAreaNoCargaEstablecimientos() throws Exception {
		// A second host gives user U2 a sign-in of its own, apart from the host built in setup.
		FacesConfigHost otro = new FacesConfigHost();
		DatosSesion.ingresar(otro, "T2", null);
		AdminPerfilController sinArea = otro.bean("adminPerfilController");
		assertNull(sinArea.getFuncionarioVO().getBaseDTO());
		assertNull(sinArea.getFuncionarioID().getCodigoFuncionario());
		// No employee means the establishment collection stays null rather than empty.
		assertNull(sinArea.getEstablecimientoCol());
		assertEquals("U2", sinArea.getAdminPerfilDataManager().getUserVO().getBaseDTO().getUserId());
	}

	/** The password dialog opens; a new password that meets the policy is stored and kept in the session. */
	@Test
	public void cambiaLaContrasenia() {
		controlador.mostrarModalCambioContrasenia(null);
		// The modal's view id shows which page the dialog loads.
		assertEquals("/pages/cambiarContrasenia.xhtml", controlador.getModalPanel().getViewId());
		claves("clave2020", "nueva2021", "nueva2021");
		controlador.guardarDatos();
		assertEquals("nueva2021", usuario().getUserPassword());
		assertEquals("nueva2021", datos.getSessionDataManagerBase().getUserDto().getUserPassword());
		// A successful change clears the current-password field.
		assertNull(controlador.getPasswordActual());
		assertEquals(Arrays.asList("La contraseña se cambió correctamente."), messages());
	}

	/**
	 * A wrong current password, a confirmation that differs and the same password again are each refused; one that breaks
	 * the policy is refused; the service refuses a wrong current password when called past those checks.
	 */
	@Test
	public void rechazaLasContraseniasInvalidas() {
		// One call fails three checks at once. "mala" is not the current password, "mala" differs
		// from its confirmation "otra", and the new password equals the one typed as current.
		// Together with the next two calls this accounts for the five messages: 3 + 1 + 1.
		claves("mala", "mala", "otra");
		controlador.guardarDatos();
		// The current password is right and the confirmation matches, so only the format check
		// fails and adds one message.
		claves("clave2020", "corta", "corta");
		controlador.guardarDatos();
		claves("mala", "nueva2021", "nueva2021");
		// Calls the service path directly, skipping the checks that guardarDatos runs, so the
		// wrong current password is refused there with the generic error message.
		controlador.cambiarContrasenia();
		assertEquals("clave2020", usuario().getUserPassword());
		// A count of five shows guardarDatos reports every failed check in one call instead of
		// stopping at the first.
		assertEquals(5, messages().size());
		assertEquals(new HashSet<String>(Arrays.asList("La contraseña actual no es correcta.", "La nueva contraseña no coincide con su confirmación.",
				"La nueva contraseña debe ser distinta de la actual.", "La nueva contraseña no cumple con el formato requerido.",
				"Ocurrió un error al cambiar la contraseña.")), new HashSet<String>(messages()));
	}

	/** Each tab fills its data: work areas, their cities, profiles, commercial structure, sub-warehouses. */
	@Test
	public void cadaPestaniaCargaSusDatos() throws Exception {
		DatosComerciales.estructura(store);
		DatosComerciales.clasificacionUsuario(store, "U1", "111");
		// Active warehouse B10 in area 10, which is where the sub-warehouses tab looks.
		DatosSesion.fila(store, new BodegaDTO(), "id.codigoCompania", 1, "id.codigoBodega", "B10", "codigoAreaTrabajo", 10, "estadoBodega", "1");
		// Each tab id passed to tabChange loads that tab's data into the controller or the data
		// manager.
		for (String pestania : new String[] { "at", "dg", "per", "struct", "subbodegas" }) {
			controlador.tabChange(new ItemChangeEvent(new HtmlPanelGroup(), null, null, pestania, null));
		}
		assertEquals(Arrays.asList(10), codigos(controlador.getAreaTrabajoCol(), "id.codigoAreaTrabajo"));
		assertEquals(Arrays.asList("UIO"), codigos(controlador.getDivisionGeoPoliticaCol(), "id.codigoDivGeoPol"));
		assertEquals(Arrays.asList("P1", "P2"), codigos(datos.getDetallePerfiles().getFuncionarioPerfilList(), "id.codigoPerfil"));
		// No commercial line exists yet, so the structure tab falls back to the user's
		// classification tree. That tree is headed by division 1, the parent of 111.
		assertTrue(datos.getLineaComercialController().getLineasComerciales().isEmpty());
		assertEquals(Arrays.asList("1"), codigos(datos.getEstructuraComercialDtController().getClasificaciones(), "id.codigoClasificacion"));
		assertEquals(Arrays.asList("B10"), codigos(controlador.getEstructuraBodega().getAreTraCol(), "id.codigoBodega"));
		// obtenerPerfil fills the profile collection read below.
		controlador.obtenerPerfil();
		assertEquals(Arrays.asList("P1", "P2"), codigos(datos.getPerfilesCol(), "id.profileId"));

		DatosComerciales.lineaComercial(store, 5L, null, "Linea cinco");
		DatosComerciales.lineaFuncionario(store, 5L, "F1");
		DatosComerciales.lineaClasificacion(store, 5L, "111");
		// The classification controller is cleared so the assertion below can show that the
		// structure tab leaves it unset once lines exist.
		datos.setEstructuraComercialDtController(null);
		controlador.tabChange(new ItemChangeEvent(new HtmlPanelGroup(), null, null, "struct", null));
		assertEquals(Arrays.asList("5"), codigos(datos.getLineaComercialController().getLineasComerciales(), "codigoEstructura"));
		assertNull(datos.getEstructuraComercialDtController());
		// Nothing in this test may add a message.
		assertTrue(messages().isEmpty());
	}

	/** The user's classification tree: divisions, a division's departments, a department's classifications, fold, filter. */
	@Test
	public void arbolDeClasificacionesDelUsuarioSeAbreYSePliega() {
		DatosComerciales.estructura(store);
		DatosComerciales.clasificacionUsuario(store, "U1", "111");
		DatosComerciales.clasificacionUsuario(store, "U1", "211");
		// U2's assignment must not appear in U1's tree; it also gives the filter below a code that
		// U1 does not hold.
		DatosComerciales.clasificacionUsuario(store, "U2", "112");
		// The top level holds only the divisions above U1's classifications: 111 sits under
		// division 1 and 211 under division 2.
		controlador.buscarClasificacioneUsuariosTree(null);
		assertEquals(Arrays.asList("1", "2"), codigos(datos.getClasificacionesUsuariosDtos(), "id.codigoClasificacion"));

		ClasificacionDTO division = (ClasificacionDTO) datos.getClasificacionesUsuariosDtos().get(0);
		controlador.buscarClasificacionesUsuariosHijas(DatosSesion.accion("itemUsu", division));
		assertEquals(Arrays.asList("11"), codigos(division.getClasificacionCol(), "id.codigoClasificacion"));
		ClasificacionDTO departamento = division.getClasificacionCol().iterator().next();
		// Only 111 comes back, not 112, because 112 is not assigned to U1.
		controlador.buscarClasificacionesUsuariosHijaslv(DatosSesion.accion("itemUsu", departamento));
		assertEquals(Arrays.asList("111"), codigos(departamento.getClasificacionCol(), "id.codigoClasificacion"));
		// Folding a division sets its child collection to null rather than to an empty one.
		controlador.plegarClasificacionesHijasUsu(DatosSesion.accion("itemUsu", division));
		assertNull(division.getClasificacionCol());

		// Filtering by 211 keeps only the division above it, which is 2.
		datos.setCodigoClasificacion("211");
		controlador.buscarClasificacioneUsuariosTree(null);
		assertEquals(Arrays.asList("2"), codigos(datos.getClasificacionesUsuariosDtos(), "id.codigoClasificacion"));
		// 112 belongs only to U2, so U1's filtered tree is empty.
		datos.setCodigoClasificacion("112");
		controlador.buscarClasificacioneUsuariosTree(null);
		assertTrue(datos.getClasificacionesUsuariosDtos().isEmpty());
	}

	/** A profile's active company systems sorted by system name; none for a profile without any. */
	@Test
	public void sistemasActivosDelPerfilPorNombre() {
		// Active link of P1 to system RRHH. The ADM rows after it are a company system whose
		// profile link is inactive.
		DatosSesion.fila(store, new ProfileCompanySystemDto(), "id.profileId", "P1", "id.companyId", 1, "id.systemId", "RRHH",
				"profileCompanySystemStatus", true);
		DatosSesion.fila(store, new SystemDto(), "systemId", "ADM", "systemName", "Administracion");
		DatosSesion.fila(store, new CompanySystemDto(), "id.companyId", 1, "id.systemId", "ADM", "companySystemStatus", true);
		DatosSesion.fila(store, new ProfileCompanySystemDto(), "id.profileId", "P1", "id.companyId", 1, "id.systemId", "ADM",
				"profileCompanySystemStatus", false);
		Collection<ProfileCompanySystemDto> sistemas = controlador.listarProfileCompanySystems("P1");
		// ADM is left out because its profile link is off. The two remaining names come back in
		// alphabetical order.
		assertEquals(Arrays.asList("Recursos humanos", "Sistema comercial"), codigos(sistemas, "companySystemDto.systemDto.systemName"));
		// A profile with no links gives an empty collection, not null.
		assertTrue(controlador.listarProfileCompanySystems("P9").isEmpty());
	}

	/**
	 * Sets the three fields that the controller's password checks read.
	 */
	private void claves(String actual, String nueva, String confirmacion) {
		controlador.setPasswordActual(actual);
		controlador.setPasswordNuevo(nueva);
		controlador.setConfirmPasswordNuevo(confirmacion);
	}

	/**
	 * Re-reads U1 from the store, so assertions see what was saved rather than the session's copy.
	 */
	private UserDto usuario() {
		UserDto plantilla = new UserDto();
		plantilla.setUserId("U1");
		return store.findUnique(plantilla);
	}

	/**
	 * Collects the value at a nested property path from each row, in the collection's iteration
	 * order. A bad path becomes IllegalArgumentException, and a null collection fails at the loop.
	 */
	private static List<Object> codigos(Collection<?> filas, String propiedad) {
		List<Object> codigos = new ArrayList<Object>();
		for (Object fila : filas) {
			try {
				codigos.add(PropertyUtils.getNestedProperty(fila, propiedad));
			} catch (Exception e) {
				throw new IllegalArgumentException(e);
			}
		}
		return codigos;
	}
}
