/*
 * Loads the session fixture plus one extra profile, asks the singleton for the profiles of company
 * 1 and system SIS, and then binds them to a new parent profile.
 */
package ec.com.smx.corpv2.web.util.perfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ec.com.smx.corpv2.DatosSesion;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

public class PerfilesUtilTest extends JsfTestBase {

	/** The profiles of a company and system, by name, each then bound to its parent with an empty sub-profile list. */
	@Test
	public void perfilesDeCompaniaYSistema() {
		DatosSesion.cargar(store);
		// Adds an active profile P4 named Auditoria. The expected names leave it out, so it is not
		// among the company 1 and SIS profiles.
		DatosSesion.fila(store, new ProfileDto(), "id.profileId", "P4", "profileName", "Auditoria", "profileStatus", true);
		List<ProfileDto> perfiles = new ArrayList<ProfileDto>(PerfilesUtil.getInstancia().obtenerPerfilesCompaniaSistema(1, "SIS"));
		List<String> nombres = new ArrayList<String>();
		for (ProfileDto perfil : perfiles) {
			nombres.add(perfil.getProfileName());
		}
		assertEquals("[Administrador, Consulta, Ventas]", nombres.toString());
		ProfileDto padre = new ProfileDto();
		// The parent and the empty sub-profile list are checked on the third entry, Ventas.
		PerfilesUtil.getInstancia().instanciarSubPerfiles(perfiles, padre);
		assertSame(padre, perfiles.get(2).getProfileParentDto());
		assertTrue(perfiles.get(2).getSubProfiles().isEmpty());
	}
}
