// Stand-in for the maker's person DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.PersonaID;
import ec.com.smx.frameworkv2.security.dto.UserDto;

public class PersonaDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private PersonaID id;
	private String numeroDocumento;
	private String tipoDocumento;
	/** Catalogue type of the document type, of the state, of the gender, of the civil status and of the activity. */
	private Integer catalogoTipoDocumento;
	private Integer catalogoEstadoPersona;
	private Integer catalogoGeneroPersona;
	private Integer catalogoEstadoCivil;
	private Integer catalogoActividad;
	private String numeroRuc;
	private String primerApellido;
	private String segundoApellido;
	private String primerNombre;
	private String segundoNombre;
	private String nombreCompleto;
	private String nombreComercial;
	private String fechaNacimientoS;
	private String estadoPersona;
	private String generoPersona;
	private String estadoCivil;
	private String codigoActividad;
	private String codigoPaisNacimiento;
	private String codigoCiudadNacimiento;
	private String codigoPaisResidencia;
	private String codigoSector;
	private Boolean tieneFoto;
	private String nivelValidacion;
	private String validacion;
	private String origenDato;
	private String usuarioRegistro;
	private String usuarioModificacion;
	private String userId;
	@RelationField(joinOn = {"catalogoEstadoCivil=id.codigoCatalogoTipo", "estadoCivil=id.codigoCatalogoValor"})
	private CatalogoValorDTO estadoCivilDTO;
	@RelationField(joinOn = {"catalogoEstadoPersona=id.codigoCatalogoTipo", "estadoPersona=id.codigoCatalogoValor"})
	private CatalogoValorDTO estadoPersonaDTO;
	@RelationField(joinOn = {"catalogoGeneroPersona=id.codigoCatalogoTipo", "generoPersona=id.codigoCatalogoValor"})
	private CatalogoValorDTO generoPersonaDTO;
	private CatalogoValorDTO origenDatoDTO;
	@RelationField(joinOn = {"catalogoTipoDocumento=id.codigoCatalogoTipo", "tipoDocumento=id.codigoCatalogoValor"})
	private CatalogoValorDTO tipoDocumentoDTO;
	@RelationField(joinOn = {"catalogoActividad=id.codigoCatalogoTipo", "codigoActividad=id.codigoCatalogoValor"})
	private CatalogoValorDTO actividadDTO;
	private CatalogoValorDTO tipoEmpleadoDTO;
	private DivisionGeoPoliticaDTO ciudadResidenciaDTO;
	@RelationField(joinOn = {"codigoPaisResidencia=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO paisResidenciaDTO;
	@RelationField(joinOn = {"codigoPaisNacimiento=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO paisNacimientoDTO;
	@RelationField(joinOn = {"codigoCiudadNacimiento=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO ciudadNacimientoDTO;
	@RelationField(joinOn = {"codigoSector=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO sectorPersonaDTO;
	@RelationField(joinOn = {"usuarioRegistro=userId"})
	private UserDto usuarioRegistroDTO;
	@RelationField(joinOn = {"usuarioModificacion=userId"})
	private UserDto usuarioModificacionDTO;
	private PersonaDTO conyugueDTO;
	@RelationField(joinOn = {"id.codigoPersona=id.codigoPersona"})
	private FotoPersonaDTO fotoPersonaDTO;
	@RelationField(joinOn = {"numeroDocumento=numeroDocumento"})
	private ValidacionPersonaDTO validacionPersonaDTO;

	public PersonaDTO() {
		id = new PersonaID();
	}

	public PersonaID getId() {
		return id;
	}

	public void setId(PersonaID id) {
		this.id = id;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public void setCatalogoTipoDocumento(Integer catalogoTipoDocumento) {
		this.catalogoTipoDocumento = catalogoTipoDocumento;
	}

	public void setCatalogoEstadoPersona(Integer catalogoEstadoPersona) {
		this.catalogoEstadoPersona = catalogoEstadoPersona;
	}

	public void setCatalogoGeneroPersona(Integer catalogoGeneroPersona) {
		this.catalogoGeneroPersona = catalogoGeneroPersona;
	}

	public void setCatalogoEstadoCivil(Integer catalogoEstadoCivil) {
		this.catalogoEstadoCivil = catalogoEstadoCivil;
	}

	public void setCatalogoActividad(Integer catalogoActividad) {
		this.catalogoActividad = catalogoActividad;
	}

	public String getNumeroRuc() {
		return numeroRuc;
	}

	public void setNumeroRuc(String numeroRuc) {
		this.numeroRuc = numeroRuc;
	}

	public String getPrimerApellido() {
		return primerApellido;
	}

	public void setPrimerApellido(String primerApellido) {
		this.primerApellido = primerApellido;
	}

	public String getSegundoApellido() {
		return segundoApellido;
	}

	public void setSegundoApellido(String segundoApellido) {
		this.segundoApellido = segundoApellido;
	}

	public String getPrimerNombre() {
		return primerNombre;
	}

	public void setPrimerNombre(String primerNombre) {
		this.primerNombre = primerNombre;
	}

	public String getSegundoNombre() {
		return segundoNombre;
	}

	public void setSegundoNombre(String segundoNombre) {
		this.segundoNombre = segundoNombre;
	}

	public String getNombreCompleto() {
		return nombreCompleto;
	}

	public void setNombreCompleto(String nombreCompleto) {
		this.nombreCompleto = nombreCompleto;
	}

	public String getNombreComercial() {
		return nombreComercial;
	}

	public void setNombreComercial(String nombreComercial) {
		this.nombreComercial = nombreComercial;
	}

	public String getFechaNacimientoS() {
		return fechaNacimientoS;
	}

	public void setFechaNacimientoS(String fechaNacimientoS) {
		this.fechaNacimientoS = fechaNacimientoS;
	}

	public String getEstadoPersona() {
		return estadoPersona;
	}

	public void setEstadoPersona(String estadoPersona) {
		this.estadoPersona = estadoPersona;
	}

	public void setGeneroPersona(String generoPersona) {
		this.generoPersona = generoPersona;
	}

	public void setEstadoCivil(String estadoCivil) {
		this.estadoCivil = estadoCivil;
	}

	public String getCodigoActividad() {
		return codigoActividad;
	}

	public void setCodigoActividad(String codigoActividad) {
		this.codigoActividad = codigoActividad;
	}

	public String getCodigoPaisNacimiento() {
		return codigoPaisNacimiento;
	}

	public void setCodigoPaisNacimiento(String codigoPaisNacimiento) {
		this.codigoPaisNacimiento = codigoPaisNacimiento;
	}

	public String getCodigoCiudadNacimiento() {
		return codigoCiudadNacimiento;
	}

	public void setCodigoCiudadNacimiento(String codigoCiudadNacimiento) {
		this.codigoCiudadNacimiento = codigoCiudadNacimiento;
	}

	public void setCodigoPaisResidencia(String codigoPaisResidencia) {
		this.codigoPaisResidencia = codigoPaisResidencia;
	}

	public String getCodigoSector() {
		return codigoSector;
	}

	public void setCodigoSector(String codigoSector) {
		this.codigoSector = codigoSector;
	}

	/** The value set, else whether the person holds a photo with its image. */
	public Boolean getTieneFoto() {
		if (tieneFoto != null) {
			return tieneFoto;
		}
		return Boolean.valueOf(fotoPersonaDTO != null && fotoPersonaDTO.getDatoImagen() != null);
	}

	public void setTieneFoto(Boolean tieneFoto) {
		this.tieneFoto = tieneFoto;
	}

	public void setNivelValidacion(String nivelValidacion) {
		this.nivelValidacion = nivelValidacion;
	}

	public String getValidacion() {
		return validacion;
	}

	public void setValidacion(String validacion) {
		this.validacion = validacion;
	}

	public String getOrigenDato() {
		return origenDato;
	}

	public void setOrigenDato(String origenDato) {
		this.origenDato = origenDato;
	}

	public String getUsuarioRegistro() {
		return usuarioRegistro;
	}

	public void setUsuarioRegistro(String usuarioRegistro) {
		this.usuarioRegistro = usuarioRegistro;
	}

	public String getUsuarioModificacion() {
		return usuarioModificacion;
	}

	public void setUsuarioModificacion(String usuarioModificacion) {
		this.usuarioModificacion = usuarioModificacion;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public CatalogoValorDTO getEstadoCivilDTO() {
		return estadoCivilDTO;
	}

	public void setEstadoCivilDTO(CatalogoValorDTO estadoCivilDTO) {
		this.estadoCivilDTO = estadoCivilDTO;
	}

	public CatalogoValorDTO getEstadoPersonaDTO() {
		return estadoPersonaDTO;
	}

	public void setEstadoPersonaDTO(CatalogoValorDTO estadoPersonaDTO) {
		this.estadoPersonaDTO = estadoPersonaDTO;
	}

	public CatalogoValorDTO getGeneroPersonaDTO() {
		return generoPersonaDTO;
	}

	public void setGeneroPersonaDTO(CatalogoValorDTO generoPersonaDTO) {
		this.generoPersonaDTO = generoPersonaDTO;
	}

	public void setOrigenDatoDTO(CatalogoValorDTO origenDatoDTO) {
		this.origenDatoDTO = origenDatoDTO;
	}

	public CatalogoValorDTO getTipoDocumentoDTO() {
		return tipoDocumentoDTO;
	}

	public void setTipoDocumentoDTO(CatalogoValorDTO tipoDocumentoDTO) {
		this.tipoDocumentoDTO = tipoDocumentoDTO;
	}

	public CatalogoValorDTO getActividadDTO() {
		return actividadDTO;
	}

	public void setActividadDTO(CatalogoValorDTO actividadDTO) {
		this.actividadDTO = actividadDTO;
	}

	public void setTipoEmpleadoDTO(CatalogoValorDTO tipoEmpleadoDTO) {
		this.tipoEmpleadoDTO = tipoEmpleadoDTO;
	}

	public void setCiudadResidenciaDTO(DivisionGeoPoliticaDTO ciudadResidenciaDTO) {
		this.ciudadResidenciaDTO = ciudadResidenciaDTO;
	}

	public DivisionGeoPoliticaDTO getPaisResidenciaDTO() {
		return paisResidenciaDTO;
	}

	public void setPaisResidenciaDTO(DivisionGeoPoliticaDTO paisResidenciaDTO) {
		this.paisResidenciaDTO = paisResidenciaDTO;
	}

	public DivisionGeoPoliticaDTO getPaisNacimientoDTO() {
		return paisNacimientoDTO;
	}

	public void setPaisNacimientoDTO(DivisionGeoPoliticaDTO paisNacimientoDTO) {
		this.paisNacimientoDTO = paisNacimientoDTO;
	}

	public DivisionGeoPoliticaDTO getCiudadNacimientoDTO() {
		return ciudadNacimientoDTO;
	}

	public void setCiudadNacimientoDTO(DivisionGeoPoliticaDTO ciudadNacimientoDTO) {
		this.ciudadNacimientoDTO = ciudadNacimientoDTO;
	}

	public void setSectorPersonaDTO(DivisionGeoPoliticaDTO sectorPersonaDTO) {
		this.sectorPersonaDTO = sectorPersonaDTO;
	}

	public UserDto getUsuarioRegistroDTO() {
		return usuarioRegistroDTO;
	}

	public void setUsuarioRegistroDTO(UserDto usuarioRegistroDTO) {
		this.usuarioRegistroDTO = usuarioRegistroDTO;
	}

	public void setUsuarioModificacionDTO(UserDto usuarioModificacionDTO) {
		this.usuarioModificacionDTO = usuarioModificacionDTO;
	}

	public void setConyugueDTO(PersonaDTO conyugueDTO) {
		this.conyugueDTO = conyugueDTO;
	}

	public FotoPersonaDTO getFotoPersonaDTO() {
		return fotoPersonaDTO;
	}

	public void setFotoPersonaDTO(FotoPersonaDTO fotoPersonaDTO) {
		this.fotoPersonaDTO = fotoPersonaDTO;
	}

	public ValidacionPersonaDTO getValidacionPersonaDTO() {
		return validacionPersonaDTO;
	}

	public void setValidacionPersonaDTO(ValidacionPersonaDTO validacionPersonaDTO) {
		this.validacionPersonaDTO = validacionPersonaDTO;
	}
}
