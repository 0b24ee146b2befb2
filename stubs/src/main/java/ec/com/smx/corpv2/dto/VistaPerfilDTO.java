// Stand-in for the maker's assigned/available profile view DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.smx.corpv2.dto.id.VistaPerfilID;
import ec.com.smx.frameworkv2.base.dto.ViewBaseDto;

import java.util.Collection;

public class VistaPerfilDTO extends ViewBaseDto<VistaPerfilDTO> {

	private static final long serialVersionUID = 1L;

	private VistaPerfilID id;
	private String nombrePerfil;
	private Boolean esAsignado;
	private Boolean esPerfilPorDefecto;
	private Boolean tieneSistemas;
	private Boolean tieneHijosFacultativos;
	private Boolean tieneHijosDisponibles;
	private Boolean tieneHijosAsignados;
	private Boolean exists;
	@RelationField(joinOn = {"id.codigoPerfil=id.codigoPerfil"})
	private Collection<VistaPerfilCompaniaSistemaDTO> vistaPerfilCompaniaSistemas;

	public VistaPerfilDTO() {
		id = new VistaPerfilID();
	}

	public VistaPerfilID getId() {
		return id;
	}

	public void setId(VistaPerfilID id) {
		this.id = id;
	}

	public String getNombrePerfil() {
		return nombrePerfil;
	}

	public void setNombrePerfil(String nombrePerfil) {
		this.nombrePerfil = nombrePerfil;
	}

	public Boolean getEsAsignado() {
		return esAsignado;
	}

	public void setEsAsignado(Boolean esAsignado) {
		this.esAsignado = esAsignado;
	}

	public Boolean getEsPerfilPorDefecto() {
		return esPerfilPorDefecto;
	}

	public void setEsPerfilPorDefecto(Boolean esPerfilPorDefecto) {
		this.esPerfilPorDefecto = esPerfilPorDefecto;
	}

	public Boolean getTieneSistemas() {
		return tieneSistemas;
	}

	public void setTieneSistemas(Boolean tieneSistemas) {
		this.tieneSistemas = tieneSistemas;
	}

	public Boolean getTieneHijosFacultativos() {
		return tieneHijosFacultativos;
	}

	public void setTieneHijosFacultativos(Boolean tieneHijosFacultativos) {
		this.tieneHijosFacultativos = tieneHijosFacultativos;
	}

	public void setTieneHijosDisponibles(Boolean tieneHijosDisponibles) {
		this.tieneHijosDisponibles = tieneHijosDisponibles;
	}

	public Boolean getTieneHijosAsignados() {
		return tieneHijosAsignados;
	}

	public void setTieneHijosAsignados(Boolean tieneHijosAsignados) {
		this.tieneHijosAsignados = tieneHijosAsignados;
	}

	public Collection<VistaPerfilCompaniaSistemaDTO> getVistaPerfilCompaniaSistemas() {
		return vistaPerfilCompaniaSistemas;
	}

	public void setVistaPerfilCompaniaSistemas(Collection<VistaPerfilCompaniaSistemaDTO> vistaPerfilCompaniaSistemas) {
		this.vistaPerfilCompaniaSistemas = vistaPerfilCompaniaSistemas;
	}

	/** Whether the row is already stored (as opposed to only available for assignment). */
	public boolean isExists() {
		return Boolean.TRUE.equals(exists);
	}

	public void setExists(Boolean exists) {
		this.exists = exists;
	}
}
