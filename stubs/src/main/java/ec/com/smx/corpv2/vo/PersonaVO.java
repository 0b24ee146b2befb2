// Stand-in for the maker's person value object: the person a service call works on, its contact data and
// related contacts, and the flags telling the service what to save.
package ec.com.smx.corpv2.vo;

import java.util.Collection;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;

public class PersonaVO extends BaseVO<PersonaDTO> {

	private static final long serialVersionUID = 1L;

	private Boolean puedeCrearPersona;
	private Boolean validarDatosCiudadano;
	private Boolean persistirDatoContactoPersonal;
	private Boolean persistirContactosRelacionados;
	private Boolean registrarValidacionPersona;
	private Boolean actualizarEmailFuncionario;
	private DatoContactoPersonaLocalizacionVO contactoRelacionadoVO;
	private DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO;
	private DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTOAnterior;
	private Collection<DatoContactoPersonaLocalizacionDTO> listaContactosRelacionados;
	private Collection<DatoContactoPersonaLocalizacionDTO> listaContactosRelacionadosAnterior;
	private Collection<String> mensajesInfo;

	public PersonaVO() {
	}

	public PersonaVO(PersonaDTO personaDTO) {
		setBaseDTO(personaDTO);
	}

	public void setPuedeCrearPersona(Boolean puedeCrearPersona) {
		this.puedeCrearPersona = puedeCrearPersona;
	}

	public Boolean getValidarDatosCiudadano() {
		return validarDatosCiudadano;
	}

	public void setValidarDatosCiudadano(Boolean validarDatosCiudadano) {
		this.validarDatosCiudadano = validarDatosCiudadano;
	}

	public Boolean getPersistirDatoContactoPersonal() {
		return persistirDatoContactoPersonal;
	}

	public void setPersistirDatoContactoPersonal(Boolean persistirDatoContactoPersonal) {
		this.persistirDatoContactoPersonal = persistirDatoContactoPersonal;
	}

	public Boolean getPersistirContactosRelacionados() {
		return persistirContactosRelacionados;
	}

	public void setPersistirContactosRelacionados(Boolean persistirContactosRelacionados) {
		this.persistirContactosRelacionados = persistirContactosRelacionados;
	}

	public Boolean getRegistrarValidacionPersona() {
		return registrarValidacionPersona;
	}

	public void setRegistrarValidacionPersona(Boolean registrarValidacionPersona) {
		this.registrarValidacionPersona = registrarValidacionPersona;
	}

	public void setActualizarEmailFuncionario(Boolean actualizarEmailFuncionario) {
		this.actualizarEmailFuncionario = actualizarEmailFuncionario;
	}

	public void setContactoRelacionadoVO(DatoContactoPersonaLocalizacionVO contactoRelacionadoVO) {
		this.contactoRelacionadoVO = contactoRelacionadoVO;
	}

	public DatoContactoPersonaLocalizacionDTO getDatoContactoPersonaLocalizacionDTO() {
		return datoContactoPersonaLocalizacionDTO;
	}

	public void setDatoContactoPersonaLocalizacionDTO(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		this.datoContactoPersonaLocalizacionDTO = datoContactoPersonaLocalizacionDTO;
	}

	public void setDatoContactoPersonaLocalizacionDTOAnterior(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTOAnterior) {
		this.datoContactoPersonaLocalizacionDTOAnterior = datoContactoPersonaLocalizacionDTOAnterior;
	}

	public Collection<DatoContactoPersonaLocalizacionDTO> getListaContactosRelacionados() {
		return listaContactosRelacionados;
	}

	public void setListaContactosRelacionados(Collection<DatoContactoPersonaLocalizacionDTO> listaContactosRelacionados) {
		this.listaContactosRelacionados = listaContactosRelacionados;
	}

	public void setListaContactosRelacionadosAnterior(Collection<DatoContactoPersonaLocalizacionDTO> listaContactosRelacionadosAnterior) {
		this.listaContactosRelacionadosAnterior = listaContactosRelacionadosAnterior;
	}

	public void setMensajesInfo(Collection<String> mensajesInfo) {
		this.mensajesInfo = mensajesInfo;
	}
}
