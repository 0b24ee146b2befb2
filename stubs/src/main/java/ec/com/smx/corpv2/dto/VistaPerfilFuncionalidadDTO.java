// Stand-in for the maker's assigned/available profile-functionality view DTO.
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaPerfilFuncionalidadID;
import ec.com.smx.frameworkv2.base.dto.ViewBaseDto;

public class VistaPerfilFuncionalidadDTO extends ViewBaseDto<VistaPerfilFuncionalidadDTO> {

	private static final long serialVersionUID = 1L;

	private VistaPerfilFuncionalidadID id;
	private Boolean esFacultativo;
	private Boolean esAsignado;
	private Boolean exists;
	private VistaPerfilOpcionDTO vistaPerfilOpcionPadre;

	public VistaPerfilFuncionalidadDTO() {
		id = new VistaPerfilFuncionalidadID();
	}

	public VistaPerfilFuncionalidadID getId() {
		return id;
	}

	public void setId(VistaPerfilFuncionalidadID id) {
		this.id = id;
	}

	public Boolean getEsFacultativo() {
		return esFacultativo;
	}

	public void setEsFacultativo(Boolean esFacultativo) {
		this.esFacultativo = esFacultativo;
	}

	public Boolean getEsAsignado() {
		return esAsignado;
	}

	public void setEsAsignado(Boolean esAsignado) {
		this.esAsignado = esAsignado;
	}

	public VistaPerfilOpcionDTO getVistaPerfilOpcionPadre() {
		return vistaPerfilOpcionPadre;
	}

	public void setVistaPerfilOpcionPadre(VistaPerfilOpcionDTO vistaPerfilOpcionPadre) {
		this.vistaPerfilOpcionPadre = vistaPerfilOpcionPadre;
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

		/** A mandatory functionality, or any functionality under an unassigned option, takes the assignment of its option; a facultative one under an assigned option keeps its own. */
		public void sincronizarEstado(VistaPerfilOpcionDTO padre) {
			if (!Boolean.TRUE.equals(padre.getEsAsignado()) || !Boolean.TRUE.equals(esFacultativo)) {
				esAsignado = padre.getEsAsignado();
			}
		}
	}
}
