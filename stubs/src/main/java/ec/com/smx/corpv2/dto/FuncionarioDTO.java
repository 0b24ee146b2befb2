// Stand-in for the maker's employee DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.delegate.FuncionarioDelegate;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.util.Collection;

public class FuncionarioDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private FuncionarioID id;
	private String estadoFuncionario;
	private String usuarioFuncionario;
	@RelationField(joinOn = {"usuarioFuncionario=userId"})
	private UserDto usuarioDTO;
	private Integer codigoAreaTrabajo;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "codigoAreaTrabajo=id.codigoAreaTrabajo"})
	private AreaTrabajoDTO areaTrabajoDTO;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoFuncionario=id.codigoFuncionario"})
	private Collection<FuncionarioAreaTrabajoDTO> funcionarioAreasTrabajo;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoFuncionario=id.codigoFuncionario"})
	private Collection<VistaFuncionarioFuncionalidadDTO> funcionarioFuncionalidades;

	public FuncionarioDTO() {
		id = new FuncionarioID();
	}

	public FuncionarioID getId() {
		return id;
	}

	public void setId(FuncionarioID id) {
		this.id = id;
	}

	public void setEstadoFuncionario(String estadoFuncionario) {
		this.estadoFuncionario = estadoFuncionario;
	}

	public String getUsuarioFuncionario() {
		return usuarioFuncionario;
	}

	public void setUsuarioFuncionario(String usuarioFuncionario) {
		this.usuarioFuncionario = usuarioFuncionario;
	}

	public UserDto getUsuarioDTO() {
		return usuarioDTO;
	}

	public void setUsuarioDTO(UserDto usuarioDTO) {
		this.usuarioDTO = usuarioDTO;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public AreaTrabajoDTO getAreaTrabajoDTO() {
		return areaTrabajoDTO;
	}

	public void setAreaTrabajoDTO(AreaTrabajoDTO areaTrabajoDTO) {
		this.areaTrabajoDTO = areaTrabajoDTO;
	}

	public Collection<FuncionarioAreaTrabajoDTO> getFuncionarioAreasTrabajo() {
		return funcionarioAreasTrabajo;
	}

	public void setFuncionarioAreasTrabajo(Collection<FuncionarioAreaTrabajoDTO> funcionarioAreasTrabajo) {
		this.funcionarioAreasTrabajo = funcionarioAreasTrabajo;
	}

	public Collection<VistaFuncionarioFuncionalidadDTO> getFuncionarioFuncionalidades() {
		return funcionarioFuncionalidades;
	}

	public void setFuncionarioFuncionalidades(Collection<VistaFuncionarioFuncionalidadDTO> funcionarioFuncionalidades) {
		this.funcionarioFuncionalidades = funcionarioFuncionalidades;
	}

	/** The employee's query helper, working on this DTO; a new one each time, so the DTO holds no extra state. */
	public FuncionarioDelegate getDelegate() {
		return new FuncionarioDelegate(this);
	}
}
