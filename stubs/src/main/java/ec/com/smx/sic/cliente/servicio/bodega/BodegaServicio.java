// Stand-in for the maker's warehouse service.
package ec.com.smx.sic.cliente.servicio.bodega;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.sic.cliente.common.factory.SICFactory;
import ec.com.smx.sic.cliente.mdl.dto.BodegaDTO;
import ec.com.smx.sic.cliente.mdl.vo.BodegaVO;

public class BodegaServicio {

	/**
	 * The warehouses of the template (in its order) that the employee reaches: those whose work area is one the
	 * employee is linked to (FuncionarioAreaTrabajoDTO rows of the template's company).
	 */
	public Collection<BodegaDTO> obtenerSubbodegasPorFuncionario(BodegaVO bodegaVO, FuncionarioDTO funcionarioDTO) {
		DataService dataService = SICFactory.administracion.getDataService();
		FuncionarioAreaTrabajoDTO enlace = new FuncionarioAreaTrabajoDTO();
		enlace.getId().setCodigoCompania(bodegaVO.getBaseDTO().getId().getCodigoCompania());
		enlace.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
		Set<Integer> areas = new HashSet<Integer>();
		for (FuncionarioAreaTrabajoDTO fila : dataService.findObjects(enlace)) {
			areas.add(fila.getId().getCodigoAreaTrabajo());
		}
		Collection<BodegaDTO> bodegas = new ArrayList<BodegaDTO>();
		for (BodegaDTO bodega : dataService.findObjects(bodegaVO)) {
			if (areas.contains(bodega.getCodigoAreaTrabajo())) {
				bodegas.add(bodega);
			}
		}
		return bodegas;
	}
}
