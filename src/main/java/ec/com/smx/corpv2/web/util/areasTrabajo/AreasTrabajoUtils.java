/*
 * Looks up the active work areas of one establishment of a company through the corporate data
 * service and turns them into JSF select items. areasTrabajoPorEstablecimiento builds a
 * query-by-example DTO and wraps any failure in CorporativoException.
 * areasTrabajoPorEstablecimientoItems calls it and, on failure, logs the error and returns a
 * single placeholder item instead of throwing. One shared instance is exposed through
 * getInstancia.
 */
package ec.com.smx.corpv2.web.util.areasTrabajo;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.faces.model.SelectItem;

public class AreasTrabajoUtils implements Serializable{

	/**
	 * Eagerly created shared instance; the class has no instance fields, so callers share nothing
	 * mutable through it.
	 */
	private static final AreasTrabajoUtils AREAS_TRABAJO = new AreasTrabajoUtils();
	public static AreasTrabajoUtils getInstancia() {
		return AREAS_TRABAJO;
	}

	public Collection<AreaTrabajoDTO> areasTrabajoPorEstablecimiento(Integer codigoCompania, Integer codigoEstablecimiento) throws CorporativoException {
		Collection<AreaTrabajoDTO> listaAreasTrabajo = new ArrayList<AreaTrabajoDTO>();
		// The DTO acts as a filter template: establishment, company and active state are the match
		// criteria, and results come sorted ascending by area name.
		AreaTrabajoDTO areaTrabajoDTO = new AreaTrabajoDTO();
		areaTrabajoDTO.setCodigoEstablecimiento(codigoEstablecimiento);
		areaTrabajoDTO.getId().setCodigoCompania(codigoCompania);
		areaTrabajoDTO.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		areaTrabajoDTO.setOrderByField(OrderBy.orderAsc("nombreAreaTrabajo"));
		try {
			listaAreasTrabajo = CorporativoFactory.getInstancia().getDataService().findObjects(areaTrabajoDTO);
		} catch (Exception e) {
			throw new CorporativoException("Ocurrio un error al buscar las &aacutereas de trabajo por estblecimiento",e);
		}
		return listaAreasTrabajo;
	}	
	
	public Collection<SelectItem> areasTrabajoPorEstablecimientoItems(Integer codigoCompania, Integer codigoEstablecimiento) {
		Collection<AreaTrabajoDTO> listaAreasTrabajo = null;
		Collection<SelectItem> itemsAreasTrabajo = null;
		try {
			listaAreasTrabajo = areasTrabajoPorEstablecimiento(codigoCompania, codigoEstablecimiento);
			// When the query returns null or an empty collection, itemsAreasTrabajo stays null and
			// null is returned, whereas the error path returns a one-item list.
			if (listaAreasTrabajo != null && !listaAreasTrabajo.isEmpty()) {
				SelectItem selectItem = null;
				itemsAreasTrabajo = new ArrayList<SelectItem>();
				for (AreaTrabajoDTO areaTrabajoDTOTMP : listaAreasTrabajo) {
					// The item value is the area code and the label joins code and name, e.g. code
					// 12 and name Norte give "12 - Norte".
					selectItem = new SelectItem(areaTrabajoDTOTMP.getId().getCodigoAreaTrabajo(), areaTrabajoDTOTMP.getId().getCodigoAreaTrabajo() + " - " + areaTrabajoDTOTMP.getNombreAreaTrabajo());
					itemsAreasTrabajo.add(selectItem);
				}
			}
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error al consultar las areas de trabajo", e);
			itemsAreasTrabajo = new ArrayList<SelectItem>();
			// Placeholder with a null value so the select still offers one choice after a failed
			// lookup.
			SelectItem selectItem = new SelectItem(null, "Seleccione");
			itemsAreasTrabajo.add(selectItem);
		}
		return itemsAreasTrabajo;
	}
	
}
