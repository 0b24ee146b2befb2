/*
 * Fills the test store with the rows the person tests rely on, and gives builders for person DTOs
 * and for a new-person form. cargar writes catalogue values, a small tree of countries, a province
 * and cities, a user, and two persons, of which only code 5 gets a main contact. persona sets the
 * fields both stored persons share. nueva opens a form through Person and fills it as the page
 * would. Every row is written with DataService.transUpdate through the private helpers or
 * directly.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import java.util.HashMap;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.DatosPrueba;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.frameworkv2.security.dto.UserDto;

/**
 * Rows of the persons' tests: catalogues, divisions, a user, Ana Paz (code 5, with a main contact) and Luis Mora
 * (code 7, without one).
 */
final class PersonFixtures {

	/**
	 * Catalogue type for activities. It holds the twelve values A01 to A12 and is each person's
	 * activity catalogue.
	 */
	static final Integer ACTIVIDADES = 10;
	static final String CEDULA_ANA = "1710034065";
	static final String CEDULA_LUIS = "1103456784";
	/** Valid identity cards of nobody in the store. */
	static final String CEDULA_LIBRE = "0912345675";
	static final String CEDULA_LIBRE_2 = "1712345675";

	private PersonFixtures() {
	}

	static void cargar(DataService store) {
		catalogo(store, TiposCatalogoConstantes.TIPO_DOCUMENTO_PERSONA, "CED", "C\u00e9dula");
		catalogo(store, TiposCatalogoConstantes.TIPO_DOCUMENTO_PERSONA, "PAS", "Pasaporte");
		catalogo(store, TiposCatalogoConstantes.TIPO_GENERO_PERSONA, "F", "Femenino");
		catalogo(store, TiposCatalogoConstantes.TIPO_ESTADO_CIVIL, "S", "Soltero");
		catalogo(store, TiposCatalogoConstantes.TIPO_ESTADO_PERSONA, "ACT", "Activo");
		// the same value in another catalogue, so a join by value alone would be wrong
		catalogo(store, TiposCatalogoConstantes.TIPO_ESTADO_EMPRESA, "ACT", "Empresa activa");
		// Twelve activities, so the paged activity search shows ten rows on its first page and two
		// on the next.
		for (int i = 1; i <= 12; i++) {
			catalogo(store, ACTIVIDADES, String.format("A%02d", i), String.format("Actividad %02d", i));
		}
		// Each division is given as code, name, type, parent and root. Countries have neither
		// parent nor root, and each city names its country as root. The Quito city sits under a
		// province, while the Bogotá city sits directly under its country.
		division(store, "EC", "Ecuador", "PAI", null, null);
		division(store, "PIC", "Pichincha", "PRO", "EC", "EC");
		division(store, "UIO", "Quito", "CIU", "PIC", "EC");
		division(store, "CO", "Colombia", "PAI", null, null);
		division(store, "BOG", "Bogot\u00e1", "CIU", "CO", "CO");
		// The ADMIN user is stored so the registering user of person 5 can be resolved to its
		// complete name.
		UserDto usuario = new UserDto();
		usuario.setUserId("ADMIN");
		usuario.setUserCompleteName("Administrador");
		store.transUpdate(usuario);

		PersonaDTO ana = persona(5L, CEDULA_ANA, "Ana", "Paz");
		ana.setGeneroPersona("F");
		ana.setEstadoCivil("S");
		ana.setCodigoActividad("A03");
		ana.setCodigoPaisNacimiento("CO");
		ana.setCodigoCiudadNacimiento("BOG");
		ana.setCodigoPaisResidencia("EC");
		ana.setUsuarioRegistro("ADMIN");
		store.transUpdate(ana);
		// The only contact in the fixtures: the main contact (type PRI) of person 5, sequence 1 in
		// company 1, with a city and a phone.
		DatoContactoPersonaLocalizacionDTO contacto = new DatoContactoPersonaLocalizacionDTO();
		contacto.getId().setCodigoCompania(1);
		contacto.getId().setSecuencialContacto(1L);
		contacto.setCodigoPersona(5L);
		contacto.setCodigoTipoContacto("PRI");
		contacto.setEstado("ACT");
		contacto.setCodigoSistema("CORPV2");
		contacto.setValorTipoEntidad("PER");
		contacto.setCodigoCiudadDireccionPrincipal("UIO");
		contacto.setNumeroTelefonicoPrincipal("022345678");
		store.transUpdate(contacto);
		store.transUpdate(persona(7L, CEDULA_LUIS, "Luis", "Mora"));
	}

	/**
	 * Builds an unsaved person with a cédula document, a fixed birth date as day/month/year text
	 * and active state. It also sets the catalogue type of each coded field, so each code can be
	 * joined to its catalogue row.
	 */
	static PersonaDTO persona(Long codigo, String documento, String nombre, String apellido) {
		PersonaDTO persona = new PersonaDTO();
		persona.getId().setCodigoPersona(codigo);
		persona.setNumeroDocumento(documento);
		persona.setTipoDocumento("CED");
		persona.setPrimerNombre(nombre);
		persona.setPrimerApellido(apellido);
		persona.setFechaNacimientoS("14/03/1985");
		persona.setEstadoPersona("ACT");
		persona.setCatalogoTipoDocumento(TiposCatalogoConstantes.TIPO_DOCUMENTO_PERSONA);
		persona.setCatalogoEstadoPersona(TiposCatalogoConstantes.TIPO_ESTADO_PERSONA);
		persona.setCatalogoGeneroPersona(TiposCatalogoConstantes.TIPO_GENERO_PERSONA);
		persona.setCatalogoEstadoCivil(TiposCatalogoConstantes.TIPO_ESTADO_CIVIL);
		persona.setCatalogoActividad(ACTIVIDADES);
		return persona;
	}

	/** A person form opened with nuevaPersona and filled as the page does, with a phone on its main contact. */
	static Person nueva(Person person, String documento) {
		// nuevaPersona is called first, with two nulls and an empty map, before the base DTO and
		// the contact form are read and filled below.
		person.nuevaPersona(null, null, new HashMap<String, Integer>());
		PersonaDTO datos = person.getPersonaVO().getBaseDTO();
		datos.setNumeroDocumento(documento);
		datos.setTipoDocumento("CED");
		datos.setPrimerNombre("Rosa");
		datos.setPrimerApellido("Vera");
		datos.setGeneroPersona("F");
		datos.setFechaNacimientoS("02/05/1991");
		// The phone matters: when it is set back to null, guardarPersonaNueva stops and marks the
		// contact as not registrable.
		person.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setNumeroTelefonicoPrincipal("042111222");
		return person;
	}

	private static void catalogo(DataService store, Integer tipo, String valor, String nombre) {
		store.transUpdate(DatosPrueba.catalogoValor(tipo, valor, nombre, "1"));
	}

	private static void division(DataService store, String codigo, String nombre, String tipo, String padre, String raiz) {
		// Every division is stored with state ACT.
		store.transUpdate(DatosPrueba.division(codigo, nombre, tipo, padre, raiz, "ACT"));
	}
}
