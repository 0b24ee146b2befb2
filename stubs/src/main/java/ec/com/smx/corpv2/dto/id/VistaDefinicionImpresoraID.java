// Stand-in for the maker's employee-printer view id.
package ec.com.smx.corpv2.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class VistaDefinicionImpresoraID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer codigoCompania;
	private Integer codigoAreaTrabajo;
	private String codigoFuncionario;
	private Integer codigoDefinicionImpresora;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public String getCodigoFuncionario() {
		return codigoFuncionario;
	}

	public void setCodigoFuncionario(String codigoFuncionario) {
		this.codigoFuncionario = codigoFuncionario;
	}

	public Integer getCodigoDefinicionImpresora() {
		return codigoDefinicionImpresora;
	}
}
