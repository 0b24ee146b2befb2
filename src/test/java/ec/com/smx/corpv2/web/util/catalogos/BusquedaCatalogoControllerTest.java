/*
 * Checks the catalog-type search controller against thirty stored catalog types. It covers
 * filtering by state, code and name, paging and sorting through the lazy data model, unfolding a
 * type's values, and ticking values on and off. Types whose code is a multiple of 10 are named
 * TIPOS DE BODEGA and the rest CATALOGO. Type 20 is the only inactive one, so an active search
 * counts 29. Type 10 holds values A and B as active and C as inactive.
 */
package ec.com.smx.corpv2.web.util.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.faces.component.UIInput;
import javax.faces.event.ValueChangeEvent;

import org.junit.Before;
import org.junit.Test;
import org.primefaces.model.SortOrder;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.CatalogoTipoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.framework.jsf.commons.util.ApplicationResources;

public class BusquedaCatalogoControllerTest extends JsfTestBase {

	@Before
	public void datos() {
		for (int codigo = 1; codigo <= 30; codigo++) {
			CatalogoTipoDTO tipo = new CatalogoTipoDTO();
			tipo.getId().setCodigoCatalogoTipo(codigo);
			tipo.setNombreCatalogoTipo((codigo % 10 == 0 ? "TIPOS DE BODEGA " : "CATALOGO ") + codigo);
			tipo.setEstado(codigo == 20 ? CorporativoConstantes.ESTADO_INACTIVO : CorporativoConstantes.ESTADO_ACTIVO);
			store.transUpdate(tipo);
		}
		valor("A", "1");
		valor("B", "1");
		valor("C", "0");
	}

	private void valor(String codigo, String estado) {
		CatalogoValorDTO valor = new CatalogoValorDTO();
		valor.getId().setCodigoCatalogoTipo(10);
		valor.getId().setCodigoCatalogoValor(codigo);
		valor.setNombreCatalogoValor("Valor " + codigo);
		valor.setEstado(estado);
		store.transUpdate(valor);
	}

	private static List<Integer> codigos(List<CatalogoTipoDTO> tipos) {
		List<Integer> codigos = new ArrayList<Integer>();
		for (CatalogoTipoDTO tipo : tipos) {
			codigos.add(tipo.getId().getCodigoCatalogoTipo());
		}
		return codigos;
	}

	@Test
	public void busquedaPaginadaPorCodigoYNombreConValoresDesplegadosYSeleccionados() {
		BusquedaCatalogoController controller = new BusquedaCatalogoController(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		controller.listarCatalogos();
		// The first listing holds 24 types, while the model counts all 29 active ones.
		assertEquals(24, controller.getCatalogoList().size());
		assertEquals(29, controller.getLazyDataModelCatalogoTipoDTO().getRowCount());
		// Marks the request as the data table's own, so load returns rows for it.
		request.addParameter("dsCatalogoTipo", "1");
		// Names compare as text, so the descending order is the two TIPOS DE BODEGA names, then
		// CATALOGO 9 down to 3, 29 down to 21, 2, 19 down to 11, and 1. Rows 24 to 28 of that
		// order are 14, 13, 12, 11 and 1.
		List<CatalogoTipoDTO> pagina = controller.getLazyDataModelCatalogoTipoDTO().load(24, 24, "nombreCatalogoTipo", SortOrder.DESCENDING, new HashMap<String, String>());
		assertEquals(Arrays.asList(14, 13, 12, 11, 1), codigos(pagina));

		// The code decides over the name here: type 10 is found even though its name lacks
		// CATALOGO.
		controller.getCatalogoTipoFilterVO().getId().setCodigoCatalogoTipo(10);
		controller.getCatalogoTipoFilterVO().setNombreCatalogoTipo("CATALOGO");
		controller.listarCatalogos();
		assertEquals(Arrays.asList(10), codigos(controller.getCatalogoList()));
		// After clearing, BODEGA matches 10 and 30. Type 20 carries the same words but is
		// inactive.
		controller.limpiarFiltros();
		controller.getCatalogoTipoFilterVO().setNombreCatalogoTipo("BODEGA");
		controller.listarCatalogos();
		assertEquals(Arrays.asList(10, 30), codigos(controller.getCatalogoList()));

		CatalogoTipoDTO tipo = controller.getCatalogoList().get(0);
		// Unfolding loads only the two active values of type 10 and records the type as the
		// current one. A second call folds it again.
		controller.plegarDesplegarCatalogoValor(tipo);
		assertEquals(2, tipo.getCatalogoValores().size());
		assertEquals(Boolean.TRUE, tipo.isPlegar());
		assertEquals(tipo, controller.getCatalogoTipo());
		controller.plegarDesplegarCatalogoValor(tipo);
		assertEquals(Boolean.FALSE, tipo.isPlegar());

		CatalogoValorDTO valor = tipo.getCatalogoValores().iterator().next();
		// The checkbox carries the value as an attribute. A change from false to true selects the
		// value and adds it to the selected set, and the reverse change removes it.
		UIInput check = new UIInput();
		check.getAttributes().put("catalogoValorMarcado", valor);
		controller.seleccionarCatalogoValor(new ValueChangeEvent(check, false, true));
		assertTrue(valor.isSelected());
		assertEquals(Arrays.asList(valor), new ArrayList<CatalogoValorDTO>(controller.getCatalogosValoresSeleccionadosDTOs()));
		controller.seleccionarCatalogoValor(new ValueChangeEvent(check, true, false));
		assertFalse(valor.isSelected());
		assertTrue(controller.getCatalogosValoresSeleccionadosDTOs().isEmpty());
		assertTrue(messages().isEmpty());
	}

	/** No rows: an info message and an empty model; a load outside the table's request keeps the list; nothing selected yet. */
	@Test
	public void busquedaSinResultados() {
		// With the inactive state only type 20 qualifies, and its name lacks CATALOGO, so the
		// search comes back empty.
		BusquedaCatalogoController controller = new BusquedaCatalogoController(CorporativoConstantes.ESTADO_INACTIVO);
		controller.listaCatalogosSeleccionados();
		controller.getCatalogoTipoFilterVO().setNombreCatalogoTipo("CATALOGO");
		controller.listarCatalogos();
		assertEquals(Arrays.asList(ApplicationResources.MENSAJE_BUSQUEDA_VACIA), messages());
		assertEquals(0, controller.getLazyDataModelCatalogoTipoDTO().getRowCount());
		assertTrue(controller.getLazyDataModelCatalogoTipoDTO().load(0, 24, null, SortOrder.UNSORTED, new HashMap<String, String>()).isEmpty());
		assertFalse(controller.isCatalogosCargados());
	}
}
