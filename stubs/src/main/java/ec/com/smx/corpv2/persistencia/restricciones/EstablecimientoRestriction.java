// Stand-in for the maker's establishment restriction: keeps the establishments of the employee's company that
// the employee is linked to through the FuncionarioEstablecimientoDTO rows held in the store.
package ec.com.smx.corpv2.persistencia.restricciones;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.dto.FuncionarioEstablecimientoDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;

public class EstablecimientoRestriction extends CriteriaRestriction {

	private static final long serialVersionUID = 1L;

	private final FuncionarioID funcionarioID;

	public EstablecimientoRestriction(FuncionarioID funcionarioID) {
		this.funcionarioID = funcionarioID;
	}

	@Override
	public Criterion getCriteriaRestriction() {
		FuncionarioEstablecimientoDTO plantilla = new FuncionarioEstablecimientoDTO();
		plantilla.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
		plantilla.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		Set<Object> codigos = new LinkedHashSet<Object>();
		// An id without the employee's code names no employee, and so no link.
		for (FuncionarioEstablecimientoDTO enlace : funcionarioID.getCodigoFuncionario() == null
				? Collections.<FuncionarioEstablecimientoDTO>emptyList() : DataService.getInstance().findObjects(plantilla)) {
			codigos.add(enlace.getId().getCodigoEstablecimiento());
		}
		Criterion alcanzados = Restrictions.in("id.codigoEstablecimiento", codigos.toArray());
		if (funcionarioID.getCodigoCompania() == null) {
			return alcanzados;
		}
		return Restrictions.and(Restrictions.eq("id.codigoCompania", funcionarioID.getCodigoCompania()), alcanzados);
	}
}
