/*
 * Read-only view of one contact row, plus a mutable checked flag. ControladorContactos selects
 * rows by that flag and matches them back to the loaded DTOs by the secuencialContacto property
 * and by getId.
 */
package ec.com.smx.corpv2.web.util.common.jsf.contactos;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;

import java.io.Serializable;

public interface IVistaWebContactos extends Serializable {

	public BaseID getId();

	public String getNombre();

	public String getNumeroDocumento();

	public String getTipoContacto();

	public Long getSecuencialContacto();

	public Boolean getChecked();

	public void setChecked(Boolean checked);

	public String getDireccionPrincipal();

	public String getNumeroTelefonicoPrincipal();

	public String getEmailPrincipal();

	public String getCodigoTelefonicoPais();

	public String getCodigoTelefonicoProvincia();

	DatoContactoPersonaLocalizacionDTO getDatoContactoPersonaLocalizacionDTO();

}
