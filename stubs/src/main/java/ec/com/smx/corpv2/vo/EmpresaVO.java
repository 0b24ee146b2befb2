// Stand-in for the maker's company value object: the company a service call works on.
package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.EmpresaDTO;

public class EmpresaVO extends BaseVO<EmpresaDTO> {

	private static final long serialVersionUID = 1L;
}
