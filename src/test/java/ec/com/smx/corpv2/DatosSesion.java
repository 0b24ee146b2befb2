/*
 * Loads the sign-in data set through fila, which writes columns by reflection instead of calling
 * each DTO's setters. The other helpers turn the loaded data into a signed-in controller, a
 * request with a URL, and JSF events carrying an attribute. Tests call cargar first, then ingresar
 * with a token, and then pass accion and cambio events to the controller. opcionGuardada reads
 * back a stored option row to check what was saved.
 */
package ec.com.smx.corpv2;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlSelectBooleanCheckbox;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.apache.myfaces.test.mock.MockHttpServletRequest;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioEstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.VistaDefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaPerfilOpcionDTO;
import ec.com.smx.corpv2.jsf.commons.session.controller.CorporativoSessionControllerBase;
import ec.com.smx.corpv2.jsf.commons.session.datamanager.CorporativoSessionDataManagerBase;
import ec.com.smx.framework.security.dto.LoginTokenDto;
import ec.com.smx.frameworkv2.multicompany.dto.CompanyDto;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.security.dto.ComponentUserDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

/**
 * Rows of the session and profile tests: company 1, system SIS; users U1..U3 = employees F1..F3, tokens T1..T3; F1 in
 * area 10 (UIO) and establishment 5; profile P1 (module MOD: OPM over OP1, OP3 and the facultative OP2; OP1 has FN1
 * and the facultative FN2), P2, P3; F1 holds P1 (default: OPM, OP1, OP3 = favourite, FN1) and P2, F2 holds P2.
 */
public final class DatosSesion {

	/**
	 * Column paths shared by many rows. fila walks the dots, so each of these reaches into the
	 * row's id object.
	 */
	private static final String C = "id.codigoCompania", F = "id.codigoFuncionario", P = "id.codigoPerfil", O = "id.codigoOpcion";

	private DatosSesion() {
	}

	public static void cargar(DataService store) {
		fila(store, new CompanyDto(), "companyId", 1);
		// Each entry is split on '=' into code and name. RRHH is loaded too, so the company has a
		// system other than SIS.
		for (String sistema : new String[] { "SIS=Sistema comercial", "RRHH=Recursos humanos" }) {
			fila(store, new SystemDto(), "systemId", sistema.split("=")[0], "systemName", sistema.split("=")[1]);
			fila(store, new CompanySystemDto(), "id.companyId", 1, "id.systemId", sistema.split("=")[0], "companySystemStatus", true);
		}
		String[] nombres = { "jperez", "mlopez", "asanchez" };
		// The index ties the rows together: user Ui, employee Fi and token Ti belong to the same
		// person, all in work area 10. Every token points to company 1 and system SIS.
		for (int i = 1; i <= 3; i++) {
			fila(store, new UserDto(), "userId", "U" + i, "userName", nombres[i - 1]);
			fila(store, new FuncionarioDTO(), C, 1, F, "F" + i, "usuarioFuncionario", "U" + i, "codigoAreaTrabajo", 10);
			fila(store, new LoginTokenDto(), "tokenId", "T" + i, "userId", "U" + i, "companyId", 1, "systemId", "SIS");
		}
		fila(store, new AreaTrabajoDTO(), C, 1, "id.codigoAreaTrabajo", 10, "nombreAreaTrabajo", "Bodega central", "codigoCiudad", "UIO");
		fila(store, new AreaTrabajoDTO(), C, 1, "id.codigoAreaTrabajo", 20, "nombreAreaTrabajo", "Oficina matriz", "codigoCiudad", "GYE");
		fila(store, new DivisionGeoPoliticaDTO(), "id.codigoDivGeoPol", "UIO", "nombreDivGeoPol", "Quito");
		fila(store, new DivisionGeoPoliticaDTO(), "id.codigoDivGeoPol", "GYE", "nombreDivGeoPol", "Guayaquil");
		// Only F1 gets link rows to an area and an establishment. Area 20 and establishment 6 stay
		// unlinked, so a lookup by employee must not return them.
		fila(store, new FuncionarioAreaTrabajoDTO(), C, 1, F, "F1", "id.codigoAreaTrabajo", 10);
		fila(store, new EstablecimientoDTO(), C, 1, "id.codigoEstablecimiento", 5, "nombreEstablecimiento", "Local norte");
		fila(store, new EstablecimientoDTO(), C, 1, "id.codigoEstablecimiento", 6, "nombreEstablecimiento", "Local sur");
		fila(store, new FuncionarioEstablecimientoDTO(), C, 1, F, "F1", "id.codigoEstablecimiento", 5);

		for (String perfil : new String[] { "P1=Administrador", "P2=Consulta", "P3=Ventas" }) {
			String codigo = perfil.split("=")[0];
			fila(store, new ProfileDto(), "id.profileId", codigo, "profileName", perfil.split("=")[1], "profileStatus", true);
			fila(store, new ProfileCompanySystemDto(), "id.profileId", codigo, "id.companyId", 1, "id.systemId", "SIS", "profileCompanySystemStatus", true);
		}
		// The first two characters are the employee and the rest is the profile, so F1P2 gives F1
		// and P2. Every assignment except F1P2 is a default.
		for (String asignado : new String[] { "F1P1", "F1P2", "F2P2" }) {
			fila(store, new FuncionarioPerfilDTO(), C, 1, F, asignado.substring(0, 2), P, asignado.substring(2), "estado", "ACT", "esPerfilPorDefecto",
					!"F1P2".equals(asignado));
		}
		fila(store, new VistaPerfilModuloDTO(), C, 1, P, "P1", "id.codigoSistema", "SIS", "id.codigoModulo", "MOD");
		for (String opcion : new String[] { "OPM", "OP1", "OP2", "OP3" }) {
			// The parent is null for OPM only, which marks it as the root of the tree.
			fila(store, new VistaPerfilOpcionDTO(), C, 1, P, "P1", O, opcion, "codigoModulo", "MOD", "opcionPadreId", "OPM".equals(opcion) ? null : "OPM",
					"esFacultativo", "OP2".equals(opcion));
		}
		fila(store, new VistaPerfilFuncionalidadDTO(), C, 1, P, "P1", O, "OP1", "id.codigoFuncionalidad", "FN1", "esFacultativo", false);
		fila(store, new VistaPerfilFuncionalidadDTO(), C, 1, P, "P1", O, "OP1", "id.codigoFuncionalidad", "FN2", "esFacultativo", true);

		// F1's view rows repeat P1's structure but leave out OP2 and FN2, so the menu built from
		// them has OPM with OP1 and OP3 only.
		fila(store, new VistaFuncionarioPerfilSistemaDTO(), C, 1, F, "F1", P, "P1", "id.codigoSistema", "SIS");
		fila(store, new VistaFuncionarioPerfilModuloDTO(), C, 1, F, "F1", P, "P1", "id.codigoSistema", "SIS", "id.codigoModulo", "MOD");
		String[] opciones = { "OPM=Mis Compras", "OP1=Ordenes de compra", "OP3=Proveedores" };
		for (String opcion : opciones) {
			String codigo = opcion.split("=")[0];
			// Window code, URL and both names come from the entry. For example, OP1 gives window
			// VOP1 and URL /pages/OP1.jsf. Only OP3 starts as a favourite, and no option starts as
			// a shortcut.
			fila(store, new VistaFuncionarioPerfilOpcionDTO(), C, 1, F, "F1", P, "P1", O, codigo, "codigoModulo", "MOD", "opcionPadreId",
					"OPM".equals(codigo) ? null : "OPM", "nombreOpcion", opcion.split("=")[1], "descripcionOpcion", opcion.split("=")[1], "codigoVentana",
					"V" + codigo, "estiloPanel", "panel", "url", "/pages/" + codigo + ".jsf", "esFavorito", "OP3".equals(codigo), "esAccesoDirecto", false);
		}
		fila(store, new VistaFuncionarioFuncionalidadDTO(), C, 1, F, "F1", P, "P1", O, "OP1", "id.codigoFuncionalidad", "FN1");

		// Component rows for tablaPersonas: an ORG row for ADMINISTRADOR and a TMP row for each of
		// U1 and U2.
		for (String componente : new String[] { "U1=TMP", "ADMINISTRADOR=ORG", "U2=TMP" }) {
			fila(store, new ComponentUserDto(), "id.componentId", "tablaPersonas", "id.userId", componente.split("=")[0], "id.oriConf",
					componente.split("=")[1], "status", "1");
		}
		for (int i = 1; i <= 2; i++) {
			fila(store, new VistaDefinicionImpresoraDTO(), C, 1, "id.codigoAreaTrabajo", 10, F, "F1", "id.codigoDefinicionImpresora", i,
					"descripcionImpresora", i == 1 ? "HP piso 1" : "Epson caja", "esPorDefecto", i == 1);
		}
	}

	/** Sets the columns (dotted field paths and values, in pairs) as the table holds them and stores the row. */
	public static <T> T fila(DataService store, T fila, Object... propiedades) {
		// Arguments are read in pairs, path then value. With an odd count, the last read of i + 1
		// runs past the array inside the try.
		try {
			for (int i = 0; i < propiedades.length; i += 2) {
				Object destino = fila;
				String[] partes = ((String) propiedades[i]).split("\\.");
				// Every part except the last is read as a field. So "id.codigoCompania" reads the
				// id object and then writes codigoCompania on it. Passing true lets private fields
				// be reached.
				for (int j = 0; j < partes.length - 1; j++) {
					destino = FieldUtils.readField(destino, partes[j], true);
				}
				FieldUtils.writeField(destino, partes[partes.length - 1], propiedades[i + 1], true);
			}
		} catch (Exception e) {
			// Any reflection error, such as an unknown field, a wrong type or a missing value,
			// comes out unchecked before anything is stored.
			throw new IllegalArgumentException(e);
		}
		// Stored only after all columns are set. The same object is returned so callers can keep
		// it.
		store.transUpdate(fila);
		return fila;
	}

	/** A session controller on the host's session bean, signed in with the token. */
	public static CorporativoSessionControllerBase ingresar(FacesConfigHost host, String token, String perfil) throws Exception {
		// Built directly, not through the host. Only its session data manager comes from
		// host.bean, which creates that bean on first use and reuses it afterwards.
		CorporativoSessionControllerBase controlador = new CorporativoSessionControllerBase();
		controlador.setSessionDataManagerBase((CorporativoSessionDataManagerBase) host.bean("sessionDataManagerBase"));
		controlador.loginUsingToken(token, perfil, Boolean.TRUE);
		return controlador;
	}

	/** A request for that address put in place of the test's one (the mock request gives no URL). */
	public static MockHttpServletRequest pedido(FacesContext contexto, HttpSession sesion, final String url) {
		// An anonymous subclass that overrides only getRequestURL. Everything else behaves as the
		// session's mock request.
		MockHttpServletRequest pedido = new MockHttpServletRequest(sesion) {
			@Override
			public StringBuffer getRequestURL() {
				return new StringBuffer(url);
			}
		};
		// Placing it on the external context makes code that reads the current request see this
		// URL. The controller test builds its return address this way.
		contexto.getExternalContext().setRequest(pedido);
		return pedido;
	}

	/** An action event of a component holding the attribute. */
	public static ActionEvent accion(String atributo, Object valor) {
		// The button is only the event source whose attributes the handler reads.
		UIComponent boton = new HtmlCommandButton();
		boton.getAttributes().put(atributo, valor);
		return new ActionEvent(boton);
	}

	/** A value change to true of a component holding the attribute. */
	public static ValueChangeEvent cambio(String atributo, Object valor) {
		UIComponent casilla = new HtmlSelectBooleanCheckbox();
		casilla.getAttributes().put(atributo, valor);
		return new ValueChangeEvent(casilla, Boolean.FALSE, Boolean.TRUE);
	}

	/**
	 * Only employee F1 and the option code are set on the template. The result is unique because
	 * F1 holds each option code once.
	 */
	public static VistaFuncionarioPerfilOpcionDTO opcionGuardada(DataService store, String codigoOpcion) {
		VistaFuncionarioPerfilOpcionDTO plantilla = new VistaFuncionarioPerfilOpcionDTO();
		plantilla.getId().setCodigoFuncionario("F1");
		plantilla.getId().setCodigoOpcion(codigoOpcion);
		return store.findUnique(plantilla);
	}
}
