/*
 * Exercises the staff-profile rules through the singleton from getInstancia: picking exactly one
 * default profile, splitting profiles into those to assign and those to revoke, requiring at least
 * one profile, and adding the company systems a profile lacks. The perfiles helper builds each
 * fixture list from selection flags. Only the last test needs session data, which it loads into
 * the inherited store.
 */
package ec.com.smx.corpv2.web.util.common.jsf.funcionario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import ec.com.smx.corpv2.DatosSesion;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

public class PerfilFuncionarioTest extends JsfTestBase {

	private final PerfilFuncionario reglas = PerfilFuncionario.getInstancia();

	/** Exactly one profile chosen as the default passes; none, two, or no list are refused with the bundle's message. */
	@Test
	public void validaUnSoloPerfilPorDefecto() {
		assertTrue(reglas.validarPerfilasignado(perfiles(false, true, false)));
		// Three cases are refused. Two marks (true, false, true) and no mark (false, false) both
		// fail, and so does a null list, and each one must throw with the same message.
		for (List<FuncionarioAreaTrabajoPerfilDTO> lista : Arrays.asList(perfiles(true, false, true), perfiles(false, false), null)) {
			try {
				reglas.validarPerfilasignado(lista);
				// Reached only if the call returned, so a missing exception fails the test instead
				// of passing silently.
				fail();
			} catch (CorporativoException e) {
				assertEquals("Seleccione un solo perfil por defecto.", e.getMessage());
			}
		}
	}

	/** The initial profiles are assigned or revoked by their mark, the added ones assigned only when marked; exactly one profile to assign. */
	@Test
	public void filtraYValidaLosPerfilesAAsignar() {
		List<FuncionarioAreaTrabajoPerfilDTO> todos = perfiles(true, false, true, false);
		// Worked case: the initial list holds profile 0 (marked) and profile 1 (unmarked), and the
		// full list adds 2 (marked) and 3 (unmarked). The expected result assigns 0 and 2 and
		// revokes 1. Profile 3 is neither, being added and unmarked.
		Map<String, Collection<AreaTrabajoPerfilDTO>> filtrados = reglas.filtrarListaPerfilesFuncionario(todos.subList(0, 2), todos);
		assertEquals(Arrays.asList(todos.get(0).getAreaTrabajoPerfilDTO(), todos.get(2).getAreaTrabajoPerfilDTO()), filtrados.get("asignar"));
		assertEquals(Arrays.asList(todos.get(1).getAreaTrabajoPerfilDTO()), filtrados.get("revocar"));
		// Converting all four and filtering for a new staff member keeps only the two marked
		// entries, 0 and 2.
		assertEquals(2, reglas.filtrarListaAsignarPerfilNuevoFuncionario(reglas.convertirfuncionarioPerfilTOareasPerfil(todos)).size());
		// A one-element list must pass, and any exception here fails the test.
		reglas.validarAlmenosUnPerfil(Collections.singletonList(new AreaTrabajoPerfilDTO()));
		try {
			reglas.validarAlmenosUnPerfil(new ArrayList<AreaTrabajoPerfilDTO>());
			fail();
		} catch (CorporativoException e) {
			assertEquals("Seleccione al menos un perfil.", e.getMessage());
		}
	}

	/** The company's active systems that the profile lacks are appended, bound to the profile. */
	@Test
	public void agregaLosSistemasQueFaltan() {
		// The assertions below expect this session fixture to give company 1 an active system RRHH
		// that profile P1 has no link to yet.
		DatosSesion.cargar(store);
		ProfileDto perfil = new ProfileDto();
		perfil.getId().setProfileId("P1");
		ProfileCompanySystemDto sis = new ProfileCompanySystemDto();
		sis.getId().setSystemId("SIS");
		// A growable ArrayList copy is needed because the method appends to the list, and the
		// fixed-size list from Arrays.asList would throw on add.
		List<ProfileCompanySystemDto> enlaces = new ArrayList<ProfileCompanySystemDto>(Arrays.asList(sis));
		ProfileUtil.listarProfileCompanySystemsToAdd(perfil, enlaces);
		assertEquals(2, enlaces.size());
		// The appended link joins P1, company 1 and system RRHH, and it carries the system name.
		// The existing SIS link stays at index 0.
		assertEquals("P1 1 RRHH Recursos humanos", enlaces.get(1).getId().getProfileId() + " " + enlaces.get(1).getId().getCompanyId() + " "
				+ enlaces.get(1).getId().getSystemId() + " " + enlaces.get(1).getCompanySystemDto().getSystemDto().getSystemName());
	}

	/**
	 * Builds one staff profile per flag, in argument order. Each gets a fresh AreaTrabajoPerfilDTO
	 * and its selected flag, and no flags gives an empty list.
	 */
	private static List<FuncionarioAreaTrabajoPerfilDTO> perfiles(boolean... marcados) {
		List<FuncionarioAreaTrabajoPerfilDTO> perfiles = new ArrayList<FuncionarioAreaTrabajoPerfilDTO>();
		for (boolean marcado : marcados) {
			FuncionarioAreaTrabajoPerfilDTO perfil = new FuncionarioAreaTrabajoPerfilDTO();
			perfil.setAreaTrabajoPerfilDTO(new AreaTrabajoPerfilDTO());
			perfil.setSelected(marcado);
			perfiles.add(perfil);
		}
		return perfiles;
	}
}
