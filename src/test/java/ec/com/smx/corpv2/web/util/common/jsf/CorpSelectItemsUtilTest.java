/*
 * Checks the SelectItem lists that CorpSelectItemsUtil builds from the divisions and
 * establishments of DatosPrueba, plus three values of catalogue type 7, one of them inactive. Each
 * list is printed as "value=label" entries, so one string comparison checks content, order and
 * labels together. The tests cover geographic lists, establishment, catalogue and area lists,
 * which lookups answer null versus an empty list when nothing matches, and fixed lists that no
 * stored row feeds.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.model.SelectItem;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.DatosPrueba;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;

public class CorpSelectItemsUtilTest extends JsfTestBase {

	/**
	 * One instance from getInstancia serves every test.
	 */
	private final CorpSelectItemsUtil util = CorpSelectItemsUtil.getInstancia();

	@Before
	public void cargar() {
		DatosPrueba.cargarDivisiones(store);
		DatosPrueba.cargarEstablecimientos(store);
		store.transUpdate(DatosPrueba.catalogoValor(7, "MAT", "Matriz", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO));
		store.transUpdate(DatosPrueba.catalogoValor(7, "SUC", "Sucursal", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO));
		// Value BOD has state "0", so catalogue 7 lists only MAT and SUC.
		store.transUpdate(DatosPrueba.catalogoValor(7, "BOD", "Bodega", "0"));
	}

	/**
	 * Keeps iteration order; a null item value prints as "null".
	 */
	private static String items(Collection<SelectItem> items) {
		List<String> texto = new ArrayList<String>();
		for (SelectItem item : items) {
			texto.add(item.getValue() + "=" + item.getLabel());
		}
		return texto.toString();
	}

	@Test
	public void lasListasGeograficasDanCodigoYNombre() {
		assertEquals("[CO=Colombia, EC=Ecuador]", items(util.obtenerListaPaises()));
		// Passing FALSE adds a leading "Seleccione" item with a null value; the no-argument form
		// leaves it out.
		assertEquals("[null=Seleccione, CO=Colombia, EC=Ecuador]", items(util.obtenerListaPaises(Boolean.FALSE)));
		// Lists are ordered by name, not code: Azuay 01, Guayas 09, Pichincha 17, and Antioquia 11
		// comes first in the full list.
		assertEquals("[01=Azuay, 09=Guayas, 17=Pichincha]", items(util.obtenerListaProvinciasPorPais("EC")));
		assertEquals("[11=Antioquia, 01=Azuay, 09=Guayas, 17=Pichincha]", items(util.obtenerListaProvincias()));
		assertEquals("[C1703=Ruminahui]", items(util.obtenerListaCanton()));
		assertEquals("[C1703=Ruminahui]", items(util.obtenerListaCantonPorProvincia("17")));
		// Name order puts Cumbaya P170102 before Inaquito P170101.
		assertEquals("[P170102=Cumbaya, P170101=Inaquito]", items(util.obtenerListaParroquias()));
		assertEquals("[P170102=Cumbaya, P170101=Inaquito]", items(util.obtenerListaParroquiasPorCanton("1701")));
		// Cayambe 1702 precedes Quito 1701 because the sort is by name.
		assertEquals("[1702=Cayambe, 0101=Cuenca, 0901=Guayaquil, 1701=Quito]", items(util.obtenerListaCiudadesEcuador()));
		assertEquals("[1702=Cayambe, 0101=Cuenca, 0901=Guayaquil, 1701=Quito]", items(util.obtenerListaCiudadesPorPais("EC")));
		assertEquals("[1702=Cayambe, 1701=Quito]", items(util.obtenerListaCiudadesPorProvincia("17")));
		assertEquals("[S17011=Norte]", items(util.obtenerListaSectoresPorCiudades("1701")));
	}

	@Test
	public void establecimientosCatalogosYAreasDeLosDatosHeld() {
		assertEquals("[10=Almacen Norte, 20=Oficinas]", items(util.obtenerListaEstablecimiento()));
		assertEquals("[10=Almacen Norte, 20=Oficinas]", items(util.obtenerEstablecimientoIntOf()));
		assertEquals("[MAT=Matriz, SUC=Sucursal]", items(util.obtenerCatalogosValor(7)));
		// Area labels join code and name with "-", and the areas are ordered by name: Archivo,
		// Cajas, Sistemas, Ventas.
		assertEquals("[103=103-Archivo, 102=102-Cajas, 201=201-Sistemas, 101=101-Ventas]", items(util.obtenerAreasTrabajo()));
		assertEquals("[0901=Guayaquil, 1701=Quito]", items(util.obtenerCiudadesEstablecimiento(10)));

		List<String> ciudades = new ArrayList<String>();
		for (EstablecimientoCiudadDTO ciudad : util.obtenerColCiudadesEstablecimiento(10)) {
			// Each city DTO comes with its parent province, which gives "Quito/Pichincha".
			ciudades.add(ciudad.getCiudadDTO().getNombreDivGeoPol() + "/" + ciudad.getCiudadDTO().getDivisionGeoPoliticaPadreDTO().getNombreDivGeoPol());
		}
		assertEquals("[Guayaquil/Guayas, Quito/Pichincha]", ciudades.toString());
		// Filtering by the administrative type returns Oficinas first.
		Collection<EstablecimientoDTO> administrativos = util.obtenerColEstablecimientos(CorporativoConstantes.TIPO_ESTABLECIMIENTO_ADMINISTRATIVO);
		assertEquals("Oficinas", administrativos.iterator().next().getNombreEstablecimiento());
		Collection<CatalogoValorDTO> valores = util.obtenerColCatalogosValor(7);
		assertEquals(2, valores.size());
	}

	@Test
	public void sinFilasUnasListasSonNulasYOtrasVacias() {
		// These lookups give null when no row matches, including a null country.
		assertNull(util.obtenerListaCiudadesPorProvincia("99"));
		assertNull(util.obtenerListaCiudadesPorPais(null));
		assertNull(util.obtenerCatalogosValor(99));
		// These lookups give an empty list instead when no row matches.
		assertEquals(0, util.obtenerListaSectoresPorCiudades("0901").size());
		assertEquals(0, util.obtenerCiudadesEstablecimiento(20).size());
	}

	@Test
	public void listasFijas() {
		// The status and search-field lists are fixed and read nothing from the store.
		assertEquals("[ACT=Activo, INA=Inactivo]", items(util.obtenerEstadosActivoInactivo()));
		assertEquals("[1=Activo, 0=Inactivo]", items(util.obtenerEstadosBooleanos()));
		assertEquals("[CODIGO=Código, NOMBRE=Nombre]", items(util.obtenerBusquedaCodigoNombre()));
	}
}
