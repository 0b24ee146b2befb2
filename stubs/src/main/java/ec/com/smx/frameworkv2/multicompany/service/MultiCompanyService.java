// Stand-in for the maker's multi-company service: systems held in the shared store.
package ec.com.smx.frameworkv2.multicompany.service;

import java.io.Serializable;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;

public class MultiCompanyService implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The system with that id, or null when it is not held. */
	public SystemDto getSystemById(String systemId) {
		if (systemId == null) {
			return null;
		}
		SystemDto plantilla = new SystemDto();
		plantilla.setSystemId(systemId);
		return DataService.getInstance().findUnique(plantilla);
	}
}
