// Stand-in for the maker's catalogue-type DTO.
package ec.com.smx.corpv2.dto;

import java.util.Collection;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.CatalogoTipoID;

public class CatalogoTipoDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private CatalogoTipoID id;
	private String nombreCatalogoTipo;
	private String estado;
	private Boolean plegar;
	@RelationField(joinOn = {"id.codigoCatalogoTipo=id.codigoCatalogoTipo"})
	private Collection<CatalogoValorDTO> catalogoValores;

	public CatalogoTipoDTO() {
		id = new CatalogoTipoID();
	}

	public CatalogoTipoID getId() {
		return id;
	}

	public void setId(CatalogoTipoID id) {
		this.id = id;
	}

	public String getNombreCatalogoTipo() {
		return nombreCatalogoTipo;
	}

	public void setNombreCatalogoTipo(String nombreCatalogoTipo) {
		this.nombreCatalogoTipo = nombreCatalogoTipo;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Boolean isPlegar() {
		return plegar;
	}

	public void setPlegar(Boolean plegar) {
		this.plegar = plegar;
	}

	public Collection<CatalogoValorDTO> getCatalogoValores() {
		return catalogoValores;
	}

	public void setCatalogoValores(Collection<CatalogoValorDTO> catalogoValores) {
		this.catalogoValores = catalogoValores;
	}
}
