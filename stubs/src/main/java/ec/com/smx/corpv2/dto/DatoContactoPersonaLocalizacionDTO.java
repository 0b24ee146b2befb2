// Stand-in for the maker's contact-data DTO: the main or a related contact of a person or a location.
package ec.com.smx.corpv2.dto;

import java.util.Collection;
import java.util.List;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.DatoContactoPersonaLocalizacionID;

public class DatoContactoPersonaLocalizacionDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private DatoContactoPersonaLocalizacionID id;
	private Long codigoPersona;
	private Long codigoPersonaContacto;
	private Long codigoLocalizacion;
	private String codigoSistema;
	private String codigoTipoContacto;
	private String valorTipoEntidad;
	private String estado;
	private String userId;
	private String codigoProvinciaDireccionPrincipal;
	private String codigoCiudadDireccionPrincipal;
	private String codigoParroquiaDireccionPrincipal;
	private String codigoSectorPrincipal;
	private String codigoProvinciaDireccionTrabajo;
	private String codigoCiudadDireccionTrabajo;
	private String codigoParroquiaDireccionTrabajo;
	private String codigoSectorTrabajo;
	private String callePrincipalDireccionPrincipal;
	private String direccionPrincipal;
	private String direccionTrabajo;
	private String numeroTelefonicoPrincipal;
	private String numeroTelefonicoCelular;
	private String numeroTelefonicoTrabajo;
	private String extension;
	private String recibeSms;
	private String numeroFax;
	private String emailPrincipal;
	private String emailTrabajo;
	private String empresaTrabajo;
	private String cargoEmpresa;
	private Boolean saveOwnerContact;
	private List<Object> detalleDatoContactoPersonaLocalizacionLst;
	@RelationField(joinOn = {"codigoProvinciaDireccionPrincipal=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO provinciaDireccionPrincipalDTO;
	@RelationField(joinOn = {"codigoCiudadDireccionPrincipal=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO ciudadDireccionPrincipalDTO;
	@RelationField(joinOn = {"codigoSectorPrincipal=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO sectorPrincipalPersonaDTO;
	@RelationField(joinOn = {"codigoProvinciaDireccionTrabajo=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO provinciaDireccionTrabajoDTO;
	@RelationField(joinOn = {"codigoCiudadDireccionTrabajo=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO ciudadDireccionTrabajoDTO;
	@RelationField(joinOn = {"codigoSectorTrabajo=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO sectorTrabajoPersonaDTO;
	@RelationField(joinOn = {"codigoTipoContacto=id.codigoTipoContacto", "id.codigoCompania=id.codigoCompania"})
	private TipoContactoDTO tipoContactoDTO;
	// The project reads personaDTO as the contact's person (its name, its document), as it does personaContactoDTO.
	@RelationField(joinOn = {"codigoPersonaContacto=id.codigoPersona"})
	private PersonaDTO personaDTO;
	@RelationField(joinOn = {"codigoPersonaContacto=id.codigoPersona"})
	private PersonaDTO personaContactoDTO;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.secuencialContacto=secuencialContacto"})
	private Collection<ContactoPersonaLocalizacionRelacionadoDTO> contactosRelacionados;
	private Collection<DivisionGeoPoliticaDTO> lstItemPaisPrincipal;
	private Collection<DivisionGeoPoliticaDTO> lstItemProvinciaPrincipal;
	private Collection<DivisionGeoPoliticaDTO> lstItemCantonPrincipal;
	private Collection<DivisionGeoPoliticaDTO> lstItemCiudadPrincipal;
	private Collection<DivisionGeoPoliticaDTO> lstItemParroquiaPrincipal;
	private Collection<DivisionGeoPoliticaDTO> lstItemSectorPrincipal;
	private Collection<DivisionGeoPoliticaDTO> lstItemPaisTrabajo;
	private Collection<DivisionGeoPoliticaDTO> lstItemProvinciaTrabajo;
	private Collection<DivisionGeoPoliticaDTO> lstItemCantonTrabajo;
	private Collection<DivisionGeoPoliticaDTO> lstItemCiudadTrabajo;
	private Collection<DivisionGeoPoliticaDTO> lstItemParroquiaTrabajo;
	private Collection<DivisionGeoPoliticaDTO> lstItemSectorTrabajo;

	public DatoContactoPersonaLocalizacionDTO() {
		id = new DatoContactoPersonaLocalizacionID();
	}

	public DatoContactoPersonaLocalizacionID getId() {
		return id;
	}

	public void setId(DatoContactoPersonaLocalizacionID id) {
		this.id = id;
	}

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public void setCodigoPersona(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
	}

	public Long getCodigoPersonaContacto() {
		return codigoPersonaContacto;
	}

	public void setCodigoPersonaContacto(Long codigoPersonaContacto) {
		this.codigoPersonaContacto = codigoPersonaContacto;
	}

	public Long getCodigoLocalizacion() {
		return codigoLocalizacion;
	}

	public void setCodigoLocalizacion(Long codigoLocalizacion) {
		this.codigoLocalizacion = codigoLocalizacion;
	}

	public String getCodigoSistema() {
		return codigoSistema;
	}

	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
	}

	public String getCodigoTipoContacto() {
		return codigoTipoContacto;
	}

	public void setCodigoTipoContacto(String codigoTipoContacto) {
		this.codigoTipoContacto = codigoTipoContacto;
	}

	public String getValorTipoEntidad() {
		return valorTipoEntidad;
	}

	public void setValorTipoEntidad(String valorTipoEntidad) {
		this.valorTipoEntidad = valorTipoEntidad;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCodigoProvinciaDireccionPrincipal() {
		return codigoProvinciaDireccionPrincipal;
	}

	public void setCodigoProvinciaDireccionPrincipal(String codigoProvinciaDireccionPrincipal) {
		this.codigoProvinciaDireccionPrincipal = codigoProvinciaDireccionPrincipal;
	}

	public String getCodigoCiudadDireccionPrincipal() {
		return codigoCiudadDireccionPrincipal;
	}

	public void setCodigoCiudadDireccionPrincipal(String codigoCiudadDireccionPrincipal) {
		this.codigoCiudadDireccionPrincipal = codigoCiudadDireccionPrincipal;
	}

	public String getCodigoParroquiaDireccionPrincipal() {
		return codigoParroquiaDireccionPrincipal;
	}

	public void setCodigoParroquiaDireccionPrincipal(String codigoParroquiaDireccionPrincipal) {
		this.codigoParroquiaDireccionPrincipal = codigoParroquiaDireccionPrincipal;
	}

	public String getCodigoSectorPrincipal() {
		return codigoSectorPrincipal;
	}

	public void setCodigoSectorPrincipal(String codigoSectorPrincipal) {
		this.codigoSectorPrincipal = codigoSectorPrincipal;
	}

	public String getCodigoProvinciaDireccionTrabajo() {
		return codigoProvinciaDireccionTrabajo;
	}

	public void setCodigoProvinciaDireccionTrabajo(String codigoProvinciaDireccionTrabajo) {
		this.codigoProvinciaDireccionTrabajo = codigoProvinciaDireccionTrabajo;
	}

	public String getCodigoCiudadDireccionTrabajo() {
		return codigoCiudadDireccionTrabajo;
	}

	public void setCodigoCiudadDireccionTrabajo(String codigoCiudadDireccionTrabajo) {
		this.codigoCiudadDireccionTrabajo = codigoCiudadDireccionTrabajo;
	}

	public String getCodigoParroquiaDireccionTrabajo() {
		return codigoParroquiaDireccionTrabajo;
	}

	public void setCodigoParroquiaDireccionTrabajo(String codigoParroquiaDireccionTrabajo) {
		this.codigoParroquiaDireccionTrabajo = codigoParroquiaDireccionTrabajo;
	}

	public String getCodigoSectorTrabajo() {
		return codigoSectorTrabajo;
	}

	public void setCodigoSectorTrabajo(String codigoSectorTrabajo) {
		this.codigoSectorTrabajo = codigoSectorTrabajo;
	}

	public String getCallePrincipalDireccionPrincipal() {
		return callePrincipalDireccionPrincipal;
	}

	public void setCallePrincipalDireccionPrincipal(String callePrincipalDireccionPrincipal) {
		this.callePrincipalDireccionPrincipal = callePrincipalDireccionPrincipal;
	}

	public String getDireccionPrincipal() {
		return direccionPrincipal;
	}

	public void setDireccionPrincipal(String direccionPrincipal) {
		this.direccionPrincipal = direccionPrincipal;
	}

	public String getDireccionTrabajo() {
		return direccionTrabajo;
	}

	public void setDireccionTrabajo(String direccionTrabajo) {
		this.direccionTrabajo = direccionTrabajo;
	}

	public String getNumeroTelefonicoPrincipal() {
		return numeroTelefonicoPrincipal;
	}

	public void setNumeroTelefonicoPrincipal(String numeroTelefonicoPrincipal) {
		this.numeroTelefonicoPrincipal = numeroTelefonicoPrincipal;
	}

	public String getNumeroTelefonicoCelular() {
		return numeroTelefonicoCelular;
	}

	public void setNumeroTelefonicoCelular(String numeroTelefonicoCelular) {
		this.numeroTelefonicoCelular = numeroTelefonicoCelular;
	}

	public String getNumeroTelefonicoTrabajo() {
		return numeroTelefonicoTrabajo;
	}

	public void setNumeroTelefonicoTrabajo(String numeroTelefonicoTrabajo) {
		this.numeroTelefonicoTrabajo = numeroTelefonicoTrabajo;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getRecibeSms() {
		return recibeSms;
	}

	public void setRecibeSms(String recibeSms) {
		this.recibeSms = recibeSms;
	}

	public String getNumeroFax() {
		return numeroFax;
	}

	public void setNumeroFax(String numeroFax) {
		this.numeroFax = numeroFax;
	}

	public String getEmailPrincipal() {
		return emailPrincipal;
	}

	public void setEmailPrincipal(String emailPrincipal) {
		this.emailPrincipal = emailPrincipal;
	}

	public String getEmailTrabajo() {
		return emailTrabajo;
	}

	public void setEmailTrabajo(String emailTrabajo) {
		this.emailTrabajo = emailTrabajo;
	}

	public String getEmpresaTrabajo() {
		return empresaTrabajo;
	}

	public void setEmpresaTrabajo(String empresaTrabajo) {
		this.empresaTrabajo = empresaTrabajo;
	}

	public String getCargoEmpresa() {
		return cargoEmpresa;
	}

	public void setCargoEmpresa(String cargoEmpresa) {
		this.cargoEmpresa = cargoEmpresa;
	}

	public Boolean getSaveOwnerContact() {
		return saveOwnerContact;
	}

	/** The flag as a condition: unset counts as not set. */
	public boolean isSaveOwnerContact() {
		return Boolean.TRUE.equals(saveOwnerContact);
	}

	public void setSaveOwnerContact(Boolean saveOwnerContact) {
		this.saveOwnerContact = saveOwnerContact;
	}

	public void setDetalleDatoContactoPersonaLocalizacionLst(List<Object> detalleDatoContactoPersonaLocalizacionLst) {
		this.detalleDatoContactoPersonaLocalizacionLst = detalleDatoContactoPersonaLocalizacionLst;
	}

	public DivisionGeoPoliticaDTO getProvinciaDireccionPrincipalDTO() {
		return provinciaDireccionPrincipalDTO;
	}

	public void setProvinciaDireccionPrincipalDTO(DivisionGeoPoliticaDTO provinciaDireccionPrincipalDTO) {
		this.provinciaDireccionPrincipalDTO = provinciaDireccionPrincipalDTO;
	}

	public DivisionGeoPoliticaDTO getCiudadDireccionPrincipalDTO() {
		return ciudadDireccionPrincipalDTO;
	}

	public void setCiudadDireccionPrincipalDTO(DivisionGeoPoliticaDTO ciudadDireccionPrincipalDTO) {
		this.ciudadDireccionPrincipalDTO = ciudadDireccionPrincipalDTO;
	}

	public DivisionGeoPoliticaDTO getSectorPrincipalPersonaDTO() {
		return sectorPrincipalPersonaDTO;
	}

	public void setSectorPrincipalPersonaDTO(DivisionGeoPoliticaDTO sectorPrincipalPersonaDTO) {
		this.sectorPrincipalPersonaDTO = sectorPrincipalPersonaDTO;
	}

	public DivisionGeoPoliticaDTO getProvinciaDireccionTrabajoDTO() {
		return provinciaDireccionTrabajoDTO;
	}

	public void setProvinciaDireccionTrabajoDTO(DivisionGeoPoliticaDTO provinciaDireccionTrabajoDTO) {
		this.provinciaDireccionTrabajoDTO = provinciaDireccionTrabajoDTO;
	}

	public DivisionGeoPoliticaDTO getCiudadDireccionTrabajoDTO() {
		return ciudadDireccionTrabajoDTO;
	}

	public void setCiudadDireccionTrabajoDTO(DivisionGeoPoliticaDTO ciudadDireccionTrabajoDTO) {
		this.ciudadDireccionTrabajoDTO = ciudadDireccionTrabajoDTO;
	}

	public DivisionGeoPoliticaDTO getSectorTrabajoPersonaDTO() {
		return sectorTrabajoPersonaDTO;
	}

	public void setSectorTrabajoPersonaDTO(DivisionGeoPoliticaDTO sectorTrabajoPersonaDTO) {
		this.sectorTrabajoPersonaDTO = sectorTrabajoPersonaDTO;
	}

	public TipoContactoDTO getTipoContactoDTO() {
		return tipoContactoDTO;
	}

	public void setTipoContactoDTO(TipoContactoDTO tipoContactoDTO) {
		this.tipoContactoDTO = tipoContactoDTO;
	}

	public PersonaDTO getPersonaDTO() {
		return personaDTO;
	}

	public void setPersonaDTO(PersonaDTO personaDTO) {
		this.personaDTO = personaDTO;
	}

	public PersonaDTO getPersonaContactoDTO() {
		return personaContactoDTO;
	}

	public void setPersonaContactoDTO(PersonaDTO personaContactoDTO) {
		this.personaContactoDTO = personaContactoDTO;
	}

	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> getContactosRelacionados() {
		return contactosRelacionados;
	}

	public void setContactosRelacionados(Collection<ContactoPersonaLocalizacionRelacionadoDTO> contactosRelacionados) {
		this.contactosRelacionados = contactosRelacionados;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemPaisPrincipal() {
		return lstItemPaisPrincipal;
	}

	public void setLstItemPaisPrincipal(Collection<DivisionGeoPoliticaDTO> lstItemPaisPrincipal) {
		this.lstItemPaisPrincipal = lstItemPaisPrincipal;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemProvinciaPrincipal() {
		return lstItemProvinciaPrincipal;
	}

	public void setLstItemProvinciaPrincipal(Collection<DivisionGeoPoliticaDTO> lstItemProvinciaPrincipal) {
		this.lstItemProvinciaPrincipal = lstItemProvinciaPrincipal;
	}

	public void setLstItemCantonPrincipal(Collection<DivisionGeoPoliticaDTO> lstItemCantonPrincipal) {
		this.lstItemCantonPrincipal = lstItemCantonPrincipal;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemCiudadPrincipal() {
		return lstItemCiudadPrincipal;
	}

	public void setLstItemCiudadPrincipal(Collection<DivisionGeoPoliticaDTO> lstItemCiudadPrincipal) {
		this.lstItemCiudadPrincipal = lstItemCiudadPrincipal;
	}

	public void setLstItemParroquiaPrincipal(Collection<DivisionGeoPoliticaDTO> lstItemParroquiaPrincipal) {
		this.lstItemParroquiaPrincipal = lstItemParroquiaPrincipal;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemSectorPrincipal() {
		return lstItemSectorPrincipal;
	}

	public void setLstItemSectorPrincipal(Collection<DivisionGeoPoliticaDTO> lstItemSectorPrincipal) {
		this.lstItemSectorPrincipal = lstItemSectorPrincipal;
	}

	public void setLstItemPaisTrabajo(Collection<DivisionGeoPoliticaDTO> lstItemPaisTrabajo) {
		this.lstItemPaisTrabajo = lstItemPaisTrabajo;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemProvinciaTrabajo() {
		return lstItemProvinciaTrabajo;
	}

	public void setLstItemProvinciaTrabajo(Collection<DivisionGeoPoliticaDTO> lstItemProvinciaTrabajo) {
		this.lstItemProvinciaTrabajo = lstItemProvinciaTrabajo;
	}

	public void setLstItemCantonTrabajo(Collection<DivisionGeoPoliticaDTO> lstItemCantonTrabajo) {
		this.lstItemCantonTrabajo = lstItemCantonTrabajo;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemCiudadTrabajo() {
		return lstItemCiudadTrabajo;
	}

	public void setLstItemCiudadTrabajo(Collection<DivisionGeoPoliticaDTO> lstItemCiudadTrabajo) {
		this.lstItemCiudadTrabajo = lstItemCiudadTrabajo;
	}

	public void setLstItemParroquiaTrabajo(Collection<DivisionGeoPoliticaDTO> lstItemParroquiaTrabajo) {
		this.lstItemParroquiaTrabajo = lstItemParroquiaTrabajo;
	}

	public void setLstItemSectorTrabajo(Collection<DivisionGeoPoliticaDTO> lstItemSectorTrabajo) {
		this.lstItemSectorTrabajo = lstItemSectorTrabajo;
	}

	/** Name of the contact type, as shown (and sorted) in the list of related contacts. */
	public String getNombreTipoContactoVisualizar() {
		return tipoContactoDTO == null ? null : tipoContactoDTO.getNombreTipoContacto();
	}

	/** Full name of the contact person, as shown (and sorted) in the list of related contacts. */
	public String getNombreContactoVisualizar() {
		return personaContactoDTO == null ? null : personaContactoDTO.getNombreCompleto();
	}
}
