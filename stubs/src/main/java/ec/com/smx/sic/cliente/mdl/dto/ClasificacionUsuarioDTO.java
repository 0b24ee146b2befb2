// Stand-in for the maker's user-classification link DTO.
package ec.com.smx.sic.cliente.mdl.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.sic.cliente.mdl.dto.id.ClasificacionUsuarioID;

public class ClasificacionUsuarioDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private ClasificacionUsuarioID id;
	private String estadoClasificacionUsuario;
	@RelationField(joinOn = {"id.codigoClasificacion=id.codigoClasificacion", "id.codigoCompania=id.codigoCompania"})
	private ClasificacionDTO clasificacion;

	public ClasificacionUsuarioDTO() {
		this.id = new ClasificacionUsuarioID();
	}

	public ClasificacionUsuarioID getId() {
		return id;
	}

	public void setId(ClasificacionUsuarioID id) {
		this.id = id;
	}

	public void setEstadoClasificacionUsuario(String estadoClasificacionUsuario) {
		this.estadoClasificacionUsuario = estadoClasificacionUsuario;
	}

	public ClasificacionDTO getClasificacion() {
		return clasificacion;
	}

	public void setClasificacion(ClasificacionDTO clasificacion) {
		this.clasificacion = clasificacion;
	}
}
