// Stand-in for the maker's work-area restriction: keeps the work areas of the employee's company that the
// employee is linked to through the FuncionarioAreaTrabajoDTO rows held in the store.
package ec.com.smx.corpv2.persistencia.restricciones;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;

public class AreaTrabajoRestriction extends CriteriaRestriction {

	private static final long serialVersionUID = 1L;

	private final FuncionarioID funcionarioID;

	public AreaTrabajoRestriction(FuncionarioID funcionarioID) {
		this.funcionarioID = funcionarioID;
	}

	@Override
	public Criterion getCriteriaRestriction() {
		Criterion alcanzadas = Restrictions.in("id.codigoAreaTrabajo", codigosAreaTrabajo(funcionarioID).toArray());
		if (funcionarioID.getCodigoCompania() == null) {
			return alcanzadas;
		}
		return Restrictions.and(Restrictions.eq("id.codigoCompania", funcionarioID.getCodigoCompania()), alcanzadas);
	}

	/** The codes of the work areas an employee is linked to. */
	static Set<Object> codigosAreaTrabajo(FuncionarioID funcionarioID) {
		FuncionarioAreaTrabajoDTO plantilla = new FuncionarioAreaTrabajoDTO();
		plantilla.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
		plantilla.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		Set<Object> codigos = new LinkedHashSet<Object>();
		// An id without the employee's code names no employee, and so no link.
		for (FuncionarioAreaTrabajoDTO enlace : funcionarioID.getCodigoFuncionario() == null
				? Collections.<FuncionarioAreaTrabajoDTO>emptyList() : DataService.getInstance().findObjects(plantilla)) {
			codigos.add(enlace.getId().getCodigoAreaTrabajo());
		}
		return codigos;
	}
}
