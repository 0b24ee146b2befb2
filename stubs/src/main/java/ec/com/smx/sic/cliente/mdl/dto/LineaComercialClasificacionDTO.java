// Stand-in for the maker's commercial line-classification link DTO.
package ec.com.smx.sic.cliente.mdl.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.sic.cliente.mdl.dto.id.LineaComercialClasificacionID;

public class LineaComercialClasificacionDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private LineaComercialClasificacionID id;
	private Long codigoLineaComercial;
	private String codigoClasificacion;
	private String estado;
	@RelationField(joinOn = {"codigoClasificacion=id.codigoClasificacion", "id.codigoCompania=id.codigoCompania"})
	private ClasificacionDTO clasificacion;

	public LineaComercialClasificacionDTO() {
		this.id = new LineaComercialClasificacionID();
	}

	public LineaComercialClasificacionID getId() {
		return id;
	}

	public void setId(LineaComercialClasificacionID id) {
		this.id = id;
	}

	public Long getCodigoLineaComercial() {
		return codigoLineaComercial;
	}

	public void setCodigoLineaComercial(Long codigoLineaComercial) {
		this.codigoLineaComercial = codigoLineaComercial;
	}

	public String getCodigoClasificacion() {
		return codigoClasificacion;
	}

	public void setCodigoClasificacion(String codigoClasificacion) {
		this.codigoClasificacion = codigoClasificacion;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public ClasificacionDTO getClasificacion() {
		return clasificacion;
	}

	public void setClasificacion(ClasificacionDTO clasificacion) {
		this.clasificacion = clasificacion;
	}
}
