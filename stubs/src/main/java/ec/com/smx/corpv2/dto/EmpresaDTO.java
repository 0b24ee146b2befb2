// Stand-in for the maker's company DTO.
package ec.com.smx.corpv2.dto;

import java.util.Collection;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.EmpresaID;
import ec.com.smx.frameworkv2.security.dto.UserDto;

public class EmpresaDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private EmpresaID id;
	private String numeroRuc;
	private String razonSocialEmpresa;
	private String nombreComercialEmpresa;
	private String nombreCortoEmpresa;
	private String actividadEmpresa;
	private String estadoEmpresa;
	private Integer codigoTipoDocumento;
	private String valorTipoDocumento;
	private String userId;
	private UserDto usuarioRegistroDTO;
	private UserDto usuarioModificacionDTO;
	@RelationField(joinOn = {"codigoTipoDocumento=id.codigoCatalogoTipo", "valorTipoDocumento=id.codigoCatalogoValor"})
	private CatalogoValorDTO tipoDocumentoDTO;
	private CatalogoValorDTO tipoEmpresaDTO;
	private CatalogoValorDTO estadoEmpresaDTO;
	private CatalogoValorDTO origenDatoDTO;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoEmpresa=codigoEmpresa"})
	private Collection<LocalizacionDTO> localizaciones;

	public EmpresaDTO() {
		id = new EmpresaID();
	}

	public EmpresaID getId() {
		return id;
	}

	public void setId(EmpresaID id) {
		this.id = id;
	}

	public String getNumeroRuc() {
		return numeroRuc;
	}

	public void setNumeroRuc(String numeroRuc) {
		this.numeroRuc = numeroRuc;
	}

	public String getRazonSocialEmpresa() {
		return razonSocialEmpresa;
	}

	public void setRazonSocialEmpresa(String razonSocialEmpresa) {
		this.razonSocialEmpresa = razonSocialEmpresa;
	}

	public String getNombreComercialEmpresa() {
		return nombreComercialEmpresa;
	}

	public void setNombreComercialEmpresa(String nombreComercialEmpresa) {
		this.nombreComercialEmpresa = nombreComercialEmpresa;
	}

	public String getNombreCortoEmpresa() {
		return nombreCortoEmpresa;
	}

	public void setNombreCortoEmpresa(String nombreCortoEmpresa) {
		this.nombreCortoEmpresa = nombreCortoEmpresa;
	}

	public String getActividadEmpresa() {
		return actividadEmpresa;
	}

	public void setActividadEmpresa(String actividadEmpresa) {
		this.actividadEmpresa = actividadEmpresa;
	}

	public String getEstadoEmpresa() {
		return estadoEmpresa;
	}

	public void setEstadoEmpresa(String estadoEmpresa) {
		this.estadoEmpresa = estadoEmpresa;
	}

	public Integer getCodigoTipoDocumento() {
		return codigoTipoDocumento;
	}

	public void setCodigoTipoDocumento(Integer codigoTipoDocumento) {
		this.codigoTipoDocumento = codigoTipoDocumento;
	}

	public String getValorTipoDocumento() {
		return valorTipoDocumento;
	}

	public void setValorTipoDocumento(String valorTipoDocumento) {
		this.valorTipoDocumento = valorTipoDocumento;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUsuarioRegistroDTO(UserDto usuarioRegistroDTO) {
		this.usuarioRegistroDTO = usuarioRegistroDTO;
	}

	public void setUsuarioModificacionDTO(UserDto usuarioModificacionDTO) {
		this.usuarioModificacionDTO = usuarioModificacionDTO;
	}

	public CatalogoValorDTO getTipoDocumentoDTO() {
		return tipoDocumentoDTO;
	}

	public void setTipoDocumentoDTO(CatalogoValorDTO tipoDocumentoDTO) {
		this.tipoDocumentoDTO = tipoDocumentoDTO;
	}

	public CatalogoValorDTO getTipoEmpresaDTO() {
		return tipoEmpresaDTO;
	}

	public void setTipoEmpresaDTO(CatalogoValorDTO tipoEmpresaDTO) {
		this.tipoEmpresaDTO = tipoEmpresaDTO;
	}

	public void setEstadoEmpresaDTO(CatalogoValorDTO estadoEmpresaDTO) {
		this.estadoEmpresaDTO = estadoEmpresaDTO;
	}

	public void setOrigenDatoDTO(CatalogoValorDTO origenDatoDTO) {
		this.origenDatoDTO = origenDatoDTO;
	}

	public Collection<LocalizacionDTO> getLocalizaciones() {
		return localizaciones;
	}

	public void setLocalizaciones(Collection<LocalizacionDTO> localizaciones) {
		this.localizaciones = localizaciones;
	}
}
