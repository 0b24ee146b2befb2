// Stand-in for the maker's person-photo DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.FotoPersonaID;

public class FotoPersonaDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private FotoPersonaID id;
	private byte[] datoImagen;
	private String extensionImagen;

	public FotoPersonaDTO() {
		id = new FotoPersonaID();
	}

	public FotoPersonaID getId() {
		return id;
	}

	public void setId(FotoPersonaID id) {
		this.id = id;
	}

	public byte[] getDatoImagen() {
		return datoImagen;
	}

	public void setDatoImagen(byte[] datoImagen) {
		this.datoImagen = datoImagen;
	}

	public String getExtensionImagen() {
		return extensionImagen;
	}

	public void setExtensionImagen(String extensionImagen) {
		this.extensionImagen = extensionImagen;
	}
}
