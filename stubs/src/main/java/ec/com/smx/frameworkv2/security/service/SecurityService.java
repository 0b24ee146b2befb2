// Stand-in for the maker's security service, a plain sign-in service: a token signs in the user it was
// issued for, users and their passwords are the ones held in the shared store.
package ec.com.smx.frameworkv2.security.service;

import java.io.Serializable;
import java.util.Collection;
import java.util.regex.Pattern;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.framework.security.dto.LoginTokenDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

public class SecurityService implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The user the token was issued for. */
	public UserDto loginUsingToken(String token) {
		LoginTokenDto plantilla = new LoginTokenDto();
		plantilla.setTokenId(token);
		LoginTokenDto loginToken = token == null ? null : DataService.getInstance().findUnique(plantilla);
		if (loginToken == null) {
			throw new FrameworkException("El token " + token + " no es valido");
		}
		UserDto usuario = buscarUsuario(loginToken.getUserId());
		if (usuario == null) {
			throw new FrameworkException("No existe el usuario " + loginToken.getUserId() + " del token");
		}
		return usuario;
	}

	/**
	 * The users with that user name. The three flags of the original call (what to load with the users)
	 * change nothing here: the rows come back whole.
	 */
	public Collection<UserDto> findUsersByUserName(String userName, boolean loadProfiles, boolean loadCompanies,
			boolean loadSystems) {
		UserDto plantilla = new UserDto();
		plantilla.setUserName(userName);
		return DataService.getInstance().findObjects(plantilla);
	}

	/** The user as stored, with its password; null when it is not held. */
	public UserDto getUserPassword(UserDto userDto) {
		return buscarUsuario(userDto.getUserId());
	}

	/** Whether the password matches the policy's regular expression. */
	public boolean validarPassword(String password, String expresionValidacion) {
		if (password == null || expresionValidacion == null) {
			return false;
		}
		return Pattern.matches(expresionValidacion, password);
	}

	private UserDto buscarUsuario(String userId) {
		if (userId == null) {
			return null;
		}
		UserDto plantilla = new UserDto();
		plantilla.setUserId(userId);
		return DataService.getInstance().findUnique(plantilla);
	}
}
