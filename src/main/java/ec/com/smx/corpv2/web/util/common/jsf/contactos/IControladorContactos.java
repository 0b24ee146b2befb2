/*
 * Interface for a reusable contact-list controller. Its cargarContacto overloads fetch the
 * contacts of an entity and build display rows for them. Some overloads also preselect rows from
 * contact sequence numbers or from a second entity that validates the contacts. The getters then
 * expose the rows, the raw DTOs, the checked selection and a snapshot of the rows.
 * limpiarContactos resets this state between uses.
 */
package ec.com.smx.corpv2.web.util.common.jsf.contactos;

import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public interface IControladorContactos extends Serializable {

	public Boolean getCheckAll();

	public void setCheckAll(Boolean checkAll);

	public Collection<IVistaWebContactos> getCollectionIVistaWebContactos();

	/**
	 * In ControladorContactos this builds new related-contact DTOs for the checked rows and
	 * returns null when nothing was loaded.
	 */
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> getContactosSeleccionados();

	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> getColeccionContactos();

	/**
	 * A deep copy of the rows taken after preselection, so later checkbox changes do not alter it.
	 */
	public Collection<IVistaWebContactos> getCollectionIVistaWebContactosAnterior();

	void cargarContacto(Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoEntidad,
			String... tiposContactos);

	/**
	 * Contacts are loaded for the first entity; the second entity decides which of them count as
	 * related.
	 */
	void cargarContacto(Integer codigoCompania, Long codigoEntidadCargarContactos,
			ContactEntityType tipoEntidadCargarContactos, Long codigoEntidadValidarContactos,
			ContactEntityType tipoEntidadValidarContactos, String... tiposContactos);

	void cargarContacto(Integer codigoCompania, Long codigoEntidadCargarContactos,
			ContactEntityType tipoEntidadCargarContactos, Long codigoEntidadValidarContactos,
			ContactEntityType tipoEntidadValidarContactos);

	void cargarContacto(Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoEntidad,
			Collection<Long> secuencialContactos, String... tiposContactos);

	/**
	 * Map values act as a status: only entries whose value is the active status mark a row.
	 */
	void cargarContacto(Integer codigoCompania, Long codigoEntidad, ContactEntityType tipoEntidad,
			Map<Long, String> secuencialContactos, String... tiposContactos);

	void cargarContacto(Integer codigoCompania, Long codigoEntidadCargarContactos,
			ContactEntityType tipoEntidadCargarContactos, Long codigoEntidadValidarContactos,
			ContactEntityType tipoEntidadValidarContactos, Map<Long, String> secuencialContactos,
			String... tiposContactos);

	void limpiarContactos();

}
