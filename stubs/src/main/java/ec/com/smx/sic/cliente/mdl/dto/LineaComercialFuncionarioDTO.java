// Stand-in for the maker's commercial line-employee link DTO.
package ec.com.smx.sic.cliente.mdl.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.sic.cliente.mdl.dto.id.LineaComercialFuncionarioID;

public class LineaComercialFuncionarioDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private LineaComercialFuncionarioID id;
	private Long codigoLineaComercial;
	private String codigoFuncionario;
	private String estado;
	@RelationField(joinOn = {"codigoLineaComercial=id.codigoLineaComercial", "id.codigoCompania=id.codigoCompania"})
	private LineaComercialDTO lineaComercial;
	@RelationField(joinOn = {"codigoFuncionario=id.codigoFuncionario", "id.codigoCompania=id.codigoCompania"})
	private FuncionarioDTO funcionario;

	public LineaComercialFuncionarioDTO() {
		this.id = new LineaComercialFuncionarioID();
	}

	public LineaComercialFuncionarioID getId() {
		return id;
	}

	public void setId(LineaComercialFuncionarioID id) {
		this.id = id;
	}

	public Long getCodigoLineaComercial() {
		return codigoLineaComercial;
	}

	public void setCodigoLineaComercial(Long codigoLineaComercial) {
		this.codigoLineaComercial = codigoLineaComercial;
	}

	public String getCodigoFuncionario() {
		return codigoFuncionario;
	}

	public void setCodigoFuncionario(String codigoFuncionario) {
		this.codigoFuncionario = codigoFuncionario;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public LineaComercialDTO getLineaComercial() {
		return lineaComercial;
	}

	public void setLineaComercial(LineaComercialDTO lineaComercial) {
		this.lineaComercial = lineaComercial;
	}

	public FuncionarioDTO getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(FuncionarioDTO funcionario) {
		this.funcionario = funcionario;
	}
}
