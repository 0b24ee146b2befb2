/*
 * Backs a JSF search screen that finds persons and companies by document number, document type,
 * names, business name or trade name, pages person and company hits through PrimeFaces lazy
 * models, and hands the chosen record to a host page. The constructor only stores user, company
 * code and provenance; inicialize must run first, because it builds the Person and
 * EmpresaComponent subcomponents and, via inicializarObjetos, the filter objects that every search
 * reads. Search methods copy filter values into a DTO template, query the data service from
 * CorporativoFactory, and publish results in lazyPersona, personaList, empresaCol or lazyEmpresa,
 * where null means nothing found. The flags personasCargadas, empresasCargadas, retornaPagina and
 * controlPag coordinate each search with the lazy load callbacks. In SISPE mode, results are also
 * written to HTTP session attributes and a JavaScript snippet is stored in function for the page
 * to run.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.id.EmpresaID;
import ec.com.smx.corpv2.dto.id.PersonaID;
import ec.com.smx.corpv2.vo.EmpresaVO;
import ec.com.smx.corpv2.vo.LocalizacionVO;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;
import ec.com.smx.framework.common.enumeration.TipoEmpresaEnum;
import ec.com.smx.framework.common.validator.Validator;
import ec.com.smx.framework.common.validator.ValidatorImpl;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.primefaces.model.LazyDataModel;
import org.primefaces.model.SortOrder;

/**
 * Administrador de contactos.
 */
public class BusquedaPersonaEmpresaComponent implements Serializable {

	/**
	 * Session key for the document number handed to the host page: the person's RUC or document
	 * number, or the new company's RUC.
	 */
	public static final String NUMERO_DOCUMENTO_STRUTS 				= "numeroDocumentoStruts";
	/**
	 * Session key used as a marker. Person searches set it to "ok" when they used a valid RUC or a
	 * business name. In SISPE mode it is then replaced by the found person's RUC, if that person
	 * has one. nuevaPersona and listarPersonas hand off only while the value still equals "ok".
	 */
	public static final String RUC_PERSONA 							= "ec.com.smx.sic.ruc.Persona";
	/**
	 * Session key for the document type of the person or company handed to the host page.
	 */
	public static final String TIPO_DOCUMENTO						= "tipoDocumentoStruts";
	/**
	 * Session key holding the selected PersonaDTO. After guardarEmpresa it holds the first
	 * LocalizacionDTO of the new company instead.
	 */
	public static final String PERSONA_EMPRESA_SELECCIONADA			= "personaEmpresaEncontrada";
	/**
	 * Session key whose value is put into the JavaScript requestAjax call built by the hand-off
	 * methods.
	 */
	public static final String ACCION 								= "ec.com.smx.sic.sispe.accion.execute";
	
	@SuppressWarnings("unused")
	private boolean calledByOfficial;
	/**
	 * Person whose contacts cargaContactos loads, using its codigoPersona. inicializarObjetos
	 * resets it to an empty DTO.
	 */
	private PersonaVO personaVO;
	/**
	 * Filter bound to the person search form. inicializarObjetos gives it a fresh base DTO, and
	 * company-only searches give it another, so its fields read as empty afterwards.
	 */
	private PersonaVO personaFilterVO;
	private Collection<PersonaDTO> personasCol;
	/** Indicador para verificar si la consulta se hace por estar fuera de paginacion. */
	private Boolean retornaPagina = false;
	/** Indicador para verificar si se está navegando en la paginación del lazy. */
	private Boolean personasCargadas = Boolean.FALSE;
	Boolean mostrarBotonValidar;
	/**
	 * Rows of the current person page. buscarPersona fills it with the first page, and each later
	 * lazy load replaces it with the page just fetched.
	 */
	private List<PersonaDTO> personaList;
	private Boolean estaFueraCorp	= Boolean.FALSE;
	/**
	 * Person document type options built from the catalog. In SISPE mode the minor-age option is
	 * removed from this list.
	 */
	private List<SelectItem> tipoDocumento;
	/**
	 * Person results model shown by the table. Several methods read null here as "no person
	 * matched": buscarPersonaEmpresas, nuevaPersona and listarPersonas.
	 */
	private LazyDataModel<PersonaDTO> lazyPersona;
	private Integer fila;
	private EmpresaVO empresaVO;
	/**
	 * Filter bound to the company search form. Its RUC, document type, business name and trade
	 * name drive buscarEmpresa and loadEmpresas.
	 */
	private EmpresaVO empresaFilterVO;
	private LocalizacionVO localizacionVO;
	/**
	 * Company document type values from the catalog, kept as DTOs rather than select items.
	 */
	private Collection<CatalogoValorDTO> tipoDocumentoCol;
	/**
	 * Rows of the current company page, fed to lazyEmpresa the same way personaList feeds
	 * lazyPersona.
	 */
	private List<EmpresaDTO> empresaList;
	/**
	 * Paged company model. Only loadEmpresas builds it; buscarEmpresa publishes its hits in
	 * empresaCol instead.
	 */
	private LazyDataModel<EmpresaDTO> lazyEmpresa;
	/** Indicador para verificar si se está navegando en la paginación del lazy. */
	private Boolean empresasCargadas = Boolean.FALSE;
	private Collection<LocalizacionDTO> locasig;
	/**
	 * Scratch field for buscarPersona. Each call assigns it and then nulls it in finally, so it
	 * never keeps a result between calls.
	 */
	SearchResultDTO<PersonaDTO> personaResult 	= null;
	/**
	 * Scratch field for loadEmpresas, nulled in its finally block just like personaResult.
	 */
	SearchResultDTO<EmpresaDTO> empresaResult 	= null;
	/**
	 * Company code passed to the Person, EmpresaComponent and DatosContactoPersonal instances this
	 * class creates.
	 */
	int codigoCompania;
	String userId;
	/**
	 * When this equals SISPE, search results are copied into personComponent, session hand-off
	 * attributes are written, and the minor-age document type is hidden.
	 */
	private SystemProvenance systemProvenance;
	/**
	 * Set to TRUE by listarEmpresas so the next lazy load of either table starts at row 0 whatever
	 * offset it receives. Every load resets it to FALSE.
	 */
	private Boolean controlPag = Boolean.FALSE;
	/**
	 * JavaScript the page runs after an action. It calls the parent window's requestAjax and then
	 * closes the modal. Null means there is nothing to run.
	 */
	private String function;
	private DatosContactoPersonal datosContactoPersonal;
	/**
	 * Supplies the person query template and holds the person that is found or being created.
	 * Replaced on every inicialize.
	 */
	private Person personComponent;
	/**
	 * Holds the company being viewed or created and its location helper. Replaced on every
	 * inicialize.
	 */
	private EmpresaComponent empresaComponent;
	/**
	 * Shows the new-company form. nuevaEmpresa sets it; cancelarEmpresa and a successful
	 * guardarEmpresa clear it.
	 */
	private Boolean mostrarEmpresa = Boolean.FALSE;
	/**
	 * Shows the new-person form. It is also passed to personComponent.guardarPersonaNueva.
	 */
	private Boolean mostrarPersona = Boolean.FALSE;
	private boolean mostrarLocalizacionesEmpresa = false;
	/**
	 * Locations loaded by the most recent expandContracEmpresa call that expanded a company.
	 */
	private Collection<LocalizacionDTO> localizacionesEmpresaCol;
	/**
	 * Set only by guardarEmpresa in SISPE mode, to the first location of the saved company.
	 */
	private LocalizacionDTO localizacionSeleccionada;
	/**
	 * Company hits from buscarEmpresa, or the single saved company after guardarEmpresa. Null
	 * means none, and buscarPersonaEmpresas and nuevaEmpresa test for that.
	 */
	private Collection<EmpresaDTO> empresaCol;
	/**
	 * Records the number last passed to inicialize.
	 */
	private String numeroDocumentoBuscar;
	private boolean flagBuscarPersonaEmpresa;

	/**
	 * @param userId
	 * @param companiaId
	 * @param systemProvenance
	 */
	public BusquedaPersonaEmpresaComponent(String userId, int companiaId, SystemProvenance systemProvenance){
		// Only stores the arguments. Filters and subcomponents stay null until inicialize runs, so
		// every search must come after it.
		this.codigoCompania = companiaId;
		this.userId = userId;
		this.systemProvenance = systemProvenance;
	}

	/**
	 * Inicializa los componentes necesarios y las variables para las busquedas entre empresas y personas
	 * @param numeroDocumento
	 * @param flagBuscarPersonaEmpresa
	 * @param tipoDocumento
	 */
	public void inicialize(String numeroDocumento, boolean flagBuscarPersonaEmpresa, String tipoDocumento) {
		// A new company subcomponent is built on each call, so company data from an earlier dialog
		// is dropped.
		EmpresaComponent empresaComponent = new EmpresaComponent(userId, codigoCompania, systemProvenance);
		empresaComponent.inicializar();
		this.setEmpresaComponent(empresaComponent);

		this.setPersonComponent(new Person(codigoCompania, systemProvenance, userId));

		// Must run before the branch below, because both branches write into the filter objects it
		// creates.
		this.inicializarObjetos();

		if(flagBuscarPersonaEmpresa){
			// getSession(false) reuses the session the request already has, and the RUC_PERSONA
			// marker is cleared before the new search runs.
			HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
			session.removeAttribute(RUC_PERSONA);
			buscarPersonaEmpresas(numeroDocumento, tipoDocumento);
		} else {
			// Without a search, both filters are pre-filled with the same number. A valid RUC of a
			// non-natural type presets the company RUC type. A natural RUC or a valid cédula
			// presets the person cédula type. Any other number leaves both types unset.
			this.getPersonaFilterVO().getBaseDTO().setNumeroDocumento(numeroDocumento);
			this.getEmpresaFilterVO().getBaseDTO().setNumeroRuc(numeroDocumento);
			Validator validador = new ValidatorImpl();
			if(validador.validateRUC(numeroDocumento)){
				if(!validador.validateTipoRUC(numeroDocumento).equals(TipoEmpresaEnum.NATURAL)){
					this.getEmpresaFilterVO().getBaseDTO().setValorTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC);
				}else{
					this.getPersonaFilterVO().getBaseDTO().setTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA);
				}
			} else if(validador.validateCedula(numeroDocumento)){
				this.getPersonaFilterVO().getBaseDTO().setTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA);
			}
		}
		// Always ends with the company location panel hidden, whichever branch ran.
		this.setMostrarLocalizacionesEmpresa(false);
		this.flagBuscarPersonaEmpresa = flagBuscarPersonaEmpresa;
		this.numeroDocumentoBuscar = numeroDocumento;
	}

	/**
	 * Inicializa las varibales y objetos necesarios
	 */
	public void inicializarObjetos(){
		// Fresh filter objects here are what make the isNotEmpty tests in the search methods see
		// no criteria.
		setPersonaFilterVO(new PersonaVO());
		getPersonaFilterVO().setBaseDTO(new PersonaDTO());

		this.setPersonaList(new ArrayList<PersonaDTO>());
		this.setPersonasCol(null);
		this.setMostrarBotonValidar(false);

		this.setPersonaVO(new PersonaVO());
		this.getPersonaVO().setBaseDTO(new PersonaDTO());

		this.setLocalizacionVO(new LocalizacionVO());
		this.getLocalizacionVO().setBaseDTO(new LocalizacionDTO());

		// Catalog-backed select items for the person document type dropdown.
		this.setTipoDocumento(CorpSelectItemsUtil.getInstancia().obtenerCatalogosValor(TiposCatalogoConstantes.TIPO_DOCUMENTO_PERSONA));
		
		if (systemProvenance.equals(SystemProvenance.SISPE)) {
			String tipDocMenorEdad = CorpCommonWebResources.getString("valor.tipodocumento.menorEdad");
			// The option to drop is found by comparing each SelectItem's value with a resource
			// string. If no item matches, the list is left as it is.
			SelectItem menorEdad = (SelectItem) CollectionUtils.find(tipoDocumento, new BeanPropertyValueEqualsPredicate("value", tipDocMenorEdad));
			if(menorEdad != null) {
				this.getTipoDocumento().remove(menorEdad);
			}
		}

		this.setEmpresaFilterVO(new EmpresaVO());
		this.getEmpresaFilterVO().setBaseDTO(new EmpresaDTO());

		this.setEmpresaVO(new EmpresaVO());
		this.getEmpresaVO().setBaseDTO(new EmpresaDTO());

		// Company document types are kept as catalog DTOs instead of select items.
		this.setTipoDocumentoCol(CorpSelectItemsUtil.getInstancia().obtenerColCatalogosValor(TiposCatalogoConstantes.TIPO_DOCUMENTO_EMPRESA));

		// Lists, models and empresaCol all end up null, so a freshly initialised component reports
		// no results for either persons or companies.
		this.setPersonaList(null);
		this.setLazyPersona(null);
		this.setEmpresaList(null);
		this.setLazyEmpresa(null);
		this.setMostrarPersona(false);
		this.setMostrarEmpresa(false);
		this.setEmpresaCol(null);
	}

	/**
	 * Busca personas y empresas por numero de documento y por el tipo de documento enviado
	 * @param numeroDocumento
	 * @param tipoDocumento
	 */
	public void buscarPersonaEmpresas(String numeroDocumento, String tipoDocumento) {
		Validator validador = new ValidatorImpl();

		// Previous results are cleared first, so a blank number leaves both tables empty rather
		// than stale.
		this.setPersonaList(null);
		this.setLazyPersona(null);
		this.setEmpresaList(null);
		this.setLazyEmpresa(null);

		if (StringUtils.isNotEmpty(numeroDocumento)) {
			// With a document type, the decision is made by type in
			// buscarPersonaEmpresaPorTipoDocumento.
			if(StringUtils.isNotEmpty(tipoDocumento)){
				buscarPersonaEmpresaPorTipoDocumento(numeroDocumento, tipoDocumento, validador);
			} else {
				// Without a type, persons are searched first and companies only when no person
				// matched. Whichever side matches, the other side's filter and results are
				// cleared, so at most one list ends up filled.
				this.getPersonaFilterVO().getBaseDTO().setNumeroDocumento(numeroDocumento);
				buscarPersona();
				if (this.getLazyPersona() == null) {
					this.getEmpresaFilterVO().getBaseDTO().setNumeroRuc(numeroDocumento);
					buscarEmpresa();
					// Neither search matched, so the filters are pre-filled with the number and a
					// guessed document type, using the same rules as inicialize, ready for
					// creating a new record.
					if (this.getEmpresaCol() == null) {

						this.getPersonaFilterVO().getBaseDTO().setNumeroDocumento(numeroDocumento);
						this.getEmpresaFilterVO().getBaseDTO().setNumeroRuc(numeroDocumento);
						if(validador.validateRUC(numeroDocumento)){
							if(!validador.validateTipoRUC(numeroDocumento).equals(TipoEmpresaEnum.NATURAL)){
								this.getEmpresaFilterVO().getBaseDTO().setValorTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC);
							}else{
								this.getPersonaFilterVO().getBaseDTO().setTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA);
							}
						} else if(validador.validateCedula(numeroDocumento)){
							this.getPersonaFilterVO().getBaseDTO().setTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA);
						}
					} else {
						// A company matched, so the person filter is reset and the person model
						// dropped.
						this.getPersonaFilterVO().setBaseDTO(new PersonaDTO());
						this.setLazyPersona(null);
					}
				} else {
					// A person matched, so the company filter and company list are cleared.
					this.getEmpresaFilterVO().setBaseDTO(new EmpresaDTO());
					this.setEmpresaCol(null);
				}
			}
		}
	}

	/**
	 * Realiza la bisqueda por persona o empresa de acuerdo al tipo de documento enviado
	 * @param numeroDocumento
	 * @param tipoDocumento
	 * @param validador
	 */
	private void buscarPersonaEmpresaPorTipoDocumento(String numeroDocumento, String tipoDocumento, Validator validador) {
		// Cédula and passport types always search persons only, and the company side is reset.
		if(tipoDocumento.equals(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA)||tipoDocumento.equals(CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE)){
			CorporativoLogger.LOG.info("Buscar persona");
			this.getPersonaFilterVO().getBaseDTO().setNumeroDocumento(numeroDocumento);
			this.getPersonaFilterVO().getBaseDTO().setTipoDocumento(tipoDocumento);
			buscarPersona();
			this.getEmpresaFilterVO().setBaseDTO(new EmpresaDTO());
			this.setEmpresaCol(null);
		}else if(tipoDocumento.equals(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC)||tipoDocumento.equals(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_INTERNACIONAL)){
			if(validador.validateRUC(numeroDocumento)){
				if(!validador.validateTipoRUC(numeroDocumento).equals(TipoEmpresaEnum.NATURAL)){
					this.getEmpresaFilterVO().getBaseDTO().setNumeroRuc(numeroDocumento);
					this.getEmpresaFilterVO().getBaseDTO().setValorTipoDocumento(tipoDocumento);
					buscarEmpresa();
					this.getPersonaFilterVO().setBaseDTO(new PersonaDTO());
					this.setLazyPersona(null);
				} else {
					// A natural RUC searches persons, but the filter type is set to the company
					// document type that was passed in, not to cédula.
					CorporativoLogger.LOG.info("Buscar persona");
					this.getPersonaFilterVO().getBaseDTO().setNumeroDocumento(numeroDocumento);
					this.getPersonaFilterVO().getBaseDTO().setTipoDocumento(tipoDocumento);
					buscarPersona();
					this.getEmpresaFilterVO().setBaseDTO(new EmpresaDTO());
					this.setEmpresaCol(null);
				}
			}else{
				this.getEmpresaFilterVO().getBaseDTO().setNumeroRuc(numeroDocumento);
				this.getEmpresaFilterVO().getBaseDTO().setValorTipoDocumento(tipoDocumento);
				buscarEmpresa();
				this.getPersonaFilterVO().setBaseDTO(new PersonaDTO());
				this.setLazyPersona(null);
			}
		}
	}


	
	public void datosLocalizaciones(){
		// Loads locations for the company currently held by empresaComponent, so that company's
		// base DTO must already have an id.
		empresaComponent.getLocalizacion().datosLocalizaciones(empresaComponent.getEmpresaVO().getBaseDTO().getId().getCodigoEmpresa());
	}
	
	/**
	 * Prepara configuracion para ver el detalle de la empresa
	 */
	public void preDetalleEmpresa(){
		
		// Puts the company subcomponent into view mode using the resource value
		// "evento.visualizar", then loads its locations.
		this.empresaComponent.getEmpresaVO().setEvento(CorpCommonWebResources.getString("evento.visualizar"));
//		Cargamos los datos de las localizaciones
		datosLocalizaciones();
	}
	
	/**
	 * Crea empresa
	 */
	public void nuevaEmpresa(){
		//se asegura que no exista la empresa
		buscarEmpresa(false);
		// buscarEmpresa(false) runs without info messages. Any error message queued in this
		// request, from that search or earlier, stops the creation.
		FacesMessage.Severity severity = FacesContext.getCurrentInstance().getMaximumSeverity();
		if (severity == null || !severity.equals(FacesMessage.SEVERITY_ERROR)) {
			//si no existe, si catalogo tipo documento valor = ruc
			if(CollectionUtils.isEmpty(this.getEmpresaCol())){
				this.mostrarEmpresa = Boolean.TRUE;
				this.getEmpresaComponent().instanciarNuevaEmpresa();
				this.getEmpresaComponent().nuevaLocalizacion();
				setFunction(null);
				this.getEmpresaComponent().getEmpresaVO().getBaseDTO().setValorTipoDocumento(empresaFilterVO.getBaseDTO().getValorTipoDocumento());
				this.getEmpresaComponent().getEmpresaVO().getBaseDTO().setNumeroRuc(empresaFilterVO.getBaseDTO().getNumeroRuc());

			}else{
				// A match means the company exists, so no form is opened.
				MessagesController.addInfo(null, CorpCommonWebResources.getString("info.contactos.busquedapersonaempresa.yaexiste"));
			}
		}
	}
	
	/**
	 * Metodo para limpiar campo de documento empresa
	 * @param event
	 */
	public void limpiaCampoDocEmpresa(ActionEvent event){
		// Clears the filter held by empresaComponent, not this class's empresaFilterVO.
		this.getEmpresaComponent().getEmpresaFilterVO().getBaseDTO().setNumeroRuc("");
		this.getEmpresaComponent().getEmpresaFilterVO().getBaseDTO().setNombreComercialEmpresa("");
	}
	
	/**
	 * Metodo para limpiar campo de razon social
	 * @param event
	 */
	public void limpiaCampoRazonSocial(ActionEvent event){
		// Also acts on empresaComponent's filter. It leaves the RUC as it is.
		this.getEmpresaComponent().getEmpresaFilterVO().getBaseDTO().setRazonSocialEmpresa("");
		this.getEmpresaComponent().getEmpresaFilterVO().getBaseDTO().setNombreComercialEmpresa("");
	}
	
	/**
	 * Método para limpiar los campos de documento y razón social
	 * @param event
	 */
	public void limpiarCamposDocEmpresaRazonSocial(ActionEvent event) {
		// Leaves the trade name untouched, unlike the two methods above.
		this.getEmpresaComponent().getEmpresaFilterVO().getBaseDTO().setNumeroRuc("");
		this.getEmpresaComponent().getEmpresaFilterVO().getBaseDTO().setRazonSocialEmpresa("");
	}
	
	/**
	 * MÉTODO PARA BÚSQUEDA DE PERSONAS.
	 */
	public void buscarPersona() {
		// Builds a query from personaFilterVO and runs the first 20-row page. On a hit it builds
		// lazyPersona, whose load callback reuses the same template for later pages. Messages are
		// always shown.
		Validator validador = new ValidatorImpl();
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
	    
		// Rejected before any query: the type is cédula, the number is not a valid cédula, and its
		// RUC type is not NATURAL. Only an error is added; the marker, lazyPersona and other state
		// stay as they were.
		if(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento()!=null&&this.getPersonaFilterVO().getBaseDTO().getTipoDocumento()!=null
				&&this.getPersonaFilterVO().getBaseDTO().getTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA)
					&&!validador.validateCedula(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento())
						&&!validador.validateTipoRUC(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento()).equals(TipoEmpresaEnum.NATURAL)){
			MessagesController.addError(null, CorpCommonWebResources.getString("cedula.rucNatural.invalido"));
		}else{
			// The RUC marker and the esRucPersona flag are reset on every accepted search, and set
			// again below if they apply.
			session.removeAttribute(RUC_PERSONA);
			this.personComponent.setEsRucPersona(Boolean.FALSE);
	    
			this.setLazyPersona(null);
			this.setRetornaPagina(Boolean.FALSE);
			// The template comes from personComponent and is captured by the lazy model below, so
			// later pages and sorts reuse these criteria.
			PersonaDTO personaDTO = this.getPersonComponent().getPersonaDTOTemplate();
			Boolean restriccionBusqueda = Boolean.FALSE;
	    
			personaDTO.setOrderByField(OrderBy.orderAsc("nombreCompleto"));
			personaDTO.setEstadoPersona(CorporativoConstantes.ESTADO_ACTIVO);
	    
			if (StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento())){
				if(validador.validateRUC(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento())){
					// A valid RUC is searched by its first length minus 3 characters. For example,
					// a 13-character RUC becomes a 10-character document number. The session
					// marker is set to "ok".
					personaDTO.setNumeroDocumento(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento().substring(0, this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento().length()-3).toUpperCase());
					session.setAttribute(RUC_PERSONA, "ok");
				}else{
					// Any other number is searched as typed, only upper-cased.
					personaDTO.setNumeroDocumento(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento().toUpperCase());
				}
			}
					   
			if (StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getTipoDocumento()))
				personaDTO.setTipoDocumento(this.getPersonaFilterVO().getBaseDTO().getTipoDocumento());
	    
			// Name criteria are applied only if at least one of the four name fields has text.
			// Each one is upper-cased, and a null field stays null.
			if (StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getPrimerApellido())
					|| StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getSegundoApellido())
							|| StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getPrimerNombre())
									|| StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getSegundoNombre())) {
				if(this.getPersonaFilterVO().getBaseDTO().getTipoDocumento()!=null&&this.getPersonaFilterVO().getBaseDTO().getTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE)
						&&this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento()!=null){
					// For a passport search with names, an extra LIKE-anywhere criterion is added
					// on the raw number, so partial passport numbers still match.
					personaDTO.addCriteriaSearchParameter("numeroDocumento", ComparatorTypeEnum.LIKE_ANYWHERE_COMPARATOR, new String[] { this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento() });
				}
				personaDTO.setPrimerApellido(this.getPersonaFilterVO().getBaseDTO().getPrimerApellido() != null ? this.getPersonaFilterVO().getBaseDTO().getPrimerApellido().toUpperCase() : null);
				personaDTO.setSegundoApellido(this.getPersonaFilterVO().getBaseDTO().getSegundoApellido() != null ? this.getPersonaFilterVO().getBaseDTO().getSegundoApellido().toUpperCase() : null);
				personaDTO.setPrimerNombre(this.getPersonaFilterVO().getBaseDTO().getPrimerNombre() != null ? this.getPersonaFilterVO().getBaseDTO().getPrimerNombre().toUpperCase() : null);
				personaDTO.setSegundoNombre(this.getPersonaFilterVO().getBaseDTO().getSegundoNombre() != null ? this.getPersonaFilterVO().getBaseDTO().getSegundoNombre().toUpperCase() : null);
			}
	    
			// A business name search also marks the session with "ok", as a RUC search does.
			if (StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getNombreComercial())){
				personaDTO.setNombreComercial(this.getPersonaFilterVO().getBaseDTO().getNombreComercial().toUpperCase());
				session.setAttribute(RUC_PERSONA, "ok");
			}
	    
			// First query: offset 0, 20 rows, and a total count that later sets the table's row
			// count.
			personaDTO.setCountAgain(Boolean.TRUE);
			personaDTO.setFirstResult(0);
			personaDTO.setMaxResults(20);
	    
			try {
				// When the template has no criterion at all, no query runs. An empty result stands
				// in, and restriccionBusqueda suppresses the "empty list" message, because a
				// prompt to enter data was shown instead.
				if(!StringUtils.isNotEmpty(personaDTO.getTipoDocumento())
						&&!StringUtils.isNotEmpty(personaDTO.getNumeroDocumento())
						&&!StringUtils.isNotEmpty(personaDTO.getPrimerApellido())
						&&!StringUtils.isNotEmpty(personaDTO.getSegundoApellido())
						&&!StringUtils.isNotEmpty(personaDTO.getPrimerNombre())
						&&!StringUtils.isNotEmpty(personaDTO.getSegundoNombre())
						&&!StringUtils.isNotEmpty(personaDTO.getNombreComercial())){
					if(StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getTipoDocumento())){
						MessagesController.addInfo("frmAdminPersonaEmpresa:docIdentPersona:txtNumeroDocumento", CorpCommonWebResources.getString("info.contactos.busquedapersonaempresa.numdoc") + " " + CorpCommonWebResources.getString("etiqueta.persona").toLowerCase() + ".");
					}else{
						MessagesController.addInfo(null, CorpCommonWebResources.getString("info.contactos.busquedapersonaempresa.busquedasinparametros"));
					}
					restriccionBusqueda = Boolean.TRUE;
					personaResult = new SearchResultDTO();
					personaResult.setResults(new ArrayList<PersonaDTO>());
				} else {
					personaResult = CorporativoFactory.getInstancia().getDataService().findObjectsPaged(personaDTO);
				}
				// No hits: the model stays null and the RUC marker is removed, so no hand-off
				// happens.
				if (personaResult.getResults().isEmpty()){
					this.setLazyPersona(null);
	    
					session.removeAttribute(RUC_PERSONA);
					if(!restriccionBusqueda){
						MessagesController.addInfo(null, CorpCommonWebResources.getString("error.persona.lista.vacia"));
					}
				} else  {
					CorporativoLogger.LOG.info("Nombre primera persona encontrada: {}", personaResult.getResults().iterator().next().getNombreCompleto());
					// The first hit's document type is copied back into the filter, which sets the
					// form's type to match what was found.
					getPersonaFilterVO().getBaseDTO().setTipoDocumento(personaResult.getResults().iterator().next().getTipoDocumento());
					if (this.systemProvenance.equals(SystemProvenance.SISPE)) {
						// In SISPE mode the first hit becomes personComponent's person. If the
						// marker is set, it is replaced by that person's RUC when one exists.
						// After that the value no longer equals "ok".
						this.personComponent.getPersonaVO().setBaseDTO(personaResult.getResults().iterator().next());
						if(session.getAttribute(RUC_PERSONA) != null) {
							if(this.personComponent.getPersonaVO().getBaseDTO().getNumeroRuc() != null) {
								session.setAttribute(RUC_PERSONA, this.personComponent.getPersonaVO().getBaseDTO().getNumeroRuc());
							}
							personComponent.setEsRucPersona(Boolean.TRUE);
						} 
					}
					// TRUE tells the next load call to return the page fetched above without
					// querying again. That call then clears the flag.
					this.setPersonasCargadas(Boolean.TRUE);
					this.setPersonaList((List<PersonaDTO>) personaResult.getResults());
	    
					this.setLazyPersona(new LazyDataModel<PersonaDTO>() {
						@Override
						public List<PersonaDTO> load(int first, int pageSize, String sortField, SortOrder sortOrder, Map<String, String> filters) {
							int firstIn = first;
							// controlPag restarts paging at row 0 once and is then reset, whatever
							// offset the table asks for.
							if (controlPag) {
								firstIn = 0;
							}
							controlPag = Boolean.FALSE;
							// A query runs only when neither the first-page flag nor retornaPagina
							// is set. Otherwise retornaPagina is cleared and
							// FacesUtils.restaurarVistaJSF is called, and the cached personaList
							// is returned.
							if ((!getPersonasCargadas()) && (!getRetornaPagina())) {
								personaDTO.setFirstResult(firstIn);
								personaDTO.setMaxResults(pageSize);
								// Later pages skip the count, so the row count set after the first
								// search stays in use.
								personaDTO.setCountAgain(Boolean.FALSE);

								// A column chosen in the table replaces the nombreCompleto
								// ordering for this and all following pages, because the template
								// is shared.
								if(sortField != null){
									if (sortOrder == SortOrder.ASCENDING) {
										personaDTO.setOrderByField(OrderBy.orderAsc(sortField));
									} else { 
										personaDTO.setOrderByField(OrderBy.orderDesc(sortField));
									}
								}

								SearchResultDTO<PersonaDTO> personaResult = null;
								try {

									// Realizar búsqueda en base a la configuración de DTO de persona
									personaResult = CorporativoFactory.getInstancia().getDataService().findObjectsPaged(personaDTO);  
									// On failure personaList is left as it was, so the table shows
									// the previous page along with the error message.
									setPersonaList((List<PersonaDTO>)personaResult.getResults());

								} catch (Exception e) { 
									CorporativoLogger.LOG.error("", e);
									MessagesController.addError(null, e.getMessage());
								} finally {
									personaResult = null;
								}
							} else {
								setRetornaPagina(false);
								FacesUtils.restaurarVistaJSF();
							}
							setPersonasCargadas(Boolean.FALSE);
							if(CollectionUtils.isNotEmpty(getPersonaList()))
								CorporativoLogger.LOG.info("Nombre en el lazy: " + getPersonaList().iterator().next().getNombreCompleto());
							return getPersonaList();
						}
					}); 
					// The row count comes from the first query's total, converted through its
					// string form into an Integer.
					getLazyPersona().setRowCount(Integer.valueOf(personaResult.getCountResults().toString()));
				}
			} catch (Exception e) {
				// Any failure from the data service or while building the model is logged and
				// shown as an error message.
				CorporativoLogger.LOG.error("", e);
				MessagesController.addError(null, e.getMessage());
			} finally {
				personaResult = null;
			}
		}
	}
	
	/**
	 * MÉTODO PARA BÚSQUEDA DE PERSONAS.
	 */
	public void buscarPersona(boolean mostrarMensajes) {
		// Does the same as buscarPersona(), except that every info message depends on
		// mostrarMensajes and no passport LIKE criterion is added. Error messages are still added.
		// nuevaPersona calls it with false to check for duplicates without showing messages.
		Validator validador = new ValidatorImpl();
	    
		if(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento()!=null&&this.getPersonaFilterVO().getBaseDTO().getTipoDocumento()!=null
				&&this.getPersonaFilterVO().getBaseDTO().getTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA)
					&&!validador.validateCedula(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento())
						&&!validador.validateTipoRUC(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento()).equals(TipoEmpresaEnum.NATURAL)){
			
				MessagesController.addError(null, CorpCommonWebResources.getString("cedula.rucNatural.invalido"));
			}else{
		    
				HttpSession session = 
				(HttpSession) FacesContext.getCurrentInstance ().getExternalContext ().getSession (false);
				
				// Same marker reset as the no-argument overload. The session is only fetched here,
				// after validation has passed.
				session.removeAttribute(RUC_PERSONA);
				this.personComponent.setEsRucPersona(Boolean.FALSE);
		
				// Se implementa la definición del template de la persona de interes con los parámetros requeridos.
				this.setLazyPersona(null);
				this.setRetornaPagina(Boolean.FALSE);
				PersonaDTO personaDTO = this.getPersonComponent().getPersonaDTOTemplate();
				Boolean restriccionBusqueda = Boolean.FALSE;
		
		        // Se ordena la búsqueda por nombre completo.
		        personaDTO.setOrderByField(OrderBy.orderAsc("nombreCompleto"));
		        
		        personaDTO.setEstadoPersona(CorporativoConstantes.ESTADO_ACTIVO);
		
				// Definición de criterios de búsqueda.
				if (StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento())){
					if(validador.validateRUC(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento())){
						// A valid RUC is cut by its last 3 characters here as well, for example 13
						// characters down to 10.
						personaDTO.setNumeroDocumento(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento().substring(0, this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento().length()-3).toUpperCase());
						session.setAttribute(RUC_PERSONA, "ok");
					}else{
						personaDTO.setNumeroDocumento(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento().toUpperCase());
					}
				}
						   
				if (StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getTipoDocumento()))
					personaDTO.setTipoDocumento(this.getPersonaFilterVO().getBaseDTO().getTipoDocumento());
					  
				if (StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getPrimerApellido())
						|| StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getSegundoApellido())
									|| StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getPrimerNombre())
										|| StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getSegundoNombre())) {
					personaDTO.setPrimerApellido(this.getPersonaFilterVO().getBaseDTO().getPrimerApellido() != null ? this.getPersonaFilterVO().getBaseDTO().getPrimerApellido().toUpperCase() : null);
					personaDTO.setSegundoApellido(this.getPersonaFilterVO().getBaseDTO().getSegundoApellido() != null ? this.getPersonaFilterVO().getBaseDTO().getSegundoApellido().toUpperCase() : null);
					personaDTO.setPrimerNombre(this.getPersonaFilterVO().getBaseDTO().getPrimerNombre() != null ? this.getPersonaFilterVO().getBaseDTO().getPrimerNombre().toUpperCase() : null);
					personaDTO.setSegundoNombre(this.getPersonaFilterVO().getBaseDTO().getSegundoNombre() != null ? this.getPersonaFilterVO().getBaseDTO().getSegundoNombre().toUpperCase() : null);
				}
		      
				if (StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getNombreComercial())){
					personaDTO.setNombreComercial(this.getPersonaFilterVO().getBaseDTO().getNombreComercial().toUpperCase());
					session.setAttribute(RUC_PERSONA, "ok");
				}
		      
				personaDTO.setCountAgain(Boolean.TRUE);
				personaDTO.setFirstResult(0);
				personaDTO.setMaxResults(20);
		       
	            try {
	            	if(!StringUtils.isNotEmpty(personaDTO.getTipoDocumento())
	            			&&!StringUtils.isNotEmpty(personaDTO.getNumeroDocumento())
	            				&&!StringUtils.isNotEmpty(personaDTO.getPrimerApellido())
	            					&&!StringUtils.isNotEmpty(personaDTO.getSegundoApellido())
	            						&&!StringUtils.isNotEmpty(personaDTO.getPrimerNombre())
	            							&&!StringUtils.isNotEmpty(personaDTO.getSegundoNombre())
	            								&&!StringUtils.isNotEmpty(personaDTO.getNombreComercial())){
	            		if(StringUtils.isNotEmpty(this.getPersonaFilterVO().getBaseDTO().getTipoDocumento())){
	            			if(mostrarMensajes){
	            				MessagesController.addInfo("frmAdminPersonaEmpresa:docIdentPersona:txtNumeroDocumento", CorpCommonWebResources.getString("info.contactos.busquedapersonaempresa.numdoc") + " " + CorpCommonWebResources.getString("etiqueta.persona").toLowerCase() + ".");
	            			}
	            		}else{
	            			if(mostrarMensajes){
	            				MessagesController.addInfo(null, CorpCommonWebResources.getString("info.contactos.busquedapersonaempresa.busquedasinparametros"));
	            			}
	            		}
	            		restriccionBusqueda = Boolean.TRUE;
	            		personaResult = new SearchResultDTO();
	            		personaResult.setResults(new ArrayList<PersonaDTO>());
	            	}else{
	            		// Búsqueda de personas.
	            		personaResult = CorporativoFactory.getInstancia().getDataService().findObjectsPaged(personaDTO);
	            	}
					if (personaResult.getResults().isEmpty()){
						this.setLazyPersona(null);
		
						session.removeAttribute(RUC_PERSONA);
						// The empty-result message needs a real query and mostrarMensajes to be
						// true.
						if(!restriccionBusqueda&&mostrarMensajes){
							MessagesController.addInfo(null, CorpCommonWebResources.getString("error.persona.lista.vacia"));
						}
					} else  {
						CorporativoLogger.LOG.info("Nombre primera persona encontrada: {}", personaResult.getResults().iterator().next().getNombreCompleto());
						getPersonaFilterVO().getBaseDTO().setTipoDocumento(personaResult.getResults().iterator().next().getTipoDocumento());
						if (this.systemProvenance.equals(SystemProvenance.SISPE)) {
							// SISPE copies the first hit into personComponent, with the same
							// marker replacement as in buscarPersona().
							this.personComponent.getPersonaVO().setBaseDTO(personaResult.getResults().iterator().next());
							if(session.getAttribute(RUC_PERSONA) != null) {
								if(this.personComponent.getPersonaVO().getBaseDTO().getNumeroRuc() != null) {
									session.setAttribute(RUC_PERSONA, this.personComponent.getPersonaVO().getBaseDTO().getNumeroRuc());
								}
								personComponent.setEsRucPersona(Boolean.TRUE);
							} 
						}
						
						this.setPersonasCargadas(Boolean.TRUE);
				
						this.setPersonaList((List<PersonaDTO>) personaResult.getResults());
						
						// This lazy model works like the one in buscarPersona(): it uses the
						// first-page cache flag, controlPag and retornaPagina, and the shared
						// template.
						this.setLazyPersona(new LazyDataModel<PersonaDTO>() {
					
							@Override
							public List<PersonaDTO> load(int first, int pageSize, String sortField, SortOrder sortOrder, Map<String, String> filters) {
								int firstIn = first;
								if (controlPag) {
									firstIn = 0;
								}
								controlPag = Boolean.FALSE;
								if ((!getPersonasCargadas()) && (!getRetornaPagina())) {
									personaDTO.setFirstResult(firstIn);
									personaDTO.setMaxResults(pageSize);
									personaDTO.setCountAgain(Boolean.FALSE);
									
									if(sortField != null){
										if (sortOrder == SortOrder.ASCENDING) {
											personaDTO.setOrderByField(OrderBy.orderAsc(sortField));
										} else { 
											personaDTO.setOrderByField(OrderBy.orderDesc(sortField));
										}
									}
									
									SearchResultDTO<PersonaDTO> personaResult = null;
					
									try {
										// Realizar búsqueda en base a la configuración de DTO de persona
										personaResult = CorporativoFactory.getInstancia().getDataService().findObjectsPaged(personaDTO);  
										setPersonaList((List<PersonaDTO>)personaResult.getResults());
									} catch (Exception e) { 
										CorporativoLogger.LOG.error("", e);
										MessagesController.addError(null, e.getMessage());
									} finally {
										personaResult = null;
									}
								} else {
									setRetornaPagina(false);
									FacesUtils.restaurarVistaJSF();
								}
								setPersonasCargadas(Boolean.FALSE);
								if(CollectionUtils.isNotEmpty(getPersonaList()))
									CorporativoLogger.LOG.info("Nombre en el lazy: " + getPersonaList().iterator().next().getNombreCompleto());
								return getPersonaList();
							}
						}); 
						// Row count from the first query's total.
						getLazyPersona().setRowCount(Integer.valueOf(personaResult.getCountResults().toString()));
					}
				} catch (Exception e) {
					CorporativoLogger.LOG.error("", e);
					MessagesController.addError(null, e.getMessage());
				} finally {
					personaResult = null;
				}
			}
	}
	
	

	/**
	 * Se instancian los contactos (directorios) para realizar la asociación con la cuenta.
	 * 
	 * void
	 */
	public void cargaContactos(ActionEvent event){
			// Action-event form of cargaContactos; the event is not used.
			cargaContactos();
		
	}

	/**
	 * Carga los contactos o directorios
	 * void
	 */
	public void cargaContactos(){
		try {
			// Loads contacts for personaVO's codigoPersona. Any exception while building or
			// configuring the component is logged and shown as an error message.
			setDatosContactoPersonal(new DatosContactoPersonal(codigoCompania, this.getPersonaVO().getBaseDTO().getId().getCodigoPersona(), ContactEntityType.PERSON, systemProvenance));
			// The contact-location DTO is tagged with the provenance name as its system code.
			getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setCodigoSistema(systemProvenance.name());
		} catch (Exception e) {
			MessagesController.addError(null, "Ha ocurrido un error al cargar los contacto principal");
			CorporativoLogger.LOG.error("Ha ocurrido un error al construir el componente de contacto principal", e);
		}
	}

	/**
	 * Cargamos los datos para registrar una nueva persona en el SISPE,
	 * y con los datos de la busqueda realizada anteriormente
	 * void
	 */
	
	public void nuevaPersona(){
		CorporativoLogger.LOG.info("Ha ingresado a nuevaPersona");
		// Clears any hand-off script left from an earlier action before checking for duplicates.
		setFunction(null);
		//se asegura que no exista la persona
		buscarPersona(false);
		// Any error queued in this request, including a rejected cédula from the silent search,
		// stops the method.
		FacesMessage.Severity severity = FacesContext.getCurrentInstance().getMaximumSeverity();
		if (severity == null || !severity.equals(FacesMessage.SEVERITY_ERROR)) {	
			//si no existe, si catalogo tipo documento valor = ruc
			if(this.getLazyPersona() == null){
				this.mostrarPersona = Boolean.TRUE;
				this.getPersonComponent().nuevaPersona(null, null, null);
				// A number longer than 10 characters is treated as a RUC. Its first length minus 3
				// characters become the document number and the whole value becomes the RUC. For
				// example, 13 characters give a 10-character document.
				if(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento()!=null && this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento().length()>10){
					this.getPersonComponent().getPersonaVO().getBaseDTO().setNumeroDocumento(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento().substring(0, this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento().length()-3));
					this.getPersonComponent().getPersonaVO().getBaseDTO().setTipoDocumento(this.getPersonaFilterVO().getBaseDTO().getTipoDocumento());
					this.getPersonComponent().getPersonaVO().getBaseDTO().setNumeroRuc(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento());
				}else{
					this.getPersonComponent().getPersonaVO().getBaseDTO().setNumeroDocumento(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento());
					this.getPersonComponent().getPersonaVO().getBaseDTO().setTipoDocumento(this.getPersonaFilterVO().getBaseDTO().getTipoDocumento());
				}
	
				setFunction(null);
			}else{
				// A person matched. If the marker still equals "ok", the person is handed to the
				// host page through session attributes and the JavaScript in function. In every
				// case the "already exists" message is shown.
				HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
				Validator validador = new ValidatorImpl();
				if(session.getAttribute(RUC_PERSONA)!=null
					&&session.getAttribute(RUC_PERSONA).equals("ok")){
					this.mostrarPersona = Boolean.FALSE;
					session.setAttribute(PERSONA_EMPRESA_SELECCIONADA, this.personComponent.getPersonaVO().getBaseDTO());
					// The RUC is handed over when the filter number is a valid RUC; otherwise the
					// document number is.
					if(validador.validateRUC(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento())){
						session.setAttribute(NUMERO_DOCUMENTO_STRUTS, this.personComponent.getPersonaVO().getBaseDTO().getNumeroRuc());
					}else{
						session.setAttribute(NUMERO_DOCUMENTO_STRUTS, this.personComponent.getPersonaVO().getBaseDTO().getNumeroDocumento());
					}
					session.setAttribute(TIPO_DOCUMENTO, this.personComponent.getPersonaVO().getBaseDTO().getTipoDocumento());
					// The script calls the parent window's requestAjax with the session's ACCION
					// value and a fixed list of target regions, then closes the modal.
					setFunction("parent.requestAjax('"+session.getAttribute(ACCION)+"', ['divTabs','mensajes','pregunta','div_datosCliente'], {parameters: 'personaEmpresaDesdeComBusqueda=ok', popWait: false, evalScripts: true});" +
									"parent.ocultarModal();");
				}
				MessagesController.addInfo(null, CorpCommonWebResources.getString("info.contactos.busquedapersonaempresa.yaexiste"));
			}
		}
	}
	
	/**
	 * Lista las empresas
	 * @param event evento
	 */
	public void listarEmpresas(ActionEvent event){
		// Makes the next lazy load start at row 0. The first load after loadEmpresas still returns
		// the cached page, and it also clears this flag.
		this.controlPag = Boolean.TRUE;
		loadEmpresas();
	}
	
	/**
	 * Realiza la busqueda de las empresas mediante el metodo buscarEmpresa()
	 * @param event representa la acción que lanza el evento.
	 */
	public void buscarEmpresas(ActionEvent event) {
		// Runs the full company search with messages, then hides the location panel.
		buscarEmpresa();
		setMostrarLocalizacionesEmpresa(false);
	}
	
	/**
	 * Guarda las nuevas localizaciones
	 */
	public void guardarLocalizacionNueva(){
		// Passes false, so expandContracEmpresa only collapses the company and hides the location
		// panel; it does not reload locations.
		this.empresaComponent.guardarLocalizacionNueva();        	
		this.expandContracEmpresa(this.empresaComponent.getEmpresaVO().getBaseDTO(), false);
	}
	
	/**
	 * Realiza la busqueda de empresas mediante criterios RazonSocial, numero de identificacion, valor del l tipo de documento
	 */
	public void buscarEmpresa() {
		// Searches active companies from empresaFilterVO without paging. Companies whose RUC type
		// is NATURAL are dropped. When exactly one company remains, its locations are loaded
		// automatically.
		Validator validador = new ValidatorImpl();
		boolean validacionDoc=false;
		// se inicializa la variable de control de la existencia de datos
		Boolean restriccionBusqueda = Boolean.FALSE;

		// se inicializa el template para la consulta
		EmpresaDTO empresaDTO = null;
		
		// Checks on the RUC before any query: with the RUC type, the number must pass validateRUC
		// and must not be NATURAL. With no type, a valid natural RUC is also rejected. Any failure
		// adds an error and leaves empresaCol unchanged.
		if(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc() != null) {
			
			if (this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento()!=null
					&& this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC)
				&& !validador.validateRUC(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc())) {
				validacionDoc=true;
			}
			if (this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento()!=null
					&& this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC)
				&& validador.validateTipoRUC(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc()).equals(TipoEmpresaEnum.NATURAL)) {
				validacionDoc=true;
			}
			if (this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento()==null
					&& validador.validateRUC(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc())
				&& validador.validateTipoRUC(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc()).equals(TipoEmpresaEnum.NATURAL)) {
				validacionDoc=true;
			}
		}
		
		if(validacionDoc) {
			MessagesController.addError(null, CorpCommonWebResources.getString("ruc.invalido"));
		}else {
			// se inicializa el template para la consulta
			empresaDTO = new EmpresaDTO();
	
			// se definen los DTO relacionados
			empresaDTO.setCountAgain(Boolean.TRUE);
			empresaDTO.setFirstResult(0);
			empresaDTO.setMaxResults(20);
			// Empty related DTOs are attached to the query template, in the same way the location
			// template in expandContracEmpresa gets them.
			empresaDTO.setUsuarioRegistroDTO(new UserDto());
			empresaDTO.setUsuarioModificacionDTO(new UserDto());
			empresaDTO.setEstadoEmpresaDTO(new CatalogoValorDTO());
			empresaDTO.setTipoEmpresaDTO(new CatalogoValorDTO());
			empresaDTO.setOrigenDatoDTO(new CatalogoValorDTO());
			empresaDTO.setTipoDocumentoDTO(new CatalogoValorDTO());
	
			// se ordena la búsqueda
			empresaDTO.setOrderByField(OrderBy.orderAsc("tipoEmpresaDTO.nombreCatalogoValor"));
	
	
			empresaDTO.setEstadoEmpresa(CorporativoConstantes.ESTADO_ACTIVO);
	
			// definición de criterios de búsqueda
			if (StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc())){
				empresaDTO.setNumeroRuc(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc().toUpperCase());
			}
	
	
			if (StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento())){
				empresaDTO.setValorTipoDocumento(this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento());
			}
	
			if (StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getRazonSocialEmpresa())){
					empresaDTO.setRazonSocialEmpresa(this.getEmpresaFilterVO().getBaseDTO().getRazonSocialEmpresa());
			}
	
			if (StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getNombreComercialEmpresa())){
					empresaDTO.setNombreComercialEmpresa(this.getEmpresaFilterVO().getBaseDTO().getNombreComercialEmpresa());
			}
	
			Collection<EmpresaDTO> colRespuesta = null;

			// With no criterion no query runs. colRespuesta stays null, which leads to the empty
			// branch with its message suppressed.
			if(!StringUtils.isNotEmpty(empresaDTO.getValorTipoDocumento())
					&&!StringUtils.isNotEmpty(empresaDTO.getNumeroRuc())
						&&!StringUtils.isNotEmpty(empresaDTO.getRazonSocialEmpresa())
							&&!StringUtils.isNotEmpty(empresaDTO.getNombreComercialEmpresa())){

				if(StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento())){
					MessagesController.addInfo(null, CorpCommonWebResources.getString("info.contactos.busquedapersonaempresa.numdoc") + " " + CorpCommonWebResources.getString("etiqueta.empresa").toLowerCase() + ".");
				}else{
					MessagesController.addInfo(null, CorpCommonWebResources.getString("info.contactos.busquedapersonaempresa.busquedasinparametros"));
				}
				restriccionBusqueda = Boolean.TRUE;
			} else {
				// búsqueda de empresas
				colRespuesta = CorporativoFactory.getInstancia().getDataService().findObjects(empresaDTO);
			}

			if (CollectionUtils.isEmpty(colRespuesta)){
				this.setEmpresaCol(null);

				if(!restriccionBusqueda){
					MessagesController.addInfo(null, CorpCommonWebResources.getString("error.empresa.lista.vacia"));
				}
			} else {
				// se descartan las empresas con RUC de persona natural
				Iterator<EmpresaDTO> iterEmpresas = colRespuesta.iterator();
				EmpresaDTO empresa = null;
				while(iterEmpresas.hasNext()){
					empresa = iterEmpresas.next();
					if(validador.validateTipoRUC(empresa.getNumeroRuc()).equals(TipoEmpresaEnum.NATURAL)){
						iterEmpresas.remove();
					}else{
						empresa.setLocalizaciones(new ArrayList<LocalizacionDTO>(1));
					}
				}
				// The filter can empty a non-empty result, and that case is reported as not found.
				if (CollectionUtils.isEmpty(colRespuesta)){
					this.setEmpresaCol(null);
					if(!restriccionBusqueda){
						MessagesController.addInfo(null, CorpCommonWebResources.getString("error.empresa.lista.vacia"));
					}
				}else{
					if(colRespuesta.size()==1){
						// Exactly one company is expanded straight away, which loads its locations
						// and makes it empresaComponent's company in view mode.
						expandContracEmpresa(colRespuesta.iterator().next(), true);
					}
					this.setEmpresaCol(colRespuesta);
					// The first company's document type is copied back into the filter.
					this.getEmpresaFilterVO().getBaseDTO().setValorTipoDocumento(this.getEmpresaCol().iterator().next().getValorTipoDocumento());
				}
			}
		}
	}
	
	/**
	 * Método para realizar la búsqueda de las empresas
	 * @param mostrarMensajes
	 */
	public void buscarEmpresa(boolean mostrarMensajes) {
		// Like buscarEmpresa(), except that messages depend on mostrarMensajes, the document type
		// is only a criterion when a RUC is entered, and companies with a natural RUC are not
		// filtered out.
		Validator validador = new ValidatorImpl();
		boolean validacionDoc=false;
		// se inicializa la variable de control de la existencia de datos
		Boolean restriccionBusqueda = Boolean.FALSE;

		// se inicializa el template para la consulta
		EmpresaDTO empresaDTO = null;
		
		if(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc() != null) {
			
			if (this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento()!=null
					&& this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC)
				&& !validador.validateRUC(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc())) {
				validacionDoc=true;
			}
			if (this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento()!=null
					&& this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC)
				&& validador.validateTipoRUC(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc()).equals(TipoEmpresaEnum.NATURAL)) {
				validacionDoc=true;
			}
			if (this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento()==null
					&& validador.validateRUC(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc())
				&& validador.validateTipoRUC(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc()).equals(TipoEmpresaEnum.NATURAL)) {
				validacionDoc=true;
			}
		}
		
		if(validacionDoc) {
			MessagesController.addError(null, CorpCommonWebResources.getString("ruc.invalido"));
		}else {
			// se inicializa el template para la consulta
			empresaDTO = new EmpresaDTO();
	
			// se definen los DTO relacionados
			empresaDTO.setCountAgain(Boolean.TRUE);
			empresaDTO.setFirstResult(0);
			empresaDTO.setMaxResults(20);
			empresaDTO.setUsuarioRegistroDTO(new UserDto());
			empresaDTO.setUsuarioModificacionDTO(new UserDto());
			empresaDTO.setEstadoEmpresaDTO(new CatalogoValorDTO());
			empresaDTO.setTipoEmpresaDTO(new CatalogoValorDTO());
			empresaDTO.setOrigenDatoDTO(new CatalogoValorDTO());
			empresaDTO.setTipoDocumentoDTO(new CatalogoValorDTO());
	
			// se ordena la búsqueda
			empresaDTO.setOrderByField(OrderBy.orderAsc("tipoEmpresaDTO.nombreCatalogoValor"));
	
	
			empresaDTO.setEstadoEmpresa(CorporativoConstantes.ESTADO_ACTIVO);
	
			// definición de criterios de búsqueda
			if (StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc())){
				empresaDTO.setNumeroRuc(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc().toUpperCase());
				// The document type is applied only together with a RUC. A type alone therefore
				// leads to the no-criteria branch.
				empresaDTO.setValorTipoDocumento(this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento());
			}
	
			if (StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getRazonSocialEmpresa())){
				empresaDTO.setRazonSocialEmpresa(this.getEmpresaFilterVO().getBaseDTO().getRazonSocialEmpresa());
			}
	
			if (StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getNombreComercialEmpresa())){
				empresaDTO.setNombreComercialEmpresa(this.getEmpresaFilterVO().getBaseDTO().getNombreComercialEmpresa());
			}
	
			Collection<EmpresaDTO> colRespuesta = null;

			if(!StringUtils.isNotEmpty(empresaDTO.getValorTipoDocumento())
					&&!StringUtils.isNotEmpty(empresaDTO.getNumeroRuc())
						&&!StringUtils.isNotEmpty(empresaDTO.getRazonSocialEmpresa())
							&&!StringUtils.isNotEmpty(empresaDTO.getNombreComercialEmpresa())){

				if(StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento())){
					if(mostrarMensajes){
						MessagesController.addInfo(null, CorpCommonWebResources.getString("info.contactos.busquedapersonaempresa.numdoc") + " " + CorpCommonWebResources.getString("etiqueta.empresa").toLowerCase() + ".");
					}
				}else{
					if(mostrarMensajes){
						MessagesController.addInfo(null, CorpCommonWebResources.getString("info.contactos.busquedapersonaempresa.busquedasinparametros"));
					}
					// Only the no-type case sets restriccionBusqueda. With a type but no criteria,
					// the "empty list" message can still appear when mostrarMensajes is true.
					restriccionBusqueda = Boolean.TRUE;
				}
			} else {
				// búsqueda de empresas
				colRespuesta = CorporativoFactory.getInstancia().getDataService().findObjects(empresaDTO);
			}

			if (CollectionUtils.isEmpty(colRespuesta)){
				this.setEmpresaCol(null);

				if(!restriccionBusqueda&&mostrarMensajes){
					MessagesController.addInfo(null, CorpCommonWebResources.getString("error.empresa.lista.vacia"));
				}
			} else {
				Iterator<EmpresaDTO> iterEmpresas = colRespuesta.iterator();
				EmpresaDTO empresa = null;
				while(iterEmpresas.hasNext()){
					empresa = iterEmpresas.next();
					// Each company gets an empty location list to be filled later by
					// expandContracEmpresa.
					empresa.setLocalizaciones(new ArrayList<LocalizacionDTO>(1));
				}
				if(colRespuesta.size()==1){
					// A single hit is expanded automatically, as in buscarEmpresa().
					expandContracEmpresa(colRespuesta.iterator().next(), true);
				}
				this.setEmpresaCol(colRespuesta);
				this.getEmpresaFilterVO().getBaseDTO().setValorTipoDocumento(this.getEmpresaCol().iterator().next().getValorTipoDocumento());
			}
		}
	}
	
	/**
	 * Realiza la búsqueda de las empresas utilizando filtros, datos de empresa y localización.
	 */
	public void loadEmpresas() {
		// Se inicializa la variable de control de la existencia de datos.
		Boolean restriccionBusqueda = Boolean.FALSE;

		// Se inicializa el template para la consulta.
		EmpresaDTO empresaDTO = new EmpresaDTO();
		
		// Se definen los DTO relacionados.
		empresaDTO.setCountAgain(Boolean.TRUE);
		empresaDTO.setFirstResult(0);
		empresaDTO.setMaxResults(9);
		empresaDTO.setUsuarioRegistroDTO(new UserDto());
		empresaDTO.setUsuarioModificacionDTO(new UserDto());
		
		empresaDTO.setEstadoEmpresaDTO(new CatalogoValorDTO());
		empresaDTO.setTipoEmpresaDTO(new CatalogoValorDTO());
		empresaDTO.setOrigenDatoDTO(new CatalogoValorDTO());

		// An empty location collection is attached to the template.
		Collection<LocalizacionDTO> localizacionDTOLst= new ArrayList<LocalizacionDTO>();
		//Cargamos las localizaciones de la empresa
		empresaDTO.setLocalizaciones(localizacionDTOLst);

		// Se ordena la búsqueda por el nombre del tipo de empresa.
		empresaDTO.setOrderByField(OrderBy.orderAsc("tipoEmpresaDTO.nombreCatalogoValor"));
		
		empresaDTO.setEstadoEmpresa(CorporativoConstantes.ESTADO_ACTIVO);
		
		// Definición de criterios de búsqueda.
		if (StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc())){
			empresaDTO.setNumeroRuc(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc().toUpperCase());
			empresaDTO.setValorTipoDocumento(this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento());
		}else if (StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getRazonSocialEmpresa())){
			empresaDTO.setRazonSocialEmpresa(this.getEmpresaFilterVO().getBaseDTO().getRazonSocialEmpresa());
		}else if (StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getNombreComercialEmpresa())){
			empresaDTO.setNombreComercialEmpresa(this.getEmpresaFilterVO().getBaseDTO().getNombreComercialEmpresa());
		}

		try {
			// Si se ha ingresado el número de documento para la búsqueda de la empresa.
			if(
				(
					StringUtils.isNotEmpty((this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc()))
						&&
							StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento()))
								||
							StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getRazonSocialEmpresa())
				|| StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getNombreComercialEmpresa())){
				
					// Se realiza la búsqueda de las empresas.
					empresaResult = CorporativoFactory.getInstancia().getDataService().findObjectsPaged(empresaDTO);
					
			} else {
				// Tells the user what is missing: nothing at all, the type for an entered RUC, or
				// the RUC for a chosen type. The last two messages are attached to their form
				// fields.
				if(!StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc())
						&& !StringUtils.isNotEmpty(this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento())){
					
							if(StringUtils.isEmpty(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc())
									&& StringUtils.isEmpty(this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento())
									&& StringUtils.isEmpty(this.getEmpresaFilterVO().getBaseDTO().getRazonSocialEmpresa())
									&& StringUtils.isEmpty(this.getEmpresaFilterVO().getBaseDTO().getNombreComercialEmpresa())){
								MessagesController.addInfo(null, CorpCommonWebResources.getString("info.contactos.busquedapersonaempresa.busquedasinparametros"));
							}
				} else if (StringUtils.isEmpty(this.getEmpresaFilterVO().getBaseDTO().getValorTipoDocumento())){
					MessagesController.addInfo("frmAdminPersonaEmpresa:docIdentEmpresa:tipoDocumentoEmpresa", CorpCommonWebResources.getString("info.contactos.busquedapersonaempresa.tipodoc") + CorpCommonWebResources.getString("etiqueta.contacto.cabecera.empresas").toLowerCase() + ".");
				} else if (StringUtils.isEmpty(this.getEmpresaFilterVO().getBaseDTO().getNumeroRuc())){
					MessagesController.addInfo("frmAdminPersonaEmpresa:docIdentEmpresa:txtRucEmpresa", CorpCommonWebResources.getString("info.contactos.busquedapersonaempresa.numdoc") + CorpCommonWebResources.getString("etiqueta.contacto.cabecera.empresas").toLowerCase() + ".");
				}
				// Se establece la existencia de restricciones de búsqueda.
				restriccionBusqueda = Boolean.TRUE;
				empresaResult = new SearchResultDTO<EmpresaDTO>();
				empresaResult.setResults(new ArrayList<EmpresaDTO>());
			}
			// Si la lista de empresas encontradas se encuentra vacía no se crea el modelo lazy
			if (empresaResult.getResults().isEmpty()) {
				if(!restriccionBusqueda){
					MessagesController.addInfo(null, CorpCommonWebResources.getString("error.empresa.lista.vacia"));
				}
				this.setLazyEmpresa(null);
			} else {
				// TRUE lets the first load return this first page without querying again.
				this.setEmpresasCargadas(Boolean.TRUE);
				this.setEmpresaList((List<EmpresaDTO>) empresaResult.getResults());
				
				
				this.setLazyEmpresa(new LazyDataModel<EmpresaDTO>() {
					@Override
					public List<EmpresaDTO> load(int first, int pageSize, String sortField, SortOrder sortOrder, Map<String, String> filters) { 
						int firstIn = first;
						if (controlPag) {
							firstIn = 0;
						}
						
						controlPag = Boolean.FALSE;
						
						// Unlike the person model, only empresasCargadas is checked; there is no
						// retornaPagina case.
						if (!getEmpresasCargadas()) {		
							empresaDTO.setFirstResult(firstIn);
							empresaDTO.setMaxResults(pageSize);
							empresaDTO.setCountAgain(Boolean.FALSE);
							
							if(sortField != null){
								if (sortOrder == SortOrder.ASCENDING) {
									// A sorted column replaces the company-type ordering on the
									// shared template for later pages.
									empresaDTO.setOrderByField(OrderBy.orderAsc(sortField));
								} else { 
									empresaDTO.setOrderByField(OrderBy.orderDesc(sortField));
								}
							}
							SearchResultDTO<EmpresaDTO> empresaResult = null;
							try {
								
								// Realizar búsqueda en base a la configuración de DTO de empresa
									empresaResult = CorporativoFactory.getInstancia().getDataService().findObjectsPaged(empresaDTO);
									// On failure empresaList keeps the previous page and only an
									// error message is added; nothing is logged.
									setEmpresaList((List<EmpresaDTO>)empresaResult.getResults());
								
							} catch (Exception e) { 
								MessagesController.addError(null, e.getMessage());
								
							} finally {
								empresaResult = null;
							}
						} 
						setEmpresasCargadas(Boolean.FALSE);
						return getEmpresaList();
					}
				}); 
				// The row count comes from the total of the first query.
				getLazyEmpresa().setRowCount(Integer.valueOf(empresaResult.getCountResults().toString()));
			}
		} catch (Exception e) {
			MessagesController.addError(null, e.getMessage());
		}finally {
			this.empresaResult = null;
		}
	}
	
	/**
	 * Muestra las localizaciones de la empresa.
	 * @param empresaDTO datos de la empresa a mostrar las localizaciones.
	 * @param expanded indica si se debe expandir o contraer las localizaciones.
	 */
	public void expandContracEmpresa(EmpresaDTO empresaDTO, boolean expanded) {

		// Expanding or collapsing also sets the company's selected flag, which the table can use
		// to show its row as open.
		setMostrarLocalizacionesEmpresa(expanded);
		empresaDTO.setSelected(expanded);
		
		if (expanded) {
					
			Collection<LocalizacionDTO> localizacionesAsignadasList = null; 
			
			LocalizacionDTO localizacionBuscar = new LocalizacionDTO();
			localizacionBuscar.setTipoLocalizacionDTO(new CatalogoValorDTO());
			localizacionBuscar.setEstadoLocalizacionDTO(new CatalogoValorDTO());
			localizacionBuscar.setPaisDTO(new DivisionGeoPoliticaDTO());
			localizacionBuscar.setCiudadDTO(new DivisionGeoPoliticaDTO());
			localizacionBuscar.setUsuarioRegistroDTO(new UserDto()); 
			localizacionBuscar.setUsuarioModificacionDTO(new UserDto()); 
			// Location query template filtered by this company's code, with empty related DTOs
			// attached.
			localizacionBuscar.setCodigoEmpresa(empresaDTO.getId().getCodigoEmpresa());
			EmpresaDTO nEmpresaDTO = new EmpresaDTO();
			nEmpresaDTO.setUsuarioRegistroDTO(new UserDto());
			nEmpresaDTO.setUsuarioModificacionDTO(new UserDto());
			nEmpresaDTO.setEstadoEmpresaDTO(new CatalogoValorDTO());
			nEmpresaDTO.setTipoEmpresaDTO(new CatalogoValorDTO());
			nEmpresaDTO.setOrigenDatoDTO(new CatalogoValorDTO());
			nEmpresaDTO.setTipoDocumentoDTO(new CatalogoValorDTO());
				
			localizacionBuscar.setEmpresaDTO(nEmpresaDTO);
			
			// The loaded locations are stored both on the component and on the company. That
			// company becomes empresaComponent's company in view mode.
			localizacionesAsignadasList = CorporativoFactory.getInstancia().getDataService().findObjects(localizacionBuscar);
			this.setLocalizacionesEmpresaCol(localizacionesAsignadasList);
			empresaDTO.setLocalizaciones(localizacionesAsignadasList);
			this.getEmpresaComponent().getEmpresaVO().setBaseDTO(empresaDTO);
			this.getEmpresaComponent().getEmpresaVO().setEvento(CorpCommonWebResources.getString("evento.visualizar"));
		}
	}
	
	/**
	 * Lista las personas enviado a llamar el metodo buscarPersona.
	 * @param event representa la acción que lanza el evento
	 */
	public void listarPersonas(ActionEvent event) {
		// Runs the person search. In SISPE mode, when results exist and the marker still equals
		// "ok", it hands the person found to the host page, as nuevaPersona does.
		setFunction(null);
		buscarPersona();
		
		if (this.systemProvenance.equals(SystemProvenance.SISPE)) {
			HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);		
			Validator validador = new ValidatorImpl();
			if(this.getLazyPersona()!=null&&session.getAttribute(RUC_PERSONA)!=null
					&&session.getAttribute(RUC_PERSONA).equals("ok")){
				this.mostrarPersona = Boolean.FALSE;
				session.setAttribute(PERSONA_EMPRESA_SELECCIONADA, this.personComponent.getPersonaVO().getBaseDTO());		
				// A valid RUC in the filter hands over the person's RUC; otherwise the document
				// number is handed over.
				if(validador.validateRUC(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento())){
					session.setAttribute(NUMERO_DOCUMENTO_STRUTS, this.personComponent.getPersonaVO().getBaseDTO().getNumeroRuc());
				}else{
					session.setAttribute(NUMERO_DOCUMENTO_STRUTS, this.personComponent.getPersonaVO().getBaseDTO().getNumeroDocumento());
				}
				session.setAttribute(TIPO_DOCUMENTO, this.personComponent.getPersonaVO().getBaseDTO().getTipoDocumento());
				setFunction("parent.requestAjax('"+session.getAttribute(ACCION)+"', ['divTabs','mensajes','pregunta','div_datosCliente'], {parameters: 'personaEmpresaDesdeComBusqueda=ok', popWait: false, evalScripts: true});" +
								"parent.ocultarModal();");
			}
		}
	}

	/**
	 * Limpia al nombre.
	 * @param event representa la acción que lanza el evento.
	 */
	public void limpiaNombre(ActionEvent event) {
		// Empty strings count as unset for the isNotEmpty checks in the person searches.
		this.getPersonaFilterVO().getBaseDTO().setPrimerApellido("");
		this.getPersonaFilterVO().getBaseDTO().setSegundoApellido("");
		this.getPersonaFilterVO().getBaseDTO().setPrimerNombre("");
		this.getPersonaFilterVO().getBaseDTO().setSegundoNombre("");
	}

	/**
	 * Limpia el numero de documento
	 * @param event representa la acción que lanza el evento.
	 */
	public void limpiaTipoDocumento(ActionEvent event) {
		// Clears only the document number; the document type stays as it was.
		this.getPersonaFilterVO().getBaseDTO().setNumeroDocumento("");
	}

	/**
	 * Finalizar el resgitro de una nueva empresa
	 */
	public void cancelarEmpresa(){
		// Only hides the form; the company being edited is kept.
		this.mostrarEmpresa = Boolean.FALSE;
	}
	
	/**
	 * Finalizar el registro de una nueva persona
	 */
	public void cancelarPersona(){
		this.mostrarPersona = Boolean.FALSE;
	}
	
	/**
	 * Guardar los datos de la nueva persona
	 */
	public void guardarPersona(){
		// Saves the person through personComponent. Any error message in this request stops the
		// steps after it.
		this.personComponent.guardarPersonaNueva(mostrarPersona);
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		FacesMessage.Severity severity = FacesContext.getCurrentInstance().getMaximumSeverity();
		if (severity == null || !severity.equals(FacesMessage.SEVERITY_ERROR)) {
			Validator validador = new ValidatorImpl();
			// Re-searches by the saved person's RUC when the filter held a valid RUC and the
			// person has one, and otherwise by its document number. This shows the new person in
			// the table.
			if(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento()!=null&&
					validador.validateRUC(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento())
							&& this.personComponent.getPersonaVO().getBaseDTO().getNumeroRuc() != null){
				this.getPersonaFilterVO().getBaseDTO().setNumeroDocumento(this.personComponent.getPersonaVO().getBaseDTO().getNumeroRuc());
			}else{
				this.getPersonaFilterVO().getBaseDTO().setNumeroDocumento(this.personComponent.getPersonaVO().getBaseDTO().getNumeroDocumento());
			}
			
			this.getPersonaFilterVO().getBaseDTO().setTipoDocumento(this.personComponent.getPersonaVO().getBaseDTO().getTipoDocumento());
			buscarPersona();
			mostrarPersona=Boolean.FALSE;			
			if (systemProvenance.equals(SystemProvenance.SISPE)) {
				// SISPE hands the saved person over without checking the RUC marker, unlike
				// listarPersonas and nuevaPersona.
				session.setAttribute(PERSONA_EMPRESA_SELECCIONADA, this.personComponent.getPersonaVO().getBaseDTO());
				// This tests the filter number set just above, so whether the RUC or the document
				// number is handed over depends on what was searched.
				if(validador.validateRUC(this.getPersonaFilterVO().getBaseDTO().getNumeroDocumento())){
					session.setAttribute(NUMERO_DOCUMENTO_STRUTS, this.personComponent.getPersonaVO().getBaseDTO().getNumeroRuc());
				}else{
					session.setAttribute(NUMERO_DOCUMENTO_STRUTS, this.personComponent.getPersonaVO().getBaseDTO().getNumeroDocumento());

				}
				session.setAttribute(TIPO_DOCUMENTO, this.personComponent.getPersonaVO().getBaseDTO().getTipoDocumento());
				setFunction("parent.requestAjax('"+session.getAttribute(ACCION)+"', ['divTabs','mensajes','pregunta','div_datosCliente'], {parameters: 'personaEmpresaDesdeComBusqueda=ok', popWait: false, evalScripts: true});" +
								"parent.ocultarModal();");
			}
		}
	}
	
	/**
	 * Guarda los datos de la nueva empresa
	 */
	public void guardarEmpresa(){
		// Saves the company through empresaComponent and continues only if no error message was
		// queued.
		empresaComponent.guardarEmpresaNueva();
		FacesMessage.Severity severity = FacesContext.getCurrentInstance().getMaximumSeverity();
		if (severity == null || !severity.equals(FacesMessage.SEVERITY_ERROR)) {
			mostrarEmpresa = Boolean.FALSE;
			// The saved company becomes the only entry in empresaCol.
			Collection<EmpresaDTO> colEmpNueva= new ArrayList<EmpresaDTO>();
			colEmpNueva.add(empresaComponent.getEmpresaVO().getBaseDTO());

			//se setea la empresa nueva para que abra el contacto
			this.setEmpresaCol(colEmpNueva);

			if (systemProvenance.equals(SystemProvenance.SISPE)) {
				HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
				// The first location of the saved company is handed over, so the company must
				// carry at least one location at this point.
				session.setAttribute(PERSONA_EMPRESA_SELECCIONADA, this.getEmpresaCol().iterator().next().getLocalizaciones().iterator().next());
				session.setAttribute(TIPO_DOCUMENTO, this.empresaComponent.getEmpresaVO().getBaseDTO().getValorTipoDocumento());
				session.setAttribute(NUMERO_DOCUMENTO_STRUTS, this.empresaComponent.getEmpresaVO().getBaseDTO().getNumeroRuc());
				setFunction("parent.requestAjax('"+session.getAttribute(ACCION)+"', ['divTabs','mensajes','pregunta','div_datosCliente'], {parameters: 'personaEmpresaDesdeComBusqueda=ok', popWait: false, evalScripts: true});" +
						"parent.ocultarModal();");
				// The same first location is kept as the selected location.
				this.setLocalizacionSeleccionada(this.getEmpresaCol().iterator().next().getLocalizaciones().iterator().next());
			}			
		}
	}
	
	/**
	 * Actualiza el tipo de documento persona
	 * @param event
	 */
	public void actualizarTipoDocumentoPersona(ValueChangeEvent event){
		// The new value is converted with toString, so it must not be null.
		this.getPersonaFilterVO().getBaseDTO().setTipoDocumento(event.getNewValue().toString());
	}
	
	/**
	 * Actualiza el tipo de documento empresa
	 * @param event
	 */
	public void actualizarTipoDocumentoEmpresa(ValueChangeEvent event){
		// Same conversion for the company document type; a null value would fail here as well.
		this.getEmpresaFilterVO().getBaseDTO().setValorTipoDocumento(event.getNewValue().toString());
	}
	
	/**
	 * @return the calledByOfficial
	 */
	public boolean isCalledByOfficial() {
		return calledByOfficial;
	}
	
	/**
	 * @param calledByOfficial the calledByOfficial to set
	 */
	public void setCalledByOfficial(boolean calledByOfficial) {
		this.calledByOfficial = calledByOfficial;
	}
	
	/**
	 * @return the personaVO
	 */
	public PersonaVO getPersonaVO() {
		return personaVO;
	}
	
	/**
	 * @param personaVO the personaVO to set
	 */
	public void setPersonaVO(PersonaVO personaVO) {
		this.personaVO = personaVO;
	}
	
	/**
	 * @return the personaFilterVO
	 */
	public PersonaVO getPersonaFilterVO() {
		return personaFilterVO;
	}
	
	/**
	 * @param personaFilterVO the personaFilterVO to set
	 */
	public void setPersonaFilterVO(PersonaVO personaFilterVO) {
		this.personaFilterVO = personaFilterVO;
	}
	
	/**
	 * @return the personasCol
	 */
	public Collection<PersonaDTO> getPersonasCol() {
		return personasCol;
	}
	
	/**
	 * @param personasCol the personasCol to set
	 */
	public void setPersonasCol(Collection<PersonaDTO> personasCol) {
		this.personasCol = personasCol;
	}
	
	/**
	 * @return the retornaPagina
	 */
	public Boolean getRetornaPagina() {
		return retornaPagina;
	}
	
	/**
	 * @param retornaPagina the retornaPagina to set
	 */
	public void setRetornaPagina(Boolean retornaPagina) {
		this.retornaPagina = retornaPagina;
	}
	
	/**
	 * @return the personasCargadas
	 */
	public Boolean getPersonasCargadas() {
		return personasCargadas;
	}
	
	/**
	 * @param personasCargadas
	 *        the personasCargadas to set
	 */
	public void setPersonasCargadas(Boolean personasCargadas) {
		this.personasCargadas = personasCargadas;
	}
	
	/**
	 * @return the mostrarBotonValidar
	 */
	public Boolean getMostrarBotonValidar() {
		return mostrarBotonValidar;
	}
	
	/**
	 * @param mostrarBotonValidar the mostrarBotonValidar to set
	 */
	public void setMostrarBotonValidar(Boolean mostrarBotonValidar) {
		this.mostrarBotonValidar = mostrarBotonValidar;
	}
	
	/**
	 * @return the personaList
	 */
	public List<PersonaDTO> getPersonaList() {
		return personaList;
	}
	
	/**
	 * @param personaList the personaList to set
	 */
	public void setPersonaList(List<PersonaDTO> personaList) {
		this.personaList = personaList;
	}

	/**
	 * @return the estaFueraCorp
	 */
	public Boolean getEstaFueraCorp() {
		return estaFueraCorp;
	}

	/**
	 * @param estaFueraCorp the estaFueraCorp to set
	 */
	public void setEstaFueraCorp(Boolean estaFueraCorp) {
		this.estaFueraCorp = estaFueraCorp;
	}
	
	/**
	 * @return the lazyPersona
	 */
	public LazyDataModel<PersonaDTO> getLazyPersona() {
		// Null means the last person search found nothing or was rejected.
		return lazyPersona;
	}
	
	/**
	 * @param lazyPersona the lazyPersona to set
	 */
	public void setLazyPersona(LazyDataModel<PersonaDTO> lazyPersona) {
		this.lazyPersona = lazyPersona;
	}

	/**
	 * @return fila
	 */
	public Integer getFila() {
		return fila;
	}

	/**
	 * @param fila
	 *	      objeto identificador de la fila de la tabla
	 */
	public void setFila(Integer fila) {
		this.fila = fila;
	}

	/**
	 * Retorna EmpresaFilterVO
	 * @return
	 */
	public EmpresaVO getEmpresaFilterVO() {
		return empresaFilterVO;
	}

	/**
	 * Define el objeto de tipo EmpresaFilterVO
	 * @param empresaFilterVO
	 */
	public void setEmpresaFilterVO(EmpresaVO empresaFilterVO) {
		this.empresaFilterVO = empresaFilterVO;
	}

	/**
	 * @return the datosContactoPersonal
	 */
	public DatosContactoPersonal getDatosContactoPersonal() {
		return datosContactoPersonal;
	}

	/**
	 * @param datosContactoPersonal
	 */
	public void setDatosContactoPersonal(DatosContactoPersonal datosContactoPersonal) {
		this.datosContactoPersonal = datosContactoPersonal;
	}
	
	/**
	 * @return lazyEmpresa
	 */
	public LazyDataModel<EmpresaDTO> getLazyEmpresa() {
		return lazyEmpresa;
	}

	/**
	 * @param lazyEmpresa
	 */
	public void setLazyEmpresa(LazyDataModel<EmpresaDTO> lazyEmpresa) {
		this.lazyEmpresa = lazyEmpresa;
	}

	/**
	 * Devuelve la list de Empresa.
	 * @return empresaList
	 */
	public List<EmpresaDTO> getEmpresaList() {
		return empresaList;
	}

	/**
	 * Define el valor para el list de Empresa.
	 * @param empresaList
	 */
	public void setEmpresaList(List<EmpresaDTO> empresaList) {
		this.empresaList = empresaList;
	}

	/**
	 * @return the empresasCargadas
	 */
	public Boolean getEmpresasCargadas() {
		return empresasCargadas;
	}

	/**
	 * @param empresasCargadas
	 *        the empresasCargadas to set
	 */
	public void setEmpresasCargadas(Boolean empresasCargadas) {
		this.empresasCargadas = empresasCargadas;
	}

	/**
	 * @return the tipoDocumento
	 */
	public List<SelectItem> getTipoDocumento() {
		return tipoDocumento;
	}

	/**
	 * @param tipoDocumento the tipoDocumento to set
	 */
	public void setTipoDocumento(List<SelectItem> tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	/**
	 * @return the empresaVO
	 */
	public EmpresaVO getEmpresaVO() {
		return empresaVO;
	}

	/**
	 * @param empresaVO the empresaVO to set
	 */
	public void setEmpresaVO(EmpresaVO empresaVO) {
		this.empresaVO = empresaVO;
	}

	/**
	 * @return the localizacionVO
	 */
	public LocalizacionVO getLocalizacionVO() {
		return localizacionVO;
	}

	/**
	 * @param localizacionVO the localizacionVO to set
	 */
	public void setLocalizacionVO(LocalizacionVO localizacionVO) {
		this.localizacionVO = localizacionVO;
	}

	/**
	 * @return the tipoDocumentoCol
	 */
	public Collection<CatalogoValorDTO> getTipoDocumentoCol() {
		return tipoDocumentoCol;
	}

	/**
	 * @param tipoDocumentoCol the tipoDocumentoCol to set
	 */
	public void setTipoDocumentoCol(Collection<CatalogoValorDTO> tipoDocumentoCol) {
		this.tipoDocumentoCol = tipoDocumentoCol;
	}

	/**
	 * @return the locasig
	 */
	public Collection<LocalizacionDTO> getLocasig() {
		return locasig;
	}

	/**
	 * @param locasig the locasig to set
	 */
	public void setLocasig(Collection<LocalizacionDTO> locasig) {
		this.locasig = locasig;
	}

	/**
	 * @return the empresaComponent
	 */
	public EmpresaComponent getEmpresaComponent() {
		return empresaComponent;
	}

	/**
	 * @param empresaComponent the empresaComponent to set
	 */
	public void setEmpresaComponent(EmpresaComponent empresaComponent) {
		this.empresaComponent = empresaComponent;
	}

	/**
	 * @return the systemProvenance
	 */
	public SystemProvenance getSystemProvenance() {
		return systemProvenance;
	}

	/**
	 * @param systemProvenance the systemProvenance to set
	 */
	public void setSystemProvenance(SystemProvenance systemProvenance) {
		this.systemProvenance = systemProvenance;
	}

	/**
	 * @return the personComponent
	 */
	public Person getPersonComponent() {
		return personComponent;
	}

	/**
	 * @param personComponent the personComponent to set
	 */
	public void setPersonComponent(Person personComponent) {
		this.personComponent = personComponent;
	}

	/**
	 * @return the function
	 */
	public String getFunction() {
		// Read by the page after an action to run the hand-off script. Null means nothing to run.
		return function;
	}

	/**
	 * @param function the function to set
	 */
	public void setFunction(String function) {
		this.function = function;
	}

	/**
	 * @return the mostrarEmpresa
	 */
	public Boolean getMostrarEmpresa() {
		return mostrarEmpresa;
	}

	/**
	 * @param mostrarEmpresa the mostrarEmpresa to set
	 */
	public void setMostrarEmpresa(Boolean mostrarEmpresa) {
		this.mostrarEmpresa = mostrarEmpresa;
	}

	/**
	 * @return the mostrarPersona
	 */
	public Boolean getMostrarPersona() {
		return mostrarPersona;
	}

	/**
	 * @param mostrarPersona the mostrarPersona to set
	 */
	public void setMostrarPersona(Boolean mostrarPersona) {
		this.mostrarPersona = mostrarPersona;
	}

	/**
	 * @return the mostrarLocalizacionesEmpresa
	 */
	public boolean isMostrarLocalizacionesEmpresa() {
		return mostrarLocalizacionesEmpresa;
	}

	/**
	 * @param mostrarLocalizacionesEmpresa the mostrarLocalizacionesEmpresa to set
	 */
	public void setMostrarLocalizacionesEmpresa(boolean mostrarLocalizacionesEmpresa) {
		this.mostrarLocalizacionesEmpresa = mostrarLocalizacionesEmpresa;
	}

	/**
	 * @return the localizacionesEmpresaCol
	 */
	public Collection<LocalizacionDTO> getLocalizacionesEmpresaCol() {
		return localizacionesEmpresaCol;
	}

	/**
	 * @param localizacionesEmpresaCol the localizacionesEmpresaCol to set
	 */
	public void setLocalizacionesEmpresaCol(Collection<LocalizacionDTO> localizacionesEmpresaCol) {
		this.localizacionesEmpresaCol = localizacionesEmpresaCol;
	}

	/**
	 * @return the localizacionSeleccionada
	 */
	public LocalizacionDTO getLocalizacionSeleccionada() {
		return localizacionSeleccionada;
	}

	/**
	 * @param localizacionSeleccionada the localizacionSeleccionada to set
	 */
	public void setLocalizacionSeleccionada(LocalizacionDTO localizacionSeleccionada) {
		this.localizacionSeleccionada = localizacionSeleccionada;
	}

	/**
	 * Null when the last company search found nothing.
	 */
	public Collection<EmpresaDTO> getEmpresaCol() {
		return empresaCol;
	}

	public void setEmpresaCol(Collection<EmpresaDTO> empresaCol) {
		this.empresaCol = empresaCol;
	}



}
