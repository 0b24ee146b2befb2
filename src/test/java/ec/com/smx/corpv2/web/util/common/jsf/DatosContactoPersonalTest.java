/*
 * Drives DatosContactoPersonal on the ContactosDatos rows. It loads a person's main contact,
 * enters edit mode so the division DTOs and the cascading country, province, city and sector lists
 * get filled, changes selections through synthetic ValueChangeEvents, and cancels to get back the
 * stored codes. It also checks a new location under SISPE provenance and the work-address
 * handlers, along with which fields getEsRequerido marks as required.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.event.ValueChangeEvent;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;

/** The main contact of a person or a location, edited with its cascading lists. */
public class DatosContactoPersonalTest extends JsfTestBase {

	@Before
	public void datos() {
		ContactosDatos.cargar(store);
	}

	private static ValueChangeEvent cambio(Object valor) {
		// Only the new value is set; the old value is null and the source is a new
		// HtmlSelectOneMenu.
		return new ValueChangeEvent(new HtmlSelectOneMenu(), null, valor);
	}

	private static List<String> nombres(java.util.Collection<DivisionGeoPoliticaDTO> divisiones) {
		List<String> nombres = new ArrayList<String>();
		for (DivisionGeoPoliticaDTO division : divisiones) {
			nombres.add(division.getNombreDivGeoPol());
		}
		return nombres;
	}

	@Test
	public void cargaEditaCambiaCiudadYCancela() {
		// Juan's main contact is sequence 1, stored with city UIO, province 17 and sector CAR.
		DatosContactoPersonal datos = new DatosContactoPersonal(ContactosDatos.COMPANIA, ContactosDatos.JUAN, ContactEntityType.PERSON, SystemProvenance.CORPV2);
		assertEquals("022500000", datos.getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoPrincipal());
		// A CORPV2 person requires the email.
		assertTrue(datos.getEsRequerido("emailPrincipal"));

		// Editing loads the division DTOs and option lists that the stored codes point to.
		datos.editarInformacionContactoPersonal();
		DatoContactoPersonaLocalizacionDTO contacto = datos.getDatoContactoPersonaLocalizacionDTO();
		assertEquals("Quito", contacto.getCiudadDireccionPrincipalDTO().getNombreDivGeoPol());
		// The phone code comes from the city's root country, Ecuador.
		assertEquals("593", contacto.getCiudadDireccionPrincipalDTO().getDivisionGeoPoliticaRaizDTO().getCodigoTelefonico());
		assertEquals("Pichincha", contacto.getProvinciaDireccionPrincipalDTO().getNombreDivGeoPol());
		assertEquals("[Ecuador, Peru]", nombres(contacto.getLstItemPaisPrincipal()).toString());
		assertEquals("[Guayas, Pichincha]", nombres(contacto.getLstItemProvinciaPrincipal()).toString());
		assertEquals("[La Carolina]", nombres(contacto.getLstItemSectorPrincipal()).toString());
		assertFalse(datos.getEsRequerido("paisTrabajo"));

		// The city search for "Gua" matches only Guayaquil among the cities.
		assertEquals("[Guayaquil]", nombres(datos.completeCiudadPrincipal("Gua")).toString());
		// A city change goes through somSectoresPrincipal; choosing GYE sets the city DTO and
		// takes province 09 from the city's parent.
		datos.somSectoresPrincipal(cambio("GYE"));
		assertEquals("Guayaquil", contacto.getCiudadDireccionPrincipalDTO().getNombreDivGeoPol());
		assertEquals("09", contacto.getCodigoProvinciaDireccionPrincipal());

		// Switching the country to PE refills the province and city lists with the two Lima
		// entries.
		datos.somProvinciaPrincipal(cambio("PE"));
		assertEquals("[Lima]", nombres(contacto.getLstItemProvinciaPrincipal()).toString());
		assertEquals("[Lima]", nombres(contacto.getLstItemCiudadPrincipal()).toString());

		// Cancelling brings back the stored codes UIO and 17, undoing the GYE and PE changes.
		datos.cancelarEdicionInformacionContactoPersona();
		assertEquals("UIO", datos.getDatoContactoPersonaLocalizacionDTO().getCodigoCiudadDireccionPrincipal());
		assertEquals("17", datos.getDatoContactoPersonaLocalizacionDTO().getCodigoProvinciaDireccionPrincipal());
	}

	@Test
	public void entidadNuevaRecibeContactoVacioYSispeNoExigeCorreo() {
		// A null entity code gives a blank contact with no sequence.
		DatosContactoPersonal datos = new DatosContactoPersonal(ContactosDatos.COMPANIA, null, ContactEntityType.LOCATION, SystemProvenance.SISPE);
		assertNotNull(datos.getDatoContactoPersonaLocalizacionDTO());
		assertNull(datos.getDatoContactoPersonaLocalizacionDTO().getId().getSecuencialContacto());
		// SISPE provenance drops the email requirement but keeps the phone requirement.
		assertFalse(datos.getEsRequerido("emailPrincipal"));
		assertTrue(datos.getEsRequerido("telefonoPrincipal"));

		datos.editarInformacionContactoPersonal();
		assertEquals(2, datos.getDatoContactoPersonaLocalizacionDTO().getLstItemPaisPrincipal().size());
		// With no country chosen, the province list is empty and the search for "Q" finds nothing,
		// although Quito is stored.
		assertTrue(datos.getDatoContactoPersonaLocalizacionDTO().getLstItemProvinciaPrincipal().isEmpty());
		assertTrue(datos.completeCiudadPrincipal("Q").isEmpty());
	}

	@Test
	public void direccionDeTrabajo() {
		DatosContactoPersonal datos = new DatosContactoPersonal(ContactosDatos.COMPANIA, ContactosDatos.JUAN, ContactEntityType.PERSON, SystemProvenance.CORPV2);
		datos.editarInformacionContactoPersonal();
		DatoContactoPersonaLocalizacionDTO contacto = datos.getDatoContactoPersonaLocalizacionDTO();
		// A principal parish is set so the test can show that the work handlers leave it alone.
		contacto.setCodigoParroquiaDireccionPrincipal("P1");

		// Choosing country EC for the work address makes paisTrabajo required and lists the
		// Ecuadorian cities Guayaquil and Quito.
		datos.somProvinciaTrabajo(cambio("EC"));
		assertTrue(datos.getEsRequerido("paisTrabajo"));
		assertEquals("[Guayaquil, Quito]", nombres(contacto.getLstItemCiudadTrabajo()).toString());

		// A work province only touches the work address.
		contacto.setCodigoParroquiaDireccionTrabajo("P2");
		// A work province of 09 sets the province DTO and code and clears the work parish, while
		// the principal province 17, parish P1 and city Quito stay.
		datos.somCantonTrabajo(cambio("09"));
		assertEquals("Guayas", contacto.getProvinciaDireccionTrabajoDTO().getNombreDivGeoPol());
		assertEquals("09", contacto.getCodigoProvinciaDireccionTrabajo());
		assertNull(contacto.getCodigoParroquiaDireccionTrabajo());
		assertEquals("17", contacto.getCodigoProvinciaDireccionPrincipal());
		assertEquals("P1", contacto.getCodigoParroquiaDireccionPrincipal());
		assertEquals("Quito", contacto.getCiudadDireccionPrincipalDTO().getNombreDivGeoPol());

		// Choosing city GYE for work keeps province 09, which is its parent.
		datos.somSectoresTrabajo(cambio("GYE"));
		assertEquals("09", contacto.getCodigoProvinciaDireccionTrabajo());
		// Clearing the work country drops the requirement and the work city.
		datos.somProvinciaTrabajo(cambio(null));
		assertFalse(datos.getEsRequerido("paisTrabajo"));
		assertNull(contacto.getCodigoCiudadDireccionTrabajo());
	}
}
