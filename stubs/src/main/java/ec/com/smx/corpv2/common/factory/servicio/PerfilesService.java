// Stand-in for the maker's profiles service: an employee's profiles and their systems, modules, options and
// functionalities, favourites and shortcuts, delegations and profile assignment, over the shared store.
package ec.com.smx.corpv2.common.factory.servicio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;
import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.PerfilDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilCompaniaSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilDTO;
import ec.com.smx.corpv2.dto.VistaPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilModuloID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilSistemaID;
import ec.com.smx.corpv2.dto.id.VistaPerfilCompaniaSistemaID;
import ec.com.smx.corpv2.dto.id.VistaPerfilID;
import ec.com.smx.corpv2.dto.id.VistaPerfilModuloID;
import ec.com.smx.corpv2.dto.id.VistaPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

/**
 * The store holds a profile's make-up as the rows ProfileDto / ProfileCompanySystemDto (its systems in a company),
 * VistaPerfilModuloDTO, VistaPerfilOpcionDTO and VistaPerfilFuncionalidadDTO (its modules, options and
 * functionalities, facultative or not); an employee's assignment as FuncionarioPerfilDTO (the profile, active or
 * not, default or not) and VistaFuncionarioPerfilSistemaDTO / ModuloDTO / OpcionDTO and
 * VistaFuncionarioFuncionalidadDTO (what of it the employee has; the option rows carry the menu data, favourite
 * and shortcut); a work area's profiles as AreaTrabajoPerfilDTO.
 */
public class PerfilesService {

	// ---------------------------------------------------------------- an employee's profile tree

	/** The active profiles of an employee. */
	public Collection<FuncionarioPerfilDTO> findFuncionarioPerfiles(FuncionarioID funcionarioID) {
		FuncionarioPerfilDTO plantilla = new FuncionarioPerfilDTO();
		plantilla.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
		plantilla.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		plantilla.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		return DataService.getInstance().findObjects(plantilla);
	}

	/** The systems of one of an employee's profiles. */
	public Collection<VistaFuncionarioPerfilSistemaDTO> findFuncionarioPerfilCompaniaSistemas(FuncionarioPerfilID funcionarioPerfilID) {
		requerir(funcionarioPerfilID.getCodigoCompania(), funcionarioPerfilID.getCodigoFuncionario(), funcionarioPerfilID.getCodigoPerfil());
		VistaFuncionarioPerfilSistemaDTO plantilla = new VistaFuncionarioPerfilSistemaDTO();
		plantilla.getId().setCodigoCompania(funcionarioPerfilID.getCodigoCompania());
		plantilla.getId().setCodigoFuncionario(funcionarioPerfilID.getCodigoFuncionario());
		plantilla.getId().setCodigoPerfil(funcionarioPerfilID.getCodigoPerfil());
		plantilla.setOrderByField(OrderBy.orderAsc("id.codigoSistema"));
		return DataService.getInstance().findObjects(plantilla);
	}

	/** The modules of a system of an employee's profile. */
	public Collection<VistaFuncionarioPerfilModuloDTO> findFuncionarioPerfilModulos(VistaFuncionarioPerfilSistemaID vistaFuncionarioPerfilSistemaID) {
		VistaFuncionarioPerfilSistemaID id = vistaFuncionarioPerfilSistemaID;
		requerir(id.getCodigoCompania(), id.getCodigoFuncionario(), id.getCodigoPerfil(), id.getCodigoSistema());
		return modulosFuncionario(id.getCodigoCompania(), id.getCodigoFuncionario(), id.getCodigoPerfil(), id.getCodigoSistema());
	}

	/** The options of a module of an employee's profile; favourite and shortcut marks never null. */
	public Collection<VistaFuncionarioPerfilOpcionDTO> findVistaFuncionarioPerfilOpciones(VistaFuncionarioPerfilModuloID vistaFuncionarioPerfilModuloID) {
		VistaFuncionarioPerfilModuloID id = vistaFuncionarioPerfilModuloID;
		requerir(id.getCodigoCompania(), id.getCodigoFuncionario(), id.getCodigoPerfil(), id.getCodigoModulo());
		VistaFuncionarioPerfilOpcionDTO plantilla = new VistaFuncionarioPerfilOpcionDTO();
		plantilla.getId().setCodigoCompania(id.getCodigoCompania());
		plantilla.getId().setCodigoFuncionario(id.getCodigoFuncionario());
		plantilla.getId().setCodigoPerfil(id.getCodigoPerfil());
		plantilla.setCodigoModulo(id.getCodigoModulo());
		plantilla.setOrderByField(OrderBy.orderAsc("id.codigoOpcion"));
		Collection<VistaFuncionarioPerfilOpcionDTO> opciones = DataService.getInstance().findObjects(plantilla);
		for (VistaFuncionarioPerfilOpcionDTO opcion : opciones) {
			opcion.setEsFavorito(Boolean.TRUE.equals(opcion.getEsFavorito()));
			opcion.setEsAccesoDirecto(Boolean.TRUE.equals(opcion.getEsAccesoDirecto()));
		}
		return opciones;
	}

	/** The functionalities of an option of an employee's profile (no page components are held, so the flag changes nothing). */
	public Collection<VistaFuncionarioFuncionalidadDTO> findFuncionarioPerfilFuncionalidades(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionID,
			Boolean cargarComponentes) {
		VistaFuncionarioPerfilOpcionID id = vistaFuncionarioPerfilOpcionID;
		requerir(id.getCodigoCompania(), id.getCodigoFuncionario(), id.getCodigoPerfil(), id.getCodigoOpcion());
		VistaFuncionarioFuncionalidadDTO plantilla = new VistaFuncionarioFuncionalidadDTO();
		plantilla.getId().setCodigoCompania(id.getCodigoCompania());
		plantilla.getId().setCodigoFuncionario(id.getCodigoFuncionario());
		plantilla.getId().setCodigoPerfil(id.getCodigoPerfil());
		plantilla.getId().setCodigoOpcion(id.getCodigoOpcion());
		plantilla.setOrderByField(OrderBy.orderAsc("id.codigoFuncionalidad"));
		return DataService.getInstance().findObjects(plantilla);
	}

	/**
	 * The menu of a user in a company system: the options of the user's employee under the profile, in the
	 * system's modules, as a tree (an option hangs under the option named by its opcionPadreId; the others are
	 * roots). Empty when the user has no employee record in the company.
	 */
	public Collection<VistaFuncionarioPerfilOpcionDTO> getMenuUserTree(UserDto user, ProfileCompanySystemDtoId profileCompanySystemDtoId) {
		ProfileCompanySystemDtoId id = profileCompanySystemDtoId;
		requerir(user.getUserId(), id.getCompanyId(), id.getSystemId(), id.getProfileId());
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.getId().setCodigoCompania(id.getCompanyId());
		funcionario.setUsuarioFuncionario(user.getUserId());
		List<VistaFuncionarioPerfilOpcionDTO> raices = new ArrayList<VistaFuncionarioPerfilOpcionDTO>();
		for (FuncionarioDTO encontrado : DataService.getInstance().findObjects(funcionario)) {
			Map<String, VistaFuncionarioPerfilOpcionDTO> opciones = new LinkedHashMap<String, VistaFuncionarioPerfilOpcionDTO>();
			for (VistaFuncionarioPerfilModuloDTO modulo : modulosFuncionario(id.getCompanyId(), encontrado.getId().getCodigoFuncionario(),
					id.getProfileId(), id.getSystemId())) {
				for (VistaFuncionarioPerfilOpcionDTO opcion : findVistaFuncionarioPerfilOpciones(modulo.getId())) {
					opciones.put(opcion.getId().getCodigoOpcion(), opcion);
				}
			}
			for (VistaFuncionarioPerfilOpcionDTO opcion : opciones.values()) {
				VistaFuncionarioPerfilOpcionDTO padre = opcion.getOpcionPadreId() == null ? null : opciones.get(opcion.getOpcionPadreId());
				if (padre == null) {
					raices.add(opcion);
				} else {
					if (padre.getVistaFuncionarioPerfilOpcionCol() == null) {
						padre.setVistaFuncionarioPerfilOpcionCol(new ArrayList<VistaFuncionarioPerfilOpcionDTO>());
					}
					opcion.setVistaFuncionarioPerfilPadre(padre);
					padre.getVistaFuncionarioPerfilOpcionCol().add(opcion);
				}
			}
		}
		return raices;
	}

	/** The profiles (framework profiles) assigned to an employee, active assignments only, by name. */
	public Collection<ProfileDto> findPerfilesAsignadosFuncionario(Integer codigoCompania, String codigoFuncionario) {
		FuncionarioID funcionarioID = new FuncionarioID();
		funcionarioID.setCodigoCompania(codigoCompania);
		funcionarioID.setCodigoFuncionario(codigoFuncionario);
		requerir(codigoCompania, codigoFuncionario);
		List<ProfileDto> perfiles = new ArrayList<ProfileDto>();
		for (FuncionarioPerfilDTO asignado : findFuncionarioPerfiles(funcionarioID)) {
			ProfileDto plantilla = new ProfileDto();
			plantilla.getId().setProfileId(asignado.getId().getCodigoPerfil());
			ProfileDto perfil = DataService.getInstance().findUnique(plantilla);
			if (perfil != null) {
				perfiles.add(perfil);
			}
		}
		ordenarPorNombre(perfiles);
		return perfiles;
	}

	// ---------------------------------------------------------------- favourites and shortcuts

	/** Marks an option of an employee's menu as a favourite. */
	public void transAsignarFavorito(VistaFuncionarioPerfilOpcionID id, String userId) {
		VistaFuncionarioPerfilOpcionDTO opcion = opcion(id);
		opcion.setEsFavorito(Boolean.TRUE);
		Registro.guardar(opcion);
	}

	/** Takes an option of an employee's menu out of the favourites. */
	public void transRevocarFavorito(VistaFuncionarioPerfilOpcionID id, String userId) {
		VistaFuncionarioPerfilOpcionDTO opcion = opcion(id);
		opcion.setEsFavorito(Boolean.FALSE);
		Registro.guardar(opcion);
	}

	/** Marks an option of an employee's menu as a shortcut. */
	public void transAsignarAccesoDirecto(VistaFuncionarioPerfilOpcionID id, String userId) {
		VistaFuncionarioPerfilOpcionDTO opcion = opcion(id);
		opcion.setEsAccesoDirecto(Boolean.TRUE);
		Registro.guardar(opcion);
	}

	/** Takes an option of an employee's menu out of the shortcuts. */
	public void transRevocarAccesoDirecto(VistaFuncionarioPerfilOpcionID id, String userId) {
		VistaFuncionarioPerfilOpcionDTO opcion = opcion(id);
		opcion.setEsAccesoDirecto(Boolean.FALSE);
		Registro.guardar(opcion);
	}

	/** Marks each option given as a favourite. */
	public void transAsignarColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> opciones, String userId) {
		for (VistaFuncionarioPerfilOpcionDTO opcion : opciones) {
			transAsignarFavorito(opcion.getId(), userId);
		}
	}

	/** Takes each option given out of the favourites. */
	public void transRevocarColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> opciones, String userId) {
		for (VistaFuncionarioPerfilOpcionDTO opcion : opciones) {
			transRevocarFavorito(opcion.getId(), userId);
		}
	}

	/** Stores, for each option given, its favourite and shortcut marks as they are in the DTO. */
	public void transAsignarRemoverColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> opciones, String userId) {
		for (VistaFuncionarioPerfilOpcionDTO cambio : opciones) {
			VistaFuncionarioPerfilOpcionDTO opcion = opcion(cambio.getId());
			opcion.setEsFavorito(cambio.getEsFavorito());
			opcion.setEsAccesoDirecto(cambio.getEsAccesoDirecto());
			Registro.guardar(opcion);
		}
	}

	// ---------------------------------------------------------------- delegation

	/** The profiles an option of an employee's profile is delegated to, each holding the employees it went to (delegated). */
	public Collection<PerfilDTO> findPerfilesDelegados(VistaFuncionarioPerfilOpcionID id) {
		opcion(id);
		List<FuncionarioPerfilDTO> delegados = new ArrayList<FuncionarioPerfilDTO>();
		for (Delegacion delegacion : DataService.getInstance().findObjects(Delegacion.de(id))) {
			FuncionarioPerfilDTO plantilla = new FuncionarioPerfilDTO();
			plantilla.getId().setCodigoCompania(id.getCodigoCompania());
			plantilla.getId().setCodigoFuncionario(delegacion.getId().codigoFuncionarioDelegado);
			plantilla.getId().setCodigoPerfil(delegacion.getId().codigoPerfilDelegado);
			FuncionarioPerfilDTO delegado = DataService.getInstance().findUnique(plantilla);
			if (delegado != null) {
				delegado.setDelegated(Boolean.TRUE);
				delegados.add(delegado);
			}
		}
		return porPerfil(delegados);
	}

	/**
	 * The profiles an option may be delegated to: every other employee of the company with an active profile,
	 * grouped by profile; those among the delegated ones given come marked delegated.
	 */
	public Collection<PerfilDTO> findPerfilesPorDelegar(VistaFuncionarioPerfilOpcionID id, Collection<PerfilDTO> perfilesDelegados) {
		opcion(id);
		Map<FuncionarioPerfilID, Boolean> marcados = marcas(perfilesDelegados);
		FuncionarioPerfilDTO plantilla = new FuncionarioPerfilDTO();
		plantilla.getId().setCodigoCompania(id.getCodigoCompania());
		plantilla.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		plantilla.setOrderByField(OrderBy.orderAsc("id.codigoPerfil", "id.codigoFuncionario"));
		List<FuncionarioPerfilDTO> candidatos = new ArrayList<FuncionarioPerfilDTO>();
		for (FuncionarioPerfilDTO candidato : DataService.getInstance().findObjects(plantilla)) {
			if (!candidato.getId().getCodigoFuncionario().equals(id.getCodigoFuncionario())) {
				candidato.setDelegated(Boolean.TRUE.equals(marcados.get(candidato.getId())));
				candidatos.add(candidato);
			}
		}
		return porPerfil(candidatos);
	}

	/**
	 * Stores the delegations of an option: an employee whose delegated mark differs from the list before editing is
	 * given the option or has it taken back. Returns the delegated profiles.
	 */
	public Collection<PerfilDTO> transDelegarOpcionesFuncionario(VistaFuncionarioPerfilOpcionID id, Collection<PerfilDTO> perfilesAnteriores,
			Collection<PerfilDTO> perfiles) {
		opcion(id);
		Map<FuncionarioPerfilID, Boolean> anteriores = marcas(perfilesAnteriores);
		for (Map.Entry<FuncionarioPerfilID, Boolean> marca : marcas(perfiles).entrySet()) {
			boolean antes = Boolean.TRUE.equals(anteriores.get(marca.getKey()));
			boolean ahora = Boolean.TRUE.equals(marca.getValue());
			if (antes != ahora) {
				Delegacion delegacion = Delegacion.de(id);
				delegacion.getId().codigoFuncionarioDelegado = marca.getKey().getCodigoFuncionario();
				delegacion.getId().codigoPerfilDelegado = marca.getKey().getCodigoPerfil();
				if (ahora) {
					DataService.getInstance().transUpdate(delegacion);
				} else {
					DataService.getInstance().transDelete(delegacion);
				}
			}
		}
		return findPerfilesDelegados(id);
	}

	// ---------------------------------------------------------------- profile assignment (assigned and available)

	/** The profiles an employee has and may have: the active profiles enabled in the employee's company, by name. */
	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(FuncionarioID funcionarioID) {
		requerir(funcionarioID.getCodigoCompania(), funcionarioID.getCodigoFuncionario());
		List<VistaPerfilDTO> vistas = new ArrayList<VistaPerfilDTO>();
		for (ProfileDto perfil : perfilesCompania(funcionarioID.getCodigoCompania())) {
			String codigoPerfil = perfil.getId().getProfileId();
			FuncionarioPerfilDTO asignado = funcionarioPerfil(funcionarioID, codigoPerfil);
			boolean esAsignado = asignado != null && CorporativoConstantes.ESTADO_ACTIVO.equals(asignado.getEstado());
			VistaPerfilDTO vista = vistaPerfil(perfil, esAsignado);
			vista.setEsPerfilPorDefecto(esAsignado && Boolean.TRUE.equals(asignado.getEsPerfilPorDefecto()));
			int opcionesAsignadas = opcionesFuncionario(funcionarioID, codigoPerfil).size();
			vista.setTieneHijosAsignados(opcionesAsignadas > 0);
			vista.setTieneHijosDisponibles(opcionesAsignadas < opcionesPerfil(funcionarioID.getCodigoCompania(), codigoPerfil, null).size());
			vista.setTieneHijosFacultativos(facultativosSinAsignar(funcionarioID, codigoPerfil));
			vistas.add(vista);
		}
		return vistas;
	}

	/** The profiles a work area has and may have: the active profiles enabled in the area's company, by name. */
	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(AreaTrabajoID areaTrabajoID) {
		requerir(areaTrabajoID.getCodigoCompania(), areaTrabajoID.getCodigoAreaTrabajo());
		List<VistaPerfilDTO> vistas = new ArrayList<VistaPerfilDTO>();
		for (ProfileDto perfil : perfilesCompania(areaTrabajoID.getCodigoCompania())) {
			AreaTrabajoPerfilDTO plantilla = new AreaTrabajoPerfilDTO();
			plantilla.getId().setCodigoCompania(areaTrabajoID.getCodigoCompania());
			plantilla.getId().setCodigoAreaTrabajo(areaTrabajoID.getCodigoAreaTrabajo());
			plantilla.getId().setCodigoPerfil(perfil.getId().getProfileId());
			boolean esAsignado = DataService.getInstance().findUnique(plantilla) != null;
			VistaPerfilDTO vista = vistaPerfil(perfil, esAsignado);
			vista.setEsPerfilPorDefecto(Boolean.FALSE);
			vista.setTieneHijosAsignados(esAsignado);
			vista.setTieneHijosDisponibles(!esAsignado);
			vista.setTieneHijosFacultativos(facultativosSinAsignar(areaTrabajoID.getCodigoCompania(), perfil.getId().getProfileId()));
			vistas.add(vista);
		}
		return vistas;
	}

	/** The systems of a profile in the employee's company, those the employee has marked assigned. */
	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilID vistaPerfilID) {
		requerir(funcionarioID.getCodigoCompania(), funcionarioID.getCodigoFuncionario(), vistaPerfilID.getCodigoPerfil());
		Collection<VistaPerfilCompaniaSistemaDTO> sistemas = sistemasPerfil(funcionarioID.getCodigoCompania(), vistaPerfilID.getCodigoPerfil());
		for (VistaPerfilCompaniaSistemaDTO sistema : sistemas) {
			boolean asignado = DataService.getInstance().findUnique(sistemaFuncionario(funcionarioID, sistema.getId())) != null;
			sistema.setEsAsignado(asignado);
			sistema.setExists(asignado);
		}
		return sistemas;
	}

	/** The systems of a profile in a company (none marked assigned: no employee is named). */
	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(Integer codigoCompania, VistaPerfilID vistaPerfilID) {
		requerir(codigoCompania, vistaPerfilID.getCodigoPerfil());
		Collection<VistaPerfilCompaniaSistemaDTO> sistemas = sistemasPerfil(codigoCompania, vistaPerfilID.getCodigoPerfil());
		for (VistaPerfilCompaniaSistemaDTO sistema : sistemas) {
			sistema.setEsAsignado(Boolean.FALSE);
			sistema.setExists(Boolean.FALSE);
		}
		return sistemas;
	}

	/** The modules of a profile's system, those the employee has marked assigned. */
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID,
			VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID) {
		VistaPerfilCompaniaSistemaID id = vistaPerfilCompaniaSistemaID;
		requerir(funcionarioID.getCodigoCompania(), funcionarioID.getCodigoFuncionario(), id.getCodigoPerfil(), id.getCodigoSistema());
		Collection<VistaPerfilModuloDTO> modulos = modulosPerfil(id.getCodigoCompania(), id.getCodigoPerfil(), id.getCodigoSistema());
		for (VistaPerfilModuloDTO modulo : modulos) {
			boolean asignado = DataService.getInstance().findUnique(moduloFuncionario(funcionarioID, modulo.getId())) != null;
			modulo.setEsAsignado(asignado);
			modulo.setExists(asignado);
		}
		return modulos;
	}

	/**
	 * The modules of a profile's system, with their options (flat) when asked. With an employee and validarAsignados
	 * the employee's marks are read; otherwise a module takes the assignment of the system given.
	 */
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID,
			VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistemaDTO, Boolean cargarOpciones, Boolean validarAsignados) {
		VistaPerfilCompaniaSistemaID id = vistaPerfilCompaniaSistemaDTO.getId();
		requerir(id.getCodigoCompania(), id.getCodigoPerfil(), id.getCodigoSistema());
		boolean delFuncionario = funcionarioID != null && Boolean.TRUE.equals(validarAsignados);
		Collection<VistaPerfilModuloDTO> modulos = delFuncionario ? findPerfilModulosAsignadosDisponibles(funcionarioID, id)
				: modulosPerfil(id.getCodigoCompania(), id.getCodigoPerfil(), id.getCodigoSistema());
		for (VistaPerfilModuloDTO modulo : modulos) {
			if (!delFuncionario) {
				modulo.setEsAsignado(Boolean.TRUE.equals(vistaPerfilCompaniaSistemaDTO.getEsAsignado()));
				modulo.setExists(Boolean.FALSE);
			}
			if (Boolean.TRUE.equals(cargarOpciones)) {
				modulo.setVistaPerfilOpciones(delFuncionario ? findPerfilOpcionesAsignadosDisponibles(funcionarioID, modulo.getId())
						: findPerfilOpcionesAsignadosDisponibles(modulo.getId()));
			}
		}
		return modulos;
	}

	/** The options of a profile's module (flat), those the employee has marked assigned, with the employee's favourite and shortcut marks. */
	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilModuloID vistaPerfilModuloID) {
		requerir(funcionarioID.getCodigoCompania(), funcionarioID.getCodigoFuncionario(), vistaPerfilModuloID.getCodigoPerfil(),
				vistaPerfilModuloID.getCodigoModulo());
		Collection<VistaPerfilOpcionDTO> opciones = opcionesPerfil(vistaPerfilModuloID.getCodigoCompania(), vistaPerfilModuloID.getCodigoPerfil(),
				vistaPerfilModuloID.getCodigoModulo());
		for (VistaPerfilOpcionDTO opcion : opciones) {
			VistaFuncionarioPerfilOpcionDTO asignada = DataService.getInstance().findUnique(opcionFuncionario(funcionarioID, opcion.getId()));
			opcion.setEsAsignado(asignada != null);
			opcion.setExists(asignada != null);
			opcion.setEsFavorito(asignada != null && Boolean.TRUE.equals(asignada.getEsFavorito()));
			opcion.setEsAccesoDirecto(asignada != null && Boolean.TRUE.equals(asignada.getEsAccesoDirecto()));
			int asignadas = 0;
			Collection<VistaPerfilFuncionalidadDTO> funcionalidades = funcionalidadesPerfil(opcion.getId());
			for (VistaPerfilFuncionalidadDTO funcionalidad : funcionalidades) {
				if (DataService.getInstance().findUnique(funcionalidadFuncionario(funcionarioID, funcionalidad)) != null) {
					asignadas++;
				}
			}
			opcion.setTieneHijosAsignados(asignadas > 0);
			opcion.setTieneHijosDisponibles(asignadas < funcionalidades.size());
		}
		return opciones;
	}

	/** The options of a profile's module (flat; none marked assigned: no employee is named). */
	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(VistaPerfilModuloID vistaPerfilModuloID) {
		requerir(vistaPerfilModuloID.getCodigoCompania(), vistaPerfilModuloID.getCodigoPerfil(), vistaPerfilModuloID.getCodigoModulo());
		Collection<VistaPerfilOpcionDTO> opciones = opcionesPerfil(vistaPerfilModuloID.getCodigoCompania(), vistaPerfilModuloID.getCodigoPerfil(),
				vistaPerfilModuloID.getCodigoModulo());
		for (VistaPerfilOpcionDTO opcion : opciones) {
			opcion.setEsAsignado(Boolean.FALSE);
			opcion.setExists(Boolean.FALSE);
			opcion.setEsFavorito(Boolean.FALSE);
			opcion.setEsAccesoDirecto(Boolean.FALSE);
			opcion.setTieneHijosAsignados(Boolean.FALSE);
			opcion.setTieneHijosDisponibles(opcion.getTieneFuncionalidades());
		}
		return opciones;
	}

	/** The functionalities of a profile's option, those the employee has marked assigned. */
	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(FuncionarioID funcionarioID,
			VistaPerfilOpcionID vistaPerfilOpcionID) {
		requerir(funcionarioID.getCodigoCompania(), funcionarioID.getCodigoFuncionario(), vistaPerfilOpcionID.getCodigoPerfil(),
				vistaPerfilOpcionID.getCodigoOpcion());
		Collection<VistaPerfilFuncionalidadDTO> funcionalidades = funcionalidadesPerfil(vistaPerfilOpcionID);
		for (VistaPerfilFuncionalidadDTO funcionalidad : funcionalidades) {
			boolean asignada = DataService.getInstance().findUnique(funcionalidadFuncionario(funcionarioID, funcionalidad)) != null;
			funcionalidad.setEsAsignado(asignada);
			funcionalidad.setExists(asignada);
		}
		return funcionalidades;
	}

	/** The functionalities of a profile's option (none marked assigned: no employee is named). */
	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(VistaPerfilOpcionID vistaPerfilOpcionID) {
		requerir(vistaPerfilOpcionID.getCodigoCompania(), vistaPerfilOpcionID.getCodigoPerfil(), vistaPerfilOpcionID.getCodigoOpcion());
		Collection<VistaPerfilFuncionalidadDTO> funcionalidades = funcionalidadesPerfil(vistaPerfilOpcionID);
		for (VistaPerfilFuncionalidadDTO funcionalidad : funcionalidades) {
			funcionalidad.setEsAsignado(Boolean.FALSE);
			funcionalidad.setExists(Boolean.FALSE);
		}
		return funcionalidades;
	}

	/**
	 * Stores the profiles assigned to an employee: the removed ones and those not marked assigned are revoked
	 * (their systems, modules, options and functionalities go with them); those marked assigned are made active with
	 * the default mark of the list, and what of their tree was loaded is stored as marked (what was not loaded of a
	 * newly assigned profile gets its mandatory part). With validarAsignados the list must hold exactly one default
	 * profile, assigned. Returns the employee's active profiles.
	 */
	public Collection<FuncionarioPerfilDTO> transAsignarVistaPerfilesFuncionarioNew(Collection<VistaPerfilDTO> perfilesRemovidos,
			FuncionarioID funcionarioID, Collection<VistaPerfilDTO> vistaPerfiles, String userId, Boolean validarAsignados) {
		if (funcionarioID == null) {
			throw new CorporativoException("Se requiere el funcionario al que se asignan los perfiles");
		}
		requerir(funcionarioID.getCodigoCompania(), funcionarioID.getCodigoFuncionario());
		if (Boolean.TRUE.equals(validarAsignados)) {
			int porDefecto = 0;
			for (VistaPerfilDTO vista : vistaPerfiles) {
				if (Boolean.TRUE.equals(vista.getEsPerfilPorDefecto())) {
					porDefecto++;
					if (!Boolean.TRUE.equals(vista.getEsAsignado())) {
						throw new CorporativoException("El perfil por defecto " + vista.getId().getCodigoPerfil() + " no esta asignado al funcionario");
					}
				}
			}
			if (porDefecto != 1) {
				throw new CorporativoException("El funcionario debe tener un solo perfil por defecto");
			}
		}
		if (perfilesRemovidos != null) {
			for (VistaPerfilDTO removido : perfilesRemovidos) {
				revocarPerfil(funcionarioID, removido.getId().getCodigoPerfil(), userId);
			}
		}
		for (VistaPerfilDTO vista : vistaPerfiles) {
			String codigoPerfil = vista.getId().getCodigoPerfil();
			if (!Boolean.TRUE.equals(vista.getEsAsignado())) {
				revocarPerfil(funcionarioID, codigoPerfil, userId);
				continue;
			}
			FuncionarioPerfilDTO asignado = funcionarioPerfil(funcionarioID, codigoPerfil);
			boolean nuevo = asignado == null || !CorporativoConstantes.ESTADO_ACTIVO.equals(asignado.getEstado());
			if (asignado == null) {
				asignado = new FuncionarioPerfilDTO();
				asignado.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
				asignado.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
				asignado.getId().setCodigoPerfil(codigoPerfil);
			}
			asignado.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			asignado.setEsPerfilPorDefecto(Boolean.TRUE.equals(vista.getEsPerfilPorDefecto()));
			asignado.setUserId(userId);
			Registro.guardar(asignado);
			guardarSistemas(funcionarioID, vista, nuevo);
		}
		return findFuncionarioPerfiles(funcionarioID);
	}

	// ---------------------------------------------------------------- helpers

	private VistaFuncionarioPerfilOpcionDTO opcion(VistaFuncionarioPerfilOpcionID id) {
		VistaFuncionarioPerfilOpcionDTO plantilla = new VistaFuncionarioPerfilOpcionDTO();
		plantilla.setId(id);
		VistaFuncionarioPerfilOpcionDTO opcion = id == null || id.isEmpty() ? null : DataService.getInstance().findUnique(plantilla);
		if (opcion == null) {
			throw new CorporativoException("No existe la opcion " + (id == null ? null : id.getCodigoOpcion()) + " en el menu del funcionario");
		}
		return opcion;
	}

	/** A search by codes needs every code: a missing one would widen it to rows of other owners. */
	private static void requerir(Object... codigos) {
		for (Object codigo : codigos) {
			if (codigo == null) {
				throw new CorporativoException("Faltan codigos para la consulta de perfiles");
			}
		}
	}

	private Collection<VistaFuncionarioPerfilModuloDTO> modulosFuncionario(Integer compania, String funcionario, String perfil, String sistema) {
		VistaFuncionarioPerfilModuloDTO plantilla = new VistaFuncionarioPerfilModuloDTO();
		plantilla.getId().setCodigoCompania(compania);
		plantilla.getId().setCodigoFuncionario(funcionario);
		plantilla.getId().setCodigoPerfil(perfil);
		plantilla.getId().setCodigoSistema(sistema);
		plantilla.setOrderByField(OrderBy.orderAsc("id.codigoModulo"));
		return DataService.getInstance().findObjects(plantilla);
	}

	/** The active profiles with an active link to a system of the company, by name. */
	private Collection<ProfileDto> perfilesCompania(Integer codigoCompania) {
		ProfileDto plantilla = new ProfileDto();
		plantilla.setProfileStatus(Boolean.TRUE);
		ProfileCompanySystemDto enlace = new ProfileCompanySystemDto();
		enlace.getId().setCompanyId(codigoCompania);
		enlace.setProfileCompanySystemStatus(Boolean.TRUE);
		plantilla.setProfileCompanySystems(new ArrayList<ProfileCompanySystemDto>());
		plantilla.getProfileCompanySystems().add(enlace);
		plantilla.setOrderByField(OrderBy.orderAsc("profileName"));
		return DataService.getInstance().findObjects(plantilla);
	}

	private static VistaPerfilDTO vistaPerfil(ProfileDto perfil, boolean esAsignado) {
		VistaPerfilDTO vista = new VistaPerfilDTO();
		vista.getId().setCodigoPerfil(perfil.getId().getProfileId());
		vista.setNombrePerfil(perfil.getProfileName());
		vista.setTieneSistemas(perfil.getProfileCompanySystems() != null && !perfil.getProfileCompanySystems().isEmpty());
		vista.setEsAsignado(esAsignado);
		vista.setExists(esAsignado);
		return vista;
	}

	private static void ordenarPorNombre(List<ProfileDto> perfiles) {
		Collections.sort(perfiles, new Comparator<ProfileDto>() {
			public int compare(ProfileDto a, ProfileDto b) {
				return String.valueOf(a.getProfileName()).compareTo(String.valueOf(b.getProfileName()));
			}
		});
	}

	private FuncionarioPerfilDTO funcionarioPerfil(FuncionarioID funcionarioID, String codigoPerfil) {
		FuncionarioPerfilDTO plantilla = new FuncionarioPerfilDTO();
		plantilla.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
		plantilla.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		plantilla.getId().setCodigoPerfil(codigoPerfil);
		return DataService.getInstance().findUnique(plantilla);
	}

	/** The systems of a profile in a company (its active links). */
	private Collection<VistaPerfilCompaniaSistemaDTO> sistemasPerfil(Integer codigoCompania, String codigoPerfil) {
		ProfileCompanySystemDto plantilla = new ProfileCompanySystemDto();
		plantilla.getId().setCompanyId(codigoCompania);
		plantilla.getId().setProfileId(codigoPerfil);
		plantilla.setProfileCompanySystemStatus(Boolean.TRUE);
		plantilla.setOrderByField(OrderBy.orderAsc("id.systemId"));
		List<VistaPerfilCompaniaSistemaDTO> sistemas = new ArrayList<VistaPerfilCompaniaSistemaDTO>();
		for (ProfileCompanySystemDto enlace : DataService.getInstance().findObjects(plantilla)) {
			VistaPerfilCompaniaSistemaDTO sistema = new VistaPerfilCompaniaSistemaDTO();
			sistema.getId().setCodigoCompania(codigoCompania);
			sistema.getId().setCodigoPerfil(codigoPerfil);
			sistema.getId().setCodigoSistema(enlace.getId().getSystemId());
			sistemas.add(sistema);
		}
		return sistemas;
	}

	private Collection<VistaPerfilModuloDTO> modulosPerfil(Integer codigoCompania, String codigoPerfil, String codigoSistema) {
		VistaPerfilModuloDTO plantilla = new VistaPerfilModuloDTO();
		plantilla.getId().setCodigoCompania(codigoCompania);
		plantilla.getId().setCodigoPerfil(codigoPerfil);
		plantilla.getId().setCodigoSistema(codigoSistema);
		plantilla.setOrderByField(OrderBy.orderAsc("id.codigoModulo"));
		Collection<VistaPerfilModuloDTO> modulos = DataService.getInstance().findObjects(plantilla);
		for (VistaPerfilModuloDTO modulo : modulos) {
			modulo.setTieneOpciones(!opcionesPerfil(codigoCompania, codigoPerfil, modulo.getId().getCodigoModulo()).isEmpty());
		}
		return modulos;
	}

	/** The options of a profile (of one module when given), by code; flags never null. */
	private Collection<VistaPerfilOpcionDTO> opcionesPerfil(Integer codigoCompania, String codigoPerfil, String codigoModulo) {
		VistaPerfilOpcionDTO plantilla = new VistaPerfilOpcionDTO();
		plantilla.getId().setCodigoCompania(codigoCompania);
		plantilla.getId().setCodigoPerfil(codigoPerfil);
		plantilla.setCodigoModulo(codigoModulo);
		plantilla.setOrderByField(OrderBy.orderAsc("id.codigoOpcion"));
		Collection<VistaPerfilOpcionDTO> opciones = DataService.getInstance().findObjects(plantilla);
		for (VistaPerfilOpcionDTO opcion : opciones) {
			opcion.setEsFacultativo(Boolean.TRUE.equals(opcion.getEsFacultativo()));
			opcion.setTieneFuncionalidades(!funcionalidadesPerfil(opcion.getId()).isEmpty());
		}
		return opciones;
	}

	private Collection<VistaPerfilFuncionalidadDTO> funcionalidadesPerfil(VistaPerfilOpcionID opcion) {
		VistaPerfilFuncionalidadDTO plantilla = new VistaPerfilFuncionalidadDTO();
		plantilla.getId().setCodigoCompania(opcion.getCodigoCompania());
		plantilla.getId().setCodigoPerfil(opcion.getCodigoPerfil());
		plantilla.getId().setCodigoOpcion(opcion.getCodigoOpcion());
		plantilla.setOrderByField(OrderBy.orderAsc("id.codigoFuncionalidad"));
		Collection<VistaPerfilFuncionalidadDTO> funcionalidades = DataService.getInstance().findObjects(plantilla);
		for (VistaPerfilFuncionalidadDTO funcionalidad : funcionalidades) {
			funcionalidad.setEsFacultativo(Boolean.TRUE.equals(funcionalidad.getEsFacultativo()));
		}
		return funcionalidades;
	}

	private Collection<VistaFuncionarioPerfilOpcionDTO> opcionesFuncionario(FuncionarioID funcionarioID, String codigoPerfil) {
		VistaFuncionarioPerfilOpcionDTO plantilla = new VistaFuncionarioPerfilOpcionDTO();
		plantilla.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
		plantilla.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		plantilla.getId().setCodigoPerfil(codigoPerfil);
		return DataService.getInstance().findObjects(plantilla);
	}

	/** Whether a facultative option or functionality of the profile is not held by the employee. */
	private boolean facultativosSinAsignar(FuncionarioID funcionarioID, String codigoPerfil) {
		for (VistaPerfilOpcionDTO opcion : opcionesPerfil(funcionarioID.getCodigoCompania(), codigoPerfil, null)) {
			boolean asignada = DataService.getInstance().findUnique(opcionFuncionario(funcionarioID, opcion.getId())) != null;
			if (opcion.getEsFacultativo() && !asignada) {
				return true;
			}
			for (VistaPerfilFuncionalidadDTO funcionalidad : funcionalidadesPerfil(opcion.getId())) {
				if (funcionalidad.getEsFacultativo() && DataService.getInstance().findUnique(funcionalidadFuncionario(funcionarioID, funcionalidad)) == null) {
					return true;
				}
			}
		}
		return false;
	}

	/** Whether the profile has a facultative option or functionality in the company. */
	private boolean facultativosSinAsignar(Integer codigoCompania, String codigoPerfil) {
		for (VistaPerfilOpcionDTO opcion : opcionesPerfil(codigoCompania, codigoPerfil, null)) {
			if (opcion.getEsFacultativo()) {
				return true;
			}
			for (VistaPerfilFuncionalidadDTO funcionalidad : funcionalidadesPerfil(opcion.getId())) {
				if (funcionalidad.getEsFacultativo()) {
					return true;
				}
			}
		}
		return false;
	}

	private static VistaFuncionarioPerfilSistemaDTO sistemaFuncionario(FuncionarioID funcionarioID, VistaPerfilCompaniaSistemaID sistema) {
		VistaFuncionarioPerfilSistemaDTO fila = new VistaFuncionarioPerfilSistemaDTO();
		fila.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
		fila.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		fila.getId().setCodigoPerfil(sistema.getCodigoPerfil());
		fila.getId().setCodigoSistema(sistema.getCodigoSistema());
		return fila;
	}

	private static VistaFuncionarioPerfilModuloDTO moduloFuncionario(FuncionarioID funcionarioID, VistaPerfilModuloID modulo) {
		VistaFuncionarioPerfilModuloDTO fila = new VistaFuncionarioPerfilModuloDTO();
		fila.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
		fila.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		fila.getId().setCodigoPerfil(modulo.getCodigoPerfil());
		fila.getId().setCodigoSistema(modulo.getCodigoSistema());
		fila.getId().setCodigoModulo(modulo.getCodigoModulo());
		return fila;
	}

	private static VistaFuncionarioPerfilOpcionDTO opcionFuncionario(FuncionarioID funcionarioID, VistaPerfilOpcionID opcion) {
		VistaFuncionarioPerfilOpcionDTO fila = new VistaFuncionarioPerfilOpcionDTO();
		fila.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
		fila.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		fila.getId().setCodigoPerfil(opcion.getCodigoPerfil());
		fila.getId().setCodigoOpcion(opcion.getCodigoOpcion());
		return fila;
	}

	private static VistaFuncionarioFuncionalidadDTO funcionalidadFuncionario(FuncionarioID funcionarioID, VistaPerfilFuncionalidadDTO funcionalidad) {
		VistaFuncionarioFuncionalidadDTO fila = new VistaFuncionarioFuncionalidadDTO();
		fila.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
		fila.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		fila.getId().setCodigoPerfil(funcionalidad.getId().getCodigoPerfil());
		fila.getId().setCodigoOpcion(funcionalidad.getId().getCodigoOpcion());
		fila.getId().setCodigoFuncionalidad(funcionalidad.getId().getCodigoFuncionalidad());
		return fila;
	}

	/** Makes an employee's profile inactive (and not default) and drops what the employee held of it. */
	private void revocarPerfil(FuncionarioID funcionarioID, String codigoPerfil, String userId) {
		FuncionarioPerfilDTO asignado = funcionarioPerfil(funcionarioID, codigoPerfil);
		if (asignado == null) {
			return;
		}
		asignado.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
		asignado.setEsPerfilPorDefecto(Boolean.FALSE);
		asignado.setUserId(userId);
		Registro.guardar(asignado);
		VistaFuncionarioPerfilSistemaDTO sistema = new VistaFuncionarioPerfilSistemaDTO();
		sistema.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
		sistema.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		sistema.getId().setCodigoPerfil(codigoPerfil);
		VistaFuncionarioPerfilModuloDTO modulo = new VistaFuncionarioPerfilModuloDTO();
		modulo.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
		modulo.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		modulo.getId().setCodigoPerfil(codigoPerfil);
		VistaFuncionarioFuncionalidadDTO funcionalidad = new VistaFuncionarioFuncionalidadDTO();
		funcionalidad.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
		funcionalidad.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		funcionalidad.getId().setCodigoPerfil(codigoPerfil);
		List<Object> filas = new ArrayList<Object>();
		filas.addAll(DataService.getInstance().findObjects(sistema));
		filas.addAll(DataService.getInstance().findObjects(modulo));
		filas.addAll(opcionesFuncionario(funcionarioID, codigoPerfil));
		filas.addAll(DataService.getInstance().findObjects(funcionalidad));
		for (Object fila : filas) {
			DataService.getInstance().transDelete(fila);
		}
	}

	/** Stores a row when it is to be held, drops it when not. */
	private static void marcar(SearchDTO fila, boolean asignado) {
		boolean guardada = DataService.getInstance().findUnique(fila) != null;
		if (asignado && !guardada) {
			Registro.guardar(fila);
		} else if (!asignado && guardada) {
			DataService.getInstance().transDelete(fila);
		}
	}

	/** The systems of an assigned profile: as marked where loaded, else (for a newly assigned profile) all of them. */
	private void guardarSistemas(FuncionarioID funcionarioID, VistaPerfilDTO vista, boolean nuevo) {
		Collection<VistaPerfilCompaniaSistemaDTO> sistemas = vista.getVistaPerfilCompaniaSistemas();
		if (sistemas == null) {
			if (!nuevo) {
				return;
			}
			sistemas = sistemasPerfil(funcionarioID.getCodigoCompania(), vista.getId().getCodigoPerfil());
			for (VistaPerfilCompaniaSistemaDTO sistema : sistemas) {
				sistema.setEsAsignado(Boolean.TRUE);
			}
		}
		for (VistaPerfilCompaniaSistemaDTO sistema : sistemas) {
			boolean asignado = Boolean.TRUE.equals(sistema.getEsAsignado());
			boolean guardado = DataService.getInstance().findUnique(sistemaFuncionario(funcionarioID, sistema.getId())) != null;
			marcar(sistemaFuncionario(funcionarioID, sistema.getId()), asignado);
			Collection<VistaPerfilModuloDTO> modulos = sistema.getVistaPerfilModulos();
			if (modulos == null) {
				if (!asignado || guardado) {
					continue;
				}
				modulos = modulosPerfil(sistema.getId().getCodigoCompania(), sistema.getId().getCodigoPerfil(), sistema.getId().getCodigoSistema());
				for (VistaPerfilModuloDTO modulo : modulos) {
					modulo.setEsAsignado(Boolean.TRUE);
				}
			}
			for (VistaPerfilModuloDTO modulo : modulos) {
				guardarModulo(funcionarioID, modulo, asignado);
			}
		}
	}

	private void guardarModulo(FuncionarioID funcionarioID, VistaPerfilModuloDTO modulo, boolean sistemaAsignado) {
		boolean asignado = sistemaAsignado && Boolean.TRUE.equals(modulo.getEsAsignado());
		boolean guardado = DataService.getInstance().findUnique(moduloFuncionario(funcionarioID, modulo.getId())) != null;
		marcar(moduloFuncionario(funcionarioID, modulo.getId()), asignado);
		Collection<VistaPerfilOpcionDTO> opciones = modulo.getVistaPerfilOpciones();
		if (opciones == null) {
			if (!asignado || guardado) {
				return;
			}
			opciones = opcionesPerfil(modulo.getId().getCodigoCompania(), modulo.getId().getCodigoPerfil(), modulo.getId().getCodigoModulo());
			for (VistaPerfilOpcionDTO opcion : opciones) {
				opcion.setEsAsignado(!opcion.getEsFacultativo());
			}
		}
		for (VistaPerfilOpcionDTO opcion : opciones) {
			guardarOpcion(funcionarioID, opcion, asignado);
		}
	}

	/** An option (and its child options and functionalities) as marked; the favourite and shortcut marks of the edit go with it. */
	private void guardarOpcion(FuncionarioID funcionarioID, VistaPerfilOpcionDTO opcion, boolean moduloAsignado) {
		boolean asignado = moduloAsignado && Boolean.TRUE.equals(opcion.getEsAsignado());
		VistaFuncionarioPerfilOpcionDTO fila = opcionFuncionario(funcionarioID, opcion.getId());
		VistaFuncionarioPerfilOpcionDTO guardada = DataService.getInstance().findUnique(fila);
		if (asignado) {
			fila = guardada != null ? guardada : fila;
			fila.setCodigoModulo(opcion.getCodigoModulo());
			fila.setOpcionPadreId(opcion.getOpcionPadreId());
			fila.setEsFavorito(Boolean.TRUE.equals(opcion.getEsFavorito()));
			fila.setEsAccesoDirecto(Boolean.TRUE.equals(opcion.getEsAccesoDirecto()));
			Registro.guardar(fila);
		} else if (guardada != null) {
			DataService.getInstance().transDelete(guardada);
		}
		Collection<VistaPerfilFuncionalidadDTO> funcionalidades = opcion.getVistaPerfilFuncionalidades();
		if (funcionalidades == null && asignado && guardada == null) {
			funcionalidades = funcionalidadesPerfil(opcion.getId());
			for (VistaPerfilFuncionalidadDTO funcionalidad : funcionalidades) {
				funcionalidad.setEsAsignado(!funcionalidad.getEsFacultativo());
			}
		}
		if (funcionalidades != null) {
			for (VistaPerfilFuncionalidadDTO funcionalidad : funcionalidades) {
				marcar(funcionalidadFuncionario(funcionarioID, funcionalidad), asignado && Boolean.TRUE.equals(funcionalidad.getEsAsignado()));
			}
		}
		if (opcion.getVistaPerfilOpcionesHijas() != null) {
			for (VistaPerfilOpcionDTO hija : opcion.getVistaPerfilOpcionesHijas()) {
				guardarOpcion(funcionarioID, hija, moduloAsignado);
			}
		}
	}

	/** The employees of the lists by their profile assignment, with their delegated mark. */
	private static Map<FuncionarioPerfilID, Boolean> marcas(Collection<PerfilDTO> perfiles) {
		Map<FuncionarioPerfilID, Boolean> marcas = new HashMap<FuncionarioPerfilID, Boolean>();
		if (perfiles != null) {
			for (PerfilDTO perfil : perfiles) {
				if (perfil.getFuncionarioPerfiles() != null) {
					for (FuncionarioPerfilDTO funcionarioPerfil : perfil.getFuncionarioPerfiles()) {
						marcas.put(funcionarioPerfil.getId(), funcionarioPerfil.getDelegated());
					}
				}
			}
		}
		return marcas;
	}

	/** Employees grouped under their profile, in the order met. */
	private static Collection<PerfilDTO> porPerfil(Collection<FuncionarioPerfilDTO> funcionarioPerfiles) {
		Map<String, PerfilDTO> perfiles = new LinkedHashMap<String, PerfilDTO>();
		for (FuncionarioPerfilDTO funcionarioPerfil : funcionarioPerfiles) {
			String codigoPerfil = funcionarioPerfil.getId().getCodigoPerfil();
			PerfilDTO perfil = perfiles.get(codigoPerfil);
			if (perfil == null) {
				perfil = new PerfilDTO();
				perfil.getId().setCodigoPerfil(codigoPerfil);
				perfil.setFuncionarioPerfiles(new ArrayList<FuncionarioPerfilDTO>());
				perfiles.put(codigoPerfil, perfil);
			}
			perfil.getFuncionarioPerfiles().add(funcionarioPerfil);
		}
		return new ArrayList<PerfilDTO>(perfiles.values());
	}

	/** How the stand-in keeps a delegation: the option of an employee's profile, and the employee and profile it went to. */
	private static final class Delegacion extends SearchDTO {

		private static final long serialVersionUID = 1L;

		private DelegacionID id = new DelegacionID();

		static Delegacion de(VistaFuncionarioPerfilOpcionID opcion) {
			Delegacion delegacion = new Delegacion();
			delegacion.id.codigoCompania = opcion.getCodigoCompania();
			delegacion.id.codigoFuncionario = opcion.getCodigoFuncionario();
			delegacion.id.codigoPerfil = opcion.getCodigoPerfil();
			delegacion.id.codigoOpcion = opcion.getCodigoOpcion();
			return delegacion;
		}

		DelegacionID getId() {
			return id;
		}
	}

	private static final class DelegacionID extends BaseID {

		private static final long serialVersionUID = 1L;

		private Integer codigoCompania;
		private String codigoFuncionario;
		private String codigoPerfil;
		private String codigoOpcion;
		private String codigoFuncionarioDelegado;
		private String codigoPerfilDelegado;
	}
}
