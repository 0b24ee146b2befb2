/*
 * Loads the contacts related to an entity through the contact service and wraps each returned DTO
 * in a VistaWebContactos display row. Some loaders then filter or check rows using contact
 * sequence numbers. Each loader stores the company and entity and then replaces coleccionContactos
 * and collectionIVistaWebContactos. The preselecting loaders also check rows, rebuild the
 * related-contact DTOs through getContactosSeleccionados and snapshot the rows into
 * collectionIVistaWebContactosAnterior. Checked rows are turned back into new relation DTOs by
 * matching every declared field of each row's ID against the loaded DTOs. limpiarContactos clears
 * the state.
 */
package ec.com.smx.corpv2.web.util.common.jsf.contactos.impl;

import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.id.ContactoPersonaLocalizacionRelacionadoID;
import ec.com.smx.corpv2.vo.ContactoPersonaLocalizacionRelacionadoVO;
import ec.com.smx.corpv2.web.util.common.jsf.contactos.IControladorContactos;
import ec.com.smx.corpv2.web.util.common.jsf.contactos.IVistaWebContactos;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

public class ControladorContactos implements Serializable, IControladorContactos {

	/**
	 * Display rows, one per loaded DTO. A load replaces the whole collection, while the filtering
	 * path empties and refills it in place.
	 */
	private Collection<IVistaWebContactos> collectionIVistaWebContactos;
	/**
	 * Deep copy of the rows made at the end of each preselecting load, independent of later
	 * setChecked calls on the live rows. Loaders that do no preselection leave the previous copy
	 * untouched.
	 */
	private Collection<IVistaWebContactos> collectionIVistaWebContactosAnterior;

	private Collection<IVistaWebContactos> collectionIVistaWebUnchecked;

	/**
	 * DTOs exactly as the service returned them; checked rows are matched back against these by
	 * ID.
	 */
	private Collection<ContactoPersonaLocalizacionRelacionadoDTO> coleccionContactos;
	/**
	 * Only limpiarContactos writes it here; nothing in this class reads it for selection.
	 */
	private Boolean checkAll = Boolean.FALSE;

	/**
	 * Read when new relation DTOs are built, so a loader must run before any selection is turned
	 * into DTOs.
	 */
	private Integer codigoCompania;
	private Long codigoEntidad;
	/**
	 * Set only by the eight-argument loader; the other loaders keep whatever an earlier call left,
	 * null at first.
	 */
	private String idUsuarioAuditoria;
	private ContactEntityType tipoEntidad;

	/**
	 * Plain load: no row is checked or filtered, and the snapshot of earlier rows is not
	 * refreshed.
	 */
	@Override
	public void cargarContacto(Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoEntidad,
			String... tiposContactos) {
		CorporativoLogger.LOG.info("Se cargara contactos de la entidad {} ", codigoEntidad);
		this.codigoCompania = codigoCompania;
		this.codigoEntidad = codigoEntidad;
		this.tipoEntidad = tipoEntidad;
		coleccionContactos = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio()
				.findRelatedContacts(codigoCompania, codigoEntidad, tipoEntidad, tiposContactos);
		// Never null, because the transform returns an empty list for a null or empty result.
		collectionIVistaWebContactos = trasformEntityToIVistaWeb(coleccionContactos);
	}

	/**
	 * Loads through the validating entity with no contact-type filter (null). Instead of checking
	 * rows, it keeps only the rows the service reports as related.
	 */
	@Override
	public void cargarContacto(Integer codigoCompania, Long codigoEntidadCargarContactos,
			ContactEntityType tipoEntidadCargarContactos, Long codigoEntidadValidarContactos,
			ContactEntityType tipoEntidadValidarContactos) {
		CorporativoLogger.LOG.info("Se cargara contactos de la entidad {} ", codigoEntidadCargarContactos);
		this.codigoCompania = codigoCompania;
		this.codigoEntidad = codigoEntidadCargarContactos;
		this.tipoEntidad = tipoEntidadCargarContactos;
		ContactoPersonaLocalizacionRelacionadoVO contactoPersonaLocalizacionRelacionadoVO = CorporativoFactory
				.getInstancia().getDatosContactoPersonalServicio().findRelatedContacts(codigoCompania,
						codigoEntidadCargarContactos, tipoEntidadCargarContactos, codigoEntidadValidarContactos,
						tipoEntidadValidarContactos, null);
		coleccionContactos = contactoPersonaLocalizacionRelacionadoVO
				.getCollectionContactosPersonaLocalizacionRelacionados();
		collectionIVistaWebContactos = trasformEntityToIVistaWeb(coleccionContactos);
		mostrarcontactosRelacionados(contactoPersonaLocalizacionRelacionadoVO.getCollectionSecuencialContactosRelacionados());
	}

	/**
	 * Reduces the rows to those whose secuencialContacto is in the given list, in the list's
	 * order. Example: rows 5, 7 and 9 with related list 9 and 5 become rows 9 and 5. If either
	 * collection is empty, the rows stay as loaded; sequence numbers with no row are skipped, and
	 * a repeated number adds its row twice.
	 */
	private void mostrarcontactosRelacionados(Collection<Long> secuencialContactosRelacionados) {
		if (CollectionUtils.isNotEmpty(collectionIVistaWebContactos)
				&& CollectionUtils.isNotEmpty(secuencialContactosRelacionados)) {
			Collection<IVistaWebContactos> iVistaWebContactos = new ArrayList<>();
			for (Long secuencialContacto : secuencialContactosRelacionados) {
				IVistaWebContactos contacto = (IVistaWebContactos) CollectionUtils.find(collectionIVistaWebContactos,
						PredicateUtils.transformedPredicate(new GetInvokerTransformer("secuencialContacto"),
								PredicateUtils.equalPredicate(secuencialContacto)));
				if (contacto != null) {
					iVistaWebContactos.add(contacto);
				}
			}
			// Refilled in place, which relies on the list built by trasformEntityToIVistaWeb being
			// a mutable ArrayList.
			collectionIVistaWebContactos.clear();
			collectionIVistaWebContactos.addAll(iVistaWebContactos);
		}
	}

	/**
	 * Same service call as the five-argument loader but with contact types, and the related
	 * sequence numbers check rows instead of filtering them.
	 */
	@Override
	public void cargarContacto(Integer codigoCompania, Long codigoEntidadCargarContactos,
			ContactEntityType tipoEntidadCargarContactos, Long codigoEntidadValidarContactos,
			ContactEntityType tipoEntidadValidarContactos, String... tiposContactos) {
		CorporativoLogger.LOG.info("Se cargara contactos de la entidad {} ", codigoEntidadCargarContactos);
		this.codigoCompania = codigoCompania;
		this.codigoEntidad = codigoEntidadCargarContactos;
		this.tipoEntidad = tipoEntidadCargarContactos;
		ContactoPersonaLocalizacionRelacionadoVO contactoPersonaLocalizacionRelacionadoVO = CorporativoFactory
				.getInstancia().getDatosContactoPersonalServicio().findRelatedContacts(codigoCompania,
						codigoEntidadCargarContactos, tipoEntidadCargarContactos, codigoEntidadValidarContactos,
						tipoEntidadValidarContactos, tiposContactos);
		coleccionContactos = contactoPersonaLocalizacionRelacionadoVO
				.getCollectionContactosPersonaLocalizacionRelacionados();
		collectionIVistaWebContactos = trasformEntityToIVistaWeb(coleccionContactos);
		buscarContactosRelacionados(contactoPersonaLocalizacionRelacionadoVO.getCollectionSecuencialContactosRelacionados());
	}

	/**
	 * Loads without a validating entity and checks the rows whose sequence number the caller
	 * supplies.
	 */
	@Override
	public void cargarContacto(Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoEntidad,
			Collection<Long> secuencialContactos, String... tiposContactos) {
		CorporativoLogger.LOG.info("Se cargara contactos de la entidad {} ", codigoEntidad);
		this.codigoCompania = codigoCompania;
		this.codigoEntidad = codigoEntidad;
		this.tipoEntidad = tipoEntidad;
		coleccionContactos = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio()
				.findRelatedContacts(codigoCompania, codigoEntidad, tipoEntidad, tiposContactos);
		collectionIVistaWebContactos = trasformEntityToIVistaWeb(coleccionContactos);
		buscarContactosRelacionados(secuencialContactos);
	}

	/**
	 * Like the collection variant, but a row is checked only when its map value equals the active
	 * status.
	 */
	@Override
	public void cargarContacto(Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoEntidad,
			Map<Long, String> secuencialContactos, String... tiposContactos) {
		CorporativoLogger.LOG.info("Se cargara contactos de la entidad {} ", codigoEntidad);
		this.codigoCompania = codigoCompania;
		this.codigoEntidad = codigoEntidad;
		this.tipoEntidad = tipoEntidad;
		coleccionContactos = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio()
				.findRelatedContacts(codigoCompania, codigoEntidad, tipoEntidad, tiposContactos);
		collectionIVistaWebContactos = trasformEntityToIVistaWeb(coleccionContactos);
		buscarContactosRelacionados(secuencialContactos);
	}

	/**
	 * Marks the row with each given sequence number as checked; unknown numbers are ignored and
	 * rows already checked stay checked.
	 */
	private void buscarContactosRelacionados(Collection<Long> secuencialContactosRelacionados) {
		if (CollectionUtils.isNotEmpty(collectionIVistaWebContactos)
				&& CollectionUtils.isNotEmpty(secuencialContactosRelacionados)) {
			for (Long secuencialContacto : secuencialContactosRelacionados) {
				IVistaWebContactos contacto = (IVistaWebContactos) CollectionUtils.find(collectionIVistaWebContactos,
						PredicateUtils.transformedPredicate(new GetInvokerTransformer("secuencialContacto"),
								PredicateUtils.equalPredicate(secuencialContacto)));
				if (contacto != null) {
					contacto.setChecked(Boolean.TRUE);
				}
			}
			// The return value is discarded; the call is made for its effect of replacing the
			// contactosRelacionados of every checked contact with a fresh relation DTO.
			getContactosSeleccionados();
		}
		// Runs even when nothing was checked, so the snapshot always matches the rows of the
		// latest preselecting load.
		collectionIVistaWebContactosAnterior = (Collection<IVistaWebContactos>) SerializationUtils
				.clone((Serializable) collectionIVistaWebContactos);
	}

	/**
	 * Map counterpart: an entry whose value is any status other than active leaves its row
	 * unchecked.
	 */
	private void buscarContactosRelacionados(Map<Long, String> secuencialContactosRelacionados) {
		if (CollectionUtils.isNotEmpty(collectionIVistaWebContactos)
				&& MapUtils.isNotEmpty(secuencialContactosRelacionados)) {
			for (Map.Entry<Long, String> secuencialContacto : secuencialContactosRelacionados.entrySet()) {
				IVistaWebContactos contacto = (IVistaWebContactos) CollectionUtils.find(collectionIVistaWebContactos,
						PredicateUtils.transformedPredicate(new GetInvokerTransformer("secuencialContacto"),
								PredicateUtils.equalPredicate(secuencialContacto.getKey())));
				if ((contacto != null)
						&& StringUtils.equals(secuencialContacto.getValue(), CorporativoConstantes.ESTADO_ACTIVO)) {
					contacto.setChecked(Boolean.TRUE);
				}
			}
			getContactosSeleccionados();
		}
		collectionIVistaWebContactosAnterior = (Collection<IVistaWebContactos>) SerializationUtils
				.clone((Serializable) collectionIVistaWebContactos);
	}

	/**
	 * metodo para Transformar colecion de ContactoPersonaLocalizacionDTO a
	 * IVistaWebContactos
	 * 
	 * @param collectionContactoPersonaLocalizacionDTOs
	 * @return
	 */
	public static Collection<IVistaWebContactos> trasformEntityToIVistaWeb(
			Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactoPersonaLocalizacionDTOs) {
		if (CollectionUtils.isNotEmpty(collectionContactoPersonaLocalizacionDTOs)) {
			Collection<IVistaWebContactos> collectionIVistaWebContactos = new ArrayList<>();
			for (ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionDTO : collectionContactoPersonaLocalizacionDTOs) {
				collectionIVistaWebContactos.add(new VistaWebContactos(contactoPersonaLocalizacionDTO));
			}
			return collectionIVistaWebContactos;
		}
		return new ArrayList<>();
	}

	/**
	 * For each row, finds the first loaded DTO whose ID equals the row's ID on every declared
	 * field, returning those DTOs in row order. Rows without a match are left out, and an empty
	 * input on either side gives an empty list.
	 */
	public static Collection<ContactoPersonaLocalizacionRelacionadoDTO> buscarIVistaWebContactosInDatoContactoPersonaLocalizacionDTO(
			Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactoPersonaLocalizacionDTOs,
			Collection<IVistaWebContactos> collectionIVistaWebContactos) {
		if (CollectionUtils.isNotEmpty(collectionContactoPersonaLocalizacionDTOs)
				&& CollectionUtils.isNotEmpty(collectionIVistaWebContactos)) {
			Collection<ContactoPersonaLocalizacionRelacionadoDTO> colDatoContactoPersonaLocalizacionDTOs = new ArrayList<>();
			for (IVistaWebContactos vistaWebContactos : collectionIVistaWebContactos) {
				ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionDTO = (ContactoPersonaLocalizacionRelacionadoDTO) CollectionUtils
						.find(collectionContactoPersonaLocalizacionDTOs,
								PredicateUtils.allPredicate(getPredicateID(vistaWebContactos.getId())));
				if (contactoPersonaLocalizacionDTO != null) {
					colDatoContactoPersonaLocalizacionDTOs.add(contactoPersonaLocalizacionDTO);
				}
			}
			return colDatoContactoPersonaLocalizacionDTOs;
		}
		return new ArrayList<>();
	}

	/**
	 * Same ID matching, but each matched DTO yields a new active relation DTO. That new DTO takes
	 * the company from this controller, the audit user, the secuencialContacto of the matched
	 * DTO's contact data, that contact data itself and the entity code. As a side effect, the
	 * matched contact data's contactosRelacionados is cleared and holds only the new DTO, so each
	 * call replaces the links left by the previous call. The matched DTO must carry contact data,
	 * or the chained getters fail.
	 */
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> crearContactoRelacionadoSeleccionados(
			Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactoPersonaLocalizacionDTOs,
			Collection<IVistaWebContactos> collectionIVistaWebContactos) {
		if (CollectionUtils.isNotEmpty(collectionContactoPersonaLocalizacionDTOs)
				&& CollectionUtils.isNotEmpty(collectionIVistaWebContactos)) {
			Collection<ContactoPersonaLocalizacionRelacionadoDTO> colDatoContactoPersonaLocalizacionDTOs = new ArrayList<>();
			for (IVistaWebContactos vistaWebContactos : collectionIVistaWebContactos) {
				ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionDTO = (ContactoPersonaLocalizacionRelacionadoDTO) CollectionUtils
						.find(collectionContactoPersonaLocalizacionDTOs,
								PredicateUtils.allPredicate(getPredicateID(vistaWebContactos.getId())));
				if (contactoPersonaLocalizacionDTO != null) {
					ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionadoDTO = obtenerContactoPersonaLocalizacionRelacionadoDTO();
					contactoPersonaLocalizacionRelacionadoDTO
							.setSecuencialContacto(contactoPersonaLocalizacionDTO
									.getDatoContactoPersonaLocalizacionDTO().getId().getSecuencialContacto());
					contactoPersonaLocalizacionRelacionadoDTO.setDatoContactoPersonaLocalizacionDTO(
							contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO());
					contactoPersonaLocalizacionRelacionadoDTO
							.setCodigoEntidad(contactoPersonaLocalizacionDTO.getCodigoEntidad());
					contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO().getContactosRelacionados()
							.clear();
					contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO().getContactosRelacionados()
							.add(contactoPersonaLocalizacionRelacionadoDTO);
					colDatoContactoPersonaLocalizacionDTOs.add(contactoPersonaLocalizacionRelacionadoDTO);
				}
			}
			return colDatoContactoPersonaLocalizacionDTOs;
		}
		return new ArrayList<>();
	}

	/**
	 * Starts a relation DTO with the active status, and relies on the DTO's constructor providing
	 * a non-null ID.
	 */
	private ContactoPersonaLocalizacionRelacionadoDTO obtenerContactoPersonaLocalizacionRelacionadoDTO() {
		ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionRelacionadoDTO = new ContactoPersonaLocalizacionRelacionadoDTO();
		contactoPersonaLocalizacionRelacionadoDTO.getId()
				.setCodigoCompania(codigoCompania);
		contactoPersonaLocalizacionRelacionadoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		contactoPersonaLocalizacionRelacionadoDTO.setUserId(idUsuarioAuditoria);
		return contactoPersonaLocalizacionRelacionadoDTO;
	}

	@Override
	public void limpiarContactos() {
		// After this, the getters return null and getContactosSeleccionados returns null.
		collectionIVistaWebContactos = null;
		collectionIVistaWebContactosAnterior = null;
		coleccionContactos = null;
		checkAll = Boolean.FALSE;
	}

	/**
	 * Cargar contacto
	 * 
	 * @param codigoCompania
	 *            Codigo de la compania
	 * @param codigoEntidadCargarContactos
	 *            Codigo de la entidad que carga contato
	 * @param tipoEntidadCargarContactos
	 *            Tipo de la entidad que carga contacto
	 * @param codigoEntidadValidarContactos
	 *            Codigo de la entidad que valida contacto
	 * @param tipoEntidadValidarContactos
	 *            Tipo de la entidad que valida contacto
	 * @param secuencialContactos
	 *            Secuenciales de los contactos
	 * @param tiposContactos
	 *            Tipo de contacto
	 * @param idUsuarioAuditoria
	 *            Usuario para la auditoria
	 */
	public void cargarContacto(Integer codigoCompania, Long codigoEntidadCargarContactos,
			ContactEntityType tipoEntidadCargarContactos, Long codigoEntidadValidarContactos,
			ContactEntityType tipoEntidadValidarContactos, Collection<Long> secuencialContactos,
			String[] tiposContactos, String idUsuarioAuditoria) {
		// Stored before loading so the relation DTOs built during preselection already carry the
		// user.
		this.idUsuarioAuditoria = idUsuarioAuditoria;
		// Explicit sequence numbers are used only when no validating entity is given. Example:
		// numbers 3 and 4 with no validating entity check rows 3 and 4, but with validating entity
		// 20 the numbers are ignored and the service's related list checks the rows. With empty
		// numbers and no validating entity, the second branch passes null for the validating
		// entity to the service.
		if (CollectionUtils.isNotEmpty(secuencialContactos) && codigoEntidadValidarContactos == null) {
			cargarContacto(codigoCompania, codigoEntidadCargarContactos, tipoEntidadCargarContactos, secuencialContactos,
					tiposContactos);
		} else {
			cargarContacto(codigoCompania, codigoEntidadCargarContactos, tipoEntidadCargarContactos,
					codigoEntidadValidarContactos, tipoEntidadValidarContactos, tiposContactos);
		}
	}

	@Override
	public void cargarContacto(Integer codigoCompania, Long codigoEntidadCargarContactos,
			ContactEntityType tipoEntidadCargarContactos, Long codigoEntidadValidarContactos,
			ContactEntityType tipoEntidadValidarContactos, Map<Long, String> secuencialContactos,
			String... tiposContactos) {
		// Same dispatch as the collection version, except that the audit user is not set here and
		// keeps its previous value.
		if (MapUtils.isNotEmpty(secuencialContactos) && codigoEntidadValidarContactos == null) {
			cargarContacto(codigoCompania, codigoEntidadCargarContactos, tipoEntidadCargarContactos,
					secuencialContactos, tiposContactos);
		} else {
			cargarContacto(codigoCompania, codigoEntidadCargarContactos, tipoEntidadCargarContactos,
					codigoEntidadValidarContactos, tipoEntidadValidarContactos, tiposContactos);
		}
	}

	/**
	 * Metodo de para obtener todas los campos del ID
	 * 
	 * @param id
	 * @return
	 */
	public static Collection<Predicate> getPredicateID(final Object id) {
		Collection<Predicate> colPredicates = new ArrayList<>();
		Field[] fields = id.getClass().getDeclaredFields();
		for (Field field : fields) {
			Object valorID = ClasesUtil.invocarMetodoGet(id, field.getName());
			colPredicates.add(PredicateUtils.transformedPredicate(
					new GetInvokerTransformer("id." + field.getName()),
					PredicateUtils.equalPredicate(valorID)));
		}
		return colPredicates;
	}

	@Override
	public Collection<IVistaWebContactos> getCollectionIVistaWebContactos() {
		return collectionIVistaWebContactos;
	}

	public void setCollectionIVistaWebContactos(Collection<IVistaWebContactos> collectionIVistaWebContactos) {
		this.collectionIVistaWebContactos = collectionIVistaWebContactos;
	}

	@Override
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> getContactosSeleccionados() {
		// Returns null rather than an empty list when nothing was loaded. A row whose checked flag
		// is null counts as unchecked, because only Boolean.TRUE passes the filter. Each call
		// creates new relation DTOs and rewrites the links on the loaded contact data.
		if (CollectionUtils.isNotEmpty(coleccionContactos)) {
			return crearContactoRelacionadoSeleccionados(coleccionContactos,
					CollectionUtils.select(collectionIVistaWebContactos,
							PredicateUtils.transformedPredicate(new GetInvokerTransformer("checked"),
									PredicateUtils.equalPredicate(Boolean.TRUE))));
		}
		return null;
	}

	@Override
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> getColeccionContactos() {
		return coleccionContactos;
	}

	@Override
	public Collection<IVistaWebContactos> getCollectionIVistaWebContactosAnterior() {
		return collectionIVistaWebContactosAnterior;
	}

	@Override
	public Boolean getCheckAll() {
		return checkAll;
	}

	@Override
	public void setCheckAll(Boolean checkAll) {
		this.checkAll = checkAll;
	}

	public Collection<IVistaWebContactos> getCollectionIVistaWebUnchecked() {
		return collectionIVistaWebUnchecked;
	}

	public void setCollectionIVistaWebUnchecked(Collection<IVistaWebContactos> collectionIVistaWebUnchecked) {
		this.collectionIVistaWebUnchecked = collectionIVistaWebUnchecked;
	}

}
