/*
 * Builds the panel grid for a component that shows a user's work areas, and adds helpers for a
 * "select all" entry. Both commonsConstructor overloads reset the component to level 0 and give it
 * a new grid with a unique id from the current view root. They also give it an empty selection and
 * set the grid's columns, which needs a current FacesContext. They then load the areas through
 * obtenerDatosAreaTrabajo and build the grid from them. An empty or null area list, or any
 * exception, leads to armarGridVacio instead.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;

import java.util.ArrayList;
import java.util.Collection;

import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;

public class AreaTrabajoPorUsuarioUtils {

	/**
	 * Inicializa el componente de areas de trabajo por usuario
	 */
	public static void commonsConstructor(AreaTrabajoPorUsuarioComponent areaTrabajoPorUsuarioComponent) {
		try {
			areaTrabajoPorUsuarioComponent.setNivel(0);
			areaTrabajoPorUsuarioComponent.setGridContenedor(new HtmlPanelGrid());
			areaTrabajoPorUsuarioComponent.getGridContenedor().setId(FacesContext.getCurrentInstance().getViewRoot().createUniqueId());
			areaTrabajoPorUsuarioComponent.setSeleccionados(new ArrayList<AreaTrabajoDTO>());
			areaTrabajoPorUsuarioComponent.setTitulosLabel(areaTrabajoPorUsuarioComponent.getTitulos()==null?null:areaTrabajoPorUsuarioComponent.getTitulos());
			// Vertical layout takes its column count from the component; otherwise the grid has a
			// fixed 8 columns. Both use the same style class.
			if(areaTrabajoPorUsuarioComponent.getAlineacionVertical()) {
				areaTrabajoPorUsuarioComponent.getGridContenedor().setColumns(areaTrabajoPorUsuarioComponent.getNumColumnasVertical());
				areaTrabajoPorUsuarioComponent.getGridContenedor().setStyleClass("pgCombosAreaTrabajo");			
			} else {
				areaTrabajoPorUsuarioComponent.getGridContenedor().setColumns(8);
				areaTrabajoPorUsuarioComponent.getGridContenedor().setStyleClass("pgCombosAreaTrabajo");
			}			
			//Obtengo las areas de trabajo
			areaTrabajoPorUsuarioComponent.obtenerDatosAreaTrabajo(areaTrabajoPorUsuarioComponent.getUsuarioId(),areaTrabajoPorUsuarioComponent.getTipoAreaTrabajoMayorNivel(),
					areaTrabajoPorUsuarioComponent.getTipoAreaTrabajoMenorNivel(),areaTrabajoPorUsuarioComponent.getCodigoProcesoCaracteristicaAreaTrabajo());

			
			// Building starts at the component's level, now 0, with an empty string and null as
			// the last two arguments.
			if(areaTrabajoPorUsuarioComponent.getAreasTrabajo()!=null && !areaTrabajoPorUsuarioComponent.getAreasTrabajo().isEmpty()){
				areaTrabajoPorUsuarioComponent.construirComponente(areaTrabajoPorUsuarioComponent.getAreasTrabajo(),areaTrabajoPorUsuarioComponent.getNivel(),"",null);
			}else{
				areaTrabajoPorUsuarioComponent.armarGridVacio();
			}
		} catch (CorporativoException ex) {
			areaTrabajoPorUsuarioComponent.armarGridVacio();
		}catch (Exception ex) {
			CorporativoLogger.LOG.error("Error al cargar las areas de trabajo del usuario", ex);
			areaTrabajoPorUsuarioComponent.armarGridVacio();
		}
	}

	/**
	 * Inicializa el componente de areas de trabajo por usuario para el sistema de autorizaciones
	 */
	@SuppressWarnings("deprecation")
	public static void commonsConstructor(AreaTrabajoPorUsuarioComponent areaTrabajoPorUsuarioComponent, Boolean sistemaAutorizacion) {
		try {
			areaTrabajoPorUsuarioComponent.setNivel(0);
			areaTrabajoPorUsuarioComponent.setGridContenedor(new HtmlPanelGrid());
			areaTrabajoPorUsuarioComponent.getGridContenedor().setId(FacesContext.getCurrentInstance().getViewRoot().createUniqueId());
			areaTrabajoPorUsuarioComponent.setSeleccionados(new ArrayList<AreaTrabajoDTO>());
			areaTrabajoPorUsuarioComponent.setTitulosLabel(areaTrabajoPorUsuarioComponent.getTitulos()==null?null:areaTrabajoPorUsuarioComponent.getTitulos());
			if(areaTrabajoPorUsuarioComponent.getAlineacionVertical()) {
				areaTrabajoPorUsuarioComponent.getGridContenedor().setColumns(areaTrabajoPorUsuarioComponent.getNumColumnasVertical());
				areaTrabajoPorUsuarioComponent.getGridContenedor().setStyleClass("pgCombosAreaTrabajo");			
			} else {
				areaTrabajoPorUsuarioComponent.getGridContenedor().setColumns(8);
				areaTrabajoPorUsuarioComponent.getGridContenedor().setStyleClass("pgCombosAreaTrabajo");
			}			
			//Obtengo las areas de trabajo
			areaTrabajoPorUsuarioComponent.obtenerDatosAreaTrabajo(areaTrabajoPorUsuarioComponent.getUsuarioId(),areaTrabajoPorUsuarioComponent.getTipoAreaTrabajoMayorNivel(),
					areaTrabajoPorUsuarioComponent.getTipoAreaTrabajoMenorNivel(),areaTrabajoPorUsuarioComponent.getCodigoProcesoCaracteristicaAreaTrabajo());

			
			if(areaTrabajoPorUsuarioComponent.getAreasTrabajo()!=null && !areaTrabajoPorUsuarioComponent.getAreasTrabajo().isEmpty()){
				areaTrabajoPorUsuarioComponent.construirComponenteAutorizaciones(areaTrabajoPorUsuarioComponent.getAreasTrabajo(),areaTrabajoPorUsuarioComponent.getNivel(),"",null);
			}else{
				areaTrabajoPorUsuarioComponent.armarGridVacio();
			}
		} catch (Exception ex) {
			areaTrabajoPorUsuarioComponent.armarGridVacio();
		}
	}

	/**
	 * Retorno objecto Area de Trabajo Todos
	 * @param codigoCompania
	 * @param codigoAreaTrabajo
	 * @param valorAreaTrabajoEtiquetaTodos
	 * @return
	 */
	public static AreaTrabajoDTO obtenerAreaTrabajoTodos(Integer codigoCompania, Integer codigoAreaTrabajo, String valorAreaTrabajoEtiquetaTodos) {
		AreaTrabajoDTO areaTrabajoTodos = new AreaTrabajoDTO();		
		areaTrabajoTodos.getId().setCodigoAreaTrabajo(codigoAreaTrabajo);
		areaTrabajoTodos.getId().setCodigoCompania(codigoCompania);
		areaTrabajoTodos.setTipoAreaTrabajoValor(valorAreaTrabajoEtiquetaTodos);
		areaTrabajoTodos.setNombreAreaTrabajo(CorpCommonWebResources.getString("etiqueta.seleccionar.todos"));
		return areaTrabajoTodos;
	}

	
	
	/**
	 * Eliminar Area Trabado que corresponde a "TODOS"
	 * @param colAreaTrabajoSeleccionados
	 * @param tipoAreaTrabajoValor
	 * @return
	 */
	public static Collection<AreaTrabajoDTO> eliminarAreaTrabajoValorRepetido(Collection<AreaTrabajoDTO> colAreaTrabajoSeleccionados, String tipoAreaTrabajoValor ) {
		Collection<AreaTrabajoDTO>colAreaTrabajo = new ArrayList<AreaTrabajoDTO>();
		for (AreaTrabajoDTO areaTrabajoDTO : colAreaTrabajoSeleccionados) {
			if (!areaTrabajoDTO.getTipoAreaTrabajoValor().equals(tipoAreaTrabajoValor)) {
				colAreaTrabajo.add(areaTrabajoDTO);				
			}			
		}
		return colAreaTrabajo;
	}
	

}
