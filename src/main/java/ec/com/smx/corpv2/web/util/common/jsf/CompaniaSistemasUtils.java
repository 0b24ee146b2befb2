/*
 * Runs the same active-systems search as CompaniaSistemasComponent as a static helper: it builds
 * the company example, queries the data service and returns a lazy model rather than storing it in
 * fields. The list parameter only seeds a local that the query result replaces, so the caller's
 * list reference is not updated and the returned model is the only output.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;

import java.io.Serializable;
import java.util.List;

public class CompaniaSistemasUtils implements CorporativoLogger, Serializable {

    /**
     * Returns a new model when systems are found and null when the query comes back empty. When
     * findObjects throws, it returns the passed-in model unchanged, so a failing data service
     * leaves the caller's current model in place.
     */
    public static CompaniaSistemaLazyDataModel buscarSistemas(Integer codigoCompania, List<CompanySystemDto> companiaSistemasList,
            CompaniaSistemaLazyDataModel companiaSistemasLazyDataModel) {

        CorporativoLogger.LOG.info("Zed Cargando la lista de los sistemas existentes");

        List<CompanySystemDto> companiaSistemasListIn = companiaSistemasList;
        // The locals start from the arguments, so the catch path falls through and returns the
        // caller's model.
        CompaniaSistemaLazyDataModel companiaSistemasLazyDataModelIn = companiaSistemasLazyDataModel;

        CompanySystemDto companiaSistemaDTO = new CompanySystemDto();
        companiaSistemaDTO.getId().setCompanyId(codigoCompania);
        companiaSistemaDTO.setSystemDto(new SystemDto());
        companiaSistemaDTO.setCompanySystemStatus(Boolean.TRUE);
        companiaSistemaDTO.getSystemDto().setSystemStatus(Boolean.TRUE);

        try {
            // Se realiza la consulta
            companiaSistemasListIn = (List) CorporativoFactory.getInstancia().getDataService()
                    .findObjects(companiaSistemaDTO);

            // An empty result adds an info message and returns no lazy model.
            if (companiaSistemasListIn.isEmpty()) {
                companiaSistemasLazyDataModelIn = null;
                CorporativoLogger.LOG.info("La busqueda no ha generado ningun resultado");
                MessagesController.addInfo(null, CorpCommonWebResources.getString("mensaje.busqueda.sistemas"));
            } else {
                companiaSistemasLazyDataModelIn = new CompaniaSistemaLazyDataModel(companiaSistemasListIn);
                // The row count equals the result size, so 5 systems found gives the table 5 rows.
                companiaSistemasLazyDataModelIn.setRowCount(companiaSistemasListIn.size());
            }

        } catch (Exception e) {
            CorporativoLogger.LOG.info("Ha ocurrido un error al cargar la lista de sistemas ", e);
            MessagesController.addError(null, e.getMessage());
        }
        return companiaSistemasLazyDataModelIn;
    }

}
