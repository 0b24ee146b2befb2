/*
 * Drives AdminFavoritosCenterController as the page would. datos loads the session rows, signs F1
 * in with token T1, and takes the controller from FacesConfigHost so its managed properties and
 * @PostConstruct run; it then keeps the first menu entry. Each test sends checkbox and button
 * events built by DatosSesion and calls the action methods. It then checks the stored rows through
 * opcionGuardada, the JSON strings, and the queued messages.
 */
package ec.com.smx.corpv2.jsf.commons.beans.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.DatosSesion;
import ec.com.smx.corpv2.FacesConfigHost;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.jsf.commons.beans.datamanager.AdminFavoritosCenterDataManager;
import ec.com.smx.corpv2.jsf.commons.session.datamanager.CorporativoSessionDataManagerBase;

public class AdminFavoritosCenterControllerTest extends JsfTestBase {

	private AdminFavoritosCenterController controlador;
	/**
	 * First entry of the controller's copy of the menu. hija finds its children by code.
	 */
	private VistaFuncionarioPerfilOpcionDTO modulo;

	/** The user signs in (menu: OPM with OP1, and OP3 already favourite); the host creates the controller, which copies the menu. */
	@Before
	public void datos() throws Exception {
		DatosSesion.cargar(store);
		FacesConfigHost host = new FacesConfigHost();
		DatosSesion.ingresar(host, "T1", null);
		controlador = host.bean("adminFavoritosCenterController");
		// Index 0 is OPM, the only root among F1's loaded options.
		modulo = controlador.getVistaFuncionarioPerfilOpcionCol().get(0);
	}

	/** Favourites and a shortcut are added and removed, saved, and the menu goes back to the session; the caller's URL is built. */
	@Test
	public void editaFavoritosYAccesosDirectosYVuelve() throws Exception {
		assertTrue(modulo.isRendered());
		assertTrue(controlador.getSePuedeAgregar() && controlador.getSePuedeEliminar());
		// The objeto attribute carries the child object itself, not its code, so later checks
		// through hija see what the controller changed on it.
		controlador.seleccionDisponibleValueChangeEvent(DatosSesion.cambio("objeto", hija("OP1")));
		controlador.preAsignarOpcionesFavoritas();
		assertEquals(Boolean.TRUE, DatosSesion.opcionGuardada(store, "OP1").getEsFavorito());
		assertTrue(controlador.getAsignarFavoritosSelect().startsWith("{\"codigoOpcion\":\"OP1\",\"nombreOpcion\":\"Ordenes de compra\""));
		assertFalse(modulo.isRendered());

		controlador.seleccionFavoritoValueChangeEvent(DatosSesion.cambio("objeto", hija("OP3")));
		controlador.preRemoverOpcionesFavoritas();
		assertEquals(Boolean.FALSE, DatosSesion.opcionGuardada(store, "OP3").getEsFavorito());
		assertTrue(controlador.getRemoverFavoritosSelect().startsWith("{\"codigoOpcion\":\"OP3\""));

		controlador.btnAccesoDirectoOnClick(DatosSesion.accion("opcionSeleccionadaAccesoDirecto", hija("OP1")));
		assertEquals(Boolean.TRUE, DatosSesion.opcionGuardada(store, "OP1").getEsAccesoDirecto());
		assertTrue(messages().isEmpty());

		// Needed because volverFrame builds the return address from the request URL. The path
		// /pages/favoritos.jsf gives way to /index.jsf with the token and profile as parameters.
		DatosSesion.pedido(facesContext, session, "https://srv:8443/corp/pages/favoritos.jsf");
		controlador.volverFrame(null);
		assertTrue(controlador.getAdminFavoritosCenterDataManager().getUrlParent().matches("https://srv:8443/corp/index\\.jsf\\?nkttxms=[^&]+&profileId=P1"));
		CorporativoSessionDataManagerBase sesion = controlador.getAdminFavoritosCenterDataManager().getSessionDataManagerBase();
		// The session data manager is taken before clearing, since the check afterwards reads the
		// menu through it once the editor's own data manager has left the session.
		controlador.clearDataManager(null);
		VistaFuncionarioPerfilOpcionDTO enSesion = sesion.getVistaFuncionarioPerfilOpcionCol().get(0).getVistaFuncionarioPerfilOpcionCol().get(0);
		assertEquals(Arrays.asList(Boolean.TRUE, Boolean.TRUE), Arrays.asList(enSesion.getEsFavorito(), enSesion.getEsAccesoDirecto()));
		assertNull(session.getAttribute(AdminFavoritosCenterDataManager.DATA_MANAGER_ID));
		assertEquals("/pages/transicionFavoritos?faces-redirect=true", controlador.transicionFavoritos());
	}

	/** Nothing selected gives a warning; a failing service (an option no longer held) leaves the marks as they were and gives an error. */
	@Test
	public void sinSeleccionOServicioFallido() throws Exception {
		// With nothing selected, each action queues one warning. The order of the expected
		// messages follows the order of these calls.
		controlador.preAsignarOpcionesFavoritas();
		controlador.preRemoverOpcionesFavoritas();
		// Deleting OP1's stored row makes the service call fail when OP1 is added next.
		store.transDelete(DatosSesion.opcionGuardada(store, "OP1"));
		controlador.seleccionDisponibleValueChangeEvent(DatosSesion.cambio("objeto", hija("OP1")));
		controlador.preAsignarOpcionesFavoritas();
		assertEquals(Boolean.FALSE, hija("OP1").getEsFavorito());
		assertEquals(Arrays.asList("Seleccione al menos una opción para agregar a favoritos.", "Seleccione al menos una opción para quitar de favoritos.",
				"Error al asignar opciones disponibles a favoritos"), messages());
	}

	private VistaFuncionarioPerfilOpcionDTO hija(String codigo) {
		for (VistaFuncionarioPerfilOpcionDTO hija : modulo.getVistaFuncionarioPerfilOpcionCol()) {
			if (hija.getId().getCodigoOpcion().equals(codigo)) {
				return hija;
			}
		}
		return null;
	}
}
