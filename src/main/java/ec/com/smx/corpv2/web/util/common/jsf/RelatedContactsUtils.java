package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.ContactosUtil;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.framework.common.util.transformer.CloneTrasformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.SerializationUtils;

public class RelatedContactsUtils {

	/**
	 * Consulta los contactos relacionados de la entidad
	 * @param relatedContacts
	 */
	public static void loadRelatedContacts(RelatedContacts relatedContacts) {
		// The view list is reset first, so it stays empty whenever the query returns nothing or
		// null.
		relatedContacts.setLstContactosRelacionadosVista(new ArrayList<DatoContactoPersonaLocalizacionDTO>());
		CorporativoLogger.LOG.info("Consultado los contactos relacionados para la entidad:{}, de tipo:{}", relatedContacts.getCodigoEntidadContactoRelacionado(), relatedContacts.getContactEntityType());

		// getSystemProvenance() must not be null, since its name() is passed to the query.
		Collection<DatoContactoPersonaLocalizacionDTO> contactosRelacionados = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio().findRelatedContacs(
				relatedContacts.getCodigoEntidadContactoRelacionado(), relatedContacts.getContactEntityType(),
				relatedContacts.getSystemProvenance().name());

		if (CollectionUtils.isNotEmpty(contactosRelacionados)) {
			// Entered contacts are recoloured, and the deleted list reset, only when both the query
			// result and the entered list are non-empty; they are snapshotted whenever entered.
			if (CollectionUtils.isNotEmpty(relatedContacts.getItemsDataRegisteredContactsForAdd())) {
				//Clonar los items ingresados
				relatedContacts.setItemsDataRegisteredContactsForAddInitial((Collection)SerializationUtils.clone((Serializable) relatedContacts.getItemsDataRegisteredContactsForAdd()));
				//Asignar la politica de color de los contactos relacionados a los contactos ingresados por el usuario
				ContactosUtil.asignarTipoContactoColor(relatedContacts.getItemsDataRegisteredContactsForAdd(), contactosRelacionados);
				relatedContacts.setCollectionRelatedContactsDeleted(new ArrayList<>());
			}
			relatedContacts.setLstContactosRelacionados(contactosRelacionados);
			relatedContacts.getLstContactosRelacionadosVista().addAll(relatedContacts.getLstContactosRelacionados());
			relatedContacts.setLstContactosRelacionadosClone(CollectionUtils.collect(relatedContacts.getLstContactosRelacionados(), new CloneTrasformer()));			
		} else {
			// On an empty or null result both lists become new empty lists, never null.
			if (CollectionUtils.isNotEmpty(relatedContacts.getItemsDataRegisteredContactsForAdd()))
				relatedContacts.setItemsDataRegisteredContactsForAddInitial((Collection)SerializationUtils.clone((Serializable) relatedContacts.getItemsDataRegisteredContactsForAdd()));
			relatedContacts.setLstContactosRelacionados(new ArrayList<DatoContactoPersonaLocalizacionDTO>());
			relatedContacts.setLstContactosRelacionadosClone(new ArrayList<DatoContactoPersonaLocalizacionDTO>());
		}
	}
}
