// Stand-in for the maker's contact helpers: moving between contact data and related-contact links, and tagging
// contacts with the registered-contacts item (ITEM_DATA_REGISTERED_CONTACTS) whose entity they are linked to.
package ec.com.smx.corpv2.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;

public final class ContactosUtil {

	private ContactosUtil() {
	}

	/** Tags each contact linked to a registered item's entity with that item. */
	public static void asignarTipoContactoColor(Collection<ItemDataRegisteredContacts> items, Collection<DatoContactoPersonaLocalizacionDTO> contactos) {
		if (contactos != null) {
			for (DatoContactoPersonaLocalizacionDTO contacto : contactos) {
				asignarTipoContactoColor(items, contacto);
			}
		}
	}

	/** Tags the contact with the first registered item whose entity one of its active links points at. */
	public static void asignarTipoContactoColor(Collection<ItemDataRegisteredContacts> items, DatoContactoPersonaLocalizacionDTO contacto) {
		if (items == null || contacto == null || contacto.getContactosRelacionados() == null) {
			return;
		}
		for (ContactoPersonaLocalizacionRelacionadoDTO relacionado : contacto.getContactosRelacionados()) {
			for (ItemDataRegisteredContacts item : items) {
				if (item.getCodigoEntidad() != null && item.getCodigoEntidad().equals(relacionado.getCodigoEntidad())
						&& !CorporativoConstantes.ESTADO_INACTIVO.equals(relacionado.getEstado())) {
					contacto.addDynamicProperty(CorporativoConstantes.ITEM_DATA_REGISTERED_CONTACTS, item);
					return;
				}
			}
		}
	}

	/** The contact data of each link, holding that link among its related contacts; null gives an empty list. */
	public static Collection<DatoContactoPersonaLocalizacionDTO> transformContactoRelacionadoToDatoContacto(Collection<ContactoPersonaLocalizacionRelacionadoDTO> relacionados) {
		List<DatoContactoPersonaLocalizacionDTO> contactos = new ArrayList<DatoContactoPersonaLocalizacionDTO>();
		if (relacionados != null) {
			for (ContactoPersonaLocalizacionRelacionadoDTO relacionado : relacionados) {
				DatoContactoPersonaLocalizacionDTO contacto = relacionado.getDatoContactoPersonaLocalizacionDTO();
				if (contacto == null) {
					continue;
				}
				if (contacto.getContactosRelacionados() == null) {
					contacto.setContactosRelacionados(new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>());
				}
				if (!contacto.getContactosRelacionados().contains(relacionado)) {
					contacto.getContactosRelacionados().add(relacionado);
				}
				contactos.add(contacto);
			}
		}
		return contactos;
	}

	/** The links held by each contact, each pointing back at its contact; null gives an empty list. */
	public static Collection<ContactoPersonaLocalizacionRelacionadoDTO> transformDatoContactoToContactoRelacionado(Collection<DatoContactoPersonaLocalizacionDTO> contactos) {
		List<ContactoPersonaLocalizacionRelacionadoDTO> relacionados = new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>();
		if (contactos != null) {
			for (DatoContactoPersonaLocalizacionDTO contacto : contactos) {
				if (contacto.getContactosRelacionados() == null) {
					continue;
				}
				for (ContactoPersonaLocalizacionRelacionadoDTO relacionado : contacto.getContactosRelacionados()) {
					relacionado.setDatoContactoPersonaLocalizacionDTO(contacto);
					relacionado.setSecuencialContacto(contacto.getId().getSecuencialContacto());
					relacionados.add(relacionado);
				}
			}
		}
		return relacionados;
	}

	/** The contacts tagged with a registered item, as a list the caller may sort. */
	public static Collection<DatoContactoPersonaLocalizacionDTO> filterDatoContactoWithDynamic(Collection<DatoContactoPersonaLocalizacionDTO> contactos) {
		List<DatoContactoPersonaLocalizacionDTO> etiquetados = new ArrayList<DatoContactoPersonaLocalizacionDTO>();
		if (contactos != null) {
			for (DatoContactoPersonaLocalizacionDTO contacto : contactos) {
				if (contacto.getDynamicProperty(CorporativoConstantes.ITEM_DATA_REGISTERED_CONTACTS) != null) {
					etiquetados.add(contacto);
				}
			}
		}
		return etiquetados;
	}
}
