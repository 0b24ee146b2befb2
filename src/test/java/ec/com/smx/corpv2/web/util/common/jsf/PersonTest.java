/*
 * Drives the Person form bean through viewing, creating, editing, cancelling, activity search,
 * photo upload and RUC handling, against the store PersonFixtures fills before each test. Each
 * test builds a Person with the user ADMIN and a system of origin, calls its actions as the page
 * would, and checks the bean, the faces messages and the stored rows read back through
 * personaGuardada. Service failures are simulated by putting a stub PersonasService into the
 * CorporativoFactory singleton with servicio. The original service is restored in a finally block,
 * so later tests meet the real one again.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;

import javax.faces.component.UIInput;
import javax.faces.component.UIViewRoot;
import javax.faces.event.ValueChangeEvent;

import org.junit.Before;
import org.junit.Test;
import org.richfaces.event.FileUploadEvent;
import org.richfaces.model.UploadedFile;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.factory.servicio.PersonasService;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.FotoPersonaDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;

public class PersonTest extends JsfTestBase {

	@Before
	public void cargarDatos() {
		PersonFixtures.cargar(store);
	}

	// ---------------------------------------------------------------- view

	@Test
	public void visualizarPersonaPorDocumentoYPorCodigoCargaSusRelacionesYSuContactoPrincipal() throws Exception {
		Person person = new Person(1, SystemProvenance.CORPV2, "ADMIN");

		// Lookup by document number. Each coded field is expected to come back joined to its
		// catalogue or division row, the registering user resolved to its name, and the main
		// contact loaded into the contact form.
		person.visualizarPersona(PersonFixtures.CEDULA_ANA);

		PersonaDTO ana = person.getPersonaVO().getBaseDTO();
		assertEquals(Long.valueOf(5), ana.getId().getCodigoPersona());
		assertEquals("C\u00e9dula", ana.getTipoDocumentoDTO().getNombreCatalogoValor());
		assertEquals("Femenino", ana.getGeneroPersonaDTO().getNombreCatalogoValor());
		assertEquals("Soltero", ana.getEstadoCivilDTO().getNombreCatalogoValor());
		assertEquals("Activo", ana.getEstadoPersonaDTO().getNombreCatalogoValor());
		assertEquals("Actividad 03", ana.getActividadDTO().getNombreCatalogoValor());
		assertEquals("Colombia", ana.getPaisNacimientoDTO().getNombreDivGeoPol());
		assertEquals("Bogot\u00e1", ana.getCiudadNacimientoDTO().getNombreDivGeoPol());
		assertEquals("Ecuador", ana.getPaisResidenciaDTO().getNombreDivGeoPol());
		assertEquals("Administrador", ana.getUsuarioRegistroDTO().getUserCompleteName());
		// The fixtures store no validation row for person 5, yet the view still gives a validation
		// DTO whose flag reads no.
		assertEquals("no", ana.getValidacionPersonaDTO().getValidado());
		assertEquals("022345678", person.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoPrincipal());
		assertEquals(CorpCommonWebResources.getString("evento.visualizar"), person.getPersonaVO().getEvento());

		// The same bean then loads another person by code, and that person replaces the first.
		person.visualizarPersona(7L);

		assertEquals(PersonFixtures.CEDULA_LUIS, person.getPersonaVO().getBaseDTO().getNumeroDocumento());
	}

	@Test
	public void visualizarPersonaSinFiltroFallaYUnaPersonaQueNoExisteQuedaVacia() {
		Person person = new Person(1, SystemProvenance.SISEG, "ADMIN");
		try {
			// Calling with neither document nor code is refused with an exception whose message
			// mentions the filter.
			person.visualizarPersona(null, null);
			fail("sin documento ni codigo");
		} catch (CorporativoException e) {
			assertTrue(e.getMessage().contains("filtro"));
		}

		// A document nobody holds leaves the base DTO null instead of raising an error.
		person.visualizarPersona("0000000000");

		assertNull(person.getPersonaVO().getBaseDTO());
	}

	// ---------------------------------------------------------------- new person

	@Test
	public void nuevaPersonaSeRegistraConSuContactoPrincipalYLuegoSeVisualiza() throws Exception {
		Person person = PersonFixtures.nueva(new Person(1, SystemProvenance.CORPV2, "ADMIN"), PersonFixtures.CEDULA_LIBRE);

		person.guardarPersonaNueva();

		assertTrue(messages().contains(CorpCommonWebResources.getString("mensaje.persona.crear.correctamente")));
		Long codigo = person.getPersonaVO().getBaseDTO().getId().getCodigoPersona();
		// The stored codes are 5 and 7, and the test expects the new person to get 8.
		assertEquals(Long.valueOf(8), codigo);
		PersonaDTO guardada = personaGuardada(codigo);
		assertEquals(PersonFixtures.CEDULA_LIBRE, guardada.getNumeroDocumento());
		// The complete name is built as surname followed by first name, so Vera, Rosa gives Vera
		// Rosa.
		assertEquals("Vera Rosa", guardada.getNombreCompleto());
		assertEquals("ADMIN", guardada.getUsuarioRegistro());
		// The origin is the system given to the constructor: CORPV2 here, SISPE in the RUC test.
		assertEquals("CORPV2", guardada.getOrigenDato());
		DatoContactoPersonaLocalizacionDTO contacto = new DatoContactoPersonaLocalizacionDTO();
		contacto.setCodigoPersona(codigo);
		// The template holds only the person code, so this finds the one contact saved with the
		// new person, its main contact.
		contacto = store.findUnique(contacto);
		assertEquals("PRI", contacto.getCodigoTipoContacto());
		assertEquals("042111222", contacto.getNumeroTelefonicoPrincipal());

		// Viewing right after the save reads the person back through the same bean. This shows the
		// stored gender code and the phone resolve again.
		person.visualizarPersona(codigo);

		assertEquals("Rosa", person.getPersonaVO().getBaseDTO().getPrimerNombre());
		assertEquals("Femenino", person.getPersonaVO().getBaseDTO().getGeneroPersonaDTO().getNombreCatalogoValor());
		assertEquals("042111222", person.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoPrincipal());
	}

	@Test
	public void guardarPersonaNuevaRechazaDocumentoVacioOTomadoCedulaORucInvalidosYFechaFutura() throws Exception {
		// Each call runs a fresh form through guardarPersonaNueva and expects one refusal message.
		// The cases in order are: empty document, a document already held, an invalid cédula, a
		// RUC not valid for a natural person, and a birth date in the future.
		rechazada(null, null, "01/01/1990", CorpCommonWebResources.getString("numero.documento.vacio"));
		rechazada(PersonFixtures.CEDULA_ANA, null, "01/01/1990",
				CorpCommonWebResources.getString("error.persona.documento.existente", new Object[] { PersonFixtures.CEDULA_ANA }));
		rechazada("1712345678", null, "01/01/1990", "El n\u00famero de c\u00e9dula 1712345678 no es v\u00e1lido");
		// A RUC made of the free document followed by 002 is refused as not a natural-person RUC.
		rechazada(PersonFixtures.CEDULA_LIBRE, PersonFixtures.CEDULA_LIBRE + "002", "01/01/1990",
				"El RUC " + PersonFixtures.CEDULA_LIBRE + "002 no es un RUC de persona natural v\u00e1lido");
		rechazada(PersonFixtures.CEDULA_LIBRE, null, "01/01/2999", CorpCommonWebResources.getString("fecha.nacimiento.invalida"));
		// without a phone the save stops and marks the main contact as not registrable
		Person sinTelefono = PersonFixtures.nueva(new Person(1, SystemProvenance.CORPV2, "ADMIN"), PersonFixtures.CEDULA_LIBRE);
		DatoContactoPersonaLocalizacionDTO contacto = sinTelefono.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO();
		contacto.setNumeroTelefonicoPrincipal(null);
		sinTelefono.guardarPersonaNueva();
		assertEquals(Boolean.FALSE, contacto.getDynamicProperty("registro"));

		// None of the refused saves stored a person, and neither did the one without a phone: only
		// the two fixture persons remain.
		assertEquals(Long.valueOf(2), store.findCount(new PersonaDTO()));
	}

	/**
	 * Opens a new form with the given document, RUC and birth date, saves it, and checks that the
	 * expected message appears and the success message does not. The failure text includes all
	 * messages shown, to reveal what appeared instead.
	 */
	private void rechazada(String documento, String ruc, String fechaNacimiento, String mensaje) throws Exception {
		Person person = PersonFixtures.nueva(new Person(1, SystemProvenance.CORPV2, "ADMIN"), documento);
		person.getPersonaVO().getBaseDTO().setNumeroRuc(ruc);
		person.getPersonaVO().getBaseDTO().setFechaNacimientoS(fechaNacimiento);

		person.guardarPersonaNueva();

		assertTrue(mensaje + " en " + messages(), messages().contains(mensaje));
		assertFalse(messages().contains(CorpCommonWebResources.getString("mensaje.persona.crear.correctamente")));
	}

	@Test
	public void enSisegLaPersonaNuevaGuardaSuRegistroDeValidacion() throws Exception {
		Person person = new Person(1, SystemProvenance.SISEG, "ADMIN");
		// Under SISEG, validacion is false before the save and true after it. The fixture person,
		// stored without going through the save, still reads false.
		assertFalse(person.validacion(PersonFixtures.CEDULA_LIBRE));

		PersonFixtures.nueva(person, PersonFixtures.CEDULA_LIBRE).guardarPersonaNueva();

		assertTrue(person.validacion(PersonFixtures.CEDULA_LIBRE));
		assertFalse(person.validacion(PersonFixtures.CEDULA_ANA));
	}

	@Test
	public void unFalloDelServicioAlRegistrarSeReportaYSePropaga() throws Exception {
		Person person = PersonFixtures.nueva(new Person(1, SystemProvenance.CORPV2, "ADMIN"), PersonFixtures.CEDULA_LIBRE);
		// The stub overrides only transRegistrarPersona. The test expects the failure both as the
		// creation error message and as the exception reaching the caller.
		PersonasService original = servicio(new PersonasService() {
			@Override
			public PersonaVO transRegistrarPersona(PersonaVO personaVO) {
				throw new CorporativoException("Sin conexion");
			}
		});
		try {
			person.guardarPersonaNueva();
			fail("el fallo debe propagarse");
		} catch (CorporativoException e) {
			assertTrue(messages().contains(CorpCommonWebResources.getString("error.persona.crear")));
		} finally {
			// Restoring in finally keeps the stub out of the singleton even when an assertion
			// above fails.
			servicio(original);
		}
		// The failed save stored nothing, so the count stays at the two fixture persons.
		assertEquals(Long.valueOf(2), store.findCount(new PersonaDTO()));
	}

	// ---------------------------------------------------------------- edit, save, cancel

	@Test
	public void editarPersonaGuardaLosCambiosYCancelarRestaura() throws Exception {
		Person person = new Person(1, SystemProvenance.CORPV2, "ADMIN");
		person.visualizarPersona(5L);
		// Editing starts from a viewed person. cancelar must bring back the first name held before
		// editing and return the event to visualizar.
		person.editarPersona(null, new HashMap<String, Integer>());
		person.getPersonaVO().getBaseDTO().setPrimerNombre("Anita");

		person.cancelar();

		assertEquals("Ana", person.getPersonaVO().getBaseDTO().getPrimerNombre());
		assertEquals(CorpCommonWebResources.getString("evento.visualizar"), person.getPersonaVO().getEvento());

		person.editarPersona(null, new HashMap<String, Integer>());
		person.getPersonaVO().getBaseDTO().setPrimerNombre("Ana Maria");
		person.getPersonaVO().getBaseDTO().setEstadoCivil("S");
		// The phone change goes through the contact form, so the edit save must store both the
		// person and its main contact.
		person.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setNumeroTelefonicoPrincipal("072999888");

		person.guardarPersonaEditar();

		assertTrue(messages().contains(CorpCommonWebResources.getString("persona.actualizar.correctamente")));
		PersonaDTO guardada = personaGuardada(5L);
		// The complete name is rebuilt from the changed first name, giving Paz Ana Maria.
		assertEquals("Paz Ana Maria", guardada.getNombreCompleto());
		assertEquals("ADMIN", guardada.getUsuarioModificacion());
		assertEquals("Soltero", person.getPersonaVO().getBaseDTO().getEstadoCivilDTO().getNombreCatalogoValor());
		assertEquals("072999888", person.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoPrincipal());
		// Sequence 1 is the fixture's main contact, so the edit updated that contact instead of
		// creating a new one.
		assertEquals(Long.valueOf(1), person.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getId().getSecuencialContacto());
	}

	@Test
	public void guardarPersonaEditarRechazaElDocumentoDeOtraPersonaYReportaUnFalloDelServicio() throws Exception {
		Person person = new Person(1, SystemProvenance.CORPV2, "ADMIN");
		person.visualizarPersona(7L);
		person.editarPersona(null, new HashMap<String, Integer>());
		// Taking the document of person 5 is refused, and the stored person 7 keeps its own
		// document.
		person.getPersonaVO().getBaseDTO().setNumeroDocumento(PersonFixtures.CEDULA_ANA);

		person.guardarPersonaEditar();

		assertTrue(messages().contains(CorpCommonWebResources.getString("error.persona.documento.existente", new Object[] { PersonFixtures.CEDULA_ANA })));
		assertEquals(PersonFixtures.CEDULA_LUIS, personaGuardada(7L).getNumeroDocumento());

		// The document is set back so the save passes validation and reaches the service. The stub
		// then makes it fail, and the edit reports its own update error.
		person.getPersonaVO().getBaseDTO().setNumeroDocumento(PersonFixtures.CEDULA_LUIS);
		PersonasService original = servicio(new PersonasService() {
			@Override
			public PersonaVO transRegistrarPersona(PersonaVO personaVO) {
				throw new CorporativoException("Sin conexion");
			}
		});
		try {
			person.guardarPersonaEditar();
			fail("el fallo debe propagarse");
		} catch (CorporativoException e) {
			assertTrue(messages().contains(CorpCommonWebResources.getString("error.persona.actualizar")));
		} finally {
			servicio(original);
		}
	}

	// ---------------------------------------------------------------- activities, photo, RUC

	@Test
	public void buscarActividadesPorCodigoOPorNombreYPaginar() {
		Person person = new Person(1, SystemProvenance.CORPV2, "ADMIN");
		// The search page is prepared first. With the default search type the value is matched
		// against the activity code, so A11 finds a single row.
		person.cargarPaginaBuscarActividades(null);
		person.setValorBusquedaActividad("A11");

		person.buscarActividadesPersona();

		assertEquals(1, person.getLazyCatalogo().getRowCount());
		assertEquals("Actividad 11", person.getCatalogoList().get(0).getNombreCatalogoValor());

		// Switching the search type to the name value matches against the catalogue name, so
		// Actividad 04 finds A04.
		person.setSelecTipoActividadPersona(CorpCommonWebResources.getString("valor.tipo.busqueda.nombre"));
		person.setValorBusquedaActividad("Actividad 04");
		person.buscarActividadesPersona();

		assertEquals(1, person.getLazyCatalogo().getRowCount());
		assertEquals("A04", person.getCatalogoList().get(0).getId().getCodigoCatalogoValor());

		// An empty value lists all twelve activities. The lazy model pages them: ten rows from
		// offset 0, and the remaining two, starting with A11, from offset 10.
		person.setValorBusquedaActividad(null);
		person.buscarActividadesPersona();

		assertEquals(12, person.getLazyCatalogo().getRowCount());
		assertEquals(10, person.getLazyCatalogo().load(0, 10, null, null, null).size());
		List<CatalogoValorDTO> segunda = person.getLazyCatalogo().load(10, 10, null, null, null);
		assertEquals(2, segunda.size());
		assertEquals("A11", segunda.get(0).getId().getCodigoCatalogoValor());

		// A value matching nothing shows the empty-list message.
		person.setValorBusquedaActividad("Pesca");
		person.buscarActividadesPersona();

		assertTrue(messages().contains(CorpCommonWebResources.getString("error.persona.lista.vacia")));
	}

	@Test
	public void laFotoDeUnaPersonaNuevaSeCargaSeDibujaSeGuardaYSeReemplaza() throws Exception {
		Person person = PersonFixtures.nueva(new Person(1, SystemProvenance.CORPV2, "ADMIN"), PersonFixtures.CEDULA_LIBRE);
		UIViewRoot vista = facesContext.getViewRoot();

		// The test expects loadImage to replace the view root with a new one whose id is
		// /prueba.xhtml, and paint to return exactly the uploaded bytes.
		person.loadImage(subida("image/png", new byte[] { 1, 2, 3 }));

		assertNotSame(vista, facesContext.getViewRoot());
		assertEquals("/prueba.xhtml", facesContext.getViewRoot().getViewId());
		ByteArrayOutputStream dibujo = new ByteArrayOutputStream();
		person.paint(dibujo, "foto");
		assertArrayEquals(new byte[] { 1, 2, 3 }, dibujo.toByteArray());

		// The uploaded photo is stored together with the new person, under its code, with png as
		// extension.
		person.guardarPersonaNueva();
		Long codigo = person.getPersonaVO().getBaseDTO().getId().getCodigoPersona();
		FotoPersonaDTO foto = new FotoPersonaDTO();
		foto.getId().setCodigoPersona(codigo);
		assertEquals("png", store.findUnique(foto).getExtensionImagen());

		person.visualizarPersona(codigo);
		// On a stored person a new upload keeps the person code and replaces the bytes with 9. The
		// test expects the extension to stay png even though this file is jpeg.
		person.loadImage(subida("image/jpeg", new byte[] { 9 }));

		foto = person.getPersonaVO().getBaseDTO().getFotoPersonaDTO();
		assertEquals(codigo, foto.getId().getCodigoPersona());
		assertArrayEquals(new byte[] { 9 }, foto.getDatoImagen());
		assertEquals("png", foto.getExtensionImagen());
	}

	@Test
	public void tienePersonaRucDaElRucDeLaCedulaYSispePideElNombreComercial() throws Exception {
		Person person = PersonFixtures.nueva(new Person(1, SystemProvenance.SISPE, "ADMIN"), PersonFixtures.CEDULA_LIBRE_2);

		// The change from false to true asks for a RUC, which is filled with the document followed
		// by 001.
		person.tienePersonaRuc(new ValueChangeEvent(new UIInput(), Boolean.FALSE, Boolean.TRUE));

		assertEquals(PersonFixtures.CEDULA_LIBRE_2 + "001", person.getPersonaVO().getBaseDTO().getNumeroRuc());
		// Under SISPE a person with a RUC also needs a commercial name. The first save stops with
		// that message, and the second succeeds once it is set.
		person.guardarPersonaNueva();
		assertTrue(messages().contains(CorpCommonWebResources.getString("nombreComercial.vacio")));

		person.getPersonaVO().getBaseDTO().setNombreComercial("Bazar Vera");
		person.guardarPersonaNueva();

		PersonaDTO guardada = personaGuardada(person.getPersonaVO().getBaseDTO().getId().getCodigoPersona());
		assertEquals(PersonFixtures.CEDULA_LIBRE_2 + "001", guardada.getNumeroRuc());
		assertEquals("SISPE", guardada.getOrigenDato());
	}

	// ---------------------------------------------------------------- helpers

	private PersonaDTO personaGuardada(Long codigo) {
		PersonaDTO persona = new PersonaDTO();
		persona.getId().setCodigoPersona(codigo);
		return store.findUnique(persona);
	}

	/** Puts a persons service into the factory and returns the one it held. */
	private static PersonasService servicio(PersonasService servicio) throws Exception {
		Field campo = CorporativoFactory.class.getDeclaredField("personasService");
		campo.setAccessible(true);
		PersonasService anterior = (PersonasService) campo.get(CorporativoFactory.getInstancia());
		campo.set(CorporativoFactory.getInstancia(), servicio);
		return anterior;
	}

	/**
	 * Unlike the proxy in PersonComponentTest, any method other than getContentType and getData
	 * throws, so a test fails at once if the bean reads more of the file.
	 */
	private static FileUploadEvent subida(final String tipo, final byte[] datos) {
		UploadedFile archivo = (UploadedFile) Proxy.newProxyInstance(UploadedFile.class.getClassLoader(), new Class<?>[] { UploadedFile.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if ("getContentType".equals(method.getName())) {
							return tipo;
						}
						if ("getData".equals(method.getName())) {
							return datos;
						}
						throw new UnsupportedOperationException(method.getName());
					}
				});
		return new FileUploadEvent(new UIInput(), archivo);
	}
}
