// Stand-in for the maker's value-object base: the DTO worked on, its previous copy, the event, the user
// and the error messages of a service call; restrictions() gives the rows a VO template is limited to.
package ec.com.kruger.utilitario.dao.commons.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;

public abstract class BaseVO<T extends SearchDTO> implements Serializable {

	private static final long serialVersionUID = 1L;

	private T baseDTO;
	private T baseDTOAnterior;
	private String evento;
	private String userId;
	private Collection<String> mensajesError;

	public T getBaseDTO() {
		return baseDTO;
	}

	public void setBaseDTO(T baseDTO) {
		this.baseDTO = baseDTO;
	}

	public T getBaseDTOAnterior() {
		return baseDTOAnterior;
	}

	public void setBaseDTOAnterior(T baseDTOAnterior) {
		this.baseDTOAnterior = baseDTOAnterior;
	}

	public String getEvento() {
		return evento;
	}

	public void setEvento(String evento) {
		this.evento = evento;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Collection<String> getMensajesError() {
		if (mensajesError == null) {
			mensajesError = new ArrayList<String>();
		}
		return mensajesError;
	}

	public void setMensajesError(Collection<String> mensajesError) {
		this.mensajesError = mensajesError;
	}

	public void addError(String mensaje) {
		getMensajesError().add(mensaje);
	}

	public Boolean getHayMensajesErrores() {
		return mensajesError != null && !mensajesError.isEmpty();
	}

	public Collection<CriteriaRestriction> restrictions() {
		return Collections.emptyList();
	}
}
