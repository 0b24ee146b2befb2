// Stand-in for the maker's employee-printer view DTO.
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaDefinicionImpresoraID;
import ec.com.smx.frameworkv2.base.dto.ViewBaseDto;

public class VistaDefinicionImpresoraDTO extends ViewBaseDto<VistaDefinicionImpresoraDTO> {

	private static final long serialVersionUID = 1L;

	private VistaDefinicionImpresoraID id;
	private String descripcionImpresora;
	private Boolean esPorDefecto;
	private String codigoNuevaImpresora;

	public VistaDefinicionImpresoraDTO() {
		id = new VistaDefinicionImpresoraID();
	}

	public VistaDefinicionImpresoraID getId() {
		return id;
	}

	public void setId(VistaDefinicionImpresoraID id) {
		this.id = id;
	}

	public String getDescripcionImpresora() {
		return descripcionImpresora;
	}

	public void setDescripcionImpresora(String descripcionImpresora) {
		this.descripcionImpresora = descripcionImpresora;
	}

	public Boolean getEsPorDefecto() {
		return esPorDefecto;
	}

	public void setEsPorDefecto(Boolean esPorDefecto) {
		this.esPorDefecto = esPorDefecto;
	}

	public String getCodigoNuevaImpresora() {
		return codigoNuevaImpresora;
	}

	public void setCodigoNuevaImpresora(String codigoNuevaImpresora) {
		this.codigoNuevaImpresora = codigoNuevaImpresora;
	}
}
