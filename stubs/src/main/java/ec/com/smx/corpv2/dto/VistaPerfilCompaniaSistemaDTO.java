// Stand-in for the maker's assigned/available profile-system view DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.smx.corpv2.dto.id.VistaPerfilCompaniaSistemaID;
import ec.com.smx.frameworkv2.base.dto.ViewBaseDto;

import java.util.Collection;

public class VistaPerfilCompaniaSistemaDTO extends ViewBaseDto<VistaPerfilCompaniaSistemaDTO> {

	private static final long serialVersionUID = 1L;

	private VistaPerfilCompaniaSistemaID id;
	private Boolean esAsignado;
	private Boolean exists;
	private VistaPerfilDTO vistaPerfilDTO;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoPerfil=id.codigoPerfil", "id.codigoSistema=id.codigoSistema"})
	private Collection<VistaPerfilModuloDTO> vistaPerfilModulos;

	public VistaPerfilCompaniaSistemaDTO() {
		id = new VistaPerfilCompaniaSistemaID();
	}

	public VistaPerfilCompaniaSistemaID getId() {
		return id;
	}

	public void setId(VistaPerfilCompaniaSistemaID id) {
		this.id = id;
	}

	public Boolean getEsAsignado() {
		return esAsignado;
	}

	public void setEsAsignado(Boolean esAsignado) {
		this.esAsignado = esAsignado;
	}

	public void setVistaPerfilDTO(VistaPerfilDTO vistaPerfilDTO) {
		this.vistaPerfilDTO = vistaPerfilDTO;
	}

	public Collection<VistaPerfilModuloDTO> getVistaPerfilModulos() {
		return vistaPerfilModulos;
	}

	public void setVistaPerfilModulos(Collection<VistaPerfilModuloDTO> vistaPerfilModulos) {
		this.vistaPerfilModulos = vistaPerfilModulos;
	}

	/** Whether the row is already stored (as opposed to only available for assignment). */
	public boolean isExists() {
		return Boolean.TRUE.equals(exists);
	}

	public void setExists(Boolean exists) {
		this.exists = exists;
	}

	/** The row's state rules, working on this row; a new one each time, so the row holds no extra state. */
	public Delegate getDelegate() {
		return new Delegate();
	}

	public class Delegate {

		/** A system follows the assignment of its profile. */
		public void sincronizarEstado(VistaPerfilDTO padre) {
			esAsignado = padre.getEsAsignado();
		}
	}
}
