// Stand-in for the maker's contact-data service: the main contact and the related contacts of a person or of a
// company location, and the contact types, read from and written to the shared store.
package ec.com.smx.corpv2.common.factory.servicio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.TipoContactoDTO;
import ec.com.smx.corpv2.vo.ContactoPersonaLocalizacionRelacionadoVO;

public class DatosContactoPersonalServicio {

	/** The active contact types of a company, of the contact classes given (all when none; a null code is no class), by name. */
	public Collection<TipoContactoDTO> findContactTypes(Integer codigoCompania, Integer[] codigosClaseContacto) {
		TipoContactoDTO plantilla = new TipoContactoDTO();
		plantilla.getId().setCodigoCompania(codigoCompania);
		plantilla.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		Set<Integer> codigos = new LinkedHashSet<Integer>();
		if (codigosClaseContacto != null) {
			Collections.addAll(codigos, codigosClaseContacto);
		}
		codigos.remove(null);
		if (!codigos.isEmpty()) {
			plantilla.addCriteriaSearchParameter("codigoClaseContacto", ComparatorTypeEnum.IN_COMPARATOR, codigos.toArray());
		}
		plantilla.setOrderByField(OrderBy.orderAsc("nombreTipoContacto"));
		return DataService.getInstance().findObjects(plantilla);
	}

	/**
	 * The active main contact of a person or a location. An entity without one (a new entity, code null, too) gets an
	 * empty main contact of its own, whose id holds no codes yet.
	 */
	public DatoContactoPersonaLocalizacionDTO findContactoPrincipal(Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoEntidad) {
		if (codigoEntidad != null) {
			DatoContactoPersonaLocalizacionDTO plantilla = plantillaContactos(codigoCompania, codigoEntidad, tipoEntidad);
			plantilla.setCodigoTipoContacto(CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
			Collection<DatoContactoPersonaLocalizacionDTO> encontrados = DataService.getInstance().findObjects(plantilla);
			if (!encontrados.isEmpty()) {
				return encontrados.iterator().next();
			}
		}
		DatoContactoPersonaLocalizacionDTO vacio = plantillaContactos(codigoCompania, codigoEntidad, tipoEntidad);
		vacio.setCodigoTipoContacto(CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
		return vacio;
	}

	/**
	 * Prepares a contact for editing: each address (main and work) gets its city (with its parent and root), province
	 * and sector rows, an empty division where it has none, and its pick lists: the countries, the provinces, cantons
	 * and cities of its country, the parishes and sectors of its city. The country is the root of the city, else of the
	 * province; in Ecuadorian mode an address without one takes Ecuador.
	 */
	public void initializeContactForEdit(DatoContactoPersonaLocalizacionDTO datoContacto, ContactEntityType tipoEntidad, Boolean ecuadorianMode) {
		if (datoContacto == null) {
			return;
		}
		String paisPorDefecto = Boolean.TRUE.equals(ecuadorianMode) ? CorporativoConstantes.CODIGO_DIVGEOPOL_ECUADOR : null;

		DivisionGeoPoliticaDTO ciudad = division(datoContacto.getCodigoCiudadDireccionPrincipal());
		DivisionGeoPoliticaDTO provincia = division(datoContacto.getCodigoProvinciaDireccionPrincipal() != null
				? datoContacto.getCodigoProvinciaDireccionPrincipal() : ciudad.getCodigoDivGeoPolPadre());
		String pais = pais(ciudad, provincia, paisPorDefecto);
		datoContacto.setCiudadDireccionPrincipalDTO(ciudad);
		datoContacto.setProvinciaDireccionPrincipalDTO(provincia);
		datoContacto.setSectorPrincipalPersonaDTO(division(datoContacto.getCodigoSectorPrincipal()));
		datoContacto.setLstItemPaisPrincipal(divisiones(CorporativoConstantes.TIPO_DIVGEOPOL_PAIS, null, null));
		datoContacto.setLstItemProvinciaPrincipal(divisiones(CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA, pais, null));
		datoContacto.setLstItemCantonPrincipal(divisiones(CorporativoConstantes.TIPO_DIVGEOPOL_CANTON, pais, null));
		datoContacto.setLstItemCiudadPrincipal(divisiones(CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD, pais, null));
		datoContacto.setLstItemParroquiaPrincipal(divisiones(CorporativoConstantes.TIPO_DIVGEOPOL_PARROQUIA, null, ciudad.getId().getCodigoDivGeoPol()));
		datoContacto.setLstItemSectorPrincipal(divisiones(CorporativoConstantes.TIPO_DIVGEOPOL_SECTOR, null, ciudad.getId().getCodigoDivGeoPol()));

		ciudad = division(datoContacto.getCodigoCiudadDireccionTrabajo());
		provincia = division(datoContacto.getCodigoProvinciaDireccionTrabajo() != null ? datoContacto.getCodigoProvinciaDireccionTrabajo()
				: ciudad.getCodigoDivGeoPolPadre());
		pais = pais(ciudad, provincia, paisPorDefecto);
		datoContacto.setCiudadDireccionTrabajoDTO(ciudad);
		datoContacto.setProvinciaDireccionTrabajoDTO(provincia);
		datoContacto.setSectorTrabajoPersonaDTO(division(datoContacto.getCodigoSectorTrabajo()));
		datoContacto.setLstItemPaisTrabajo(divisiones(CorporativoConstantes.TIPO_DIVGEOPOL_PAIS, null, null));
		datoContacto.setLstItemProvinciaTrabajo(divisiones(CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA, pais, null));
		datoContacto.setLstItemCantonTrabajo(divisiones(CorporativoConstantes.TIPO_DIVGEOPOL_CANTON, pais, null));
		datoContacto.setLstItemCiudadTrabajo(divisiones(CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD, pais, null));
		datoContacto.setLstItemParroquiaTrabajo(divisiones(CorporativoConstantes.TIPO_DIVGEOPOL_PARROQUIA, null, ciudad.getId().getCodigoDivGeoPol()));
		datoContacto.setLstItemSectorTrabajo(divisiones(CorporativoConstantes.TIPO_DIVGEOPOL_SECTOR, null, ciudad.getId().getCodigoDivGeoPol()));
	}

	/**
	 * Whether the entity has an active related contact of the type given (of the company given, when one is). The
	 * contacts given are the ones judged, as the caller holds them (an inactive one counts as removed); with none
	 * given, the entity's stored related contacts of the system given are.
	 */
	public boolean validateExistenceRelatedContact(Integer codigoCompania, Long codigoPersonaLocalizacion, ContactEntityType contactEntityType,
			String codigoSistema, String codigoTipoContacto, Collection<DatoContactoPersonaLocalizacionDTO> datosContactosRelacionados) {
		Collection<DatoContactoPersonaLocalizacionDTO> contactos = datosContactosRelacionados != null ? datosContactosRelacionados
				: findRelatedContacs(codigoPersonaLocalizacion, contactEntityType, codigoSistema);
		for (DatoContactoPersonaLocalizacionDTO contacto : contactos) {
			Integer compania = contacto.getId().getCodigoCompania();
			if (codigoTipoContacto != null && codigoTipoContacto.equals(contacto.getCodigoTipoContacto())
					&& !CorporativoConstantes.ESTADO_INACTIVO.equals(contacto.getEstado())
					&& (codigoCompania == null || compania == null || codigoCompania.equals(compania))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The active contacts of a person or a location other than its main one, registered by the system given, with
	 * their type, their contact person and their links.
	 */
	public Collection<DatoContactoPersonaLocalizacionDTO> findRelatedContacs(Long codigoEntidad, ContactEntityType tipoEntidad, String codigoSistema) {
		if (codigoEntidad == null) {
			return new ArrayList<DatoContactoPersonaLocalizacionDTO>();
		}
		DatoContactoPersonaLocalizacionDTO plantilla = plantillaContactos(null, codigoEntidad, tipoEntidad);
		plantilla.setCodigoSistema(codigoSistema);
		plantilla.addCriteriaSearchParameter("codigoTipoContacto", ComparatorTypeEnum.NOT_EQUAL_COMPARATOR, CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
		plantilla.setTipoContactoDTO(new TipoContactoDTO());
		plantilla.setPersonaDTO(new PersonaDTO());
		plantilla.setPersonaContactoDTO(new PersonaDTO());
		plantilla.setContactosRelacionados(new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>());
		plantilla.getContactosRelacionados().add(new ContactoPersonaLocalizacionRelacionadoDTO());
		plantilla.setOrderByField(OrderBy.orderAsc("codigoTipoContacto"));
		return DataService.getInstance().findObjects(plantilla);
	}

	/**
	 * The active links of an entity to contacts (of the contact types given, all when none), each with its contact, the
	 * contact's type, person, main city (with its country, whose phone code the lists show) and links.
	 */
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> findRelatedContacts(Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoEntidad,
			String[] tiposContactos) {
		ContactoPersonaLocalizacionRelacionadoDTO plantilla = new ContactoPersonaLocalizacionRelacionadoDTO();
		plantilla.getId().setCodigoCompania(codigoCompania);
		plantilla.setCodigoEntidad(codigoEntidad);
		plantilla.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		DatoContactoPersonaLocalizacionDTO contacto = new DatoContactoPersonaLocalizacionDTO();
		contacto.setTipoContactoDTO(new TipoContactoDTO());
		contacto.setPersonaDTO(new PersonaDTO());
		contacto.setPersonaContactoDTO(new PersonaDTO());
		contacto.setCiudadDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
		contacto.getCiudadDireccionPrincipalDTO().setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
		contacto.setContactosRelacionados(new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>());
		contacto.getContactosRelacionados().add(new ContactoPersonaLocalizacionRelacionadoDTO());
		if (tiposContactos != null && tiposContactos.length > 0) {
			contacto.addCriteriaSearchParameter("codigoTipoContacto", ComparatorTypeEnum.IN_COMPARATOR, (Object[]) tiposContactos);
		}
		plantilla.setDatoContactoPersonaLocalizacionDTO(contacto);
		plantilla.setOrderByField(OrderBy.orderAsc("secuencialContacto"));
		return DataService.getInstance().findObjects(plantilla);
	}

	/**
	 * The links of the first entity (see the four-argument findRelatedContacts), and the sequence numbers of those of
	 * its contacts that the second entity is also linked to.
	 */
	public ContactoPersonaLocalizacionRelacionadoVO findRelatedContacts(Integer codigoCompania, Long codigoEntidadCargarContactos,
			ContactEntityType tipoEntidadCargarContactos, Long codigoEntidadValidarContactos, ContactEntityType tipoEntidadValidarContactos,
			String[] tiposContactos) {
		Collection<ContactoPersonaLocalizacionRelacionadoDTO> enlaces = findRelatedContacts(codigoCompania, codigoEntidadCargarContactos,
				tipoEntidadCargarContactos, tiposContactos);
		Set<Long> secuenciales = new LinkedHashSet<Long>();
		if (codigoEntidadValidarContactos != null) {
			Set<Long> propios = new LinkedHashSet<Long>();
			for (ContactoPersonaLocalizacionRelacionadoDTO enlace : enlaces) {
				propios.add(enlace.getSecuencialContacto());
			}
			for (ContactoPersonaLocalizacionRelacionadoDTO enlace : findRelatedContacts(codigoCompania, codigoEntidadValidarContactos,
					tipoEntidadValidarContactos, tiposContactos)) {
				if (propios.contains(enlace.getSecuencialContacto())) {
					secuenciales.add(enlace.getSecuencialContacto());
				}
			}
		}
		ContactoPersonaLocalizacionRelacionadoVO resultado = new ContactoPersonaLocalizacionRelacionadoVO();
		resultado.setCollectionContactosPersonaLocalizacionRelacionados(enlaces);
		resultado.setCollectionSecuencialContactosRelacionados(new ArrayList<Long>(secuenciales));
		return resultado;
	}

	/** The active links of an entity whose contact was registered by the system given, each with its contact. */
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> obtenerDatosPrincipalesContactosRelacionados(Integer codigoCompania, Long codigoEntidad,
			ContactEntityType tipoEntidad, String codigoSistema) {
		List<ContactoPersonaLocalizacionRelacionadoDTO> enlaces = new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>();
		for (ContactoPersonaLocalizacionRelacionadoDTO enlace : findRelatedContacts(codigoCompania, codigoEntidad, tipoEntidad, null)) {
			if (codigoSistema == null || enlace.getDatoContactoPersonaLocalizacionDTO() != null
					&& codigoSistema.equals(enlace.getDatoContactoPersonaLocalizacionDTO().getCodigoSistema())) {
				enlaces.add(enlace);
			}
		}
		return enlaces;
	}

	/**
	 * Stores a contact of a person or a location: a new one gets the next sequence number, written back into the DTO;
	 * its links are stored with it, each taking the contact's sequence number.
	 */
	void guardarContacto(DatoContactoPersonaLocalizacionDTO contacto, Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoEntidad,
			String userId) {
		if (contacto.getId().getCodigoCompania() == null) {
			contacto.getId().setCodigoCompania(codigoCompania);
		}
		if (ContactEntityType.LOCATION.equals(tipoEntidad)) {
			contacto.setCodigoLocalizacion(codigoEntidad);
			contacto.setValorTipoEntidad(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA);
		} else {
			contacto.setCodigoPersona(codigoEntidad);
			contacto.setValorTipoEntidad(CorporativoConstantes.TIPO_CONTACTO_PERSONA);
		}
		if (contacto.getEstado() == null) {
			contacto.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		}
		if (contacto.getUserId() == null) {
			contacto.setUserId(userId);
		}
		PersonaDTO personaContacto = contacto.getPersonaContactoDTO();
		if (personaContacto != null && personaContacto.getId().getCodigoPersona() == null && Boolean.TRUE.equals(contacto.getSaveOwnerContact())) {
			PersonasService.registrar(personaContacto, userId);
		}
		if (personaContacto != null && personaContacto.getId().getCodigoPersona() != null) {
			contacto.setCodigoPersonaContacto(personaContacto.getId().getCodigoPersona());
		}
		if (contacto.getId().getSecuencialContacto() == null) {
			contacto.getId().setSecuencialContacto(Registro.siguiente(DatoContactoPersonaLocalizacionDTO.class, "id.secuencialContacto"));
		}
		Registro.guardar(contacto);
		if (contacto.getContactosRelacionados() != null) {
			for (ContactoPersonaLocalizacionRelacionadoDTO enlace : contacto.getContactosRelacionados()) {
				if (enlace.getId().getCodigoCompania() == null) {
					enlace.getId().setCodigoCompania(contacto.getId().getCodigoCompania());
				}
				enlace.setSecuencialContacto(contacto.getId().getSecuencialContacto());
				if (enlace.getEstado() == null) {
					enlace.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
				}
				if (enlace.getId().getCodigoContactoRelacionado() == null) {
					enlace.getId().setCodigoContactoRelacionado(
							Registro.siguiente(ContactoPersonaLocalizacionRelacionadoDTO.class, "id.codigoContactoRelacionado"));
				}
				Registro.guardar(enlace);
			}
		}
	}

	/** Stores each contact of a list (see guardarContacto); contacts marked inactive are stored as such. */
	void guardarContactos(Collection<DatoContactoPersonaLocalizacionDTO> contactos, Integer codigoCompania, Long codigoEntidad,
			ContactEntityType tipoEntidad, String userId) {
		if (contactos != null) {
			for (DatoContactoPersonaLocalizacionDTO contacto : contactos) {
				guardarContacto(contacto, codigoCompania, codigoEntidad, tipoEntidad, userId);
			}
		}
	}

	/** The division with the code given, with its parent and root; an empty one (with empty parent and root) when none. */
	private DivisionGeoPoliticaDTO division(String codigo) {
		DivisionGeoPoliticaDTO encontrada = null;
		if (codigo != null) {
			DivisionGeoPoliticaDTO plantilla = new DivisionGeoPoliticaDTO();
			plantilla.getId().setCodigoDivGeoPol(codigo);
			plantilla.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			plantilla.setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
			encontrada = DataService.getInstance().findUnique(plantilla);
		}
		if (encontrada == null) {
			encontrada = new DivisionGeoPoliticaDTO();
			encontrada.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			encontrada.setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
		}
		return encontrada;
	}

	private String pais(DivisionGeoPoliticaDTO ciudad, DivisionGeoPoliticaDTO provincia, String paisPorDefecto) {
		if (ciudad.getCodigoDivGeoPolRoot() != null) {
			return ciudad.getCodigoDivGeoPolRoot();
		}
		return provincia.getCodigoDivGeoPolRoot() != null ? provincia.getCodigoDivGeoPolRoot() : paisPorDefecto;
	}

	/**
	 * The active divisions of a type, by name: all of them, or those of the country (root) or of the parent given; none
	 * when a country or parent is asked for but unknown.
	 */
	private Collection<DivisionGeoPoliticaDTO> divisiones(String tipo, String codigoRaiz, String codigoPadre) {
		boolean todas = CorporativoConstantes.TIPO_DIVGEOPOL_PAIS.equals(tipo);
		if (!todas && codigoRaiz == null && codigoPadre == null) {
			return new ArrayList<DivisionGeoPoliticaDTO>();
		}
		DivisionGeoPoliticaDTO plantilla = new DivisionGeoPoliticaDTO();
		plantilla.setTipoDivGeoPol(tipo);
		plantilla.setCodigoDivGeoPolRoot(codigoRaiz);
		plantilla.setCodigoDivGeoPolPadre(codigoPadre);
		plantilla.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		plantilla.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));
		return DataService.getInstance().findObjects(plantilla);
	}

	private DatoContactoPersonaLocalizacionDTO plantillaContactos(Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoEntidad) {
		DatoContactoPersonaLocalizacionDTO plantilla = new DatoContactoPersonaLocalizacionDTO();
		plantilla.getId().setCodigoCompania(codigoCompania);
		if (ContactEntityType.LOCATION.equals(tipoEntidad)) {
			plantilla.setCodigoLocalizacion(codigoEntidad);
		} else {
			plantilla.setCodigoPersona(codigoEntidad);
		}
		plantilla.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		return plantilla;
	}
}
