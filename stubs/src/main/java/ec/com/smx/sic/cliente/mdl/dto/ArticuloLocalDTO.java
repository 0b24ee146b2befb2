// Stand-in for the maker's article-per-local DTO.
package ec.com.smx.sic.cliente.mdl.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.sic.cliente.mdl.dto.id.ArticuloLocalID;

public class ArticuloLocalDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private ArticuloLocalID id;
	private String estadoArticuloLocal;
	@RelationField(joinOn = {"id.codigoLocal=id.codigoAreaTrabajo", "id.codigoCompania=id.codigoCompania"})
	private AreaTrabajoDTO local;

	public ArticuloLocalDTO() {
		this.id = new ArticuloLocalID();
	}

	public ArticuloLocalID getId() {
		return id;
	}

	public void setId(ArticuloLocalID id) {
		this.id = id;
	}

	public void setEstadoArticuloLocal(String estadoArticuloLocal) {
		this.estadoArticuloLocal = estadoArticuloLocal;
	}

	public AreaTrabajoDTO getLocal() {
		return local;
	}

	public void setLocal(AreaTrabajoDTO local) {
		this.local = local;
	}
}
