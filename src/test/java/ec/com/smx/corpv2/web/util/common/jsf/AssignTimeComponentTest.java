/*
 * Checks the component that turns an assigned time, its unit, a priority and a tracing frequency
 * into a comma-separated result and a TracingDTO. It also checks that the component fills itself
 * back from those when editing. Frequencies are in milliseconds: 86400000 is one day (24 × 60 × 60
 * × 1000), 604800000 is seven days and 2592000000 is thirty days. validarSeguimiento decides from
 * the time and unit which frequencies may be chosen.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import ec.com.kruger.workflow.dto.TracingDTO;
import ec.com.smx.corpv2.JsfTestBase;

/** Assigned time, unit, priority and tracing frequency in and back out. */
public class AssignTimeComponentTest extends JsfTestBase {

	@Test
	public void cadaFrecuenciaEntraYVuelveASalir() {
		long[] frecuencias = { 86400000L, 604800000L, 2592000000L };
		String[] etiquetas = { "Diario", "Semanal", "Mensual" };
		for (int i = 0; i < frecuencias.length; i++) {
			AssignTimeComponent componente = new AssignTimeComponent();
			componente.setTiempoAsignado("5");
			componente.setPriority("1");
			componente.setValorSeguimiento(etiquetas[i]);
			// The unit is never set, yet the result reads 300, so the component starts with unit
			// 300.
			assertEquals("5,300,1", componente.resultComponent());
			// The frequency label becomes milliseconds in the TracingDTO, together with the given
			// user and company.
			TracingDTO seguimiento = componente.resultTracing("jperez", 1);
			assertEquals(Long.valueOf(frecuencias[i]), seguimiento.getFrecuency());
			assertEquals("jperez", seguimiento.getUserId());
			assertEquals(Integer.valueOf(1), seguimiento.getId().getCompanyId());

			AssignTimeComponent edicion = new AssignTimeComponent();
			// Editing maps the stored frequency back to its label and keeps the same DTO instance.
			edicion.editAssignTimeComponent("2", "301", "3", seguimiento);
			assertEquals(etiquetas[i], edicion.getValorSeguimiento());
			assertEquals(seguimiento, edicion.getTracingDTO());
			assertEquals("2,301,3", edicion.resultComponent());
		}
	}

	@Test
	public void cadaUnidadHabilitaSusFrecuencias() {
		// With unit 301, daily is off at 6, weekly at 7, and monthly at 28 while 27 still allows
		// it. With unit 300 and time 3 all three stay open, and unit 302 closes all of them.
		assertEquals(Arrays.asList(true, true, true), habilitadas("3", "300"));
		assertEquals(Arrays.asList(false, true, true), habilitadas("6", "301"));
		assertEquals(Arrays.asList(false, false, true), habilitadas("7", "301"));
		assertEquals(Arrays.asList(false, false, true), habilitadas("27", "301"));
		assertEquals(Arrays.asList(false, false, false), habilitadas("28", "301"));
		assertEquals(Arrays.asList(false, false, false), habilitadas("1", "302"));
	}

	@Test
	public void seguimientoSinFrecuenciaYUnidadEnHoras() {
		// No tracing chosen: the DTO comes out without a frequency and can be edited back in.
		AssignTimeComponent componente = new AssignTimeComponent();
		TracingDTO sinFrecuencia = componente.resultTracing("jperez", 1);
		assertNull(sinFrecuencia.getFrecuency());
		AssignTimeComponent edicion = new AssignTimeComponent();
		edicion.editAssignTimeComponent("10", "301", "2", sinFrecuencia);
		assertNull(edicion.getValorSeguimiento());
		assertEquals(sinFrecuencia, edicion.getTracingDTO());

		// Hours reset the tracing.
		TracingDTO diario = new TracingDTO();
		diario.setFrecuency(86400000L);
		edicion.editAssignTimeComponent("4", "300", "2", diario);
		assertNull(edicion.getTracingDTO().getFrecuency());
	}

	private static List<Boolean> habilitadas(String tiempo, String unidad) {
		AssignTimeComponent componente = new AssignTimeComponent();
		componente.setTiempoAsignado(tiempo);
		componente.setUnidadTiempoAsignado(unidad);
		componente.validarSeguimiento();
		return Arrays.asList(componente.getHabilitarDiario(), componente.getHabilitarSemanal(), componente.getHabilitarMensual());
	}
}
