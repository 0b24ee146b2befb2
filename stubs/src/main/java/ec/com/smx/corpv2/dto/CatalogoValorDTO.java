// Stand-in for the maker's catalogue-value DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.CatalogoValorID;

public class CatalogoValorDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private CatalogoValorID id;
	private String nombreCatalogoValor;
	private String estado;
	private String orden;

	public CatalogoValorDTO() {
		id = new CatalogoValorID();
	}

	public CatalogoValorID getId() {
		return id;
	}

	public void setId(CatalogoValorID id) {
		this.id = id;
	}

	public String getNombreCatalogoValor() {
		return nombreCatalogoValor;
	}

	public void setNombreCatalogoValor(String nombreCatalogoValor) {
		this.nombreCatalogoValor = nombreCatalogoValor;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getOrden() {
		return orden;
	}

	public void setOrden(String orden) {
		this.orden = orden;
	}
}
