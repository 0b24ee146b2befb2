// Stand-in for the maker's company-location DTO.
package ec.com.smx.corpv2.dto;

import java.util.Collection;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.LocalizacionID;
import ec.com.smx.frameworkv2.security.dto.UserDto;

public class LocalizacionDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private LocalizacionID id;
	private Long codigoEmpresa;
	private String codigoJDE;
	private String tipoLocalizacion;
	private String estadoLocalizacion;
	private String descripcionLocalizacion;
	private String direccionLocalizacion;
	private String telefonoLocalizacion;
	private String codigoPais;
	private String codigoCiudad;
	private String userId;
	private UserDto usuarioRegistroDTO;
	private UserDto usuarioModificacionDTO;
	@RelationField(joinOn = {"tipoLocalizacion=id.codigoCatalogoValor"})
	private CatalogoValorDTO tipoLocalizacionDTO;
	private CatalogoValorDTO estadoLocalizacionDTO;
	@RelationField(joinOn = {"codigoPais=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO paisDTO;
	@RelationField(joinOn = {"codigoCiudad=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO ciudadDTO;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "codigoEmpresa=id.codigoEmpresa"})
	private EmpresaDTO empresaDTO;
	private DatoContactoPersonaLocalizacionDTO contactoPrincipalDTO;
	private DatoContactoPersonaLocalizacionDTO contactoPrincipalAnteriorDTO;
	private Collection<DatoContactoPersonaLocalizacionDTO> listaDatosContactoRelacionados;
	private Collection<DatoContactoPersonaLocalizacionDTO> lstContactoRelacionadoAnteriorDTO;

	public LocalizacionDTO() {
		id = new LocalizacionID();
	}

	public LocalizacionID getId() {
		return id;
	}

	public void setId(LocalizacionID id) {
		this.id = id;
	}

	public Long getCodigoEmpresa() {
		return codigoEmpresa;
	}

	public void setCodigoEmpresa(Long codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	public String getCodigoJDE() {
		return codigoJDE;
	}

	public void setCodigoJDE(String codigoJDE) {
		this.codigoJDE = codigoJDE;
	}

	public String getTipoLocalizacion() {
		return tipoLocalizacion;
	}

	public void setTipoLocalizacion(String tipoLocalizacion) {
		this.tipoLocalizacion = tipoLocalizacion;
	}

	public String getEstadoLocalizacion() {
		return estadoLocalizacion;
	}

	public void setEstadoLocalizacion(String estadoLocalizacion) {
		this.estadoLocalizacion = estadoLocalizacion;
	}

	public String getDescripcionLocalizacion() {
		return descripcionLocalizacion;
	}

	public void setDescripcionLocalizacion(String descripcionLocalizacion) {
		this.descripcionLocalizacion = descripcionLocalizacion;
	}

	public String getDireccionLocalizacion() {
		return direccionLocalizacion;
	}

	public void setDireccionLocalizacion(String direccionLocalizacion) {
		this.direccionLocalizacion = direccionLocalizacion;
	}

	public String getTelefonoLocalizacion() {
		return telefonoLocalizacion;
	}

	public void setTelefonoLocalizacion(String telefonoLocalizacion) {
		this.telefonoLocalizacion = telefonoLocalizacion;
	}

	public String getCodigoPais() {
		return codigoPais;
	}

	public void setCodigoPais(String codigoPais) {
		this.codigoPais = codigoPais;
	}

	public String getCodigoCiudad() {
		return codigoCiudad;
	}

	public void setCodigoCiudad(String codigoCiudad) {
		this.codigoCiudad = codigoCiudad;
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

	public CatalogoValorDTO getTipoLocalizacionDTO() {
		return tipoLocalizacionDTO;
	}

	public void setTipoLocalizacionDTO(CatalogoValorDTO tipoLocalizacionDTO) {
		this.tipoLocalizacionDTO = tipoLocalizacionDTO;
	}

	public void setEstadoLocalizacionDTO(CatalogoValorDTO estadoLocalizacionDTO) {
		this.estadoLocalizacionDTO = estadoLocalizacionDTO;
	}

	public void setPaisDTO(DivisionGeoPoliticaDTO paisDTO) {
		this.paisDTO = paisDTO;
	}

	public DivisionGeoPoliticaDTO getCiudadDTO() {
		return ciudadDTO;
	}

	public void setCiudadDTO(DivisionGeoPoliticaDTO ciudadDTO) {
		this.ciudadDTO = ciudadDTO;
	}

	public void setEmpresaDTO(EmpresaDTO empresaDTO) {
		this.empresaDTO = empresaDTO;
	}

	public DatoContactoPersonaLocalizacionDTO getContactoPrincipalDTO() {
		return contactoPrincipalDTO;
	}

	public void setContactoPrincipalDTO(DatoContactoPersonaLocalizacionDTO contactoPrincipalDTO) {
		this.contactoPrincipalDTO = contactoPrincipalDTO;
	}

	public void setContactoPrincipalAnteriorDTO(DatoContactoPersonaLocalizacionDTO contactoPrincipalAnteriorDTO) {
		this.contactoPrincipalAnteriorDTO = contactoPrincipalAnteriorDTO;
	}

	public Collection<DatoContactoPersonaLocalizacionDTO> getListaDatosContactoRelacionados() {
		return listaDatosContactoRelacionados;
	}

	public void setListaDatosContactoRelacionados(Collection<DatoContactoPersonaLocalizacionDTO> listaDatosContactoRelacionados) {
		this.listaDatosContactoRelacionados = listaDatosContactoRelacionados;
	}

	public void setLstContactoRelacionadoAnteriorDTO(Collection<DatoContactoPersonaLocalizacionDTO> lstContactoRelacionadoAnteriorDTO) {
		this.lstContactoRelacionadoAnteriorDTO = lstContactoRelacionadoAnteriorDTO;
	}
}
