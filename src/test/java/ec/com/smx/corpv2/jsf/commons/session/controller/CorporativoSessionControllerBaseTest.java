/*
 * Exercises the corporate session controller through a host whose session bean is taken in setup
 * before any sign-in. DatosSesion.ingresar fills that same bean and returns the controller. The
 * tests then check the profile, menu and settings loaded for each token, the refusals, the
 * favourite handling and the cookies. Some tests clear the profile before a second call, so a
 * value present afterwards can only come from that call.
 */
package ec.com.smx.corpv2.jsf.commons.session.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.DatosSesion;
import ec.com.smx.corpv2.FacesConfigHost;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.jsf.commons.session.datamanager.CorporativoSessionDataManagerBase;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.framework.jsf.exeptions.UserProfileException;
import ec.com.smx.framework.security.dto.LoginTokenDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.security.dto.UserDto;

public class CorporativoSessionControllerBaseTest extends JsfTestBase {

	private FacesConfigHost host;
	private CorporativoSessionDataManagerBase sesion;

	@Before
	public void datos() throws Exception {
		DatosSesion.cargar(store);
		host = new FacesConfigHost();
		// Taken before sign-in; the tests read it after ingresar, so sign-in fills this same bean.
		sesion = host.bean("sessionDataManagerBase");
	}

	/** The token's user, company and system, the default profile, the menu tree and the user's settings land in the session bean. */
	@Test
	public void ingresaConTokenYPerfilPorDefecto() throws Exception {
		DatosSesion.ingresar(host, "T1", null);
		// One string checks user name, company, system name, default profile and employee code
		// together.
		assertEquals("jperez 1 Sistema comercial Administrador F1", sesion.getUserDto().getUserName() + " " + sesion.getCompanyDto().getCompanyId() + " "
				+ sesion.getSystemDto().getSystemName() + " " + sesion.getProfileDto().getProfileName() + " "
				+ sesion.getDatosFuncionarioBean().getFuncionarioDTO().getId().getCodigoFuncionario());
		List<VistaFuncionarioPerfilOpcionDTO> menu = sesion.getVistaFuncionarioPerfilOpcionCol();
		assertEquals(1, menu.size());
		// The session menu holds a single module; its second child is Proveedores.
		assertEquals("Proveedores", menu.get(0).getVistaFuncionarioPerfilOpcionCol().get(1).getNombreOpcion());
		assertEquals(2, sesion.getComponentUserDtoCol().size());
	}

	/** A profile asked for is loaded instead of the default one, by cargarDatosUsuario and by loginUsingUniqueToken. */
	@Test
	public void ingresaConElPerfilPedido() throws Exception {
		CorporativoSessionControllerBase controlador = DatosSesion.ingresar(host, "T1", null);
		// Company 1 and system SIS with no profile in the id, plus an explicit "P2", which
		// overrides the default P1.
		controlador.cargarDatosUsuario(id(1, "SIS", null), sesion.getUserDto(), Boolean.TRUE, "P2");
		assertEquals("Consulta", sesion.getProfileDto().getProfileName());
		// Cleared so the next assertion can only pass if loginUsingUniqueToken loads P2 again.
		sesion.setProfileDto(null);
		controlador.loginUsingUniqueToken("T1", "P2");
		assertEquals("Consulta", sesion.getProfileDto().getProfileName());
		// P2 has no menu options, so the menu is empty rather than null.
		assertTrue(sesion.getVistaFuncionarioPerfilOpcionCol().isEmpty());
	}

	/** A user with no profile for the company and system gets UserProfileException, the placeholder profile and an empty menu. */
	@Test
	public void usuarioSinPerfil() throws Exception {
		try {
			// T3 belongs to a user with no profile for the token's company and system.
			DatosSesion.ingresar(host, "T3", null);
			fail();
		} catch (UserProfileException e) {
			assertEquals("El usuario no tiene perfiles asignados para esta compañía y sistema.", e.getMessage());
		}
		// The placeholder profile is set in the session even though the exception is thrown.
		assertEquals("Sin perfil asignado", sesion.getProfileDto().getProfileName());
		assertTrue(sesion.getVistaFuncionarioPerfilOpcionCol().isEmpty());
	}

	/** An unknown token, a user with no employee record, and a missing company or system are refused with FrameworkException. */
	@Test
	public void rechazaLoQueNoPuedeCargar() throws Exception {
		DatosSesion.fila(store, new UserDto(), "userId", "U4");
		// U4 has a token but no employee row, so its sign-in must fail.
		DatosSesion.fila(store, new LoginTokenDto(), "tokenId", "T4", "userId", "U4", "companyId", 1, "systemId", "SIS");
		// T9 matches no token row; T4 fails for lack of an employee. Neither may leave a profile
		// in the session.
		for (String token : new String[] { "T9", "T4" }) {
			try {
				DatosSesion.ingresar(host, token, null);
				fail(token);
			} catch (FrameworkException e) {
				assertNull(sesion.getProfileDto());
			}
		}
		CorporativoSessionControllerBase controlador = DatosSesion.ingresar(host, "T1", null);
		// Cleared so the null checked below shows the failing call set nothing.
		sesion.setProfileDto(null);
		try {
			// A null company in the id is refused with FrameworkException.
			controlador.cargarDatosUsuario(id(null, "SIS", null), sesion.getUserDto(), Boolean.TRUE);
			fail();
		} catch (FrameworkException e) {
			assertNull(sesion.getProfileDto());
		}
	}

	/** An option of the session menu is added to favourites; one already favourite or none named gives an error. */
	@Test
	public void agregaOpcionAFavoritos() throws Exception {
		CorporativoSessionControllerBase controlador = DatosSesion.ingresar(host, "T1", null);
		controlador.addOptionToFavorite(DatosSesion.accion("accessItemId", "OP1"));
		assertEquals(Boolean.TRUE, DatosSesion.opcionGuardada(store, "OP1").getEsFavorito());
		// OP3 is already a favourite. The empty id after it gives the missing-option message. The
		// three messages come in call order.
		controlador.addOptionToFavorite(DatosSesion.accion("accessItemId", "OP3"));
		controlador.addOptionToFavorite(DatosSesion.accion("accessItemId", ""));
		assertEquals(Arrays.asList("La opción se agregó a favoritos.", "La opción ya se encuentra en favoritos.",
				"No se ha indicado la opción que se agrega a favoritos."), messages());
	}

	/** A changed option replaces its copy in the session menu, its parent too; the session's ids go out as cookies. */
	@Test
	public void cambiaEstadoDeFavoritoYCookies() throws Exception {
		CorporativoSessionControllerBase controlador = DatosSesion.ingresar(host, "T1", null);
		VistaFuncionarioPerfilOpcionDTO modulo = sesion.getVistaFuncionarioPerfilOpcionCol().get(0);
		// A serialized copy, so the session menu is changed only through changeFavoriteState and
		// not by sharing the object.
		VistaFuncionarioPerfilOpcionDTO cambiada = SerializationUtils.clone(modulo.getVistaFuncionarioPerfilOpcionCol().get(0));
		cambiada.setEsFavorito(Boolean.TRUE);
		controlador.changeFavoriteState(cambiada, modulo);
		assertEquals(Boolean.TRUE, modulo.getVistaFuncionarioPerfilOpcionCol().get(0).getEsFavorito());
		// The changed option's parent is set to the very module object held in the session menu.
		assertSame(cambiada.getVistaFuncionarioPerfilPadre(), sesion.getVistaFuncionarioPerfilOpcionCol().get(0));
		// Writes the session's system, company and profile ids as SISTEMA, COMPANIA and PROFILE
		// cookies on the mock response.
		controlador.addCookies();
		MockHttpServletResponse respuesta = (MockHttpServletResponse) facesContext.getExternalContext().getResponse();
		assertEquals("SIS", respuesta.getCookie("SISTEMA").getValue());
		assertEquals("1", respuesta.getCookie("COMPANIA").getValue());
		assertEquals("P1", respuesta.getCookie("PROFILE").getValue());
	}

	/**
	 * Builds a company-system-profile key; any part may be null, as the refusal test uses.
	 */
	private static ProfileCompanySystemDtoId id(Integer compania, String sistema, String perfil) {
		ProfileCompanySystemDtoId id = new ProfileCompanySystemDtoId();
		id.setCompanyId(compania);
		id.setSystemId(sistema);
		id.setProfileId(perfil);
		return id;
	}
}
