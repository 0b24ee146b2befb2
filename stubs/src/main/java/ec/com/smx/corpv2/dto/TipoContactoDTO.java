// Stand-in for the maker's contact-type DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.TipoContactoID;

public class TipoContactoDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private TipoContactoID id;
	private Integer codigoClaseContacto;
	private String nombreTipoContacto;
	private Integer numeroMinimoContactos;
	private Integer numeroMaximoContactos;
	private String estado;

	public TipoContactoDTO() {
		id = new TipoContactoID();
	}

	public TipoContactoID getId() {
		return id;
	}

	public void setId(TipoContactoID id) {
		this.id = id;
	}

	public Integer getCodigoClaseContacto() {
		return codigoClaseContacto;
	}

	public void setCodigoClaseContacto(Integer codigoClaseContacto) {
		this.codigoClaseContacto = codigoClaseContacto;
	}

	public String getNombreTipoContacto() {
		return nombreTipoContacto;
	}

	public void setNombreTipoContacto(String nombreTipoContacto) {
		this.nombreTipoContacto = nombreTipoContacto;
	}

	public Integer getNumeroMinimoContactos() {
		return numeroMinimoContactos;
	}

	public Integer getNumeroMaximoContactos() {
		return numeroMaximoContactos;
	}

	public void setNumeroMaximoContactos(Integer numeroMaximoContactos) {
		this.numeroMaximoContactos = numeroMaximoContactos;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}
}
