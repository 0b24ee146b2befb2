// Stand-in for the maker's geographic-division restriction: keeps the cities where the employee works, that is
// the cities of the work areas the employee is linked to through the FuncionarioAreaTrabajoDTO rows held.
package ec.com.smx.corpv2.persistencia.restricciones;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;

public class DivisionGeoPoliticaRestriction extends CriteriaRestriction {

	private static final long serialVersionUID = 1L;

	private final FuncionarioID funcionarioID;

	public DivisionGeoPoliticaRestriction(FuncionarioID funcionarioID) {
		this.funcionarioID = funcionarioID;
	}

	@Override
	public Criterion getCriteriaRestriction() {
		Set<Object> ciudades = new LinkedHashSet<Object>();
		Set<Object> areas = AreaTrabajoRestriction.codigosAreaTrabajo(funcionarioID);
		if (!areas.isEmpty()) {
			AreaTrabajoDTO plantilla = new AreaTrabajoDTO();
			plantilla.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
			plantilla.addCriteriaSearchParameter("id.codigoAreaTrabajo", ComparatorTypeEnum.IN_COMPARATOR, areas);
			for (AreaTrabajoDTO area : DataService.getInstance().findObjects(plantilla)) {
				if (area.getCodigoCiudad() != null) {
					ciudades.add(area.getCodigoCiudad());
				}
			}
		}
		return Restrictions.in("id.codigoDivGeoPol", ciudades.toArray());
	}
}
