// Stand-in for the maker's work-areas service: the work areas a user reaches, between two area-type levels.
package ec.com.smx.corpv2.common.factory.servicio;

import java.util.Collection;

import ec.com.smx.corpv2.dto.AreaTrabajoDTO;

public class AreasTrabajoService {

	/** The work areas of a user from the higher to the lower area-type level, for a process characteristic. */
	public Collection<AreaTrabajoDTO> findAreasTrabajoPorUsuario(String usuarioId, String tipoAreaTrabajoMayorNivel, String tipoAreaTrabajoMenorNivel,
			Long codigoProcesoCaracteristicaAreaTrabajo) {
		throw new UnsupportedOperationException("pendiente");
	}
}
