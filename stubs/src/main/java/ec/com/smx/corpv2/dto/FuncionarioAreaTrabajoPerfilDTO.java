// Stand-in for the maker's employee/work-area/profile DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioAreaTrabajoPerfilID;

public class FuncionarioAreaTrabajoPerfilDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private FuncionarioAreaTrabajoPerfilID id;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoAreaTrabajo=id.codigoAreaTrabajo", "id.codigoPerfil=id.codigoPerfil"})
	private AreaTrabajoPerfilDTO areaTrabajoPerfilDTO;

	public FuncionarioAreaTrabajoPerfilDTO() {
		id = new FuncionarioAreaTrabajoPerfilID();
	}

	public FuncionarioAreaTrabajoPerfilID getId() {
		return id;
	}

	public void setId(FuncionarioAreaTrabajoPerfilID id) {
		this.id = id;
	}

	public AreaTrabajoPerfilDTO getAreaTrabajoPerfilDTO() {
		return areaTrabajoPerfilDTO;
	}

	public void setAreaTrabajoPerfilDTO(AreaTrabajoPerfilDTO areaTrabajoPerfilDTO) {
		this.areaTrabajoPerfilDTO = areaTrabajoPerfilDTO;
	}
}
