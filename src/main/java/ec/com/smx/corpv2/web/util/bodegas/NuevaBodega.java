/*
 * Holds the state of one work area being created and saves it through the logistics service. The
 * new DTO's type must be set before saving, either by asignarBodegaPadre, which also records the
 * parent, or through the exposed DTO. guardarBodega then saves either a top-level area with no
 * parent code or a child under the recorded parent, and it updates the parent's in-memory child
 * list so the tree shows the new node. Outcomes are shown as JSF messages, and exceptions are
 * logged, not rethrown.
 */
package ec.com.smx.corpv2.web.util.bodegas;

import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.sic.cliente.common.Logeable;
import ec.com.smx.sic.cliente.common.bodega.EnumCatalogoValorBodega;
import ec.com.smx.sic.cliente.common.factory.SICFactory;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

/**
 * Clase que sirve para guardar una nueva bodega.
 *
 */
public class NuevaBodega implements Serializable{
	
	/**
	 * The DTO the form edits; asignarBodegaPadre replaces it, and it is not reset after a save.
	 */
	private AreaTrabajoDTO areaTrabajoNuevaDTO;
	/**
	 * Stamped on the DTO together with codigoCompania at save time.
	 */
	private String userId;
	private Integer codigoCompania;
	/**
	 * Null until asignarBodegaPadre runs. Saving a non-top-level type before that only gives a
	 * warning.
	 */
	private AreaTrabajoDTO areaTrabajoPadreDTO;
	
	public NuevaBodega(Integer codigoCompania, String userId) {
		this.userId = userId;
		this.codigoCompania = codigoCompania;
		// Starts with no type value, and guardarBodega reads the type first, so it must be set
		// before saving.
		this.areaTrabajoNuevaDTO = new AreaTrabajoDTO();
	}

	/**
	 * Metodo que guarda una bodega
	 */
	public void guardarBodega() {
		try {
			Logeable.LOG_SICV2.info("Ingreso a guardar bodega");
			// MBO is the top-level type: it is saved with a null parent code and then marked
			// unfolded.
			if(areaTrabajoNuevaDTO.getTipoAreaTrabajoValor().equals(EnumCatalogoValorBodega.VALOR_BODEGA_MBO.getCodigoCatalogoValor())){
				areaTrabajoNuevaDTO.getId().setCodigoCompania(codigoCompania);
				areaTrabajoNuevaDTO.setUserId(userId);
				SICFactory.getInstancia().bodega.getEstructuraLogisticaServicio().guardarAreaTrabajo(areaTrabajoNuevaDTO, null);
				areaTrabajoNuevaDTO.setPlegar(Boolean.TRUE);
				MessagesController.addInfo(null, "Los datos se guardaron correctamente");
			} else {
				// A child needs a parent that has a code; otherwise only a generic warning is
				// shown and nothing is saved.
				if(areaTrabajoPadreDTO != null && areaTrabajoPadreDTO.getId().getCodigoAreaTrabajo() != null) {
					areaTrabajoNuevaDTO.getId().setCodigoCompania(codigoCompania);
					areaTrabajoNuevaDTO.setUserId(userId);
					AreaSublugarTrabajoDTO areaSublugarTrabajoDTO = null;
					// The service returns the parent-child relation, which is added to the
					// parent's list below.
					areaSublugarTrabajoDTO = SICFactory.getInstancia().bodega.getEstructuraLogisticaServicio().guardarAreaTrabajo(areaTrabajoNuevaDTO, areaTrabajoPadreDTO.getId().getCodigoAreaTrabajo());
					// A folded parent (plegar not TRUE) reloads its children from the service and is
					// then marked expanded.
					if(!Boolean.TRUE.equals(areaTrabajoPadreDTO.getPlegar())) {
						
						areaTrabajoPadreDTO.setAreaSublugarTrabajoCol(SICFactory.getInstancia().bodega.getEstructuraLogisticaServicio().obtenerAreasSublugarTrabajo(areaTrabajoPadreDTO.getId().getCodigoAreaTrabajo(), CorporativoConstantes.TIPO_RELACION_JERARQUIA_AREA_TRABAJO));
						areaTrabajoPadreDTO.setPlegar(Boolean.TRUE);
						
						// The reload runs after the save, so it can already include the new child;
						// only an empty reload gets a fresh list holding the saved relation and a
						// count of 1.
						if(CollectionUtils.isEmpty(areaTrabajoPadreDTO.getAreaSublugarTrabajoCol())) {
							areaTrabajoPadreDTO.setAreaSublugarTrabajoCol(new ArrayList<AreaSublugarTrabajoDTO>());
							areaTrabajoPadreDTO.setPlegar(Boolean.TRUE);
							areaTrabajoPadreDTO.setNumeroSubAreasTrabajo(1);
							areaTrabajoPadreDTO.getAreaSublugarTrabajoCol().add(areaSublugarTrabajoDTO);
						}
					} else {
						// An unfolded parent keeps its loaded list, and the relation is appended
						// without a reload.
						areaTrabajoPadreDTO.getAreaSublugarTrabajoCol().add(areaSublugarTrabajoDTO);
					}
					Logeable.LOG_SICV2.info("Se guardo correctamente la bodega");
					MessagesController.addInfo(null,"Los datos se guardaron correctamente");
				} else {
					MessagesController.addWarn(null,"Existio un problema en el servidor consulte al administrador");
				}
			}
		} catch (Exception e) {
			Logeable.LOG_SICV2.error("Se ha producido un error al intentar guardar la bodega: {}", e);
			// The message carries the exception text; nothing is reset, so the form keeps its
			// values.
			MessagesController.addError(null, e.getMessage());
		}
	}

	/**
	 * Asigna la bodega padre de acuerdo al la subbodega que se crea
	 * @param areaTrabajoPadreDTO
	 * @param tipoAreaTrabajoDTO
	 */
	public void asignarBodegaPadre(AreaTrabajoDTO areaTrabajoPadreDTO,
			CatalogoValorDTO tipoAreaTrabajoDTO) {
		// A fresh DTO discards what the form held; it stores the catalog entry's code as the type
		// value and the entry itself.
		this.areaTrabajoNuevaDTO = new AreaTrabajoDTO();
		this.areaTrabajoNuevaDTO.setTipoAreaTrabajoValor(tipoAreaTrabajoDTO.getId().getCodigoCatalogoValor());
		this.areaTrabajoNuevaDTO.setTipoAreaTrabajoDTO(tipoAreaTrabajoDTO);
		this.areaTrabajoPadreDTO = areaTrabajoPadreDTO;
	}

	public AreaTrabajoDTO getAreaTrabajoNuevaDTO() {
		return areaTrabajoNuevaDTO;
	}

	public void setAreaTrabajoNuevaDTO(AreaTrabajoDTO areaTrabajoNuevaDTO) {
		this.areaTrabajoNuevaDTO = areaTrabajoNuevaDTO;
	}
	
	

}
