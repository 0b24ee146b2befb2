/*
 * Keeps the related-contact DTOs of a supplier, the supplier name, and the id of a JSF component
 * that contains the contacts table. buscarContactoProveedor asks the corporate contact service,
 * reached through CorporativoFactory, for the main data of the related contacts and stores the
 * result as the list. Setting the component id also finds the PrimeFaces DataTable under that id
 * in the current view and resets it, so a FacesContext must be active whenever that setter runs.
 */
package ec.com.smx.corpv2.web.util.listaContactosRelacionados;

import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.faces.context.FacesContext;

import org.primefaces.component.datatable.DataTable;

/**
 * CLASE DE CONTACTO DE PROVEEDOR
 * Esta clase es una clase de utilidad. La cual permitirá tener los datos 
 * de los contactos relacionados del proveedor
 */
public class ListaContactoRelacionados implements Serializable 
{
		
	/**
	 * Starts as an empty list, so calling the getter before any search returns an empty collection
	 * and not null.
	 */
	Collection<ContactoPersonaLocalizacionRelacionadoDTO> listaContactosPersonaLocalizacion = new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>();
	private String nombreProveedor = "";
	private String idComponenteListaContactos;
	
	
	/**
	 * Obtiene los datos principales de los contactos relacionados
	 * @param codigoCompania
	 * @param codigoEntidad
	 * @param contactEntityType
	 * @param codigoSistema
	 * @param codigoTipoContacto
	 */
	public void buscarContactoProveedor(Integer codigoCompania, Long codigoEntidad,
			ContactEntityType contactEntityType, String codigoSistema, String codigoTipoContacto) throws Exception
	{
		// Replaces the whole collection with the service result instead of adding to it. Any
		// exception from the factory or the service reaches the caller unchanged.
		setListaContactosPersonaLocalizacion(CorporativoFactory.getInstancia().getDatosContactoPersonalServicio().obtenerDatosPrincipalesContactosRelacionados(codigoCompania, 
																																				codigoEntidad, 
																																				contactEntityType, 
																																				codigoSistema));
	}
	
	/**
	 * ****GETTERS AND SETTERS******
	 */
	
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> getListaContactosPersonaLocalizacion() {
		return listaContactosPersonaLocalizacion;
	}
	public void setListaContactosPersonaLocalizacion(Collection<ContactoPersonaLocalizacionRelacionadoDTO> listaContactosPersonaLocalizacion) {
		this.listaContactosPersonaLocalizacion = listaContactosPersonaLocalizacion;
	}
	public String getNombreProveedor() {
		return nombreProveedor;
	}
	public void setNombreProveedor(String nombreProveedor) {
		this.nombreProveedor = nombreProveedor;
	}
	public String getIdComponenteListaContactos() {
		return idComponenteListaContactos;
	}
	public void setIdComponenteListaContactos(String idComponenteListaContactos) {
		this.idComponenteListaContactos = idComponenteListaContactos;
		// The id is built from the stored value plus a fixed suffix. For example, "formContactos"
		// becomes "formContactos:tableOficinaExterior", and it is resolved from the view root.
		DataTable tablaContactosRelacionados = (DataTable) FacesContext.getCurrentInstance().getViewRoot().findComponent(idComponenteListaContactos + ":tableOficinaExterior");
		
		// If the current view has no such table, only the id is stored and nothing else changes.
		if(tablaContactosRelacionados != null)
		{
			// Resets the table's view state, such as paging, so that state does not carry over
			// from the previously shown list.
			tablaContactosRelacionados.reset();
		}
	}	
}
