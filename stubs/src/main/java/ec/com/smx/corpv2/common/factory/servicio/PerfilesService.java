// Stand-in for the maker's profiles service: an employee's profiles and their systems, modules, options and
// functionalities, favourites and shortcuts, delegations and profile assignment, over the shared store.
package ec.com.smx.corpv2.common.factory.servicio;

import java.util.Collection;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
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
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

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
		throw new UnsupportedOperationException("pendiente");
	}

	/** The modules of a system of an employee's profile. */
	public Collection<VistaFuncionarioPerfilModuloDTO> findFuncionarioPerfilModulos(VistaFuncionarioPerfilSistemaID vistaFuncionarioPerfilSistemaID) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The options of a module of an employee's profile. */
	public Collection<VistaFuncionarioPerfilOpcionDTO> findVistaFuncionarioPerfilOpciones(VistaFuncionarioPerfilModuloID vistaFuncionarioPerfilModuloID) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The functionalities of an option of an employee's profile. */
	public Collection<VistaFuncionarioFuncionalidadDTO> findFuncionarioPerfilFuncionalidades(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionID,
			Boolean cargarComponentes) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The menu of a user in a company system: the options of the user's profile there, as a tree. */
	public Collection<VistaFuncionarioPerfilOpcionDTO> getMenuUserTree(UserDto user, ProfileCompanySystemDtoId profileCompanySystemDtoId) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The profiles (framework profiles) assigned to an employee. */
	public Collection<ProfileDto> findPerfilesAsignadosFuncionario(Integer codigoCompania, String codigoFuncionario) {
		throw new UnsupportedOperationException("pendiente");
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

	/** The profiles an option of an employee's profile is delegated to. */
	public Collection<PerfilDTO> findPerfilesDelegados(VistaFuncionarioPerfilOpcionID id) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The profiles an option may be delegated to, those already delegated marked. */
	public Collection<PerfilDTO> findPerfilesPorDelegar(VistaFuncionarioPerfilOpcionID id, Collection<PerfilDTO> perfilesDelegados) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** Stores the delegations of an option from the list before and after editing; returns the delegated profiles. */
	public Collection<PerfilDTO> transDelegarOpcionesFuncionario(VistaFuncionarioPerfilOpcionID id, Collection<PerfilDTO> perfilesAnteriores,
			Collection<PerfilDTO> perfiles) {
		throw new UnsupportedOperationException("pendiente");
	}

	// ---------------------------------------------------------------- profile assignment (assigned and available)

	/** The profiles an employee has and may have. */
	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(FuncionarioID funcionarioID) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The profiles a work area has and may have. */
	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(AreaTrabajoID areaTrabajoID) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The systems of a profile, those the employee has marked. */
	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilID vistaPerfilID) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The systems of a profile in a company. */
	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(Integer codigoCompania, VistaPerfilID vistaPerfilID) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The modules of a profile's system, those the employee has marked. */
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID,
			VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The modules of a profile's system, with their options when asked. */
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID,
			VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistemaDTO, Boolean cargarOpciones, Boolean validarAsignados) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The options of a profile's module, those the employee has marked. */
	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilModuloID vistaPerfilModuloID) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The options of a profile's module. */
	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(VistaPerfilModuloID vistaPerfilModuloID) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The functionalities of a profile's option, those the employee has marked. */
	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(FuncionarioID funcionarioID,
			VistaPerfilOpcionID vistaPerfilOpcionID) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** The functionalities of a profile's option. */
	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(VistaPerfilOpcionID vistaPerfilOpcionID) {
		throw new UnsupportedOperationException("pendiente");
	}

	/** Stores the profiles assigned to an employee (removed ones and edited ones); returns the employee's profiles. */
	public Collection<FuncionarioPerfilDTO> transAsignarVistaPerfilesFuncionarioNew(Collection<VistaPerfilDTO> perfilesRemovidos,
			FuncionarioID funcionarioID, Collection<VistaPerfilDTO> vistaPerfiles, String userId, Boolean validarAsignados) {
		throw new UnsupportedOperationException("pendiente");
	}

	private VistaFuncionarioPerfilOpcionDTO opcion(VistaFuncionarioPerfilOpcionID id) {
		VistaFuncionarioPerfilOpcionDTO plantilla = new VistaFuncionarioPerfilOpcionDTO();
		plantilla.setId(id);
		VistaFuncionarioPerfilOpcionDTO opcion = DataService.getInstance().findUnique(plantilla);
		if (opcion == null) {
			throw new CorporativoException("No existe la opcion " + id.getCodigoOpcion() + " en el menu del funcionario");
		}
		return opcion;
	}
}
