// Stand-in for the maker's supplier-classification link DTO.
package ec.com.smx.sic.cliente.mdl.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.sic.cliente.mdl.dto.id.ProveedorClasificacionID;

public class ProveedorClasificacionDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private ProveedorClasificacionID id;
	private String estadoProveedorClasificacion;

	public ProveedorClasificacionDTO() {
		this.id = new ProveedorClasificacionID();
	}

	public ProveedorClasificacionID getId() {
		return id;
	}

	public void setId(ProveedorClasificacionID id) {
		this.id = id;
	}

	public void setEstadoProveedorClasificacion(String estadoProveedorClasificacion) {
		this.estadoProveedorClasificacion = estadoProveedorClasificacion;
	}
}
