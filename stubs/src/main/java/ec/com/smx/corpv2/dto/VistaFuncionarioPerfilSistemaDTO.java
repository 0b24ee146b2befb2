// Stand-in for the maker's employee-profile-system view DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilSistemaID;
import ec.com.smx.frameworkv2.base.dto.ViewBaseDto;

import java.util.Collection;

public class VistaFuncionarioPerfilSistemaDTO extends ViewBaseDto<VistaFuncionarioPerfilSistemaDTO> {

	private static final long serialVersionUID = 1L;

	private VistaFuncionarioPerfilSistemaID id;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoFuncionario=id.codigoFuncionario", "id.codigoPerfil=id.codigoPerfil", "id.codigoSistema=id.codigoSistema"})
	private Collection<VistaFuncionarioPerfilModuloDTO> vistaFuncionarioPerfilModulos;

	public VistaFuncionarioPerfilSistemaDTO() {
		id = new VistaFuncionarioPerfilSistemaID();
	}

	public VistaFuncionarioPerfilSistemaID getId() {
		return id;
	}

	public void setId(VistaFuncionarioPerfilSistemaID id) {
		this.id = id;
	}

	public Collection<VistaFuncionarioPerfilModuloDTO> getVistaFuncionarioPerfilModulos() {
		return vistaFuncionarioPerfilModulos;
	}

	public void setVistaFuncionarioPerfilModulos(Collection<VistaFuncionarioPerfilModuloDTO> vistaFuncionarioPerfilModulos) {
		this.vistaFuncionarioPerfilModulos = vistaFuncionarioPerfilModulos;
	}
}
