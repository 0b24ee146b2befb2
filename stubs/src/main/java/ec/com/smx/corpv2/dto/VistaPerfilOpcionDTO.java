// Stand-in for the maker's assigned/available profile-option view DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.smx.corpv2.dto.id.VistaPerfilOpcionID;
import ec.com.smx.frameworkv2.base.dto.ViewBaseDto;

import java.util.Collection;

public class VistaPerfilOpcionDTO extends ViewBaseDto<VistaPerfilOpcionDTO> {

	private static final long serialVersionUID = 1L;

	private VistaPerfilOpcionID id;
	private String codigoModulo;
	private String opcionPadreId;
	private Boolean esFavorito;
	private Boolean esAccesoDirecto;
	private Boolean esFacultativo;
	private Boolean esAsignado;
	private Boolean tieneFuncionalidades;
	private Boolean tieneHijosDisponibles;
	private Boolean tieneHijosAsignados;
	private Boolean rendered;
	private Boolean exists;
	private VistaPerfilModuloDTO vistaPerfilModuloDTO;
	private VistaPerfilOpcionDTO vistaPerfilOpcionPadre;
	private Collection<VistaPerfilOpcionDTO> vistaPerfilOpcionesHijas;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoPerfil=id.codigoPerfil", "id.codigoOpcion=id.codigoOpcion"})
	private Collection<VistaPerfilFuncionalidadDTO> vistaPerfilFuncionalidades;

	public VistaPerfilOpcionDTO() {
		id = new VistaPerfilOpcionID();
	}

	public VistaPerfilOpcionID getId() {
		return id;
	}

	public void setId(VistaPerfilOpcionID id) {
		this.id = id;
	}

	public String getCodigoModulo() {
		return codigoModulo;
	}

	public void setCodigoModulo(String codigoModulo) {
		this.codigoModulo = codigoModulo;
	}

	public String getOpcionPadreId() {
		return opcionPadreId;
	}

	public Boolean getEsFavorito() {
		return esFavorito;
	}

	public void setEsFavorito(Boolean esFavorito) {
		this.esFavorito = esFavorito;
	}

	public Boolean getEsAccesoDirecto() {
		return esAccesoDirecto;
	}

	public void setEsAccesoDirecto(Boolean esAccesoDirecto) {
		this.esAccesoDirecto = esAccesoDirecto;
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

	public Boolean getTieneFuncionalidades() {
		return tieneFuncionalidades;
	}

	public void setTieneFuncionalidades(Boolean tieneFuncionalidades) {
		this.tieneFuncionalidades = tieneFuncionalidades;
	}

	public void setTieneHijosDisponibles(Boolean tieneHijosDisponibles) {
		this.tieneHijosDisponibles = tieneHijosDisponibles;
	}

	public void setTieneHijosAsignados(Boolean tieneHijosAsignados) {
		this.tieneHijosAsignados = tieneHijosAsignados;
	}

	public void setVistaPerfilModuloDTO(VistaPerfilModuloDTO vistaPerfilModuloDTO) {
		this.vistaPerfilModuloDTO = vistaPerfilModuloDTO;
	}

	public VistaPerfilOpcionDTO getVistaPerfilOpcionPadre() {
		return vistaPerfilOpcionPadre;
	}

	public void setVistaPerfilOpcionPadre(VistaPerfilOpcionDTO vistaPerfilOpcionPadre) {
		this.vistaPerfilOpcionPadre = vistaPerfilOpcionPadre;
	}

	public Collection<VistaPerfilOpcionDTO> getVistaPerfilOpcionesHijas() {
		return vistaPerfilOpcionesHijas;
	}

	public void setVistaPerfilOpcionesHijas(Collection<VistaPerfilOpcionDTO> vistaPerfilOpcionesHijas) {
		this.vistaPerfilOpcionesHijas = vistaPerfilOpcionesHijas;
	}

	public Collection<VistaPerfilFuncionalidadDTO> getVistaPerfilFuncionalidades() {
		return vistaPerfilFuncionalidades;
	}

	public void setVistaPerfilFuncionalidades(Collection<VistaPerfilFuncionalidadDTO> vistaPerfilFuncionalidades) {
		this.vistaPerfilFuncionalidades = vistaPerfilFuncionalidades;
	}

	/** Whether the row is already stored (as opposed to only available for assignment). */
	public boolean isExists() {
		return Boolean.TRUE.equals(exists);
	}

	public void setExists(Boolean exists) {
		this.exists = exists;
	}

	public boolean isRendered() {
		return Boolean.TRUE.equals(rendered);
	}

	public void setRendered(Boolean rendered) {
		this.rendered = rendered;
	}

	/** The row's state rules, working on this row; a new one each time, so the row holds no extra state. */
	public Delegate getDelegate() {
		return new Delegate();
	}

	public class Delegate {

		/** A mandatory option, or any option under an unassigned parent, takes the assignment of its parent option, or of the module for a top-level option; a facultative option under an assigned parent keeps its own. */
		public void sincronizarEstado(VistaPerfilModuloDTO padre) {
			Boolean asignadoPadre = vistaPerfilOpcionPadre != null ? vistaPerfilOpcionPadre.getEsAsignado() : padre.getEsAsignado();
			if (!Boolean.TRUE.equals(asignadoPadre) || !Boolean.TRUE.equals(esFacultativo)) {
				esAsignado = asignadoPadre;
			}
		}

		/** Whether a facultative functionality or child option (at any depth) of the loaded subtree is still unassigned. */
		public Boolean getTieneHijosFacultativos() {
			return tieneFacultativoSinAsignar(VistaPerfilOpcionDTO.this);
		}

		private Boolean tieneFacultativoSinAsignar(VistaPerfilOpcionDTO opcion) {
			if (opcion.getVistaPerfilFuncionalidades() != null) {
				for (VistaPerfilFuncionalidadDTO funcionalidad : opcion.getVistaPerfilFuncionalidades()) {
					if (Boolean.TRUE.equals(funcionalidad.getEsFacultativo()) && !Boolean.TRUE.equals(funcionalidad.getEsAsignado())) {
						return Boolean.TRUE;
					}
				}
			}
			if (opcion.getVistaPerfilOpcionesHijas() != null) {
				for (VistaPerfilOpcionDTO hija : opcion.getVistaPerfilOpcionesHijas()) {
					if (Boolean.TRUE.equals(hija.getEsFacultativo()) && !Boolean.TRUE.equals(hija.getEsAsignado()) || tieneFacultativoSinAsignar(hija)) {
						return Boolean.TRUE;
					}
				}
			}
			return Boolean.FALSE;
		}
	}
}
