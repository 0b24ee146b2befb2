/*
 * Seeds the store before each test with the rows EmpresaComponentTest needs and gives it shared
 * factories and lookups. JUnit 4 runs a superclass @Before before those of its subclasses, so
 * these rows are in place before any setup a subclass adds. The factories empresa and localizacion
 * build rows under company key 1 in the active state; they serve both to seed the store and to
 * build unsaved rows that tests use to provoke failures. The lookups query the store with a
 * template DTO that carries only a key.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import org.junit.Before;

import ec.com.smx.corpv2.DatosPrueba;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;

/**
 * Rows of the company tests (catalogues, Ecuador with a province and a city, three companies, locations of two
 * of them, a person) and the steps the tests share. The numbers pass the public cédula and RUC rules.
 */
public abstract class EmpresaTestBase extends JsfTestBase {

	/**
	 * Company key put on every company and location built here.
	 */
	static final int COMPANIA = 1;
	static final String USUARIO = "usr1";
	/** Private-company RUCs (third digit 9). */
	static final String RUC_ALFA = "1790000001001";
	static final String RUC_BETA = "1791234561001";
	static final String RUC_DELTA = "1793000002001";
	static final String RUC_NUEVA = "1792000009001";
	/** A natural person's RUC: the cédula followed by 001. */
	static final String CEDULA = "1712345675";
	/**
	 * The cédula plus "001" gives a 13-digit RUC, the same length as the company RUCs above.
	 */
	static final String RUC_NATURAL = CEDULA + "001";

	@Before
	public void cargarFilas() {
		// The "RUC" name is what the company detail shows for the document type.
		catalogo(TiposCatalogoConstantes.TIPO_DOCUMENTO_EMPRESA, CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC, "RUC");
		catalogo(TiposCatalogoConstantes.TIPO_ESTADO_EMPRESA, CorporativoConstantes.ESTADO_ACTIVO, "ACTIVO");
		catalogo(TiposCatalogoConstantes.TIPO_LOCALIZACION, CorporativoConstantes.TIPOLOCALIZACION_MATRIZ, "MATRIZ");
		catalogo(TiposCatalogoConstantes.TIPO_LOCALIZACION, "SUC", "SUCURSAL");
		catalogo(TiposCatalogoConstantes.ESTADO_LOCALIZACION, CorporativoConstantes.ESTADO_ACTIVO, "ACTIVO");
		catalogo(TiposCatalogoConstantes.TIPO_DOCUMENTO_PERSONA, CorporativoConstantes.TIPO_DOCUMENTO_CEDULA, "CEDULA");
		// The country has no parent or root; the province and the city point at their parent and
		// at "EC" as root, the codes llenarContacto uses.
		division("EC", "ECUADOR", CorporativoConstantes.TIPO_DIVGEOPOL_PAIS, null, null);
		division("EC17", "PICHINCHA", CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA, "EC", "EC");
		division("EC1701", "QUITO", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD, "EC17", "EC");
		// Companies 1 to 3; a new company is stored as 4.
		store.transUpdate(empresa(1L, RUC_ALFA, "ALFA COMERCIAL S.A."));
		store.transUpdate(empresa(2L, RUC_BETA, "BETA INDUSTRIAL S.A."));
		store.transUpdate(empresa(3L, RUC_DELTA, "DELTA CIA. LTDA."));
		// Company 1 has head office JDE-1 and branch JDE-2, company 2 has head office JDE-3 and
		// company 3 has none; tests rely on these codes being taken.
		store.transUpdate(localizacion(1L, 1L, CorporativoConstantes.TIPOLOCALIZACION_MATRIZ, "JDE-1"));
		store.transUpdate(localizacion(2L, 1L, "SUC", "JDE-2"));
		store.transUpdate(localizacion(3L, 2L, CorporativoConstantes.TIPOLOCALIZACION_MATRIZ, "JDE-3"));
		// The only person stored, holding the cédula behind RUC_NATURAL.
		PersonaDTO persona = new PersonaDTO();
		persona.getId().setCodigoPersona(1L);
		persona.setNumeroDocumento(CEDULA);
		persona.setTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA);
		persona.setPrimerApellido("PEREZ");
		persona.setPrimerNombre("JUAN");
		persona.setNombreCompleto("PEREZ JUAN");
		persona.setEstadoPersona(CorporativoConstantes.ESTADO_ACTIVO);
		store.transUpdate(persona);
	}

	/** What the user types into the main-contact form of a location: Ecuador, Pichincha, Quito, street and phone. */
	static void llenarContacto(EmpresaComponent componente) {
		// Writes straight into the component's contact DTO, as the form bindings would.
		DatoContactoPersonaLocalizacionDTO contacto = componente.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO();
		// The country is set as the root code of the city DTO, not in a field of its own.
		contacto.getCiudadDireccionPrincipalDTO().setCodigoDivGeoPolRoot("EC");
		contacto.setCodigoProvinciaDireccionPrincipal("EC17");
		contacto.setCodigoCiudadDireccionPrincipal("EC1701");
		contacto.setCallePrincipalDireccionPrincipal("AV. AMAZONAS");
		contacto.setNumeroTelefonicoPrincipal("022222222");
	}

	EmpresaDTO empresaGuardada(Long codigo) {
		EmpresaDTO plantilla = new EmpresaDTO();
		plantilla.getId().setCodigoEmpresa(codigo);
		// Returns null when no row has the key, which lets tests assert a row was never stored.
		return store.findUnique(plantilla);
	}

	LocalizacionDTO localizacionGuardada(Long codigo) {
		LocalizacionDTO plantilla = new LocalizacionDTO();
		plantilla.getId().setCodigoLocalizacion(codigo);
		return store.findUnique(plantilla);
	}

	long empresas() {
		// An empty template matches every company, so this counts all of them.
		return store.findCount(new EmpresaDTO());
	}

	static EmpresaDTO empresa(Long codigo, String ruc, String razonSocial) {
		EmpresaDTO empresa = new EmpresaDTO();
		empresa.getId().setCodigoCompania(COMPANIA);
		empresa.getId().setCodigoEmpresa(codigo);
		empresa.setNumeroRuc(ruc);
		empresa.setRazonSocialEmpresa(razonSocial);
		// The commercial name starts equal to the company name; the edit test changes it.
		empresa.setNombreComercialEmpresa(razonSocial);
		empresa.setCodigoTipoDocumento(TiposCatalogoConstantes.TIPO_DOCUMENTO_EMPRESA);
		empresa.setValorTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC);
		empresa.setEstadoEmpresa(CorporativoConstantes.ESTADO_ACTIVO);
		return empresa;
	}

	static LocalizacionDTO localizacion(Long codigo, Long codigoEmpresa, String tipo, String codigoJDE) {
		LocalizacionDTO localizacion = new LocalizacionDTO();
		localizacion.getId().setCodigoCompania(COMPANIA);
		localizacion.getId().setCodigoLocalizacion(codigo);
		localizacion.setCodigoEmpresa(codigoEmpresa);
		localizacion.setTipoLocalizacion(tipo);
		localizacion.setCodigoJDE(codigoJDE);
		// Each location is described as "LOCAL" plus its code and sits in Ecuador, city EC1701.
		localizacion.setDescripcionLocalizacion("LOCAL " + codigo);
		localizacion.setEstadoLocalizacion(CorporativoConstantes.ESTADO_ACTIVO);
		localizacion.setCodigoPais("EC");
		localizacion.setCodigoCiudad("EC1701");
		return localizacion;
	}

	private void catalogo(Integer tipo, String valor, String nombre) {
		// Catalogue values are stored active, with the boolean flag this catalogue uses.
		store.transUpdate(DatosPrueba.catalogoValor(tipo, valor, nombre, CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO));
	}

	private void division(String codigo, String nombre, String tipo, String padre, String raiz) {
		store.transUpdate(DatosPrueba.division(codigo, nombre, tipo, padre, raiz, CorporativoConstantes.ESTADO_ACTIVO));
	}
}
