// Stand-in for the maker's warehouse DTO.
package ec.com.smx.sic.cliente.mdl.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.sic.cliente.mdl.dto.id.BodegaID;

public class BodegaDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private BodegaID id;
	private String estadoBodega;
	private String codigoReferencia;
	/** The work area of the logistic structure that this warehouse is (employees reach it through their work areas). */
	private Integer codigoAreaTrabajo;

	public BodegaDTO() {
		this.id = new BodegaID();
	}

	public BodegaID getId() {
		return id;
	}

	public void setId(BodegaID id) {
		this.id = id;
	}

	public void setEstadoBodega(String estadoBodega) {
		this.estadoBodega = estadoBodega;
	}

	public String getCodigoReferencia() {
		return codigoReferencia;
	}

	public void setCodigoReferencia(String codigoReferencia) {
		this.codigoReferencia = codigoReferencia;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}
}
