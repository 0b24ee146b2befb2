/*
 * Builds a small hierarchy of work areas in the test store and checks the warehouse-structure view
 * over it. The view lists the areas of one type, unfolds an area to its children, adds a child
 * under a chosen parent, lists the warehouses on an employee's linked areas, and saves an area
 * with no parent. The setup stores three values of catalog type 9 and four areas: 100 on top, 200
 * and 210 below it, and 300 below 200. Each child is tied to its parent by a hierarchy relation
 * row. New areas are expected to take code 301, one above the highest stored code.
 */
package ec.com.smx.corpv2.web.util.bodegas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.vo.AreaTrabajoVO;
import ec.com.smx.sic.cliente.common.SICConstantes;
import ec.com.smx.sic.cliente.mdl.dto.BodegaDTO;

public class EstructuraBodegaTest extends JsfTestBase {

	/**
	 * Every DTO stored and every filter built in this class uses this one company code.
	 */
	private static final Integer COMPANIA = 7;

	@Before
	public void datos() {
		tipo("MBO", "1");
		tipo("CDT", "2");
		tipo("BOD", "3");
		area(100, "MBO", "CD Norte", null);
		area(200, "CDT", "Bodega A", 100);
		area(210, "CDT", "Bodega B", 100);
		area(300, "BOD", "Subbodega A1", 200);
	}

	/**
	 * Stores an active value of catalog type 9, which is the catalog the areas below point to as
	 * their type.
	 */
	private void tipo(String valor, String orden) {
		CatalogoValorDTO tipo = new CatalogoValorDTO();
		tipo.getId().setCodigoCatalogoTipo(9);
		tipo.getId().setCodigoCatalogoValor(valor);
		tipo.setNombreCatalogoValor(valor);
		tipo.setOrden(orden);
		tipo.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		store.transUpdate(tipo);
	}

	/**
	 * Stores an active area typed from catalog 9 with the given value. When a parent code is
	 * given, it also stores a hierarchy relation row keyed by company, parent and child, so
	 * top-level areas get no relation row.
	 */
	private void area(int codigo, String tipo, String nombre, Integer padre) {
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoCompania(COMPANIA);
		area.getId().setCodigoAreaTrabajo(codigo);
		area.setCodigoTipoAreaTrabajo(9);
		area.setTipoAreaTrabajoValor(tipo);
		area.setNombreAreaTrabajo(nombre);
		area.setEstadoAreaTrabajo(SICConstantes.ESTADO_ACTIVO_LITERAL);
		store.transUpdate(area);
		if (padre != null) {
			AreaSublugarTrabajoDTO relacion = new AreaSublugarTrabajoDTO();
			relacion.getId().setCodigoCompania(COMPANIA);
			relacion.getId().setCodigoAreaTrabajo(padre);
			relacion.getId().setCodigoAreaSublugarTrabajo(codigo);
			relacion.setTipoRelacion(CorporativoConstantes.TIPO_RELACION_JERARQUIA_AREA_TRABAJO);
			store.transUpdate(relacion);
		}
	}

	/**
	 * Collects area codes in iteration order, so comparing lists also checks the order the view
	 * returns.
	 */
	private static List<Integer> codigos(Collection<AreaTrabajoDTO> areas) {
		List<Integer> codigos = new ArrayList<Integer>();
		for (AreaTrabajoDTO area : areas) {
			codigos.add(area.getId().getCodigoAreaTrabajo());
		}
		return codigos;
	}

	/**
	 * Builds the search filter the view takes: the company and type value on the base DTO, with an
	 * empty type catalog DTO attached.
	 */
	private static AreaTrabajoVO filtro(String tipo) {
		AreaTrabajoVO vo = new AreaTrabajoVO();
		vo.setBaseDTO(new AreaTrabajoDTO());
		vo.getBaseDTO().getId().setCodigoCompania(COMPANIA);
		vo.getBaseDTO().setTipoAreaTrabajoValor(tipo);
		vo.getBaseDTO().setTipoAreaTrabajoDTO(new CatalogoValorDTO());
		return vo;
	}

	@Test
	public void arbolDeBodegasYNuevaAreaBajoSuPadre() {
		// A search by type MBO yields only area 100, and the view loads all three stored catalog
		// values as area types.
		EstructuraBodega estructura = new EstructuraBodega(filtro("MBO"));
		assertEquals(Arrays.asList(100), codigos(estructura.getAreasTrabajo()));
		AreaTrabajoDTO centro = estructura.getAreasTrabajo().iterator().next();
		assertEquals(3, estructura.getTipoAreaTrabajoCol().size());

		// Unfolding 100 fills its relation collection with 200 and 210 in that order and links
		// each child back to 100 as parent. It also gives each child the "Nueva bodega" tooltip
		// and marks 100 as unfolded.
		estructura.plegarDesplegarIndiv(centro);
		List<Integer> hijas = new ArrayList<Integer>();
		for (AreaSublugarTrabajoDTO relacion : centro.getAreaSublugarTrabajoCol()) {
			hijas.add(relacion.getSubLugarTrabajoDTO().getId().getCodigoAreaTrabajo());
			assertEquals(centro, relacion.getSubLugarTrabajoDTO().getAreaTrabajoPadreDTO());
			assertEquals("Nueva bodega", relacion.getSubLugarTrabajoDTO().getDynamicProperties().get("tooltip"));
		}
		assertEquals(Arrays.asList(200, 210), hijas);
		assertEquals(Boolean.TRUE, centro.getPlegar());

		// The first child is area 200, which already has 300 below it.
		AreaTrabajoDTO bodega = centro.getAreaSublugarTrabajoCol().iterator().next().getSubLugarTrabajoDTO();
		// nuevoHijo prepares a NuevaBodega under 200, and only the name is filled in before
		// saving.
		estructura.nuevoHijo(bodega);
		estructura.getNuevaBodega().getAreaTrabajoNuevaDTO().setNombreAreaTrabajo("Subbodega A2");
		estructura.getNuevaBodega().guardarBodega();
		assertEquals(Arrays.asList("Los datos se guardaron correctamente"), messages());
		AreaTrabajoDTO nueva = estructura.getNuevaBodega().getAreaTrabajoNuevaDTO();
		// The saved area gets code 301, one above the highest stored code 300, and keeps the
		// company. Area 200 now lists two children.
		assertEquals(Integer.valueOf(301), nueva.getId().getCodigoAreaTrabajo());
		assertEquals(COMPANIA, nueva.getId().getCodigoCompania());
		assertEquals(2, bodega.getAreaSublugarTrabajoCol().size());

		// A view built from an area lists that area's children, and 301 comes back typed BOD like
		// its sibling 300.
		EstructuraBodega subbodegas = new EstructuraBodega(bodega);
		assertEquals(Arrays.asList(300, 301), codigos(subbodegas.getAreasTrabajo()));
		assertEquals("BOD", new ArrayList<AreaTrabajoDTO>(subbodegas.getAreasTrabajo()).get(1).getTipoAreaTrabajoDTO().getId().getCodigoCatalogoValor());
	}

	@Test
	public void subbodegasDeUnFuncionario() {
		// Links employee F1 to areas 300 and 210, while area 200 stays unlinked.
		for (int codigo : new int[] {300, 210}) {
			FuncionarioAreaTrabajoDTO enlace = new FuncionarioAreaTrabajoDTO();
			enlace.getId().setCodigoCompania(COMPANIA);
			enlace.getId().setCodigoFuncionario("F1");
			enlace.getId().setCodigoAreaTrabajo(codigo);
			store.transUpdate(enlace);
		}
		// B300 and B210 are active on linked areas. B200 sits on the unlinked area 200, and B301
		// is on linked area 300 but has state 0.
		bodega("B300", "30", 300, SICConstantes.ESTADO_ACTIVO_NUMERICO);
		bodega("B210", "21", 210, SICConstantes.ESTADO_ACTIVO_NUMERICO);
		bodega("B200", "20", 200, SICConstantes.ESTADO_ACTIVO_NUMERICO);
		bodega("B301", "31", 300, "0");
		EstructuraBodega estructura = new EstructuraBodega(COMPANIA, "F1");
		List<String> codigos = new ArrayList<String>();
		for (BodegaDTO bodega : estructura.getAreTraCol()) {
			codigos.add(bodega.getId().getCodigoBodega());
		}
		// Only the active warehouses on F1's areas come back, B210 before B300, and an employee
		// with no links gets an empty list.
		assertEquals(Arrays.asList("B210", "B300"), codigos);
		assertTrue(new EstructuraBodega(COMPANIA, "F9").getAreTraCol().isEmpty());

		// The first CDT area is 200. The view that listed F1's warehouses can still add a child
		// under it, and the saved area takes the view's company and code 301.
		AreaTrabajoDTO padre = new EstructuraBodega(filtro("CDT")).getAreasTrabajo().iterator().next();
		estructura.nuevoHijo(padre);
		estructura.getNuevaBodega().guardarBodega();
		assertEquals(Arrays.asList("Los datos se guardaron correctamente"), messages());
		assertEquals(COMPANIA, estructura.getNuevaBodega().getAreaTrabajoNuevaDTO().getId().getCodigoCompania());
		assertEquals(Arrays.asList(300, 301), codigos(new EstructuraBodega(padre).getAreasTrabajo()));
	}

	/**
	 * Stores a warehouse of the company on the given area with a reference code and a state value.
	 */
	private void bodega(String codigo, String referencia, int area, String estado) {
		BodegaDTO bodega = new BodegaDTO();
		bodega.getId().setCodigoCompania(COMPANIA);
		bodega.getId().setCodigoBodega(codigo);
		bodega.setCodigoReferencia(referencia);
		bodega.setCodigoAreaTrabajo(area);
		bodega.setEstadoBodega(estado);
		store.transUpdate(bodega);
	}

	/** A top-level area needs no parent; a lower one without a parent only warns; a failing search reports it. */
	@Test
	public void guardarSinPadreYBusquedaFallida() {
		NuevaBodega nuevaBodega = new NuevaBodega(COMPANIA, "U1");
		// MBO is a top-level type, so the area is saved without a parent and shows up as 301
		// beside 100.
		nuevaBodega.getAreaTrabajoNuevaDTO().setTipoAreaTrabajoValor("MBO");
		nuevaBodega.getAreaTrabajoNuevaDTO().setCodigoTipoAreaTrabajo(9);
		nuevaBodega.guardarBodega();
		assertEquals(Arrays.asList(100, 301), codigos(new EstructuraBodega(filtro("MBO")).getAreasTrabajo()));

		nuevaBodega = new NuevaBodega(COMPANIA, "U1");
		nuevaBodega.getAreaTrabajoNuevaDTO().setTipoAreaTrabajoValor("CDT");
		// A CDT area with no parent is not stored, so the CDT list stays 200 and 210.
		nuevaBodega.guardarBodega();
		assertEquals(Arrays.asList(200, 210), codigos(new EstructuraBodega(filtro("CDT")).getAreasTrabajo()));

		// A view built from the company alone and queried with an empty filter leaves its area
		// list null.
		EstructuraBodega estructura = new EstructuraBodega(COMPANIA);
		estructura.consultarBodegas(new AreaTrabajoVO());
		assertEquals(null, estructura.getAreasTrabajo());
		// The first two messages are the MBO save's success and the failed search's error, and
		// three messages are recorded in all.
		assertEquals(Arrays.asList("Los datos se guardaron correctamente", "Existio un problema en el servidor consulte al administrador"),
				messages().subList(0, 2));
		assertEquals(3, messages().size());
	}
}
