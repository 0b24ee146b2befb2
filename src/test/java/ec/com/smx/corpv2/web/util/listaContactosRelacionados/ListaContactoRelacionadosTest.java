/*
 * Checks that a supplier's related contacts depend on the system code. After the ContactosDatos
 * fixture loads, searching for JUAN as a person under CORPV2 fills the list, and the same search
 * under SIC leaves it empty.
 */
package ec.com.smx.corpv2.web.util.listaContactosRelacionados;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.web.util.common.jsf.ContactosDatos;

/** The related contacts of a supplier. */
public class ListaContactoRelacionadosTest extends JsfTestBase {

	@Test
	public void contactosDelProveedorPorSistema() throws Exception {
		ContactosDatos.cargar(store);
		ListaContactoRelacionados lista = new ListaContactoRelacionados();
		// The search returns nothing and fills the list held by the object. The last argument is
		// left null.
		lista.buscarContactoProveedor(ContactosDatos.COMPANIA, ContactosDatos.JUAN, ContactEntityType.PERSON, "CORPV2", null);
		List<String> nombres = new ArrayList<String>();
		for (ContactoPersonaLocalizacionRelacionadoDTO enlace : lista.getListaContactosPersonaLocalizacion()) {
			nombres.add(enlace.getDatoContactoPersonaLocalizacionDTO().getPersonaContactoDTO().getNombreCompleto());
		}
		// Full names read surname first, and Mora Ana comes before Vera Luis.
		assertEquals("[Mora Ana, Vera Luis]", nombres.toString());

		// Reusing the same object shows that a new search replaces the earlier result rather than
		// adding to it.
		lista.buscarContactoProveedor(ContactosDatos.COMPANIA, ContactosDatos.JUAN, ContactEntityType.PERSON, "SIC", null);
		assertTrue(lista.getListaContactosPersonaLocalizacion().isEmpty());
	}
}
