// Stand-in for the maker's warehouse value object.
package ec.com.smx.sic.cliente.mdl.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.sic.cliente.mdl.dto.BodegaDTO;

public class BodegaVO extends BaseVO<BodegaDTO> {

	private static final long serialVersionUID = 1L;
}
