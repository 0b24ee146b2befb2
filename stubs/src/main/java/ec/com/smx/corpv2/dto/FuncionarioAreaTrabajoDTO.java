// Stand-in for the maker's employee/work-area link DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioAreaTrabajoID;

public class FuncionarioAreaTrabajoDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private FuncionarioAreaTrabajoID id;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoAreaTrabajo=id.codigoAreaTrabajo"})
	private AreaTrabajoDTO areaTrabajoDTO;

	public FuncionarioAreaTrabajoDTO() {
		id = new FuncionarioAreaTrabajoID();
	}

	public FuncionarioAreaTrabajoID getId() {
		return id;
	}

	public void setId(FuncionarioAreaTrabajoID id) {
		this.id = id;
	}

	public AreaTrabajoDTO getAreaTrabajoDTO() {
		return areaTrabajoDTO;
	}

	public void setAreaTrabajoDTO(AreaTrabajoDTO areaTrabajoDTO) {
		this.areaTrabajoDTO = areaTrabajoDTO;
	}
}
