// Stand-in for the maker's employee value object: the employee a service call works on.
package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;

public class FuncionarioVO extends BaseVO<FuncionarioDTO> {

	private static final long serialVersionUID = 1L;
}
