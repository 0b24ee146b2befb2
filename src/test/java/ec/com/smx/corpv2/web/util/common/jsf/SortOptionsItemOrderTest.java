/*
 * Tests the ordering of access items into a menu, and the sort-column toggle. The shared instance
 * from SortOptionsItemOrder.getInstancia() takes an optional parent and a flat list of items. Its
 * sortOptionList returns them depth-first, each with an indentation and first/last-sibling flags.
 * The orden helper turns that result into compact text so each case is one string comparison.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.richfaces.component.SortOrder;

import ec.com.smx.frameworkv2.security.dto.AccessItemDto;

public class SortOptionsItemOrderTest {

	/**
	 * Sets only the id, parent id and sibling order of the item; a null parent makes it top-level.
	 */
	private static AccessItemDto opcion(String id, String padre, int orden) {
		AccessItemDto opcion = new AccessItemDto();
		opcion.getId().setAccessItemId(id);
		opcion.setAccessItemParentId(padre);
		opcion.setAccessItemOrder(orden);
		return opcion;
	}

	@Test
	public void elMenuQuedaEnProfundidadConMarcasYSangria() {
		List<AccessItemDto> opciones = new ArrayList<AccessItemDto>();
		opciones.add(opcion("A", null, 2));
		opciones.add(opcion("A1", "A", 2));
		opciones.add(opcion("A2x", "A2", 1));
		opciones.add(opcion("B", null, 1));
		opciones.add(opcion("A2", "A", 1));

		// Traced: B (order 1) comes before A (order 2). Under A, A2 (order 1) comes before A1 and
		// is followed at once by its child A2x. Indentation grows by 7 per level (7, 14, 21). F
		// marks the first sibling and L the last, so the only child A2x has both.
		assertEquals("[B:7F, A:7L, A2:14F, A2x:21FL, A1:14L]", orden(SortOptionsItemOrder.getInstancia().sortOptionList(null, opciones)));
		// A parent that is not in the list: its subtree alone, in depth-first order.
		assertEquals("[A2:7F, A2x:14FL, A1:7L]", orden(SortOptionsItemOrder.getInstancia().sortOptionList(opcion("A", null, 2), opciones)));
	}

	/** Two requests build their menus at the same time through the shared instance. */
	@Test
	public void dosMenusALaVez() throws Exception {
		// A Vector, so both threads can add errors to the same list; each loop also stops early
		// once any error is recorded.
		final List<String> errores = new Vector<String>();
		Thread[] hilos = new Thread[2];
		for (int h = 0; h < hilos.length; h++) {
			final List<AccessItemDto> opciones = new ArrayList<AccessItemDto>();
			for (int i = 0; i < 20; i++) {
				// Builds a 20-item chain where item i is the child of item i-1, all with order 1.
				// The input is then already depth-first, so the sorted result must equal it
				// exactly.
				opciones.add(opcion("M" + h + "-" + i, i == 0 ? null : "M" + h + "-" + (i - 1), 1));
			}
			hilos[h] = new Thread() {
				public void run() {
					for (int vez = 0; vez < 2000 && errores.isEmpty(); vez++) {
						try {
							if (!opciones.equals(SortOptionsItemOrder.getInstancia().sortOptionList(null, opciones))) {
								errores.add("menu mezclado");
							}
						} catch (RuntimeException e) {
							errores.add(e.toString());
						}
					}
				}
			};
			hilos[h].start();
		}
		for (Thread hilo : hilos) {
			// Joins both threads before asserting, so every recorded error is seen.
			hilo.join();
		}
		assertEquals(Collections.emptyList(), errores);
	}

	private static String orden(Collection<AccessItemDto> opciones) {
		List<String> orden = new ArrayList<String>();
		for (AccessItemDto opcion : opciones) {
			// Boolean.TRUE.equals treats an unset flag like false, so it adds no letter.
			orden.add(opcion.getId().getAccessItemId() + ":" + opcion.getOptionIndentation() + (Boolean.TRUE.equals(opcion.getFirstIndexOption()) ? "F" : "")
					+ (Boolean.TRUE.equals(opcion.getLastIndexOption()) ? "L" : ""));
		}
		return orden.toString();
	}

	@Test
	public void elOrdenDeUnaColumnaAlterna() {
		assertEquals(SortOrder.descending, SortUtilCorpV2.btnSortByProperty(SortOrder.ascending));
		// The toggle swaps ascending and descending, and unsorted also moves to ascending.
		assertEquals(SortOrder.ascending, SortUtilCorpV2.btnSortByProperty(SortOrder.descending));
		assertEquals(SortOrder.ascending, SortUtilCorpV2.btnSortByProperty(SortOrder.unsorted));
	}
}
