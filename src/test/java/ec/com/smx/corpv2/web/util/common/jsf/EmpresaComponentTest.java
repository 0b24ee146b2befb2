/*
 * Tests EmpresaComponent against the rows EmpresaTestBase puts in the store: three companies,
 * locations of companies 1 and 2, catalogues and one person. A single component plays the page;
 * conEmpresa stands in for the company list handing over a stored company, and nuevaLocalizacion
 * and nuevaEmpresa fill the new-location and new-company forms the way a user would. Between steps
 * the tests call nuevaPeticion and rely on it so that messages() shows only the messages of the
 * step that follows. Each save method is judged by its outcome, "correcto" on success and "" on
 * failure, by the messages it queues and by the rows it leaves in the store.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.faces.component.behavior.AjaxBehavior;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.event.ActionEvent;
import javax.faces.event.AjaxBehaviorEvent;

import org.primefaces.model.LazyDataModel;
import org.primefaces.model.SortOrder;
import org.richfaces.event.ItemChangeEvent;
import org.junit.Test;

import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;

/** Company search, company with its head office, locations. */
public class EmpresaComponentTest extends EmpresaTestBase {

	/**
	 * Shared by every helper; JUnit 4 creates a new test instance for each test method, so each
	 * test starts with a fresh component.
	 */
	private final EmpresaComponent componente = new EmpresaComponent(USUARIO, COMPANIA, SystemProvenance.CORPV2);

	/** The component showing a stored company, as the company list hands it over. */
	private EmpresaComponent conEmpresa(Long codigo) {
		// Replaces the VO's base DTO with the stored row, so later edits and saves act on that
		// company's key.
		componente.getEmpresaVO().setBaseDTO(empresaGuardada(codigo));
		return componente;
	}

	private LocalizacionDTO nuevaLocalizacion(String tipo, String codigoJDE) {
		// Called first so that the contact form filled below and the DTO read afterwards belong to
		// the new location.
		componente.nuevaLocalizacion();
		llenarContacto(componente);
		LocalizacionDTO localizacion = componente.getLocalizacion().getLocalizacionVO().getBaseDTO();
		localizacion.setTipoLocalizacion(tipo);
		localizacion.setCodigoJDE(codigoJDE);
		// The DTO is returned so a test can change it, for example its JDE code, and save again
		// without refilling the form.
		nuevaPeticion();
		return localizacion;
	}

	/** Location 1 of company 1, with its main contact stored, shown in detail. */
	private void detalleConContacto() {
		DatoContactoPersonaLocalizacionDTO contacto = new DatoContactoPersonaLocalizacionDTO();
		contacto.getId().setCodigoCompania(COMPANIA);
		contacto.getId().setSecuencialContacto(1L);
		contacto.setCodigoLocalizacion(1L);
		contacto.setCodigoTipoContacto(CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
		contacto.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		contacto.setCallePrincipalDireccionPrincipal("AV. 10 DE AGOSTO");
		store.transUpdate(contacto);
		// conEmpresa returns the component, so this puts stored location 1 in the location VO
		// while company 1 is shown.
		conEmpresa(1L).getLocalizacion().getLocalizacionVO().setBaseDTO(localizacionGuardada(1L));
		componente.detalleLocalizacion();
	}

	private void nuevaEmpresa(String ruc, String codigoJDE) {
		// The company VO is reset before the RUC, document type and name are set on it.
		componente.instanciarNuevaEmpresa();
		componente.getEmpresaVO().getBaseDTO().setNumeroRuc(ruc);
		componente.getEmpresaVO().getBaseDTO().setValorTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC);
		componente.getEmpresaVO().getBaseDTO().setRazonSocialEmpresa("GAMMA CIA. LTDA.");
		nuevaLocalizacion(CorporativoConstantes.TIPOLOCALIZACION_MATRIZ, codigoJDE);
	}

	@Test
	public void listaEmpresasPorRucYPorRazonSocialPaginadas() {
		componente.getEmpresaFilterVO().getBaseDTO().setNumeroRuc(RUC_BETA);
		// The cast selects which listarEmpresas overload receives the null event.
		componente.listarEmpresas((ActionEvent) null);
		assertEquals(1, componente.getLazyEmpresa().getRowCount());
		assertEquals("BETA INDUSTRIAL S.A.", componente.getEmpresaList().get(0).getRazonSocialEmpresa());

		// RUC_BETA is still in the filter, yet two rows come back, so in name mode only the name
		// applies: "S.A." matches ALFA and BETA but not DELTA CIA. LTDA.
		componente.setTipoRadioSeleccionado(EmpresaComponent.TIPO_BUSQUEDA_RAZON_SOCIAL);
		componente.getEmpresaFilterVO().getBaseDTO().setRazonSocialEmpresa("S.A.");
		componente.listarEmpresas((ActionEvent) null);
		LazyDataModel<EmpresaDTO> modelo = componente.getLazyEmpresa();
		assertEquals(2, modelo.getRowCount());
		// The first load shows the page already fetched; the next one asks for the second page, by name descending.
		assertEquals(2, modelo.load(0, 1, null, SortOrder.ASCENDING, new HashMap<String, String>()).size());
		// Sorted by name descending the order is BETA, ALFA, so the one-row page starting at
		// offset 1 holds ALFA.
		List<EmpresaDTO> pagina = modelo.load(1, 1, "razonSocialEmpresa", SortOrder.DESCENDING, new HashMap<String, String>());
		assertEquals(1, pagina.size());
		assertEquals("ALFA COMERCIAL S.A.", pagina.get(0).getRazonSocialEmpresa());
		assertTrue(messages().isEmpty());
	}

	@Test
	public void sinResultadosOConUnOrdenQueFallaDaSuMensaje() {
		// RUC_NUEVA belongs to no stored company, so no model is built and the no-results message
		// is queued.
		componente.getEmpresaFilterVO().getBaseDTO().setNumeroRuc(RUC_NUEVA);
		componente.listarEmpresas((ActionEvent) null);
		assertNull(componente.getLazyEmpresa());
		assertEquals(Arrays.asList("No se encontraron empresas con los datos ingresados."), messages());

		// With no RUC every company is listed; a page sorted on a column the store does not know fails with a message.
		nuevaPeticion();
		// A null RUC applies no filter, so all three companies are counted.
		componente.getEmpresaFilterVO().getBaseDTO().setNumeroRuc(null);
		componente.listarEmpresas((ActionEvent) null);
		assertEquals(3, componente.getLazyEmpresa().getRowCount());
		// The first load uses up the page already fetched, so the next load goes to the store with
		// the unknown sort column.
		componente.getLazyEmpresa().load(0, 20, null, SortOrder.ASCENDING, null);
		// The failing sort still yields three rows and adds exactly one message.
		assertEquals(3, componente.getLazyEmpresa().load(0, 20, "noExiste", SortOrder.ASCENDING, null).size());
		assertEquals(1, messages().size());
	}

	@Test
	public void creaEmpresaConSuMatriz() {
		// "JDE-9" is not held by any stored location, so only the company rules decide the
		// outcome.
		nuevaEmpresa(RUC_NUEVA, "JDE-9");

		assertEquals("correcto", componente.guardarEmpresaNueva());
		assertTrue(messages().contains("La empresa se registró correctamente."));
		Long codigo = componente.getEmpresaVO().getBaseDTO().getId().getCodigoEmpresa();
		// Code 4 follows the three stored companies.
		assertEquals(Long.valueOf(4), codigo);
		EmpresaDTO empresa = empresaGuardada(codigo);
		assertEquals(RUC_NUEVA, empresa.getNumeroRuc());
		// The commercial name was never set on the form, so the save copied it from the company
		// name.
		assertEquals("GAMMA CIA. LTDA.", empresa.getNombreComercialEmpresa());
		// The document-type code and the activity are filled in by the save, not by the form.
		assertEquals(TiposCatalogoConstantes.TIPO_DOCUMENTO_EMPRESA, empresa.getCodigoTipoDocumento());
		assertEquals(CorporativoConstantes.ACTIVIDAD_EMPRESA, empresa.getActividadEmpresa());
		// The head office is stored under the new company's code and takes the company name as its
		// description.
		LocalizacionDTO matriz = localizacionGuardada(componente.getLocalizacion().getLocalizacionVO().getBaseDTO().getId().getCodigoLocalizacion());
		assertEquals(codigo, matriz.getCodigoEmpresa());
		assertEquals("GAMMA CIA. LTDA.", matriz.getDescripcionLocalizacion());
		// The location's address comes from its main contact: country, city, street, phone.
		assertEquals(Arrays.asList("EC", "EC1701", "AV. AMAZONAS", "022222222"),
				Arrays.asList(matriz.getCodigoPais(), matriz.getCodigoCiudad(), matriz.getDireccionLocalizacion(), matriz.getTelefonoLocalizacion()));
		// The new company's location list holds only its head office.
		assertEquals(1, componente.getLocalizacion().getLocasig().size());
		// A template with only the location code set finds the saved contact.
		DatoContactoPersonaLocalizacionDTO contacto = new DatoContactoPersonaLocalizacionDTO();
		contacto.setCodigoLocalizacion(matriz.getId().getCodigoLocalizacion());
		assertEquals("AV. AMAZONAS", store.findUnique(contacto).getCallePrincipalDireccionPrincipal());
	}

	@Test
	public void rechazaRucTomadoYRucDePersonaNatural() {
		componente.instanciarNuevaEmpresa();
		componente.getEmpresaVO().getBaseDTO().setNumeroRuc(RUC_ALFA);
		componente.getEmpresaVO().getBaseDTO().setValorTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC);
		// RUC_ALFA belongs to company 1, so the save returns "" with the duplicate message.
		assertEquals("", componente.guardarEmpresaNueva());
		assertEquals(Arrays.asList("Error: Número de ruc ya registrado"), messages());

		nuevaPeticion();
		// The same VO is saved again with the natural-person RUC, which is refused with its own
		// message.
		componente.getEmpresaVO().getBaseDTO().setNumeroRuc(RUC_NATURAL);
		assertEquals("", componente.guardarEmpresaNueva());
		assertEquals(Arrays.asList("El RUC ingresado pertenece a una persona natural; registre la empresa con un RUC de sociedad"), messages());
		// Neither attempt stored a company.
		assertEquals(3, empresas());
	}

	@Test
	public void editaGuardaCancelaYMuestraLaEmpresa() {
		// preEditarEmpresa is called before the edit, and cancelarEdicion later goes back to the
		// name held at that call.
		conEmpresa(1L).preEditarEmpresa();
		componente.getEmpresaVO().getBaseDTO().setNombreComercialEmpresa("ALFA");
		// A successful update also sets the state to active and switches the VO back to viewing.
		assertEquals("correcto", componente.guardarEmpresa());
		assertEquals("ALFA", empresaGuardada(1L).getNombreComercialEmpresa());
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, componente.getEmpresaVO().getBaseDTO().getEstadoEmpresa());
		assertEquals(EmpresaComponent.EVENTO_VISUALIZAR, componente.getEmpresaVO().getEvento());
		assertEquals(Arrays.asList("La empresa se actualizó correctamente."), messages());

		componente.preEditarEmpresa();
		componente.getEmpresaVO().getBaseDTO().setNombreComercialEmpresa("OTRO");
		// The name returns to the saved "ALFA", dropping "OTRO".
		componente.cancelarEdicion();
		assertEquals("ALFA", componente.getEmpresaVO().getBaseDTO().getNombreComercialEmpresa());

		componente.getEmpresaVO().getBaseDTO().setNombreComercialEmpresa(null);
		// detalleEmpresa reloads the company, refilling the nulled name, attaching the "RUC"
		// catalogue value and the two locations of company 1.
		componente.detalleEmpresa();
		assertEquals("ALFA", componente.getEmpresaVO().getBaseDTO().getNombreComercialEmpresa());
		assertEquals("RUC", componente.getEmpresaVO().getBaseDTO().getTipoDocumentoDTO().getNombreCatalogoValor());
		assertEquals(2, componente.getLocalizacion().getLocasig().size());
	}

	@Test
	public void guardarRechazaUnRucTomadoYFallaSiLaEmpresaNoExiste() {
		conEmpresa(1L).preEditarEmpresa();
		// RUC_BETA belongs to company 2; the save is refused and the stored RUC of company 1 stays
		// unchanged.
		componente.getEmpresaVO().getBaseDTO().setNumeroRuc(RUC_BETA);
		assertEquals("", componente.guardarEmpresa());
		assertEquals(RUC_ALFA, empresaGuardada(1L).getNumeroRuc());

		nuevaPeticion();
		// Company 9 exists only in memory, so the update finds nothing to change and reports
		// failure.
		componente.getEmpresaVO().setBaseDTO(empresa(9L, RUC_NUEVA, "NO GUARDADA"));
		componente.preEditarEmpresa();
		assertEquals("", componente.guardarEmpresa());
		assertEquals(Arrays.asList("No se pudo actualizar la empresa."), messages());
		assertEquals(3, empresas());
	}

	@Test
	public void listaLocalizacionesYMatriz() {
		// Company 1 has a head office and a branch; buscarLocalizacionPrincipal picks the head
		// office, whose code is JDE-1.
		conEmpresa(1L).datosLocalizaciones();
		assertEquals(2, componente.getLocalizacion().getLocasig().size());
		componente.buscarLocalizacionPrincipal();
		assertEquals("JDE-1", componente.getLocalizacion().getLocalizacionVO().getBaseDTO().getCodigoJDE());
	}

	@Test
	public void agregaLocalizacionConCodigoJDELibre() {
		conEmpresa(1L);
		// JDE-3 belongs to a location of company 2, so the code check spans all companies.
		LocalizacionDTO localizacion = nuevaLocalizacion("SUC", "JDE-3");
		assertEquals("", componente.guardarLocalizacionNueva());
		assertEquals(Arrays.asList("El código JDE ya está asignado a otra localización."), messages());

		nuevaPeticion();
		// The same DTO with a free code now saves.
		localizacion.setCodigoJDE("JDE-7");
		assertEquals("correcto", componente.guardarLocalizacionNueva());
		assertEquals(Arrays.asList("La localización se registró correctamente."), messages());
		LocalizacionDTO guardada = localizacionGuardada(componente.getLocalizacion().getLocalizacionVO().getBaseDTO().getId().getCodigoLocalizacion());
		// The new location belongs to company 1 and takes its country from the contact; the
		// company now lists three locations and no company was added.
		assertEquals(Long.valueOf(1), guardada.getCodigoEmpresa());
		assertEquals("EC", guardada.getCodigoPais());
		assertEquals(3, componente.getLocalizacion().getLocasig().size());
		assertEquals(3, empresas());
	}

	@Test
	public void unaEmpresaNuevaRechazadaNoConvierteLaSiguienteLocalizacionEnEmpresa() {
		// JDE-1 is taken, so the new company is refused and none is stored.
		nuevaEmpresa(RUC_NUEVA, "JDE-1");
		assertEquals("", componente.guardarEmpresaNueva());
		assertEquals(3, empresas());

		// The next location is saved for company 1; it must not turn into a company, so the count
		// stays at three and the location keeps company 1.
		conEmpresa(1L);
		nuevaLocalizacion("SUC", "JDE-8");
		assertEquals("correcto", componente.guardarLocalizacionNueva());
		assertEquals(3, empresas());
		assertEquals(Long.valueOf(1), componente.getLocalizacion().getLocalizacionVO().getBaseDTO().getCodigoEmpresa());
	}

	@Test
	public void nuevaLocalizacionDeUnaEmpresaNoGuardadaFalla() {
		// Company 9 is not stored and the location has no JDE code.
		componente.getEmpresaVO().setBaseDTO(empresa(9L, RUC_NUEVA, "NO GUARDADA"));
		nuevaLocalizacion("SUC", null);
		assertEquals("", componente.guardarLocalizacionNueva());
		assertEquals(Arrays.asList("No se pudo registrar la localización."), messages());
		// No location row with code 4, the next after the three stored, exists.
		assertNull(localizacionGuardada(4L));
	}

	@Test
	public void editaYGuardaLaLocalizacion() {
		detalleConContacto();
		// Editing loads the stored main contact into the contact form, sets the update event and
		// puts "ok" under the pop-up session key.
		componente.editarLocalizacion();
		assertEquals("AV. 10 DE AGOSTO", componente.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getCallePrincipalDireccionPrincipal());
		assertEquals("ACTUALIZAR", componente.getLocalizacion().getLocalizacionVO().getEvento());
		assertEquals("ok", session.getAttribute("ec.com.smx.sic.sispe.contactos.cerrarPop.localizacion"));

		nuevaPeticion();
		LocalizacionDTO localizacion = componente.getLocalizacion().getLocalizacionVO().getBaseDTO();
		// JDE-2 belongs to location 2 of the same company, so the code check applies within one
		// company too.
		localizacion.setCodigoJDE("JDE-2");
		assertEquals("", componente.guardarLocalizacion());
		assertEquals(Arrays.asList("El código JDE ya está asignado a otra localización."), messages());

		nuevaPeticion();
		localizacion.setCodigoJDE("JDE-9");
		localizacion.setDescripcionLocalizacion("SUR");
		// After the update succeeds the VO goes back to viewing.
		assertEquals("correcto", componente.guardarLocalizacion());
		assertEquals(Arrays.asList("La localización se actualizó correctamente."), messages());
		assertEquals("SUR", localizacionGuardada(1L).getDescripcionLocalizacion());
		assertEquals(EmpresaComponent.EVENTO_VISUALIZAR, componente.getLocalizacion().getLocalizacionVO().getEvento());
	}

	@Test
	public void guardarUnaLocalizacionQueNoExisteFalla() {
		detalleConContacto();
		// Location 9 is not stored, so the update has no row to change.
		componente.getLocalizacion().getLocalizacionVO().setBaseDTO(localizacion(9L, 1L, "SUC", null));
		nuevaPeticion();
		assertEquals("", componente.guardarLocalizacion());
		// The failure is shown once as such and once more from the company's error list.
		assertEquals(Collections.singleton("No se pudo actualizar la localización."), new HashSet<String>(messages()));
		assertNull(localizacionGuardada(9L));
	}

	@Test
	public void muestraLosContactosYSeleccionaUnaLocalizacion() {
		// Adds a contact type, so the related-contacts tab has one to list.
		ContactosDatos.tipo(store, "FAM", "Familiar", 2);
		detalleConContacto();
		assertEquals("AV. 10 DE AGOSTO", componente.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getCallePrincipalDireccionPrincipal());
		HtmlCommandButton boton = new HtmlCommandButton();
		// Moving to "tab5" loads the related contacts' types, the first being the one added above.
		componente.tabSeleccionado(new ItemChangeEvent(boton, null, null, "tab5", null));
		assertEquals("Familiar", componente.getRelatedContacts().getLstItemsTipoContacto().iterator().next().getNombreTipoContacto());

		// Every location is marked first, so the count below shows seleccionarLocalizacion
		// unmarking the others.
		for (LocalizacionDTO localizacion : componente.getLocalizacion().getLocasig()) {
			localizacion.setSelected(Boolean.TRUE);
		}
		LocalizacionDTO elegida = componente.getLocalizacion().getLocasig().iterator().next();
		boton.getAttributes().put("localizacionSelect", elegida);
		// The chosen location is read from the button's "localizacionSelect" attribute and stored
		// in the session, leaving exactly one location marked.
		componente.seleccionarLocalizacion(new AjaxBehaviorEvent(boton, new AjaxBehavior()));
		assertEquals(elegida, session.getAttribute("ec.com.smx.sic.localizacionSelecComEmp"));
		int marcadas = 0;
		for (LocalizacionDTO localizacion : componente.getLocalizacion().getLocasig()) {
			marcadas += localizacion.isSelected() ? 1 : 0;
		}
		assertEquals(1, marcadas);
	}
}
