/*
 * Tests the controller that lists another entity's contacts as check-box rows and turns the ticked
 * rows into link records. The cargarContacto overloads are tried with a validating entity, with
 * sequence numbers given as a map or a list, with contact-type filters, and with an unknown
 * entity. limpiarContactos then clears the list.
 */
package ec.com.smx.corpv2.web.util.common.jsf.contactos.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.web.util.common.jsf.ContactosDatos;
import ec.com.smx.corpv2.web.util.common.jsf.contactos.IVistaWebContactos;

/** The check-box list of another entity's contacts and the links it hands out. */
public class ControladorContactosTest extends JsfTestBase {

	/**
	 * JUnit builds a new test instance for each test method, so each test starts with a fresh
	 * controller.
	 */
	private final ControladorContactos controlador = new ControladorContactos();

	@Before
	public void datos() {
		ContactosDatos.cargar(store);
	}

	/**
	 * Renders each row as name/type/country code/ticked, so a whole list can be compared as one
	 * string.
	 */
	private List<String> filas() {
		List<String> filas = new ArrayList<String>();
		for (IVistaWebContactos fila : controlador.getCollectionIVistaWebContactos()) {
			filas.add(fila.getNombre() + "/" + fila.getTipoContacto() + "/" + fila.getCodigoTelefonicoPais() + "/" + fila.getChecked());
		}
		return filas;
	}

	@Test
	public void marcaLosDeLaEntidadQueValidaYEntregaLosEnlaces() {
		// Juan's contacts are checked against location 20: only Vera Luis, whom location 20 also
		// has, comes back ticked.
		controlador.cargarContacto(ContactosDatos.COMPANIA, ContactosDatos.JUAN, ContactEntityType.PERSON, 20L, ContactEntityType.LOCATION, null,
				(String[]) null, "auditor");
		assertEquals("[Mora Ana/Familiar/593/false, Vera Luis/Emergencia/593/true]", filas().toString());
		assertEquals(ContactosDatos.CEDULA_ANA, controlador.getCollectionIVistaWebContactos().iterator().next().getNumeroDocumento());

		// Only ticked rows become links. Each link carries the contact's sequence (3 here), the
		// owning entity, the auditing user, the active state and the company.
		Collection<ContactoPersonaLocalizacionRelacionadoDTO> seleccionados = controlador.getContactosSeleccionados();
		assertEquals(1, seleccionados.size());
		ContactoPersonaLocalizacionRelacionadoDTO enlace = seleccionados.iterator().next();
		assertEquals(Long.valueOf(3), enlace.getSecuencialContacto());
		assertEquals(ContactosDatos.JUAN, enlace.getCodigoEntidad());
		assertEquals("auditor", enlace.getUserId());
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, enlace.getEstado());
		assertEquals(ContactosDatos.COMPANIA, enlace.getId().getCodigoCompania());
	}

	@Test
	public void secuencialesTiposYLimpieza() {
		// Sequence 2 (Ana) is mapped to the inactive state and only type FAM is allowed, so one
		// unticked row remains and nothing is selected.
		controlador.cargarContacto(ContactosDatos.COMPANIA, ContactosDatos.JUAN, ContactEntityType.PERSON,
				Collections.singletonMap(2L, CorporativoConstantes.ESTADO_INACTIVO), new String[] { "FAM" });
		assertEquals("[Mora Ana/Familiar/593/false]", filas().toString());
		assertTrue(controlador.getContactosSeleccionados().isEmpty());

		// Listing sequence 2 ticks Ana; with no type filter both contacts appear.
		controlador.cargarContacto(ContactosDatos.COMPANIA, ContactosDatos.JUAN, ContactEntityType.PERSON, Collections.singletonList(2L), (String[]) null);
		assertEquals("[Mora Ana/Familiar/593/true, Vera Luis/Emergencia/593/false]", filas().toString());
		// The copy taken after the checks keeps them when a row is unticked.
		controlador.getCollectionIVistaWebContactos().iterator().next().setChecked(Boolean.FALSE);
		assertTrue(controlador.getCollectionIVistaWebContactosAnterior().iterator().next().getChecked());

		// Narrowed to the contacts shared with the validating entity.
		controlador.cargarContacto(ContactosDatos.COMPANIA, ContactosDatos.JUAN, ContactEntityType.PERSON, 20L, ContactEntityType.LOCATION);
		assertEquals("[Vera Luis/Emergencia/593/false]", filas().toString());

		// Entity 999 has no contacts: the row list is empty and the selection is null, not empty.
		controlador.cargarContacto(ContactosDatos.COMPANIA, 999L, ContactEntityType.PERSON, (String[]) null);
		assertTrue(controlador.getCollectionIVistaWebContactos().isEmpty());
		assertNull(controlador.getContactosSeleccionados());
		controlador.limpiarContactos();
		assertNull(controlador.getCollectionIVistaWebContactos());
	}
}
