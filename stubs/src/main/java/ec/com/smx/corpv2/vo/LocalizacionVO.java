// Stand-in for the maker's location value object: the company location a service call works on, its main contact and company.
package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;

public class LocalizacionVO extends BaseVO<LocalizacionDTO> {

	private static final long serialVersionUID = 1L;

	private DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO;
	private EmpresaDTO empresaLocalizacion;

	public DatoContactoPersonaLocalizacionDTO getDatoContactoPersonaLocalizacionDTO() {
		return datoContactoPersonaLocalizacionDTO;
	}

	public void setDatoContactoPersonaLocalizacionDTO(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		this.datoContactoPersonaLocalizacionDTO = datoContactoPersonaLocalizacionDTO;
	}

	public void setEmpresaLocalizacion(EmpresaDTO empresaLocalizacion) {
		this.empresaLocalizacion = empresaLocalizacion;
	}
}
