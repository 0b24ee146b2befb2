/*
 * Checks the work-area lookups of the singleton utility against the establishment rows loaded by
 * DatosPrueba. One lookup returns the areas of an establishment; the other returns them as select
 * items.
 */
package ec.com.smx.corpv2.web.util.areasTrabajo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

import org.junit.Test;

import ec.com.smx.corpv2.DatosPrueba;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;

public class AreasTrabajoUtilsTest extends JsfTestBase {

	@Test
	public void lasAreasActivasDelEstablecimientoPorNombre() {
		DatosPrueba.cargarEstablecimientos(store);
		AreasTrabajoUtils util = AreasTrabajoUtils.getInstancia();

		List<String> nombres = new ArrayList<String>();
		for (AreaTrabajoDTO area : util.areasTrabajoPorEstablecimiento(1, 10)) {
			nombres.add(area.getNombreAreaTrabajo());
		}
		// The active areas of company 1, establishment 10, in name order.
		assertEquals("[Cajas, Ventas]", nombres.toString());

		List<String> items = new ArrayList<String>();
		for (SelectItem item : util.areasTrabajoPorEstablecimientoItems(1, 10)) {
			items.add(item.getValue() + "=" + item.getLabel());
		}
		// Each item's value is the area code and its label is "code - name", in the same name
		// order as above.
		assertEquals("[102=102 - Cajas, 101=101 - Ventas]", items.toString());

		// With no areas, the items call returns null; for a company with none, the list call
		// returns an empty list.
		assertNull(util.areasTrabajoPorEstablecimientoItems(1, 30));
		assertEquals(0, util.areasTrabajoPorEstablecimiento(2, 10).size());
	}
}
