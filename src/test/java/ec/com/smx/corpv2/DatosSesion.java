package ec.com.smx.corpv2;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

import org.apache.myfaces.test.mock.MockHttpServletRequest;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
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
 * The rows of the session and profile tests. Company 1, system SIS. Users U1 (employee F1, work area 10 in UIO,
 * establishment 5) and U2 (F2); U3 (F3) has no profile. Profiles P1 Administrador (module MOD: root option OPM with
 * OP1, OP3 and the facultative OP2; OP1 has FN1 and the facultative FN2), P2 Consulta, P3 Ventas. F1 holds P1 (default,
 * with OPM, OP1 and OP3 = favourite, and FN1) and P2; F2 holds P2. Tokens T1 (U1) and T3 (U3). F1 has two
 * printers in area 10, HP the default.
 */
public final class DatosSesion {

	private DatosSesion() {
	}

	public static void cargar(DataService store) {
		CompanyDto compania = new CompanyDto();
		compania.setCompanyId(1);
		store.transUpdate(compania);
		store.transUpdate(sistema("SIS", "Sistema comercial"));
		store.transUpdate(sistema("RRHH", "Recursos humanos"));
		store.transUpdate(companiaSistema("SIS"));
		store.transUpdate(companiaSistema("RRHH"));
		for (int i = 1; i <= 3; i++) {
			UserDto usuario = new UserDto();
			usuario.setUserId("U" + i);
			usuario.setUserName(new String[] { "jperez", "mlopez", "asanchez" }[i - 1]);
			store.transUpdate(usuario);
			FuncionarioDTO funcionario = new FuncionarioDTO();
			funcionario.getId().setCodigoCompania(1);
			funcionario.getId().setCodigoFuncionario("F" + i);
			funcionario.setUsuarioFuncionario("U" + i);
			funcionario.setCodigoAreaTrabajo(10);
			store.transUpdate(funcionario);
			LoginTokenDto token = new LoginTokenDto();
			token.setTokenId("T" + i);
			token.setUserId("U" + i);
			token.setCompanyId(1);
			token.setSystemId("SIS");
			store.transUpdate(token);
		}
		store.transUpdate(area(10, "Bodega central", "UIO"));
		store.transUpdate(area(20, "Oficina matriz", "GYE"));
		store.transUpdate(ciudad("UIO", "Quito"));
		store.transUpdate(ciudad("GYE", "Guayaquil"));
		FuncionarioAreaTrabajoDTO enArea = new FuncionarioAreaTrabajoDTO();
		enArea.getId().setCodigoCompania(1);
		enArea.getId().setCodigoFuncionario("F1");
		enArea.getId().setCodigoAreaTrabajo(10);
		store.transUpdate(enArea);
		for (int i = 5; i <= 6; i++) {
			EstablecimientoDTO establecimiento = new EstablecimientoDTO();
			establecimiento.getId().setCodigoCompania(1);
			establecimiento.getId().setCodigoEstablecimiento(i);
			establecimiento.setNombreEstablecimiento(i == 5 ? "Local norte" : "Local sur");
			store.transUpdate(establecimiento);
		}
		FuncionarioEstablecimientoDTO enLocal = new FuncionarioEstablecimientoDTO();
		enLocal.getId().setCodigoCompania(1);
		enLocal.getId().setCodigoFuncionario("F1");
		enLocal.getId().setCodigoEstablecimiento(5);
		store.transUpdate(enLocal);

		store.transUpdate(perfil("P1", "Administrador"));
		store.transUpdate(perfil("P2", "Consulta"));
		store.transUpdate(perfil("P3", "Ventas"));
		for (String codigo : new String[] { "P1", "P2", "P3" }) {
			ProfileCompanySystemDto enlace = new ProfileCompanySystemDto();
			enlace.getId().setProfileId(codigo);
			enlace.getId().setCompanyId(1);
			enlace.getId().setSystemId("SIS");
			enlace.setProfileCompanySystemStatus(Boolean.TRUE);
			store.transUpdate(enlace);
		}
		store.transUpdate(funcionarioPerfil("F1", "P1", true));
		store.transUpdate(funcionarioPerfil("F1", "P2", false));
		store.transUpdate(funcionarioPerfil("F2", "P2", true));

		VistaPerfilModuloDTO modulo = new VistaPerfilModuloDTO();
		modulo.getId().setCodigoCompania(1);
		modulo.getId().setCodigoPerfil("P1");
		modulo.getId().setCodigoSistema("SIS");
		modulo.getId().setCodigoModulo("MOD");
		store.transUpdate(modulo);
		store.transUpdate(opcionPerfil("OPM", null, false));
		store.transUpdate(opcionPerfil("OP1", "OPM", false));
		store.transUpdate(opcionPerfil("OP2", "OPM", true));
		store.transUpdate(opcionPerfil("OP3", "OPM", false));
		store.transUpdate(funcionalidadPerfil("FN1", false));
		store.transUpdate(funcionalidadPerfil("FN2", true));

		VistaFuncionarioPerfilSistemaDTO sistema = new VistaFuncionarioPerfilSistemaDTO();
		sistema.getId().setCodigoCompania(1);
		sistema.getId().setCodigoFuncionario("F1");
		sistema.getId().setCodigoPerfil("P1");
		sistema.getId().setCodigoSistema("SIS");
		store.transUpdate(sistema);
		VistaFuncionarioPerfilModuloDTO moduloF1 = new VistaFuncionarioPerfilModuloDTO();
		moduloF1.getId().setCodigoCompania(1);
		moduloF1.getId().setCodigoFuncionario("F1");
		moduloF1.getId().setCodigoPerfil("P1");
		moduloF1.getId().setCodigoSistema("SIS");
		moduloF1.getId().setCodigoModulo("MOD");
		store.transUpdate(moduloF1);
		store.transUpdate(opcionF1("OPM", null, "Mis Compras", false));
		store.transUpdate(opcionF1("OP1", "OPM", "Ordenes de compra", false));
		store.transUpdate(opcionF1("OP3", "OPM", "Proveedores", true));
		VistaFuncionarioFuncionalidadDTO funcionalidad = new VistaFuncionarioFuncionalidadDTO();
		funcionalidad.getId().setCodigoCompania(1);
		funcionalidad.getId().setCodigoFuncionario("F1");
		funcionalidad.getId().setCodigoPerfil("P1");
		funcionalidad.getId().setCodigoOpcion("OP1");
		funcionalidad.getId().setCodigoFuncionalidad("FN1");
		store.transUpdate(funcionalidad);

		store.transUpdate(componente("U1", "TMP"));
		store.transUpdate(componente("ADMINISTRADOR", "ORG"));
		store.transUpdate(componente("U2", "TMP"));
		store.transUpdate(impresora(1, "HP piso 1", true));
		store.transUpdate(impresora(2, "Epson caja", false));
	}

	/** A session controller on the host's session bean, signed in with the token. */
	public static CorporativoSessionControllerBase ingresar(FacesConfigHost host, String token, String perfil) throws Exception {
		CorporativoSessionControllerBase controlador = new CorporativoSessionControllerBase();
		controlador.setSessionDataManagerBase((CorporativoSessionDataManagerBase) host.bean("sessionDataManagerBase"));
		controlador.loginUsingToken(token, perfil, Boolean.TRUE);
		return controlador;
	}

	/** A request for that address put in place of the test's one (the mock request gives no URL). */
	public static MockHttpServletRequest pedido(FacesContext contexto, HttpSession sesion, final String url) {
		MockHttpServletRequest pedido = new MockHttpServletRequest(sesion) {
			@Override
			public StringBuffer getRequestURL() {
				return new StringBuffer(url);
			}
		};
		pedido.setPathElements(url.replaceAll("^https?://[^/]*(/[^/]*).*", "$1"), "", null, null);
		contexto.getExternalContext().setRequest(pedido);
		return pedido;
	}

	public static VistaFuncionarioPerfilOpcionDTO opcionGuardada(DataService store, String codigoOpcion) {
		VistaFuncionarioPerfilOpcionDTO plantilla = new VistaFuncionarioPerfilOpcionDTO();
		plantilla.getId().setCodigoFuncionario("F1");
		plantilla.getId().setCodigoOpcion(codigoOpcion);
		return store.findUnique(plantilla);
	}

	private static SystemDto sistema(String codigo, String nombre) {
		SystemDto sistema = new SystemDto();
		sistema.setSystemId(codigo);
		sistema.setSystemName(nombre);
		return sistema;
	}

	private static CompanySystemDto companiaSistema(String sistema) {
		CompanySystemDto companiaSistema = new CompanySystemDto();
		companiaSistema.getId().setCompanyId(1);
		companiaSistema.getId().setSystemId(sistema);
		companiaSistema.setCompanySystemStatus(Boolean.TRUE);
		return companiaSistema;
	}

	private static AreaTrabajoDTO area(int codigo, String nombre, String ciudad) {
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoCompania(1);
		area.getId().setCodigoAreaTrabajo(codigo);
		area.setNombreAreaTrabajo(nombre);
		area.setCodigoCiudad(ciudad);
		return area;
	}

	private static DivisionGeoPoliticaDTO ciudad(String codigo, String nombre) {
		DivisionGeoPoliticaDTO ciudad = new DivisionGeoPoliticaDTO();
		ciudad.getId().setCodigoDivGeoPol(codigo);
		ciudad.setNombreDivGeoPol(nombre);
		return ciudad;
	}

	private static ProfileDto perfil(String codigo, String nombre) {
		ProfileDto perfil = new ProfileDto();
		perfil.getId().setProfileId(codigo);
		perfil.setProfileName(nombre);
		perfil.setProfileStatus(Boolean.TRUE);
		return perfil;
	}

	private static FuncionarioPerfilDTO funcionarioPerfil(String funcionario, String perfil, boolean porDefecto) {
		FuncionarioPerfilDTO asignado = new FuncionarioPerfilDTO();
		asignado.getId().setCodigoCompania(1);
		asignado.getId().setCodigoFuncionario(funcionario);
		asignado.getId().setCodigoPerfil(perfil);
		asignado.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		asignado.setEsPerfilPorDefecto(porDefecto);
		return asignado;
	}

	private static VistaPerfilOpcionDTO opcionPerfil(String codigo, String padre, boolean facultativa) {
		VistaPerfilOpcionDTO opcion = new VistaPerfilOpcionDTO();
		opcion.getId().setCodigoCompania(1);
		opcion.getId().setCodigoPerfil("P1");
		opcion.getId().setCodigoOpcion(codigo);
		opcion.setCodigoModulo("MOD");
		opcion.setOpcionPadreId(padre);
		opcion.setEsFacultativo(facultativa);
		return opcion;
	}

	private static VistaPerfilFuncionalidadDTO funcionalidadPerfil(String codigo, boolean facultativa) {
		VistaPerfilFuncionalidadDTO funcionalidad = new VistaPerfilFuncionalidadDTO();
		funcionalidad.getId().setCodigoCompania(1);
		funcionalidad.getId().setCodigoPerfil("P1");
		funcionalidad.getId().setCodigoOpcion("OP1");
		funcionalidad.getId().setCodigoFuncionalidad(codigo);
		funcionalidad.setEsFacultativo(facultativa);
		return funcionalidad;
	}

	private static VistaFuncionarioPerfilOpcionDTO opcionF1(String codigo, String padre, String nombre, boolean favorita) {
		VistaFuncionarioPerfilOpcionDTO opcion = new VistaFuncionarioPerfilOpcionDTO();
		opcion.getId().setCodigoCompania(1);
		opcion.getId().setCodigoFuncionario("F1");
		opcion.getId().setCodigoPerfil("P1");
		opcion.getId().setCodigoOpcion(codigo);
		opcion.setCodigoModulo("MOD");
		opcion.setOpcionPadreId(padre);
		opcion.setNombreOpcion(nombre);
		opcion.setDescripcionOpcion(nombre);
		opcion.setCodigoVentana("V" + codigo);
		opcion.setEstiloPanel("panel");
		opcion.setUrl("/pages/" + codigo + ".jsf");
		opcion.setEsFavorito(favorita);
		opcion.setEsAccesoDirecto(Boolean.FALSE);
		return opcion;
	}

	private static ComponentUserDto componente(String usuario, String origen) {
		ComponentUserDto componente = new ComponentUserDto();
		componente.getId().setComponentId("tablaPersonas");
		componente.getId().setUserId(usuario);
		componente.getId().setOriConf(origen);
		componente.setStatus("1");
		return componente;
	}

	private static VistaDefinicionImpresoraDTO impresora(int codigo, String descripcion, boolean porDefecto) {
		VistaDefinicionImpresoraDTO impresora = new VistaDefinicionImpresoraDTO();
		impresora.getId().setCodigoCompania(1);
		impresora.getId().setCodigoAreaTrabajo(10);
		impresora.getId().setCodigoFuncionario("F1");
		impresora.getId().setCodigoDefinicionImpresora(codigo);
		impresora.setDescripcionImpresora(descripcion);
		impresora.setEsPorDefecto(porDefecto);
		return impresora;
	}
}
