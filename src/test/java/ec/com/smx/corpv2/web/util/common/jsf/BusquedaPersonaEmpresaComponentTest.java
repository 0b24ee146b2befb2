/*
 * Drives the combined person and company search component through its main flows. These are
 * searching by document number, by document type and by names with paged results, refusing a
 * search without criteria, and creating a company or a person when nothing is found. Results fill
 * the component's lists and lazy models, and a saved record is handed back through session
 * attributes for the calling page. The stored data and the helpers for companies, locations and
 * contacts come from EmpresaTestBase. nuevaPeticion is called between steps of a flow, as each
 * step would come in its own request.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.faces.event.ActionEvent;

import org.junit.Test;

import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;

/** Persons and companies searched together, a company's locations, a person or a company created from the search. */
public class BusquedaPersonaEmpresaComponentTest extends EmpresaTestBase {

	/**
	 * JUnit builds a new test instance for each test, so every test starts with a fresh component.
	 */
	private final BusquedaPersonaEmpresaComponent busqueda = new BusquedaPersonaEmpresaComponent(USUARIO, COMPANIA, SystemProvenance.SISPE);

	private Object sesion(String nombre) {
		return session.getAttribute(nombre);
	}

	@Test
	public void buscaPorDocumentoEmpresaConSusLocalizacionesOPersona() {
		// A company RUC fills the company list with one match and its two locations and loads it
		// into the company form. The person model stays null.
		busqueda.inicialize(RUC_ALFA, true, null);
		assertEquals(1, busqueda.getEmpresaCol().size());
		assertNull(busqueda.getLazyPersona());
		assertEquals(2, busqueda.getLocalizacionesEmpresaCol().size());
		assertEquals(RUC_ALFA, busqueda.getEmpresaComponent().getEmpresaVO().getBaseDTO().getNumeroRuc());

		// A person's document then finds one person and clears the company list.
		busqueda.inicialize(CEDULA, true, null);
		assertEquals(1, busqueda.getLazyPersona().getRowCount());
		assertEquals("PEREZ JUAN", busqueda.getPersonComponent().getPersonaVO().getBaseDTO().getNombreCompleto());
		assertNull(busqueda.getEmpresaCol());
	}

	@Test
	public void buscaPorTipoDeDocumentoYRechazaUnNumeroInvalido() {
		// With the cédula type, a natural person's RUC finds the person and sets the RUC_PERSONA
		// session attribute to ok.
		busqueda.inicialize(RUC_NATURAL, true, CorporativoConstantes.TIPO_DOCUMENTO_CEDULA);
		assertEquals(1, busqueda.getLazyPersona().getRowCount());
		assertEquals("ok", sesion(BusquedaPersonaEmpresaComponent.RUC_PERSONA));

		nuevaPeticion();
		// A number that fails the check for the chosen type gives a message instead of a search.
		busqueda.inicialize("1790000001", true, CorporativoConstantes.TIPO_DOCUMENTO_CEDULA);
		assertEquals(Arrays.asList("El número de documento no es un RUC de persona natural válido."), messages());

		nuevaPeticion();
		busqueda.inicialize("1790000002001", true, CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC);
		assertEquals(Arrays.asList("El número de RUC no es válido."), messages());
		assertNull(busqueda.getEmpresaCol());
	}

	@Test
	public void buscaPorNombresPersonasYEmpresasPaginadas() {
		busqueda.inicialize(null, false, null);
		// A surname alone is enough as a criterion for the paged person search.
		busqueda.getPersonaFilterVO().getBaseDTO().setPrimerApellido("perez");
		busqueda.listarPersonas((ActionEvent) null);
		assertEquals(1, busqueda.getLazyPersona().getRowCount());

		busqueda.getEmpresaFilterVO().getBaseDTO().setRazonSocialEmpresa("BETA INDUSTRIAL S.A.");
		// buscarEmpresas fills the company list without showing locations, while listarEmpresas
		// fills the paged model.
		busqueda.buscarEmpresas((ActionEvent) null);
		assertEquals(RUC_BETA, busqueda.getEmpresaCol().iterator().next().getNumeroRuc());
		assertFalse(busqueda.isMostrarLocalizacionesEmpresa());

		busqueda.listarEmpresas((ActionEvent) null);
		assertEquals(1, busqueda.getLazyEmpresa().getRowCount());
		assertTrue(messages().isEmpty());

		// A name held only by a natural person's RUC finds no company, and the earlier ones go.
		store.transUpdate(empresa(5L, RUC_NATURAL, "PEREZ JUAN"));
		busqueda.getEmpresaFilterVO().getBaseDTO().setRazonSocialEmpresa("PEREZ JUAN");
		busqueda.buscarEmpresas((ActionEvent) null);
		assertNull(busqueda.getEmpresaCol());
	}

	@Test
	public void sinCriteriosNoBusca() {
		busqueda.inicialize(null, false, null);
		busqueda.listarPersonas((ActionEvent) null);
		busqueda.buscarEmpresas((ActionEvent) null);
		assertNull(busqueda.getLazyPersona());
		assertNull(busqueda.getEmpresaCol());
		// One message per search.
		assertEquals(Arrays.asList("Ingrese al menos un criterio de búsqueda.", "Ingrese al menos un criterio de búsqueda."), messages());
	}

	@Test
	public void creaEmpresaConSuMatrizDesdeLaBusqueda() {
		// The closing script built after saving calls the action stored here.
		session.setAttribute(BusquedaPersonaEmpresaComponent.ACCION, "buscar.do");
		// Nothing holds this RUC yet, so no company is found and nuevaEmpresa opens a form
		// prefilled with the RUC.
		busqueda.inicialize(RUC_NUEVA, true, null);
		assertNull(busqueda.getEmpresaCol());
		nuevaPeticion();
		busqueda.nuevaEmpresa();
		assertTrue(busqueda.getMostrarEmpresa());
		EmpresaComponent empresaComponent = busqueda.getEmpresaComponent();
		assertEquals(RUC_NUEVA, empresaComponent.getEmpresaVO().getBaseDTO().getNumeroRuc());
		empresaComponent.getEmpresaVO().getBaseDTO().setRazonSocialEmpresa("GAMMA CIA. LTDA.");
		llenarContacto(empresaComponent);

		nuevaPeticion();
		// Saving closes the form, stores the company as code 4 with a main location, and puts that
		// location and the RUC in the session for the calling page.
		busqueda.guardarEmpresa();
		assertFalse(busqueda.getMostrarEmpresa());
		EmpresaDTO empresa = empresaGuardada(4L);
		assertEquals(RUC_NUEVA, empresa.getNumeroRuc());
		LocalizacionDTO matriz = (LocalizacionDTO) sesion(BusquedaPersonaEmpresaComponent.PERSONA_EMPRESA_SELECCIONADA);
		assertEquals(Long.valueOf(4), matriz.getCodigoEmpresa());
		assertEquals(CorporativoConstantes.TIPOLOCALIZACION_MATRIZ, localizacionGuardada(matriz.getId().getCodigoLocalizacion()).getTipoLocalizacion());
		assertEquals(RUC_NUEVA, sesion(BusquedaPersonaEmpresaComponent.NUMERO_DOCUMENTO_STRUTS));
		assertTrue(busqueda.getFunction().startsWith("parent.requestAjax('buscar.do'"));

		// The same RUC is now taken: the search finds it and a new company is not offered.
		nuevaPeticion();
		busqueda.nuevaEmpresa();
		assertEquals(Arrays.asList("El registro ya existe."), messages());
	}

	@Test
	public void creaPersonaDesdeLaBusqueda() {
		String cedula = "0912345675";
		// The cédula is not stored, so no person is found, and nuevaPersona prefills the form with
		// that number and the cédula type.
		busqueda.inicialize(cedula, true, null);
		assertNull(busqueda.getLazyPersona());
		nuevaPeticion();
		busqueda.nuevaPersona();
		assertTrue(busqueda.getMostrarPersona());
		PersonaDTO persona = busqueda.getPersonComponent().getPersonaVO().getBaseDTO();
		assertEquals(cedula, persona.getNumeroDocumento());
		assertEquals(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA, persona.getTipoDocumento());
		persona.setPrimerApellido("LOPEZ");
		persona.setPrimerNombre("ANA");
		persona.setFechaNacimientoS("01/01/1990");

		nuevaPeticion();
		// Saving closes the form, lists the new person in the model, puts it in the session and
		// writes it to the store.
		busqueda.guardarPersona();
		assertFalse(busqueda.getMostrarPersona());
		assertEquals(1, busqueda.getLazyPersona().getRowCount());
		PersonaDTO guardada = (PersonaDTO) sesion(BusquedaPersonaEmpresaComponent.PERSONA_EMPRESA_SELECCIONADA);
		assertEquals(cedula, guardada.getNumeroDocumento());
		PersonaDTO plantilla = new PersonaDTO();
		plantilla.setNumeroDocumento(cedula);
		assertEquals("LOPEZ", store.findUnique(plantilla).getPrimerApellido());
	}
}
