// Stand-in for the maker's employee-profile-module view DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilModuloID;
import ec.com.smx.frameworkv2.base.dto.ViewBaseDto;

import java.util.Collection;

public class VistaFuncionarioPerfilModuloDTO extends ViewBaseDto<VistaFuncionarioPerfilModuloDTO> {

	private static final long serialVersionUID = 1L;

	private VistaFuncionarioPerfilModuloID id;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoFuncionario=id.codigoFuncionario", "id.codigoPerfil=id.codigoPerfil", "id.codigoModulo=codigoModulo"})
	private Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpciones;

	public VistaFuncionarioPerfilModuloDTO() {
		id = new VistaFuncionarioPerfilModuloID();
	}

	public VistaFuncionarioPerfilModuloID getId() {
		return id;
	}

	public void setId(VistaFuncionarioPerfilModuloID id) {
		this.id = id;
	}

	public Collection<VistaFuncionarioPerfilOpcionDTO> getVistaFuncionarioPerfilOpciones() {
		return vistaFuncionarioPerfilOpciones;
	}

	public void setVistaFuncionarioPerfilOpciones(Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpciones) {
		this.vistaFuncionarioPerfilOpciones = vistaFuncionarioPerfilOpciones;
	}
}
