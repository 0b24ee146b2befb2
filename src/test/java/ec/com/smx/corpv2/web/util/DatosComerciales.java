/*
 * Static builders that write rows through DataService.transUpdate, each keyed to company 1 and
 * most marked active, for the tests to seed data with. The structure comes first; assignments,
 * lines and their links then refer to its codes and to employee and user codes. Nothing is kept
 * between calls except the two constants. sesion differs from the rest: it puts a session bean in
 * a map instead of writing rows.
 */
package ec.com.smx.corpv2.web.util;

import java.util.Map;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.framework.jsf.commons.session.datamanager.SessionDataManagerBase;
import ec.com.smx.frameworkv2.multicompany.dto.CompanyDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.sic.cliente.common.SICConstantes;
import ec.com.smx.sic.cliente.mdl.dto.ClasificacionDTO;
import ec.com.smx.sic.cliente.mdl.dto.ClasificacionUsuarioDTO;
import ec.com.smx.sic.cliente.mdl.dto.LineaComercialClasificacionDTO;
import ec.com.smx.sic.cliente.mdl.dto.LineaComercialDTO;
import ec.com.smx.sic.cliente.mdl.dto.LineaComercialFuncionarioDTO;

/**
 * Rows of the commercial structure shared by the commercial tests: two divisions (1, 2), their departments
 * (11, 21) and classifications (111, 112 under 11; 211 under 21), all of company 1 and active.
 */
public final class DatosComerciales {

	/**
	 * Company code written into every key built here and into the session bean.
	 */
	public static final Integer COMPANIA = 1;
	public static final String USUARIO = "U1";

	/**
	 * Only static helpers; no instances.
	 */
	private DatosComerciales() {
	}

	/** Puts the session bean the host would create (user U1 of company 1) in the session map. */
	public static SessionDataManagerBase sesion(Map<String, Object> sessionMap) {
		SessionDataManagerBase sdm = new SessionDataManagerBase();
		UserDto user = new UserDto();
		user.setUserId(USUARIO);
		user.setUserName("usuario1");
		sdm.setUserDto(user);
		CompanyDto company = new CompanyDto();
		company.setCompanyId(COMPANIA);
		sdm.setCompanyDto(company);
		// Stored under the same key the controllers and the host use for the session bean.
		sessionMap.put("sessionDataManagerBase", sdm);
		return sdm;
	}

	/**
	 * Writes divisions, then departments, then classifications, each child naming its parent's
	 * code.
	 */
	public static void estructura(DataService store) {
		clasificacion(store, "1", null, SICConstantes.TIPCLA_DIVISION, "Division uno");
		clasificacion(store, "2", null, SICConstantes.TIPCLA_DIVISION, "Division dos");
		clasificacion(store, "11", "1", SICConstantes.TIPCLA_DEPARTAMENTO, "Departamento once");
		clasificacion(store, "21", "2", SICConstantes.TIPCLA_DEPARTAMENTO, "Departamento veintiuno");
		clasificacion(store, "111", "11", SICConstantes.TIPCLA_CLASIFICACION, "Clasificacion 111");
		clasificacion(store, "112", "11", SICConstantes.TIPCLA_CLASIFICACION, "Clasificacion 112");
		clasificacion(store, "211", "21", SICConstantes.TIPCLA_CLASIFICACION, "Clasificacion 211");
	}

	public static ClasificacionDTO clasificacion(DataService store, String codigo, String padre, String tipo, String descripcion) {
		ClasificacionDTO clasificacion = new ClasificacionDTO();
		clasificacion.getId().setCodigoCompania(COMPANIA);
		clasificacion.getId().setCodigoClasificacion(codigo);
		clasificacion.setCodigoClasificacionPadre(padre);
		clasificacion.setCodigoTipoClasificacion(tipo);
		// The level is the type code parsed as a number, so a non-numeric type throws
		// NumberFormatException.
		clasificacion.setNivelClasificacion(Long.valueOf(tipo));
		clasificacion.setDescripcionClasificacion(descripcion);
		clasificacion.setEstadoClasificacion(SICConstantes.ESTADO_ACTIVO_NUMERICO);
		// Returns the same object it wrote, so callers can keep using it.
		store.transUpdate(clasificacion);
		return clasificacion;
	}

	/** An active assignment of a classification to a user. */
	public static void clasificacionUsuario(DataService store, String usuario, String codigoClasificacion) {
		ClasificacionUsuarioDTO asignacion = new ClasificacionUsuarioDTO();
		asignacion.getId().setCodigoCompania(COMPANIA);
		asignacion.getId().setUserId(usuario);
		asignacion.getId().setCodigoClasificacion(codigoClasificacion);
		asignacion.setEstadoClasificacionUsuario(SICConstantes.ESTADO_ACTIVO_NUMERICO);
		store.transUpdate(asignacion);
	}

	/** An active commercial line of the corporation's establishment (1), under a parent line or not. */
	public static void lineaComercial(DataService store, long codigo, Long padre, String nombre) {
		// Writes establishment 1 with only its key before the line that points at it. Calling
		// again writes the same establishment row again.
		EstablecimientoDTO establecimiento = new EstablecimientoDTO();
		establecimiento.getId().setCodigoCompania(COMPANIA);
		establecimiento.getId().setCodigoEstablecimiento(1);
		store.transUpdate(establecimiento);
		LineaComercialDTO linea = new LineaComercialDTO();
		linea.getId().setCodigoCompania(COMPANIA);
		linea.getId().setCodigoLineaComercial(codigo);
		linea.setCodigoLineaComercialPadre(padre);
		linea.setNombre(nombre);
		linea.setCodigoEstablecimiento(1);
		linea.setEstado(SICConstantes.ESTADO_ACTIVO_NUMERICO);
		store.transUpdate(linea);
	}

	/** An active employee of company 1 and the user row it signs in with. */
	public static void funcionario(DataService store, String codigo, String usuario, String nombreUsuario) {
		UserDto user = new UserDto();
		user.setUserId(usuario);
		user.setUserName(nombreUsuario);
		user.setUserCompleteName("Nombre de " + nombreUsuario);
		// The user row is written before the employee that names it as usuarioFuncionario.
		store.transUpdate(user);
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.getId().setCodigoCompania(COMPANIA);
		funcionario.getId().setCodigoFuncionario(codigo);
		funcionario.setUsuarioFuncionario(usuario);
		funcionario.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
		store.transUpdate(funcionario);
	}

	/** An active link of an employee to a commercial line. */
	public static void lineaFuncionario(DataService store, long linea, String funcionario) {
		LineaComercialFuncionarioDTO enlace = new LineaComercialFuncionarioDTO();
		enlace.getId().setCodigoCompania(COMPANIA);
		// The link's key is taken from nextCode, so repeated calls add new rows instead of
		// overwriting one.
		enlace.getId().setCodigoLineaComercialFuncionario(store.nextCode(LineaComercialFuncionarioDTO.class, "id.codigoLineaComercialFuncionario"));
		enlace.setCodigoLineaComercial(linea);
		enlace.setCodigoFuncionario(funcionario);
		enlace.setEstado(SICConstantes.ESTADO_ACTIVO_NUMERICO);
		store.transUpdate(enlace);
	}

	/** An active link of a classification to a commercial line. */
	public static void lineaClasificacion(DataService store, long linea, String clasificacion) {
		LineaComercialClasificacionDTO enlace = new LineaComercialClasificacionDTO();
		enlace.getId().setCodigoCompania(COMPANIA);
		// Same next-code key scheme as the employee links, for the same reason.
		enlace.getId().setCodigoLineaComercialClasificacion(store.nextCode(LineaComercialClasificacionDTO.class, "id.codigoLineaComercialClasificacion"));
		enlace.setCodigoLineaComercial(linea);
		enlace.setCodigoClasificacion(clasificacion);
		enlace.setEstado(SICConstantes.ESTADO_ACTIVO_NUMERICO);
		store.transUpdate(enlace);
	}
}
