// Stand-in for the maker's employee search delegate: prepares an employee template's joins before a search.
package ec.com.smx.corpv2.delegate;

import java.io.Serializable;

import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;

public class FuncionarioDelegate implements Serializable {

	private static final long serialVersionUID = 1L;

	private final FuncionarioDTO funcionarioDTO;

	public FuncionarioDelegate(FuncionarioDTO funcionarioDTO) {
		this.funcionarioDTO = funcionarioDTO;
	}

	/** Joins the employee's default work area, so the search brings it back filled. */
	public void agregarJoinAreaTrabajoPorDefecto() {
		if (funcionarioDTO.getAreaTrabajoDTO() == null) {
			funcionarioDTO.setAreaTrabajoDTO(new AreaTrabajoDTO());
		}
	}
}
