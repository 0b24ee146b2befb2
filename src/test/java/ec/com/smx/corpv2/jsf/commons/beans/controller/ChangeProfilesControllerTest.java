/*
 * Tests the profile-switching controller on a fresh host for each test. One test signs in, lists
 * the profiles, picks another and follows the built URL's token back through sign-in. The other
 * places a non-corporate session bean in the session before the controller is taken, and expects
 * listing to fail.
 */
package ec.com.smx.corpv2.jsf.commons.beans.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.faces.model.SelectItem;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.DatosSesion;
import ec.com.smx.corpv2.FacesConfigHost;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.jsf.commons.session.datamanager.CorporativoSessionDataManagerBase;
import ec.com.smx.framework.jsf.commons.session.datamanager.SessionDataManagerBase;

public class ChangeProfilesControllerTest extends JsfTestBase {

	private FacesConfigHost host;

	@Before
	public void datos() throws Exception {
		DatosSesion.cargar(store);
		host = new FacesConfigHost();
	}

	/** The user's profiles in the session's system are listed, the current one chosen; switching builds the URL with a new token for the user, on the request's own scheme. */
	@Test
	public void listaYCambiaDePerfil() throws Exception {
		DatosSesion.ingresar(host, "T1", null);
		ChangeProfilesController controlador = host.bean("changeProfilesController");
		controlador.cargarPerfiles(null);
		SelectItem segundo = controlador.getTipoPerfil().get(1);
		// Checks in one string that there are two items and that the second has value P2 and label
		// Consulta.
		assertEquals("2 P2 Consulta", controlador.getTipoPerfil().size() + " " + segundo.getValue() + " " + segundo.getLabel());
		assertEquals("P1", controlador.getProfileId());
		assertEquals("jperez", controlador.getUserName());

		controlador.setProfileId("P2");
		// An https request on port 8443, so the URL built next must keep this scheme, host, port
		// and context.
		DatosSesion.pedido(facesContext, session, "https://srv:8443/corp/pages/cambioPerfil.jsf");
		controlador.volverFrame(null);
		String url = controlador.getUrlParent();
		assertTrue(url, url.matches("https://srv:8443/corp/index\\.jsf\\?nkttxms=[^&]+&profileId=P2"));
		// volverFrame marks the faces response complete.
		assertTrue(facesContext.getResponseComplete());
		String token = url.replaceAll(".*nkttxms=([^&]+).*", "$1");
		// Signing in again with the token pulled from the URL and profile P2 shows the token
		// belongs to the same user.
		DatosSesion.ingresar(host, token, "P2");
		CorporativoSessionDataManagerBase sesion = host.bean("sessionDataManagerBase");
		assertEquals("Consulta", sesion.getProfileDto().getProfileName());
		assertEquals("jperez", sesion.getUserDto().getUserName());
	}

	/** Without a corporate session bean the profiles cannot be listed. */
	@Test
	public void sinSesionCorporativa() throws Exception {
		// A plain framework session bean under the key the controller reads, standing where the
		// corporate one is expected.
		session.setAttribute("sessionDataManagerBase", new SessionDataManagerBase());
		ChangeProfilesController controlador = host.bean("changeProfilesController");
		try {
			controlador.cargarPerfiles(null);
			fail();
		} catch (CorporativoException e) {
			assertEquals("Valores nulos no permitidos", e.getMessage());
		}
	}
}
