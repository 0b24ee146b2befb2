/*
 * Wraps one related-contact DTO for a JSF contacts view. It exposes flat, read-only fields drawn
 * mostly from its nested contact data, plus a mutable checked flag for row selection. Each getter
 * walks the wrapped object's chain on every call, so the values follow the wrapped object and are
 * not a snapshot taken at construction.
 */
package ec.com.smx.corpv2.web.util.common.jsf.contactos.impl;

import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.web.util.common.jsf.contactos.IVistaWebContactos;

public class VistaWebContactos
		implements IVistaWebContactos
{
	/**
	 * Wrapped contact. The constructor stores it without a null check, and every getter
	 * dereferences it, so a null here fails on the first read.
	 */
	private ContactoPersonaLocalizacionRelacionadoDTO contactoPersonaLocalizacionDTO;
	/**
	 * Selection state held only in this wrapper. It starts false and is never written back to the
	 * wrapped DTO.
	 */
	private Boolean checked = Boolean.FALSE;

	public VistaWebContactos(
			ContactoPersonaLocalizacionRelacionadoDTO aContactoPersonaLocalizacionDTO)
	{
		this.contactoPersonaLocalizacionDTO = aContactoPersonaLocalizacionDTO;
	}

	@Override
	public String getNombre()
	{
		// When the nested person is absent, the view shows the literal "N.A" instead of failing.
		// The nested contact data itself must still be non-null; the document-number getter below
		// follows the same rule.
		return contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO().getPersonaDTO() != null ? contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO().getPersonaDTO().getNombreCompleto() : "N.A";
	}

	@Override
	public String getNumeroDocumento()
	{
		return contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO().getPersonaDTO() != null ? contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO().getPersonaDTO().getNumeroDocumento() : "N.A";
	}

	@Override
	public String getTipoContacto()
	{
		// Unlike the name and document getters, this has no fallback, so a missing contact type
		// raises a NullPointerException.
		return contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO().getTipoContactoDTO().getNombreTipoContacto();
	}

	@Override
	public BaseID getId()
	{
		return contactoPersonaLocalizacionDTO.getId();
	}

	@Override
	public Boolean getChecked()
	{
		return this.checked;
	}

	@Override
	public void setChecked(Boolean aChecked)
	{
		this.checked = aChecked;
	}

	@Override
	public Long getSecuencialContacto()
	{
		return this.contactoPersonaLocalizacionDTO.getSecuencialContacto();
	}

	@Override
	public String getDireccionPrincipal()
	{
		return contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO().getDireccionPrincipal();
	}

	@Override
	public String getNumeroTelefonicoPrincipal()
	{
		return contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO().getNumeroTelefonicoPrincipal();
	}

	@Override
	public String getEmailPrincipal()
	{
		return contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO().getEmailPrincipal();
	}

	public String getCodigoCiudadDireccionPrincipal()
	{
		return contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO().getCodigoCiudadDireccionPrincipal();
	}

	@Override
	public String getCodigoTelefonicoPais()
	{
		// The country dialing code comes from the root division of the principal-address city,
		// while the province getter below reads the city's own code. Both require that city to be
		// set.
		return contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionPrincipalDTO().getDivisionGeoPoliticaRaizDTO().getCodigoTelefonico();
	}

	@Override
	public String getCodigoTelefonicoProvincia()
	{
		return contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO().getCiudadDireccionPrincipalDTO().getCodigoTelefonico();
	}

	@Override
	public DatoContactoPersonaLocalizacionDTO getDatoContactoPersonaLocalizacionDTO()
	{
		return contactoPersonaLocalizacionDTO.getDatoContactoPersonaLocalizacionDTO();
	}
}
