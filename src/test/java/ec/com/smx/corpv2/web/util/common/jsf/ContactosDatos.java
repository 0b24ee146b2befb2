/*
 * Seeds a DataService with the rows that the contact tests read, through the single static cargar
 * call. Small helpers build each DTO for company 1 in an active state and write it with
 * transUpdate. contacto is the exception: it returns the row unsaved, so cargar can set address
 * fields before storing it. The public constants expose the person, location and document values
 * that tests assert against or pass to the code under test.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.DatosPrueba;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.TipoContactoDTO;

/**
 * Rows of the contacts tests: Ecuador (Pichincha/Quito with a sector, Guayas/Guayaquil) and Peru (Lima/Lima),
 * the person catalogues, the contact types of company 1, person 10 (Juan Perez) with a main contact in Quito and
 * a family contact (sequence 2) whose person is 11 (Ana Mora, main contact in Guayaquil), and location 500 with an
 * emergency contact (sequence 3, person 12 Luis Vera) in Quito. Both contacts are linked to person 10; the emergency
 * one to location 20 too.
 */
public final class ContactosDatos {

	/**
	 * Every type, contact and link row written here uses this company.
	 */
	public static final Integer COMPANIA = 1;
	public static final Long JUAN = 10L;
	public static final Long ANA = 11L;
	public static final Long LUIS = 12L;
	public static final Long LOCAL = 500L;
	public static final String CEDULA_JUAN = "1710034065";
	public static final String CEDULA_ANA = "0912345675";
	/**
	 * No person stored by cargar has this document.
	 */
	public static final String CEDULA_LIBRE = "1700000001";

	private ContactosDatos() {
	}

	public static void cargar(DataService store) {
		// Division arguments are code, name, type, parent, root and phone code. Countries have no
		// parent or root, and the country and city rows carry phone codes.
		division(store, "EC", "Ecuador", CorporativoConstantes.TIPO_DIVGEOPOL_PAIS, null, null, "593");
		division(store, "17", "Pichincha", CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA, "EC", "EC", null);
		division(store, "09", "Guayas", CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA, "EC", "EC", null);
		division(store, "UIO", "Quito", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD, "17", "EC", "02");
		division(store, "GYE", "Guayaquil", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD, "09", "EC", "04");
		division(store, "CAR", "La Carolina", CorporativoConstantes.TIPO_DIVGEOPOL_SECTOR, "UIO", "EC", null);
		division(store, "PE", "Peru", CorporativoConstantes.TIPO_DIVGEOPOL_PAIS, null, null, "51");
		// The province uses code PLI so it does not clash with city LIM, although both are named
		// Lima.
		division(store, "PLI", "Lima", CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA, "PE", "PE", null);
		division(store, "LIM", "Lima", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD, "PLI", "PE", "01");

		// Catalogue values are grouped under types 1, 2 and 3, all of them active.
		catalogo(store, 1, "CED", "Cedula");
		catalogo(store, 1, "PAS", "Pasaporte");
		catalogo(store, 1, "ME", "Menor de edad");
		catalogo(store, 2, "M", "Masculino");
		catalogo(store, 3, "S", "Soltero");

		// Only the family type sets a maximum, 2 contacts; the other types leave it null.
		tipo(store, "FAM", "Familiar", 2);
		tipo(store, "EME", "Emergencia", null);
		tipo(store, CorporativoConstantes.TIPO_CONTACTO_IMPORTACION, "Importacion", null);

		persona(store, JUAN, CEDULA_JUAN, "Perez", "Juan");
		persona(store, ANA, CEDULA_ANA, "Mora", "Ana");
		// The document "P123" starts with "P", so persona stores Luis with the passport document
		// type.
		persona(store, LUIS, "P123", "Vera", "Luis");
		// Sequence 1 is Juan's own main contact, so it has no contact person.
		DatoContactoPersonaLocalizacionDTO principal = contacto(1L, JUAN, null, CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
		principal.setCodigoCiudadDireccionPrincipal("UIO");
		principal.setCodigoProvinciaDireccionPrincipal("17");
		principal.setCodigoSectorPrincipal("CAR");
		principal.setNumeroTelefonicoPrincipal("022500000");
		principal.setEmailPrincipal("juan@correo.ec");
		store.transUpdate(principal);
		// Ana's main contact uses sequence 4, which is kept apart from the family and emergency
		// contacts.
		DatoContactoPersonaLocalizacionDTO deAna = contacto(4L, ANA, null, CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
		deAna.setCodigoCiudadDireccionPrincipal("GYE");
		deAna.setDireccionPrincipal("Malecon 100");
		deAna.setEmailPrincipal("ana@correo.ec");
		store.transUpdate(deAna);
		// Juan owns this row and Ana is the contact person.
		DatoContactoPersonaLocalizacionDTO familiar = contacto(2L, JUAN, ANA, "FAM");
		familiar.setCodigoCiudadDireccionPrincipal("GYE");
		familiar.setNumeroTelefonicoPrincipal("042600000");
		store.transUpdate(familiar);
		// No owner person is set; the row belongs to location LOCAL through its location code.
		DatoContactoPersonaLocalizacionDTO emergencia = contacto(3L, null, LUIS, "EME");
		emergencia.setCodigoLocalizacion(LOCAL);
		emergencia.setCodigoCiudadDireccionPrincipal("UIO");
		store.transUpdate(emergencia);
		// enlace takes link code, contact sequence and entity: links 1 and 2 tie sequence 3 to
		// Juan and to entity 20, and link 3 ties sequence 2 to Juan.
		enlace(store, 1L, 3L, JUAN);
		enlace(store, 2L, 3L, 20L);
		enlace(store, 3L, 2L, JUAN);
	}

	private static void division(DataService store, String codigo, String nombre, String tipo, String padre, String raiz, String telefono) {
		DivisionGeoPoliticaDTO division = DatosPrueba.division(codigo, nombre, tipo, padre, raiz, CorporativoConstantes.ESTADO_ACTIVO);
		// The phone code is set after DatosPrueba builds the row, and it may be null for provinces
		// and sectors.
		division.setCodigoTelefonico(telefono);
		store.transUpdate(division);
	}

	private static void catalogo(DataService store, Integer tipo, String codigo, String nombre) {
		store.transUpdate(DatosPrueba.catalogoValor(tipo, codigo, nombre, CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO));
	}

	/**
	 * Package-private, unlike the other helpers, so code in this package can add more contact
	 * types for company 1, always with contact class 2 and active state.
	 */
	static void tipo(DataService store, String codigo, String nombre, Integer maximo) {
		TipoContactoDTO tipo = new TipoContactoDTO();
		tipo.getId().setCodigoCompania(COMPANIA);
		tipo.getId().setCodigoTipoContacto(codigo);
		tipo.setNombreTipoContacto(nombre);
		tipo.setCodigoClaseContacto(2);
		tipo.setNumeroMaximoContactos(maximo);
		tipo.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		store.transUpdate(tipo);
	}

	private static void persona(DataService store, Long codigo, String documento, String apellido, String nombre) {
		PersonaDTO persona = new PersonaDTO();
		persona.getId().setCodigoPersona(codigo);
		// Any document starting with "P" becomes a passport; every other document becomes a
		// cedula.
		persona.setTipoDocumento(documento.startsWith("P") ? CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE : CorporativoConstantes.TIPO_DOCUMENTO_CEDULA);
		persona.setNumeroDocumento(documento);
		persona.setPrimerApellido(apellido);
		persona.setPrimerNombre(nombre);
		// The full name is surname first, for example "Perez Juan".
		persona.setNombreCompleto(apellido + " " + nombre);
		persona.setEstadoPersona(CorporativoConstantes.ESTADO_ACTIVO);
		store.transUpdate(persona);
	}

	private static DatoContactoPersonaLocalizacionDTO contacto(Long secuencial, Long persona, Long personaContacto, String tipo) {
		DatoContactoPersonaLocalizacionDTO contacto = new DatoContactoPersonaLocalizacionDTO();
		contacto.getId().setCodigoCompania(COMPANIA);
		contacto.getId().setSecuencialContacto(secuencial);
		contacto.setCodigoPersona(persona);
		contacto.setCodigoPersonaContacto(personaContacto);
		contacto.setCodigoTipoContacto(tipo);
		// Every contact is tagged with system code "CORPV2".
		contacto.setCodigoSistema("CORPV2");
		contacto.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		return contacto;
	}

	private static void enlace(DataService store, Long codigo, Long secuencial, Long entidad) {
		ContactoPersonaLocalizacionRelacionadoDTO enlace = new ContactoPersonaLocalizacionRelacionadoDTO();
		enlace.getId().setCodigoCompania(COMPANIA);
		enlace.getId().setCodigoContactoRelacionado(codigo);
		enlace.setSecuencialContacto(secuencial);
		enlace.setCodigoEntidad(entidad);
		enlace.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		store.transUpdate(enlace);
	}
}
