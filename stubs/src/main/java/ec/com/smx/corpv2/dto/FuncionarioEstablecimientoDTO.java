// Stand-in for the maker's employee/establishment link DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioEstablecimientoID;

public class FuncionarioEstablecimientoDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private FuncionarioEstablecimientoID id;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoFuncionario=id.codigoFuncionario"})
	private FuncionarioDTO funcionarioDTO;

	public FuncionarioEstablecimientoDTO() {
		id = new FuncionarioEstablecimientoID();
	}

	public FuncionarioEstablecimientoID getId() {
		return id;
	}

	public void setId(FuncionarioEstablecimientoID id) {
		this.id = id;
	}

	public FuncionarioDTO getFuncionarioDTO() {
		return funcionarioDTO;
	}

	public void setFuncionarioDTO(FuncionarioDTO funcionarioDTO) {
		this.funcionarioDTO = funcionarioDTO;
	}
}
