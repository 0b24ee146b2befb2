// Stand-in for the maker's geographic-division value object: a division template and the restriction it is searched with.
package ec.com.smx.corpv2.vo;

import java.util.Collection;
import java.util.Collections;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.persistencia.restricciones.DivisionGeoPoliticaRestriction;

public class DivisionGeoPoliticaVO extends BaseVO<DivisionGeoPoliticaDTO> {

	private static final long serialVersionUID = 1L;

	private DivisionGeoPoliticaRestriction restriction;

	public void setDivisionGeopoliticaRestriction(DivisionGeoPoliticaRestriction restriction) {
		this.restriction = restriction;
	}

	/** The rows a template of this VO is limited to: those the restriction set keeps. */
	@Override
	public Collection<CriteriaRestriction> restrictions() {
		if (restriction == null) {
			return Collections.emptyList();
		}
		return Collections.<CriteriaRestriction>singletonList(restriction);
	}
}
