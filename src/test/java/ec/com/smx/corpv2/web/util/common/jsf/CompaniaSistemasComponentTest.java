/*
 * Tests that a company's system list keeps a link only when both the link and its system are
 * active, and that the lazy data model built from that list filters, sorts and pages the rows. The
 * setup writes four systems and links for companies 1 and 2 into the store that the base class
 * provides. Each test then builds a component, or calls the static helper, and reads the row list,
 * the model and the collected messages. Company 3 has no links, so it drives the empty-result
 * path.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.primefaces.model.SortOrder;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;

/** A company's active systems, filtered, sorted and paged. */
public class CompaniaSistemasComponentTest extends JsfTestBase {

	@Before
	public void cargarDatos() {
		sistema("CRM", "Corporativo", true);
		sistema("SIC", "Comercial", true);
		sistema("BOD", "Bodegas", true);
		// WFL is an inactive system with an active link to company 1, so it checks the system
		// status rather than the link status.
		sistema("WFL", "Workflow", false);
		companiaSistema(1, "CRM", true);
		companiaSistema(1, "SIC", true);
		companiaSistema(1, "BOD", true);
		companiaSistema(1, "WFL", true);
		companiaSistema(2, "CRM", true);
		// The inactive SIC link leaves company 2 with only CRM, which
		// laFormaEstaticaEntregaElModelo expects.
		companiaSistema(2, "SIC", false);
	}

	@Test
	public void sistemasActivosFiltradosOrdenadosYPaginados() {
		CompaniaSistemasComponent componente = new CompaniaSistemasComponent(1);
		CompaniaSistemaLazyDataModel modelo = componente.getCompaniaSistemasLazyDataModel();

		// The inactive link and the inactive system stay out.
		assertEquals(Arrays.asList("CRM", "SIC", "BOD"), sistemas(componente.getCompaniaSistemasList()));
		assertEquals(3, modelo.getRowCount());

		// Every filter counts.
		Map<String, String> filtros = new LinkedHashMap<String, String>();
		// Only SIC passes both filters: lowercase "s" matches only the SIC code, and "CO" matches
		// the names Corporativo and Comercial, so the match must ignore case.
		filtros.put("id.systemId", "s");
		filtros.put("systemDto.systemName", "CO");
		assertEquals(Arrays.asList("SIC"), sistemas(modelo.load(0, 10, null, SortOrder.UNSORTED, filtros)));
		// The row count follows the last load's filters, not the full set of three rows.
		assertEquals(1, modelo.getRowCount());

		// Sorted by name, two rows a page; the last page is short.
		Map<String, String> sinFiltros = new HashMap<String, String>();
		// Ascending names are Bodegas, Comercial, Corporativo, so the page starting at 0 with size
		// 2 gives BOD and SIC, and the page starting at 2 gives only CRM.
		assertEquals(Arrays.asList("BOD", "SIC"), sistemas(modelo.load(0, 2, "systemDto.systemName", SortOrder.ASCENDING, sinFiltros)));
		assertEquals(Arrays.asList("CRM"), sistemas(modelo.load(2, 2, "systemDto.systemName", SortOrder.ASCENDING, sinFiltros)));
		// Descending codes are SIC, CRM, BOD; a page size of 5 is larger than the three rows, so
		// all of them come back.
		assertEquals(Arrays.asList("SIC", "CRM", "BOD"), sistemas(modelo.load(0, 5, "id.systemId", SortOrder.DESCENDING, sinFiltros)));
		// getRowData looks a row up by system code; WFL never reached the model's rows, so the
		// lookup gives null.
		assertEquals("Comercial", modelo.getRowData("SIC").getSystemDto().getSystemName());
		assertNull(modelo.getRowData("WFL"));
	}

	@Test
	public void laFormaEstaticaEntregaElModelo() {
		// The static form with company 2 and two null arguments returns the model directly,
		// without a component.
		CompaniaSistemaLazyDataModel modelo = CompaniaSistemasUtils.buscarSistemas(2, null, null);

		assertEquals(1, modelo.getRowCount());
		assertEquals(Arrays.asList("CRM"), sistemas(modelo.load(0, 10, null, SortOrder.UNSORTED, new HashMap<String, String>())));
		// A search that finds rows adds no message.
		assertEquals(0, messages().size());
	}

	@Test
	public void companiaSinSistemasDaElMensajeYNoMuestraLosAnteriores() {
		CompaniaSistemasComponent componente = new CompaniaSistemasComponent(1);
		CompaniaSistemaLazyDataModel anterior = componente.getCompaniaSistemasLazyDataModel();

		// Reusing the same component for company 3, which has no links, empties its list and drops
		// its model.
		componente.buscarSistemas(3);
		assertEquals(0, componente.getCompaniaSistemasList().size());
		assertNull(componente.getCompaniaSistemasLazyDataModel());
		// Passing the earlier model in does not keep it: a search with no rows still returns null.
		assertNull(CompaniaSistemasUtils.buscarSistemas(3, null, anterior));
		// There are two identical messages, one from the component's search and one from the
		// static call.
		assertEquals(Arrays.asList("La b\u00fasqueda no ha generado ning\u00fan resultado.", "La b\u00fasqueda no ha generado ning\u00fan resultado."),
				messages());
	}

	private void sistema(String codigo, String nombre, boolean activo) {
		SystemDto sistema = new SystemDto();
		sistema.setSystemId(codigo);
		sistema.setSystemName(nombre);
		sistema.setSystemStatus(activo);
		store.transUpdate(sistema);
	}

	private void companiaSistema(Integer compania, String sistema, boolean activo) {
		CompanySystemDto companiaSistema = new CompanySystemDto();
		companiaSistema.getId().setCompanyId(compania);
		companiaSistema.getId().setSystemId(sistema);
		companiaSistema.setCompanySystemStatus(activo);
		store.transUpdate(companiaSistema);
	}

	/**
	 * Collects system codes in the order the rows arrive, so the assertions also check ordering.
	 */
	private static List<String> sistemas(Collection<CompanySystemDto> filas) {
		List<String> codigos = new ArrayList<String>();
		for (CompanySystemDto fila : filas) {
			codigos.add(fila.getId().getSystemId());
		}
		return codigos;
	}
}
