// Stand-in for the maker's employee-profile-option view DTO (also a menu node).
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.frameworkv2.base.dto.ViewBaseDto;

import java.util.Collection;
import java.util.List;

public class VistaFuncionarioPerfilOpcionDTO extends ViewBaseDto<VistaFuncionarioPerfilOpcionDTO> {

	private static final long serialVersionUID = 1L;

	private VistaFuncionarioPerfilOpcionID id;
	private String codigoModulo;
	private String opcionPadreId;
	private String nombreOpcion;
	private String descripcionOpcion;
	private String codigoVentana;
	private String estiloPanel;
	private String url;
	private Boolean esFavorito;
	private Boolean esAccesoDirecto;
	private Boolean esModificado;
	private Boolean rendered;
	private VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilPadre;
	private List<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionCol;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoFuncionario=id.codigoFuncionario", "id.codigoPerfil=id.codigoPerfil", "id.codigoOpcion=id.codigoOpcion"})
	private Collection<VistaFuncionarioFuncionalidadDTO> funcionarioPerfilFuncionalidades;

	public VistaFuncionarioPerfilOpcionDTO() {
		id = new VistaFuncionarioPerfilOpcionID();
	}

	public VistaFuncionarioPerfilOpcionID getId() {
		return id;
	}

	public void setId(VistaFuncionarioPerfilOpcionID id) {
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

	public void setOpcionPadreId(String opcionPadreId) {
		this.opcionPadreId = opcionPadreId;
	}

	public String getNombreOpcion() {
		return nombreOpcion;
	}

	public String getDescripcionOpcion() {
		return descripcionOpcion;
	}

	public String getCodigoVentana() {
		return codigoVentana;
	}

	public String getEstiloPanel() {
		return estiloPanel;
	}

	public String getUrl() {
		return url;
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

	public Boolean getEsModificado() {
		return esModificado;
	}

	public void setEsModificado(Boolean esModificado) {
		this.esModificado = esModificado;
	}

	public VistaFuncionarioPerfilOpcionDTO getVistaFuncionarioPerfilPadre() {
		return vistaFuncionarioPerfilPadre;
	}

	public void setVistaFuncionarioPerfilPadre(VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilPadre) {
		this.vistaFuncionarioPerfilPadre = vistaFuncionarioPerfilPadre;
	}

	public List<VistaFuncionarioPerfilOpcionDTO> getVistaFuncionarioPerfilOpcionCol() {
		return vistaFuncionarioPerfilOpcionCol;
	}

	public void setVistaFuncionarioPerfilOpcionCol(List<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionCol) {
		this.vistaFuncionarioPerfilOpcionCol = vistaFuncionarioPerfilOpcionCol;
	}

	public Collection<VistaFuncionarioFuncionalidadDTO> getFuncionarioPerfilFuncionalidades() {
		return funcionarioPerfilFuncionalidades;
	}

	public void setFuncionarioPerfilFuncionalidades(Collection<VistaFuncionarioFuncionalidadDTO> funcionarioPerfilFuncionalidades) {
		this.funcionarioPerfilFuncionalidades = funcionarioPerfilFuncionalidades;
	}

	public boolean isRendered() {
		return Boolean.TRUE.equals(rendered);
	}

	public void setRendered(Boolean rendered) {
		this.rendered = rendered;
	}
}
