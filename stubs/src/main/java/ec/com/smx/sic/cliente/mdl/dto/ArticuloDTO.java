// Stand-in for the maker's article DTO.
package ec.com.smx.sic.cliente.mdl.dto;

import java.util.Collection;
import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.sic.cliente.mdl.dto.id.ArticuloID;

public class ArticuloDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private ArticuloID id;
	private String estadoArticulo;
	private String codigoClasificacion;
	private String codigoSubClasificacion;
	@RelationField(joinOn = {"id.codigoArticulo=id.codigoArticulo", "id.codigoCompania=id.codigoCompania"})
	private Collection<ArticuloPrecioDTO> articuloPrecioCol;
	private Collection<ArticuloLocalDTO> articuloLocalCol;

	public ArticuloDTO() {
		this.id = new ArticuloID();
	}

	public ArticuloID getId() {
		return id;
	}

	public void setId(ArticuloID id) {
		this.id = id;
	}

	public void setEstadoArticulo(String estadoArticulo) {
		this.estadoArticulo = estadoArticulo;
	}

	public String getCodigoClasificacion() {
		return codigoClasificacion;
	}

	public void setCodigoClasificacion(String codigoClasificacion) {
		this.codigoClasificacion = codigoClasificacion;
	}

	public void setCodigoSubClasificacion(String codigoSubClasificacion) {
		this.codigoSubClasificacion = codigoSubClasificacion;
	}

	public Collection<ArticuloPrecioDTO> getArticuloPrecioCol() {
		return articuloPrecioCol;
	}

	public void setArticuloPrecioCol(Collection<ArticuloPrecioDTO> articuloPrecioCol) {
		this.articuloPrecioCol = articuloPrecioCol;
	}

	public Collection<ArticuloLocalDTO> getArticuloLocalCol() {
		return articuloLocalCol;
	}

	public void setArticuloLocalCol(Collection<ArticuloLocalDTO> articuloLocalCol) {
		this.articuloLocalCol = articuloLocalCol;
	}
}
