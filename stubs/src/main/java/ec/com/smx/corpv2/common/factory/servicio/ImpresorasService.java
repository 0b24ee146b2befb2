// Stand-in for the maker's printers service: the printers defined for an employee in a work area and the choice
// of the employee's default printer, over the shared store.
package ec.com.smx.corpv2.common.factory.servicio;

import java.util.ArrayList;
import java.util.Collection;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.VistaDefinicionImpresoraDTO;

public class ImpresorasService {

	/** The printers defined in the work area for the employee record of the user given, by description. */
	public Collection<VistaDefinicionImpresoraDTO> obtenerImpresorasFuncionarios(Integer codigoCompania, Integer codigoAreaTrabajo,
			String codigoUsuarioFuncionario) {
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.getId().setCodigoCompania(codigoCompania);
		funcionario.setUsuarioFuncionario(codigoUsuarioFuncionario);
		Collection<FuncionarioDTO> funcionarios = DataService.getInstance().findObjects(funcionario);
		if (codigoUsuarioFuncionario == null || funcionarios.isEmpty()) {
			return new ArrayList<VistaDefinicionImpresoraDTO>();
		}
		VistaDefinicionImpresoraDTO plantilla = new VistaDefinicionImpresoraDTO();
		plantilla.getId().setCodigoCompania(codigoCompania);
		plantilla.getId().setCodigoAreaTrabajo(codigoAreaTrabajo);
		plantilla.getId().setCodigoFuncionario(funcionarios.iterator().next().getId().getCodigoFuncionario());
		plantilla.setOrderByField(OrderBy.orderAsc("descripcionImpresora"));
		return DataService.getInstance().findObjects(plantilla);
	}

	/**
	 * Makes the printer named by codigoNuevaImpresora the default one of the employee in the work area given by the
	 * DTO's id; the employee's other printers there stop being the default.
	 */
	public void transActualizarImpresorasFuncionarios(VistaDefinicionImpresoraDTO impresora) {
		VistaDefinicionImpresoraDTO plantilla = new VistaDefinicionImpresoraDTO();
		plantilla.getId().setCodigoCompania(impresora.getId().getCodigoCompania());
		plantilla.getId().setCodigoAreaTrabajo(impresora.getId().getCodigoAreaTrabajo());
		plantilla.getId().setCodigoFuncionario(impresora.getId().getCodigoFuncionario());
		for (VistaDefinicionImpresoraDTO definicion : DataService.getInstance().findObjects(plantilla)) {
			boolean nueva = String.valueOf(definicion.getId().getCodigoDefinicionImpresora()).equals(impresora.getCodigoNuevaImpresora());
			definicion.setEsPorDefecto(nueva && Boolean.TRUE.equals(impresora.getEsPorDefecto()));
			Registro.guardar(definicion);
		}
	}
}
