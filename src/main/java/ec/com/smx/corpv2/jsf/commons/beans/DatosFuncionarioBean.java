/*
 * Holds a user's employee record plus the establishments, work areas and geopolitical divisions
 * that employee can access, loading each from the corporate data service on first request and
 * caching it in a field. setUsuarioDTO must be called first, because getFuncionarioDTO looks the
 * employee up by that user's id. The three collection getters build their restrictions from the
 * employee id, so they load the employee first when needed. In the javassist proxy from
 * DatosFuncionarioBeanProxy, every other get method goes through a handler that calls
 * getFuncionarioDTO before running.
 */
package ec.com.smx.corpv2.jsf.commons.beans;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.persistencia.restricciones.AreaTrabajoRestriction;
import ec.com.smx.corpv2.persistencia.restricciones.DivisionGeoPoliticaRestriction;
import ec.com.smx.corpv2.persistencia.restricciones.EstablecimientoRestriction;
import ec.com.smx.corpv2.vo.AreaTrabajoVO;
import ec.com.smx.corpv2.vo.DivisionGeoPoliticaVO;
import ec.com.smx.corpv2.vo.EstablecimientoVO;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.io.Serializable;
import java.util.Collection;

/**
 * Bean que alberga datos funcionario.
 *
 */
public class DatosFuncionarioBean implements Serializable {

	/**
	 * Cached employee, null until getFuncionarioDTO first succeeds; the user is attached to it
	 * after loading.
	 */
	private FuncionarioDTO funcionarioDTO;
	private UserDto usuarioDTO;
	/**
	 * For this and the next two caches, null or empty means "not loaded", so an empty result is
	 * queried again on every call.
	 */
	private Collection<EstablecimientoDTO> establecimientoAccesibles;
	private Collection<AreaTrabajoDTO> areasTrabajoAccessibles;
	private Collection<DivisionGeoPoliticaDTO> divisionesGeopoliticasAccesibles;


	/**
	 * Must be called before any getter, since getFuncionarioDTO reads the user id from this field.
	 */
	public void setUsuarioDTO(UserDto usuarioDTO) {
		this.usuarioDTO = usuarioDTO;
	}


	/**
	 * Builds a query template holding only the user id and runs findUnique. The result is cached,
	 * so later calls return the same instance without another query.
	 */
	public FuncionarioDTO getFuncionarioDTO() {
		if(this.funcionarioDTO == null) {
			FuncionarioDTO funcionario = new FuncionarioDTO();
			funcionario.setUsuarioFuncionario(usuarioDTO.getUserId());
			// Asks the lookup to also join the employee's default work area, which callers such as
			// the printer controller read through getAreaTrabajoDTO.
			funcionario.getDelegate().agregarJoinAreaTrabajoPorDefecto();

			try {
				this.funcionarioDTO = CorporativoFactory.getInstancia().getDataService().findUnique(funcionario);
			}catch(Exception e) {
				CorporativoLogger.LOG.error("Ha ocurrido un error al obtener el funcionario.");
				// Any lookup failure is logged and rethrown with the original cause, and the cache
				// stays null so the next call tries again.
				throw new CorporativoException("Error en el metodo getFuncionarioDTO",e);
			}

			// Attaches the session user, so holders of the cached employee can reach it without a
			// separate field.
			funcionarioDTO.setUsuarioDTO(usuarioDTO);
		}
		return funcionarioDTO;
	}


	public Collection<EstablecimientoDTO> getEstablecimientoAccesibles() {
		if(this.establecimientoAccesibles == null || this.establecimientoAccesibles.isEmpty()) {
			EstablecimientoVO establecimientoVO = new EstablecimientoVO();

			EstablecimientoDTO establecimientoDTO = new EstablecimientoDTO();
			establecimientoVO.setBaseDTO(establecimientoDTO);
			// Scopes the search to the employee's id; calling getFuncionarioDTO here loads the
			// employee first if it is not cached yet.
			establecimientoVO.setEstablecimientoRestriction(new EstablecimientoRestriction(getFuncionarioDTO().getId()));

			establecimientoAccesibles = CorporativoFactory.getInstancia().getDataService().findObjects(establecimientoVO);
		}
		return establecimientoAccesibles;
	}

	public Collection<AreaTrabajoDTO> getAreasTrabajoAccessibles() {
		// Same load-on-empty pattern as establishments, restricted by the employee id.
		if(this.areasTrabajoAccessibles == null || this.areasTrabajoAccessibles.isEmpty()) {
			AreaTrabajoVO areaTrabajoVO = new AreaTrabajoVO();

			AreaTrabajoDTO areaTrabajoDTO = new AreaTrabajoDTO();
			areaTrabajoVO.setBaseDTO(areaTrabajoDTO);
			areaTrabajoVO.setAreaTrabajoRestriction(new AreaTrabajoRestriction(getFuncionarioDTO().getId()));

			this.areasTrabajoAccessibles = CorporativoFactory.getInstancia().getDataService().findObjects(areaTrabajoVO);
		}
		return this.areasTrabajoAccessibles;
	}


	public Collection<DivisionGeoPoliticaDTO> getDivisionesGeopoliticasAccesibles() {
		// Same load-on-empty pattern, restricted by the employee id.
		if(this.divisionesGeopoliticasAccesibles == null || this.divisionesGeopoliticasAccesibles.isEmpty()) {
			DivisionGeoPoliticaVO divisionGeopoliticaVO = new DivisionGeoPoliticaVO();

			DivisionGeoPoliticaDTO divisionGeopoliticaDTO = new DivisionGeoPoliticaDTO();
			divisionGeopoliticaVO.setBaseDTO(divisionGeopoliticaDTO);
			divisionGeopoliticaVO.setDivisionGeopoliticaRestriction(new DivisionGeoPoliticaRestriction(getFuncionarioDTO().getId()));

			this.divisionesGeopoliticasAccesibles = CorporativoFactory.getInstancia().getDataService().findObjects(divisionGeopoliticaVO);
		}
		return this.divisionesGeopoliticasAccesibles;
	}
}
