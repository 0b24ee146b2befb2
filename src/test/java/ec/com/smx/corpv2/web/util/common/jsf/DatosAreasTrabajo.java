/*
 * Seeds a DataService with the rows of the work-area tests, all for company 1 and active. cargar
 * writes the divisions first, then the areas together with their parent links, then the employees
 * with their users and extra area links, and last the establishments with their employee links.
 * areaGuardada builds the code-and-type skeleton that area() fills in and stores, so tests can
 * build a stored selection the same way the seeded rows start.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.DatosPrueba;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioEstablecimientoDTO;
import ec.com.smx.frameworkv2.security.dto.UserDto;

/**
 * Rows of the work-area tests: cities, a work-area tree (regions REG, zones ZON, locals LOC, sections SEC), employees with
 * their users, area links and establishment links.
 *
 * <pre>
 * 10 Region Andina (UIO)  -> 20 Quito Norte -> 30 Local El Bosque -> 40 Seccion Cajas
 *                                           -> 31 Local Condado
 *                         -> 21 Quito Sur
 * 11 Region Costa (GYE)   -> 22 Guayaquil Centro
 * 12 Region Austro        (nobody linked)      50 Bodega SUB (sub-place)
 * </pre>
 */
final class DatosAreasTrabajo {

	/**
	 * Every area, link, employee and establishment-link row uses this company.
	 */
	static final Integer COMPANIA = 1;

	private DatosAreasTrabajo() {
	}

	static void cargar(DataService store) {
		ciudad(store, "UIO", "Quito", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD);
		ciudad(store, "GYE", "Guayaquil", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD);
		ciudad(store, "CUE", "Cuenca", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD);
		// PIC is a province-type division; it is rooted at Ecuador like the cities.
		ciudad(store, "PIC", "Pichincha", CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA);

		// Arguments are code, name, type, city and parent area; regions have no parent, so they
		// get no hierarchy link.
		area(store, 10, "Region Andina", "REG", "UIO", null);
		area(store, 11, "Region Costa", "REG", "GYE", null);
		area(store, 12, "Region Austro", "REG", "CUE", null);
		area(store, 20, "Quito Norte", "ZON", "UIO", 10);
		area(store, 21, "Quito Sur", "ZON", "UIO", 10);
		area(store, 22, "Guayaquil Centro", "ZON", "GYE", 11);
		area(store, 30, "Local El Bosque", "LOC", "UIO", 20);
		area(store, 31, "Local Condado", "LOC", "UIO", 20);
		area(store, 40, "Seccion Cajas", "SEC", "UIO", 30);
		// The sub-place area has no parent and so no link row.
		area(store, 50, "Bodega Norte", CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR, "UIO", null);

		// Arguments are employee code, login, full name, own area, then the extra linked areas: F1
		// sits in local 30 and is linked to regions 10 and 11.
		funcionario(store, "F1", "jperez", "Juan Perez", 30, 10, 11);
		funcionario(store, "F2", "mlopez", "Maria Lopez", 31, 12);
		// F3 and F4 pass no extra areas, so they get no area-link rows.
		funcionario(store, "F3", "cruiz", "Carlos Ruiz", 22);
		funcionario(store, "F4", "aortiz", "Ana Ortiz", 20);

		// Arguments after the type are employee codes: F1 and F4 both belong to establishment 100.
		establecimiento(store, 100, "Supermaxi El Bosque", CorporativoConstantes.TIPO_ESTABLECIMIENTO_FORMATO_NEGOCIO, "F1", "F4");
		establecimiento(store, 101, "Megamaxi", CorporativoConstantes.TIPO_ESTABLECIMIENTO_FORMATO_NEGOCIO, "F2");
		establecimiento(store, 102, "Oficina Matriz", CorporativoConstantes.TIPO_ESTABLECIMIENTO_ADMINISTRATIVO, "F3");
	}

	/** A copy of a stored area holding only what a stored selection keeps: code and type. */
	static AreaTrabajoDTO areaGuardada(Integer codigo, String tipo) {
		// Only the company, code and type are set; the name, state and city stay unset.
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoCompania(COMPANIA);
		area.getId().setCodigoAreaTrabajo(codigo);
		area.setTipoAreaTrabajoValor(tipo);
		return area;
	}

	private static void ciudad(DataService store, String codigo, String nombre, String tipo) {
		DivisionGeoPoliticaDTO ciudad = new DivisionGeoPoliticaDTO();
		ciudad.getId().setCodigoDivGeoPol(codigo);
		ciudad.setNombreDivGeoPol(nombre);
		ciudad.setTipoDivGeoPol(tipo);
		// Every division here, the province included, gets the Ecuador root.
		ciudad.setCodigoDivGeoPolRoot(CorporativoConstantes.CODIGO_DIVGEOPOL_ECUADOR);
		ciudad.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		store.transUpdate(ciudad);
	}

	private static void area(DataService store, Integer codigo, String nombre, String tipo, String ciudad, Integer padre) {
		AreaTrabajoDTO area = areaGuardada(codigo, tipo);
		area.setNombreAreaTrabajo(nombre);
		// The reference code is "R" followed by the area code, for example "R30".
		area.setCodigoReferencia("R" + codigo);
		area.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		area.setCodigoCiudad(ciudad);
		store.transUpdate(area);
		if (padre != null) {
			// The link key is company, parent, child, marked with the area-hierarchy relation
			// type.
			AreaSublugarTrabajoDTO enlace = new AreaSublugarTrabajoDTO();
			enlace.getId().setCodigoCompania(COMPANIA);
			enlace.getId().setCodigoAreaTrabajo(padre);
			enlace.getId().setCodigoAreaSublugarTrabajo(codigo);
			enlace.setTipoRelacion(CorporativoConstantes.TIPO_RELACION_JERARQUIA_AREA_TRABAJO);
			store.transUpdate(enlace);
		}
	}

	private static void funcionario(DataService store, String codigo, String usuario, String nombre, Integer area, Integer... enlaces) {
		UserDto user = new UserDto();
		user.setUserId(usuario);
		// The user id and user name are both the login.
		user.setUserName(usuario);
		user.setUserCompleteName(nombre);
		store.transUpdate(user);
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.getId().setCodigoCompania(COMPANIA);
		funcionario.getId().setCodigoFuncionario(codigo);
		funcionario.setUsuarioFuncionario(usuario);
		funcionario.setCodigoAreaTrabajo(area);
		funcionario.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
		store.transUpdate(funcionario);
		// With no extra areas the varargs array is empty and no link row is written.
		for (Integer enlazada : enlaces) {
			FuncionarioAreaTrabajoDTO enlace = new FuncionarioAreaTrabajoDTO();
			enlace.getId().setCodigoCompania(COMPANIA);
			enlace.getId().setCodigoFuncionario(codigo);
			enlace.getId().setCodigoAreaTrabajo(enlazada);
			store.transUpdate(enlace);
		}
	}

	private static void establecimiento(DataService store, Integer codigo, String nombre, String tipo, String... funcionarios) {
		store.transUpdate(DatosPrueba.establecimiento(codigo, nombre, tipo, CorporativoConstantes.ESTADO_ACTIVO));
		for (String funcionario : funcionarios) {
			FuncionarioEstablecimientoDTO enlace = new FuncionarioEstablecimientoDTO();
			enlace.getId().setCodigoCompania(COMPANIA);
			enlace.getId().setCodigoFuncionario(funcionario);
			enlace.getId().setCodigoEstablecimiento(codigo);
			store.transUpdate(enlace);
		}
	}
}
