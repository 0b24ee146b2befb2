/*
 * Exercises the lookups of ConsultaUtil against a store seeded by DatosComerciales.estructura,
 * plus rows that each test adds: catalogue values of type 9, work areas with their establishments,
 * a supplier-classification link, and a subclassification with an article, a price and a local.
 * The tests check which rows the state filters keep, the order that results come in, and how child
 * collections are attached to a parent DTO and later cleared. They also check which calls return
 * null and add exactly one message.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.faces.model.SelectItem;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.web.util.DatosComerciales;
import ec.com.smx.framework.jsf.commons.util.ContenedorUtil;
import ec.com.smx.sic.cliente.common.SICConstantes;
import ec.com.smx.sic.cliente.mdl.dto.ArticuloDTO;
import ec.com.smx.sic.cliente.mdl.dto.ArticuloLocalDTO;
import ec.com.smx.sic.cliente.mdl.dto.ArticuloPrecioDTO;
import ec.com.smx.sic.cliente.mdl.dto.ClasificacionDTO;
import ec.com.smx.sic.cliente.mdl.dto.ProveedorClasificacionDTO;
import ec.com.smx.sic.cliente.mdl.dto.SubClasificacionDTO;

public class ConsultaUtilTest extends JsfTestBase {

	@Before
	public void datos() {
		// The classification test relies on the codes 1, 2, 11, 111 and 112 from this structure.
		DatosComerciales.estructura(store);
	}

	private static List<String> codigos(Collection<ClasificacionDTO> clasificaciones) {
		List<String> codigos = new ArrayList<String>();
		for (ClasificacionDTO clasificacion : clasificaciones) {
			codigos.add(clasificacion.getId().getCodigoClasificacion());
		}
		return codigos;
	}

	/**
	 * Every value goes under catalogue type 9, so type 8 stays empty for the null case below.
	 */
	private void valor(String codigo, String nombre, String estado) {
		CatalogoValorDTO valor = new CatalogoValorDTO();
		valor.getId().setCodigoCatalogoTipo(9);
		valor.getId().setCodigoCatalogoValor(codigo);
		valor.setNombreCatalogoValor(nombre);
		valor.setEstado(estado);
		store.transUpdate(valor);
	}

	private void area(int codigo, int establecimiento, String estado) {
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoCompania(DatosComerciales.COMPANIA);
		area.getId().setCodigoAreaTrabajo(codigo);
		area.setCodigoEstablecimiento(establecimiento);
		area.setEstadoAreaTrabajo(estado);
		store.transUpdate(area);
	}

	@Test
	public void valoresDeCatalogoActivos() {
		// Value C has state "0", so only B and A count among the three.
		valor("B", "Bodega", "1");
		valor("A", "Centro", "1");
		valor("C", "Cerrado", "0");
		assertEquals(2, ConsultaUtil.cargarCatalogoValor(9).size());
		List<SelectItem> items = ConsultaUtil.getInstancia().obtenerCatalogoValorList(9);
		assertEquals(2, items.size());
		// obtenerCatalogoValorList uses the whole DTO as the item value, not its code.
		assertEquals(CatalogoValorDTO.class, items.get(0).getValue().getClass());
		ContenedorUtil<CatalogoValorDTO> contenedor = ConsultaUtil.cargarCatalogoValor2(9);
		// The container variant uses the code as the value and the name as the label: item 0 holds
		// code B, and item 1 holds Centro, the name of code A.
		assertEquals("B", contenedor.getItems().get(0).getValue());
		assertEquals("Centro", contenedor.getItems().get(1).getLabel());
		// A catalogue type with no rows gives null rather than an empty container.
		assertNull(ConsultaUtil.cargarCatalogoValor2(8));
	}

	@Test
	public void localesDisponiblesActivosEnOrden() {
		// Two establishments let each area resolve its own establishment.
		for (int establecimiento = 1; establecimiento <= 2; establecimiento++) {
			EstablecimientoDTO dto = new EstablecimientoDTO();
			dto.getId().setCodigoCompania(DatosComerciales.COMPANIA);
			dto.getId().setCodigoEstablecimiento(establecimiento);
			dto.setNombreEstablecimiento("Establecimiento " + establecimiento);
			store.transUpdate(dto);
		}
		area(30, 2, SICConstantes.ESTADO_ACTIVO_LITERAL);
		area(20, 1, SICConstantes.ESTADO_ACTIVO_LITERAL);
		area(10, 2, SICConstantes.ESTADO_ACTIVO_LITERAL);
		// State "INA" is not the active literal, so area 5 is left out.
		area(5, 1, "INA");
		List<Integer> codigos = new ArrayList<Integer>();
		for (AreaTrabajoDTO local : ConsultaUtil.cargarLocalesDisponibles(DatosComerciales.COMPANIA)) {
			codigos.add(local.getId().getCodigoAreaTrabajo());
			// Each returned local carries its establishment DTO, and that DTO's code matches the
			// area's establishment code.
			assertEquals(local.getCodigoEstablecimiento(), local.getEstablecimientoDTO().getId().getCodigoEstablecimiento());
		}
		// The areas were stored as 30, 20, 10; the result 20, 10, 30 puts establishment 1 (area
		// 20) first, then the areas of establishment 2 in code order.
		assertEquals(Arrays.asList(20, 10, 30), codigos);
	}

	@Test
	public void clasificacionesPorNivelYProveedor() {
		// Supplier PR1 is linked only to classification 112, so it narrows each level to the
		// branch above or at 112.
		ProveedorClasificacionDTO proveedor = new ProveedorClasificacionDTO();
		proveedor.getId().setCodigoCompania(DatosComerciales.COMPANIA);
		proveedor.getId().setCodigoProveedor("PR1");
		proveedor.getId().setCodigoClasificacion("112");
		proveedor.setEstadoProveedorClasificacion(SICConstantes.ESTADO_ACTIVO_NUMERICO);
		store.transUpdate(proveedor);
		Integer compania = DatosComerciales.COMPANIA;
		// Level 1 with no supplier returns every top classification, 1 and 2.
		assertEquals(Arrays.asList("1", "2"), codigos(ConsultaUtil.buscarClasificacionPorNivel(compania, null, null, 1, null, null)));
		// With PR1, level 1 keeps only 1, the root of 112.
		assertEquals(Arrays.asList("1"), codigos(ConsultaUtil.buscarClasificacionPorNivel(compania, "PR1", null, 1, null, null)));
		assertEquals(Arrays.asList("11"), codigos(ConsultaUtil.buscarClasificacionPorNivel(compania, null, null, 2, "11", "1")));
		// Level 3 under parent 11 with PR1 gives 112.
		assertEquals(Arrays.asList("112"), codigos(ConsultaUtil.buscarClasificacionPorNivel(compania, "PR1", null, 3, null, "11")));
		// A null level returns null and adds the single message checked next.
		assertNull(ConsultaUtil.buscarClasificacionPorNivel(compania, null, null, null, null, null));
		assertEquals(1, messages().size());
	}

	@Test
	public void subclasificacionesArticulosYLocales() {
		// The chain built here is subclassification S1 under 111, article ART1 in S1, a PVP price
		// for ART1, and ART1 active at local area 7.
		SubClasificacionDTO sub = new SubClasificacionDTO();
		sub.getId().setCodigoCompania(DatosComerciales.COMPANIA);
		sub.getId().setCodigoClasificacion("111");
		sub.getId().setCodigoSubClasificacion("S1");
		sub.setEstadoSubClasificacion(SICConstantes.ESTADO_ACTIVO_NUMERICO);
		store.transUpdate(sub);
		ArticuloDTO articulo = new ArticuloDTO();
		articulo.getId().setCodigoCompania(DatosComerciales.COMPANIA);
		articulo.getId().setCodigoArticulo("ART1");
		articulo.setCodigoClasificacion("111");
		articulo.setCodigoSubClasificacion("S1");
		articulo.setEstadoArticulo(SICConstantes.ESTADO_ACTIVO_NUMERICO);
		store.transUpdate(articulo);
		ArticuloPrecioDTO precio = new ArticuloPrecioDTO();
		precio.getId().setCodigoCompania(DatosComerciales.COMPANIA);
		precio.getId().setCodigoArticulo("ART1");
		precio.getId().setCodigoTipoPrecio("PVP");
		store.transUpdate(precio);
		area(7, 1, SICConstantes.ESTADO_ACTIVO_LITERAL);
		ArticuloLocalDTO local = new ArticuloLocalDTO();
		local.getId().setCodigoCompania(DatosComerciales.COMPANIA);
		local.getId().setCodigoArticulo("ART1");
		local.getId().setCodigoLocal(7);
		local.setEstadoArticuloLocal(SICConstantes.ESTADO_ACTIVO_NUMERICO);
		store.transUpdate(local);

		// Only the company and code are set; the lookup fills this DTO's subclassification
		// collection in place.
		ClasificacionDTO clasificacion = new ClasificacionDTO();
		clasificacion.getId().setCodigoCompania(DatosComerciales.COMPANIA);
		clasificacion.getId().setCodigoClasificacion("111");
		ConsultaUtil.getInstancia().buscarSubClasificaciones(clasificacion);
		SubClasificacionDTO subclasificacion = clasificacion.getSubClasificacionCol().iterator().next();
		assertEquals("S1", subclasificacion.getId().getCodigoSubClasificacion());
		// Loading the articles also loads each article's price collection.
		ConsultaUtil.buscarArticulosHijos(subclasificacion);
		ArticuloDTO hijo = subclasificacion.getArticuloCol().iterator().next();
		assertEquals("PVP", hijo.getArticuloPrecioCol().iterator().next().getId().getCodigoTipoPrecio());
		// Each article-local row comes back with its local area attached.
		ConsultaUtil.buscarArticulosLocalesHijos(hijo);
		assertEquals(Integer.valueOf(7), hijo.getArticuloLocalCol().iterator().next().getLocal().getId().getCodigoAreaTrabajo());
		// The fold calls run from the deepest level up, and each one sets its collection back to
		// null.
		ConsultaUtil.plegarArticulosLocalesHijos(hijo);
		ConsultaUtil.plegarArticulosHijos(subclasificacion);
		ConsultaUtil.getInstancia().plegarSubClasificaciones(clasificacion);
		assertNull(hijo.getArticuloLocalCol());
		assertNull(subclasificacion.getArticuloCol());
		assertNull(clasificacion.getSubClasificacionCol());
	}

	@Test
	public void divisionesSinSesionAvisanConMensaje() {
		// buscarDivisiones takes no arguments; here it returns null and adds one message.
		assertNull(ConsultaUtil.buscarDivisiones());
		assertEquals(1, messages().size());
	}
}
