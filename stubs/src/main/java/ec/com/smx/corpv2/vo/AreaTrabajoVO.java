// Stand-in for the maker's work-area value object: a work-area template and the restriction it is searched with.
package ec.com.smx.corpv2.vo;

import java.util.Collection;
import java.util.Collections;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.persistencia.restricciones.AreaTrabajoRestriction;

public class AreaTrabajoVO extends BaseVO<AreaTrabajoDTO> {

	private static final long serialVersionUID = 1L;

	private AreaTrabajoRestriction restriction;

	public void setAreaTrabajoRestriction(AreaTrabajoRestriction restriction) {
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
