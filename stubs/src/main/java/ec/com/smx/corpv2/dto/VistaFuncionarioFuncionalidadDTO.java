// Stand-in for the maker's employee-functionality view DTO.
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaFuncionarioFuncionalidadID;
import ec.com.smx.frameworkv2.base.dto.ViewBaseDto;

public class VistaFuncionarioFuncionalidadDTO extends ViewBaseDto<VistaFuncionarioFuncionalidadDTO> {

	private static final long serialVersionUID = 1L;

	private VistaFuncionarioFuncionalidadID id;

	public VistaFuncionarioFuncionalidadDTO() {
		id = new VistaFuncionarioFuncionalidadID();
	}

	public VistaFuncionarioFuncionalidadID getId() {
		return id;
	}

	public void setId(VistaFuncionarioFuncionalidadID id) {
		this.id = id;
	}
}
