// Stand-in for the maker's establishment-city DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.EstablecimientoCiudadID;

public class EstablecimientoCiudadDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private EstablecimientoCiudadID id;
	private String estado;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoEstablecimiento=id.codigoEstablecimiento"})
	private EstablecimientoDTO establecimientoDTO;
	@RelationField(joinOn = {"id.codigoCiudad=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO ciudadDTO;

	public EstablecimientoCiudadDTO() {
		id = new EstablecimientoCiudadID();
	}

	public EstablecimientoCiudadID getId() {
		return id;
	}

	public void setId(EstablecimientoCiudadID id) {
		this.id = id;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public void setEstablecimientoDTO(EstablecimientoDTO establecimientoDTO) {
		this.establecimientoDTO = establecimientoDTO;
	}

	public DivisionGeoPoliticaDTO getCiudadDTO() {
		return ciudadDTO;
	}

	public void setCiudadDTO(DivisionGeoPoliticaDTO ciudadDTO) {
		this.ciudadDTO = ciudadDTO;
	}
}
