// Stand-in for the maker's classification (division, department or classification) DTO.
package ec.com.smx.sic.cliente.mdl.dto;

import java.util.Collection;
import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.sic.cliente.mdl.dto.id.ClasificacionID;

public class ClasificacionDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private ClasificacionID id;
	private String codigoClasificacionPadre;
	private String descripcionClasificacion;
	private String codigoTipoClasificacion;
	private Long nivelClasificacion;
	private String estadoClasificacion;
	private String codigoBodega;
	private Integer codigoTipoEstructura;
	private String valorTipoEstructura;
	@RelationField(joinOn = {"codigoClasificacionPadre=id.codigoClasificacion", "id.codigoCompania=id.codigoCompania"})
	private ClasificacionDTO clasificacionPadre;
	@RelationField(joinOn = {"id.codigoClasificacion=codigoClasificacionPadre", "id.codigoCompania=id.codigoCompania"})
	private Collection<ClasificacionDTO> clasificacionDTOs;
	@RelationField(joinOn = {"codigoBodega=id.codigoBodega", "id.codigoCompania=id.codigoCompania"})
	private BodegaDTO bodegaDTO;
	@RelationField(joinOn = {"id.codigoClasificacion=id.codigoClasificacion", "id.codigoCompania=id.codigoCompania"})
	private Collection<ProveedorClasificacionDTO> proveedorClasificacionCol;
	private Collection<ClasificacionDTO> clasificacionCol;
	private Collection<SubClasificacionDTO> subClasificacionCol;
	private Boolean desplegar;
	private Boolean npDesplegar;

	public ClasificacionDTO() {
		this.id = new ClasificacionID();
	}

	public ClasificacionID getId() {
		return id;
	}

	public void setId(ClasificacionID id) {
		this.id = id;
	}

	public String getCodigoClasificacionPadre() {
		return codigoClasificacionPadre;
	}

	public void setCodigoClasificacionPadre(String codigoClasificacionPadre) {
		this.codigoClasificacionPadre = codigoClasificacionPadre;
	}

	public String getDescripcionClasificacion() {
		return descripcionClasificacion;
	}

	public void setDescripcionClasificacion(String descripcionClasificacion) {
		this.descripcionClasificacion = descripcionClasificacion;
	}

	public String getCodigoTipoClasificacion() {
		return codigoTipoClasificacion;
	}

	public void setCodigoTipoClasificacion(String codigoTipoClasificacion) {
		this.codigoTipoClasificacion = codigoTipoClasificacion;
	}

	public void setNivelClasificacion(Long nivelClasificacion) {
		this.nivelClasificacion = nivelClasificacion;
	}

	public String getEstadoClasificacion() {
		return estadoClasificacion;
	}

	public void setEstadoClasificacion(String estadoClasificacion) {
		this.estadoClasificacion = estadoClasificacion;
	}

	public void setCodigoBodega(String codigoBodega) {
		this.codigoBodega = codigoBodega;
	}

	public void setCodigoTipoEstructura(Integer codigoTipoEstructura) {
		this.codigoTipoEstructura = codigoTipoEstructura;
	}

	public void setValorTipoEstructura(String valorTipoEstructura) {
		this.valorTipoEstructura = valorTipoEstructura;
	}

	public ClasificacionDTO getClasificacionPadre() {
		return clasificacionPadre;
	}

	public void setClasificacionPadre(ClasificacionDTO clasificacionPadre) {
		this.clasificacionPadre = clasificacionPadre;
	}

	public Collection<ClasificacionDTO> getClasificacionDTOs() {
		return clasificacionDTOs;
	}

	public void setClasificacionDTOs(Collection<ClasificacionDTO> clasificacionDTOs) {
		this.clasificacionDTOs = clasificacionDTOs;
	}

	public void setBodegaDTO(BodegaDTO bodegaDTO) {
		this.bodegaDTO = bodegaDTO;
	}

	public Collection<ProveedorClasificacionDTO> getProveedorClasificacionCol() {
		return proveedorClasificacionCol;
	}

	public void setProveedorClasificacionCol(Collection<ProveedorClasificacionDTO> proveedorClasificacionCol) {
		this.proveedorClasificacionCol = proveedorClasificacionCol;
	}

	public Collection<ClasificacionDTO> getClasificacionCol() {
		return clasificacionCol;
	}

	public void setClasificacionCol(Collection<ClasificacionDTO> clasificacionCol) {
		this.clasificacionCol = clasificacionCol;
	}

	public Collection<SubClasificacionDTO> getSubClasificacionCol() {
		return subClasificacionCol;
	}

	public void setSubClasificacionCol(Collection<SubClasificacionDTO> subClasificacionCol) {
		this.subClasificacionCol = subClasificacionCol;
	}

	public void setDesplegar(Boolean desplegar) {
		this.desplegar = desplegar;
	}

	public void setNpDesplegar(Boolean npDesplegar) {
		this.npDesplegar = npDesplegar;
	}
}
