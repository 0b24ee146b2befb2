/*
 * Backs a JSF person form that shows, creates and edits one person at a time and saves it through
 * the persons service. The current person lives in personaVO. Its baseDTO holds the values being
 * edited, and baseDTOAnterior is a deep copy taken by editarPersona that cancelar restores and
 * guardarPersonaEditar compares against. Its evento string marks view, new or update mode. Outside
 * SISEG, cargarContactos and cargarContactosRelacionados build the personal-contact and
 * related-contact components, and the save methods read their data back. systemProvenance must be
 * set, through the three-argument constructor or its setter, before most methods run, because they
 * call equals on it.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.ClaseContactoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.FotoPersonaDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.TipoContactoDTO;
import ec.com.smx.corpv2.dto.ValidacionPersonaDTO;
import ec.com.smx.corpv2.dto.id.CatalogoValorID;
import ec.com.smx.corpv2.dto.id.PersonaID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;
import ec.com.smx.corpv2.web.util.divisionGeopolitica.DivisionGeopoliticaUtil;
import ec.com.smx.framework.common.util.ConverterUtil;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.beanutils.BeanToPropertyValueTransformer;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.primefaces.model.LazyDataModel;
import org.primefaces.model.SortOrder;
import org.richfaces.event.FileUploadEvent;
import org.richfaces.event.ItemChangeEvent;
import org.richfaces.model.UploadedFile;

public class Person implements Serializable {

	/**
	 * Shared by every action. inicializarVariables and nuevaPersona replace it with a new VO, and
	 * each save that reaches the service stores the VO the service returns, so references to the
	 * previous VO no longer reflect the form.
	 */
	private PersonaVO personaVO;

	/**
	 * Cities for the selected birth country. loadPersonItems, nuevaPersona and both
	 * cargarCiudadNacimientoValue variants refill it from the current country code.
	 */
	private Collection<DivisionGeoPoliticaDTO> listaCiudades;

	/**
	 * Drop-down options, all filled together by loadPersonItems; they stay null until it runs.
	 */
	private List<SelectItem> tipoDocumento;
	private List<SelectItem> tipoGenero;
	private List<SelectItem> listaPaises;
	private List<SelectItem> tipoEstadoCivil;
	private List<SelectItem> estadoPersona;

	private Boolean estaFueraCorp = Boolean.FALSE;

	/**
	 * The save methods set this back to FALSE when the document number is already taken; nothing
	 * in this class sets it to TRUE except through the setter.
	 */
	private Boolean desactivarComponenteCedula = Boolean.FALSE;

	private Boolean errorCodigoActividades = Boolean.FALSE;

	/**
	 * Personal contact component. It is null in SISEG view mode, and cargarContactos rebuilds it,
	 * carrying over the current localization DTO when a component already exists.
	 */
	private DatosContactoPersonal datosContactoPersonal;

	/**
	 * Related contacts component. cargarContactosRelacionados only builds it while this is null,
	 * so visualizarPersona and a successful edit save set it to null to force a fresh build.
	 */
	private RelatedContacts relatedContacts;

	/**
	 * Decides whether the birth city input is required; editarPersona and the country-change
	 * handlers recompute it.
	 */
	private Boolean requiereCiudadNacimiento = Boolean.FALSE;

	/**
	 * Activity catalogue value of the person. editarPersona looks it up from codigoActividad, and
	 * cancelar clears its name.
	 */
	private CatalogoValorDTO actividadDTO;

	/**
	 * Defaults to the configured compania.default value and is overwritten by the three-argument
	 * constructor. It is the company code used for the contact components and for the related
	 * contact class lookup.
	 */
	private Integer codigoCompania = CorpCommonWebResources.getInteger("compania.default");

	private String idSistema;

	private Long codigoPersona;
	private String valorBusquedaActividad;

	private CatalogoValorDTO catalogoValorFiltroDTO;

	/**
	 * Chooses code or name search in buscarActividadesPersona. It starts on the name option, but
	 * editarPersona, nuevaPersona and cargarPaginaBuscarActividades switch it to the code option.
	 */
	private String selecTipoActividadPersona = CorpCommonWebResources.getString("valor.tipo.busqueda.nombre");

	/**
	 * Null until a search returns rows; cargarPaginaBuscarActividades resets it to null.
	 */
	private LazyDataModel<CatalogoValorDTO> lazyCatalogo;

	/**
	 * Handshake with the lazy model's load method. TRUE means catalogoList already holds the first
	 * page fetched by buscarActividadesPersona, so the next load serves that page without a query.
	 */
	private Boolean catalogosCargados = Boolean.FALSE;
	/**
	 * Page most recently handed to the activities table.
	 */
	private List<CatalogoValorDTO> catalogoList;

	private String idUsuarioAuditoria;

	/**
	 * Index of the active tab. visualizarPersona resets it to 0, and
	 * tabSeleccionado(ItemChangeEvent) forces 0 in view mode.
	 */
	private Integer tabSeleccionado;

	private String tabContactosVisible = "1";

	private String evento;

	/**
	 * Contact class code passed by editarPersona or nuevaPersona. When it is null, the related
	 * contacts component is built with a null class id.
	 */
	private Integer codigoClaseContacto;

	/**
	 * Calling system, which decides which branches run. SISEG skips the contact components, SISPE
	 * adds the RUC and nombreComercial checks, and CORPV2 skips the minimum-contacts check. It
	 * also decides the origin value getOrigenDato returns.
	 */
	private SystemProvenance systemProvenance;

	/**
	 * Set once loadPersonItems has filled the lists, so that nuevaPersona skips reloading them.
	 */
	private boolean loadInfoComboBox;

	/**
	 * Layout sizes passed to the page as strings; visualizarPersona and editarPersona overwrite
	 * some of them for the view and edit layouts.
	 */
	private String heightDivDatosGenerales = "440";
	private String columnSpacesComDatConPer = "385";
	private String labelSpaceComDatConPer = "125";

	private String scrollWidthComRelatedContacts = "500";
	private String scrollHeightComRelatedContacts = "380";

	/**
	 * Name of the dynamic property that guardarPersonaNueva() sets on the localization DTO: TRUE
	 * before the phone check, and FALSE when both phone numbers are null and the save is
	 * abandoned.
	 */
	private String puedeRegistrar = "registro";
	private String function;
	private boolean esRucPersona = false;
	/**
	 * Set to true by guardarPersonaEditar when SISPE requires nombreComercial and it is empty;
	 * only the setter resets it.
	 */
	private boolean reqNomCom = false;
	/**
	 * Reset to false at the end of a guardarPersonaNueva() run that does not return early.
	 */
	private boolean tieneRuc = Boolean.FALSE;

	/**
	 * Default constructor.
	 */
	public Person() {

	}

	/**
	 * Initializes this controller with specific code and system provenance.
	 * 
	 * @param codigoCompania
	 *            Company code.
	 * @param systemProvenance
	 *            {@link SystemProvenance}
	 * @param idUsuarioAuditoria
	 *            User ID for audit purposes.
	 */
	public Person(Integer codigoCompania, SystemProvenance systemProvenance, String idUsuarioAuditoria) {

		// Stores the context values the other methods rely on; no person is looked up here.
		this.codigoCompania = codigoCompania;

		this.systemProvenance = systemProvenance;

		this.idUsuarioAuditoria = idUsuarioAuditoria;

		// Starts with an empty person, so form bindings and getPersonaVO().getBaseDTO() calls have
		// objects to work on before any lookup.
		this.personaVO = new PersonaVO();
		this.personaVO.setBaseDTO(new PersonaDTO());
		this.tieneRuc = Boolean.FALSE;

	}

	/**
	 * Shows the specified person.
	 * 
	 * @param numeroDocumento
	 *            String
	 */
	public void visualizarPersona(String numeroDocumento) {

		// Delegates with only the document number. Any failure, including the missing-filter error
		// when the number is empty, is logged and swallowed, and the state set by the delegate
		// before it failed is kept.
		try {

			this.visualizarPersona(numeroDocumento, null);

		} catch (final Exception e) {

			CorporativoLogger.LOG.error("Error visualizar persona: " + e);

		}

	}

	/**
	 * Shows the specified person.
	 * 
	 * @param codigoPersona
	 *            Long
	 */
	public void visualizarPersona(Long codigoPersona) {

		// Delegates with only the person code. Failures are logged and swallowed in the same way
		// as the document-number variant.
		try {

			this.visualizarPersona(null, codigoPersona);

		} catch (final Exception e) {

			CorporativoLogger.LOG.error("Error visualizar persona: " + e);

		}

	}

	/**
	 * Shows the specified person.
	 * 
	 * @param numeroDocumento
	 *            String
	 * @param codigoPersona
	 *            Long
	 * @throws CorporativoException
	 */
	public void visualizarPersona(String numeroDocumento, Long codigoPersona) throws CorporativoException {

		try {

			// Both components are cleared first. This makes cargarContactos build the personal
			// contact component from the loaded person's code instead of carrying over the
			// previous localization data, and lets cargarContactosRelacionados rebuild related
			// contacts later for this person.
			this.setDatosContactoPersonal(null);

			this.setRelatedContacts(null);

			this.getPersonaVO().setEvento(CorpCommonWebResources.getString("evento.visualizar"));

			// Replaces the edited person with the stored one. getPersonaVisualizar returns null
			// when its lookup throws.
			this.getPersonaVO().setBaseDTO(this.getPersonaVisualizar(numeroDocumento, codigoPersona));

			// SISEG skips the personal contact component, so datosContactoPersonal stays null for
			// it.
			if (!this.systemProvenance.equals(SystemProvenance.SISEG)) {

				this.cargarContactos();

			}

			this.setTabSeleccionado(0);

			// View layout: wider columns and labels than the field defaults of 385 and 125.
			this.setColumnSpacesComDatConPer("510");

			this.setLabelSpaceComDatConPer("180");

			this.setScrollHeightComRelatedContacts("380");

		} catch (final Exception e) {

			// Wrapped so callers of this overload receive a CorporativoException.
			CorporativoLogger.LOG.error("Error visualizar persona: " + e);

			throw new CorporativoException(e);

		}

	}

	/**
	 * Checks to see if there is record of the specified ID.
	 * 
	 * @param numerDocumento
	 *            String
	 * 
	 * @return Boolean.
	 * 
	 */
	public Boolean validacion(String numerDocumento) {

		// Returns true when at least one ValidacionPersonaDTO record matches the document number
		// exactly, and false when none do. The check reads only validation records, not persons.
		final ValidacionPersonaDTO validacionPersonaDTO = new ValidacionPersonaDTO();

		validacionPersonaDTO.addCriteriaSearchParameter("numeroDocumento", ComparatorTypeEnum.EQUAL_COMPARATOR, new String[] { numerDocumento });

		final Collection<ValidacionPersonaDTO> validacion = CorporativoFactory.getInstancia().getDataService().findObjects(validacionPersonaDTO);

		if (validacion.size() != 0) {

			return true;

		} else {

			return false;

		}

	}

	/**
	 * Edits the specified person.
	 * 
	 * @param codigoClaseContacto
	 *            Catalogue code.
	 * @param maximumContactsByType
	 * @param camposRequeridos
	 *            String[].
	 */
	public void editarPersona(Integer codigoClaseContacto, HashMap<String, Integer> maximumContactsByType, String... camposRequeridos) {

		// Switches the loaded person into update mode. It expects visualizarPersona to have run
		// first, because it reads baseDTO and, outside SISEG, the personal contact component built
		// there. The snapshot taken below is what cancelar restores and what guardarPersonaEditar
		// compares the document number against.
		this.codigoClaseContacto = codigoClaseContacto;

		this.getPersonaVO().setEvento(CorpCommonWebResources.getString("evento.actualizar"));

		this.setActividadDTO(new CatalogoValorDTO());

		this.getActividadDTO().setId(new CatalogoValorID());

		// The activity is looked up only when the person has one; otherwise actividadDTO stays an
		// empty value with an empty id.
		if (this.getPersonaVO().getBaseDTO().getCodigoActividad() != null) {

			this.getActividadDTO().getId().setCodigoCatalogoTipo(CorpCommonWebResources.getInteger("valor.catalogoTipo.actividades.persona"));
			this.getActividadDTO().getId().setCodigoCatalogoValor(this.getPersonaVO().getBaseDTO().getCodigoActividad());

			this.setActividadDTO(CorporativoFactory.getInstancia().getDataService().findUnique(this.getActividadDTO()));

		}

		// Birth city is required when the country of birth differs from the configured residence country
		if (!StringUtils.isEmpty(this.getPersonaVO().getBaseDTO().getCodigoPaisNacimiento()) && !this.getPersonaVO().getBaseDTO().getCodigoPaisNacimiento().equals(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.persona.paisresidencia"))) {

			requiereCiudadNacimiento = Boolean.TRUE;

		} else {

			requiereCiudadNacimiento = Boolean.FALSE;
		}

		// With no birth country, the birth city is always cleared. With a country, a city equal to
		// the configured ciudadresidencia value is also cleared, so the user picks again.
		if (!StringUtils.isEmpty(this.getPersonaVO().getBaseDTO().getCodigoPaisNacimiento())) {

			if (!StringUtils.isEmpty(this.getPersonaVO().getBaseDTO().getCodigoCiudadNacimiento()) && this.getPersonaVO().getBaseDTO().getCodigoCiudadNacimiento().equals(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.persona.ciudadresidencia"))) {

				this.getPersonaVO().getBaseDTO().setCodigoCiudadNacimiento(null);

			}

		} else {

			this.getPersonaVO().getBaseDTO().setCodigoCiudadNacimiento(null);

		}

		// Deep copy made by serialization after the birth city cleanup, so later edits to baseDTO
		// do not reach the snapshot; cancelar puts this copy back.
		this.getPersonaVO().setBaseDTOAnterior((PersonaDTO) SerializationUtils.clone(this.getPersonaVO().getBaseDTO()));

		this.setSelecTipoActividadPersona(CorpCommonWebResources.getString("valor.tipo.busqueda.codigo"));

		// Outside SISEG, the personal contact component enters edit mode, and related contacts are
		// built if absent before the per-type maximums are set on them. SISEG skips contacts
		// entirely.
		if (!this.systemProvenance.equals(SystemProvenance.SISEG)) {

			this.getDatosContactoPersonal().editarInformacionContactoPersonal();

			this.cargarContactosRelacionados();

			this.getRelatedContacts().setMaximumContactsByType(maximumContactsByType);

		}

		// asignarCamposRequeridos also calls getDatosContactoPersonal(), so that component must
		// exist whenever camposRequeridos is non-null.
		this.asignarCamposRequeridos(camposRequeridos);

		// Reloads all drop-downs; listaCiudades now follows the person's birth country.
		this.loadPersonItems();

		// Edit layout: narrower labels than view mode, and a shorter, wider related-contacts
		// scroll area.
		this.setLabelSpaceComDatConPer("140");
		this.setColumnSpacesComDatConPer("510");

		this.setScrollHeightComRelatedContacts("303");

		this.setScrollWidthComRelatedContacts("600");

	}

	/**
	 * Creates a new person.
	 * 
	 * @param maximumContactsByType
	 * 
	 * @param camposRequeridos
	 *            String[].
	 */
	public void nuevaPersona(Integer codigoClaseContacto, String[] camposRequeridos, HashMap<String, Integer> maximumContactsByType) {

		// Starts new-person mode with a fresh VO holding a person in the active state, then builds
		// the contact components around it.
		this.codigoClaseContacto = codigoClaseContacto;
		this.setPersonaVO(new PersonaVO());

		this.getPersonaVO().setBaseDTO(new PersonaDTO());

		// SISEG gets an empty validation object from the start; other provenances leave it null.
		if (this.systemProvenance.equals(SystemProvenance.SISEG)) {

			this.getPersonaVO().getBaseDTO().setValidacionPersonaDTO(new ValidacionPersonaDTO());

		}

		this.getPersonaVO().getBaseDTO().setEstadoPersona(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.activo"));
		this.setActividadDTO(new CatalogoValorDTO());

		this.getPersonaVO().setEvento(CorpCommonWebResources.getString("evento.nuevo"));

		// Lists are loaded only the first time. After that loadInfoComboBox stays true and the
		// lists from the earlier load are kept.
		if (!this.loadInfoComboBox) {

			this.loadPersonItems();

		}

		// cargarContactos reuses the existing component's localization DTO, so both that DTO and
		// its clone are replaced with empty ones first. Without this, the previous person's
		// address data would carry into the new form.
		if (this.getDatosContactoPersonal() != null && this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO() != null) {

			this.getDatosContactoPersonal().setDatoContactoPersonaLocalizacionDTO(new DatoContactoPersonaLocalizacionDTO());
			this.getDatosContactoPersonal().setDatoContactoPersonaLocalizacionDTOClon(new DatoContactoPersonaLocalizacionDTO());

		}

		// Unlike visualizarPersona, this runs for every provenance, including SISEG.
		this.cargarContactos();

		this.getDatosContactoPersonal().editarInformacionContactoPersonal();
		// Builds related contacts only when relatedContacts is null; an existing component is kept
		// as it is.
		this.cargarContactosRelacionados();

		this.asignarCamposRequeridos(camposRequeridos);

		this.getRelatedContacts().setMaximumContactsByType(maximumContactsByType);

		this.setSelecTipoActividadPersona(CorpCommonWebResources.getString("valor.tipo.busqueda.codigo"));

		// For SISPE and SISEG, the birth country, residence country and main address root default
		// to the configured country code. Both the birth city list and the main city list are then
		// loaded for that country.
		if (this.systemProvenance.equals(SystemProvenance.SISPE) || this.systemProvenance.equals(SystemProvenance.SISEG)) {

			final String codDivEcuador = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.divisiongeopolitica.codigo.ecuador");

			this.getPersonaVO().getBaseDTO().setCodigoPaisNacimiento(codDivEcuador);
			this.getPersonaVO().getBaseDTO().setCodigoPaisResidencia(codDivEcuador);
			this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionPrincipalDTO().setCodigoDivGeoPolRoot(codDivEcuador);

			this.setListaCiudades(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais(codDivEcuador));

			this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setLstItemCiudadPrincipal(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais(codDivEcuador));

		}

	}

	/**
	 * 
	 * @param camposRequeridos
	 */
	public void asignarCamposRequeridos(String... camposRequeridos) {

		// A null array is ignored. Otherwise the names are forwarded to the personal contact
		// component, which must already exist.
		if (camposRequeridos != null) {

			this.getDatosContactoPersonal().asignarCamposRequeridos(camposRequeridos);

		}

	}

	/**
	 * 
	 * @param numeroDocumento
	 * @param codigoPersona
	 * 
	 * @return {@link PersonaDTO}.
	 */
	private PersonaDTO getPersonaVisualizar(String numeroDocumento, Long codigoPersona) throws Exception {

		// At least one filter is required. An empty document together with a null code raises this
		// exception, which reaches the caller because it is thrown before the try below.
		if (StringUtils.isEmpty(numeroDocumento) && codigoPersona == null) {
			throw new Exception("Se debe ingresar un filtro para realizar la búsqueda");
		}

		// A criterion is added for each value provided, so passing both adds criteria on the code
		// and on the document number.
		final PersonaDTO detallePersona = this.getPersonaDTOTemplate();

		if (codigoPersona != null) {

			detallePersona.setId(new PersonaID());
			detallePersona.addCriteriaSearchParameter("id.codigoPersona", ComparatorTypeEnum.EQUAL_COMPARATOR, new Long[] { codigoPersona });

		}

		if (StringUtils.isNotEmpty(numeroDocumento)) {

			detallePersona.addCriteriaSearchParameter("numeroDocumento", ComparatorTypeEnum.EQUAL_COMPARATOR, new String[] { numeroDocumento });

		}

		// Attaches an empty validation object to the template for every provenance.
		detallePersona.setValidacionPersonaDTO(new ValidacionPersonaDTO());

		PersonaDTO personaResp = null;

		try {

			if (StringUtils.isNotEmpty(numeroDocumento) || codigoPersona != null) {

				// findUnique looks for a single match. A person without validation data gets one
				// marked "no", so later reads of getValidacionPersonaDTO() get an object.
				personaResp = CorporativoFactory.getInstancia().getDataService().findUnique(detallePersona);

				if (personaResp.getValidacionPersonaDTO() == null) {

					personaResp.setValidacionPersonaDTO(new ValidacionPersonaDTO());
					personaResp.getValidacionPersonaDTO().setValidado("no");

				}

			}

		} catch (Exception e) {
			// Exceptions from the lookup are only logged, and the method then returns null.
			CorporativoLogger.LOG.error(e.getMessage());
		}

		return personaResp;

	}

	/**
	 * Initializes the {@link PersonaVO} and its <code>baseDTO</code> using the {@link CorpCommonWebResources} class to obtain the constants.
	 */
	public void cargarDatosInicialesVisualizacion() {

		// Same reset as cargarDatosIniciales, but without loading the drop-down lists.
		this.inicializarVariables();

	}

	/**
	 * Initializes the {@link PersonaVO} and its <code>baseDTO</code> using the {@link CorpCommonWebResources} class to obtain the constants. At the
	 * end it also calls the {@link #loadPersonItems()} method in order to initialize all the drop-down lists.
	 */
	public void cargarDatosIniciales() {

		this.inicializarVariables();

		this.loadPersonItems();

	}

	/**
	 * Initializes the {@link PersonaVO} and its <code>baseDTO</code> using the {@link CorpCommonWebResources} class to obtain the constants.
	 */
	private void inicializarVariables() {

		// Resets to a blank person in the active state and new mode; the contact components and
		// drop-down lists are left untouched.
		this.setPersonaVO(new PersonaVO());
		this.getPersonaVO().setBaseDTO(new PersonaDTO());

		this.getPersonaVO().getBaseDTO().setEstadoPersona(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.activo"));

		if (this.systemProvenance.equals(SystemProvenance.SISEG)) {

			this.getPersonaVO().getBaseDTO().setValidacionPersonaDTO(new ValidacionPersonaDTO());

		}

		this.getPersonaVO().setEvento(CorpCommonWebResources.getString("evento.nuevo"));

		this.setActividadDTO(new CatalogoValorDTO());

	}

	/**
	 * Load drop-down lists.
	 */
	public void loadPersonItems() {

		try {

			// Any failure is only logged. Lists set before the failing call keep their new values,
			// later lists keep their old values, and loadInfoComboBox is not set.
			this.setTipoDocumento(CorpSelectItemsUtil.getInstancia().obtenerCatalogosValor(TiposCatalogoConstantes.TIPO_DOCUMENTO_PERSONA));

			this.setListaPaises(CorpSelectItemsUtil.getInstancia().obtenerListaPaises());
			this.setTipoGenero(CorpSelectItemsUtil.getInstancia().obtenerCatalogosValor(TiposCatalogoConstantes.TIPO_GENERO_PERSONA));
			this.setTipoEstadoCivil(CorpSelectItemsUtil.getInstancia().obtenerCatalogosValor(TiposCatalogoConstantes.TIPO_ESTADO_CIVIL));
			// Uses the person's current birth country, which is null for a blank person.
			this.setListaCiudades(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais(this.getPersonaVO().getBaseDTO().getCodigoPaisNacimiento()));
			this.setEstadoPersona(CorpSelectItemsUtil.getInstancia().obtenerCatalogosValor(TiposCatalogoConstantes.TIPO_ESTADO_PERSONA));

			this.loadInfoComboBox = Boolean.TRUE;

			if (!this.systemProvenance.equals(SystemProvenance.SISEG)) {

				final String tipDocMenorEdad = CorpCommonWebResources.getString("valor.tipodocumento.menorEdad");

				final SelectItem menorEdad = (SelectItem) CollectionUtils.find(this.tipoDocumento, new BeanPropertyValueEqualsPredicate("value", tipDocMenorEdad));

			}

		} catch (final Exception e) {

			CorporativoLogger.LOG.error(e.toString());

		}

	}

	/**
	 * Uploads the photo of the specified person.
	 * 
	 * @param event
	 *            {@link FileUploadEvent}
	 */
	public void btnCargarFoto(FileUploadEvent event) throws Exception {

		// The content type is split on "/", so "image/png" gives the extension "png"; a type
		// without a slash makes extension[1] throw ArrayIndexOutOfBoundsException.
		final UploadedFile item = event.getUploadedFile();

		String[] extension;
		extension = item.getContentType().split("/");

		// An existing photo keeps its id and extension and only receives the new bytes. Otherwise
		// a new photo is created for the person's code, with the extension taken from the content
		// type.
		if (this.getPersonaVO().getBaseDTO().getTieneFoto()) {

			this.getPersonaVO().getBaseDTO().getFotoPersonaDTO().setDatoImagen(item.getData());

		} else {

			this.getPersonaVO().getBaseDTO().setFotoPersonaDTO(new FotoPersonaDTO());

			this.getPersonaVO().getBaseDTO().getFotoPersonaDTO().getId().setCodigoPersona(this.getPersonaVO().getBaseDTO().getId().getCodigoPersona());

			this.getPersonaVO().getBaseDTO().getFotoPersonaDTO().setExtensionImagen(extension[1]);

			this.getPersonaVO().getBaseDTO().getFotoPersonaDTO().setDatoImagen(item.getData());

		}

		CorporativoLogger.LOG.info("Tipo de archivo {}", item.getContentType());

	}

	/**
	 * @param event
	 *            {@link FileUploadEvent}
	 * 
	 * @throws Exception
	 */
	public void loadImage(FileUploadEvent event) throws Exception {

		// Same photo update as btnCargarFoto, followed by FacesUtils.restaurarVistaJSF().
		final UploadedFile item = event.getUploadedFile();

		String[] extension;
		extension = item.getContentType().split("/");

		if (this.getPersonaVO().getBaseDTO().getTieneFoto()) {

			this.getPersonaVO().getBaseDTO().getFotoPersonaDTO().setDatoImagen(item.getData());

		} else {

			this.getPersonaVO().getBaseDTO().setFotoPersonaDTO(new FotoPersonaDTO());

			this.getPersonaVO().getBaseDTO().getFotoPersonaDTO().getId().setCodigoPersona(this.getPersonaVO().getBaseDTO().getId().getCodigoPersona());

			this.getPersonaVO().getBaseDTO().getFotoPersonaDTO().setExtensionImagen(extension[1]);

			this.getPersonaVO().getBaseDTO().getFotoPersonaDTO().setDatoImagen(item.getData());

		}

		FacesUtils.restaurarVistaJSF();

		CorporativoLogger.LOG.info("Tipo de archivo {}", item.getContentType());

	}

	/**
	 * Loads the image as a byte array within the {@link PersonaDTO}.
	 * 
	 * @param stream
	 *            {@link OutputStream}
	 * @param data
	 *            Object
	 * @throws IOException
	 */
	public void paint(OutputStream stream, Object data) throws IOException {

		try {
			// Writes the current person's photo bytes to the stream only when data is non-null and
			// image bytes exist; data is not used in any other way.
			if (data != null) {

				final FotoPersonaDTO fotoPersona = this.personaVO.getBaseDTO().getFotoPersonaDTO();
				if (fotoPersona.getDatoImagen() != null) {
					stream.write(fotoPersona.getDatoImagen());
				}
			}

		} catch (final Exception e) {
			// Any exception is logged and shown as a page error, not rethrown.
			CorporativoLogger.LOG.error("Error al tratar de dibujar la foto de la persona", e);
			MessagesController.addError(null, "Error al dibujar la im&aacutegen");
		}

	}

	/**
	 * Determines which list should be loaded depending on the selection of the country drop-down list of country of birth.
	 * 
	 * @param event
	 *            {@link ValueChangeEvent}
	 */
	public void cargarCiudadNacimientoValue(ValueChangeEvent event) {

		try {

			// Reloads cities for the newly selected country. Any non-null country makes the birth
			// city required, unlike editarPersona, which requires it only for countries other than
			// the configured residence country. Clearing the country also clears the city.
			final String nuevoValorPais = (String) event.getNewValue();

			this.setListaCiudades(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais(nuevoValorPais));

			CorporativoLogger.LOG.error("Valor nuevo pais: " + nuevoValorPais);
			if (null == nuevoValorPais) {

				this.requiereCiudadNacimiento = Boolean.FALSE;

				if (this.getPersonaVO().getBaseDTO() != null) {

					this.getPersonaVO().getBaseDTO().setCodigoCiudadNacimiento(null);

				}

			} else {

				this.requiereCiudadNacimiento = Boolean.TRUE;

			}

		} catch (final Exception e) {

			// Failures are rethrown as CorporativoException without being logged here.
			throw new CorporativoException(e.getMessage(), e);

		}

	}

	/**
	 * Determines which list should be loaded depending on the selection of the country drop-down list of country of birth.
	 */
	public void cargarCiudadNacimientoValue() {

		try {

			// Same as the event variant, but reads the country already bound to baseDTO.
			final String nuevoValorPais = this.getPersonaVO().getBaseDTO().getCodigoPaisNacimiento();

			this.setListaCiudades(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais(nuevoValorPais));

			CorporativoLogger.LOG.error("Valor nuevo pais: " + nuevoValorPais);
			if (null == nuevoValorPais) {

				this.requiereCiudadNacimiento = Boolean.FALSE;

				if (this.getPersonaVO().getBaseDTO() != null) {

					this.getPersonaVO().getBaseDTO().setCodigoCiudadNacimiento(null);

				}

			} else {

				this.requiereCiudadNacimiento = Boolean.TRUE;

			}

		} catch (final Exception e) {

			throw new CorporativoException(e.getMessage(), e);

		}

	}

	/**
	 * 
	 * @param event
	 *            {@link ActionEvent}
	 */
	public void cargarPaginaBuscarActividades(ActionEvent event) {

		// Resets the activity search dialog: empty search value, a fresh filter, code search mode
		// and no table model, so the table stays empty until buscarActividadesPersona runs.
		CorporativoLogger.LOG.info("Seteando el modal");

		this.setValorBusquedaActividad(null);
		this.setCatalogoValorFiltroDTO(new CatalogoValorDTO());

		this.setSelecTipoActividadPersona(CorpCommonWebResources.getString("valor.tipo.busqueda.codigo"));

		this.setLazyCatalogo(null);

	}

	/**
	 * Discards the pending edition and restores the previous person data.
	 */
	public void cancelar() {

		// Acts only in update mode; in view or new mode nothing changes. It relies on
		// editarPersona having stored baseDTOAnterior and built both contact components.
		if (this.getPersonaVO().getEvento().equals(CorpCommonWebResources.getString("evento.actualizar"))) {

			if (this.getActividadDTO() != null) {

				this.getActividadDTO().setNombreCatalogoValor(null);

			}

			// Restores the snapshot as the live person and then drops it, so a second cancel after
			// returning to view mode does nothing.
			this.getPersonaVO().setBaseDTO(this.getPersonaVO().getBaseDTOAnterior());
			this.getPersonaVO().setBaseDTOAnterior(null);

			this.getPersonaVO().setEvento(CorpCommonWebResources.getString("evento.visualizar"));

			// Each contact component undoes its own edits.
			this.getDatosContactoPersonal().cancelarEdicionInformacionContactoPersona();
			this.getRelatedContacts().cancelEditComponentRelatedContacts();

			this.setEsRucPersona(false);

		}

	}

	/**
	 * Searches the person activities catalogue and builds the lazy data model.
	 */
	public void buscarActividadesPersona() {

		// Fetches the first page of 10 active activity values ordered by name, filtered by code or
		// by name according to selecTipoActividadPersona; with neither mode selected, no filter is
		// added. On a non-empty result it installs a lazy model that serves this page first and
		// queries later pages itself.
		SearchResultDTO<CatalogoValorDTO> catalogoResult = null;

		final CatalogoValorDTO catalogoValorDTO = new CatalogoValorDTO();
		catalogoValorDTO.getId().setCodigoCatalogoTipo(CorpCommonWebResources.getInteger("valor.catalogoTipo.actividades.persona"));
		catalogoValorDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		catalogoValorDTO.setFirstResult(0);
		catalogoValorDTO.setMaxResults(10);

		catalogoValorDTO.setOrderByField(OrderBy.orderAsc("nombreCatalogoValor"));

		// Code mode puts the search text in the id's catalogue value code, and name mode puts it
		// in nombreCatalogoValor.
		if (this.getSelecTipoActividadPersona() != null && this.getSelecTipoActividadPersona().equals(CorpCommonWebResources.getString("valor.tipo.busqueda.codigo"))) {

			CorporativoLogger.LOG.info("Busqueda por codigo {}", this.getValorBusquedaActividad());

			catalogoValorDTO.getId().setCodigoCatalogoValor(this.getValorBusquedaActividad());

		} else if (this.getSelecTipoActividadPersona() != null && this.getSelecTipoActividadPersona().equals(CorpCommonWebResources.getString("valor.tipo.busqueda.nombre"))) {

			CorporativoLogger.LOG.info("Busqueda por nombre {}", this.getValorBusquedaActividad());

			catalogoValorDTO.setNombreCatalogoValor(this.getValorBusquedaActividad());

		}

		try {

			catalogoResult = CorporativoFactory.getInstancia().getDataService().findObjectsPaged(catalogoValorDTO);

			if (!catalogoResult.getResults().isEmpty()) {

				// Marks the first page as already loaded, so the first load call below serves
				// catalogoList without querying again.
				this.setCatalogosCargados(Boolean.TRUE);
				this.setCatalogoList((List<CatalogoValorDTO>) catalogoResult.getResults());

				this.setLazyCatalogo(new LazyDataModel<CatalogoValorDTO>() {

					@Override
					public List<CatalogoValorDTO> load(final int first, final int pageSize, final String sortField, final SortOrder sortOrder, final Map<String, String> filters) {

						// Later calls from paging query again with the table's first row and page
						// size on the same captured template. For example, page 3 with size 10
						// gives first 20 and fetches rows 20 to 29. sortField, sortOrder and
						// filters are ignored, and countAgain FALSE skips recounting.
						if (!Person.this.getCatalogosCargados()) {

							catalogoValorDTO.setFirstResult(first);
							catalogoValorDTO.setMaxResults(pageSize);
							catalogoValorDTO.setCountAgain(Boolean.FALSE);

							SearchResultDTO<CatalogoValorDTO> catalogoResult = null;

							try {

								catalogoResult = CorporativoFactory.getInstancia().getDataService().findObjectsPaged(catalogoValorDTO);

								Person.this.setCatalogoList((List<CatalogoValorDTO>) catalogoResult.getResults());

							} catch (final Exception e) {

								// On failure the error is shown, and catalogoList keeps the
								// previous page.
								CorporativoLogger.LOG.error("", e);
								MessagesController.addError(null, e.getMessage());

							} finally {

								catalogoResult = null;

							}

						}

						// Cleared after every call, so only the first load after a search reuses
						// the prefetched page.
						Person.this.setCatalogosCargados(Boolean.FALSE);

						return Person.this.getCatalogoList();

					}

				});

				// The row count comes from the first query's total, converted through its string
				// form; later paging does not update it.
				this.getLazyCatalogo().setRowCount(Integer.valueOf(catalogoResult.getCountResults().toString()));

			} else {

				// With no rows, an info message is shown and any earlier lazy model is left in
				// place.
				MessagesController.addInfo(null, CorpCommonWebResources.getString("error.persona.lista.vacia"));

			}

		} catch (final Exception e) {

			CorporativoLogger.LOG.error("", e);
			MessagesController.addError(null, e.getMessage());

		} finally {

			catalogoResult = null;

		}

	}

	/**
	 * 
	 * @param e
	 *            {@link ValueChangeEvent}
	 */
	public void tienePersonaRuc(ValueChangeEvent e) {

		// When the option is switched on, the RUC becomes the trimmed document number plus the
		// literal suffix "001", so " ABC " gives "ABC001". Switching it off leaves numeroRuc
		// unchanged, and the document number must be set beforehand.
		if (e.getNewValue().equals(Boolean.TRUE)) {

			this.getPersonaVO().getBaseDTO().setNumeroRuc(this.getPersonaVO().getBaseDTO().getNumeroDocumento().trim() + "001");
			CorporativoLogger.LOG.info(this.getPersonaVO().getBaseDTO().getNumeroRuc());

		}

	}

	/**
	 * 
	 * @param e
	 *            {@link ItemChangeEvent}
	 */
	public void tabSeleccionado(ItemChangeEvent e) {

		// Uses only the last character of the new tab name as the tab number, so "tab5" gives 5
		// and "tab15" also gives 5. A name that does not end in a digit makes parseInt throw
		// NumberFormatException.
		final int op = Integer.parseInt(String.valueOf(e.getNewItemName().charAt(e.getNewItemName().length() - 1)));

		switch (op) {

		case 1:
			// In view mode, meaning neither update nor new, selecting tab 1 puts the stored index
			// back to 0.
			if (!this.getPersonaVO().getEvento().equals(CorpCommonWebResources.getString("evento.actualizar")) && !this.getPersonaVO().getEvento().equals(CorpCommonWebResources.getString("evento.nuevo"))) {

				this.setTabSeleccionado(0);

			}
			break;

		case 5:
			// In view mode, tab 5 builds related contacts if visualizarPersona left them null.
			if (!this.getPersonaVO().getEvento().equals(CorpCommonWebResources.getString("evento.actualizar")) && !this.getPersonaVO().getEvento().equals(CorpCommonWebResources.getString("evento.nuevo"))) {

				this.cargarContactosRelacionados();

			}
			break;

		default:
			break;

		}

	}

	/**
	 * Loads related contacts
	 */
	private void cargarContactosRelacionados() {

		// Does nothing when a component already exists. With a contact class code, the class is
		// loaded for this company by a findUnique call outside the try, so its exceptions
		// propagate. Without a code, the id is set to null, so the component receives a null class
		// id.
		if (this.getRelatedContacts() == null) {

			ClaseContactoDTO claseContactoDTO = new ClaseContactoDTO();

			if (this.codigoClaseContacto != null) {

				claseContactoDTO.getId().setCodigoCompania(this.codigoCompania);
				claseContactoDTO.getId().setCodigoClaseContacto(this.codigoClaseContacto);
				claseContactoDTO = CorporativoFactory.getInstancia().getDataService().findUnique(claseContactoDTO);

			} else {

				claseContactoDTO.setId(null);

			}

			try {

				// Construction failures are shown and logged, and relatedContacts then stays null.
				this.setRelatedContacts(new RelatedContacts(this.codigoCompania, this.getPersonaVO().getBaseDTO().getId().getCodigoPersona(), ContactEntityType.PERSON, this.systemProvenance, claseContactoDTO.getId(), this.idUsuarioAuditoria));

			} catch (Exception e) {

				MessagesController.addError(null, "Ha ocurrido un error al construir el componente de contactos relacionados");
				CorporativoLogger.LOG.error("Ha ocurrido un error al construir el componente de contactos relacionados", e);

			}

		}

	}

	/**
	 * Loads the personal contact data.
	 * 
	 * @param event
	 *            {@link ActionEvent}
	 */
	public void cargarContactos(ActionEvent event) {

		this.cargarContactos();

	}

	/**
	 * Loads the personal contact data.
	 */
	public void cargarContactos() {

		try {

			// With an existing component, a new one is built around its current localization DTO,
			// which keeps address data already entered. Without one, the component is built from
			// the person's code. Either way, the localization DTO then gets the provenance name as
			// its system code, and failures are shown and logged, not rethrown.
			DatosContactoPersonal datConPer = null;

			if (this.datosContactoPersonal != null) {

				datConPer = new DatosContactoPersonal(this.codigoCompania, this.systemProvenance, this.datosContactoPersonal.getDatoContactoPersonaLocalizacionDTO());

			} else {

				datConPer = new DatosContactoPersonal(this.codigoCompania, this.getPersonaVO().getBaseDTO().getId().getCodigoPersona(), ContactEntityType.PERSON, this.systemProvenance);

			}

			this.setDatosContactoPersonal(datConPer);

			this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setCodigoSistema(this.systemProvenance.name());

		} catch (Exception e) {

			MessagesController.addError(null, "Ha ocurrido un error al cargar los contacto principal");
			CorporativoLogger.LOG.error("Ha ocurrido un error al construir el componente de contacto principal", e);
		}

	}

	/**
	 * @return {@link PersonaDTO}
	 */
	public PersonaDTO getPersonaDTOTemplate() {

		// Builds the query template used by getPersonaVisualizar. Every related object is an empty
		// instance rather than null, and the birth city also gets an empty parent. SISEG
		// additionally gets an empty validation object, although getPersonaVisualizar then sets
		// one for every provenance.
		final PersonaDTO personaDTO = new PersonaDTO();

		personaDTO.setEstadoCivilDTO(new CatalogoValorDTO());
		personaDTO.setEstadoPersonaDTO(new CatalogoValorDTO());
		personaDTO.setGeneroPersonaDTO(new CatalogoValorDTO());
		personaDTO.setOrigenDatoDTO(new CatalogoValorDTO());
		personaDTO.setTipoDocumentoDTO(new CatalogoValorDTO());

		personaDTO.setCiudadResidenciaDTO(new DivisionGeoPoliticaDTO());
		personaDTO.setPaisResidenciaDTO(new DivisionGeoPoliticaDTO());
		personaDTO.setPaisNacimientoDTO(new DivisionGeoPoliticaDTO());
		personaDTO.setCiudadNacimientoDTO(new DivisionGeoPoliticaDTO());

		personaDTO.getCiudadNacimientoDTO().setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());

		personaDTO.setUsuarioRegistroDTO(new UserDto());
		personaDTO.setUsuarioModificacionDTO(new UserDto());

		personaDTO.setConyugueDTO(new PersonaDTO());

		personaDTO.setActividadDTO(new CatalogoValorDTO());

		personaDTO.setSectorPersonaDTO(new DivisionGeoPoliticaDTO());

		personaDTO.setFotoPersonaDTO(new FotoPersonaDTO());

		personaDTO.setTipoEmpleadoDTO(new CatalogoValorDTO());

		if (this.systemProvenance.equals(SystemProvenance.SISEG)) {

			personaDTO.setValidacionPersonaDTO(new ValidacionPersonaDTO());
		}

		return personaDTO;

	}

	/**
	 * @throws CorporativoException
	 */
	public void guardarPersonaNueva() throws CorporativoException {

		CorporativoLogger.LOG.info("Guardando persona nueva");

		try {

			// Checks run in order, and each failure shows one message and stops: missing document
			// number, then a birth date after today. For SISPE only, a RUC with an empty
			// nombreComercial, and then a RUC that does not start with the document number, also
			// stop the save; "ABC001" passes for document "ABC".
			if (this.getPersonaVO().getBaseDTO().getNumeroDocumento() == null) {

				MessagesController.addError(null, CorpCommonWebResources.getString("numero.documento.vacio"));

			} else if (ConverterUtil.getCurrentTruncDate().before(ConverterUtil.parseStringToDate(this.getPersonaVO().getBaseDTO().getFechaNacimientoS()))) {

				MessagesController.addError("frmAdminPersona:pnlDatPerEdit:calFechNac", CorpCommonWebResources.getString("fecha.nacimiento.invalida"));

			} else if (this.getPersonaVO().getBaseDTO().getNumeroRuc() != null && org.apache.commons.lang.StringUtils.isEmpty(this.getPersonaVO().getBaseDTO().getNombreComercial()) && this.systemProvenance.equals(SystemProvenance.SISPE)) {

				MessagesController.addError("frmAdminBusqueda:compBusqueda:compPersona:pnlDatPerEdit:nombreComercial", CorpCommonWebResources.getString("nombreComercial.vacio"));

			} else if (this.getPersonaVO().getBaseDTO().getNumeroRuc() != null && !this.getPersonaVO().getBaseDTO().getNumeroRuc().startsWith(this.getPersonaVO().getBaseDTO().getNumeroDocumento()) && this.systemProvenance.equals(SystemProvenance.SISPE)) {

				MessagesController.addError(null, CorpCommonWebResources.getString("validacion.ruc.cedula"));

			} else {
				
				// validarExistePersona returns true when the number is free, so false means
				// another person already uses it.
				if (!validarExistePersona(this.getPersonaVO().getBaseDTO().getNumeroDocumento())) {

					MessagesController.addError("frmAdminPersona:numeroDocumento:itcc", CorpCommonWebResources.getString("error.persona.documento.existente", new String[] { this.personaVO.getBaseDTO().getNumeroDocumento() }));
					CorporativoLogger.LOG.error(CorporativoMensajes.getInstancia().getString("error.persona.documento.existente", new String[] { this.personaVO.getBaseDTO().getNumeroDocumento() }));

					if (!this.systemProvenance.equals(SystemProvenance.SISEG)) {

						this.setDesactivarComponenteCedula(Boolean.FALSE);

					}

					return;

				} else {

					// Works on a deep copy of the VO, so the form keeps its values if the service
					// rejects the save. The copy gets the audit user, the origin, validation "0"
					// and a new empty id for a new record.
					final PersonaVO personaGuardar = this.getPersonaVOGuardar();

					personaGuardar.getBaseDTO().setUsuarioRegistro(this.idUsuarioAuditoria);
					personaGuardar.getBaseDTO().setOrigenDato(this.getOrigenDato());
					personaGuardar.getBaseDTO().setValidacion("0");

					CorporativoLogger.LOG.info("Sistema: " + this.systemProvenance.name());

					this.setErrorCodigoActividades(Boolean.FALSE);

					personaGuardar.getBaseDTO().setId(new PersonaID());

					personaGuardar.setValidarDatosCiudadano(Boolean.TRUE);

					// No birth country means no birth city in the saved copy.
					if (StringUtils.isEmpty(this.getPersonaVO().getBaseDTO().getCodigoPaisNacimiento())) {

						personaGuardar.getBaseDTO().setCodigoCiudadNacimiento(null);

					}

					if (!this.systemProvenance.equals(SystemProvenance.SISEG)) {

						if (this.getDatosContactoPersonal() != null) {

							personaGuardar.setPersistirDatoContactoPersonal(Boolean.TRUE);

							// Fills the company code on the localization id only when it is
							// missing.
							if (this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getId().getCodigoCompania() == null) {

								this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getId().setCodigoCompania(this.codigoCompania);

							}

							personaGuardar.setDatoContactoPersonaLocalizacionDTO(this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO());

						}

						if (this.getRelatedContacts() != null) {

							personaGuardar.setPersistirContactosRelacionados(Boolean.TRUE);
							personaGuardar.setListaContactosRelacionados(this.getRelatedContacts().getLstContactosRelacionados());

							StringBuilder mensaje = new StringBuilder();
							// If any contact type is short of its minimum number of related
							// contacts, the save stops with one combined message.
							mensaje = this.validarContactosRelacionadosRequeridos();

							if (mensaje.length() > 0) {

								MessagesController.addError(null, mensaje.toString());
								return;

							}

						}

					}

					// SISEG also asks the service to register the validation record.
					if (this.systemProvenance.equals(SystemProvenance.SISEG)) {

						personaGuardar.setRegistrarValidacionPersona(Boolean.TRUE);

					}

					// This reads the personal contact component for every provenance, so it must
					// exist even for SISEG at this point. The flag is set TRUE first and changed
					// to FALSE when both the principal and mobile phones are null outside SISEG;
					// the save then ends without calling the service or adding a message.
					this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().addDynamicProperty(this.puedeRegistrar, Boolean.TRUE);

					if (this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoPrincipal() == null && this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoCelular() == null && !this.systemProvenance.equals(SystemProvenance.SISEG)) {

						this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().addDynamicProperty(this.puedeRegistrar, Boolean.FALSE);
						return;
					}

					// The service returns a new VO that replaces the form's VO, and its error list
					// decides whether errors or the success message are shown.
					this.setPersonaVO(CorporativoFactory.getInstancia().getPersonasService().transRegistrarPersona(personaGuardar));

					if (this.getPersonaVO().getHayMensajesErrores()) {

						this.agregarMensajesError();

					} else {

						MessagesController.addInfo(null, CorpCommonWebResources.getString("mensaje.persona.crear.correctamente"));


					}

				}

			}

		} catch (final Exception e) {

			// Checks the current VO, which is still the form's own when the service itself threw.
			// It shows that VO's errors when present and a generic message otherwise, then adds
			// the exception text and rethrows the exception wrapped.
			CorporativoLogger.LOG.info("Error al guardar nueva persona", e);

			if (this.getPersonaVO().getHayMensajesErrores()) {

				this.agregarMensajesError();

			} else {
				MessagesController.addError(null, CorpCommonWebResources.getString("error.persona.crear"));
			}
			CorporativoLogger.LOG.error("", e);
			MessagesController.addError(null, e.getMessage());
			throw new CorporativoException(e);

		}

		this.setTieneRuc(false);

	}

	/**
	 * @param mostrarPersona
	 *            true o false
	 * @throws CorporativoException
	 */
	public void guardarPersonaNueva(boolean mostrarPersona) throws CorporativoException {

		CorporativoLogger.LOG.info("Guardando persona nueva");

		try {

			// Same save as the no-argument version, with these differences: each check returns on
			// its own, and the RUC prefix check applies to every provenance while the
			// nombreComercial check stays SISPE-only. The phone check and the company code fill
			// are absent, and passing mostrarPersona as true suppresses the success message.
			if (this.getPersonaVO().getBaseDTO().getNumeroDocumento() == null) {

				MessagesController.addError(null, "No se ha especificado un numero de documento");
				return;
			}

			if (ConverterUtil.getCurrentTruncDate().before(ConverterUtil.parseStringToDate(this.getPersonaVO().getBaseDTO().getFechaNacimientoS()))) {

				MessagesController.addError("frmAdminPersona:pnlDatPerEdit:calFechNac", "La fecha de nacimiento ingresada es mayor a la fecha actual");
				return;
			}

			if (this.getPersonaVO().getBaseDTO().getNumeroRuc() != null && !this.getPersonaVO().getBaseDTO().getNumeroRuc().startsWith(this.getPersonaVO().getBaseDTO().getNumeroDocumento())) {

				MessagesController.addError(null, CorpCommonWebResources.getString("validacion.ruc.cedula"));
				return;
			}

			if (this.getPersonaVO().getBaseDTO().getNumeroRuc() != null && org.apache.commons.lang.StringUtils.isEmpty(this.getPersonaVO().getBaseDTO().getNombreComercial()) && this.systemProvenance.equals(SystemProvenance.SISPE)) {

				MessagesController.addError("frmAdminBusqueda:compBusqueda:compPersona:pnlDatPerEdit:nombreComercial", CorpCommonWebResources.getString("nombreComercial.vacio"));

				return;

			}
			// True means no person has this document yet.
			if (validarExistePersona(this.getPersonaVO().getBaseDTO().getNumeroDocumento())) {

				final PersonaVO personaGuardar = this.getPersonaVOGuardar();

				personaGuardar.getBaseDTO().setUsuarioRegistro(this.idUsuarioAuditoria);
				personaGuardar.getBaseDTO().setOrigenDato(this.getOrigenDato());
				personaGuardar.getBaseDTO().setValidacion("0");

				CorporativoLogger.LOG.info("Sistema: " + this.systemProvenance.name());

				this.setErrorCodigoActividades(Boolean.FALSE);

				personaGuardar.getBaseDTO().setId(new PersonaID());

				personaGuardar.setValidarDatosCiudadano(Boolean.TRUE);

				if (StringUtils.isEmpty(this.getPersonaVO().getBaseDTO().getCodigoPaisNacimiento())) {

					personaGuardar.getBaseDTO().setCodigoCiudadNacimiento(null);

				}

				if (!this.systemProvenance.equals(SystemProvenance.SISEG)) {

					if (this.getDatosContactoPersonal() != null) {

						personaGuardar.setPersistirDatoContactoPersonal(Boolean.TRUE);
						personaGuardar.setDatoContactoPersonaLocalizacionDTO(this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO());

					}

					if (this.getRelatedContacts() != null) {

						personaGuardar.setPersistirContactosRelacionados(Boolean.TRUE);
						personaGuardar.setListaContactosRelacionados(this.getRelatedContacts().getLstContactosRelacionados());

						StringBuilder mensaje = new StringBuilder();
						mensaje = this.validarContactosRelacionadosRequeridos();

						if (mensaje.length() > 0) {

							MessagesController.addError(null, mensaje.toString());
							return;

						}

					}

				}

				if (this.systemProvenance.equals(SystemProvenance.SISEG)) {

					personaGuardar.setRegistrarValidacionPersona(Boolean.TRUE);

				}

				this.setPersonaVO(CorporativoFactory.getInstancia().getPersonasService().transRegistrarPersona(personaGuardar));

				if (this.getPersonaVO().getHayMensajesErrores()) {

					this.agregarMensajesError();

				} else {

					// Callers passing true get no success message, only the errors if there are
					// any.
					if (!mostrarPersona) {

						MessagesController.addInfo(null, CorpCommonWebResources.getString("mensaje.persona.crear.correctamente"));

					}

				}

				return;

			} else {

				// Taken document: an error is shown on the document field and, outside SISEG, the
				// document input is re-enabled.
				MessagesController.addError("frmAdminPersona:numeroDocumento:itcc", CorpCommonWebResources.getString("error.persona.documento.existente", new String[] { this.personaVO.getBaseDTO().getNumeroDocumento() }));

				if (!this.systemProvenance.equals(SystemProvenance.SISEG)) {

					this.setDesactivarComponenteCedula(Boolean.FALSE);

				}

				return;

			}

		} catch (final Exception e) {

			// Unlike the no-argument version, the exception text is not added to the messages.
			CorporativoLogger.LOG.info("Error al guardar nueva persona", e);

			if (this.getPersonaVO().getHayMensajesErrores()) {

				this.agregarMensajesError();

			} else {

				MessagesController.addError(null, CorpCommonWebResources.getString("error.persona.crear"));

			}

			throw new CorporativoException(e);

		}

	}

	/**
	 * @throws CorporativoException
	 */
	public void guardarPersonaEditar() throws CorporativoException {

		CorporativoLogger.LOG.info("Guardar edicion de persona");

		try {

			// Checks run in order: the birth date must not be after today, then for SISPE the RUC
			// prefix and the nombreComercial requirement. Each failure shows one message and
			// returns.
			if (ConverterUtil.getCurrentTruncDate().before(ConverterUtil.parseStringToDate(this.getPersonaVO().getBaseDTO().getFechaNacimientoS()))) {

				MessagesController.addError("frmAdminPersona:fsDatosPersonales:rcFechaNac", CorpCommonWebResources.getString("fecha.nacimiento.invalida"));
				return;
			}

			if (this.getPersonaVO().getBaseDTO().getNumeroRuc() != null && !this.getPersonaVO().getBaseDTO().getNumeroRuc().startsWith(this.getPersonaVO().getBaseDTO().getNumeroDocumento()) && this.systemProvenance.equals(SystemProvenance.SISPE)) {

				MessagesController.addError(null, CorpCommonWebResources.getString("validacion.ruc.cedula"));
				return;
			}

			if (this.getPersonaVO().getBaseDTO().getNumeroRuc() != null && org.apache.commons.lang.StringUtils.isEmpty(this.getPersonaVO().getBaseDTO().getNombreComercial()) && this.systemProvenance.equals(SystemProvenance.SISPE)) {

				MessagesController.addError("frmAdminBusqueda:compBusqueda:compPersona:pnlDatPerEdit:nombreComercial", CorpCommonWebResources.getString("nombreComercial.vacio"));
				this.reqNomCom = true;
				return;

			}

			// The save is allowed when the number is free or unchanged from the snapshot taken by
			// editarPersona. The snapshot is read only when the number is taken, and it must exist
			// then.
			if (validarExistePersona(this.getPersonaVO().getBaseDTO().getNumeroDocumento()) || this.getPersonaVO().getBaseDTOAnterior().getNumeroDocumento().equals(this.getPersonaVO().getBaseDTO().getNumeroDocumento())) {


				// The edit copy also asks the service to update the employee email and to validate
				// citizen data. It passes the previous contact data, taken from the components'
				// clones, alongside the current data.
				final PersonaVO personaGuardar = this.getPersonaVOGuardar();

				personaGuardar.setActualizarEmailFuncionario(Boolean.TRUE);

				personaGuardar.setValidarDatosCiudadano(Boolean.TRUE);

				if (!this.systemProvenance.equals(SystemProvenance.SISEG)) {

					if (this.getDatosContactoPersonal() != null) {

						personaGuardar.setPersistirDatoContactoPersonal(Boolean.TRUE);

						personaGuardar.setDatoContactoPersonaLocalizacionDTOAnterior(this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTOClon());
						personaGuardar.setDatoContactoPersonaLocalizacionDTO(this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO());

					}

					if (this.getRelatedContacts() != null) {

						personaGuardar.setPersistirContactosRelacionados(Boolean.TRUE);
						personaGuardar.setListaContactosRelacionados(this.getRelatedContacts().getLstContactosRelacionados());
						personaGuardar.setListaContactosRelacionadosAnterior(this.getRelatedContacts().getLstContactosRelacionadosClone());

						StringBuilder mensaje = new StringBuilder();
						mensaje = this.validarContactosRelacionadosRequeridos();

						if (mensaje.length() > 0) {

							MessagesController.addError(null, mensaje.toString());
							return;

						}

					}

				}

				if (StringUtils.isEmpty(this.getPersonaVO().getBaseDTO().getCodigoPaisNacimiento())) {

					personaGuardar.getBaseDTO().setCodigoCiudadNacimiento(null);

				}

				// Replaces the localization detail list with an empty one before sending.
				if (personaGuardar.getDatoContactoPersonaLocalizacionDTO() != null) {

					personaGuardar.getDatoContactoPersonaLocalizacionDTO().setDetalleDatoContactoPersonaLocalizacionLst(new ArrayList<>());

				}

				this.setPersonaVO(CorporativoFactory.getInstancia().getPersonasService().transRegistrarPersona(personaGuardar));

				// After a clean save, related contacts are dropped, and visualizarPersona below
				// rebuilds them. visualizarPersona reloads the person by the code in the returned
				// VO and swallows its own failures.
				if (!this.personaVO.getHayMensajesErrores()) {

					this.setRelatedContacts(null);

				}

				if (this.getPersonaVO().getHayMensajesErrores()) {

					this.agregarMensajesError();

				} else {

					MessagesController.addInfo(null, CorpCommonWebResources.getString("persona.actualizar.correctamente"));
					this.setEsRucPersona(false);
					this.visualizarPersona(this.getPersonaVO().getBaseDTO().getId().getCodigoPersona());


				}

				return;

			} else {

				MessagesController.addError("frmAdminPersona:numeroDocumento:itcc", CorpCommonWebResources.getString("error.persona.documento.existente", new String[] { this.personaVO.getBaseDTO().getNumeroDocumento() }));

				this.setDesactivarComponenteCedula(Boolean.FALSE);

				return;

			}

		} catch (final CorporativoException e) {

			// Only CorporativoException is caught here; other runtime exceptions leave the method
			// unwrapped and without messages.
			CorporativoLogger.LOG.error("Error al guardar edicion de persona", e);

			if (this.getPersonaVO().getHayMensajesErrores()) {

				this.agregarMensajesError();

			} else {

				MessagesController.addError(null, CorpCommonWebResources.getString("error.persona.actualizar"));

			}

			throw new CorporativoException(e);

		}

	}

	/**
	 * 
	 * @throws CorporativoException
	 */
	public void agregarMensajesError() throws CorporativoException {

		// Shows each service error, then rebuilds nombreCompleto from the current name fields.
		for (final String mensaje : this.getPersonaVO().getMensajesError()) {

			MessagesController.addError(null, mensaje);
		}

		this.getPersonaVO().getBaseDTO().setNombreCompleto(this.getNombreCompleto());

	}

	/**
	 * 
	 * @return {@link PersonaVO}
	 * @throws CorporativoException
	 */
	public PersonaVO getPersonaVOGuardar() throws CorporativoException {

		// Serialization makes a deep copy, so the service does not share objects with the form,
		// and the message lists are reset. codigoSector and numeroRuc are trimmed, and blank
		// values become null: "  " gives null and " X " gives "X".
		final PersonaVO personaGuardar = (PersonaVO) SerializationUtils.clone(this.getPersonaVO());

		personaGuardar.setMensajesError(new ArrayList<String>());
		personaGuardar.setMensajesInfo(new ArrayList<String>());

		personaGuardar.getBaseDTO().setCodigoSector(org.apache.commons.lang.StringUtils.trimToNull(this.getPersonaVO().getBaseDTO().getCodigoSector()));

		personaGuardar.getBaseDTO().setUserId(this.idUsuarioAuditoria);

		personaGuardar.getBaseDTO().setNumeroRuc(org.apache.commons.lang.StringUtils.trimToNull(this.getPersonaVO().getBaseDTO().getNumeroRuc()));

		return personaGuardar;

	}

	/**
	 * 
	 * @param numeroDocumento
	 *            Identification number (ID or RUC).
	 * @return BooleaN
	 * @throws CorporativoException
	 */
	public boolean validarExistePersona(String numeroDocumento) throws CorporativoException {

		// Queries with a PersonaVO that has only the document number set. It returns true when
		// nothing matches, meaning the number is free, and false when any person has it; the save
		// methods treat true as the go-ahead.
		final PersonaVO validarExiste = new PersonaVO();
		validarExiste.setBaseDTO(new PersonaDTO());

		validarExiste.getBaseDTO().setNumeroDocumento(numeroDocumento);

		return CorporativoFactory.getInstancia().getDataService().findObjects(validarExiste).size() == 0 ? Boolean.TRUE : Boolean.FALSE;

	}

	/**
	 * 
	 * @return {@link StringBuilder}
	 * @throws CorporativoException
	 */
	public StringBuilder validarContactosRelacionadosRequeridos() throws CorporativoException {

		// For CORPV2 this returns an empty builder without checking anything. Otherwise, for each
		// contact type with a minimum, it counts how many listed related contacts carry that type
		// code.
		StringBuilder result = new StringBuilder();

		final Collection<String> tiposContactosAsignarse = CollectionUtils.collect(this.getRelatedContacts().getLstContactosRelacionadosVista(), new BeanToPropertyValueTransformer("codigoTipoContacto"));

		int countTipoContactoAsigna = 0;

		Boolean restricionEncontrada = Boolean.FALSE;

		StringBuilder advertencias = new StringBuilder();
		final StringBuilder mensajeResultado = new StringBuilder();

		int countComas = 0;

		if (!this.systemProvenance.equals(SystemProvenance.CORPV2)) {

			for (final TipoContactoDTO tpTMP : this.getRelatedContacts().getLstItemsTipoContacto()) {

				countTipoContactoAsigna = 0;

				if (tpTMP.getNumeroMinimoContactos() != null) {

					if (CollectionUtils.isNotEmpty(tiposContactosAsignarse)) {

						for (final String strtc : tiposContactosAsignarse) {

							if (tpTMP.getId().getCodigoTipoContacto().equals(strtc)) {

								countTipoContactoAsigna++;

							}

						}

					}

					// Example: a type with minimum 2 and one matching contact adds "2 contacto(s)
					// relacionado(s) del tipo" followed by the type name; a second type that falls
					// short is joined with " , ".
					if (countTipoContactoAsigna < tpTMP.getNumeroMinimoContactos()) {

						if (countComas > 0) {

							advertencias = advertencias.append(" , ");

						}

						advertencias = advertencias.append(tpTMP.getNumeroMinimoContactos() + " contacto(s) relacionado(s) del tipo " + tpTMP.getNombreTipoContacto());

						restricionEncontrada = Boolean.TRUE;

						countComas++;

					}

				}

			}

			// The final message is "Es necesario mínimo: " followed by the list and a period. An
			// empty builder means every minimum is met and the save goes on.
			if (restricionEncontrada) {

				mensajeResultado.append("Es necesario mínimo: ").append(advertencias).append(".");

			} else {

				mensajeResultado.append("");

			}

			result = mensajeResultado;

		}

		return result;

	}

	/**
	 * 
	 * @return String
	 * @throws CorporativoException
	 */
	public String getNombreCompleto() throws CorporativoException {

		// Surnames come first, then given names, each followed by a space, and empty parts are
		// skipped. For example, first surname "A", no second surname, first name "B" and second
		// name "C" give "A B C " with a trailing space.
		final StringBuilder nombreCompleto = new StringBuilder();

		nombreCompleto.append(StringUtils.isEmpty(this.getPersonaVO().getBaseDTO().getPrimerApellido()) ? "" : this.getPersonaVO().getBaseDTO().getPrimerApellido().concat(" "));
		nombreCompleto.append(StringUtils.isEmpty(this.getPersonaVO().getBaseDTO().getSegundoApellido()) ? "" : this.getPersonaVO().getBaseDTO().getSegundoApellido().concat(" "));
		nombreCompleto.append(StringUtils.isEmpty(this.getPersonaVO().getBaseDTO().getPrimerNombre()) ? "" : this.getPersonaVO().getBaseDTO().getPrimerNombre().concat(" "));
		nombreCompleto.append(StringUtils.isEmpty(this.getPersonaVO().getBaseDTO().getSegundoNombre()) ? "" : this.getPersonaVO().getBaseDTO().getSegundoNombre().concat(" "));

		return nombreCompleto.toString();

	}

	/**
	 * 
	 * @return String
	 * @throws CorporativoException
	 */
	public String getOrigenDato() throws CorporativoException {

		// Maps the provenance to its origin message. CORPV2, and any value without its own case
		// such as SISEG, get the corporativo origin. A null provenance makes the switch throw
		// NullPointerException.
		String respuesta = "";

		switch (this.systemProvenance) {

		case CORPV2:

			respuesta = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.origendato.corporativo");

			break;
		case B2B:

			respuesta = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.origendato.b2b");

			break;
		case VPI:

			respuesta = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.origendato.vpi");

			break;
		case SIC:

			respuesta = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.origendato.sic");

			break;
		case MAX:

			respuesta = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.origendato.max");

			break;
		case SIM:

			respuesta = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.origendato.inmobiliario");

			break;
		case SISPE:

			respuesta = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.origendato.sispe");

			break;
		case SISCO:

			respuesta = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.origendato.sisco");

			break;
		case SIF:

			respuesta = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.origendato.sif");

			break;
		default:

			respuesta = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.origendato.corporativo");

			break;
		}

		return respuesta;
	}

	/**
	 * @return the {@link PersonaVO}
	 */
	public PersonaVO getPersonaVO() {

		return this.personaVO;

	}

	/**
	 * 
	 * @param personaVO
	 */
	public void setPersonaVO(PersonaVO personaVO) {

		this.personaVO = personaVO;

	}

	/**
	 * Returns the current time in milliseconds, so each evaluation yields a new value.
	 */
	public long getTimeStamp() {

		return System.currentTimeMillis();

	}

	/**
	 * 
	 * @return Boolean
	 */
	public Boolean getEstaFueraCorp() {

		return this.estaFueraCorp;

	}

	/**
	 * 
	 * @param estaFueraCorp
	 */
	public void setEstaFueraCorp(Boolean estaFueraCorp) {

		this.estaFueraCorp = estaFueraCorp;

	}

	public Collection<DivisionGeoPoliticaDTO> getListaCiudades() {

		return this.listaCiudades;

	}

	public void setListaCiudades(Collection<DivisionGeoPoliticaDTO> listaCiudades) {

		this.listaCiudades = listaCiudades;

	}

	/**
	 * 
	 * @return desactivarComponenteCedula.
	 */
	public Boolean getDesactivarComponenteCedula() {

		return this.desactivarComponenteCedula;

	}

	/**
	 * 
	 * @param desactivarComponenteCedula
	 */
	public void setDesactivarComponenteCedula(Boolean desactivarComponenteCedula) {

		this.desactivarComponenteCedula = desactivarComponenteCedula;

	}

	/**
	 * 
	 * @return List<SelectItem>.
	 */
	public List<SelectItem> getTipoDocumento() {

		return this.tipoDocumento;

	}

	/**
	 * 
	 * @param tipoDocumento
	 */
	public void setTipoDocumento(List<SelectItem> tipoDocumento) {

		this.tipoDocumento = tipoDocumento;

	}

	/**
	 * 
	 * @return datosContactoPersonal
	 */
	public DatosContactoPersonal getDatosContactoPersonal() {

		return this.datosContactoPersonal;

	}

	/**
	 * 
	 * @param datosContactoPersonal
	 */
	public void setDatosContactoPersonal(DatosContactoPersonal datosContactoPersonal) {

		this.datosContactoPersonal = datosContactoPersonal;

	}

	/**
	 * 
	 * @return List<SelectItem>.
	 */
	public List<SelectItem> getTipoGenero() {

		return this.tipoGenero;

	}

	/**
	 * 
	 * @param tipoGenero
	 */
	public void setTipoGenero(List<SelectItem> tipoGenero) {

		this.tipoGenero = tipoGenero;

	}

	/**
	 * 
	 * @return List<SelectItem>.
	 */
	public List<SelectItem> getListaPaises() {

		return this.listaPaises;

	}

	/**
	 * 
	 * @param listaPaises
	 */
	public void setListaPaises(List<SelectItem> listaPaises) {

		this.listaPaises = listaPaises;

	}

	/**
	 * 
	 * @return List<SelectItem>.
	 */
	public List<SelectItem> getTipoEstadoCivil() {

		return this.tipoEstadoCivil;

	}

	/**
	 * 
	 * @param tipoEstadoCivil
	 */
	public void setTipoEstadoCivil(List<SelectItem> tipoEstadoCivil) {

		this.tipoEstadoCivil = tipoEstadoCivil;

	}

	/**
	 * 
	 * @return List<SelectItem>.
	 */
	public List<SelectItem> getEstadoPersona() {

		return this.estadoPersona;

	}

	/**
	 * 
	 * @param estadoPersona
	 */
	public void setEstadoPersona(List<SelectItem> estadoPersona) {

		this.estadoPersona = estadoPersona;

	}

	/**
	 * 
	 * @return {@link CatalogoValorDTO}.
	 */
	public CatalogoValorDTO getActividadDTO() {

		return this.actividadDTO;

	}

	/**
	 * 
	 * @param actividadDTO
	 */
	public void setActividadDTO(CatalogoValorDTO actividadDTO) {

		this.actividadDTO = actividadDTO;

	}

	/**
	 * 
	 * @return Boolean
	 */
	public Boolean getErrorCodigoActividades() {

		return this.errorCodigoActividades;

	}

	/**
	 * 
	 * @param errorCodigoActividades
	 */
	public void setErrorCodigoActividades(Boolean errorCodigoActividades) {

		this.errorCodigoActividades = errorCodigoActividades;

	}

	/**
	 * 
	 * @return Integer
	 */
	public Integer getCodigoCompania() {

		return this.codigoCompania;

	}

	/**
	 * 
	 * @param codigoCompania
	 */
	public void setCodigoCompania(Integer codigoCompania) {

		this.codigoCompania = codigoCompania;

	}

	/**
	 * 
	 * @return Long
	 */
	public Long getCodigoPersona() {

		return this.codigoPersona;

	}

	/**
	 * 
	 * @param codigoPersona
	 */
	public void setCodigoPersona(Long codigoPersona) {

		this.codigoPersona = codigoPersona;

	}

	/**
	 * 
	 * @return idSistema
	 */
	public String getIdSistema() {

		return this.idSistema;

	}

	/**
	 * 
	 * @param idSistema
	 */
	public void setIdSistema(String idSistema) {

		this.idSistema = idSistema;

	}

	/**
	 * 
	 * @return String
	 */
	public String getValorBusquedaActividad() {

		return this.valorBusquedaActividad;

	}

	/**
	 * 
	 * @param valorBusquedaActividad
	 */
	public void setValorBusquedaActividad(String valorBusquedaActividad) {

		this.valorBusquedaActividad = valorBusquedaActividad;

	}

	/**
	 * 
	 * @return {@link CatalogoValorDTO}.
	 */
	public CatalogoValorDTO getCatalogoValorFiltroDTO() {

		return this.catalogoValorFiltroDTO;

	}

	/**
	 * 
	 * @param catalogoValorFiltroDTO
	 */
	public void setCatalogoValorFiltroDTO(CatalogoValorDTO catalogoValorFiltroDTO) {

		this.catalogoValorFiltroDTO = catalogoValorFiltroDTO;

	}

	/**
	 * 
	 * @return String.
	 */
	public String getSelecTipoActividadPersona() {

		return this.selecTipoActividadPersona;

	}

	/**
	 * 
	 * @param selecTipoActividadPersona
	 */
	public void setSelecTipoActividadPersona(String selecTipoActividadPersona) {

		this.selecTipoActividadPersona = selecTipoActividadPersona;

	}

	/**
	 * 
	 * @return {@link LazyDataModel} de {@link CatalogoValorDTO}.
	 */
	public LazyDataModel<CatalogoValorDTO> getLazyCatalogo() {

		return this.lazyCatalogo;

	}

	public void setLazyCatalogo(LazyDataModel<CatalogoValorDTO> lazyCatalogo) {

		this.lazyCatalogo = lazyCatalogo;

	}

	/**
	 * 
	 * @return Boolean
	 */
	public Boolean getCatalogosCargados() {

		return this.catalogosCargados;

	}

	/**
	 * 
	 * @param catalogosCargados
	 */
	public void setCatalogosCargados(Boolean catalogosCargados) {

		this.catalogosCargados = catalogosCargados;

	}

	/**
	 * 
	 * @return Lista de {@link CatalogoValorDTO}.
	 */
	public List<CatalogoValorDTO> getCatalogoList() {

		return this.catalogoList;

	}

	public void setCatalogoList(List<CatalogoValorDTO> catalogoList) {

		this.catalogoList = catalogoList;

	}

	/**
	 * 
	 * @return {@link RelatedContacts}.
	 */
	public RelatedContacts getRelatedContacts() {

		return this.relatedContacts;

	}

	/**
	 * 
	 * @param relatedContacts
	 */
	public void setRelatedContacts(RelatedContacts relatedContacts) {

		this.relatedContacts = relatedContacts;

	}

	/**
	 * 
	 * @return String
	 */
	public String getIdUsuarioAuditoria() {

		return this.idUsuarioAuditoria;

	}

	/**
	 * 
	 * @param idUsuarioAuditoria
	 */
	public void setIdUsuarioAuditoria(String idUsuarioAuditoria) {

		this.idUsuarioAuditoria = idUsuarioAuditoria;

	}

	/**
	 * 
	 * @return Integer
	 */
	public Integer getTabSeleccionado() {

		return this.tabSeleccionado;

	}

	/**
	 * 
	 * @param tabSeleccionado
	 */
	public void setTabSeleccionado(Integer tabSeleccionado) {

		this.tabSeleccionado = tabSeleccionado;

	}

	/**
	 * 
	 * @return String
	 */
	public String getTabContactosVisible() {

		return this.tabContactosVisible;

	}

	/**
	 * 
	 * @param tabContactosVisible
	 */
	public void setTabContactosVisible(String tabContactosVisible) {

		this.tabContactosVisible = tabContactosVisible;

	}

	/**
	 * 
	 * @return eventopagina.
	 */
	public String getEvento() {

		return this.evento;

	}

	/**
	 * 
	 * @param evento
	 */
	public void setEvento(String evento) {

		this.evento = evento;

	}

	/**
	 * 
	 * @return Integer.
	 */
	public Integer getCodigoClaseContacto() {

		return this.codigoClaseContacto;

	}

	/**
	 * 
	 * @param codigoClaseContacto
	 */
	public void setCodigoClaseContacto(Integer codigoClaseContacto) {

		this.codigoClaseContacto = codigoClaseContacto;

	}

	/**
	 * 
	 * @return {@link SystemProvenance}
	 */
	public SystemProvenance getSystemProvenance() {

		return this.systemProvenance;

	}

	/**
	 * 
	 * @param systemProvenance
	 */
	public void setSystemProvenance(SystemProvenance systemProvenance) {

		this.systemProvenance = systemProvenance;

	}

	/**
	 * 
	 * @return heightDivDatosGenerales.
	 */
	public String getHeightDivDatosGenerales() {

		return this.heightDivDatosGenerales;

	}

	/**
	 * 
	 * @param heightDivDatosGenerales
	 */
	public void setHeightDivDatosGenerales(String heightDivDatosGenerales) {

		this.heightDivDatosGenerales = heightDivDatosGenerales;

	}

	/**
	 * 
	 * @return columnSpacesComDatConPer.
	 */
	public String getColumnSpacesComDatConPer() {

		return this.columnSpacesComDatConPer;

	}

	/**
	 * 
	 * @param columnSpacesComDatConPer
	 */
	public void setColumnSpacesComDatConPer(String columnSpacesComDatConPer) {

		this.columnSpacesComDatConPer = columnSpacesComDatConPer;

	}

	/**
	 * 
	 * @return String
	 */
	public String getLabelSpaceComDatConPer() {

		return this.labelSpaceComDatConPer;

	}

	/**
	 * 
	 * @param labelSpaceComDatConPer
	 */
	public void setLabelSpaceComDatConPer(String labelSpaceComDatConPer) {

		this.labelSpaceComDatConPer = labelSpaceComDatConPer;

	}

	/**
	 * 
	 * @return scrollWidthComRelatedContacts.
	 */
	public String getScrollWidthComRelatedContacts() {

		return this.scrollWidthComRelatedContacts;

	}

	/**
	 * 
	 * @param scrollWidthComRelatedContacts
	 */
	public void setScrollWidthComRelatedContacts(String scrollWidthComRelatedContacts) {

		this.scrollWidthComRelatedContacts = scrollWidthComRelatedContacts;

	}

	/**
	 * 
	 * @return scrollHeightComRelatedContacts.
	 */
	public String getScrollHeightComRelatedContacts() {

		return this.scrollHeightComRelatedContacts;

	}

	/**
	 * 
	 * @param scrollHeightComRelatedContacts
	 */
	public void setScrollHeightComRelatedContacts(String scrollHeightComRelatedContacts) {

		this.scrollHeightComRelatedContacts = scrollHeightComRelatedContacts;

	}

	/**
	 * 
	 * @return function.
	 */
	public String getFunction() {

		return this.function;

	}

	/**
	 * 
	 * @param function
	 */
	public void setFunction(String function) {

		this.function = function;

	}

	/**
	 * 
	 * @return requiereCiudadNacimiento.
	 */
	public Boolean getRequiereCiudadNacimiento() {
		return requiereCiudadNacimiento;
	}

	/**
	 * 
	 * @param requiereCiudadNacimiento
	 */
	public void setRequiereCiudadNacimiento(Boolean requiereCiudadNacimiento) {
		this.requiereCiudadNacimiento = requiereCiudadNacimiento;
	}

	/**
	 * 
	 * @return Boolean
	 */
	public boolean isEsRucPersona() {
		return esRucPersona;
	}

	/**
	 * 
	 * @param esRucPersona
	 */
	public void setEsRucPersona(boolean esRucPersona) {
		this.esRucPersona = esRucPersona;
	}

	/**
	 * 
	 * @return Boolean
	 */
	public boolean isReqNomCom() {
		return reqNomCom;
	}

	/**
	 * 
	 * @param reqNomCom
	 */
	public void setReqNomCom(boolean reqNomCom) {
		this.reqNomCom = reqNomCom;
	}

	/**
	 * 
	 * @return Boolean
	 */
	public boolean isTieneRuc() {

		return this.tieneRuc;

	}

	/**
	 * 
	 * @param tieneRuc
	 */
	public void setTieneRuc(boolean tieneRuc) {

		this.tieneRuc = tieneRuc;

	}
}
