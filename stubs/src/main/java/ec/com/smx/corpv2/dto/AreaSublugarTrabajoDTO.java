// Stand-in for the maker's work-area/sub-area relation DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.AreaSublugarTrabajoID;

public class AreaSublugarTrabajoDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private AreaSublugarTrabajoID id;
	private String tipoRelacion;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoAreaSublugarTrabajo=id.codigoAreaTrabajo"})
	private AreaTrabajoDTO subLugarTrabajoDTO;

	public AreaSublugarTrabajoDTO() {
		id = new AreaSublugarTrabajoID();
	}

	public AreaSublugarTrabajoID getId() {
		return id;
	}

	public void setId(AreaSublugarTrabajoID id) {
		this.id = id;
	}

	public void setTipoRelacion(String tipoRelacion) {
		this.tipoRelacion = tipoRelacion;
	}

	public AreaTrabajoDTO getSubLugarTrabajoDTO() {
		return subLugarTrabajoDTO;
	}

	public void setSubLugarTrabajoDTO(AreaTrabajoDTO subLugarTrabajoDTO) {
		this.subLugarTrabajoDTO = subLugarTrabajoDTO;
	}
}
