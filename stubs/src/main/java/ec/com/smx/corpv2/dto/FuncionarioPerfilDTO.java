// Stand-in for the maker's employee/profile DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.Collection;

public class FuncionarioPerfilDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private FuncionarioPerfilID id;
	private String estado;
	private Boolean esPerfilPorDefecto;
	private Boolean delegated;
	private String userId;
	@RelationField(joinOn = {"id.codigoPerfil=id.profileId"})
	private ProfileDto perfilDTO;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoFuncionario=id.codigoFuncionario", "id.codigoPerfil=id.codigoPerfil"})
	private Collection<VistaFuncionarioPerfilSistemaDTO> vistaFuncionarioPerfilSistemas;

	public FuncionarioPerfilDTO() {
		id = new FuncionarioPerfilID();
	}

	public FuncionarioPerfilID getId() {
		return id;
	}

	public void setId(FuncionarioPerfilID id) {
		this.id = id;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Boolean getEsPerfilPorDefecto() {
		return esPerfilPorDefecto;
	}

	public void setEsPerfilPorDefecto(Boolean esPerfilPorDefecto) {
		this.esPerfilPorDefecto = esPerfilPorDefecto;
	}

	public Boolean getDelegated() {
		return delegated;
	}

	public void setDelegated(Boolean delegated) {
		this.delegated = delegated;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public ProfileDto getPerfilDTO() {
		return perfilDTO;
	}

	public void setPerfilDTO(ProfileDto perfilDTO) {
		this.perfilDTO = perfilDTO;
	}

	public Collection<VistaFuncionarioPerfilSistemaDTO> getVistaFuncionarioPerfilSistemas() {
		return vistaFuncionarioPerfilSistemas;
	}

	public void setVistaFuncionarioPerfilSistemas(Collection<VistaFuncionarioPerfilSistemaDTO> vistaFuncionarioPerfilSistemas) {
		this.vistaFuncionarioPerfilSistemas = vistaFuncionarioPerfilSistemas;
	}
}
