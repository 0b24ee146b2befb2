// Stand-in for the maker's profile-functionality view id.
package ec.com.smx.corpv2.dto.id;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;

public class VistaPerfilFuncionalidadID extends BaseID {

	private static final long serialVersionUID = 1L;

	private Integer codigoCompania;
	private String codigoPerfil;
	private String codigoOpcion;
	private String codigoFuncionalidad;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(String codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}

	public String getCodigoOpcion() {
		return codigoOpcion;
	}

	public void setCodigoOpcion(String codigoOpcion) {
		this.codigoOpcion = codigoOpcion;
	}

	public String getCodigoFuncionalidad() {
		return codigoFuncionalidad;
	}

	public void setCodigoFuncionalidad(String codigoFuncionalidad) {
		this.codigoFuncionalidad = codigoFuncionalidad;
	}
}
