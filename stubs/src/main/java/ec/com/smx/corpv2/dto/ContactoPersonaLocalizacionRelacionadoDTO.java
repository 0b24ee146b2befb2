// Stand-in for the maker's related-contact DTO: links a contact-data row to the entity it is a contact of.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.ContactoPersonaLocalizacionRelacionadoID;

public class ContactoPersonaLocalizacionRelacionadoDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private ContactoPersonaLocalizacionRelacionadoID id;
	private Long secuencialContacto;
	private Long codigoEntidad;
	private String estado;
	private String userId;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "secuencialContacto=id.secuencialContacto"})
	private DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO;

	public ContactoPersonaLocalizacionRelacionadoDTO() {
		id = new ContactoPersonaLocalizacionRelacionadoID();
	}

	public ContactoPersonaLocalizacionRelacionadoID getId() {
		return id;
	}

	public void setId(ContactoPersonaLocalizacionRelacionadoID id) {
		this.id = id;
	}

	public Long getSecuencialContacto() {
		return secuencialContacto;
	}

	public void setSecuencialContacto(Long secuencialContacto) {
		this.secuencialContacto = secuencialContacto;
	}

	public Long getCodigoEntidad() {
		return codigoEntidad;
	}

	public void setCodigoEntidad(Long codigoEntidad) {
		this.codigoEntidad = codigoEntidad;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public DatoContactoPersonaLocalizacionDTO getDatoContactoPersonaLocalizacionDTO() {
		return datoContactoPersonaLocalizacionDTO;
	}

	public void setDatoContactoPersonaLocalizacionDTO(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		this.datoContactoPersonaLocalizacionDTO = datoContactoPersonaLocalizacionDTO;
	}
}
