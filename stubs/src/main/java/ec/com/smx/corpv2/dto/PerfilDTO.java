// Stand-in for the maker's profile DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.PerfilID;

import java.util.Collection;

public class PerfilDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private PerfilID id;
	/** The employees holding the profile, each marked delegated or not for the option being delegated. */
	private Collection<FuncionarioPerfilDTO> funcionarioPerfiles;

	public PerfilDTO() {
		id = new PerfilID();
	}

	public PerfilID getId() {
		return id;
	}

	public void setId(PerfilID id) {
		this.id = id;
	}

	public Collection<FuncionarioPerfilDTO> getFuncionarioPerfiles() {
		return funcionarioPerfiles;
	}

	public void setFuncionarioPerfiles(Collection<FuncionarioPerfilDTO> funcionarioPerfiles) {
		this.funcionarioPerfiles = funcionarioPerfiles;
	}
}
