// Stand-in for the maker's (older) framework factory: its security service.
package ec.com.smx.framework.factory;

import ec.com.smx.framework.security.service.SecurityService;

public final class FrameworkFactory {

	private static final SecurityService SECURITY_SERVICE = new SecurityService();

	private FrameworkFactory() {
	}

	public static SecurityService getSecurityService() {
		return SECURITY_SERVICE;
	}
}
