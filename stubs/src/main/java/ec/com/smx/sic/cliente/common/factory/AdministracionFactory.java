// Stand-in for the maker's SIC administration services: hands out the shared data service.
package ec.com.smx.sic.cliente.common.factory;

import ec.com.kruger.utilitario.dao.commons.service.DataService;

public class AdministracionFactory {

	public DataService getDataService() {
		return DataService.getInstance();
	}
}
