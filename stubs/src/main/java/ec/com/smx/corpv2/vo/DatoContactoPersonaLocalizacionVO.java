// Stand-in for the maker's contact-data value object: a contact being added, with its owner's entity type and company.
package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;

public class DatoContactoPersonaLocalizacionVO extends BaseVO<DatoContactoPersonaLocalizacionDTO> {

	private static final long serialVersionUID = 1L;

	private ContactEntityType contactEntityType;
	private Integer codigoCompania;

	public DatoContactoPersonaLocalizacionVO() {
	}

	public DatoContactoPersonaLocalizacionVO(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		setBaseDTO(datoContactoPersonaLocalizacionDTO);
	}

	public DatoContactoPersonaLocalizacionVO(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO, String userId) {
		setBaseDTO(datoContactoPersonaLocalizacionDTO);
		setUserId(userId);
	}

	public void setContactEntityType(ContactEntityType contactEntityType) {
		this.contactEntityType = contactEntityType;
	}

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}
}
