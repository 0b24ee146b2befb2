// Stand-in for the maker's registered-contacts item: an entity whose contacts the user may add (menu item).
package ec.com.smx.corpv2.common.util;

import java.io.Serializable;

import ec.com.smx.corpv2.common.enums.ContactEntityType;

public class ItemDataRegisteredContacts implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long codigoEntidad;
	private ContactEntityType tipoEntidad;
	private String[] tiposContactos;
	private String nombre;

	public Long getCodigoEntidad() {
		return codigoEntidad;
	}

	public void setCodigoEntidad(Long codigoEntidad) {
		this.codigoEntidad = codigoEntidad;
	}

	public ContactEntityType getTipoEntidad() {
		return tipoEntidad;
	}

	public void setTipoEntidad(ContactEntityType tipoEntidad) {
		this.tipoEntidad = tipoEntidad;
	}

	public String[] getTiposContactos() {
		return tiposContactos;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
