// Stand-in for the maker's logistic-structure service: work areas (distribution centres, warehouses,
// sub-warehouses) and their parent-child links, read from and written to the shared data service.
package ec.com.smx.sic.cliente.servicio.bodega;

import java.util.Collection;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.vo.AreaTrabajoVO;
import ec.com.smx.sic.cliente.common.factory.SICFactory;

public class EstructuraLogisticaServicio {

	/** The work areas that match the VO template (its base DTO and its restriction). */
	public Collection<AreaTrabajoDTO> buscarAreaTrabajo(AreaTrabajoVO areaTrabajoVO) {
		return dataService().findObjects(areaTrabajoVO);
	}

	/**
	 * The links of the given kind from a work area to its child areas, ordered by child code; each holds its
	 * child area with the area's type.
	 */
	public Collection<AreaSublugarTrabajoDTO> obtenerAreasSublugarTrabajo(Integer codigoAreaTrabajo, String tipoRelacion) {
		AreaSublugarTrabajoDTO plantilla = new AreaSublugarTrabajoDTO();
		plantilla.getId().setCodigoAreaTrabajo(codigoAreaTrabajo);
		plantilla.setTipoRelacion(tipoRelacion);
		plantilla.setSubLugarTrabajoDTO(new AreaTrabajoDTO());
		plantilla.getSubLugarTrabajoDTO().setTipoAreaTrabajoDTO(new CatalogoValorDTO());
		plantilla.setOrderByField(OrderBy.orderAsc("id.codigoAreaSublugarTrabajo"));
		return dataService().findObjects(plantilla);
	}

	/**
	 * Stores a work area; a new one gets the next free area code, written back into the DTO given. Under a
	 * parent it also stores the hierarchy link from the parent and returns it holding the area; without a
	 * parent it returns null.
	 */
	public AreaSublugarTrabajoDTO guardarAreaTrabajo(AreaTrabajoDTO areaTrabajoDTO, Integer codigoAreaTrabajoPadre) {
		DataService dataService = dataService();
		if (areaTrabajoDTO.getId().getCodigoAreaTrabajo() == null) {
			areaTrabajoDTO.getId().setCodigoAreaTrabajo(dataService.nextCode(AreaTrabajoDTO.class, "id.codigoAreaTrabajo").intValue());
		}
		dataService.transUpdate(areaTrabajoDTO);
		if (codigoAreaTrabajoPadre == null) {
			return null;
		}
		AreaSublugarTrabajoDTO relacion = new AreaSublugarTrabajoDTO();
		relacion.getId().setCodigoCompania(areaTrabajoDTO.getId().getCodigoCompania());
		relacion.getId().setCodigoAreaTrabajo(codigoAreaTrabajoPadre);
		relacion.getId().setCodigoAreaSublugarTrabajo(areaTrabajoDTO.getId().getCodigoAreaTrabajo());
		relacion.setTipoRelacion(CorporativoConstantes.TIPO_RELACION_JERARQUIA_AREA_TRABAJO);
		dataService.transUpdate(relacion);
		relacion.setSubLugarTrabajoDTO(areaTrabajoDTO);
		return relacion;
	}

	private DataService dataService() {
		return SICFactory.administracion.getDataService();
	}
}
