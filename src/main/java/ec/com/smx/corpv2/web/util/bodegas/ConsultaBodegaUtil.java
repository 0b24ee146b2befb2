/*
 * Loads bodega and work-area data through SICFactory services and writes the results into a
 * caller-supplied EstructuraBodega. consultarBodegasPorFuncionario builds a FuncionarioDTO from
 * the structure's employee code and delegates to the shared instance's
 * consultarSubbodegasPorFuncionario, which queries active bodegas of the company ordered by
 * codigoReferencia. consultarBodegas and consultarSubbodegas replace the structure's areasTrabajo
 * list and then call mostrarTooltip on it. Only consultarBodegas catches failures, logging them
 * and reporting the message as a JSF error.
 */
package ec.com.smx.corpv2.web.util.bodegas;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.vo.AreaTrabajoVO;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.sic.cliente.common.Logeable;
import ec.com.smx.sic.cliente.common.SICConstantes;
import ec.com.smx.sic.cliente.common.factory.SICFactory;
import ec.com.smx.sic.cliente.mdl.dto.BodegaDTO;
import ec.com.smx.sic.cliente.mdl.vo.BodegaVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

public class ConsultaBodegaUtil implements CorporativoLogger, Serializable {

    private static final ConsultaBodegaUtil INSTANCIA = new ConsultaBodegaUtil();

    public Collection<BodegaDTO> consultarSubbodegasPorFuncionario(final Integer codigoCompania, FuncionarioDTO funcionarioDTO) {
        LOG.info("Iniciar Busqueda en JerarquiaAdministracionBodegas:");
        // Template VO: its BodegaDTO carries company, active state and sort order as filters,
        // while the employee is passed to the service as a separate argument.
        BodegaVO bodegaVOTemplate = new BodegaVO();
        bodegaVOTemplate.setBaseDTO(new BodegaDTO());
        bodegaVOTemplate.getBaseDTO().getId().setCodigoCompania(codigoCompania);
        bodegaVOTemplate.getBaseDTO().setEstadoBodega(SICConstantes.ESTADO_ACTIVO_NUMERICO);
        bodegaVOTemplate.getBaseDTO().setOrderByField(OrderBy.orderAsc("codigoReferencia"));
        Collection<BodegaDTO> bodegas = SICFactory.getInstancia().bodega.getBodegaServicio().obtenerSubbodegasPorFuncionario(bodegaVOTemplate, funcionarioDTO);
        return bodegas;
    }

    public static ConsultaBodegaUtil getInstancia() {
        return INSTANCIA;
    }

    public static void consultarBodegasPorFuncionario(EstructuraBodega estructuraBodega) {
        Logeable.LOG_SICV2.info("Entro a  consultarBodegasPorFuncionario");
        FuncionarioDTO funcionarioDTO = new FuncionarioDTO();
        // Only the employee code is set on the ID; the company reaches the query through the
        // separate codigoCompania argument.
        funcionarioDTO.getId().setCodigoFuncionario(estructuraBodega.getCodigoFuncionario());
        // The result goes to setAreTraCol, not to the areasTrabajo list that the other two methods
        // fill.
        estructuraBodega.setAreTraCol(ConsultaBodegaUtil.getInstancia().consultarSubbodegasPorFuncionario(estructuraBodega.getCodigoCompania(), funcionarioDTO));
    }

    /**
     * Consulta las bodegas asociadas al tipo de bodega.
     */
    public static void consultarBodegas(AreaTrabajoVO areaTrabajoVO, EstructuraBodega estructuraBodega) {
        try {
            Logeable.LOG_SICV2.info("Entro a EstructuraBodega.consultarBodegas()");
            // Cleared first so that if buscarAreaTrabajo throws, the structure holds null instead
            // of the previous results, and mostrarTooltip is skipped.
            estructuraBodega.setAreasTrabajo(null);
            estructuraBodega.setAreasTrabajo(SICFactory.getInstancia().bodega.getEstructuraLogisticaServicio().buscarAreaTrabajo(areaTrabajoVO));
            estructuraBodega.mostrarTooltip(estructuraBodega.getAreasTrabajo());
        } catch (Exception e) {
            Logeable.LOG_SICV2.error("Error al buscar Bodegas {}", e);
            // The exception message is shown to the user as an error with a null component id.
            MessagesController.addError(null, e.getMessage());
        }
    }

    /**
     * Consultar las subreas de trabajo asociadas a la bodega.
     */
    @SuppressWarnings("null")
    public static void consultarSubbodegas(AreaTrabajoDTO areaTrabajoDTO, EstructuraBodega estructuraBodega) {
        Logeable.LOG_SICV2.info("Entro a consultar subareas de trabajo");
        // Fetches relations of the hierarchy type for this area's code; any exception here is not
        // caught and propagates to the caller.
        Collection<AreaSublugarTrabajoDTO> areaSublugarTrabajoCol = SICFactory.getInstancia().bodega.getEstructuraLogisticaServicio().obtenerAreasSublugarTrabajo(areaTrabajoDTO.getId().getCodigoAreaTrabajo(), CorporativoConstantes.TIPO_RELACION_JERARQUIA_AREA_TRABAJO);
        // A new empty list replaces the previous one even when no sub-areas are found, so
        // mostrarTooltip receives an empty list rather than null.
        estructuraBodega.setAreasTrabajo(new ArrayList<>());
        if (CollectionUtils.isNotEmpty(areaSublugarTrabajoCol)) {
            for (AreaSublugarTrabajoDTO relacionBodegaDTO : areaSublugarTrabajoCol) {
                // Each sub-area is linked back to the parent DTO passed in before it is added, so
                // every element of the list points to that parent.
                relacionBodegaDTO.getSubLugarTrabajoDTO().setAreaTrabajoPadreDTO(areaTrabajoDTO);
                estructuraBodega.getAreasTrabajo().add(relacionBodegaDTO.getSubLugarTrabajoDTO());
            }
        }
        estructuraBodega.mostrarTooltip(estructuraBodega.getAreasTrabajo());
    }

}
