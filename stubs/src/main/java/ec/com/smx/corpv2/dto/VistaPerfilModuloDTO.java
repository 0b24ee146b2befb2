// Stand-in for the maker's assigned/available profile-module view DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.smx.corpv2.dto.id.VistaPerfilModuloID;
import ec.com.smx.frameworkv2.base.dto.ViewBaseDto;

import java.util.Collection;

public class VistaPerfilModuloDTO extends ViewBaseDto<VistaPerfilModuloDTO> {

	private static final long serialVersionUID = 1L;

	private VistaPerfilModuloID id;
	private Boolean esAsignado;
	private Boolean tieneOpciones;
	private Boolean exists;
	private VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistemaDTO;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoPerfil=id.codigoPerfil", "id.codigoModulo=codigoModulo"})
	private Collection<VistaPerfilOpcionDTO> vistaPerfilOpciones;

	public VistaPerfilModuloDTO() {
		id = new VistaPerfilModuloID();
	}

	public VistaPerfilModuloID getId() {
		return id;
	}

	public void setId(VistaPerfilModuloID id) {
		this.id = id;
	}

	public Boolean getEsAsignado() {
		return esAsignado;
	}

	public void setEsAsignado(Boolean esAsignado) {
		this.esAsignado = esAsignado;
	}

	public Boolean getTieneOpciones() {
		return tieneOpciones;
	}

	public void setTieneOpciones(Boolean tieneOpciones) {
		this.tieneOpciones = tieneOpciones;
	}

	public void setVistaPerfilCompaniaSistemaDTO(VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistemaDTO) {
		this.vistaPerfilCompaniaSistemaDTO = vistaPerfilCompaniaSistemaDTO;
	}

	public Collection<VistaPerfilOpcionDTO> getVistaPerfilOpciones() {
		return vistaPerfilOpciones;
	}

	public void setVistaPerfilOpciones(Collection<VistaPerfilOpcionDTO> vistaPerfilOpciones) {
		this.vistaPerfilOpciones = vistaPerfilOpciones;
	}

	public void setExists(Boolean exists) {
		this.exists = exists;
	}

	/** The row's state rules, working on this row; a new one each time, so the row holds no extra state. */
	public Delegate getDelegate() {
		return new Delegate();
	}

	public class Delegate {

		/** A module follows the assignment of its system. */
		public void sincronizarEstado(VistaPerfilCompaniaSistemaDTO padre) {
			esAsignado = padre.getEsAsignado();
		}
	}
}
