// Stand-in for the maker's employees service: changes a user's password in the shared store.
package ec.com.smx.corpv2.common.factory.servicio;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.frameworkv2.security.dto.UserDto;

public class FuncionariosService {

	/**
	 * Replaces the stored password of the user by the new one, when the current one given is the stored one and the
	 * new one matches the password format (a regular expression; none means any format).
	 */
	public void transActualizarClaveUsuario(UserDto usuario, String claveActual, String claveNueva, String expresionValidacion) {
		UserDto plantilla = new UserDto();
		plantilla.setUserId(usuario.getUserId());
		UserDto guardado = DataService.getInstance().findUnique(plantilla);
		if (guardado == null) {
			throw new CorporativoException("No existe el usuario " + usuario.getUserId());
		}
		if (guardado.getUserPassword() != null && !guardado.getUserPassword().equals(claveActual)) {
			throw new CorporativoException("La clave actual del usuario " + usuario.getUserId() + " no es correcta");
		}
		if (claveNueva == null || expresionValidacion != null && !claveNueva.matches(expresionValidacion)) {
			throw new CorporativoException("La nueva clave no cumple el formato requerido");
		}
		guardado.setUserPassword(claveNueva);
		DataService.getInstance().transUpdate(guardado);
	}
}
