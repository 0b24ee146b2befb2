// Stand-in for the maker's establishment value object: an establishment template and the restriction it is searched with.
package ec.com.smx.corpv2.vo;

import java.util.Collection;
import java.util.Collections;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.persistencia.restricciones.EstablecimientoRestriction;

public class EstablecimientoVO extends BaseVO<EstablecimientoDTO> {

	private static final long serialVersionUID = 1L;

	private EstablecimientoRestriction restriction;

	public void setEstablecimientoRestriction(EstablecimientoRestriction restriction) {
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
