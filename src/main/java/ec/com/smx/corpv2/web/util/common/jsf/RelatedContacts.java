package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.ContactosUtil;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.ItemDataRegisteredContacts;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.TipoContactoDTO;
import ec.com.smx.corpv2.dto.id.ClaseContactoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.impl.PersonasGestor;
import ec.com.smx.corpv2.vo.DatoContactoPersonaLocalizacionVO;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.corpv2.web.util.common.jsf.contactos.IControladorContactos;
import ec.com.smx.corpv2.web.util.common.jsf.contactos.IVistaWebContactos;
import ec.com.smx.corpv2.web.util.common.jsf.contactos.impl.ControladorContactos;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;
import ec.com.smx.corpv2.web.util.persona.PersonaUtil;
import ec.com.smx.framework.common.util.ColeccionesUtil;
import ec.com.smx.framework.common.util.transformer.CloneTrasformer;
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;
import ec.com.smx.framework.common.validator.Validator;
import ec.com.smx.framework.common.validator.ValidatorImpl;
import ec.com.smx.framework.jsf.messages.MessagesController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.collections.Transformer;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.richfaces.component.SortOrder;

/**
 * The action methods depend on state that only the seven-argument constructor prepares: contact
 * types, provenance, entity type and the table list. An instance built with the no-argument
 * constructor needs those fields set through the setters before the popups or sort handlers are
 * used.
 */
public class RelatedContacts implements Serializable {

	/**
	 * Set to true only when the entity type's ordinal is 1, which is the same test btnSavePersona
	 * uses to link the contact to a person owner instead of a location owner.
	 */
	private boolean calledByPerson;
	private PersonComponent personComponent;
	/**
	 * Undo snapshot. loadRelatedContacts, editComponentRelatedContacts and refreshRelatedContacts
	 * replace it, and cancelEditComponentRelatedContacts reads it without changing it, so cancel
	 * can be repeated.
	 */
	private Collection<DatoContactoPersonaLocalizacionDTO> lstContactosRelacionadosClone;
	/**
	 * Rows that the caller persists. deleteContact leaves saved rows here marked inactive and
	 * removes only rows whose secuencialContacto is still null.
	 */
	private Collection<DatoContactoPersonaLocalizacionDTO> lstContactosRelacionados;
	/**
	 * Rows shown in the table. btnDeleteContact indexes it with numRowRelatedContactSelected, so
	 * it must be a List in its current sorted order.
	 */
	private Collection<DatoContactoPersonaLocalizacionDTO> lstContactosRelacionadosVista;
	/**
	 * Removed contacts with no duplicate ids (see addContactRemoved). It may be null until the
	 * first removal, and getDeletedContacts empties it after reading.
	 */
	private Collection<DatoContactoPersonaLocalizacionDTO> collectionRelatedContactsDeleted;
	/**
	 * Row that the edit and view popups work on. btnSaveEditContactInfo replaces it with the base
	 * DTO of the edited contact.
	 */
	private DatoContactoPersonaLocalizacionDTO datoContactoSelected;
	private Collection<CatalogoValorDTO> lstItemsTipoDocumento;
	/**
	 * Form model for the contact data of the person in the open popup. The find, show and save
	 * methods replace it often, and cancelarCambiosEdicionDatoContactoRelacionado needs both its
	 * DTO and its clon.
	 */
	private DatosContactoPersonal datosContactoPersonal;
	/**
	 * Owner code. btnSavePersona writes it as codigoPersona when the entity ordinal is 1 and as
	 * codigoLocalizacion otherwise.
	 */
	private Long codigoContactoPadre;

    private String tipoContacto;
    /**
     * True when the popup's person came from a lookup or is the unsaved owner. When false, the
     * save methods set saveOwnerContact so that the person is stored along with the contact.
     */
    private boolean existFindPerson;

	/**
	 * Shows the person and contact panel. btnSaveEditContactInfo refuses to save while it is
	 * false.
	 */
	private boolean showPanelAfterFindPerson;
    /**
     * Set to true when the import contact type is chosen in cargarComponenteDatosContPer, and
     * reset to false at the start of a valid btnFindPerson.
     */
    private boolean esTipoContImp = Boolean.FALSE;

	private String numeroDocumento;
	private String tipoDocumento;
	/**
	 * Name of the provenance enum, written as origenDato on persons created from the popups.
	 */
	private String idSistema;
    private SystemProvenance systemProvenance;
	private String idClaseContacto;
	private String idTipoContacto;
	/**
	 * Audit user stamped as userId on every contact or person DTO that this component creates,
	 * changes, inactivates or reactivates.
	 */
	private String idUsuarioAuditoria;
	/**
	 * Contact types offered in the popup. In SISPE the show and find methods can narrow it to a
	 * single configured type.
	 */
	private Collection<TipoContactoDTO> lstItemsTipoContacto;
	private Integer codigoCompania;
	/**
	 * Entity code used to query contacts in loadRelatedContacts. The constructor gives it the same
	 * value as codigoContactoPadre.
	 */
	private Long codigoEntidadContactoRelacionado;
    private ContactEntityType contactEntityType;

	private boolean showAcceptButton;
	/**
	 * Zero-based index into the table list as currently sorted. Only btnDeleteContact reads it.
	 */
	private int numRowRelatedContactSelected;
	/**
	 * Only one column is sorted at a time: each sort handler sets its own column's order and
	 * resets the other column to unsorted. The table starts sorted by type, ascending.
	 */
	private SortOrder orderContactTypeColumn = SortOrder.ascending;
	private SortOrder orderNameContactColumn = SortOrder.unsorted;
	/**
	 * Owner person while it is still unsaved. ownerContactIsNew offers it as the popup person when
	 * the searched document matches it.
	 */
	private PersonaVO personaPrincipalComoContactoRelacionadoVO;
	/**
	 * Picker for contacts of registered items, filled by onclickMenuItem and read by
	 * onclickAceptarContactos and borrarConctactosBasicos.
	 */
	private IControladorContactos contactosbasicos;

    private boolean renderPopupAddRelatedContact;
	private boolean renderPopupEditRelatedContact;
	private boolean renderPopupViewRelatedContact;

	private boolean showSectionJoinPerson;
	private boolean showSectionfindPersonEditCmp;
	/**
	 * Maximum contacts per type code. A null map, or a type with no entry, means no limit. Inside
	 * this class it is assigned only by the SISPE branches and its setter.
	 */
	private Map<String, Integer> maximumContactsByType;
    /**
     * Registered items offered as a menu. When it is not empty, deletions also inactivate the
     * nested links, and new rows get a type color from it.
     */
    private Collection<ItemDataRegisteredContacts> itemsDataRegisteredContactsForAdd;
    /**
     * Copy that cancelEditComponentRelatedContacts restores the registered items from.
     * loadRelatedContacts and refreshMenuItems set it.
     */
    private Collection<ItemDataRegisteredContacts> itemsDataRegisteredContactsForAddInitial;
    private ItemDataRegisteredContacts itemDataRegisteredContactsSelected;

	/**
	 * Result of the last maximumContactNumberByTypeValidation call, kept for the view.
	 */
	private boolean allowSaveOrAddContact;

    /**
     * Passed to ColeccionesUtil.sort together with nombreCampoOrdenacion. Both sort handlers
     * change the two fields together.
     */
    private int tipoOrdenamiento = 1; // tipoOrdenamiento: Ascendente 1 Descendente 2. 
    private String nombreCampoOrdenacion = "nombreTipoContactoVisualizar";

	private PersonasGestor personasGestor;

	/**
	 * Creates only the persisted list. The table list, the clone, the contact types and the
	 * provenance stay null until they are set.
	 */
	public RelatedContacts() {
		lstContactosRelacionados = new ArrayList<DatoContactoPersonaLocalizacionDTO>();
	}

	/**
	 * Wraps the single class code in a one-element array, or passes null when claseContactoID is
	 * null, and supplies no registered items.
	 */
	public RelatedContacts(Integer codigoCompania, Long codigoEntidad, ContactEntityType contactEntityType, SystemProvenance systemProvenanceEnum, ClaseContactoID claseContactoID, String idUsuarioAuditoria) {

		this(codigoCompania, codigoEntidad, contactEntityType, systemProvenanceEnum, claseContactoID == null ? null : new Integer[] { claseContactoID.getCodigoClaseContacto() },
				idUsuarioAuditoria, null);
	}

    /**
     * The order of the steps matters. The identity fields are assigned first because
     * loadRelatedContacts reads the entity code, entity type and provenance. The registered items
     * are stored before the load because the load copies them and colors rows from them. The sort
     * comes last so the first render shows the rows ordered by type. Any failure, including a null
     * entity type or provenance, is logged and thrown again as CorporativoException.
     */
    public RelatedContacts(Integer codigoCompania, Long codigoEntidad, ContactEntityType contactEntityType, SystemProvenance systemProvenanceEnum, Integer[] codigosClaseContacto,
    		String idUsuarioAuditoria, Collection<ItemDataRegisteredContacts> itemsDataRegisteredContactsForAdd ) {
    	
		CorporativoLogger.LOG.info("Se esta inicializara el componente de RelatedContacts");

		try {
		    this.systemProvenance = systemProvenanceEnum;
            this.contactEntityType = contactEntityType;
		    this.idUsuarioAuditoria = idUsuarioAuditoria;
			this.codigoEntidadContactoRelacionado = codigoEntidad;
		    this.codigoContactoPadre = codigoEntidad;
			this.codigoCompania = codigoCompania;

			// An ordinal of 1 marks a person owner. The same test chooses between codigoPersona
			// and codigoLocalizacion when btnSavePersona links a new contact.
			if (contactEntityType.getContactEntityTypeOrdinal() == 1) {
				calledByPerson = Boolean.TRUE;
			}

			idSistema = systemProvenanceEnum.name();
			personComponent = new PersonComponent();
			// The company's contact types, limited to the given class codes; the array is passed
			// to the service as it is, even when null.
			lstItemsTipoContacto = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio().findContactTypes(codigoCompania, codigosClaseContacto);
			this.contactosbasicos = new ControladorContactos();
			this.itemsDataRegisteredContactsForAdd = itemsDataRegisteredContactsForAdd;
			loadRelatedContacts();
			sortDatoContactoRelacionado();
			CorporativoLogger.LOG.info("Se inicializo el componente de RelatedContacts");

		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error al inicializar el componente", e);
			throw new CorporativoException(e.getMessage(), e);
		}

	}

	/**
	 * Starts an edit session. A serialized deep copy becomes the undo snapshot; the table is a new
	 * list of the persisted list's own instances, so table edits and removals reach what is saved.
	 * The persisted collection must be Serializable at runtime, or the cast fails.
	 */
	@SuppressWarnings("unchecked")
	public void editComponentRelatedContacts() {

		this.setLstContactosRelacionadosClone((Collection<DatoContactoPersonaLocalizacionDTO>)SerializationUtils.clone((Serializable)this.getLstContactosRelacionados()));
		// The table is a separate list that holds the same row instances, so removing a row from
		// the table leaves the persisted list untouched, while field edits on a row show in both
		// lists.
		this.setLstContactosRelacionadosVista(new ArrayList<DatoContactoPersonaLocalizacionDTO>(this.getLstContactosRelacionados()));
	}

	/**
	 * Reverts the whole table to the snapshot. The registered items are restored from their
	 * initial copy only when the current list is non-empty, and pending deletions are forgotten.
	 */
	public void cancelEditComponentRelatedContacts() {
		if(CollectionUtils.isNotEmpty(itemsDataRegisteredContactsForAdd)) {
			itemsDataRegisteredContactsForAdd = new ArrayList<>(itemsDataRegisteredContactsForAddInitial);
		}
		if(CollectionUtils.isNotEmpty(collectionRelatedContactsDeleted)) {
			collectionRelatedContactsDeleted.clear();
		}
		// Each snapshot element passes through CloneTrasformer. The results, not the snapshot's
		// own elements, refill both lists, so the snapshot stays available for another cancel.
		Collection<DatoContactoPersonaLocalizacionDTO> lstContactos = (Collection<DatoContactoPersonaLocalizacionDTO>) CollectionUtils
				.collect(lstContactosRelacionadosClone, new CloneTrasformer());

		// Both lists are cleared and refilled in place rather than replaced, so any holder of
		// these collection objects sees the restored rows. Both lists receive the same results, so
		// they share instances again.
		lstContactosRelacionados.clear();
        lstContactosRelacionadosVista.clear();
		lstContactosRelacionados.addAll(lstContactos);
        lstContactosRelacionadosVista.addAll(lstContactos);

        sortDatoContactoRelacionado();
	}

	/**
	 * The row is taken by position in the table as now sorted. Example: with table [A, B, C] and
	 * index 1, B is removed from the table; if B has a secuencialContacto it stays inactive in the
	 * persisted list, otherwise it leaves that list too. In both cases B is recorded as deleted
	 * and the table is re-sorted.
	 */
	public void btnDeleteContact() {
        DatoContactoPersonaLocalizacionDTO contactoEliminar = ((List<DatoContactoPersonaLocalizacionDTO>) lstContactosRelacionadosVista).get(numRowRelatedContactSelected);
		deleteContact(contactoEliminar);
        addContactRemoved(contactoEliminar);
        sortDatoContactoRelacionado();
	}

	/**
	 * Marks every nested link of the contact inactive. A null contact or an empty link collection
	 * is a no-op.
	 */
	private void inactivateRelatedContact(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		if (datoContactoPersonaLocalizacionDTO != null && CollectionUtils.isNotEmpty(datoContactoPersonaLocalizacionDTO.getContactosRelacionados())) {
			for (ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionadoDTO : datoContactoPersonaLocalizacionDTO.getContactosRelacionados()) {
				contactoPersonaLocalizacionRelacionadoDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
			}
		}
	}

	/**
	 * Mirror of inactivateRelatedContact. addRelatedContacts uses it when a contact that was
	 * inactive comes back.
	 */
	private void activeRelatedContact(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		if (datoContactoPersonaLocalizacionDTO != null && CollectionUtils.isNotEmpty(datoContactoPersonaLocalizacionDTO.getContactosRelacionados())) {
			for (ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionadoDTO : datoContactoPersonaLocalizacionDTO.getContactosRelacionados()) {
				contactoPersonaLocalizacionRelacionadoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			}
		}
	}

	/**
	 * The row is marked inactive and stamped with the audit user before it is removed, so a saved
	 * row kept in the persisted list carries its new state. The table removal goes by equals.
	 * Nested links are inactivated only when registered items exist. A null contact is ignored.
	 */
	private void deleteContact(DatoContactoPersonaLocalizacionDTO datoContactoEliminarDTO) {
		if (datoContactoEliminarDTO != null) {
			datoContactoEliminarDTO.setUserId(idUsuarioAuditoria);
			datoContactoEliminarDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
			lstContactosRelacionadosVista.remove(datoContactoEliminarDTO);
			// Borra el contacto relacionado si es un contacto que no esta en BD.
			if (datoContactoEliminarDTO.getId().getSecuencialContacto() == null) {
				lstContactosRelacionados.remove(datoContactoEliminarDTO);
			}
			if(CollectionUtils.isNotEmpty(itemsDataRegisteredContactsForAdd)) {
				inactivateRelatedContact(datoContactoEliminarDTO);
			}
		}
	}

	/**
	 * Records a removed contact once per id. A null or empty list is replaced by a new ArrayList
	 * first, so a caller holding an earlier empty collection will not see the addition.
	 */
	private void addContactRemoved(DatoContactoPersonaLocalizacionDTO datoContactoEliminarDTO) {
		if (CollectionUtils.isEmpty(collectionRelatedContactsDeleted)) {
			collectionRelatedContactsDeleted = new ArrayList<DatoContactoPersonaLocalizacionDTO>();
		}
		CorporativoLogger.LOG.info("Se agregaran los contactos borrados");
        
        if(collectionRelatedContactsDeleted != null) {
        	
            // getPredicateID builds the id predicates and allPredicate requires every one of them
            // to match, so re-deleting a contact that is already recorded adds nothing.
            boolean existsElement = CollectionUtils.exists(collectionRelatedContactsDeleted,
                    PredicateUtils.allPredicate(ControladorContactos.getPredicateID(datoContactoEliminarDTO.getId())));
            if(!existsElement)
            	collectionRelatedContactsDeleted.add(datoContactoEliminarDTO);
        }
    }
    
    /**
     * Static form for callers that have their own contact collection. It passes the provenance
     * name, so codigoSystema must not be null.
     */
    public static boolean validateExistenceRelatedContact(Integer codigoCompania, Long codigoPersonaLocalizacion, ContactEntityType contactEntityType, SystemProvenance codigoSystema, String codigoTipoContacto, Collection<DatoContactoPersonaLocalizacionDTO> datosContactosRelacionados) { 
        return CorporativoFactory.getInstancia().getDatosContactoPersonalServicio().validateExistenceRelatedContact(codigoCompania, codigoPersonaLocalizacion, contactEntityType, codigoSystema.name(), codigoTipoContacto, datosContactosRelacionados);
    }

    /**
     * Checks against the persisted list, which includes rows removed in this session that are
     * still kept as inactive.
     */
    public boolean validateExistenceRelatedContact(Integer codigoCompania, Long codigoPersonaLocalizacion, ContactEntityType contactEntityType, SystemProvenance codigoSystema, String codigoTipoContacto) { 
        return CorporativoFactory.getInstancia().getDatosContactoPersonalServicio().validateExistenceRelatedContact(codigoCompania, codigoPersonaLocalizacion, contactEntityType, codigoSystema.name(), codigoTipoContacto, lstContactosRelacionados);
    }
    
	/**
	 * Resets the add popup: the document catalogue is rebuilt, the person is blank, the document
	 * fields and form are cleared and the panel is hidden. When exactly one contact type is
	 * available it is preselected; otherwise the selection is cleared. lstItemsTipoContacto and
	 * systemProvenance must not be null.
	 */
	public void btnShowPopupRelatedContact() {
		validacionCatalogoMenorEdad();
		getPersonComponent().setPersonaVO(new PersonaVO(new PersonaDTO()));
        setNumeroDocumento(null);
		setTipoDocumento(null);
		setDatosContactoPersonal(null);
		setRenderPopupAddRelatedContact(Boolean.TRUE);
		setRenderPopupEditRelatedContact(Boolean.FALSE);
		setShowPanelAfterFindPerson(Boolean.FALSE);

		if (lstItemsTipoContacto.size() == 1) {
			this.setIdTipoContacto((lstItemsTipoContacto.iterator().next()).getId().getCodigoTipoContacto());
		} else {
			idTipoContacto = null;
		}
		// In SISPE the type list is replaced by a one-element list holding the type whose code
		// equals the configured resource value, and that type's maximum becomes the only limit.
		// Example: types [A, B] with B configured gives list [B], limits {B: max of B}, and B
		// preselected. With no match, the list and limits are left as they were.
		if (systemProvenance.equals(SystemProvenance.SISPE)) {
			for (TipoContactoDTO tipoContacto : this.getLstItemsTipoContacto()) {
				if (tipoContacto.getId().getCodigoTipoContacto().equals(CorpCommonWebResources.getString("tipo.contacto.principal.pedidos.especiales"))) {
					// A new list replaces the old one instead of filtering it, so later calls see
					// only the one type and keep choosing it.
					this.setLstItemsTipoContacto(new ArrayList<TipoContactoDTO>());
					this.getLstItemsTipoContacto().add(tipoContacto);
					Map<String, Integer> mapa = new HashMap<String, Integer>();
					mapa.put(tipoContacto.getId().getCodigoTipoContacto(), tipoContacto.getNumeroMaximoContactos());
					this.setMaximumContactsByType(mapa);
					if (lstItemsTipoContacto.size() == 1) {
						this.setIdTipoContacto((lstItemsTipoContacto.iterator().next()).getId().getCodigoTipoContacto());
					} else {
						idTipoContacto = null;
					}
					// Stops at the first type with the configured code.
					break;
				}
			}
		}
	}

	/**
	 * Clears the add popup's person and document state and closes it. The listed ids are queued
	 * for the partial render, and both document fields get their normal background back, which
	 * undoes the red border set by the validations.
	 */
	public void btnHidePopupRelatedContact() {
        setNumeroDocumento(null);
		setDatosContactoPersonal(null);

		if (getPersonComponent() != null) {
			getPersonComponent().setPersonaVO(null);
		}
        setNumeroDocumento(null);
		setTipoDocumento(null);
		setRenderPopupAddRelatedContact(Boolean.FALSE);
		setShowPanelAfterFindPerson(Boolean.FALSE);
		setExistFindPerson(Boolean.FALSE);
		setShowAcceptButton(Boolean.FALSE);

		FacesContext.getCurrentInstance().getPartialViewContext().getRenderIds().add("cmpRelaConPerson");
		FacesContext.getCurrentInstance().getPartialViewContext().getRenderIds().add("frmAdminPersona:compPersona:cmpRelatedContacts:j_idt613_body");
		FacesContext.getCurrentInstance().getPartialViewContext().getRenderIds().add("cmpDatCon");

		// findComponent returns null when the view lacks the id, and the style is then skipped. A
		// found component is cast to HtmlInputText.
		UIComponent component = FacesContext.getCurrentInstance().getViewRoot()
				.findComponent("frmAdminPersona:compPersona:cmpRelatedContacts:cmpRelConPopupAddRelTxtDocu");
		if (component != null) {
			((HtmlInputText) component).setStyle("background-color:#ffffdd;");
		}

		HtmlSelectOneMenu selectOneMenu = (HtmlSelectOneMenu) FacesContext.getCurrentInstance().getViewRoot()
				.findComponent("frmAdminPersona:compPersona:cmpRelatedContacts:somCmpRelConTipDoc");
		if (selectOneMenu != null) {
			selectOneMenu.setStyle("background-color:#ffffdd;");
		}

	}

	/**
     * Guardar la Persona
     *
     */

	public void btnSavePersona() {

		// existContact is false here, so the limit check counts the new row against the rows
		// already in the table. The steps run in this order: validate the person through the
		// service, check the per-type limit, fill the person's derived fields, build the contact
		// from the form, link it to the owner, reject a duplicate, and add it to both lists.
		Boolean existContact = Boolean.FALSE;
        try {
        	// The person's base DTO can be null: cargarComponenteDatosContPer clears it for the
        	// import contact type. Every later access to it in this method is guarded.
        	if(getPersonComponent().getPersonaVO().getBaseDTO()!=null)
        		getPersonComponent().getPersonaVO().getBaseDTO().setNivelValidacion("9");
        	getPersonComponent().getPersonaVO().setPuedeCrearPersona(false);

            // The service reports whether it found errors, and the error texts are read from the
            // person VO's getMensajesError in the else branch.
            if (!CorporativoFactory.getInstancia().getPersonasService().validaCampos(getPersonComponent().getPersonaVO()).getHayMensajesErrores()) {

                if(maximumContactNumberByTypeValidation(getIdTipoContacto(), existContact)){
                    // The person's audit user, full name and origin are filled unless the type is
                    // the import type and there is no person. For example, the import type with a
                    // found person is filled, and the import type with a null person is skipped.
                    if(!getIdTipoContacto().equals(CorporativoConstantes.TIPO_CONTACTO_IMPORTACION) ||
                       (getIdTipoContacto().equals(CorporativoConstantes.TIPO_CONTACTO_IMPORTACION) && getPersonComponent().getPersonaVO().getBaseDTO()!=null)){
                        getPersonComponent().getPersonaVO().getBaseDTO().setUserId(getIdUsuarioAuditoria());
                        String nombreCompleto = buildCompletName(getPersonComponent().getPersonaVO().getBaseDTO());
                        getPersonComponent().getPersonaVO().getBaseDTO().setNombreCompleto(nombreCompleto);
                        getPersonComponent().getPersonaVO().getBaseDTO().setOrigenDato(getIdSistema());
                    }
                    DatoContactoPersonaLocalizacionVO contactoRelacionadoVO = new DatoContactoPersonaLocalizacionVO(getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO());
                    contactoRelacionadoVO.setContactEntityType(contactEntityType);
                    contactoRelacionadoVO.setCodigoCompania(getCodigoCompania());

                    // The owner decides the link. With parent code 55 and ordinal 1, codigoPersona
                    // becomes 55. With any other ordinal, codigoPersona is cleared and
                    // codigoLocalizacion becomes 55.
                    if (contactEntityType.getContactEntityTypeOrdinal() == 1) {
                        contactoRelacionadoVO.getBaseDTO().setCodigoPersona(getCodigoContactoPadre());
                        if(getPersonComponent().getPersonaVO().getBaseDTO()!=null)
                            contactoRelacionadoVO.getBaseDTO().setCodigoPersonaContacto(getPersonComponent().getPersonaVO().getBaseDTO().getId().getCodigoPersona());
                    } else {
                        contactoRelacionadoVO.getBaseDTO().setCodigoPersona(null);
                        contactoRelacionadoVO.getBaseDTO().setCodigoLocalizacion(getCodigoContactoPadre());
                        if(getPersonComponent().getPersonaVO().getBaseDTO()!=null)
                            contactoRelacionadoVO.getBaseDTO().setCodigoPersonaContacto(getPersonComponent().getPersonaVO().getBaseDTO().getId().getCodigoPersona());
                    }

                    contactoRelacionadoVO.getBaseDTO().setUserId(idUsuarioAuditoria);
                    contactoRelacionadoVO.getBaseDTO().setCodigoSistema(systemProvenance.name());
                    // Clearing the sequence marks the row as new. deleteContact relies on this to
                    // drop the row from the persisted list instead of inactivating it.
                    contactoRelacionadoVO.getBaseDTO().getId().setSecuencialContacto(null);
                    contactoRelacionadoVO.getBaseDTO().setCodigoTipoContacto(getIdTipoContacto());
                    
                    if(getPersonComponent().getPersonaVO().getBaseDTO()!=null)
                        getPersonComponent().getPersonaVO().setContactoRelacionadoVO(contactoRelacionadoVO);
                    
                    // The type DTO is looked up in lstItemsTipoContacto and is null when the
                    // selected code is not there.
                    contactoRelacionadoVO.getBaseDTO().setTipoContactoDTO(findContactTypeDTO(getIdTipoContacto()));
                    
                    if (getPersonComponent().getPersonaVO().getBaseDTO()!=null)
                        contactoRelacionadoVO.getBaseDTO().setPersonaContactoDTO(getPersonComponent().getPersonaVO().getBaseDTO());
                    
                    // A person that was not found by a lookup is new, so it gets the audit user
                    // and the contact is flagged to save its owner person too.
                    if (!isExistFindPerson() && getPersonComponent().getPersonaVO().getBaseDTO()!=null) {
                        contactoRelacionadoVO.getBaseDTO().getPersonaContactoDTO().setUserId(getIdUsuarioAuditoria());
                        contactoRelacionadoVO.getBaseDTO().setSaveOwnerContact(Boolean.TRUE);
                    }

                    // personaDTO is set to the same person as personaContactoDTO, and the
                    // duplicate check below reads personaDTO's document fields.
                    contactoRelacionadoVO.getBaseDTO().setPersonaDTO(getPersonComponent().getPersonaVO().getBaseDTO());
                    
                    contactoRelacionadoVO.getBaseDTO().setContactosRelacionados(null);
                    // A duplicate is a table row that matches all three: the same type code, the
                    // same person document type and the same document number. Example: with a row
                    // of type T1 for document C/123, adding T1 C/123 is rejected, while T2 C/123
                    // is accepted. Only the table is searched, so a contact removed in this
                    // session can be added again.
                    DatoContactoPersonaLocalizacionDTO contactoEncontrado = (DatoContactoPersonaLocalizacionDTO) CollectionUtils.find(lstContactosRelacionadosVista,
                        PredicateUtils.allPredicate(Arrays.asList(new Predicate[] {PredicateUtils.transformedPredicate(new GetInvokerTransformer("codigoTipoContacto"),
                                    PredicateUtils.equalPredicate(contactoRelacionadoVO.getBaseDTO().getCodigoTipoContacto())),
                                                                  PredicateUtils.transformedPredicate(new GetInvokerTransformer("personaDTO.tipoDocumento"),
                                                                  PredicateUtils.equalPredicate(new GetInvokerTransformer("personaDTO.tipoDocumento").transform(contactoRelacionadoVO.getBaseDTO()))),
                                                                  PredicateUtils.transformedPredicate(new GetInvokerTransformer("personaDTO.numeroDocumento"),
                                                                  PredicateUtils.equalPredicate(new GetInvokerTransformer("personaDTO.numeroDocumento").transform(contactoRelacionadoVO.getBaseDTO())))})));

                    /***
                     * No deja agregar dos contactos con el mismo tipo tipo persona
                     */
                                
                    if (contactoEncontrado == null) {
                        // The same instance goes into the table and the persisted list. Then the
                        // popup closes, its flags reset and the table is re-sorted.
                        lstContactosRelacionadosVista.add(contactoRelacionadoVO.getBaseDTO());
                        lstContactosRelacionados.add(contactoRelacionadoVO.getBaseDTO());
                        contactoRelacionadoVO.getBaseDTO().setUserId(idUsuarioAuditoria);
                        setRenderPopupAddRelatedContact(Boolean.FALSE);
                        setShowPanelAfterFindPerson(Boolean.FALSE);
                        setExistFindPerson(Boolean.FALSE);
                        setShowAcceptButton(Boolean.FALSE);
                        sortDatoContactoRelacionado();
                    } else {
                        setShowAcceptButton(Boolean.FALSE);
                        MessagesController.addError(null, CorpCommonWebResources.getString("etiqueta.contacto.relacionado.validacion.contacto.existente"));
                        CorporativoLogger.LOG.info("E contacto ya existe");
                    }
                } else{
                    // This branch runs only when a limit entry exists for the type, because a null
                    // map or a missing entry passes the check. The message shows that maximum and
                    // the type name.
                    MessagesController.addError(null, CorpCommonWebResources.getString("etiqueta.contacto.relacionado.validacion.numero.contacto", new String[] {String.valueOf(getMaximumContactsByType().get(getIdTipoContacto())), findContactTypeName(getIdTipoContacto())}));
                }
            } else {
                // On validation errors each message is logged and shown, and the popup keeps a
                // usable form: an empty contact form (with a new person) is created if none exists.
                for (String mensajeError : getPersonComponent().getPersonaVO().getMensajesError()) {
                    CorporativoLogger.LOG.error(mensajeError);
                    MessagesController.addError(null, mensajeError);
                }

                // If no form exists yet, a new empty person and a fresh person-type form are
                // created and opened for editing, so the popup can still render after errors.
                if(getDatosContactoPersonal()==null){
                    setDatosContactoPersonal(new DatosContactoPersonal());
                    setShowPanelAfterFindPerson(Boolean.TRUE);

                    getPersonComponent().setPersonaVO(new PersonaVO(new PersonaDTO()));
                    setDatosContactoPersonal(new DatosContactoPersonal(getCodigoCompania(), null, ContactEntityType.PERSON, systemProvenance));
                    datosContactoPersonal.inicializarValoresDatosContactoPersona();
                    getDatosContactoPersonal().editarInformacionContactoPersonal();
                    setExistFindPerson(Boolean.FALSE);

                    this.numeroDocumento=null;
                }
            }
        } catch (Exception e) {
            // Any failure is logged and reduced to one generic message, and the popup stays open.
            CorporativoLogger.LOG.error("Error al agregar el contacto relacionado", e);
            MessagesController.addError(null, "Ocurrió un error al agregar la persona");
        } 
    }

    /**
     * Matches against the current idTipoContacto field; the argument is not compared. Returns null
     * when no listed type has that code.
     */
    private TipoContactoDTO findContactTypeDTO(final String idCodigoTipoContacto){
        
        Predicate tipoContactoPred  = new Predicate() {
            @Override
            public boolean evaluate(Object o) {
                TipoContactoDTO tipoContactoDTOTMP = (TipoContactoDTO)o;
                return StringUtils.equals(tipoContactoDTOTMP.getId().getCodigoTipoContacto(),getIdTipoContacto());
            }
        };
        
        return (TipoContactoDTO) CollectionUtils.find(getLstItemsTipoContacto(), tipoContactoPred);
    }
    
    /**
     * Matches by the current idTipoContacto in the same way and then reads the found type's name,
     * so the selected type must be in lstItemsTipoContacto.
     */
    private String findContactTypeName(final String idCodigoTipoContacto) {
        
        Predicate tipoContactoPred  = new Predicate() {
            @Override
            public boolean evaluate(Object o) {
                TipoContactoDTO tipoContactoDTOTMP = (TipoContactoDTO)o;
                return StringUtils.equals(tipoContactoDTOTMP.getId().getCodigoTipoContacto(),getIdTipoContacto());
            }
        };
        
        TipoContactoDTO tipoContactoDTOTMP = (TipoContactoDTO)CollectionUtils.find(getLstItemsTipoContacto(),tipoContactoPred);
        return tipoContactoDTOTMP.getNombreTipoContacto();
    }

    /**
     * Order is first surname, second surname if non-empty, first name, second name if non-empty,
     * joined by single spaces. Example: Pérez, (empty), Ana, Luisa gives "Pérez Ana Luisa".
     */
    private String buildCompletName(PersonaDTO persona){
        StringBuilder nombreCompleto = new StringBuilder(persona.getPrimerApellido());
        String espacio = " ";
        if (StringUtils.isNotEmpty(persona.getSegundoApellido())) {
            nombreCompleto.append( espacio ).append( persona.getSegundoApellido() );
        }
        nombreCompleto.append(espacio).append(persona.getPrimerNombre());

        if (StringUtils.isNotEmpty(persona.getSegundoNombre())) {
            nombreCompleto.append(espacio).append(persona.getSegundoNombre());
        }
        return nombreCompleto.toString();
    }

    /**
     * Counts the table rows of the given type against its limit. Adding (existContact false) is
     * blocked when count >= max; editing (true) is blocked only when count > max, because the
     * edited row is already counted. Example with max 2 and two rows of the type: adding is
     * refused (2 >= 2), editing is allowed (2 is not > 2). The result is also stored in
     * allowSaveOrAddContact.
     */
    private boolean maximumContactNumberByTypeValidation(final String codigoTipoContacto, final Boolean existContact){
        boolean addContact;
        if(getMaximumContactsByType() == null){
            setAllowSaveOrAddContact(Boolean.TRUE);
            addContact = Boolean.TRUE;
        }else{
            Integer sizeAllowedContacts = getMaximumContactsByType().get(codigoTipoContacto);

            if (sizeAllowedContacts != null){
                Predicate tipoContactoPred  = new Predicate() {
                    @Override
                    public boolean evaluate(Object o) {
                        return StringUtils.equals(((DatoContactoPersonaLocalizacionDTO)o).getCodigoTipoContacto(),codigoTipoContacto);
                    }
                };
                // Only table rows count, so removed rows no longer use up a type's quota. Codes
                // are compared with StringUtils.equals, which is null-safe.
                Integer sizeExistContacts = CollectionUtils.countMatches(getLstContactosRelacionadosVista(),tipoContactoPred);
                if ((!existContact && (sizeExistContacts >= sizeAllowedContacts)) || 
                    (existContact && (sizeExistContacts > sizeAllowedContacts))) {
                    setAllowSaveOrAddContact(Boolean.FALSE);
                    addContact = Boolean.FALSE;
                }else if(existContact && (sizeExistContacts == sizeAllowedContacts)){
                    setAllowSaveOrAddContact(Boolean.TRUE);
                    addContact = Boolean.TRUE;
                }else{
                    setAllowSaveOrAddContact(Boolean.TRUE);
                    addContact = Boolean.TRUE;
                }
            } else {
                setAllowSaveOrAddContact(Boolean.TRUE);
                addContact = Boolean.TRUE;
            }
        }
        return addContact;
    }

    /**
     * Value-change handler of the contact type select. It first empties the document inputs on the
     * view itself; the bean's document fields are left as they are.
     */
    public void cargarComponenteDatosContPer(ValueChangeEvent event){
        try{
            UIComponent component = FacesContext.getCurrentInstance().getViewRoot().findComponent("frmAdminPersona:compPersona:cmpRelatedContacts:cmpRelConPopupAddRelTxtDocu");
            if (component != null) {
                ((HtmlInputText) component).setValue(null);
            }

            HtmlSelectOneMenu selectOneMenu = (HtmlSelectOneMenu) FacesContext.getCurrentInstance().getViewRoot().findComponent("frmAdminPersona:compPersona:cmpRelatedContacts:somCmpRelConTipDoc");
            if (selectOneMenu != null) {
                selectOneMenu.setValue(null);
            }
            if(event!=null && event.getNewValue()!=null){
                // Choosing the import type opens an empty form with the panel shown. It clears the
                // person's base DTO before calling setPersonaNoExistente(String), so that call
                // finds no base DTO, keeps the person empty and only creates a new form. The two
                // info messages describe the Accept and Search choices.
                if(StringUtils.equals(CorporativoConstantes.TIPO_CONTACTO_IMPORTACION, event.getNewValue().toString())){
                        setDatosContactoPersonal(new DatosContactoPersonal());
                        setShowPanelAfterFindPerson(Boolean.TRUE);
                        setEsTipoContImp(Boolean.TRUE);
                        
                        getPersonComponent().getPersonaVO().setBaseDTO(null);
                        setPersonaNoExistente(event.getNewValue().toString());
                        setShowAcceptButton(Boolean.TRUE);
                        MessagesController.addInfo(null, "Seleccione la opción Aceptar si desea crear un contacto.");
                        MessagesController.addInfo(null, "Seleccione la opción Buscar si desea consultar un contacto.");
                }else{
                        setShowPanelAfterFindPerson(Boolean.FALSE);
                        setShowAcceptButton(Boolean.FALSE); 
                }
            } else {
                setShowPanelAfterFindPerson(Boolean.FALSE);
                setShowAcceptButton(Boolean.FALSE);
            }
        }catch(Exception e){
            // Any failure, including a missing person VO, is thrown again as CorporativoException.
            throw new CorporativoException(e.getMessage(), e);
        }
    }
                                 
    /**
     * Buscar persona 
     * 
     */
	public void btnFindPerson() {
        // A document type is always required; a number is required here only when the import
        // contact type is chosen. The type id is read only when the number is null. On failure
        // both fields are styled, the panel is hidden and the method returns.
        try{
            if(getTipoDocumento()==null || (getNumeroDocumento()==null && getIdTipoContacto().equals(CorporativoConstantes.TIPO_CONTACTO_IMPORTACION))){
                MessagesController.addError(null, CorpCommonWebResources.getString("mensaje.tipo.numero.documento"));
                
                /**
                 * Obtiene los componentes de los campos para luego aplicar estilos
                 */

                componentInputText(getNumeroDocumento());
                componentSelectOneMenu(getTipoDocumento());
                    setShowPanelAfterFindPerson(Boolean.FALSE);
                    return;
                }else{
                    // Valid input: the normal styles are restored, the import flag is cleared and
                    // an empty form is set; the lookup methods below replace that form.
                    componentInputText(getNumeroDocumento());
                    componentSelectOneMenu(getTipoDocumento());
                    setEsTipoContImp(Boolean.FALSE);
                    setDatosContactoPersonal(new DatosContactoPersonal());
                    
                    Validator validator = new ValidatorImpl();

                    if (StringUtils.equals(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA, getTipoDocumento())) {
                        // Numbers shorter than 10 characters are refused before validation.
                        // Example: "12345" shows the length error, the field turns red and is
                        // reset, and a blank person carrying that number is prepared. Strings of
                        // 10 or more characters go to validateCedula.
                        if(getNumeroDocumento().length() < 10){
                            MessagesController.addError(null, "El número de cédula debe tener 10 dígitos");
                            UIComponent component = FacesContext.getCurrentInstance().getViewRoot()
                                    .findComponent("frmAdminPersona:compPersona:cmpRelatedContacts:cmpRelConPopupAddRelTxtDocu");
                            if (component != null) {
                                    ((HtmlInputText) component).setStyle("border: 1px solid red;background-color:#ffffdd;");
                                    ((HtmlInputText) component).resetValue();
                            }
                            setPersonaNoExistente();
                            setShowPanelAfterFindPerson(Boolean.FALSE);
                            return;
                        } else if(validator.validateCedula(getNumeroDocumento())){
                                    CorporativoLogger.LOG.info("Buscando persona");
                                    findPerson();
                            }else{
                                    // The invalid cédula path styles and resets the field,
                                    // prepares a blank person and hides the panel, like the length
                                    // check.
                                    MessagesController.addError(":cmpRelConPopupAddRelTxtDocu", CorpCommonWebResources.getString("etiqueta.cedula.invalida",new String[] {getNumeroDocumento()}));
                                    UIComponent component = FacesContext.getCurrentInstance().getViewRoot().findComponent("frmAdminPersona:compPersona:cmpRelatedContacts:cmpRelConPopupAddRelTxtDocu");
                                    if (component != null) {
                                            ((HtmlInputText) component).setStyle("border: 1px solid red;background-color:#ffffdd;");
                                            ((HtmlInputText) component).resetValue();
                                    }
                                    setPersonaNoExistente();
                                    setShowPanelAfterFindPerson(Boolean.FALSE);
                                    return;
                            }
                    } else if (StringUtils.equals(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC, getTipoDocumento())) {
                            // Unlike the cédula branch, an invalid RUC only adds an error and does
                            // not return, so the SISPE narrowing below still runs.
                            if(validator.validateRUC(getNumeroDocumento())){
                                findPerson();
                            } else{
                                MessagesController.addError(":cmpRelConPopupAddRelTxtDocu", CorpCommonWebResources.getString("etiqueta.ruc.invalido",new String[] {getNumeroDocumento()}));
                            }
                    } else if (StringUtils.equals(CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE, getTipoDocumento())) {
                        // Passports get no format check. Any other document type runs no search at
                        // all.
                        findPerson();
                    }
                }
                // The same SISPE narrowing as in btnShowPopupRelatedContact. Running it again
                // after the search re-selects the configured type, so idTipoContacto ends up as
                // that type whenever it is present.
                if (systemProvenance.equals(SystemProvenance.SISPE)) {
                    for (TipoContactoDTO tipoContacto : this.getLstItemsTipoContacto()) {
                        if (tipoContacto.getId().getCodigoTipoContacto().equals(CorpCommonWebResources.getString("tipo.contacto.principal.pedidos.especiales"))) {
                            this.setLstItemsTipoContacto(new ArrayList<TipoContactoDTO>());
                            this.getLstItemsTipoContacto().add(tipoContacto);
                            Map<String, Integer> mapa = new HashMap<String, Integer>();
                            mapa.put(tipoContacto.getId().getCodigoTipoContacto(), tipoContacto.getNumeroMaximoContactos());
                            this.setMaximumContactsByType(mapa);
                            if (lstItemsTipoContacto.size() == 1) {
                                this.setIdTipoContacto((lstItemsTipoContacto.iterator().next()).getId().getCodigoTipoContacto());
                            } else {
                                idTipoContacto = null;
                            }
                            break;
                        }
                    }
                }
            }catch (Exception e) {
                throw new CorporativoException(e.getMessage(), e);
            }        
    }

	/**
     * Obtiene los componentes de los campos para luego aplicar estilos
     */
     public void componentSelectOneMenu(final String tipoDocumento){

        // Flags the document type select: red border and reset submitted value when the type is
        // missing, plain background when it is present. If the component is not in the view,
        // nothing happens.
        HtmlSelectOneMenu selectOneMenu = (HtmlSelectOneMenu) FacesContext.getCurrentInstance().getViewRoot()
                .findComponent("frmAdminPersona:compPersona:cmpRelatedContacts:somCmpRelConTipDoc");
        /*Cuando faltan los datos*/
        if (selectOneMenu != null && tipoDocumento==null) {
            selectOneMenu.setStyle("border: 1px solid red;background-color:#ffffdd;");
            selectOneMenu.resetValue();    
        }
        /*cuando si hay datos*/
        else if (selectOneMenu != null && tipoDocumento!=null) {
            selectOneMenu.setStyle("background-color:#ffffdd;");
        }
    }

    /**
     * Same as componentSelectOneMenu but for the document number input, which is cast to
     * HtmlInputText.
     */
    public void componentInputText(final String numeroDocumento){
        UIComponent component = FacesContext.getCurrentInstance().getViewRoot()
                .findComponent("frmAdminPersona:compPersona:cmpRelatedContacts:cmpRelConPopupAddRelTxtDocu");
        /*Cuando faltan los datos*/
        if (component != null && numeroDocumento == null) {
            ((HtmlInputText) component).setStyle("border: 1px solid red;background-color:#ffffdd;");
            ((HtmlInputText) component).resetValue();    
        }
        /*cuando si hay datos*/
        else if (component != null && numeroDocumento!=null) {
            ((HtmlInputText) component).setStyle("background-color:#ffffdd;");
        }
    }

	/**
	 * Document checks for joining a person to a contact that has none. There is no length
	 * pre-check and no required-field check, an invalid number only adds a message, and an unknown
	 * document type does nothing.
	 */
	public void btnFindPersonJoinContact() {
		CorporativoLogger.LOG.info("Buscando persona para unirla al contacto relacionado");
		Validator validator = new ValidatorImpl();
		if (StringUtils.equals(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA, getTipoDocumento())) {
			if(validator.validateCedula(getNumeroDocumento())){
				findPersonJoinContact();
			} else{
				MessagesController.addError(":cmpRelConPopupAddRelTxtDocu", CorpCommonWebResources.getString("etiqueta.cedula.invalida",new String[] {getNumeroDocumento()}));
			}
		} else if (StringUtils.equals(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC, getTipoDocumento())) {
			if(validator.validateRUC(getNumeroDocumento())){
				findPersonJoinContact();
			} else{
				MessagesController.addError(":cmpRelConPopupAddRelTxtDocu", CorpCommonWebResources.getString("etiqueta.ruc.invalido",new String[] {getNumeroDocumento()}));
			}
		} else if (StringUtils.equals(CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE, getTipoDocumento())) {
			findPersonJoinContact();
		}
	}

	/**
	 * Looks up one person by upper-cased number and type. The form is reverted to its clon before
	 * anything is copied, so values copied by an earlier lookup do not remain. A miss leaves a
	 * blank person carrying the document, keeps the join section open, clears the form's person
	 * code and warns. A hit links the person's code and fills blank form fields from that person's
	 * principal contact.
	 */
	private PersonaDTO findPersonJoinContact() {
		PersonaDTO personaDTO = new PersonaDTO();
		// datosContactoPersonal and the document number must be set before this runs, because both
		// are read without null checks.
		personaDTO.setNumeroDocumento(getNumeroDocumento().toUpperCase());
		personaDTO.setTipoDocumento(getTipoDocumento());
		personaDTO = CorporativoFactory.getInstancia().getDataService().findUnique(personaDTO);
		setShowSectionJoinPerson(Boolean.FALSE);
		setExistFindPerson(Boolean.TRUE);
		cancelarCambiosEdicionDatoContactoRelacionado();

		if (personaDTO == null) {
			personaDTO = new PersonaDTO();
			personaDTO.setTipoDocumento(getTipoDocumento());
			personaDTO.setNumeroDocumento(getNumeroDocumento().toUpperCase());
			setShowSectionJoinPerson(Boolean.TRUE);
			setExistFindPerson(Boolean.FALSE);
			getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setCodigoPersona(null);
			MessagesController.addWarn(null, "La persona no se encuentra registrada");
		} else {
			getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setCodigoPersona(personaDTO.getId().getCodigoPersona());
			copiarDatosDeContactoPrincipal(getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO(), personaDTO.getId().getCodigoPersona(), ContactEntityType.PERSON);
		}

		getPersonComponent().setPersonaVO(new PersonaVO(personaDTO));
		setShowPanelAfterFindPerson(Boolean.TRUE);
		
		return personaDTO;
	}

	/**
	 * Fills only the form fields that are empty, taking them from the entity's principal contact,
	 * and does nothing if either contact is null. Some fields travel in groups: the principal city
	 * with its sector, the work city with its sector, the work phone with its extension, and the
	 * company with the position. Example: a form with a principal city but no work city keeps its
	 * principal address group and takes the work city and sector group.
	 */
	private void copiarDatosDeContactoPrincipal(DatoContactoPersonaLocalizacionDTO datoContacto, Long codigoEntidad, ContactEntityType tipoEntidad) {
		DatoContactoPersonaLocalizacionDTO datoContactoPrincipal = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio()
				.findContactoPrincipal(codigoCompania, codigoEntidad, tipoEntidad);

		if (datoContactoPrincipal != null && datoContacto != null) {
			if (StringUtils.isEmpty(datoContacto.getCodigoCiudadDireccionPrincipal())) {
				datoContacto.setCodigoCiudadDireccionPrincipal(datoContactoPrincipal.getCodigoCiudadDireccionPrincipal());
				datoContacto.setCiudadDireccionPrincipalDTO(datoContactoPrincipal.getCiudadDireccionPrincipalDTO());
				datoContacto.setCodigoSectorPrincipal(datoContactoPrincipal.getCodigoSectorPrincipal());
				datoContacto.setSectorPrincipalPersonaDTO(datoContactoPrincipal.getSectorPrincipalPersonaDTO());
			}

			if (StringUtils.isEmpty(datoContacto.getCodigoCiudadDireccionTrabajo())) {
				datoContacto.setCodigoCiudadDireccionTrabajo(datoContactoPrincipal.getCodigoCiudadDireccionTrabajo());
				datoContacto.setCiudadDireccionTrabajoDTO(datoContactoPrincipal.getCiudadDireccionTrabajoDTO());
				datoContacto.setCodigoSectorTrabajo(datoContactoPrincipal.getCodigoSectorTrabajo());
				datoContacto.setSectorTrabajoPersonaDTO(datoContactoPrincipal.getSectorTrabajoPersonaDTO());
			}

			if (StringUtils.isEmpty(datoContacto.getDireccionPrincipal())) {
				datoContacto.setDireccionPrincipal(datoContactoPrincipal.getDireccionPrincipal());
			}

			if (StringUtils.isEmpty(datoContacto.getDireccionTrabajo())) {
				datoContacto.setDireccionTrabajo(datoContactoPrincipal.getDireccionTrabajo());
			}

			if (StringUtils.isEmpty(datoContacto.getNumeroTelefonicoPrincipal())) {
				datoContacto.setNumeroTelefonicoPrincipal(datoContactoPrincipal.getNumeroTelefonicoPrincipal());
			}

			if (StringUtils.isEmpty(datoContacto.getNumeroTelefonicoCelular())) {
				datoContacto.setNumeroTelefonicoCelular(datoContactoPrincipal.getNumeroTelefonicoCelular());
			}

			if (StringUtils.isEmpty(datoContacto.getNumeroTelefonicoTrabajo())) {
				datoContacto.setNumeroTelefonicoTrabajo(datoContactoPrincipal.getNumeroTelefonicoTrabajo());
				datoContacto.setExtension(datoContactoPrincipal.getExtension());
			}

			if (StringUtils.isEmpty(datoContacto.getRecibeSms())) {
				datoContacto.setRecibeSms(datoContactoPrincipal.getRecibeSms());
			}

			if (StringUtils.isEmpty(datoContacto.getNumeroFax())) {
				datoContacto.setNumeroFax(datoContactoPrincipal.getNumeroFax());
			}

			if (StringUtils.isEmpty(datoContacto.getEmailPrincipal())) {
				datoContacto.setEmailPrincipal(datoContactoPrincipal.getEmailPrincipal());
			}

			if (StringUtils.isEmpty(datoContacto.getEmailTrabajo())) {
				datoContacto.setEmailTrabajo(datoContactoPrincipal.getEmailTrabajo());
			}

			if (StringUtils.isEmpty(datoContacto.getEmpresaTrabajo())) {
				datoContacto.setEmpresaTrabajo(datoContactoPrincipal.getEmpresaTrabajo());
				datoContacto.setCargoEmpresa(datoContactoPrincipal.getCargoEmpresa());
			}

			Boolean ecuadorianMode = false;

			// After the copy the contact is prepared for editing as a PERSON contact, with the
			// mode flag false.
			CorporativoFactory.getInstancia().getDatosContactoPersonalServicio().initializeContactForEdit(datoContacto, ContactEntityType.PERSON, ecuadorianMode);
		}
	}

	/**
	 * Writes every editable field of the form DTO back from the form's clon. A null city or sector
	 * reference in the clon becomes a new empty DivisionGeoPoliticaDTO, so those four references
	 * are never null afterwards. The type code and the person link are not reverted.
	 */
	private void cancelarCambiosEdicionDatoContactoRelacionado() {
		DatoContactoPersonaLocalizacionDTO datoContacto = getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO();
		DatoContactoPersonaLocalizacionDTO datoContactoClon = getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTOClon();

		datoContacto.setCodigoCiudadDireccionPrincipal(datoContactoClon.getCodigoCiudadDireccionPrincipal());
		if (datoContactoClon.getCiudadDireccionPrincipalDTO() == null) {
			datoContacto.setCiudadDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
		} else {
			datoContacto.setCiudadDireccionPrincipalDTO(datoContactoClon.getCiudadDireccionPrincipalDTO());
		}

		datoContacto.setCodigoSectorPrincipal(datoContactoClon.getCodigoSectorPrincipal());
		if (datoContactoClon.getSectorPrincipalPersonaDTO() == null) {
			datoContacto.setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
		} else {
			datoContacto.setSectorPrincipalPersonaDTO(datoContactoClon.getSectorPrincipalPersonaDTO());
		}

		datoContacto.setCodigoCiudadDireccionTrabajo(datoContactoClon.getCodigoCiudadDireccionTrabajo());
		if (datoContactoClon.getCiudadDireccionTrabajoDTO() == null) {
			datoContacto.setCiudadDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
		} else {
			datoContacto.setCiudadDireccionTrabajoDTO(datoContactoClon.getCiudadDireccionTrabajoDTO());
		}

		datoContacto.setCodigoSectorTrabajo(datoContactoClon.getCodigoSectorTrabajo());
		if (datoContactoClon.getSectorTrabajoPersonaDTO() == null) {
			datoContacto.setSectorTrabajoPersonaDTO(new DivisionGeoPoliticaDTO());
		} else {
			datoContacto.setSectorTrabajoPersonaDTO(datoContactoClon.getSectorTrabajoPersonaDTO());
		}

		datoContacto.setDireccionPrincipal(datoContactoClon.getDireccionPrincipal());
		datoContacto.setDireccionTrabajo(datoContactoClon.getDireccionTrabajo());

		datoContacto.setNumeroTelefonicoPrincipal(datoContactoClon.getNumeroTelefonicoPrincipal());
		datoContacto.setNumeroTelefonicoCelular(datoContactoClon.getNumeroTelefonicoCelular());
		datoContacto.setNumeroTelefonicoTrabajo(datoContactoClon.getNumeroTelefonicoTrabajo());
		datoContacto.setExtension(datoContactoClon.getExtension());
		datoContacto.setRecibeSms(datoContactoClon.getRecibeSms());
		datoContacto.setNumeroFax(datoContactoClon.getNumeroFax());
		datoContacto.setEmailPrincipal(datoContactoClon.getEmailPrincipal());
		datoContacto.setEmailTrabajo(datoContactoClon.getEmailTrabajo());
		datoContacto.setEmpresaTrabajo(datoContactoClon.getEmpresaTrabajo());
		datoContacto.setCargoEmpresa(datoContactoClon.getCargoEmpresa());
	}

	/**
     * Metodo para buscar persona utilizando el numero de documento 
     */
	
	private void findPerson() {
		// The panel is shown first, and branches that find a conflict hide it again. An empty
		// number yields a blank person with a warning. A number matching the unsaved owner takes
		// the owner and returns without touching the Accept button. Otherwise the database is
		// searched.
		boolean existe = Boolean.FALSE;
		setShowPanelAfterFindPerson(Boolean.TRUE);
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(getNumeroDocumento())) {
			if (!ownerContactIsNew(getTipoDocumento(), getNumeroDocumento().toUpperCase())) {
				PersonaDTO personaDTO = new PersonaDTO();
				personaDTO.setNumeroDocumento(getNumeroDocumento().toUpperCase());
				// The probe holds only the number when queried, because the type is set
				// afterwards. This returns persons with that number under any type, which is what
				// the conflict check below needs.
				Collection<PersonaDTO> personas = CorporativoFactory.getInstancia().getDataService().findObjects(personaDTO);
                personaDTO.setTipoDocumento(getTipoDocumento());
				
				if (personas.size() > 0) {
					// El numero ya esta registrado con otro tipo de documento
					for (PersonaDTO per : personas) {
						// Example: number 0999 stored under type P while searching with type C
						// gives the error, hides the panel and the Accept button, and no unique
						// lookup follows. The comparison ignores case.
						if (!per.getTipoDocumento().equalsIgnoreCase(personaDTO.getTipoDocumento())) {
							MessagesController.addError(null, CorpCommonWebResources.getString("etiqueta.contacto.persona.bucada.existe", new String[] { getNumeroDocumento() }));
							existe = Boolean.TRUE;
							setShowPanelAfterFindPerson(Boolean.FALSE);
							setShowAcceptButton(Boolean.FALSE);
                            break;
						}
					}
				}

				if (!existe) {
					// For RUC the number is moved into numeroRuc and the document fields are
					// cleared, so the unique lookup matches on the RUC field only.
					if (StringUtils.equals(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC, getTipoDocumento())) {
						personaDTO.setNumeroDocumento(null);
                        personaDTO.setTipoDocumento(null);
                        personaDTO.setNumeroRuc(getNumeroDocumento().toUpperCase());
                    }

					personaDTO = CorporativoFactory.getInstancia().getDataService().findUnique(personaDTO);
					if (personaDTO != null) {
						setPersonaExistente(personaDTO);

					} else {
						setPersonaNoExistente();
						MessagesController.addWarn(null, CorpCommonWebResources.getString("etiqueta.contacto.persona.bucada.inexistente", new String[] { getNumeroDocumento() }));
					}
                    // Reached both when a person is found and when none is, so the user can accept
                    // either the existing or the new person.
                    setShowAcceptButton(Boolean.TRUE);
				}
			}
        }else{
        	setPersonaNoExistente();
    		MessagesController.addWarn(null, CorpCommonWebResources.getString("etiqueta.contacto.persona.bucada.numeroDocumento.inexistente"));
            setShowAcceptButton(Boolean.TRUE);
        }
	}

	/**
	 * Loads a found person into the popup: existFindPerson is set so the save does not create the
	 * person again, and a form is built for the person's code. The audit user is stamped when the
	 * form's id has no company code. The personal information is loaded before editing is enabled.
	 */
	private void setPersonaExistente(PersonaDTO personaDTO) {
		setExistFindPerson(Boolean.TRUE);
		getPersonComponent().setPersonaVO(new PersonaVO(personaDTO));
		setDatosContactoPersonal(new DatosContactoPersonal(getCodigoCompania(), personaDTO.getId().getCodigoPersona(), ContactEntityType.PERSON, systemProvenance));

		if (getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getId().getCodigoCompania() == null) {
			getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setUserId(idUsuarioAuditoria);
		}

		getDatosContactoPersonal().cargarInformacionPersonal(getCodigoCompania(), personaDTO.getId().getCodigoPersona());
		getDatosContactoPersonal().editarInformacionContactoPersonal();
	}

    /**
     * Builds a blank person and form only when no form exists. Accept is shown for the import
     * type, and otherwise only when a person was found. Example: import type gives true; another
     * type with existFindPerson false gives false. tipoContacto must not be null.
     */
    public void setPerson(String tipoContacto) {
        if (getDatosContactoPersonal() == null) {
            setDatosContactoPersonal(new DatosContactoPersonal());
            setShowPanelAfterFindPerson(Boolean.TRUE);

            getPersonComponent().setPersonaVO(new PersonaVO(new PersonaDTO()));
            setDatosContactoPersonal(new DatosContactoPersonal(getCodigoCompania(), null, ContactEntityType.PERSON, systemProvenance));
            datosContactoPersonal.inicializarValoresDatosContactoPersona();
            getDatosContactoPersonal().editarInformacionContactoPersonal();
            setExistFindPerson(Boolean.FALSE);

            this.numeroDocumento=null;
        }
        setShowAcceptButton((tipoContacto.equals(CorporativoConstantes.TIPO_CONTACTO_IMPORTACION))?(Boolean.TRUE):(isExistFindPerson())?Boolean.TRUE:Boolean.FALSE);
    }

	/**
	 * Blank person carrying the chosen type and the upper-cased number, with a form that has no
	 * person code. existFindPerson becomes false, so saving also stores this person. The number
	 * must not be null.
	 */
	private void setPersonaNoExistente() {
		getPersonComponent().setPersonaVO(new PersonaVO(new PersonaDTO()));
		getPersonComponent().getPersonaVO().getBaseDTO().setTipoDocumento(getTipoDocumento());
		getPersonComponent().getPersonaVO().getBaseDTO().setNumeroDocumento(getNumeroDocumento().toUpperCase());
		setDatosContactoPersonal(new DatosContactoPersonal(getCodigoCompania(), null, ContactEntityType.PERSON, systemProvenance));
		getDatosContactoPersonal().editarInformacionContactoPersonal();
		setExistFindPerson(Boolean.FALSE);
	}

    /**
     * Rebuilds the person only when the current one has a base DTO with both a type and a number.
     * Otherwise the person VO is kept as it is, for example the null base DTO left by the import
     * branch. A fresh empty form is always created.
     */
    private void setPersonaNoExistente(String tipoCont) {
        if(getPersonComponent().getPersonaVO().getBaseDTO()!=null && getPersonComponent().getPersonaVO().getBaseDTO().getTipoDocumento()!=null && getPersonComponent().getPersonaVO().getBaseDTO().getNumeroDocumento()!=null){
            getPersonComponent().setPersonaVO(new PersonaVO(new PersonaDTO()));
            getPersonComponent().getPersonaVO().getBaseDTO().setTipoDocumento(getTipoDocumento());
            getPersonComponent().getPersonaVO().getBaseDTO().setNumeroDocumento(getNumeroDocumento().toUpperCase());
        }
        setDatosContactoPersonal(new DatosContactoPersonal(getCodigoCompania(), null, ContactEntityType.PERSON, systemProvenance));
        getDatosContactoPersonal().editarInformacionContactoPersonal();
        setExistFindPerson(Boolean.FALSE);
    }

    /**
     * Matches only while the owner VO exists and has no person code. The number compared is the
     * owner's numeroDocumento, or numeroRuc when the type is RUC. The comparison is exact, against
     * the caller's upper-cased input, and for other types the document type is not compared.
     */
    private boolean ownerContactIsNew(String tipoDocumento, String numeroDocumento) {
        if (getPersonaPrincipalComoContactoRelacionadoVO() != null && getPersonaPrincipalComoContactoRelacionadoVO().getBaseDTO().getId().getCodigoPersona() == null) {
            String documentoComparar = getPersonaPrincipalComoContactoRelacionadoVO().getBaseDTO().getNumeroDocumento();
            if (StringUtils.equals(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC, tipoDocumento)) {
                documentoComparar = getPersonaPrincipalComoContactoRelacionadoVO().getBaseDTO().getNumeroRuc();
            }

			if (StringUtils.equals(documentoComparar, numeroDocumento)) {
				setExistFindPerson(Boolean.TRUE);
				// The owner VO itself becomes the popup person, and the form is built from the
				// owner's own contact DTO and company code. existFindPerson is true, so saving
				// does not flag the owner to be stored a second time.
				getPersonComponent().setPersonaVO(getPersonaPrincipalComoContactoRelacionadoVO());
				setDatosContactoPersonal(new DatosContactoPersonal(getPersonaPrincipalComoContactoRelacionadoVO().getDatoContactoPersonaLocalizacionDTO().getId()
						.getCodigoCompania(), systemProvenance, getPersonaPrincipalComoContactoRelacionadoVO().getDatoContactoPersonaLocalizacionDTO()));
				getDatosContactoPersonal().editarInformacionContactoPersonal();

				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	/**
	 * The form's DTO is set to the selected row itself, so edits made in the form land on that row
	 * object. A row without a person opens with a blank person, cleared document fields and the
	 * join and search sections, and with the panel hidden, so a search is needed before
	 * btnSaveEditContactInfo accepts. A row with a person shows it, and the join and search
	 * sections appear only when that row is flagged saveOwnerContact.
	 */
	public void btnShowEditContactInfoPopup() {
		setDatosContactoPersonal(new DatosContactoPersonal(codigoCompania, systemProvenance, getDatoContactoSelected()));
		getDatosContactoPersonal().setDatoContactoPersonaLocalizacionDTO(getDatoContactoSelected());
        setIdTipoContacto(this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getCodigoTipoContacto());
		getDatosContactoPersonal().editarInformacionContactoPersonal();
		setRenderPopupEditRelatedContact(Boolean.TRUE);
		setShowSectionfindPersonEditCmp(Boolean.FALSE);

		if (getDatoContactoSelected().getPersonaContactoDTO() == null) {
			MessagesController.addWarn(null, CorpCommonWebResources.getString("etiqueta.contacto.persona.contacto.inexistente"));
			getPersonComponent().setPersonaVO(new PersonaVO(new PersonaDTO()));
            setNumeroDocumento(null);
			setTipoDocumento(null);
            validacionCatalogoMenorEdad();
            setShowSectionJoinPerson(Boolean.TRUE);
			setShowSectionfindPersonEditCmp(Boolean.TRUE);
			setShowPanelAfterFindPerson(Boolean.FALSE);
		} else {
			setShowSectionJoinPerson(Boolean.FALSE);
			setExistFindPerson(Boolean.TRUE);
			if (getDatoContactoSelected().isSaveOwnerContact()) {
				setShowSectionJoinPerson(Boolean.TRUE);
				setShowSectionfindPersonEditCmp(Boolean.TRUE);
			}
            getPersonComponent().setPersonaVO(new PersonaVO(getDatoContactoSelected().getPersonaContactoDTO()));
            setShowPanelAfterFindPerson(Boolean.TRUE);
		}
		setRenderPopupAddRelatedContact(Boolean.FALSE);
	}

	/**
	 * Same form setup as the edit popup, but the form is not opened for editing and the person VO
	 * wraps the row's person even when that is null.
	 */
	public void btnShowViewContactInfoPopup() {
		setDatosContactoPersonal(new DatosContactoPersonal(codigoCompania, systemProvenance, getDatoContactoSelected()));
		getDatosContactoPersonal().setDatoContactoPersonaLocalizacionDTO(getDatoContactoSelected());
        setIdTipoContacto(this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().getCodigoTipoContacto());
        getPersonComponent().setPersonaVO(new PersonaVO(getDatoContactoSelected().getPersonaContactoDTO()));
		setRenderPopupViewRelatedContact(Boolean.TRUE);
	}

	/**
	 * Closes the edit popup, queues the partial-render ids and writes the clon's values back into
	 * the form's contact DTO. btnShowEditContactInfoPopup set that DTO to the selected row.
	 */
	public void btnHideEditContactInfoPopup() {
		setRenderPopupEditRelatedContact(Boolean.FALSE);
		setShowAcceptButton(Boolean.FALSE);
		FacesContext.getCurrentInstance().getPartialViewContext().getRenderIds().add("cmpRelaConPerson");
		FacesContext.getCurrentInstance().getPartialViewContext().getRenderIds().add("frmAdminPersona:compPersona:cmpRelatedContacts:j_idt613_body");
		FacesContext.getCurrentInstance().getPartialViewContext().getRenderIds().add("cmpDatCon");

		cancelarCambiosEdicionDatoContactoRelacionado();
	}

	public void btnHideViewContactInfoPopup() {
		setRenderPopupViewRelatedContact(Boolean.FALSE);
	}

	/**
     * Guardar la información del contacto
     *
     */
	
    public void btnSaveEditContactInfo() {
        // existContact is true, so the edited row, which is already in the table, does not count
        // against its own limit. The chosen type code is written to the form DTO before any
        // validation; a limit failure reverts it from the clon. The person's base DTO must not be
        // null here.
        Boolean existContact = Boolean.TRUE;
        this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO().setCodigoTipoContacto(getIdTipoContacto());
        getPersonComponent().getPersonaVO().getBaseDTO().setNivelValidacion("9");
        getPersonComponent().getPersonaVO().setPuedeCrearPersona(false);
        if (!CorporativoFactory.getInstancia().getPersonasService().validaCampos(getPersonComponent().getPersonaVO()).getHayMensajesErrores()) {
           // With the limit passed, a VO is built from the form DTO and the audit user, and it is
           // filled only while the person panel is shown.
           if(maximumContactNumberByTypeValidation(getIdTipoContacto(), existContact)){
                CorporativoLogger.LOG.info("Se incia el guardado de la edicion de un contacto relacionado");
                DatoContactoPersonaLocalizacionVO contactoPersonaLocalizacionVO = new DatoContactoPersonaLocalizacionVO(getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO(), getIdUsuarioAuditoria());

                try {
                    if (showPanelAfterFindPerson) {

                        Predicate tipoContactoPred  = new Predicate() {
                            @Override
                            public boolean evaluate(Object o) {
                                TipoContactoDTO tipoContactoDTOTMP = (TipoContactoDTO)o;
                                return StringUtils.equals(tipoContactoDTOTMP.getId().getCodigoTipoContacto() ,getIdTipoContacto());
                            }
                        };
                        // The type DTO is found in lstItemsTipoContacto by the selected code and
                        // is null when the code is missing.
                        contactoPersonaLocalizacionVO.getBaseDTO().setTipoContactoDTO((TipoContactoDTO)CollectionUtils.find(getLstItemsTipoContacto(),tipoContactoPred));
                        
                        String nombreCompleto = buildCompletName(getPersonComponent().getPersonaVO().getBaseDTO());
                        getPersonComponent().getPersonaVO().getBaseDTO().setNombreCompleto(nombreCompleto);
                        // The inputs are copied only when the person has neither a document number
                        // nor a document type. A person with only one of the two keeps its values.
                        // In this case numeroDocumento must not be null.
                        if(org.apache.commons.lang3.StringUtils.isEmpty(getPersonComponent().getPersonaVO().getBaseDTO().getNumeroDocumento())){
                            if(org.apache.commons.lang3.StringUtils.isEmpty(getPersonComponent().getPersonaVO().getBaseDTO().getTipoDocumento())){
                                getPersonComponent().getPersonaVO().getBaseDTO().setTipoDocumento(getTipoDocumento());
                                getPersonComponent().getPersonaVO().getBaseDTO().setNumeroDocumento(getNumeroDocumento().toUpperCase());
                            }
                        }
                        contactoPersonaLocalizacionVO.getBaseDTO().setPersonaContactoDTO(getPersonComponent().getPersonaVO().getBaseDTO());
                        // For a person that is not saved yet this copies a null person code.
                        contactoPersonaLocalizacionVO.getBaseDTO().setCodigoPersonaContacto(contactoPersonaLocalizacionVO.getBaseDTO().getPersonaContactoDTO().getId().getCodigoPersona());
                        
                        // As in btnSavePersona, a person not found by a lookup is flagged to be
                        // saved with the contact, and also gets the provenance as its origin.
                        if (!isExistFindPerson()) {
                            contactoPersonaLocalizacionVO.getBaseDTO().getPersonaContactoDTO().setUserId(getIdUsuarioAuditoria());
                            contactoPersonaLocalizacionVO.getBaseDTO().setSaveOwnerContact(Boolean.TRUE);
                            contactoPersonaLocalizacionVO.getBaseDTO().getPersonaContactoDTO().setOrigenDato(getIdSistema());
                        }
                        contactoPersonaLocalizacionVO.getBaseDTO().setUserId(idUsuarioAuditoria);
                        // The selected row becomes the VO's base DTO. The lists themselves are not
                        // changed here.
                        setDatoContactoSelected(contactoPersonaLocalizacionVO.getBaseDTO());
                        contactoPersonaLocalizacionVO.getBaseDTO().setContactosRelacionados(null);
                        setRenderPopupEditRelatedContact(Boolean.FALSE);
                    } else {
                        MessagesController.addError(null, CorpCommonWebResources.getString("error.contacto.relacionado.busquedarequerida"));
                    }

                } catch (Exception e) {
                    CorporativoLogger.LOG.error("Error al guardar la edicion del contacto relacionado", e);
                    MessagesController.addError(null, "Ocurrio un errror inesperado durante la edicion del contacto");
                }
            } else{
                // The type code is put back to the clon's value, so the refused type does not stay
                // on the form DTO.
                MessagesController.addError(null, CorpCommonWebResources.getString("etiqueta.contacto.relacionado.validacion.numero.contacto", new String[] {String.valueOf(getMaximumContactsByType().get(getIdTipoContacto())), findContactTypeName(getIdTipoContacto())}));
                this.getDatosContactoPersonal().getDatoContactoPersonaLocalizacionDTO()
                .setCodigoTipoContacto(this.getDatosContactoPersonal()
                .getDatoContactoPersonaLocalizacionDTOClon().getCodigoTipoContacto());
            }
        } else {
            // On person validation errors a blank form is created if none exists, and then every
            // error message is logged and shown.
            if(getDatosContactoPersonal()==null){
                setDatosContactoPersonal(new DatosContactoPersonal());
                setShowPanelAfterFindPerson(Boolean.TRUE);

                getPersonComponent().setPersonaVO(new PersonaVO(new PersonaDTO()));
                setDatosContactoPersonal(new DatosContactoPersonal(getCodigoCompania(), null, ContactEntityType.PERSON, systemProvenance));
                datosContactoPersonal.inicializarValoresDatosContactoPersona();
                getDatosContactoPersonal().editarInformacionContactoPersonal();
                setExistFindPerson(Boolean.FALSE);

                this.numeroDocumento=null;
            }

            for (String mensajeError : getPersonComponent().getPersonaVO().getMensajesError()) {
                CorporativoLogger.LOG.error(mensajeError);
                MessagesController.addError(null, mensajeError);
            }
        }
	}

	/**
	 * Reloads contacts from the service. The table list is always a new ArrayList.
	 * lstContactosRelacionados becomes the returned collection itself, and the table holds the
	 * same instances. Only the clone is a deep copy, so edits to a row reach the persisted
	 * collection, but never the snapshot. The registered-items snapshot is taken whenever registered
	 * items exist; a fresh deleted list only when contacts came back as well. With no contacts, both
	 * the persisted list and the clone start empty, and collectionRelatedContactsDeleted is left
	 * as it was.
	 */
	@SuppressWarnings("unchecked")
	private void loadRelatedContacts() {
		lstContactosRelacionadosVista = new ArrayList<>();
		CorporativoLogger.LOG.info("Consultado los contactos relacionados para la entidad:{}, de tipo:{}", codigoEntidadContactoRelacionado,contactEntityType);

		// Contacts of the owner entity for this provenance. A null or empty result takes the else
		// branch.
		Collection<DatoContactoPersonaLocalizacionDTO> contactosRelacionados = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio()
				.findRelatedContacs( codigoEntidadContactoRelacionado, contactEntityType, systemProvenance.name());

		if (CollectionUtils.isNotEmpty(contactosRelacionados)) {
			// Row colors are set only when contacts came back and registered items exist; in that
			// case the deleted list also starts over empty.
			if(CollectionUtils.isNotEmpty(itemsDataRegisteredContactsForAdd)) {
				itemsDataRegisteredContactsForAddInitial = (Collection<ItemDataRegisteredContacts>) SerializationUtils.clone((Serializable)itemsDataRegisteredContactsForAdd);
				ContactosUtil.asignarTipoContactoColor(itemsDataRegisteredContactsForAdd, contactosRelacionados);
				collectionRelatedContactsDeleted = new ArrayList<DatoContactoPersonaLocalizacionDTO>();
			}
			lstContactosRelacionados = contactosRelacionados;
			lstContactosRelacionadosVista.addAll(lstContactosRelacionados);
			lstContactosRelacionadosClone = (Collection<DatoContactoPersonaLocalizacionDTO>) CollectionUtils.collect(
					lstContactosRelacionados, new CloneTrasformer());
		} else {
			if(CollectionUtils.isNotEmpty(itemsDataRegisteredContactsForAdd))
				itemsDataRegisteredContactsForAddInitial = (Collection<ItemDataRegisteredContacts>) SerializationUtils.clone((Serializable)itemsDataRegisteredContactsForAdd);
			lstContactosRelacionados = new ArrayList<>();
			lstContactosRelacionadosClone = new ArrayList<>();
		}
	}

    /**
     * Reassigns the table field to what ColeccionesUtil.sort returns, ordered by the property
     * named in nombreCampoOrdenacion, ascending for 1 and descending for 2.
     */
    private void sortDatoContactoRelacionado() {
        lstContactosRelacionadosVista = ColeccionesUtil.sort(lstContactosRelacionadosVista, tipoOrdenamiento, nombreCampoOrdenacion );
    }

    /**
     * Reloads from the service and then rebuilds the persisted list from the table by clearing it
     * and adding back every table row, and the snapshot from the same rows. No sort follows, so
     * the table keeps the service's order until the next change re-sorts it.
     */
    public void refreshRelatedContacts() {
        loadRelatedContacts();
        lstContactosRelacionados.clear();
        lstContactosRelacionados.addAll(lstContactosRelacionadosVista);
        lstContactosRelacionadosClone = (Collection<DatoContactoPersonaLocalizacionDTO>) CollectionUtils.collect(lstContactosRelacionadosVista, new CloneTrasformer());
    }

    /**
     * SortUtilCorpV2 gives the column's next order from its current one. Descending maps to 2, and
     * anything else, unsorted included, maps to 1. Sorting by type resets the name column to
     * unsorted.
     */
    public void btnSortTblRelConByConType(ActionEvent e) {
        SortOrder sortOrder = SortUtilCorpV2.btnSortByProperty(getOrderContactTypeColumn());
        setOrderContactTypeColumn(sortOrder);
        tipoOrdenamiento =  sortOrder.equals(SortOrder.descending) ? 2 : 1;
        nombreCampoOrdenacion = "nombreTipoContactoVisualizar";
        sortDatoContactoRelacionado();

        setOrderNameContactColumn(SortOrder.unsorted);
    }

    /**
     * Mirror of the type sort for the contact name column. The type column is reset to unsorted
     * first.
     */
    public void btnSortTblRelConByNameCon(ActionEvent e) {
        SortOrder sortOrder = SortUtilCorpV2.btnSortByProperty(getOrderNameContactColumn());
        setOrderContactTypeColumn(SortOrder.unsorted);
        setOrderNameContactColumn(sortOrder);
        tipoOrdenamiento =  sortOrder.equals(SortOrder.descending) ? 2 : 1;
        nombreCampoOrdenacion = "nombreContactoVisualizar";
        sortDatoContactoRelacionado();
    }

    /**
     * The request must carry a parameter "name" holding a numeric entity code that matches a
     * registered item, because the code is parsed with Long.parseLong and the item found is used
     * without a null check.
     */
    public void onclickMenuItem() {

        Collection<Long> secuencialesContactos = new ArrayList<Long>();

        itemDataRegisteredContactsSelected = (ItemDataRegisteredContacts)CollectionUtils.find(itemsDataRegisteredContactsForAdd, PredicateUtils.transformedPredicate(new GetInvokerTransformer("codigoEntidad"),PredicateUtils.equalPredicate(Long.parseLong(FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("name")))));

        CorporativoLogger.LOG.info("Menu {}", itemDataRegisteredContactsSelected.getCodigoEntidad());

        // Gathers the secuencialContacto of every nested link of every table row and hands them to
        // the picker with the item's entity code, type and contact types.
        for(DatoContactoPersonaLocalizacionDTO contactoPersonaLocalizacionDTO : lstContactosRelacionadosVista){
            CorporativoLogger.LOG.info("Secuencial contacto {}",contactoPersonaLocalizacionDTO.getId().getSecuencialContacto());

            if(CollectionUtils.isNotEmpty(contactoPersonaLocalizacionDTO.getContactosRelacionados())){
                secuencialesContactos.addAll(CollectionUtils.collect(contactoPersonaLocalizacionDTO.getContactosRelacionados(), new Transformer() {
                    @Override
                    public Object transform(Object object) {
                        ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionadoDTO = (ContactoPersonaLocalizacionRelacionadoDTO)object;
                        return contactoPersonaLocalizacionRelacionadoDTO.getSecuencialContacto();
                    }
                }));

            }

        }

        contactosbasicos
		.cargarContacto(getCodigoCompania(), itemDataRegisteredContactsSelected.getCodigoEntidad(), itemDataRegisteredContactsSelected.getTipoEntidad(), secuencialesContactos, itemDataRegisteredContactsSelected.getTiposContactos());
    }

    /**
     * Merges the picker's selection. Links whose contact id is already in the table are skipped. A
     * new one is colored when registered items exist and added to the table. If the persisted list
     * holds the same sequence (a saved row removed earlier) that row is reactivated, otherwise the
     * contact is appended, and it leaves the deleted list. Then entries unchecked in the picker
     * are removed and the table is re-sorted.
     */
    public void onclickAceptarContactos(ActionEvent event) {
        CorporativoLogger.LOG.info("Click aceptar contactos basicos");
        Collection<ContactoPersonaLocalizacionRelacionadoDTO> collContactoPersonaLocalizacionRelacionadoDTOs = contactosbasicos.getContactosSeleccionados();
        if (CollectionUtils.isNotEmpty(collContactoPersonaLocalizacionRelacionadoDTOs)) {
            for (ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionadoDTO : collContactoPersonaLocalizacionRelacionadoDTOs) {      
					//Se valida que el item ya fue agregado o no.
                if (!CollectionUtils.exists(lstContactosRelacionadosVista,
                PredicateUtils.allPredicate(ControladorContactos.getPredicateID(contactoPersonaLocalizacionRelacionadoDTO.getDatoContactoPersonaLocalizacionDTO().getId())))) {
                    DatoContactoPersonaLocalizacionDTO datoContacto = contactoPersonaLocalizacionRelacionadoDTO.getDatoContactoPersonaLocalizacionDTO();
                    if(CollectionUtils.isNotEmpty(itemsDataRegisteredContactsForAdd)) {
                        ContactosUtil.asignarTipoContactoColor(itemsDataRegisteredContactsForAdd, datoContacto);
                    }
					// The picker's instance goes into the table. When a persisted row with the
					// same sequence exists, the table and the persisted list therefore hold
					// different objects for that contact.
					lstContactosRelacionadosVista.add(datoContacto);
					DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionFound = (DatoContactoPersonaLocalizacionDTO) CollectionUtils.find(lstContactosRelacionados,
							PredicateUtils.transformedPredicate(new GetInvokerTransformer("id.secuencialContacto"),
									PredicateUtils.equalPredicate(datoContacto.getId().getSecuencialContacto())));

					if (datoContactoPersonaLocalizacionFound != null) {
						datoContactoPersonaLocalizacionFound.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					} else {
						lstContactosRelacionados.add(datoContacto);
					}

					removeContactFromCollectionDeleted(datoContacto);

				}
			}
            borrarConctactosBasicos();
            sortDatoContactoRelacionado();
        } else if (CollectionUtils.isEmpty(collContactoPersonaLocalizacionRelacionadoDTOs) && CollectionUtils.isNotEmpty(contactosbasicos.getColeccionContactos())) {
			MessagesController.addError(null, CorpCommonWebResources.getString("contactos.relacionados.mensaje.vacio.seleccion"));

		}
	}

    /**
     * Compares the picker's previous and current entries by id. An entry that was checked and is
     * now unchecked has its contact located in the table, deleted and recorded as removed. Each
     * previous entry must have a current counterpart with the same id.
     */
    private void borrarConctactosBasicos() {
		if (CollectionUtils.isNotEmpty(contactosbasicos.getCollectionIVistaWebContactosAnterior()) && CollectionUtils.isNotEmpty(contactosbasicos.getCollectionIVistaWebContactos())) {
			CorporativoLogger.LOG.info("{}", contactosbasicos.getCollectionIVistaWebContactosAnterior().size());
			for (IVistaWebContactos contactoAnterior : contactosbasicos.getCollectionIVistaWebContactosAnterior()) {
				IVistaWebContactos contacto = ((IVistaWebContactos) CollectionUtils.find(contactosbasicos.getCollectionIVistaWebContactos(),
						PredicateUtils.allPredicate(ControladorContactos.getPredicateID(contactoAnterior.getId()))));

                if (BooleanUtils.isTrue(contactoAnterior.getChecked()) && BooleanUtils.isFalse(contacto.getChecked())){
                    ContactoPersonaLocalizacionRelacionadoDTO relacionadoDTO = (ContactoPersonaLocalizacionRelacionadoDTO)CollectionUtils.find(contactosbasicos.getColeccionContactos(),
                    PredicateUtils.allPredicate(ControladorContactos.getPredicateID(contactoAnterior.getId())));
                    // Verifica si el contacto exite
                    DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO = (DatoContactoPersonaLocalizacionDTO)CollectionUtils.find(lstContactosRelacionadosVista,
                    PredicateUtils.allPredicate(ControladorContactos.getPredicateID(relacionadoDTO.getDatoContactoPersonaLocalizacionDTO().getId())));
                    deleteContact(datoContactoPersonaLocalizacionDTO);
                    addContactRemoved(datoContactoPersonaLocalizacionDTO);
                }
            }
        }
    }

    /**
     * Keeps the registered items in step with the given collection, matched by codigoEntidad.
     * Every current item missing from it has its contacts deleted and is dropped, and then new
     * items are appended. A null or empty argument drops every item and empties the list. These
     * removals use deleteContact alone, so getDeletedContacts does not report them.
     */
    public void refreshMenuItems(Collection<ItemDataRegisteredContacts> colItemDataRegisteredContacts) {
        Collection<ItemDataRegisteredContacts> colRemoveItemDataRegisteredContacts = null;

        if (CollectionUtils.isNotEmpty(colItemDataRegisteredContacts)) {
            colRemoveItemDataRegisteredContacts = new ArrayList<>();

            if (CollectionUtils.isEmpty(itemsDataRegisteredContactsForAdd)) {
                // With no current items both lists start empty, and the cancel copy is replaced by
                // an empty list as well.
                itemsDataRegisteredContactsForAdd = new ArrayList<ItemDataRegisteredContacts>();
                itemsDataRegisteredContactsForAddInitial = new ArrayList<ItemDataRegisteredContacts>();
            }

            for (ItemDataRegisteredContacts itemDataRegisteredContact : itemsDataRegisteredContactsForAdd) {
                if (!CollectionUtils.exists(colItemDataRegisteredContacts, new BeanPropertyValueEqualsPredicate("codigoEntidad", itemDataRegisteredContact.getCodigoEntidad()))) {
                    for (DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO : lstContactosRelacionados) {
                        // Contacts tied to an item through the ITEM_DATA_REGISTERED_CONTACTS
                        // dynamic property are removed when that item's codigoEntidad matches.
                        if (datoContactoPersonaLocalizacionDTO.hasDynamicProperty(CorporativoConstantes.ITEM_DATA_REGISTERED_CONTACTS)) {
                            ItemDataRegisteredContacts itemDataRegisteredFound = (ItemDataRegisteredContacts) datoContactoPersonaLocalizacionDTO
                                    .getDynamicProperty(CorporativoConstantes.ITEM_DATA_REGISTERED_CONTACTS);
                            if (itemDataRegisteredFound.getCodigoEntidad().compareTo(itemDataRegisteredContact.getCodigoEntidad()) == 0) {
                                deleteContact(datoContactoPersonaLocalizacionDTO);
                            }
                        }
                    }
                    // Table rows whose nested links carry the item's codigoEntidad are collected
                    // first and deleted afterwards, because deleteContact removes them from the
                    // table being scanned.
                    Collection<DatoContactoPersonaLocalizacionDTO> datoContactoPersonaLocalizacionDTOs = new ArrayList<>();
                    for (DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO : lstContactosRelacionadosVista) {
                        if (CollectionUtils.exists(datoContactoPersonaLocalizacionDTO.getContactosRelacionados(),PredicateUtils.transformedPredicate(new GetInvokerTransformer("codigoEntidad"),PredicateUtils.equalPredicate(itemDataRegisteredContact.getCodigoEntidad())))) {

                                datoContactoPersonaLocalizacionDTOs.add(datoContactoPersonaLocalizacionDTO);

                        }
                    }

                    if (CollectionUtils.isNotEmpty(datoContactoPersonaLocalizacionDTOs)) {
                    	for (DatoContactoPersonaLocalizacionDTO datoContactoEliminarDTO : datoContactoPersonaLocalizacionDTOs) {
                    		deleteContact(datoContactoEliminarDTO);
                    	}
                    }
                    colRemoveItemDataRegisteredContacts.add(itemDataRegisteredContact);
                }
            }
            if (CollectionUtils.isNotEmpty(colRemoveItemDataRegisteredContacts)) {
                // Stale items are removed only after the loop, since removing them inside the
                // for-each over the same list would break the iteration.
                itemsDataRegisteredContactsForAdd.removeAll(colRemoveItemDataRegisteredContacts);
            }

            // Items from the argument are appended only if no current item has the same
            // codigoEntidad, so repeated calls do not create duplicates.
            for (ItemDataRegisteredContacts itemDataRegisteredContacts : colItemDataRegisteredContacts) {
                if (!CollectionUtils.exists(itemsDataRegisteredContactsForAdd,
                        new BeanPropertyValueEqualsPredicate("codigoEntidad", itemDataRegisteredContacts.getCodigoEntidad()))) {
                    itemsDataRegisteredContactsForAdd.add(itemDataRegisteredContacts);
                }
            }
        }
        else{
            // CollectionUtils.exists on a null or empty collection is false, so every current item
            // counts as stale here and all their contacts are deleted.
            colRemoveItemDataRegisteredContacts = new ArrayList<>();
            if(CollectionUtils.isNotEmpty(itemsDataRegisteredContactsForAdd)){
                for (ItemDataRegisteredContacts itemDataRegisteredContact : itemsDataRegisteredContactsForAdd) {
                    if (!CollectionUtils.exists(colItemDataRegisteredContacts, new BeanPropertyValueEqualsPredicate("codigoEntidad", itemDataRegisteredContact.getCodigoEntidad()))) {

                        for (DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO : lstContactosRelacionados) {
                            if (datoContactoPersonaLocalizacionDTO.hasDynamicProperty(CorporativoConstantes.ITEM_DATA_REGISTERED_CONTACTS)) {
                                ItemDataRegisteredContacts itemDataRegisteredFound = (ItemDataRegisteredContacts) datoContactoPersonaLocalizacionDTO
                                        .getDynamicProperty(CorporativoConstantes.ITEM_DATA_REGISTERED_CONTACTS);
                                if (itemDataRegisteredFound.getCodigoEntidad().compareTo(itemDataRegisteredContact.getCodigoEntidad()) == 0) {
                                    deleteContact(datoContactoPersonaLocalizacionDTO);
                                }
                            }
                        }

                        Collection<DatoContactoPersonaLocalizacionDTO> datoContactoPersonaLocalizacionDTOs = new ArrayList<>();
                        for (DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO : lstContactosRelacionadosVista) {
                            if (CollectionUtils.exists(datoContactoPersonaLocalizacionDTO.getContactosRelacionados(),PredicateUtils.transformedPredicate(new GetInvokerTransformer("codigoEntidad"),
                                PredicateUtils.equalPredicate(itemDataRegisteredContact.getCodigoEntidad())))) {
                                datoContactoPersonaLocalizacionDTOs.add(datoContactoPersonaLocalizacionDTO);
                            }
                        }

                        if (CollectionUtils.isNotEmpty(datoContactoPersonaLocalizacionDTOs)) {
                            for (DatoContactoPersonaLocalizacionDTO datoContactoEliminarDTO : datoContactoPersonaLocalizacionDTOs) {
                                deleteContact(datoContactoEliminarDTO);
                            }
                        }
                        colRemoveItemDataRegisteredContacts.add(itemDataRegisteredContact);
                    }
                }
                if (CollectionUtils.isNotEmpty(colRemoveItemDataRegisteredContacts)) {
                    itemsDataRegisteredContactsForAdd.removeAll(colRemoveItemDataRegisteredContacts);
                }
                itemsDataRegisteredContactsForAdd.clear();
            }
        }
        sortDatoContactoRelacionado();
    }

    /**
     * Merges contacts coming from outside, matched by secuencialContacto. A match that is inactive
     * in the persisted list is set active again with the audit user and its nested links, and goes
     * back to the table. Other entries missing from the table are added to both lists. Colors are
     * assigned from the registered items before the merge.
     */
    public void addRelatedContacts(Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionRelatedContacts) {
        if(CollectionUtils.isNotEmpty(collectionRelatedContacts)) {
            CorporativoLogger.LOG.info("---------------- Contactos ----------------");

            CorporativoLogger.LOG.info("Se agregaron {} contactos", collectionRelatedContacts.size());

            Collection<DatoContactoPersonaLocalizacionDTO> collectionDatoContactoPersonaLocalizacionDTOs = ContactosUtil.transformContactoRelacionadoToDatoContacto(collectionRelatedContacts);

            ContactosUtil.asignarTipoContactoColor(itemsDataRegisteredContactsForAdd, collectionDatoContactoPersonaLocalizacionDTOs);

            for (DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO : collectionDatoContactoPersonaLocalizacionDTOs) {

                DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionFound = (DatoContactoPersonaLocalizacionDTO) CollectionUtils.find(lstContactosRelacionados,
                        PredicateUtils.transformedPredicate(new GetInvokerTransformer("id.secuencialContacto"),
                                PredicateUtils.equalPredicate(datoContactoPersonaLocalizacionDTO.getId().getSecuencialContacto())));

                // Only a match that is currently inactive is reactivated. An active match is left
                // untouched and, if it is already in the table, nothing more happens.
                if (datoContactoPersonaLocalizacionFound != null && datoContactoPersonaLocalizacionFound.getEstado().compareTo(CorporativoConstantes.ESTADO_INACTIVO) == 0) {
                    datoContactoPersonaLocalizacionFound.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                    datoContactoPersonaLocalizacionFound.setUserId(idUsuarioAuditoria);
                    activeRelatedContact(datoContactoPersonaLocalizacionFound);
                }

                DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionVista = (DatoContactoPersonaLocalizacionDTO) CollectionUtils.find(lstContactosRelacionadosVista,
                        PredicateUtils.transformedPredicate(new GetInvokerTransformer("id.secuencialContacto"),
                                PredicateUtils.equalPredicate(datoContactoPersonaLocalizacionDTO.getId().getSecuencialContacto())));

                // A persisted row that is missing from the table goes back into the table as the
                // persisted instance. A contact found in neither list is added to both.
                if (datoContactoPersonaLocalizacionVista == null && datoContactoPersonaLocalizacionFound != null) {
                    lstContactosRelacionadosVista.add(datoContactoPersonaLocalizacionFound);
                } else if (datoContactoPersonaLocalizacionVista == null) {
                    lstContactosRelacionadosVista.add(datoContactoPersonaLocalizacionDTO);
                    lstContactosRelacionados.add(datoContactoPersonaLocalizacionDTO);
                }
            }
        }
        sortDatoContactoRelacionado();
    }

    /**
     * Counterpart of addRelatedContacts, matched by secuencialContacto. An active persisted match
     * is inactivated along with its nested links, and a table match goes through deleteContact.
     * The deleted list is not updated.
     */
    public void removeRelatedContacts(Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionRelatedContacts) {
        if(CollectionUtils.isNotEmpty(collectionRelatedContacts)) {
            CorporativoLogger.LOG.info("---------------- Contactos ----------------");
            CorporativoLogger.LOG.info("Se borraran {} contactos", collectionRelatedContacts.size());

            Collection<DatoContactoPersonaLocalizacionDTO> collectionDatoContactoPersonaLocalizacionDTOs = ContactosUtil.transformContactoRelacionadoToDatoContacto(collectionRelatedContacts);

            for (DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO : collectionDatoContactoPersonaLocalizacionDTOs) {

                DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionFound = (DatoContactoPersonaLocalizacionDTO) CollectionUtils.find(lstContactosRelacionados,
                        PredicateUtils.transformedPredicate(new GetInvokerTransformer("id.secuencialContacto"),
                                PredicateUtils.equalPredicate(datoContactoPersonaLocalizacionDTO.getId().getSecuencialContacto())));

                if (datoContactoPersonaLocalizacionFound != null && datoContactoPersonaLocalizacionFound.getEstado().compareTo(CorporativoConstantes.ESTADO_ACTIVO) == 0) {
                    datoContactoPersonaLocalizacionFound.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
                    datoContactoPersonaLocalizacionFound.setUserId(idUsuarioAuditoria);
                    inactivateRelatedContact(datoContactoPersonaLocalizacionFound);
                }

                DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionVista = (DatoContactoPersonaLocalizacionDTO) CollectionUtils.find(lstContactosRelacionadosVista,
                        PredicateUtils.transformedPredicate(new GetInvokerTransformer("id.secuencialContacto"),
                                PredicateUtils.equalPredicate(datoContactoPersonaLocalizacionDTO.getId().getSecuencialContacto())));

                if (datoContactoPersonaLocalizacionVista != null) {
                    deleteContact(datoContactoPersonaLocalizacionVista);
                }
            }
        }
        sortDatoContactoRelacionado();
    }

    /**
     * Table rows whose dynamicProperties value is not null, converted to link DTOs. Rows without
     * dynamic properties are left out.
     */
    public Collection<ContactoPersonaLocalizacionRelacionadoDTO> getNewContacts() {
        Collection<DatoContactoPersonaLocalizacionDTO> collectionDatoContactoPersonaLocalizacionDTOs = CollectionUtils.select(lstContactosRelacionadosVista,
                PredicateUtils.transformedPredicate(new GetInvokerTransformer("dynamicProperties"), PredicateUtils.notNullPredicate()));
        return ContactosUtil.transformDatoContactoToContactoRelacionado(collectionDatoContactoPersonaLocalizacionDTOs);
    }

    /**
     * Drains the pending deletions. The list is converted before it is cleared, so a second call
     * returns only contacts removed since the first call.
     */
    public Collection<ContactoPersonaLocalizacionRelacionadoDTO> getDeletedContacts() {
        Collection<ContactoPersonaLocalizacionRelacionadoDTO> contactosRelacionadosEliminados = ContactosUtil.transformDatoContactoToContactoRelacionado(collectionRelatedContactsDeleted);

        if(CollectionUtils.isNotEmpty(collectionRelatedContactsDeleted)) {
            collectionRelatedContactsDeleted.clear();
        }
        return contactosRelacionadosEliminados;
    }

    /**
     * Finds by contact id and removes the match. A null deleted list makes find return null, so
     * nothing happens.
     */
    private void removeContactFromCollectionDeleted(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
        DatoContactoPersonaLocalizacionDTO contactoPersonaLocalizacionDTO = (DatoContactoPersonaLocalizacionDTO)CollectionUtils.find(collectionRelatedContactsDeleted,
                PredicateUtils.allPredicate(ControladorContactos.getPredicateID(datoContactoPersonaLocalizacionDTO.getId())));

        if(contactoPersonaLocalizacionDTO != null) {
            collectionRelatedContactsDeleted.remove(contactoPersonaLocalizacionDTO);
        }
    }


    /**
     * Reorders the table in place on every call when registered items exist. The rows returned by
     * ContactosUtil.filterDatoContactoWithDynamic are moved to the end, sorted by their registered
     * item's name, or by type code when the first row compared lacks the property. Example: from
     * [A, X(Zeta), Y(Alfa)] with X and Y returned, the result is [A, Y, X]. The filter result must
     * be a List for the cast.
     */
    public Collection<DatoContactoPersonaLocalizacionDTO> getLstContactosRelacionadosVista1() {
        if(CollectionUtils.isNotEmpty(itemsDataRegisteredContactsForAdd)) {
            Collection<DatoContactoPersonaLocalizacionDTO> collectionDatoContactoPersonaLocalizacionDTOs = ContactosUtil.filterDatoContactoWithDynamic(lstContactosRelacionadosVista);
            if(CollectionUtils.isNotEmpty(collectionDatoContactoPersonaLocalizacionDTOs)) {
                lstContactosRelacionadosVista.removeAll(collectionDatoContactoPersonaLocalizacionDTOs);
                Comparator<DatoContactoPersonaLocalizacionDTO> comparator = new Comparator<DatoContactoPersonaLocalizacionDTO>() {
                    @Override
                    public int compare(DatoContactoPersonaLocalizacionDTO c1, DatoContactoPersonaLocalizacionDTO c2)
                    {
                        if(c1.hasDynamicProperty(CorporativoConstantes.ITEM_DATA_REGISTERED_CONTACTS)) {
                            ItemDataRegisteredContacts itemDataRegisteredContact1 = (ItemDataRegisteredContacts) c1.getDynamicProperty(CorporativoConstantes.ITEM_DATA_REGISTERED_CONTACTS);
                            ItemDataRegisteredContacts itemDataRegisteredContact2 = (ItemDataRegisteredContacts) c2.getDynamicProperty(CorporativoConstantes.ITEM_DATA_REGISTERED_CONTACTS);

                            return itemDataRegisteredContact1.getNombre().compareTo(itemDataRegisteredContact2.getNombre());
                        }
                        else {
                            return c1.getCodigoTipoContacto().compareTo(c2.getCodigoTipoContacto());
                        }
                    }
                };
                Collections.sort((List<DatoContactoPersonaLocalizacionDTO>) collectionDatoContactoPersonaLocalizacionDTOs, comparator);
                lstContactosRelacionadosVista.addAll(collectionDatoContactoPersonaLocalizacionDTOs);
            }
        }
        return lstContactosRelacionadosVista;
    }

	public boolean isCalledByPerson() {
		return calledByPerson;
	}

	public void setCalledByPerson(boolean calledByPerson) {
		this.calledByPerson = calledByPerson;
	}

	public PersonComponent getPersonComponent() {
		return personComponent;
	}

	public void setPersonComponent(PersonComponent personComponent) {
		this.personComponent = personComponent;
	}

	public DatoContactoPersonaLocalizacionDTO getDatoContactoSelected() {
		return datoContactoSelected;
	}

	public void setDatoContactoSelected(DatoContactoPersonaLocalizacionDTO datoContactoSelected) {
		this.datoContactoSelected = datoContactoSelected;
	}

	public DatosContactoPersonal getDatosContactoPersonal() {
		return datosContactoPersonal;
	}

	public void setDatosContactoPersonal(DatosContactoPersonal datosContactoPersonal) {
		this.datosContactoPersonal = datosContactoPersonal;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public Collection<CatalogoValorDTO> getLstItemsTipoDocumento() {
		return lstItemsTipoDocumento;
	}

	public void setLstItemsTipoDocumento(Collection<CatalogoValorDTO> lstItemsTipoDocumento) {
		this.lstItemsTipoDocumento = lstItemsTipoDocumento;
	}

	public boolean isExistFindPerson() {
		return existFindPerson;
	}

	public void setExistFindPerson(boolean existFindPerson) {
		this.existFindPerson = existFindPerson;
	}

	public String getIdSistema() {
		return idSistema;
	}

	public void setIdSistema(String idSistema) {
		this.idSistema = idSistema;
	}

    public Long getCodigoContactoPadre() {
        return codigoContactoPadre;
    }

    public void setCodigoContactoPadre(Long codigoContactoPadre) {
        this.codigoContactoPadre = codigoContactoPadre;
    }

	public String getIdTipoContacto() {
		return idTipoContacto;
	}

	public void setIdTipoContacto(String idTipoContacto) {
		this.idTipoContacto = idTipoContacto;
	}

	public String getIdClaseContacto() {
		return idClaseContacto;
	}

	public void setIdClaseContacto(String idClaseContacto) {
		this.idClaseContacto = idClaseContacto;
	}

	public Collection<TipoContactoDTO> getLstItemsTipoContacto() {
		return lstItemsTipoContacto;
	}

	public void setLstItemsTipoContacto(Collection<TipoContactoDTO> lstItemsTipoContacto) {
		this.lstItemsTipoContacto = lstItemsTipoContacto;
	}

	public String getIdUsuarioAuditoria() {
		return idUsuarioAuditoria;
	}

	public void setIdUsuarioAuditoria(String idUsuarioAuditoria) {
		this.idUsuarioAuditoria = idUsuarioAuditoria;
	}

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Collection<DatoContactoPersonaLocalizacionDTO> getLstContactosRelacionados() {
		return lstContactosRelacionados;
	}

	public void setLstContactosRelacionados(Collection<DatoContactoPersonaLocalizacionDTO> lstContactosRelacionados) {
		this.lstContactosRelacionados = lstContactosRelacionados;
	}

	public boolean isRenderPopupAddRelatedContact() {
		return renderPopupAddRelatedContact;
	}

	public void setRenderPopupAddRelatedContact(boolean renderPopupAddRelatedContact) {
		this.renderPopupAddRelatedContact = renderPopupAddRelatedContact;
	}

	public boolean isRenderPopupEditRelatedContact() {
		return renderPopupEditRelatedContact;
	}

	public void setRenderPopupEditRelatedContact(boolean renderPopupEditRelatedContact) {
		this.renderPopupEditRelatedContact = renderPopupEditRelatedContact;
	}

	public boolean isRenderPopupViewRelatedContact() {
		return renderPopupViewRelatedContact;
	}

	public void setRenderPopupViewRelatedContact(boolean renderPopupViewRelatedContact) {
		this.renderPopupViewRelatedContact = renderPopupViewRelatedContact;
	}

	public boolean isShowPanelAfterFindPerson() {
		return showPanelAfterFindPerson;
	}

	public void setShowPanelAfterFindPerson(boolean showPanelAfterFindPerson) {
		this.showPanelAfterFindPerson = showPanelAfterFindPerson;
	}

	public boolean isShowAcceptButton() {
		return showAcceptButton;
	}

	public void setShowAcceptButton(boolean showAcceptButton) {
		this.showAcceptButton = showAcceptButton;
	}

    /**
     * Returns the table as it is, without the registered-item reordering done by
     * getLstContactosRelacionadosVista1.
     */
    public Collection<DatoContactoPersonaLocalizacionDTO> getLstContactosRelacionadosVista() {
		return lstContactosRelacionadosVista;
	}

	public int getNumRowRelatedContactSelected() {
		return numRowRelatedContactSelected;
	}

	public void setNumRowRelatedContactSelected(int numRowRelatedContactSelected) {
		this.numRowRelatedContactSelected = numRowRelatedContactSelected;
	}

	public boolean isShowSectionJoinPerson() {
		return showSectionJoinPerson;
	}

	public void setShowSectionJoinPerson(boolean showSectionJoinPerson) {
		this.showSectionJoinPerson = showSectionJoinPerson;
	}

	public boolean isShowSectionfindPersonEditCmp() {
		return showSectionfindPersonEditCmp;
	}

	public void setShowSectionfindPersonEditCmp(boolean showSectionfindPersonEditCmp) {
		this.showSectionfindPersonEditCmp = showSectionfindPersonEditCmp;
	}

	public SortOrder getOrderContactTypeColumn() {
		return orderContactTypeColumn;
	}

	public void setOrderContactTypeColumn(SortOrder orderContactTypeColumn) {
		this.orderContactTypeColumn = orderContactTypeColumn;
	}

	public SortOrder getOrderNameContactColumn() {
		return orderNameContactColumn;
	}

	public void setOrderNameContactColumn(SortOrder orderNameContactColumn) {
		this.orderNameContactColumn = orderNameContactColumn;
	}

	public PersonaVO getPersonaPrincipalComoContactoRelacionadoVO() {
		return personaPrincipalComoContactoRelacionadoVO;
	}

	public void setPersonaPrincipalComoContactoRelacionadoVO(PersonaVO personaPrincipalComoContactoRelacionadoVO) {
		this.personaPrincipalComoContactoRelacionadoVO = personaPrincipalComoContactoRelacionadoVO;
	}

	public Map<String, Integer> getMaximumContactsByType() {
		return maximumContactsByType;
	}

	public void setMaximumContactsByType(Map<String, Integer> maximumContactsByType) {
		this.maximumContactsByType = maximumContactsByType;
	}

	public boolean isAllowSaveOrAddContact() {
		return allowSaveOrAddContact;
	}

	public void setAllowSaveOrAddContact(boolean allowSaveOrAddContact) {
		this.allowSaveOrAddContact = allowSaveOrAddContact;
	}

    /**
     * Sorts the items by nombre ascending and reassigns the field on every read, so the menu
     * always renders in name order.
     */
    public Collection<ItemDataRegisteredContacts> getItemsDataRegisteredContactsForAdd() {
        if(CollectionUtils.isNotEmpty(itemsDataRegisteredContactsForAdd)) {
            itemsDataRegisteredContactsForAdd = ColeccionesUtil.sort(itemsDataRegisteredContactsForAdd, 1, "nombre");
        }
        return itemsDataRegisteredContactsForAdd;
    }

    public void setItemsDataRegisteredContactsForAdd(Collection<ItemDataRegisteredContacts> itemsDataRegisteredContactsForAdd) {
        this.itemsDataRegisteredContactsForAdd = itemsDataRegisteredContactsForAdd;
    }

    public IControladorContactos getContactosbasicos() {
		return contactosbasicos;
	}

	public void setContactosbasicos(IControladorContactos contactosbasicos) {
		this.contactosbasicos = contactosbasicos;
	}

	/**
	 * Set by onclickMenuItem from the request parameter; there is no setter.
	 */
	public ItemDataRegisteredContacts getItemDataRegisteredContactsSelected() {
		return itemDataRegisteredContactsSelected;
	}

	public Collection<DatoContactoPersonaLocalizacionDTO> getLstContactosRelacionadosClone() {
		return lstContactosRelacionadosClone;
	}

    
    /**
     * Reloads the document type catalogue on each call. For every provenance except SISEG, the
     * entry whose code equals the configured minor-age value is removed from the reloaded list.
     */
    public void validacionCatalogoMenorEdad() {
        this.setLstItemsTipoDocumento(PersonaUtil.getInstancia().tiposDocumentoPersona());
        if (!systemProvenance.equals(SystemProvenance.SISEG)) {
            String tipDocMenorEdad = CorpCommonWebResources.getString("valor.tipodocumento.menorEdad");
            CatalogoValorDTO menorEdad = (CatalogoValorDTO) CollectionUtils.find(getLstItemsTipoDocumento(), new BeanPropertyValueEqualsPredicate("id.codigoCatalogoValor", tipDocMenorEdad));
            if (menorEdad != null) {
                this.getLstItemsTipoDocumento().remove(menorEdad);
            }
        }
    }

    /**
     * Stores the newly chosen document type straight from the value-change event, which runs
     * before the model update, so other handlers in the same request already see the new type.
     */
    public void validarCambioEstadoDocumento(ValueChangeEvent e) {
        this.tipoDocumento = (String) e.getNewValue();
    }

    /**
     * Used by editComponentRelatedContacts to give the table a new list that holds the persisted
     * rows.
     */
    public void setLstContactosRelacionadosVista(Collection<DatoContactoPersonaLocalizacionDTO> lstContactosRelacionadosVista) {
        this.lstContactosRelacionadosVista = lstContactosRelacionadosVista;
    }

    public Long getCodigoEntidadContactoRelacionado() {
        return codigoEntidadContactoRelacionado;
    }

    public void setCodigoEntidadContactoRelacionado(Long codigoEntidadContactoRelacionado) {
        this.codigoEntidadContactoRelacionado = codigoEntidadContactoRelacionado;
    }

    public ContactEntityType getContactEntityType() {
        return contactEntityType;
    }

    public void setContactEntityType(ContactEntityType contactEntityType) {
        this.contactEntityType = contactEntityType;
    }

	public SystemProvenance getSystemProvenance() {
		return systemProvenance;
	}

	public void setSystemProvenance(SystemProvenance systemProvenance) {
		this.systemProvenance = systemProvenance;
	}

	public Collection<ItemDataRegisteredContacts> getItemsDataRegisteredContactsForAddInitial() {
		return itemsDataRegisteredContactsForAddInitial;
	}

	public void setItemsDataRegisteredContactsForAddInitial(Collection<ItemDataRegisteredContacts> itemsDataRegisteredContactsForAddInitial) {
		this.itemsDataRegisteredContactsForAddInitial = itemsDataRegisteredContactsForAddInitial;
	}

	public Collection<DatoContactoPersonaLocalizacionDTO> getCollectionRelatedContactsDeleted() {
		return collectionRelatedContactsDeleted;
	}

	public void setCollectionRelatedContactsDeleted(Collection<DatoContactoPersonaLocalizacionDTO> collectionRelatedContactsDeleted) {
		this.collectionRelatedContactsDeleted = collectionRelatedContactsDeleted;
	}

    public void setLstContactosRelacionadosClone(Collection<DatoContactoPersonaLocalizacionDTO> lstContactosRelacionadosClone) {
        this.lstContactosRelacionadosClone = lstContactosRelacionadosClone;
    }

    public boolean isEsTipoContImp() {
        return esTipoContImp;
    }

    public void setEsTipoContImp(boolean esTipoContImp) {
        this.esTipoContImp = esTipoContImp;
    }

	public String getTipoContacto() {
		return tipoContacto;
	}

	public void setTipoContacto(String tipoContacto) {
		this.tipoContacto = tipoContacto;
	}

	public PersonasGestor getPersonasGestor() {
		return personasGestor;
	}

	public void setPersonasGestor(PersonasGestor personasGestor) {
		this.personasGestor = personasGestor;
	}

}
