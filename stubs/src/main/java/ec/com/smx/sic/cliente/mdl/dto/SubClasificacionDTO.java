// Stand-in for the maker's subclassification DTO.
package ec.com.smx.sic.cliente.mdl.dto;

import java.util.Collection;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.sic.cliente.mdl.dto.id.SubClasificacionID;

public class SubClasificacionDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private SubClasificacionID id;
	private String estadoSubClasificacion;
	private Collection<ArticuloDTO> articuloCol;

	public SubClasificacionDTO() {
		this.id = new SubClasificacionID();
	}

	public SubClasificacionID getId() {
		return id;
	}

	public void setId(SubClasificacionID id) {
		this.id = id;
	}

	public void setEstadoSubClasificacion(String estadoSubClasificacion) {
		this.estadoSubClasificacion = estadoSubClasificacion;
	}

	public Collection<ArticuloDTO> getArticuloCol() {
		return articuloCol;
	}

	public void setArticuloCol(Collection<ArticuloDTO> articuloCol) {
		this.articuloCol = articuloCol;
	}
}
