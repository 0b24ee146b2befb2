// Stand-in for the maker's person-validation DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

public class ValidacionPersonaDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private String numeroDocumento;
	private String validado;

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public String getValidado() {
		return validado;
	}

	public void setValidado(String validado) {
		this.validado = validado;
	}
}
