/*
 * Exercises RelatedContacts, the list of contacts tied to a person or a location, over the rows
 * ContactosDatos loads before each test. Tests open the add pop-up, search a person by document
 * with buscar, save the pop-up into the bean's list, and read the shown rows as type:name strings
 * with filas. The bean only holds the list: the first test stores it by handing it to the persons
 * service with persistence of related contacts switched on. Other tests cover duplicates, a
 * per-type limit, editing, viewing, deleting, sorting, cancelling, and contacts taken from
 * registered entities.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.event.ValueChangeEvent;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.ItemDataRegisteredContacts;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.id.ClaseContactoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.corpv2.web.util.common.jsf.contactos.IVistaWebContactos;

/** The related contacts of a person or a location. */
public class RelatedContactsTest extends JsfTestBase {

	@Before
	public void datos() {
		ContactosDatos.cargar(store);
	}

	/**
	 * The bean for person JUAN of company COMPANIA under CORPV2, with audit user auditor. The cast
	 * on null selects the constructor that takes a ClaseContactoID.
	 */
	private static RelatedContacts deJuan() {
		return new RelatedContacts(ContactosDatos.COMPANIA, ContactosDatos.JUAN, ContactEntityType.PERSON, SystemProvenance.CORPV2, (ClaseContactoID) null, "auditor");
	}

	/**
	 * Follows the pop-up's order: open it, choose the contact type, set a cédula document, then
	 * search. The search fills the person form and its contact form.
	 */
	private static void buscar(RelatedContacts relacionados, String tipoContacto, String documento) {
		relacionados.btnShowPopupRelatedContact();
		relacionados.setIdTipoContacto(tipoContacto);
		relacionados.setTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA);
		relacionados.setNumeroDocumento(documento);
		relacionados.btnFindPerson();
	}

	/**
	 * Each shown row becomes type name, a colon and contact name, so a whole list can be compared
	 * as one string.
	 */
	private static List<String> filas(RelatedContacts relacionados) {
		List<String> filas = new ArrayList<String>();
		for (DatoContactoPersonaLocalizacionDTO fila : relacionados.getLstContactosRelacionadosVista()) {
			filas.add(fila.getNombreTipoContactoVisualizar() + ":" + fila.getNombreContactoVisualizar());
		}
		return filas;
	}

	private static ItemDataRegisteredContacts item(Long entidad, String nombre) {
		ItemDataRegisteredContacts item = new ItemDataRegisteredContacts();
		item.setCodigoEntidad(entidad);
		item.setTipoEntidad(ContactEntityType.PERSON);
		item.setNombre(nombre);
		return item;
	}

	@Test
	public void listaAgregaNuevaPersonaYElLlamadorLaGuarda() {
		RelatedContacts relacionados = deJuan();
		// Before any change, the only shown row is one family contact.
		assertEquals("[Familiar:Mora Ana]", filas(relacionados).toString());

		buscar(relacionados, "EME", ContactosDatos.CEDULA_LIBRE);
		PersonaDTO nueva = relacionados.getPersonComponent().getPersonaVO().getBaseDTO();
		nueva.setPrimerApellido("Vera");
		nueva.setPrimerNombre("Rosa");
		relacionados.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setNumeroTelefonicoPrincipal("099000000");
		// Saving the pop-up adds the new person to the shown list, where the new emergency row
		// comes before the stored family row.
		relacionados.btnSavePersona();
		assertEquals("[Emergencia:Vera Rosa, Familiar:Mora Ana]", filas(relacionados).toString());

		// The caller (the person editor) saves the person with its related contacts.
		PersonaVO persona = new PersonaVO(store.findUnique(personaDe(ContactosDatos.JUAN)));
		persona.setDatoContactoPersonaLocalizacionDTO(new DatosContactoPersonal(ContactosDatos.COMPANIA, ContactosDatos.JUAN, ContactEntityType.PERSON,
				SystemProvenance.CORPV2).getDatoContactoPersonaLocalizacionDTO());
		persona.setPersistirContactosRelacionados(Boolean.TRUE);
		persona.setListaContactosRelacionados(relacionados.getLstContactosRelacionados());
		// Only this call writes to the store. The bean's list is passed in through the VO, with
		// persistence of related contacts turned on.
		CorporativoFactory.getInstancia().getPersonasService().transRegistrarPersona(persona);

		PersonaDTO guardada = store.findUnique(documento(ContactosDatos.CEDULA_LIBRE));
		// The new person is stored with the bean's audit user.
		assertEquals("auditor", guardada.getUserId());
		DatoContactoPersonaLocalizacionDTO plantilla = new DatoContactoPersonaLocalizacionDTO();
		plantilla.setCodigoPersonaContacto(guardada.getId().getCodigoPersona());
		DatoContactoPersonaLocalizacionDTO contacto = store.findUnique(plantilla);
		// The stored contact belongs to Juan and keeps the chosen type and phone. The test expects
		// sequence 5.
		assertEquals(ContactosDatos.JUAN, contacto.getCodigoPersona());
		assertEquals("EME", contacto.getCodigoTipoContacto());
		assertEquals("099000000", contacto.getNumeroTelefonicoPrincipal());
		assertEquals(Long.valueOf(5), contacto.getId().getSecuencialContacto());
		// A fresh bean for Juan reads both rows back from the store.
		assertEquals("[Emergencia:Vera Rosa, Familiar:Mora Ana]", filas(deJuan()).toString());
	}

	private static PersonaDTO personaDe(Long codigo) {
		PersonaDTO persona = new PersonaDTO();
		persona.getId().setCodigoPersona(codigo);
		return persona;
	}

	private static PersonaDTO documento(String numero) {
		PersonaDTO persona = new PersonaDTO();
		persona.setNumeroDocumento(numero);
		return persona;
	}

	@Test
	public void personaRegistradaUnaVezPorTipo() {
		RelatedContacts relacionados = deJuan();
		buscar(relacionados, "EME", ContactosDatos.CEDULA_ANA);
		// A stored person is found, and the contact form is filled from that person's stored
		// address.
		assertTrue(relacionados.isExistFindPerson());
		assertEquals("Malecon 100", relacionados.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getDireccionPrincipal());
		relacionados.btnSavePersona();
		assertEquals("[Emergencia:Mora Ana, Familiar:Mora Ana]", filas(relacionados).toString());
		DatoContactoPersonaLocalizacionDTO agregado = relacionados.getLstContactosRelacionadosVista().iterator().next();
		// Until it is saved, the added row has no sequence. It points to the found person and does
		// not save the owner's contact.
		assertNull(agregado.getId().getSecuencialContacto());
		assertEquals(ContactosDatos.ANA, agregado.getCodigoPersonaContacto());
		assertFalse(agregado.isSaveOwnerContact());

		// Adding the same person with the same type again is refused with a message, and the list
		// keeps two rows. The same person under a different type was accepted above.
		buscar(relacionados, "EME", ContactosDatos.CEDULA_ANA);
		relacionados.btnSavePersona();
		assertTrue(messages().contains("El contacto ya est\u00e1 registrado."));
		assertEquals(2, relacionados.getLstContactosRelacionadosVista().size());
	}

	@Test
	public void tipoImportacionCreaContactoSinPersona() {
		RelatedContacts relacionados = deJuan();
		relacionados.btnShowPopupRelatedContact();
		relacionados.setIdTipoContacto(CorporativoConstantes.TIPO_CONTACTO_IMPORTACION);
		// Choosing the import type through the value change clears the person form. The row is
		// then a bare contact with no person code, and its name shows as null.
		relacionados.cargarComponenteDatosContPer(new ValueChangeEvent(new HtmlSelectOneMenu(), null, CorporativoConstantes.TIPO_CONTACTO_IMPORTACION));
		assertNull(relacionados.getPersonComponent().getPersonaVO().getBaseDTO());
		relacionados.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setNumeroTelefonicoPrincipal("045000000");
		relacionados.btnSavePersona();

		assertEquals("[Familiar:Mora Ana, Importacion:null]", filas(relacionados).toString());
		DatoContactoPersonaLocalizacionDTO agregado = ((List<DatoContactoPersonaLocalizacionDTO>) relacionados.getLstContactosRelacionadosVista()).get(1);
		assertEquals("045000000", agregado.getNumeroTelefonicoPrincipal());
		assertNull(agregado.getCodigoPersonaContacto());
		// Rows added through the pop-up carry the bean's audit user.
		assertEquals("auditor", agregado.getUserId());
	}

	@Test
	public void guardarSinBuscarNoAgrega() {
		RelatedContacts relacionados = deJuan();
		relacionados.btnShowPopupRelatedContact();
		relacionados.setIdTipoContacto("EME");
		relacionados.btnSavePersona();
		// The person has no names: the validation messages are shown and an empty form is opened.
		assertTrue(messages().contains("El primer apellido de la persona es requerido"));
		assertNotNull(relacionados.getDatosContactoPersonal());

		// A second try with names set but no search is still refused, this time with the generic
		// error, and only the stored row remains.
		relacionados.btnShowPopupRelatedContact();
		relacionados.setIdTipoContacto("EME");
		relacionados.getPersonComponent().getPersonaVO().getBaseDTO().setPrimerApellido("Vera");
		relacionados.getPersonComponent().getPersonaVO().getBaseDTO().setPrimerNombre("Rosa");
		relacionados.btnSavePersona();
		assertTrue(messages().contains("Ocurri\u00f3 un error al agregar la persona"));
		assertEquals(1, relacionados.getLstContactosRelacionadosVista().size());
	}

	@Test
	public void busquedaRechazaDocumentos() {
		RelatedContacts relacionados = deJuan();
		// A five-digit cédula fails the ten-digit check, and the result panel stays hidden.
		buscar(relacionados, "EME", "12345");
		assertTrue(messages().contains("El n\u00famero de c\u00e9dula debe tener 10 d\u00edgitos"));
		assertFalse(relacionados.isShowPanelAfterFindPerson());

		// Searching as a passport with a number stored as a cédula is refused, and the accept
		// button stays hidden.
		relacionados.setTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE);
		relacionados.setNumeroDocumento(ContactosDatos.CEDULA_ANA);
		relacionados.btnFindPerson();
		assertTrue(messages().contains("La persona con documento " + ContactosDatos.CEDULA_ANA + " ya existe con otro tipo de documento."));
		assertFalse(relacionados.isShowAcceptButton());
	}

	@Test
	public void limiteDelTipo() {
		RelatedContacts relacionados = new RelatedContacts(ContactosDatos.COMPANIA, ContactosDatos.LOCAL, ContactEntityType.LOCATION, SystemProvenance.CORPV2, (ClaseContactoID) null, "auditor");
		// The map caps EME at one for this location, which already shows one emergency contact, so
		// adding another is refused with the limit message.
		relacionados.setMaximumContactsByType(Collections.singletonMap("EME", 1));
		buscar(relacionados, "EME", ContactosDatos.CEDULA_ANA);
		relacionados.btnSavePersona();
		assertTrue(messages().contains("Solo se permiten 1 contactos del tipo Emergencia."));
		assertEquals("[Emergencia:Vera Luis]", filas(relacionados).toString());
	}

	@Test
	public void editaVeBorraOrdenaYCancela() {
		RelatedContacts relacionados = deJuan();
		// Edit mode is entered first, so cancelling later restores the state held at this point.
		relacionados.editComponentRelatedContacts();
		buscar(relacionados, "EME", ContactosDatos.CEDULA_ANA);
		relacionados.btnSavePersona();
		// Sorting by contact type reorders the rows, putting the family row first.
		relacionados.btnSortTblRelConByConType(null);
		assertEquals("[Familiar:Mora Ana, Emergencia:Mora Ana]", filas(relacionados).toString());

		DatoContactoPersonaLocalizacionDTO familiar = relacionados.getLstContactosRelacionadosVista().iterator().next();
		relacionados.setDatoContactoSelected(familiar);
		relacionados.btnShowEditContactInfoPopup();
		assertTrue(relacionados.isRenderPopupEditRelatedContact());
		relacionados.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setNumeroTelefonicoPrincipal("042999999");
		// Saving the edit writes the phone into the shown row and into the backing list, and
		// stamps the audit user.
		relacionados.btnSaveEditContactInfo();
		assertEquals("042999999", familiar.getNumeroTelefonicoPrincipal());
		assertEquals("042999999", relacionados.getLstContactosRelacionados().iterator().next().getNumeroTelefonicoPrincipal());
		assertEquals("auditor", familiar.getUserId());

		relacionados.btnShowViewContactInfoPopup();
		assertEquals("Mora Ana", relacionados.getPersonComponent().getPersonaVO().getBaseDTO().getNombreCompleto());

		// Index 0 is deleted twice, because after the first deletion the other row moves to index
		// 0.
		relacionados.setNumRowRelatedContactSelected(0);
		relacionados.btnDeleteContact();
		relacionados.setNumRowRelatedContactSelected(0);
		relacionados.btnDeleteContact();
		assertTrue(relacionados.getLstContactosRelacionadosVista().isEmpty());
		// The stored contact stays to be saved as inactive; the unsaved one is gone.
		assertEquals(1, relacionados.getLstContactosRelacionados().size());
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, relacionados.getLstContactosRelacionados().iterator().next().getEstado());
		// The instance check reads the bean's list and finds no active family contact.
		assertFalse(relacionados.validateExistenceRelatedContact(ContactosDatos.COMPANIA, ContactosDatos.JUAN, ContactEntityType.PERSON, SystemProvenance.CORPV2, "FAM"));

		// Cancel restores the rows and the phone held when edit mode began. The static check,
		// passed null as its last argument, still finds the stored family contact.
		relacionados.cancelEditComponentRelatedContacts();
		assertEquals("[Familiar:Mora Ana]", filas(relacionados).toString());
		assertEquals("042600000", relacionados.getLstContactosRelacionadosVista().iterator().next().getNumeroTelefonicoPrincipal());
		assertTrue(RelatedContacts.validateExistenceRelatedContact(ContactosDatos.COMPANIA, ContactosDatos.JUAN, ContactEntityType.PERSON, SystemProvenance.CORPV2, "FAM", null));
	}

	@Test
	public void contactosDeLasEntidadesRegistradas() {
		Collection<ItemDataRegisteredContacts> items = new ArrayList<ItemDataRegisteredContacts>(Arrays.asList(item(ContactosDatos.JUAN, "Juan")));
		// A location with code 600 and one registered entity, Juan, passed as the last argument.
		RelatedContacts relacionados = new RelatedContacts(ContactosDatos.COMPANIA, 600L, ContactEntityType.LOCATION, SystemProvenance.CORPV2, null, "auditor", items);
		// The menu click takes the entity code from the request parameter name.
		request.addParameter("name", String.valueOf(ContactosDatos.JUAN));
		relacionados.onclickMenuItem();
		Collection<IVistaWebContactos> dialogo = relacionados.getContactosbasicos().getCollectionIVistaWebContactos();
		assertEquals(2, dialogo.size());
		for (IVistaWebContactos fila : dialogo) {
			fila.setChecked(Boolean.TRUE);
		}
		// Accepting with every row ticked adds both of Juan's contacts and reports them as new,
		// with Juan as their entity.
		relacionados.onclickAceptarContactos(null);
		assertEquals("[Emergencia:Vera Luis, Familiar:Mora Ana]", filas(relacionados).toString());
		Collection<ContactoPersonaLocalizacionRelacionadoDTO> nuevos = relacionados.getNewContacts();
		assertEquals(2, nuevos.size());
		assertEquals(ContactosDatos.JUAN, nuevos.iterator().next().getCodigoEntidad());

		// Unticking one in the dialog takes it out and reports it as deleted.
		relacionados.onclickMenuItem();
		Iterator<IVistaWebContactos> filas = relacionados.getContactosbasicos().getCollectionIVistaWebContactos().iterator();
		// Rows already added come back ticked when the dialog is opened again.
		assertTrue(filas.next().getChecked());
		filas.next().setChecked(Boolean.FALSE);
		relacionados.onclickAceptarContactos(null);
		assertEquals(1, relacionados.getLstContactosRelacionadosVista().size());
		Collection<ContactoPersonaLocalizacionRelacionadoDTO> borrados = relacionados.getDeletedContacts();
		assertEquals(1, borrados.size());
		// getDeletedContacts hands out the removed contact only once, so a second call returns an
		// empty collection.
		assertTrue(relacionados.getDeletedContacts().isEmpty());
		// The deleted one arriving again is active once more and held once.
		relacionados.addRelatedContacts(borrados);
		assertEquals(2, relacionados.getLstContactosRelacionados().size());

		// Dropping the entity from the registered items removes its contacts.
		relacionados.refreshMenuItems(new ArrayList<ItemDataRegisteredContacts>());
		assertTrue(relacionados.getLstContactosRelacionadosVista().isEmpty());
		assertTrue(relacionados.getItemsDataRegisteredContactsForAdd().isEmpty());
	}

	@Test
	public void cancelarConEntidadesRegistradasSinContactos() {
		Collection<ItemDataRegisteredContacts> items = new ArrayList<ItemDataRegisteredContacts>(Arrays.asList(item(ContactosDatos.JUAN, "Juan")));
		RelatedContacts relacionados = new RelatedContacts(ContactosDatos.COMPANIA, 600L, ContactEntityType.LOCATION, SystemProvenance.CORPV2, null, "auditor", items);
		// A second registered entity is added here, and cancel drops it again, leaving the one
		// given at construction.
		relacionados.refreshMenuItems(Arrays.asList(item(ContactosDatos.JUAN, "Juan"), item(ContactosDatos.ANA, "Ana")));
		assertEquals(2, relacionados.getItemsDataRegisteredContactsForAdd().size());
		relacionados.cancelEditComponentRelatedContacts();
		assertEquals(1, relacionados.getItemsDataRegisteredContactsForAdd().size());
		assertTrue(relacionados.getLstContactosRelacionadosVista().isEmpty());
	}

	@Test(expected = CorporativoException.class)
	public void sinSistemaNoSeConstruye() {
		// A null system of origin is refused in the constructor with a CorporativoException.
		new RelatedContacts(ContactosDatos.COMPANIA, ContactosDatos.JUAN, ContactEntityType.PERSON, null, (ClaseContactoID) null, "auditor");
	}
}
