// Stand-in for the maker's framework factory: the shared data service and the framework services over it.
package ec.com.smx.frameworkv2.common.factory;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.frameworkv2.multicompany.service.MultiCompanyService;
import ec.com.smx.frameworkv2.security.service.ProfileService;
import ec.com.smx.frameworkv2.security.service.SecurityService;

public final class FrameworkFactory {

	private static final FrameworkFactory INSTANCIA = new FrameworkFactory();

	private final SecurityService securityService = new SecurityService();
	private final ProfileService profileService = new ProfileService();
	private final MultiCompanyService multiCompanyService = new MultiCompanyService();

	private FrameworkFactory() {
	}

	public static FrameworkFactory getInstancia() {
		return INSTANCIA;
	}

	public DataService getDataService() {
		return DataService.getInstance();
	}

	public SecurityService getSecurityService() {
		return securityService;
	}

	public ProfileService getProfileService() {
		return profileService;
	}

	public MultiCompanyService getMultiCompanyService() {
		return multiCompanyService;
	}
}
