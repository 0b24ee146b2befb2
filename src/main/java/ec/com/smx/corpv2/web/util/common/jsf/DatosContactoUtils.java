/*
 * Fills a DatosContactoPersonal holder so a contact form can start: the contact kind, the main
 * contact record, the system name, the company and the set of required field names. The main
 * contact is the one passed in, or else it is looked up through the corporate contact service. A
 * failed lookup is logged and rethrown as a CorporativoException.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.HashSet;

public class DatosContactoUtils {

	
	/**
	 * Metodo para cargar datos contacto individual.
	 * @param codigoCompania
	 * @param codSistema
	 * @param codigoEntidad
	 * @param tipoPersonaOlocalizacion
	 * @param datoContactoPersonaLocalizacionDTO
	 * @param datosContactoPersonal
	 */
	public static void inicializarDatosContactoPersonal(Integer codigoCompania,
			SystemProvenance codSistema,
			Long codigoEntidad ,
			ContactEntityType tipoPersonaOlocalizacion,
			DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO,
			DatosContactoPersonal datosContactoPersonal 
			) {
		
		/** Carga del tipo de contacto.*/
		if (ContactEntityType.LOCATION.equals(tipoPersonaOlocalizacion)) {
			// Only LOCATION maps to the location constant; every other value, null included, is
			// treated as a person.
			datosContactoPersonal.setTipoPersonaOlocazacion(CorporativoConstantes.TIPO_CONTACTO_LOCALIZACION);
		}else{
			datosContactoPersonal.setTipoPersonaOlocazacion(CorporativoConstantes.TIPO_CONTACTO_PERSONA);
		}
		
		/** Si se envio el contacto principal, se le agrega al objeto dto.*/
		if (datoContactoPersonaLocalizacionDTO!=null) {
			datosContactoPersonal.setDatoContactoPersonaLocalizacionDTO(datoContactoPersonaLocalizacionDTO);
		}else{
			/** Si no se envio, se consulta el contacto principal.*/
			try {
				// Looks up the main contact by company, entity code and contact kind; the original
				// exception is logged, and the thrown CorporativoException carries only a message.
				datosContactoPersonal.setDatoContactoPersonaLocalizacionDTO(CorporativoFactory.getInstancia().getDatosContactoPersonalServicio().findContactoPrincipal(codigoCompania, codigoEntidad,tipoPersonaOlocalizacion));
			} catch (Exception e) {
				CorporativoLogger.LOG.error("Ocurrio un error al cargar el contacto de localizacion", e);
				throw new CorporativoException("Ocurrio un error al cargar el contacto de la localizacion");
			}
		}

		// Stores the enum constant's name; a null codSistema throws here.
		datosContactoPersonal.setCodigoSistema(codSistema.name());
		
		datosContactoPersonal.setCodigoCompania(codigoCompania);
		// A new set replaces any earlier required fields; country, city, address and phone are
		// always required.
		datosContactoPersonal.setCamposRequeridosList(new HashSet<String>());
		datosContactoPersonal.getCamposRequeridosList().add("paisPrincipal");
		datosContactoPersonal.getCamposRequeridosList().add("ciudadPrincipal");
		datosContactoPersonal.getCamposRequeridosList().add("direccionPrincipal");
		datosContactoPersonal.getCamposRequeridosList().add("telefonoPrincipal");
		
		// Email becomes required for every system except SISPE, giving five required fields
		// instead of four.
		if (!codSistema.equals(SystemProvenance.SISPE)) {
			datosContactoPersonal.getCamposRequeridosList().add("emailPrincipal");
		}
		
	}
}
