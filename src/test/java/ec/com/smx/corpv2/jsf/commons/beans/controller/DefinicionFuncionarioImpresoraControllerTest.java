/*
 * Signs employee F1 in with token T1, then takes the printer controller, whose work area comes
 * from the session. It lists the printers and their default, selects the Epson one through a
 * change event, saves it, and lists again to check that it is now the only default.
 */
package ec.com.smx.corpv2.jsf.commons.beans.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import ec.com.smx.corpv2.DatosSesion;
import ec.com.smx.corpv2.FacesConfigHost;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.VistaDefinicionImpresoraDTO;

public class DefinicionFuncionarioImpresoraControllerTest extends JsfTestBase {

	/** The employee's printers in the session's work area are listed with the default one; another is picked and saved as the default. */
	@Test
	public void eligeYGuardaLaImpresoraPorDefecto() throws Exception {
		DatosSesion.cargar(store);
		FacesConfigHost host = new FacesConfigHost();
		DatosSesion.ingresar(host, "T1", null);
		DefinicionFuncionarioImpresoraController controlador = host.bean("definicionFuncionarioImpresoraController");
		assertEquals(Integer.valueOf(10), controlador.getCodigoAreaTrabajo());
		// Called before any selection; nothing is asserted about this call.
		controlador.actualizarImpresoraFuncionario();
		controlador.obtenerImpresorasFuncionarios(null);
		assertEquals(2, controlador.getImpresorasFuncionarioDisponibles().size());
		assertEquals("HP piso 1", controlador.getVistaPorDefecto().getDescripcionImpresora());

		VistaDefinicionImpresoraDTO epson = null;
		// Keeps the last printer whose description starts with "Epson"; it stays null if none
		// does.
		for (VistaDefinicionImpresoraDTO impresora : controlador.getImpresorasFuncionarioDisponibles()) {
			epson = impresora.getDescripcionImpresora().startsWith("Epson") ? impresora : epson;
		}
		controlador.seleccionarImpresora(DatosSesion.cambio("impresoraSeleccion", epson));
		controlador.actualizarImpresoraFuncionario();
		// The flag is false after the save.
		assertFalse(controlador.getFlag());
		controlador.obtenerImpresorasFuncionarios(null);
		assertEquals("Epson caja", controlador.getVistaPorDefecto().getDescripcionImpresora());
		// Counts the printers marked as default; after the save exactly one must be.
		int porDefecto = 0;
		for (VistaDefinicionImpresoraDTO impresora : controlador.getImpresorasFuncionarioDisponibles()) {
			porDefecto += impresora.getEsPorDefecto() ? 1 : 0;
		}
		assertEquals(1, porDefecto);
	}
}
