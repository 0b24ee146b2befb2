// Stand-in for the maker's related-contact value object: an entity's contact links and the contacts shared with another entity.
package ec.com.smx.corpv2.vo;

import java.util.Collection;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;

public class ContactoPersonaLocalizacionRelacionadoVO extends BaseVO<ContactoPersonaLocalizacionRelacionadoDTO> {

	private static final long serialVersionUID = 1L;

	private Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactosPersonaLocalizacionRelacionados;
	private Collection<Long> collectionSecuencialContactosRelacionados;

	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> getCollectionContactosPersonaLocalizacionRelacionados() {
		return collectionContactosPersonaLocalizacionRelacionados;
	}

	public void setCollectionContactosPersonaLocalizacionRelacionados(Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactosPersonaLocalizacionRelacionados) {
		this.collectionContactosPersonaLocalizacionRelacionados = collectionContactosPersonaLocalizacionRelacionados;
	}

	public Collection<Long> getCollectionSecuencialContactosRelacionados() {
		return collectionSecuencialContactosRelacionados;
	}

	public void setCollectionSecuencialContactosRelacionados(Collection<Long> collectionSecuencialContactosRelacionados) {
		this.collectionSecuencialContactosRelacionados = collectionSecuencialContactosRelacionados;
	}
}
