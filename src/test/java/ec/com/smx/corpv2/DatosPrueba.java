/*
 * Builds DTO rows and writes each one through DataService.transUpdate, so a test or the example
 * can load a fixed geography and establishment set before calling the code under test. The factory
 * methods fill an id and a few columns, and cargarDivisiones and cargarEstablecimientos use them.
 * Active rows are mixed with inactive ones, so filtering by state can be seen at work. Rows link
 * by parent code: provinces point to their country, cities to their province, and the parishes and
 * the sector to city 1701.
 */
package ec.com.smx.corpv2;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;

/**
 * Rows of the system's database that the geographic, catalogue and select-item jobs read: two countries,
 * Ecuador's provinces, cities, a canton, parishes and sectors, catalogue values, establishments and work areas.
 */
public final class DatosPrueba {

	private DatosPrueba() {
	}

	/**
	 * Sets only the id, name, type, parent, root and state. Country rows pass null for both parent
	 * and root, since they sit at the top.
	 */
	public static DivisionGeoPoliticaDTO division(String codigo, String nombre, String tipo, String padre, String raiz, String estado) {
		DivisionGeoPoliticaDTO division = new DivisionGeoPoliticaDTO();
		division.getId().setCodigoDivGeoPol(codigo);
		division.setNombreDivGeoPol(nombre);
		division.setTipoDivGeoPol(tipo);
		division.setCodigoDivGeoPolPadre(padre);
		division.setCodigoDivGeoPolRoot(raiz);
		division.setEstado(estado);
		return division;
	}

	/**
	 * Azuay and its city Cuenca are the only inactive divisions, so a query for the active
	 * provinces of EC or the cities under 01 tells filtering apart from a plain read. Antioquia
	 * and Medellin hang under CO, so a listing for EC must leave them out.
	 */
	public static void cargarDivisiones(DataService store) {
		String activo = CorporativoConstantes.ESTADO_ACTIVO;
		store.transUpdate(division("EC", "Ecuador", CorporativoConstantes.TIPO_DIVGEOPOL_PAIS, null, null, activo));
		store.transUpdate(division("CO", "Colombia", CorporativoConstantes.TIPO_DIVGEOPOL_PAIS, null, null, activo));
		store.transUpdate(division("17", "Pichincha", CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA, "EC", "EC", activo));
		store.transUpdate(division("09", "Guayas", CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA, "EC", "EC", activo));
		store.transUpdate(division("01", "Azuay", CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA, "EC", "EC", CorporativoConstantes.ESTADO_INACTIVO));
		store.transUpdate(division("11", "Antioquia", CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA, "CO", "CO", activo));
		store.transUpdate(division("1701", "Quito", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD, "17", "EC", activo));
		store.transUpdate(division("1702", "Cayambe", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD, "17", "EC", activo));
		store.transUpdate(division("0901", "Guayaquil", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD, "09", "EC", activo));
		store.transUpdate(division("0101", "Cuenca", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD, "01", "EC", CorporativoConstantes.ESTADO_INACTIVO));
		store.transUpdate(division("1101", "Medellin", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD, "11", "CO", activo));
		// The canton, parishes and sector carry letter prefixes (C, P, S), which keeps their codes
		// apart from the numeric provinces and cities while still naming 17 or 1701 as parent.
		store.transUpdate(division("C1703", "Ruminahui", CorporativoConstantes.TIPO_DIVGEOPOL_CANTON, "17", "EC", activo));
		store.transUpdate(division("P170101", "Inaquito", CorporativoConstantes.TIPO_DIVGEOPOL_PARROQUIA, "1701", "EC", activo));
		store.transUpdate(division("P170102", "Cumbaya", CorporativoConstantes.TIPO_DIVGEOPOL_PARROQUIA, "1701", "EC", activo));
		store.transUpdate(division("S17011", "Norte", CorporativoConstantes.TIPO_DIVGEOPOL_SECTOR, "1701", "EC", activo));
	}

	/**
	 * Unlike division, the id here is a pair: catalogue type and value.
	 */
	public static CatalogoValorDTO catalogoValor(Integer tipo, String valor, String nombre, String estado) {
		CatalogoValorDTO catalogoValor = new CatalogoValorDTO();
		catalogoValor.getId().setCodigoCatalogoTipo(tipo);
		catalogoValor.getId().setCodigoCatalogoValor(valor);
		catalogoValor.setNombreCatalogoValor(nombre);
		catalogoValor.setEstado(estado);
		return catalogoValor;
	}

	/**
	 * Company 1 is fixed, the same company code the work areas and city links use.
	 */
	public static EstablecimientoDTO establecimiento(Integer codigo, String nombre, String tipo, String estado) {
		EstablecimientoDTO establecimiento = new EstablecimientoDTO();
		establecimiento.getId().setCodigoCompania(1);
		establecimiento.getId().setCodigoEstablecimiento(codigo);
		establecimiento.setNombreEstablecimiento(nombre);
		establecimiento.setTipoEstablecimiento(tipo);
		establecimiento.setEstado(estado);
		return establecimiento;
	}

	public static AreaTrabajoDTO areaTrabajo(Integer codigo, String nombre, Integer establecimiento, String ciudad, String estado) {
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoCompania(1);
		area.getId().setCodigoAreaTrabajo(codigo);
		area.setNombreAreaTrabajo(nombre);
		area.setCodigoEstablecimiento(establecimiento);
		area.setCodigoCiudad(ciudad);
		area.setEstadoAreaTrabajo(estado);
		return area;
	}

	/** Establishments 10 (a store in Quito and Guayaquil), 20 (offices) and 30 (closed), with their areas. */
	public static void cargarEstablecimientos(DataService store) {
		store.transUpdate(establecimiento(10, "Almacen Norte", CorporativoConstantes.TIPO_ESTABLECIMIENTO_FORMATO_NEGOCIO, CorporativoConstantes.ESTADO_ACTIVO));
		store.transUpdate(establecimiento(20, "Oficinas", CorporativoConstantes.TIPO_ESTABLECIMIENTO_ADMINISTRATIVO, CorporativoConstantes.ESTADO_ACTIVO));
		// BOD is a literal type rather than one of the constants, and the row is inactive.
		store.transUpdate(establecimiento(30, "Bodega cerrada", "BOD", CorporativoConstantes.ESTADO_INACTIVO));
		// Each pass builds a new link row, so the two stored objects stay distinct. Establishments
		// 20 and 30 get no city.
		for (String ciudad : new String[] { "1701", "0901" }) {
			EstablecimientoCiudadDTO establecimientoCiudad = new EstablecimientoCiudadDTO();
			establecimientoCiudad.getId().setCodigoCompania(1);
			establecimientoCiudad.getId().setCodigoEstablecimiento(10);
			establecimientoCiudad.getId().setCodigoCiudad(ciudad);
			establecimientoCiudad.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			store.transUpdate(establecimientoCiudad);
		}
		// Three areas hang on establishment 10, one of them inactive, and one hangs on 20. All of
		// them use city 1701.
		store.transUpdate(areaTrabajo(101, "Ventas", 10, "1701", CorporativoConstantes.ESTADO_ACTIVO));
		store.transUpdate(areaTrabajo(102, "Cajas", 10, "1701", CorporativoConstantes.ESTADO_ACTIVO));
		store.transUpdate(areaTrabajo(103, "Archivo", 10, "1701", CorporativoConstantes.ESTADO_INACTIVO));
		store.transUpdate(areaTrabajo(201, "Sistemas", 20, "1701", CorporativoConstantes.ESTADO_ACTIVO));
	}
}
