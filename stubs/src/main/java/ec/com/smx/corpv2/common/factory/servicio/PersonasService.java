// Stand-in for the maker's persons service: checks a person's required data and registers or updates a person
// with its main contact and related contacts in the shared store.
package ec.com.smx.corpv2.common.factory.servicio;

import org.apache.commons.lang3.StringUtils;

import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.FotoPersonaDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.ValidacionPersonaDTO;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.framework.common.enumeration.TipoEmpresaEnum;
import ec.com.smx.framework.common.validator.ValidatorImpl;

public class PersonasService {

	/** Catalogue type of the persons' activities (valor.catalogoTipo.actividades.persona in the project's bundle). */
	private static final Integer CATALOGO_ACTIVIDADES = 10;

	/**
	 * Adds to the VO an error for each required field of its person left empty and, when the VO asks to validate the
	 * citizen's data, for an identity card or a RUC that breaks the public rules; a VO without a person passes.
	 */
	public PersonaVO validaCampos(PersonaVO personaVO) {
		PersonaDTO persona = personaVO.getBaseDTO();
		if (persona != null) {
			if (StringUtils.isBlank(persona.getPrimerApellido())) {
				personaVO.addError("El primer apellido de la persona es requerido");
			}
			if (StringUtils.isBlank(persona.getPrimerNombre())) {
				personaVO.addError("El primer nombre de la persona es requerido");
			}
			if (StringUtils.isNotBlank(persona.getNumeroDocumento()) && StringUtils.isBlank(persona.getTipoDocumento())) {
				personaVO.addError("El tipo de documento de la persona es requerido");
			}
			if (Boolean.TRUE.equals(personaVO.getValidarDatosCiudadano())) {
				ValidatorImpl validador = new ValidatorImpl();
				if (CorporativoConstantes.TIPO_DOCUMENTO_CEDULA.equals(persona.getTipoDocumento()) && !validador.validateCedula(persona.getNumeroDocumento())) {
					personaVO.addError("El n\u00famero de c\u00e9dula " + persona.getNumeroDocumento() + " no es v\u00e1lido");
				}
				if (StringUtils.isNotBlank(persona.getNumeroRuc()) && validador.validateTipoRUC(persona.getNumeroRuc()) != TipoEmpresaEnum.NATURAL) {
					personaVO.addError("El RUC " + persona.getNumeroRuc() + " no es un RUC de persona natural v\u00e1lido");
				}
			}
		}
		return personaVO;
	}

	/**
	 * Registers the VO's person (a new one gets the next person code, written back into its DTO) or updates it, and
	 * with it its validation record, its main contact and its related contacts when the VO asks for them. When the VO
	 * asks to validate the citizen's data, a person with errors (see validaCampos) is not stored. Returns the VO.
	 */
	public PersonaVO transRegistrarPersona(PersonaVO personaVO) {
		if (Boolean.TRUE.equals(personaVO.getValidarDatosCiudadano()) && validaCampos(personaVO).getHayMensajesErrores()) {
			return personaVO;
		}
		PersonaDTO persona = personaVO.getBaseDTO();
		String userId = persona.getUserId() != null ? persona.getUserId() : personaVO.getUserId();
		registrar(persona, userId);
		Long codigoPersona = persona.getId().getCodigoPersona();
		if (Boolean.TRUE.equals(personaVO.getRegistrarValidacionPersona()) && persona.getNumeroDocumento() != null) {
			ValidacionPersonaDTO validacion = persona.getValidacionPersonaDTO() != null ? persona.getValidacionPersonaDTO() : new ValidacionPersonaDTO();
			validacion.setNumeroDocumento(persona.getNumeroDocumento());
			if (validacion.getValidado() == null) {
				validacion.setValidado(persona.getValidacion());
			}
			Registro.guardar(validacion);
		}
		DatosContactoPersonalServicio contactos = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio();
		DatoContactoPersonaLocalizacionDTO principal = personaVO.getDatoContactoPersonaLocalizacionDTO();
		if (Boolean.TRUE.equals(personaVO.getPersistirDatoContactoPersonal()) && principal != null) {
			if (principal.getCodigoTipoContacto() == null) {
				principal.setCodigoTipoContacto(CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
			}
			contactos.guardarContacto(principal, principal.getId().getCodigoCompania(), codigoPersona, ContactEntityType.PERSON, userId);
		}
		if (Boolean.TRUE.equals(personaVO.getPersistirContactosRelacionados())) {
			Integer codigoCompania = principal != null ? principal.getId().getCodigoCompania() : null;
			contactos.guardarContactos(personaVO.getListaContactosRelacionados(), codigoCompania, codigoPersona, ContactEntityType.PERSON, userId);
		}
		return personaVO;
	}

	/**
	 * Stores a person and its photo; a new person gets the next person code and the active state, an updated one the
	 * user who changed it. The catalogue types of its catalogue values and its full name (surnames, then given names)
	 * are stored with it.
	 */
	static void registrar(PersonaDTO persona, String userId) {
		if (persona.getId().getCodigoPersona() == null) {
			persona.getId().setCodigoPersona(Registro.siguiente(PersonaDTO.class, "id.codigoPersona"));
			if (persona.getEstadoPersona() == null) {
				persona.setEstadoPersona(CorporativoConstantes.ESTADO_ACTIVO);
			}
		} else {
			persona.setUsuarioModificacion(userId);
		}
		if (persona.getUserId() == null) {
			persona.setUserId(userId);
		}
		persona.setCatalogoTipoDocumento(TiposCatalogoConstantes.TIPO_DOCUMENTO_PERSONA);
		persona.setCatalogoEstadoPersona(TiposCatalogoConstantes.TIPO_ESTADO_PERSONA);
		persona.setCatalogoGeneroPersona(TiposCatalogoConstantes.TIPO_GENERO_PERSONA);
		persona.setCatalogoEstadoCivil(TiposCatalogoConstantes.TIPO_ESTADO_CIVIL);
		persona.setCatalogoActividad(CATALOGO_ACTIVIDADES);
		persona.setNombreCompleto(StringUtils.normalizeSpace(StringUtils.join(new String[] { persona.getPrimerApellido(), persona.getSegundoApellido(),
				persona.getPrimerNombre(), persona.getSegundoNombre() }, ' ')));
		Registro.guardar(persona);
		FotoPersonaDTO foto = persona.getFotoPersonaDTO();
		if (foto != null && foto.getDatoImagen() != null) {
			foto.getId().setCodigoPersona(persona.getId().getCodigoPersona());
			Registro.guardar(foto);
		}
	}
}
