package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.web.util.divisionGeopolitica.DivisionGeopoliticaUtil;
import ec.com.smx.corpv2.web.util.persona.PersonaUtil;

public class PersonComponentUtils {

	/**
	 * Carga los datos necesarios para el componente de personas
	 * @param personComponent
	 */
	public static void loadPersonItems(PersonComponent personComponent) {
		// The four lists load in one try block, so a failure leaves that list and every later one
		// unset; the error is only logged, never rethrown.
		try {
			personComponent.setItemsPaises(DivisionGeopoliticaUtil.getInstancia().listarPaises());
			personComponent.setItemsTipoDocumento(PersonaUtil.getInstancia().tiposDocumentoPersona());
			personComponent.setItemsGeneroPersona(PersonaUtil.getInstancia().tiposGeneroPersona());
			personComponent.setItemsEstadoCivil(PersonaUtil.getInstancia().tiposEstadoCivil());
		} catch (Exception e) {
			CorporativoLogger.LOG.error(e.getMessage());
		}
	}
	
	/**
	 * Carga los datos necesarios para el componente de personas, se envia por parametro el origen con que se carga el componente
	 * @param personComponent
	 * @param systemProvenance
	 */
	public static void loadPersonItems(PersonComponent personComponent, SystemProvenance systemProvenance) {
		try {
			// The provenance is set before any list loads, so it stays set even if a later lookup
			// fails.
			personComponent.setSystemProvenance(systemProvenance);
			personComponent.setItemsPaises(DivisionGeopoliticaUtil.getInstancia().listarPaises());
			personComponent.setItemsTipoDocumento(PersonaUtil.getInstancia().tiposDocumentoPersona());
			personComponent.setItemsGeneroPersona(PersonaUtil.getInstancia().tiposGeneroPersona());
			personComponent.setItemsEstadoCivil(PersonaUtil.getInstancia().tiposEstadoCivil());
		} catch (Exception e) {
			CorporativoLogger.LOG.error(e.getMessage());
		}
	}
	
}
