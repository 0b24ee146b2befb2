// Stand-in for the maker's warehouse service.
package ec.com.smx.sic.cliente.servicio.bodega;

import java.util.Collection;

import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.sic.cliente.mdl.dto.BodegaDTO;
import ec.com.smx.sic.cliente.mdl.vo.BodegaVO;

public class BodegaServicio {

	/** The warehouses of the template that the employee reaches. */
	public Collection<BodegaDTO> obtenerSubbodegasPorFuncionario(BodegaVO bodegaVO, FuncionarioDTO funcionarioDTO) {
		throw new UnsupportedOperationException("pendiente");
	}
}
