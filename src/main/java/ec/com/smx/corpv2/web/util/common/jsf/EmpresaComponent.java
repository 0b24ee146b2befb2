package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.ClaseContactoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.dto.id.LocalizacionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.EmpresaVO;
import ec.com.smx.corpv2.vo.LocalizacionVO;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;
import ec.com.smx.corpv2.web.util.divisionGeopolitica.DivisionGeopoliticaUtil;
import ec.com.smx.framework.common.enumeration.TipoEmpresaEnum;
import ec.com.smx.framework.common.validator.Validator;
import ec.com.smx.framework.common.validator.ValidatorImpl;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlInputText;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.SerializationUtils;
import org.apache.commons.lang.StringUtils;
import org.primefaces.model.LazyDataModel;
import org.primefaces.model.SortOrder;
import org.richfaces.event.ItemChangeEvent;

/**
 * Componente de Empresas
 *
 */
public class EmpresaComponent implements Serializable {

    private String evento;
    private List<SelectItem> tiposEmpresa;
    private List<SelectItem> estadosEmpresa;
    private EmpresaVO empresaVO;
    private Boolean[] tabEnabled;
    private Integer tabSeleccionado = 0;
    private String nombreTabSel = "";
    private Collection<CatalogoValorDTO> tipoDocumentoCol;
    private boolean tieneLocalizacion = false;
    String userId;
    int companiaId;
    private String idSistema;
    private DatosContactoPersonal datosContactoPersonal;
    private RelatedContacts relatedContacts;
    private LocalizacionComponent localizacion;
    private Integer fila;
    /**
     * Marks that loadEmpresas has just fetched the first page, so the lazy model can reuse it.
     */
    private Boolean empresasCargadas = Boolean.FALSE;
    private List<EmpresaDTO> empresaList;
    private LazyDataModel<EmpresaDTO> lazyEmpresa;
    
    Boolean mostrarBotonValidar ;
    
    private String tipoRadioSeleccionado = TIPO_BUSQUEDA_RUC;
    private EmpresaVO empresaFilterVO;
    /**
     * Values posted by the search radio. "op1", the RUC search, is the default.
     */
    public static final String TIPO_BUSQUEDA_RUC = "op1";
    public static final String TIPO_BUSQUEDA_RAZON_SOCIAL = "op2";
    public static final String ACCION = "ec.com.smx.sic.sispe.accion.execute";
    /**
     * Resolved once when the class is loaded. Event checks compare against these strings with
     * equals.
     */
    public static final String EVENTO_NUEVO = CorpCommonWebResources.getString("evento.nuevo");
    public static final String EVENTO_VISUALIZAR = CorpCommonWebResources.getString("evento.visualizar");
    private LocalizacionDTO localizacionFilterDTO;
    private LocalizacionDTO localizacionAuxDTO;

    /**
     * One-shot request to reset paging to row 0, consumed by the lazy model's load.
     */
    private Boolean controlPag = Boolean.FALSE;

    private Collection<DivisionGeoPoliticaDTO> listCiudad;

    private SystemProvenance systemProvenance;

    private Integer heightempresa;

    /**
     * True only between guardarEmpresaNueva and the end of guardarLocalizacionNueva. It selects
     * the combined company and location creation.
     */
    Boolean guardarEmpresaLocalizacion = false;

    private Boolean contactoLocalizacion = Boolean.FALSE;
    private String function;
    private String functionVisualizarLocalizacion;
    /**
     * Script the SISPE popup runs on close. It is rebuilt after every successful save.
     */
    private String funtionCerrarPopUpLocalizacion;
    private Validator validador = new ValidatorImpl();

    /**
     * Constructor de la Clase EmpresaComponente
     */
    public EmpresaComponent(final String userId, final int companiaId, final SystemProvenance systemProvenance) {
        this.userId = userId;
        this.companiaId = companiaId;
        this.systemProvenance = systemProvenance;
        // Inicializa la entidad Empresa
        setEmpresaVO(new EmpresaVO());
        getEmpresaVO().setBaseDTO(new EmpresaDTO());
        
        setEmpresaFilterVO(new EmpresaVO());
        getEmpresaFilterVO().setBaseDTO(new EmpresaDTO());
        setTabSeleccionado(0);
        setNombreTabSel("tabEt");
        setTipoDocumentoCol(CorpSelectItemsUtil.getInstancia().obtenerColCatalogosValor(
                TiposCatalogoConstantes.TIPO_DOCUMENTO_EMPRESA));
        setLocalizacion(new LocalizacionComponent(userId, companiaId));
        getLocalizacion().setLocalizacionVO(new LocalizacionVO());
        getLocalizacion().getLocalizacionVO().setBaseDTO(new LocalizacionDTO());
    }
    
    /**
     * Inicialiar variables
     */
    public void inicializar(){
        // Same initial state as the constructor. The search list and the lazy model are left as
        // they are.
        setEmpresaVO(new EmpresaVO());
        getEmpresaVO().setBaseDTO(new EmpresaDTO());
        
        setEmpresaFilterVO(new EmpresaVO());
        getEmpresaFilterVO().setBaseDTO(new EmpresaDTO());
        setTabSeleccionado(0);
        setNombreTabSel("tabEt");
        setTipoDocumentoCol(CorpSelectItemsUtil.getInstancia().obtenerColCatalogosValor(
                TiposCatalogoConstantes.TIPO_DOCUMENTO_EMPRESA));
        setLocalizacion(new LocalizacionComponent(userId, companiaId));
        getLocalizacion().setLocalizacionVO(new LocalizacionVO());
        getLocalizacion().getLocalizacionVO().setBaseDTO(new LocalizacionDTO());
    }

    /**
     * Metodo que lleva a la vista de los datos adicionales de la empresa
     */
    public void datosAdicionalesEmpresa() {
        setTabSeleccionado(1);
        setNombreTabSel("tab1");
        // Four flags, one per tab position. The tab number and the "tabN" name are always set
        // together.
        Boolean[] tabsEnabled = {Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, Boolean.TRUE};
        setTabEnabled(tabsEnabled);

    }

    /**
     * Cargo los valores del catalogo, cargo el objeto Empresa para editarlo
     */
    public void preEditarEmpresa() {
        setEstadosEmpresa(
                CorpSelectItemsUtil.getInstancia().obtenerCatalogosValor(TiposCatalogoConstantes.TIPO_ESTADO_EMPRESA));

        setTipoDocumentoCol(CorpSelectItemsUtil.getInstancia().obtenerColCatalogosValor(
                TiposCatalogoConstantes.TIPO_DOCUMENTO_EMPRESA));

        getEmpresaVO().setEvento(CorpCommonWebResources.getString("evento.actualizar"));
        // The snapshot is a serialized deep copy, so edits to the base DTO leave it untouched.
        // cancelarEdicion restores it, and guardarEmpresa uses it to detect a changed RUC.
        getEmpresaVO().setBaseDTOAnterior((EmpresaDTO) SerializationUtils.clone(getEmpresaVO().getBaseDTO()));

    }

    /**
     * Instancia una nueva empresa
     */
    public void instanciarNuevaEmpresa() {
        setEmpresaVO(new EmpresaVO());
        getEmpresaVO().setBaseDTO(new EmpresaDTO());
        getEmpresaVO().setEvento(EVENTO_NUEVO);
        // A new company starts in the active state.
        getEmpresaVO().getBaseDTO().setEstadoEmpresa(CorporativoConstantes.ESTADO_ACTIVO);
        setEstadosEmpresa(
                CorpSelectItemsUtil.getInstancia().obtenerCatalogosValor(TiposCatalogoConstantes.TIPO_ESTADO_EMPRESA));
        setTipoDocumentoCol(CorpSelectItemsUtil.getInstancia().obtenerColCatalogosValor(
                TiposCatalogoConstantes.TIPO_DOCUMENTO_EMPRESA));

        

    }

    /**
     * Metodo que lleva a la vista de los datos de la empresa, en modo de visualizacion
     */
    public void preDetalleEmpresa() {
        setTabSeleccionado(1);
        setNombreTabSel("tab1");
        getEmpresaVO().setEvento(EVENTO_VISUALIZAR);
        datosLocalizaciones();

    }

    /**
     * Agrega a la empresa una localizacion
     */
    public String guardarEmpresaNueva() {
        getEmpresaVO().setMensajesError(new ArrayList<String>());
        try {
        	
            EmpresaDTO empresaDTO = new EmpresaDTO();
            empresaDTO.setValorTipoDocumento(getEmpresaVO().getBaseDTO().getValorTipoDocumento());
            empresaDTO.setNumeroRuc(getEmpresaVO().getBaseDTO().getNumeroRuc());
            // si ya existe el ruc y tipo de documneto insertado
            if (CorporativoFactory.getInstancia().getDataService().findObjects(empresaDTO).size() >= 1) {
                MessagesController.addError("frmAdminEmpresa:numeroRuc:itcc", "Error: Número de ruc ya registrado");
                return "";
            }
            
            TipoEmpresaEnum tipoEmpresa = validador.validateTipoRUC(getEmpresaVO().getBaseDTO().getNumeroRuc());
            // A RUC that the validator classes as NATURAL is rejected. Only the other company
            // types go on to be saved.
            if (tipoEmpresa.equals(TipoEmpresaEnum.NATURAL)) {
            	MessagesController.addError("frmAdminEmpresa:numeroRuc:itcc", 
            			CorporativoMensajes.getInstancia().getString("error.empresa.ruc.natural"));
            	
                return "";
            }

            getEmpresaVO().getBaseDTO().getId().setCodigoCompania(companiaId);
            getEmpresaVO().getBaseDTO().setUserId(userId);
            getEmpresaVO().setMensajesError(new ArrayList<String>());
            getEmpresaVO().setUserId(userId);
            
            getEmpresaVO().getBaseDTO().setCodigoTipoDocumento(TiposCatalogoConstantes.TIPO_DOCUMENTO_EMPRESA);
            
            // Valida que se hayan ingresado todos los datos extras de la empresa
            if (getEmpresaVO().getBaseDTO().getNombreCortoEmpresa() == null
                    || getEmpresaVO().getBaseDTO().getNombreComercialEmpresa() == null
                    || getEmpresaVO().getBaseDTO().getRazonSocialEmpresa() == null
                    || getEmpresaVO().getBaseDTO().getActividadEmpresa() == null) {
                // Inicializa los datos extras de la empresa para solo crear la empresa
                getEmpresaVO().getBaseDTO().setNombreCortoEmpresa(getEmpresaVO().getBaseDTO().getRazonSocialEmpresa());
                getEmpresaVO().getBaseDTO().setNombreComercialEmpresa(getEmpresaVO().getBaseDTO().getRazonSocialEmpresa());
                getEmpresaVO().getBaseDTO().setRazonSocialEmpresa(getEmpresaVO().getBaseDTO().getRazonSocialEmpresa());
                getEmpresaVO().getBaseDTO().setActividadEmpresa(CorporativoConstantes.ACTIVIDAD_EMPRESA);
            }

            getEmpresaVO().setEvento(EVENTO_NUEVO);
            
            // Checked before anything is saved. Errors already in the VO stop the creation.
            if(getEmpresaVO().getHayMensajesErrores()) {
            	CorporativoLogger.LOG.error("Error al crear lo compañía");
            	        
    			agregarMensajesError();
    			
    			return "";
            }

            getEmpresaVO().setEvento(EVENTO_NUEVO); 

            // This flag makes guardarLocalizacionNueva create the company and the location in one
            // service call instead of creating only the location.
            guardarEmpresaLocalizacion = true;
            
            String result = guardarLocalizacionNueva();
            guardarEmpresaLocalizacion = false;
            
            // guardarLocalizacionNueva returns "error" when the location got no code, "" after a
            // validation failure or an exception, and "correcto" on success.
            if (!result.equalsIgnoreCase("error")) {

				if (result != "") {
					
					if(systemProvenance.equals(SystemProvenance.SISPE)) {
						
						// In SISPE the created location is attached to the company DTO, and no
						// info message is added here.
						Collection<LocalizacionDTO> localizaciones = new ArrayList<LocalizacionDTO>();
						localizaciones.add(getLocalizacion().getLocalizacionVO().getBaseDTO());
						
						getEmpresaVO().getBaseDTO().setLocalizaciones(localizaciones);
						
						return "correcto";
					} else {
						
						MessagesController.addInfo(null,
								CorpCommonWebResources.getString("mensaje.empresa.crear.correctamente"));
						
						return "correcto";
					}
   
				}
               
                return "";

            } else {
                // Every error message also re-marks the document number field.
                for (String mensaje : getEmpresaVO().getMensajesError()) {
                    MessagesController.addError(null, mensaje);
                    componentInputText(getEmpresaVO().getBaseDTO().getNumeroRuc());
                }

                return "";
            }
            
        } catch (CorporativoException e) {
            MessagesController.addError(null, CorpCommonWebResources.getString("error.empresa.crear"));
            CorporativoLogger.LOG.error("Error al crear lo compañía ", e);
            return "";
        }
    }

    /**
     * Marca el campo del numero de documento como erroneo
     * 
     * @param numeroDocumento
     */
	public void componentInputText(String numeroDocumento) {
		// The field is looked up by a fixed client id. If the view has no such component, nothing
		// is changed.
		UIComponent component = FacesContext.getCurrentInstance().getViewRoot()
				.findComponent("frmAdminEmpresa:j_idt48:j_idt53:numeroDoc:itcc");

		if (component != null) {
			((HtmlInputText) component).setStyle("border: 1px solid red;background-color:#ffffdd;");
			// para cambiar los datos al del modelo
			((HtmlInputText) component).resetValue();
		}

	}

    /**
     * Regresar al modo de visualizacion
     */
    public void cancelarEdicion() {
        getEmpresaVO().setEvento(EVENTO_VISUALIZAR);
        // This assumes preEditarEmpresa ran first. Otherwise the base DTO becomes null.
        getEmpresaVO().setBaseDTO(getEmpresaVO().getBaseDTOAnterior());
        getEmpresaVO().setBaseDTOAnterior(null);
    }

    /**
     * Actualiza la informacion de la empresa
     * 
     * @throws DAOException
     * 
     */
    public String guardarEmpresa() throws DAOException {
        getEmpresaVO().setMensajesError(new ArrayList<String>());
        try {
            EmpresaDTO empresaDTO = new EmpresaDTO();
            // Si cambio el numero de ruc, verifica que no este registrado
            if (!getEmpresaVO().getBaseDTOAnterior().getNumeroRuc()
                    .equals(getEmpresaVO().getBaseDTO().getNumeroRuc())) {

                // seteo el numero de ruc a buscar
                empresaDTO.setNumeroRuc(getEmpresaVO().getBaseDTO().getNumeroRuc());
                empresaDTO.setValorTipoDocumento(getEmpresaVO().getBaseDTO().getValorTipoDocumento());

                // si ya existe el ruc y tipo de documneto insertado
                if (CorporativoFactory.getInstancia().getDataService().findObjects(empresaDTO).size() > 0) {
                    getEmpresaVO().addError("Error: Número de ruc ya registrado");
                    MessagesController.addError(null, "Número de ruc ya registrado.");
                    return "";
                }
            }
            // Limpio para que no envie carga los datos de usuario y evite problemas al enviar los datos
            empresaVO.getBaseDTO().setUsuarioModificacionDTO(null);
            empresaVO.getBaseDTO().setUsuarioRegistroDTO(null);
            // Asigno el identificador del usuario que hace la transaccion
            empresaVO.getBaseDTO().setUserId(userId);

            // Envio el objeto para realizar la modificacion
            CorporativoFactory.getInstancia().getEmpresasService().transActualizarEmpresa(getEmpresaVO());
            // Si el requerimiento es atendido desde el sispe
            // antes de cerrar se ejecuta el metodo que actualiza el panel de las empresas

            if (systemProvenance.equals(SystemProvenance.SISPE)) {

                // Recupero la variable de sesion que almacena el nombre del metodo para
                // recuperar las empresas en el padre
                HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);

                // Instancio la funcion para recuperar las empresas
                setFuntionCerrarPopUpLocalizacion("parent.requestAjax('"
                        + session.getAttribute(ACCION)
                        + "', ['pregunta','mensajes'], {parameters: 'cerrarPopUpCorporativo=editarEmpresa', popWait: false, evalScripts: true});parent.ocultarModal();");

            }

            getEmpresaVO().setEvento(EVENTO_VISUALIZAR);
            // Busco la empresa actualizada
            empresaDTO.getId().setCodigoCompania(getEmpresaVO().getBaseDTO().getId().getCodigoCompania());
            empresaDTO.getId().setCodigoEmpresa(getEmpresaVO().getBaseDTO().getId().getCodigoEmpresa());
            // Limpio para que no envie carga los datos de usuario y evite problemas al enviar los datos
            empresaDTO.setUsuarioRegistroDTO(new UserDto());
            empresaDTO.setUsuarioModificacionDTO(new UserDto());
            empresaDTO.setEstadoEmpresaDTO(new CatalogoValorDTO());
            empresaDTO.setTipoEmpresaDTO(new CatalogoValorDTO());
            empresaDTO.setOrigenDatoDTO(new CatalogoValorDTO());
            empresaDTO.setTipoDocumentoDTO(new CatalogoValorDTO());
            getEmpresaVO().setBaseDTO(CorporativoFactory.getInstancia().getDataService()
                    .findUnique(empresaDTO));

            String result = "correcto";
            // Errors left in the VO by the update turn the result into "incorrecto" even though
            // the update call returned.
            if (empresaVO.getHayMensajesErrores()) {
                agregarMensajesError();
                result = "incorrecto";

            } else {
                MessagesController.addInfo(null,
                        CorpCommonWebResources.getString("empresa.actualizar.correctamente"));
                CorporativoLogger.LOG.info("Empresa actualizada correctamente...");
            }

            return result;
        } catch (CorporativoException e) {
            MessagesController.addError(null, CorpCommonWebResources.getString("error.empresa.actualizar"));
            return "";
        }
      
    }

    /**
     * Cargar los contactos relacionados con la localizacion
     */
    public void cargarContactosRelacionados() {

        if (getRelatedContacts() == null) {
            ClaseContactoDTO claseContactoDTO = new ClaseContactoDTO();
            try {
                // Built only once while the field is null. The location code may still be null for
                // a location that has not been saved. If construction fails, the field stays null.
                setRelatedContacts(new RelatedContacts(companiaId, getLocalizacion().getLocalizacionVO().getBaseDTO()
                        .getId().getCodigoLocalizacion(), ContactEntityType.LOCATION, systemProvenance,
                        claseContactoDTO.getId(), userId));
            } catch (Exception e) {
                MessagesController.addError(null, "Ha ocurrido un error al cargar los contactos relacionados");
                CorporativoLogger.LOG.error("Ha ocurrido un error al construir el componente de contactos relacionados",
                        e);
            }
        }
    }

    /**
     * Observa un evento de acuerdo al page seleccionado para tomar una accion
     * 
     * @param e
     */
    public void tabSeleccionado(ItemChangeEvent e) {
        // The tab number is the last character of the item name. Example: "tab3" gives 3. Only
        // single-digit tabs are handled, and a name that does not end in a digit makes parseInt
        // throw NumberFormatException.
        int op = Integer.parseInt(String.valueOf(e.getNewItemName().charAt(e.getNewItemName().length() - 1)));
        switch (op) {

            case 1:
                // Datos adicionales de una empresa
                datosAdicionalesEmpresa();
                break;

            case 2:
                // Listado de localizaciones
                datosLocalizaciones();
                break;

            case 3:
                // Datos adicionales de una localizacion
                datosAdicionalesLocalizacion();
                break;

            case 4:
                // Datos de contacto de la localizacion
                datosLocalizacionesTelefonos();
                break;
                
            case 5:
                // Carga los contactos relacionados si la localizacion no se esta editando ni creando
                if (!localizacion.getLocalizacionVO().getEvento().equals(CorpCommonWebResources.getString("evento.actualizar"))
                        && !localizacion.getLocalizacionVO().getEvento().equals(EVENTO_NUEVO)) {
                    cargarContactosRelacionados();
                }
                
                break;

            default:
                break;
        }

    }

    /**
     * Metodo que lleva a la vista de los datos adicionales de la localizacion
     */
    public void datosAdicionalesLocalizacion() {
        setTabSeleccionado(3);
        setNombreTabSel("tab3");
        Boolean[] tabsEnabled = {Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, Boolean.TRUE};
        setTabEnabled(tabsEnabled);
    }

    /**
     * Datos adicionales de la localizacion, indican informacion adicional
     */
    public void datosLocalizacionesTelefonos() {
        
    	// The contact data tab is tab 5 in SISPE and tab 4 elsewhere.
    	if(systemProvenance.equals(SystemProvenance.SISPE)) {
            setTabSeleccionado(5);
            setNombreTabSel("tab5");
        } else {
        	
            setTabSeleccionado(4);
            setNombreTabSel("tab4");
        }
        Boolean[] tabsEnabled = {Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.TRUE};
        setTabEnabled(tabsEnabled);
    }

    /**
     * Agrega una nueva localizacion para la empresa seleccionada
     */
    public void nuevaLocalizacion() {
        CorporativoLogger.LOG.info("Cargar una nueva localizacion");
        localizacion.nuevaLocalizacion();
        // The new location form is tab 3 in SISPE and tab 2 elsewhere.
        if(systemProvenance.equals(SystemProvenance.SISPE)) {
            setTabSeleccionado(3);
            setNombreTabSel("tab3");
        } else {
            setTabSeleccionado(2);
            setNombreTabSel("tab2");
        }
        
        Boolean[] tabsEnabled = {Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.TRUE};
        setTabEnabled(tabsEnabled);
        // cargaContactos must run after localizacion.nuevaLocalizacion, so the contact component
        // is built for the new location. If that construction fails, the next line uses the
        // previous instance or null.
        cargaContactos();
        getDatosContactoPersonal().editarInformacionContactoPersonal();
        if (systemProvenance.equals(SystemProvenance.SISPE)) {
            cargarContactosRelacionados();
            // The default country root code comes from a message key. The same code seeds the city
            // and fills its list.
            String codDivEcuador = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.divisiongeopolitica.codigo.ecuador");
            getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setCiudadDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
            getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionPrincipalDTO().setCodigoDivGeoPolRoot(codDivEcuador);
            
            getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setLstItemCiudadPrincipal(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais(codDivEcuador));
            
        }

    }

    /**
     * Inicializa la localizacion y muestra el listado de localizaciones
     */
    public void inicializarLocalizacion(){
        datosLocalizaciones();
        this.localizacion.inicializarLocalizacion();
        setTabSeleccionado(2);
        setNombreTabSel("tab2");
        Boolean[] tabsEnabled = {Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.TRUE};
        setTabEnabled(tabsEnabled);
    }
    
    /**
     * Metodo que carga el tab de los datos adicionales de la localizacion
     */
    public void datosLocalizaciones() {
        setTabSeleccionado(2);
        setNombreTabSel("tab2");
        Boolean[] tabsEnabled = {Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.TRUE};
        setTabEnabled(tabsEnabled);
        // Loads the locations of the current company's code. A new company has no code yet.
        localizacion.datosLocalizaciones(getEmpresaVO().getBaseDTO().getId().getCodigoEmpresa());
	}

    
    /**
     * Busca la localizacion principal de la empresa
     */
    public void buscarLocalizacionPrincipal(){
        setTabSeleccionado(2);
        setNombreTabSel("tab2");
        Boolean[] tabsEnabled = {Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.TRUE};
        setTabEnabled(tabsEnabled);
        localizacion.buscarLocalizacionPrincipal(getEmpresaVO().getBaseDTO().getId().getCodigoEmpresa());
    }
    
    

    /**
     * Carga los contactos que posee la localizacion
     */
    public void cargaContactos() {
        // The related contacts are dropped first, so cargarContactosRelacionados rebuilds them for
        // the current location.
        setRelatedContacts(null);
        try {
            setDatosContactoPersonal(new DatosContactoPersonal(companiaId,
                    getLocalizacion().getLocalizacionVO().getBaseDTO().getId().getCodigoLocalizacion(),
                    ContactEntityType.LOCATION, systemProvenance));
            
            // The contact is tagged with the name of the originating system.
            getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setCodigoSistema(systemProvenance.name());
        } catch (Exception e) {
            MessagesController.addError(null, "Ha ocurrido un error al cargar los contacto principal");
            // Only the cause is logged. When the cause is null the log shows "null".
            CorporativoLogger.LOG
                    .error("Ha ocurrido un error al construir el componente de contacto principal" + e.getCause());
        }
    }

    /**
     * Actualiza las localizacion
     * 
     * @throws CorporativoException
     * @throws DAOException
     */
    public String guardarLocalizacion() throws DAOException, CorporativoException {
        CorporativoLogger.LOG.info("Actualizar una localizacion");
        localizacion.getLocalizacionVO().setMensajesError(new ArrayList<String>());
        try {
        	
            // limpio los mensajes de error
            localizacion.getLocalizacionVO().setMensajesError(null);
            getEmpresaVO().setMensajesError(null);

            // The JDE code uniqueness check runs only for a location that already has a code. The
            // NOT_EQUAL criterion leaves the location itself out. Example: location 10 keeps its
            // own JDE code, but a code used by location 12 gives count 1 and is rejected.
            if (localizacion.getLocalizacionVO().getBaseDTO().getId().getCodigoLocalizacion() != null) {
                Boolean validarCodigoJDE = Boolean.TRUE;
                if (localizacion.getLocalizacionVO().getBaseDTO().getCodigoJDE() != null && validarCodigoJDE) {
                    LocalizacionDTO localizacionDTO = new LocalizacionDTO();
                    localizacionDTO.setCodigoJDE(localizacion.getLocalizacionVO().getBaseDTO().getCodigoJDE());
                    localizacionDTO.addCriteriaSearchParameter("id.codigoLocalizacion",
                            ComparatorTypeEnum.NOT_EQUAL_COMPARATOR, new Long[] { localizacion.getLocalizacionVO().getBaseDTO().getId()
                            .getCodigoLocalizacion() });
                    Long count = CorporativoFactory.getInstancia().getDataService().findCount(localizacionDTO);
                    if (count > 0) {
                        MessagesController.addError("frmAdminLocalizacion:fsDatosLocalizacion:codigoJDE",
                                CorpCommonWebResources.getString("error.codigojde.existente"));

                        return "";
                    }
                }
            }

            // Asigno como nulo el usuario para guarde solo el identificador del usuario
            localizacion.getLocalizacionVO().getBaseDTO().setUsuarioModificacionDTO(null);
            localizacion.getLocalizacionVO().getBaseDTO().setUsuarioRegistroDTO(null);
            // Obtengo el id del usuario que actualiza los datos
            localizacion.getLocalizacionVO().getBaseDTO().setUserId(userId);
            // Asigno el codio de la empresa a la cual esta asignada la localizacion
            localizacion.getLocalizacionVO().getBaseDTO().setCodigoEmpresa(getEmpresaVO().getBaseDTO().getId().getCodigoEmpresa());
            // Asigno el codigo de compania

            localizacion.getLocalizacionVO().getBaseDTO().getId().setCodigoCompania(getEmpresaVO().getBaseDTO().getId().getCodigoCompania());
            // Obtenemos los contactos
            if (getDatosContactoPersonal() != null) {

                // The current contact is sent together with its clone as the previous value, so
                // the service receives both states.
                localizacion.getLocalizacionVO().getBaseDTO().setContactoPrincipalDTO(getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO());
                localizacion.getLocalizacionVO().getBaseDTO()
                        .setContactoPrincipalAnteriorDTO(getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTOClon());
            }
            if (getRelatedContacts() != null) {

                localizacion.getLocalizacionVO().getBaseDTO()
                        .setListaDatosContactoRelacionados(getRelatedContacts().getLstContactosRelacionados());
                localizacion.getLocalizacionVO().getBaseDTO()
                        .setLstContactoRelacionadoAnteriorDTO(getRelatedContacts().getLstContactosRelacionadosClone());

                StringBuilder mensaje = new StringBuilder();
                // validarContactosRelacionadosRequeridos returns an empty builder, so this branch
                // does not abort as shown.
                mensaje = validarContactosRelacionadosRequeridos();
                if (mensaje.length() > 0) {
                    MessagesController.addError(null, mensaje.toString());
                    localizacion.getLocalizacionVO().addError(mensaje.toString());
                    return "";
                }
            }

            // Asigno los contactos
            localizacion.getLocalizacionVO().setDatoContactoPersonaLocalizacionDTO(
                    getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO());
            // The detail list is replaced with an empty list before the update is sent.
            localizacion.getLocalizacionVO().getDatoContactoPersonaLocalizacionDTO()
                    .setDetalleDatoContactoPersonaLocalizacionLst(new ArrayList<>());

            // asigno la empresa
            localizacion.getLocalizacionVO().setEmpresaLocalizacion(empresaVO.getBaseDTO());

            // Envio el objeto para realizar la modificacion
            CorporativoFactory.getInstancia().getEmpresasService().transActualizarLocalizacion(localizacion.getLocalizacionVO());
            
            // Limpio la variable de cache de relacionados
            setRelatedContacts(null);
            
            // SISPE shows the location with "evento.mostrar" and the other origins with the view
            // event.
            if(systemProvenance.equals(SystemProvenance.SISPE)) {
            	localizacion.getLocalizacionVO().setEvento(CorpCommonWebResources.getString("evento.mostrar"));
            }else {
                localizacion.getLocalizacionVO().setEvento(EVENTO_VISUALIZAR);	
            }
            
            datosLocalizaciones();	
           
			if (systemProvenance.equals(SystemProvenance.SISPE)) {

				// Recupero la variable de sesion que almacena el nombre del metodo para
				// recuperar las localizaciones en el padre
				HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext()
						.getSession(false);

				// Instancio la funcion para recuperar las localizaciones
				setFuntionCerrarPopUpLocalizacion("parent.requestAjax('"				
						+ session.getAttribute(ACCION)
						+ "', ['pregunta'], {parameters: 'cerrarPopUpCorporativo=ok', popWait: false, evalScripts: true});parent.ocultarModal();");

				// The base script is rewritten for this case. Example: "cerrarPopUpCorporativo=ok"
				// becomes "cerrarPopUpCorporativo=modificarLocalizacion", and the refreshed
				// regions grow from ['pregunta'] to four.
				String funcionCerrar = getFuntionCerrarPopUpLocalizacion();
				if (StringUtils.isNotEmpty(funcionCerrar)) {
					// Ajusta el parametro de cierre y las regiones a refrescar en el padre
					funcionCerrar = funcionCerrar.replace("ok", "modificarLocalizacion");
					funcionCerrar = funcionCerrar.replace("['pregunta']", "['pregunta','mensajes','divTabs','div_pagina']");
					// Instancio la funcion para recuperar las localizaciones
					setFuntionCerrarPopUpLocalizacion(funcionCerrar);
					CorporativoLogger.LOG.info("Funcion cerrar popUp: " + getFuntionCerrarPopUpLocalizacion());
				}
			}
			localizacion.loadPaisCatalogo();
			MessagesController.addInfo(null,
					CorpCommonWebResources.getString("localizaciones.actualizar.correctamente"));
			CorporativoLogger.LOG.info("Localizacion actualizada correctamente");
			return "correcto";
        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al actualizar la localizacion ", e);
            MessagesController.addError(null, CorpCommonWebResources.getString("localizaciones.actualizar.error"));
            // The failure is recorded both as a page message and in the company VO. Location
            // errors are listed first, then the company ones.
            getEmpresaVO().addError(CorpCommonWebResources.getString("localizaciones.actualizar.error"));
            if (localizacion.getLocalizacionVO().getHayMensajesErrores()) {
                for (String mensajeError : localizacion.getLocalizacionVO().getMensajesError()) {
                    MessagesController.addError(null, mensajeError);
                    
                }
            }
            if (getEmpresaVO().getHayMensajesErrores()) {

                agregarMensajesError();

            }


        } return "";
    }

    /**
     * Guarda los cambios de la localizacion
     * 
     * @throws CorporativoException
     * @throws DAOException
     */
    public void guardarLocalizacionComEmpresa() throws DAOException, CorporativoException {
        guardarLocalizacion();
    }

    /**
     * Valida los contactos relacionados
     * 
     * @return mensaje con los contactos faltantes
     */
    public StringBuilder validarContactosRelacionadosRequeridos() {
        // Callers treat any non-empty text as a blocking error. This builder always comes back
        // empty.
        return new StringBuilder();
    }

    /**
     * Guarda la empresa y la localizacion con sus contactos
     */
    public void guardarEmpresaLocalizacionContacto() {
        cargarContactosRelacionados();
        // DAOException and CorporativoException are neither caught nor declared here. This
        // compiles only because both are unchecked.
        guardarEmpresa();
        guardarLocalizacion();

        // Location errors take precedence. Company errors are shown only when the location has
        // none.
        if (localizacion.getLocalizacionVO().getHayMensajesErrores()) {
            for (String mensaje : localizacion.getLocalizacionVO().getMensajesError()) {
                MessagesController.addError(null, mensaje);
                CorporativoLogger.LOG.error("Error al crear la empresa y localizacion");
            }
        } else {
            if (getEmpresaVO().getHayMensajesErrores()) {
                agregarMensajesError();
            }
        }
    }

    /**
     * Agrega una nueva localizacion para la empresa ingresada
     */
    public String guardarLocalizacionNueva() {

        CorporativoLogger.LOG.info("Guardar una nueva Localizacion");
        localizacion.getLocalizacionVO().setMensajesError(new ArrayList<String>());
        try {
            Boolean validarCodigoJDE = Boolean.TRUE;
            // For an existing code the NOT_EQUAL criterion leaves the location itself out. Any
            // other location with the same JDE code blocks the save.
            if (localizacion.getLocalizacionVO().getBaseDTO().getCodigoJDE() != null && validarCodigoJDE) {
                LocalizacionDTO localizacionDTO = new LocalizacionDTO();
                localizacionDTO.setCodigoJDE(localizacion.getLocalizacionVO().getBaseDTO().getCodigoJDE());
                localizacionDTO.addCriteriaSearchParameter("id.codigoLocalizacion",
                        ComparatorTypeEnum.NOT_EQUAL_COMPARATOR, new Long[] { localizacion.getLocalizacionVO().getBaseDTO().getId()
                        .getCodigoLocalizacion() });
                Long count = CorporativoFactory.getInstancia().getDataService().findCount(localizacionDTO);
                if (count > 0) {
                    MessagesController.addError("frmAdminLocalizacion:fsDatosLocalizacion:codigoJDE",
                            CorpCommonWebResources.getString("error.codigojde.existente"));
                    return "";
                }
            }

            // Asigno como nulo el usuario para guarde solo el identificador del usuario
            localizacion.getLocalizacionVO().getBaseDTO().setUsuarioModificacionDTO(null);
            localizacion.getLocalizacionVO().getBaseDTO().setUsuarioRegistroDTO(null);
            // Obtengo el id del usuario que actualiza los datos
            localizacion.getLocalizacionVO().getBaseDTO().setUserId(userId);

            localizacion.getLocalizacionVO().getBaseDTO().getId().setCodigoCompania(getEmpresaVO().getBaseDTO().getId().getCodigoCompania());

            // Desde el SISPE la localizacion se registra como matriz
            if (systemProvenance.equals(SystemProvenance.SISPE)) {
                getLocalizacion().getLocalizacionVO().getBaseDTO().setTipoLocalizacion(CorporativoConstantes.TIPOLOCALIZACION_MATRIZ);
            }
            
            // The location type must be set by now outside SISPE, or this call throws and ends in
            // the generic catch. A head office location takes the company business name as its
            // description.
            if(getLocalizacion().getLocalizacionVO().getBaseDTO().getTipoLocalizacion().equals(CorporativoConstantes.TIPOLOCALIZACION_MATRIZ)) {
                localizacion.getLocalizacionVO().getBaseDTO().setDescripcionLocalizacion(getEmpresaVO().getBaseDTO().getRazonSocialEmpresa());
            }
            
         // Obtengo la informacion de contactos
            if (getDatosContactoPersonal() != null) {

                localizacion.getLocalizacionVO().getBaseDTO().setContactoPrincipalDTO(getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO());
                localizacion.getLocalizacionVO().getBaseDTO()
                        .setContactoPrincipalAnteriorDTO(getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTOClon());
            }
            
            // If any of the four address fields is missing, all four are overwritten from the
            // principal contact. This needs datosContactoPersonal to be non-null.
            if(localizacion.getLocalizacionVO().getBaseDTO().getCodigoCiudad() == null ||
            		localizacion.getLocalizacionVO().getBaseDTO().getCodigoPais() == null || 
            		localizacion.getLocalizacionVO().getBaseDTO().getDireccionLocalizacion() == null || 
            		localizacion.getLocalizacionVO().getBaseDTO().getTelefonoLocalizacion() == null) {
            	
            	localizacion.getLocalizacionVO().getBaseDTO().setCodigoCiudad(getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getCodigoCiudadDireccionPrincipal());
            	localizacion.getLocalizacionVO().getBaseDTO().setCodigoPais(getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionPrincipalDTO().getCodigoDivGeoPolRoot());
            	localizacion.getLocalizacionVO().getBaseDTO().setDireccionLocalizacion(getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getCallePrincipalDireccionPrincipal());
            	localizacion.getLocalizacionVO().getBaseDTO().setTelefonoLocalizacion(getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoPrincipal());
            	
            }

            if (getRelatedContacts() != null) {
                
                localizacion.getLocalizacionVO().getBaseDTO()
                    .setListaDatosContactoRelacionados(getRelatedContacts().getLstContactosRelacionados());
                localizacion.getLocalizacionVO().getBaseDTO()
                    .setLstContactoRelacionadoAnteriorDTO(getRelatedContacts().getLstContactosRelacionadosClone());
            
                
                StringBuilder mensaje = new StringBuilder();
                mensaje = validarContactosRelacionadosRequeridos();
                if (mensaje.length() > 0) {
                    localizacion.getLocalizacionVO().addError(mensaje.toString());
                    return "";
                }
            }

            
            // Outside SISPE the flag is cleared right after the combined save. In SISPE it stays
            // true until the end, which suppresses the location success message below.
            if(guardarEmpresaLocalizacion) {
            	CorporativoFactory.getInstancia().getEmpresasService().transCrearEmpresaLocalizacion(
            			localizacion.getLocalizacionVO(), getEmpresaVO());
            	
            	if(!systemProvenance.equals(SystemProvenance.SISPE)) {
                	guardarEmpresaLocalizacion= false;
            	}
            	
            }else {            
            	//seteo la localizacion a la empresa 
                localizacion.getLocalizacionVO().getBaseDTO().setCodigoEmpresa(getEmpresaVO().getBaseDTO().getId().getCodigoEmpresa());
                //guardo la localizacion
                CorporativoFactory.getInstancia().getEmpresasService().transCrearLocalizacion(localizacion.getLocalizacionVO());    
            }
            
            
            // Se corrobora que la localizacion se ha creado
            if (localizacion.getLocalizacionVO().getBaseDTO().getId().getCodigoLocalizacion() == null) {
                // The service is expected to write the new code into this DTO. A null code returns
                // "error", which guardarEmpresaNueva treats as a failure.
                return "error";
            }

            // The created location is reloaded by company and code, with its related DTOs, and
            // replaces the one being edited.
            LocalizacionDTO localizacionDTO = new LocalizacionDTO();
            localizacionDTO.setId(new LocalizacionID());
            localizacionDTO.getId().setCodigoCompania(getEmpresaVO().getBaseDTO().getId().getCodigoCompania());
            localizacionDTO.getId().setCodigoLocalizacion(
                    localizacion.getLocalizacionVO().getBaseDTO().getId().getCodigoLocalizacion());
            // Limpio para que no envie carga los datos de usuario y evite problemas al enviar los datos
            localizacionDTO.setUsuarioRegistroDTO(new UserDto());
            localizacionDTO.setUsuarioModificacionDTO(new UserDto());
            localizacionDTO.setEstadoLocalizacionDTO(new CatalogoValorDTO());
            localizacionDTO.setTipoLocalizacionDTO(new CatalogoValorDTO());
            localizacionDTO.setCiudadDTO(new DivisionGeoPoliticaDTO());
            EmpresaDTO empDTO = new EmpresaDTO();
            empDTO.setUsuarioRegistroDTO(new UserDto());
            empDTO.setUsuarioModificacionDTO(new UserDto());
            empDTO.setTipoDocumentoDTO(new CatalogoValorDTO());
            empDTO.setTipoEmpresaDTO(new CatalogoValorDTO());
            empDTO.setEstadoEmpresaDTO(new CatalogoValorDTO());
            empDTO.setOrigenDatoDTO(new CatalogoValorDTO());
            localizacionDTO.setEmpresaDTO(empDTO);

            localizacionDTO.getCiudadDTO().setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());

            localizacion.getLocalizacionVO().setBaseDTO(
                    CorporativoFactory.getInstancia().getDataService().findUnique(localizacionDTO));

            if(systemProvenance.equals(SystemProvenance.SISPE)) {
            	localizacion.getLocalizacionVO().setEvento(CorpCommonWebResources.getString("evento.mostrar"));
            }else {
            	localizacion.getLocalizacionVO().setEvento(EVENTO_VISUALIZAR);
            }
            
            setRelatedContacts(null);

            if (localizacion.getLocalizacionVO().getHayMensajesErrores()) {
                for (String mensaje : localizacion.getLocalizacionVO().getMensajesError()) {
                    // The same generic message is added once per stored error. Example: two errors
                    // show it twice.
                    MessagesController.addError(null, CorpCommonWebResources.getString("localizaciones.crear.error"));
                    CorporativoLogger.LOG.error("Error al crear la localizacion");
                }
                return "";
            } else {
            	if(systemProvenance.equals(SystemProvenance.SISPE)) {
            		// In SISPE no success message is added while the combined company and location
            		// save is still flagged.
            		if(!guardarEmpresaLocalizacion) {
                        MessagesController.addInfo(null, CorpCommonWebResources.getString("localizaciones.crear.correctamente"));	
            		}
            	}else{
            		MessagesController.addInfo(null, CorpCommonWebResources.getString("localizaciones.crear.correctamente"));
            	}
                CorporativoLogger.LOG.info("Localizacion creada correctamente");
            }

            datosLocalizaciones();
            
            if (systemProvenance.equals(SystemProvenance.SISPE)) {

				// Recupero la variable de sesion que almacena el nombre del metodo para
				// recuperar las localizaciones en el padre
				HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext()
						.getSession(false);

				// Instancio la funcion para recuperar las localizaciones
				setFuntionCerrarPopUpLocalizacion("parent.requestAjax('"
						+ session.getAttribute(ACCION)
						+ "', ['pregunta'], {parameters: 'cerrarPopUpCorporativo=ok', popWait: false, evalScripts: true});parent.ocultarModal();");

				// Same script as in guardarLocalizacion, but with "registrarLocalizacion" and
				// three refreshed regions.
				String funcionCerrar = getFuntionCerrarPopUpLocalizacion();
				if (StringUtils.isNotEmpty(funcionCerrar)) {
					// Ajusta el parametro de cierre y las regiones a refrescar en el padre
					funcionCerrar = funcionCerrar.replace("ok", "registrarLocalizacion");
					funcionCerrar = funcionCerrar.replace("['pregunta']", "['pregunta','mensajes','divTabs']");
					// Instancio la funcion para recuperar las localizaciones
					setFuntionCerrarPopUpLocalizacion(funcionCerrar);
					CorporativoLogger.LOG.info("Funcion cerrar popUp: " + getFuntionCerrarPopUpLocalizacion());
				}
			}
            
            if(systemProvenance.equals(SystemProvenance.SISPE)) {
            	guardarEmpresaLocalizacion= false;
            }
            
            return "correcto";
        } catch (CorporativoException e) {
            MessagesController.addError(null, CorpCommonWebResources.getString("localizaciones.crear.error"));
            if (localizacion.getLocalizacionVO().getHayMensajesErrores()) {
                for (String mensajeError : localizacion.getLocalizacionVO().getMensajesError()) {
                    MessagesController.addError(null, mensajeError);
                }
            }
            CorporativoLogger.LOG.error("Error al crear la localizacion ", e);
            
            // se carga nuevamente la lista de ecuador cuando la localizacion se crea desde el sispe
            // y da algun error
			if(systemProvenance.equals(SystemProvenance.SISPE)) {
				// After a failure in SISPE the city list is refilled for the default country root.
				// This needs the city DTO that nuevaLocalizacion creates.
				String codDivEcuador = CorporativoMensajes.getInstancia()
						.getString("ec.com.smx.corpv2.divisiongeopolitica.codigo.ecuador");
				getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionPrincipalDTO()
						.setCodigoDivGeoPolRoot(codDivEcuador);
				getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO()
						.setLstItemCiudadPrincipal(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais(codDivEcuador));
			}
            // Reset so the next attempt does not redo the combined company creation.
            guardarEmpresaLocalizacion= false;
            
            return "";
        }catch(Exception e) {
        	
        	// For other exceptions only the exception message is shown, and
        	// guardarEmpresaLocalizacion keeps its value until guardarEmpresaNueva clears it.
        	MessagesController.addError(null, e.getMessage());
			CorporativoLogger.LOG.error("Error ", e.getMessage());
	        return "";
        }
    }

    /**
     * Agrega a la empresa una localizacion para nueva empresa
     */
    public void guardaEmpresaLocalizacionContactoNueva() {

        // The return value is ignored. Errors are reported from the VOs, with location errors
        // taking precedence over company errors.
        guardarLocalizacionNueva();

        if (localizacion.getLocalizacionVO().getHayMensajesErrores()) {
            for (String mensaje : localizacion.getLocalizacionVO().getMensajesError()) {
                MessagesController.addError(null, mensaje);
                CorporativoLogger.LOG.error("Error al crear la empresa y localizacion");
            }
        } else {
            if (getEmpresaVO().getHayMensajesErrores()) {
                agregarMensajesError();
            }
        }
    }

    /**
     * Permite observar el detalle de la localizacion
     */
    public void detalleLocalizacion() {

        CorporativoLogger.LOG.info("Presentar los detalles de la localizacion");
        // Outside SISPE the location list is reloaded before the contacts of the selected location
        // are loaded.
        if (!systemProvenance.equals(SystemProvenance.SISPE)) {
            datosLocalizaciones();
        }
        cargaContactos();
        getLocalizacion().getLocalizacionVO().setEvento(EVENTO_VISUALIZAR);
    }

    /**
     * Carga todas las empresas
     */
    public void loadEmpresas() {
        SearchResultDTO<EmpresaDTO> empresaResult = null;
        // Final because the anonymous LazyDataModel captures it. The same filtered DTO instance
        // drives every later page request.
        final EmpresaDTO empresaDTO = new EmpresaDTO();
        // datos de paginacion

        empresaDTO.setCountAgain(Boolean.TRUE);
        // The first page is fetched here with 20 rows and a count, so the table can be shown
        // without an extra query.
        empresaDTO.setFirstResult(0);
        empresaDTO.setMaxResults(20);
        // Limpio para que no envie carga los datos de usuario y evite problemas al enviar los datos
        empresaDTO.setUsuarioRegistroDTO(new UserDto());
        empresaDTO.setUsuarioModificacionDTO(new UserDto());
        empresaDTO.setEstadoEmpresaDTO(new CatalogoValorDTO());
        empresaDTO.setTipoEmpresaDTO(new CatalogoValorDTO());
        empresaDTO.setOrigenDatoDTO(new CatalogoValorDTO());
        empresaDTO.setOrderByField(OrderBy.orderAsc("tipoEmpresaDTO.nombreCatalogoValor"));

        // Según el tipo de busqueda setea los criterios a utilizar para la búsqueda
        CorporativoLogger.LOG.info("tipoRadioSeleccionado:{}", getEmpresaFilterVO().getBaseDTO().getNumeroRuc());
       
        //BUSQUEDA POR RUC
        if (TIPO_BUSQUEDA_RUC.equals(getTipoRadioSeleccionado())
                && StringUtils.isNotEmpty(getEmpresaFilterVO().getBaseDTO().getNumeroRuc())) {
            CorporativoLogger.LOG.info("Buscando por numero ruc");
            
            // The RUC is uppercased before being used as an exact-match criterion.
            empresaDTO.setNumeroRuc(getEmpresaFilterVO().getBaseDTO().getNumeroRuc().toUpperCase());
            
        } 
        //BUSQUEDA POR RAZON SOCIAL
        else if (TIPO_BUSQUEDA_RAZON_SOCIAL.equals(getTipoRadioSeleccionado())
                && StringUtils.isNotEmpty(getEmpresaFilterVO().getBaseDTO().getRazonSocialEmpresa())) {
        	CorporativoLogger.LOG.info("Buscando por razon social");
            
        	// LIKE_ANYWHERE matches the text at any position in the business name. Example: "ABC"
        	// matches "XABCY".
        	empresaDTO.addCriteriaSearchParameter("razonSocialEmpresa", ComparatorTypeEnum.LIKE_ANYWHERE_COMPARATOR);
        	empresaDTO.setRazonSocialEmpresa(getEmpresaFilterVO().getBaseDTO().getRazonSocialEmpresa());
        }
   
        // devolucion de datos
		try {
			empresaResult = CorporativoFactory.getInstancia().getDataService().findObjectsPaged(empresaDTO);
			if (empresaResult.getResults().isEmpty()) {
				MessagesController.addInfo(null, CorpCommonWebResources.getString("error.empresa.lista.vacia"));
				// On an empty result the lazy model is set to null, and empresasCargadas keeps its
				// previous value.
				setLazyEmpresa(null);
			} else {
				// Indicador que la tabla ya se cargo de las empresas
				setEmpresasCargadas(Boolean.TRUE);
				// Se establece la lista
				setEmpresaList((List<EmpresaDTO>) empresaResult.getResults());
				setLazyEmpresa(new LazyDataModel<EmpresaDTO>() {

					@Override
					public List<EmpresaDTO> load(int first, int pageSize, String sortField, SortOrder sortOrder,
							Map<String, String> filters) {

						int firstIn = first;

						// controlPag is set by listarEmpresas and forces this load back to row 0
						// once, whatever page the table was showing. It is cleared straight after,
						// so later paging uses the table's own offset.
						if (controlPag) {
							firstIn = 0;
						}

						controlPag = Boolean.FALSE;

						// Si no se cargo la tabla con las empresas se almacena la lista en cache y se da
						// manejo a la paginacion
						if (!getEmpresasCargadas()) {

							// This reuses the same DTO and filters captured from loadEmpresas,
							// changing only the window. Example: page 3 with pageSize 20 gives
							// firstResult 40 and maxResults 20.
							empresaDTO.setFirstResult(firstIn);
							empresaDTO.setMaxResults(pageSize);
							// Page loads skip the count query. The row count set once in
							// loadEmpresas stays in force until the next search.
							empresaDTO.setCountAgain(Boolean.FALSE);

							// With no sort field, the previous ordering on the DTO is kept. That
							// is the catalog-name order at first, or the last column the user
							// sorted on.
							if (sortField != null) {
								if (sortOrder == SortOrder.ASCENDING) {

									empresaDTO.setOrderByField(OrderBy.orderAsc(sortField));
								} else {
									empresaDTO.setOrderByField(OrderBy.orderDesc(sortField));
								}

							}

							SearchResultDTO<EmpresaDTO> empresaResult = null;

							try {
								empresaResult = CorporativoFactory.getInstancia().getDataService()
										.findObjectsPaged(empresaDTO);

								setEmpresaList((List<EmpresaDTO>) empresaResult.getResults());
							} catch (Exception e) {
								CorporativoLogger.LOG.error("", e);
								MessagesController.addError(null, e.getMessage());
							} finally {

								empresaResult = null;
							}
						}

						// Reset on every call, so only the first load after a search can reuse the
						// prefetched list.
						setEmpresasCargadas(Boolean.FALSE);
						return getEmpresaList();
					}
				});

				// The count goes through toString and Integer.valueOf. A count above
				// Integer.MAX_VALUE would throw NumberFormatException, and the catch below would
				// report it.
				getLazyEmpresa().setRowCount(Integer.valueOf(empresaResult.getCountResults().toString()));

			}
		} catch (Exception e) {
			CorporativoLogger.LOG.error("", e);
			MessagesController.addError(null, e.getMessage());
		} finally {

			empresaResult = null;
		}
    }

    /**
     * Carga los datos de las empresas modo presentacion
     */
    public void detalleEmpresa() {
        getLocalizacion().getLocalizacionVO().setEvento(CorpCommonWebResources.getString("evento.mostrar"));
        EmpresaDTO detalleEmpresa = new EmpresaDTO();
        // Limpio para que no envie carga los datos de usuario y evite problemas al enviar los datos
        detalleEmpresa.setUsuarioRegistroDTO(new UserDto());
        detalleEmpresa.setUsuarioModificacionDTO(new UserDto());
        detalleEmpresa.setTipoDocumentoDTO(new CatalogoValorDTO());
        detalleEmpresa.setTipoEmpresaDTO(new CatalogoValorDTO());
        detalleEmpresa.setEstadoEmpresaDTO(new CatalogoValorDTO());
        detalleEmpresa.setOrigenDatoDTO(new CatalogoValorDTO());
        // The company is reloaded by its code and RUC with its related DTOs. preDetalleEmpresa
        // then loads its locations.
        detalleEmpresa.getId().setCodigoEmpresa(getEmpresaVO().getBaseDTO().getId().getCodigoEmpresa());
        detalleEmpresa.setNumeroRuc(getEmpresaVO().getBaseDTO().getNumeroRuc());
        getEmpresaVO().setBaseDTO(CorporativoFactory.getInstancia().getDataService().findUnique(detalleEmpresa));
        preDetalleEmpresa();
        

    }

    /**
     * Borra todos los filtros
     */
    public void limpiarFiltros(ActionEvent event) {
        // Only the filter values are reset. The radio option and the current list stay as they
        // are.
        setEmpresaFilterVO(new EmpresaVO());
        getEmpresaFilterVO().setBaseDTO(new EmpresaDTO());
        
    }
    
    /**
     * Borra todos los filtros
     * 
     * @param event
     */
    public void limpiarFiltros(AjaxBehaviorEvent event){
    	setEmpresaFilterVO(new EmpresaVO());
        getEmpresaFilterVO().setBaseDTO(new EmpresaDTO());
    }
    
    /**
     * Lista las empresas desde la primera pagina
     * 
     * @param event
     */
    public void listarEmpresas(ActionEvent event) {
        // Forces the next table load back to the first page after a new search.
        controlPag = Boolean.TRUE;
        loadEmpresas();
    }
    
    /**
     * Lista las empresas desde la primera pagina
     * 
     * @param event
     */
    public void listarEmpresas(AjaxBehaviorEvent event){
    	// Same as the ActionEvent variant. It forces the first page, then runs the search.
    	controlPag = Boolean.TRUE;
        loadEmpresas();
    }

    /**
     * Metodo que obtiene y presenta los mensajes de error
     * 
     * @throws CorporativoException
     */
    public void agregarMensajesError() throws CorporativoException {
        
        // getMensajesError must not be null here. guardarLocalizacion sets it to null on the
        // company VO before saving.
        for(String mensaje : getEmpresaVO().getMensajesError()) {
			MessagesController.addError(null, mensaje);
		}

    }
    
    /**
     * Obtiene la localizacion seleccionada 
     * y se la guarda en sesion
     * @param e
     */
    public void seleccionarLocalizacion(AjaxBehaviorEvent e) {
        
        CorporativoLogger.LOG.info("seleccionarLocalizacion");
        
        // A session must already exist, because getSession(false) returns null otherwise.
        HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
        
        //Elimino el registro si se ha creado en una sesion previa
        session.removeAttribute("localizacionSelect");
        session.removeAttribute("ec.com.smx.sic.localizacionSelecComEmp");

        localizacion.setLocalizacionComBusqueda(null);
        
        
        // The component must carry a "localizacionSelect" attribute, or isSelected throws.
        LocalizacionDTO localizacionParam = (LocalizacionDTO)e.getComponent().getAttributes().get("localizacionSelect");
        
        if(localizacionParam.isSelected()) {
            session.setAttribute("ec.com.smx.sic.localizacionSelecComEmp", localizacionParam);
            localizacion.setLocalizacionComBusqueda(localizacionParam);
            
            // This keeps a single selection. Every other assigned location is unticked, with codes
            // compared by their int value.
            for(LocalizacionDTO locDTO : localizacion.getLocasig()) {
                //Seteo que la localizacion no esta seleccionada
                if(locDTO.getId().getCodigoLocalizacion().intValue()!=localizacionParam.getId().getCodigoLocalizacion().intValue()) {
                    locDTO.setSelected(Boolean.FALSE);
                }
            }
        }
    }
    
    /**
     * Pone la localizacion en modo edicion
     * 
     * @return pagina de salida
     */
    public String editarLocalizacion() {

		editarLocalizacionContactoPersonal();
		
        // Obtener el contexto faces
        HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
        // Asignar la variable de tipo ok, para que sea accedida desde
        // javascript
        session.setAttribute("ec.com.smx.sic.sispe.contactos.cerrarPop.localizacion", "ok");
        // Retornar la pagina de salida
        return "";
    }
    
    /**
     * Carga los contactos de la localizacion para su edicion
     */
    public void editarLocalizacionContactoPersonal() {

    	// The order matters: the location enters edit mode, the contact is reloaded (which also
    	// drops the related contacts), it enters edit mode, and only then are the related contacts
    	// rebuilt.
    	getLocalizacion().editarLocalizacionContactoPersonal();
    	
        cargaContactos();
        // se carga los datos de contacto personal para su edicion
    	getDatosContactoPersonal().editarInformacionContactoPersonal();
    	
        cargarContactosRelacionados();
        HashMap<String, Integer> maximumContactsByType = new HashMap<String, Integer>();
        
        
        // Sin limite de contactos por tipo
        maximumContactsByType = null;
        
        // seteamos la cantidad maxima de los contactos
        getRelatedContacts().setMaximumContactsByType(maximumContactsByType);

        // Si no se cargo el contacto principal
        if (getDatosContactoPersonal() == null) {
            cargaContactos();
        }
        
        	//validar si tiene contactos relacionados, solamente abrir el tab si no tiene.
			if (systemProvenance.equals(SystemProvenance.SISPE)
					&& getRelatedContacts().getLstContactosRelacionados().size() == 0) {
				setTabSeleccionado(5);
				setNombreTabSel("tab5");
				Boolean[] tabsEnabled = { Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.TRUE };
				setTabEnabled(tabsEnabled);
			}

        // The location is put in the update event last, after all the contact components are
        // ready.
        getLocalizacion().getLocalizacionVO().setEvento(CorpCommonWebResources.getString("evento.actualizar"));
        
    }
    
    /**
     * Coloca la localizacion en modo de visualizacion
     */
    public void componenteLocalizacionModoVisualizar() {
    	
    	getLocalizacion().getLocalizacionVO().setEvento(EVENTO_VISUALIZAR);
    	
    	 // Obtener el contexto faces
        HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
        // eliminar la variable de tipo ok si existe, para que no sea accedida desde
        // javascript.
        session.removeAttribute("ec.com.smx.sic.sispe.contactos.cerrarPop.localizacion");
	}
    
    /**
     * @return the evento
     */
    public String getEvento() {
        return evento;
    }

    /**
     * @param evento the evento to set
     */
    public void setEvento(String evento) {
        this.evento = evento;
    }

    /**
     * @return the tiposEmpresa
     */
    public List<SelectItem> getTiposEmpresa() {
        return tiposEmpresa;
    }

    /**
     * @param tiposEmpresa the tiposEmpresa to set
     */
    public void setTiposEmpresa(List<SelectItem> tiposEmpresa) {
        this.tiposEmpresa = tiposEmpresa;
    }

    /**
     * @return the estadosEmpresa
     */
    public List<SelectItem> getEstadosEmpresa() {
        return estadosEmpresa;
    }

    /**
     * @param estadosEmpresa the estadosEmpresa to set
     */
    public void setEstadosEmpresa(List<SelectItem> estadosEmpresa) {
        this.estadosEmpresa = estadosEmpresa;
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
     * @return the tabEnabled
     */
    public Boolean[] getTabEnabled() {
        return tabEnabled;
    }

    /**
     * @param tabEnabled the tabEnabled to set
     */
    public void setTabEnabled(Boolean... tabEnabled) {
        this.tabEnabled = tabEnabled;
    }

    /**
     * @return the tabSeleccionado
     */
    public Integer getTabSeleccionado() {
        return tabSeleccionado;
    }

    /**
     * @param tabSeleccionado the tabSeleccionado to set
     */
    public void setTabSeleccionado(Integer tabSeleccionado) {
        this.tabSeleccionado = tabSeleccionado;
    }

    /**
     * @return the nombreTabSel
     */
    public String getNombreTabSel() {
        return nombreTabSel;
    }

    /**
     * @param nombreTabSel the nombreTabSel to set
     */
    public void setNombreTabSel(String nombreTabSel) {
        this.nombreTabSel = nombreTabSel;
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
     * @return the tieneLocalizacion
     */
    public boolean isTieneLocalizacion() {
        return tieneLocalizacion;
    }

    /**
     * @param tieneLocalizacion the tieneLocalizacion to set
     */
    public void setTieneLocalizacion(boolean tieneLocalizacion) {
        this.tieneLocalizacion = tieneLocalizacion;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the idSistema
     */
    public String getIdSistema() {
        return idSistema;
    }

    /**
     * @param idSistema the idSistema to set
     */
    public void setIdSistema(String idSistema) {
        this.idSistema = idSistema;
    }

    /**
     * @return the datosContactoPersonal
     */
    public DatosContactoPersonal getDatosContactoPersonal() {
        return datosContactoPersonal;
    }

    /**
     * @param datosContactoPersonal the datosContactoPersonal to set
     */
    public void setDatosContactoPersonal(DatosContactoPersonal datosContactoPersonal) {
        this.datosContactoPersonal = datosContactoPersonal;
    }

    /**
     * @return the relatedContacts
     */
    public RelatedContacts getRelatedContacts() {
        return relatedContacts;
    }

    /**
     * @param relatedContacts the relatedContacts to set
     */
    public void setRelatedContacts(RelatedContacts relatedContacts) {
        this.relatedContacts = relatedContacts;
    }

    /**
     * @return the localizacion
     */
    public LocalizacionComponent getLocalizacion() {
        return localizacion;
    }

    /**
     * @param localizacion the localizacion to set
     */
    public void setLocalizacion(LocalizacionComponent localizacion) {
        this.localizacion = localizacion;
    }

    /**
     * @return the fila
     */
    public Integer getFila() {
        return fila;
    }

    /**
     * @param fila the fila to set
     */
    public void setFila(Integer fila) {
        this.fila = fila;
    }

    
    /**
     * @return the tipoRadioSeleccionado
     */
    public String getTipoRadioSeleccionado() {
        return tipoRadioSeleccionado;
    }

    /**
     * @param tipoRadioSeleccionado the tipoRadioSeleccionado to set
     */
    public void setTipoRadioSeleccionado(String tipoRadioSeleccionado) {
        this.tipoRadioSeleccionado = tipoRadioSeleccionado;
    }

    /**
     * @return the empresasCargadas
     */
    public Boolean getEmpresasCargadas() {
        return empresasCargadas;
    }

    /**
     * @param empresasCargadas the empresasCargadas to set
     */
    public void setEmpresasCargadas(Boolean empresasCargadas) {
        this.empresasCargadas = empresasCargadas;
    }

    /**
     * @return the lazyEmpresa
     */
    public LazyDataModel<EmpresaDTO> getLazyEmpresa() {
        return lazyEmpresa;
    }

    /**
     * @param lazyEmpresa the lazyEmpresa to set
     */
    public void setLazyEmpresa(LazyDataModel<EmpresaDTO> lazyEmpresa) {
        this.lazyEmpresa = lazyEmpresa;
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
	 * @return the empresaFilterVO
	 */
	public EmpresaVO getEmpresaFilterVO() {
		return empresaFilterVO;
	}

	/**
	 * @param empresaFilterVO the empresaFilterVO to set
	 */
	public void setEmpresaFilterVO(EmpresaVO empresaFilterVO) {
		this.empresaFilterVO = empresaFilterVO;
	}

    public LocalizacionDTO getLocalizacionFilterDTO() {
		return localizacionFilterDTO;
	}

	public void setLocalizacionFilterDTO(LocalizacionDTO localizacionFilterDTO) {
		this.localizacionFilterDTO = localizacionFilterDTO;
	}

	public LocalizacionDTO getLocalizacionAuxDTO() {
		return localizacionAuxDTO;
	}

	public void setLocalizacionAuxDTO(LocalizacionDTO localizacionAuxDTO) {
		this.localizacionAuxDTO = localizacionAuxDTO;
	}

	/**
	 * @return the empresaList
	 */
	public List<EmpresaDTO> getEmpresaList() {
		return empresaList;
	}

	/**
	 * @param empresaList the empresaList to set
	 */
	public void setEmpresaList(List<EmpresaDTO> empresaList) {
		this.empresaList = empresaList;
	}

	/**
	 * @return the listCiudad
	 */
	public Collection<DivisionGeoPoliticaDTO> getListCiudad() {
		return listCiudad;
	}

	/**
	 * @param listCiudad the listCiudad to set
	 */
	public void setListCiudad(Collection<DivisionGeoPoliticaDTO> listCiudad) {
		this.listCiudad = listCiudad;
	}

	/**
	 * @return the controlPag
	 */
	public Boolean getControlPag() {
		return controlPag;
	}

	/**
	 * @param controlPag the controlPag to set
	 */
	public void setControlPag(Boolean controlPag) {
		this.controlPag = controlPag;
	}

	public SystemProvenance getSystemProvenance() {
		return systemProvenance;
	}

	public void setSystemProvenance(SystemProvenance systemProvenance) {
		this.systemProvenance = systemProvenance;
	}
	
	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public String getFunctionVisualizarLocalizacion() {
		return functionVisualizarLocalizacion;
	}

	public void setFunctionVisualizarLocalizacion(String functionVisualizarLocalizacion) {
		this.functionVisualizarLocalizacion = functionVisualizarLocalizacion;
	}

	/**
	 * @return the funtionCerrarPopUpLocalizacion
	 */
	public String getFuntionCerrarPopUpLocalizacion() {
		return funtionCerrarPopUpLocalizacion;
	}

	/**
	 * @param funtionCerrarPopUpLocalizacion the funtionCerrarPopUpLocalizacion to set
	 */
	public void setFuntionCerrarPopUpLocalizacion(String funtionCerrarPopUpLocalizacion) {
		this.funtionCerrarPopUpLocalizacion = funtionCerrarPopUpLocalizacion;
	}

	public Integer getHeightempresa() {
		return heightempresa;
	}

	public void setHeightempresa(Integer heightempresa) {
		this.heightempresa = heightempresa;
	}

	public Boolean getContactoLocalizacion() {
		return contactoLocalizacion;
	}

	public void setContactoLocalizacion(Boolean contactoLocalizacion) {
		this.contactoLocalizacion = contactoLocalizacion;
	}
}
