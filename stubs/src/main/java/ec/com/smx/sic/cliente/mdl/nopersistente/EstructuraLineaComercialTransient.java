// Stand-in for the maker's non-persistent node of the commercial-line tree (line, employee or classification).
package ec.com.smx.sic.cliente.mdl.nopersistente;

import java.util.ArrayList;
import java.util.Collection;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

public class EstructuraLineaComercialTransient extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private String codigoEstructura;
	private String codigoEstructuraPadre;
	private String nombreEstructura;
	private String tipoEstructura;
	private String titulo;
	private boolean desplegado;
	private boolean seleccionado;
	private Collection<EstructuraLineaComercialTransient> subEstructuraLineaComercialTransients;

	public String getCodigoEstructura() {
		return codigoEstructura;
	}

	public void setCodigoEstructura(String codigoEstructura) {
		this.codigoEstructura = codigoEstructura;
	}

	public void setCodigoEstructuraPadre(String codigoEstructuraPadre) {
		this.codigoEstructuraPadre = codigoEstructuraPadre;
	}

	public String getNombreEstructura() {
		return nombreEstructura;
	}

	public void setNombreEstructura(String nombreEstructura) {
		this.nombreEstructura = nombreEstructura;
	}

	public String getTipoEstructura() {
		return tipoEstructura;
	}

	public void setTipoEstructura(String tipoEstructura) {
		this.tipoEstructura = tipoEstructura;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public boolean isDesplegado() {
		return desplegado;
	}

	public void setDesplegado(boolean desplegado) {
		this.desplegado = desplegado;
	}

	public boolean isSeleccionado() {
		return seleccionado;
	}

	public void setSeleccionado(boolean seleccionado) {
		this.seleccionado = seleccionado;
	}

	public Collection<EstructuraLineaComercialTransient> getSubEstructuraLineaComercialTransients() {
		return subEstructuraLineaComercialTransients;
	}

	public void setSubEstructuraLineaComercialTransients(Collection<EstructuraLineaComercialTransient> subEstructuraLineaComercialTransients) {
		this.subEstructuraLineaComercialTransients = subEstructuraLineaComercialTransients;
	}

	/** The children, or an empty collection when there are none. */
	public Collection<EstructuraLineaComercialTransient> getSecureSubEstructuraLineaComercial() {
		if (subEstructuraLineaComercialTransients == null) {
			return new ArrayList<EstructuraLineaComercialTransient>();
		}
		return subEstructuraLineaComercialTransients;
	}
}
