// Stand-in for the maker's work-areas service: the work areas a user reaches, between two area-type levels.
package ec.com.smx.corpv2.common.factory.servicio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

public class AreasTrabajoService {

	/**
	 * The work areas of the higher area type that the user's employee records are linked to
	 * (FuncionarioAreaTrabajoDTO), by name; each holds in areasTrabajoHijas its child areas of the hierarchy
	 * (AreaSublugarTrabajoDTO links of the hierarchy type), by name, down to the areas of the lower type, which
	 * get no children. The store holds no process characteristics of areas, so that code narrows nothing.
	 * A user with no employee record throws CorporativoException.
	 */
	public Collection<AreaTrabajoDTO> findAreasTrabajoPorUsuario(String usuarioId, String tipoAreaTrabajoMayorNivel, String tipoAreaTrabajoMenorNivel,
			Long codigoProcesoCaracteristicaAreaTrabajo) {
		FuncionarioDTO plantillaFuncionario = new FuncionarioDTO();
		plantillaFuncionario.setUsuarioFuncionario(usuarioId);
		Collection<FuncionarioDTO> funcionarios = usuarioId == null ? new ArrayList<FuncionarioDTO>() : dataService().findObjects(plantillaFuncionario);
		if (funcionarios.isEmpty()) {
			throw new CorporativoException("No existe un funcionario para el usuario " + usuarioId);
		}
		List<AreaTrabajoDTO> areas = new ArrayList<AreaTrabajoDTO>();
		for (FuncionarioDTO funcionario : funcionarios) {
			FuncionarioAreaTrabajoDTO plantillaEnlace = new FuncionarioAreaTrabajoDTO();
			plantillaEnlace.getId().setCodigoCompania(funcionario.getId().getCodigoCompania());
			plantillaEnlace.getId().setCodigoFuncionario(funcionario.getId().getCodigoFuncionario());
			List<Integer> codigos = new ArrayList<Integer>();
			for (FuncionarioAreaTrabajoDTO enlace : dataService().findObjects(plantillaEnlace)) {
				codigos.add(enlace.getId().getCodigoAreaTrabajo());
			}
			AreaTrabajoDTO plantillaArea = new AreaTrabajoDTO();
			plantillaArea.getId().setCodigoCompania(funcionario.getId().getCodigoCompania());
			plantillaArea.setTipoAreaTrabajoValor(tipoAreaTrabajoMayorNivel);
			plantillaArea.addCriteriaSearchParameter("id.codigoAreaTrabajo", ComparatorTypeEnum.IN_COMPARATOR, codigos);
			plantillaArea.setOrderByField(OrderBy.orderAsc("nombreAreaTrabajo"));
			for (AreaTrabajoDTO area : dataService().findObjects(plantillaArea)) {
				cargarHijas(area, tipoAreaTrabajoMenorNivel, new HashSet<Integer>());
				areas.add(area);
			}
		}
		return areas;
	}

	/** Fills the child areas of an area, down to the lower area type; an area met twice on a path stops there. */
	private void cargarHijas(AreaTrabajoDTO area, String tipoAreaTrabajoMenorNivel, Set<Integer> recorridas) {
		if (area.getTipoAreaTrabajoValor() != null && area.getTipoAreaTrabajoValor().equals(tipoAreaTrabajoMenorNivel)
				|| !recorridas.add(area.getId().getCodigoAreaTrabajo())) {
			return;
		}
		AreaSublugarTrabajoDTO plantilla = new AreaSublugarTrabajoDTO();
		plantilla.getId().setCodigoCompania(area.getId().getCodigoCompania());
		plantilla.getId().setCodigoAreaTrabajo(area.getId().getCodigoAreaTrabajo());
		plantilla.setTipoRelacion(CorporativoConstantes.TIPO_RELACION_JERARQUIA_AREA_TRABAJO);
		plantilla.setSubLugarTrabajoDTO(new AreaTrabajoDTO());
		plantilla.setOrderByField(OrderBy.orderAsc("subLugarTrabajoDTO.nombreAreaTrabajo"));
		Collection<AreaTrabajoDTO> hijas = new ArrayList<AreaTrabajoDTO>();
		for (AreaSublugarTrabajoDTO enlace : dataService().findObjects(plantilla)) {
			if (enlace.getSubLugarTrabajoDTO() != null) {
				cargarHijas(enlace.getSubLugarTrabajoDTO(), tipoAreaTrabajoMenorNivel, new HashSet<Integer>(recorridas));
				hijas.add(enlace.getSubLugarTrabajoDTO());
			}
		}
		area.setAreasTrabajoHijas(hijas);
	}

	private DataService dataService() {
		return DataService.getInstance();
	}
}
