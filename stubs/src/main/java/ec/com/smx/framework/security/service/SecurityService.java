// Stand-in for the maker's (older) security service, a plain sign-in service: tokens are rows of the shared
// store tied to the users held there, and password policies come from security-policies.properties.
package ec.com.smx.framework.security.service;

import java.io.Serializable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.UUID;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.framework.security.dto.LoginTokenDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

public class SecurityService implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String POLITICAS = "ec.com.smx.framework.security.service.security-policies";

	/** The token row with that id, or null when there is none. */
	public LoginTokenDto getTokenById(String tokenId) {
		if (tokenId == null) {
			return null;
		}
		LoginTokenDto plantilla = new LoginTokenDto();
		plantilla.setTokenId(tokenId);
		return DataService.getInstance().findUnique(plantilla);
	}

	/** Issues a new token for a user held in the store, for that company and system, and stores it. */
	public String getTokenForUser(String userId, Integer companyId, String systemId) {
		UserDto usuario = new UserDto();
		usuario.setUserId(userId);
		if (userId == null || DataService.getInstance().findUnique(usuario) == null) {
			throw new FrameworkException("No existe el usuario " + userId);
		}
		LoginTokenDto token = new LoginTokenDto();
		token.setTokenId(UUID.randomUUID().toString());
		token.setUserId(userId);
		token.setCompanyId(companyId);
		token.setSystemId(systemId);
		DataService.getInstance().transUpdate(token);
		return token.getTokenId();
	}

	/** The value of the named password policy. */
	public String getPolicyValue(String policyName) {
		try {
			return ResourceBundle.getBundle(POLITICAS).getString(policyName);
		} catch (MissingResourceException e) {
			throw new FrameworkException("No existe la politica " + policyName, e);
		}
	}
}
