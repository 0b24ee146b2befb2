// Stand-in for the maker's establishment DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.EstablecimientoID;

import java.util.Collection;

public class EstablecimientoDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private EstablecimientoID id;
	private String nombreEstablecimiento;
	private String estado;
	private Integer codigoTipoEstablecimiento;
	private String tipoEstablecimiento;
	@RelationField(joinOn = {"codigoTipoEstablecimiento=id.codigoCatalogoTipo", "tipoEstablecimiento=id.codigoCatalogoValor"})
	private CatalogoValorDTO tipoEstablecimientoDTO;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoEstablecimiento=id.codigoEstablecimiento"})
	private Collection<FuncionarioEstablecimientoDTO> lstFuncionarioEstablecimientoDTOs;

	public EstablecimientoDTO() {
		id = new EstablecimientoID();
	}

	public EstablecimientoID getId() {
		return id;
	}

	public void setId(EstablecimientoID id) {
		this.id = id;
	}

	public String getNombreEstablecimiento() {
		return nombreEstablecimiento;
	}

	public void setNombreEstablecimiento(String nombreEstablecimiento) {
		this.nombreEstablecimiento = nombreEstablecimiento;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getTipoEstablecimiento() {
		return tipoEstablecimiento;
	}

	public void setTipoEstablecimiento(String tipoEstablecimiento) {
		this.tipoEstablecimiento = tipoEstablecimiento;
	}

	public void setTipoEstablecimientoDTO(CatalogoValorDTO tipoEstablecimientoDTO) {
		this.tipoEstablecimientoDTO = tipoEstablecimientoDTO;
	}

	public Collection<FuncionarioEstablecimientoDTO> getLstFuncionarioEstablecimientoDTOs() {
		return lstFuncionarioEstablecimientoDTOs;
	}

	public void setLstFuncionarioEstablecimientoDTOs(Collection<FuncionarioEstablecimientoDTO> lstFuncionarioEstablecimientoDTOs) {
		this.lstFuncionarioEstablecimientoDTOs = lstFuncionarioEstablecimientoDTOs;
	}
}
