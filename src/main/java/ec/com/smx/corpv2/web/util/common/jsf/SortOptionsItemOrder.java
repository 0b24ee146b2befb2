package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.smx.frameworkv2.security.dto.AccessItemDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.BeanToPropertyValueTransformer;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.iterators.FilterIterator;
import org.apache.commons.lang.StringUtils;

/**
 * The shared singleton keeps its result in lstOpcionesOrdenadas, and each call replaces it, so
 * sortOptionList is synchronized and calls do not overlap.
 */
public class SortOptionsItemOrder implements Serializable {
	private static final SortOptionsItemOrder SORT_OPTIONS_ITEM_ORDER = new SortOptionsItemOrder();

	public static SortOptionsItemOrder getInstancia() {
		return SORT_OPTIONS_ITEM_ORDER;
	}
	
	private List<AccessItemDto> lstOpcionesOrdenadas;
	/**
	 * Reordena el menú en base al árbol: Opciones con hijos
	 * @param opcionPadre
	 * @param lstOpciones
	 * @return
	 */
	public synchronized Collection<AccessItemDto> sortOptionList(AccessItemDto opcionPadre, Collection<AccessItemDto> lstOpciones) {
		AccessItemDto opcionPadreIn = opcionPadre;
		lstOpcionesOrdenadas = new ArrayList<AccessItemDto>();
		if (opcionPadreIn == null) {
			opcionPadreIn = new AccessItemDto();
		}
		//Obtener lista de opciones por padre: node
		ordenarOpcionesNiveles(opcionPadreIn, lstOpciones);
		return lstOpcionesOrdenadas;
	}

	/**
	 * This is a depth-first walk, so the parent ids must form no cycle or the recursion never
	 * ends.
	 */
	private void ordenarOpcionesNiveles(AccessItemDto opcionPadre, Collection<AccessItemDto> lstOpciones) {
		Collection<AccessItemDto> lstOpcionesNodo = tomarNodosPorPadre(opcionPadre, lstOpciones);
		if (!lstOpcionesNodo.isEmpty()) {
			for (AccessItemDto accessItemDtoTMP : lstOpcionesNodo) {
				ordenarOpcionesNiveles(accessItemDtoTMP, lstOpciones);
			}
		}
	}

	private Collection<AccessItemDto> tomarNodosPorPadre(final AccessItemDto opcionPadre,
			Collection<AccessItemDto> lstOpciones) {
		Collection<AccessItemDto> lstOpcionesPadre = new ArrayList<AccessItemDto>();
		if (lstOpciones != null && !lstOpciones.isEmpty()) {
			Predicate esHijoDeOpcionPadre = new Predicate() {
				public boolean evaluate(Object o) {
					// StringUtils.equals treats two nulls as equal, so a parent with a null id
					// matches items whose parent id is null.
					return StringUtils.equals(((AccessItemDto) o).getAccessItemParentId(), opcionPadre.getId().getAccessItemId());
				}
			};
			FilterIterator iterator = new FilterIterator(lstOpciones.iterator(), esHijoDeOpcionPadre);
			while (iterator.hasNext()) {
				AccessItemDto opcion = (AccessItemDto) iterator.next();
				lstOpcionesPadre.add(opcion);
			}
			// Ordenar opciones para el nivel de árbol
			lstOpcionesPadre = ordenarOpciones(lstOpcionesPadre);
			// Identar nodo y asociar nivel al skin style menú
			identOptionNodeByRoot(opcionPadre, lstOpcionesPadre);
			// A null parent id marks the root level, which is appended at the end.
			if (opcionPadre.getId().getAccessItemId() != null) {
				Collection<String> lstIdOpcion = new ArrayList<String>();
				CollectionUtils.collect(lstOpcionesOrdenadas, new BeanToPropertyValueTransformer("id.accessItemId") , lstIdOpcion);
				// i ends one past the parent's position, so the children go right after it. For
				// example, [A,B] with A's children [A1,A2] becomes [A,A1,A2,B]. A parent not in the
				// list gets its children at the end.
				int i = 1;
				for (String idOpcion : lstIdOpcion) {
					if (StringUtils.equals(idOpcion, opcionPadre.getId().getAccessItemId())) {
						break;
					}
					i++;
				}
				lstOpcionesOrdenadas.addAll(Math.min(i, lstOpcionesOrdenadas.size()), lstOpcionesPadre);
			} else {
				lstOpcionesOrdenadas.addAll(lstOpcionesPadre);
			}
		}
		return lstOpcionesPadre;
	}

	/**
	 * Ordena las opciones del menú por accessItemOrder
	 * @param lstOpciones
	 * @return
	 */
	private Collection<AccessItemDto> ordenarOpciones(Collection<AccessItemDto> lstOpciones) {
		// Collections.sort is stable, so equal accessItemOrder values keep their input order. A
		// single option gets both the first and the last flag.
		BeanComparator bcAccessItemOrder = new BeanComparator("accessItemOrder");
		if (!lstOpciones.isEmpty()) {
			Collections.sort((List<AccessItemDto>)lstOpciones, bcAccessItemOrder);
			((List<AccessItemDto>)lstOpciones).get(0).setFirstIndexOption(Boolean.TRUE);
			if ((lstOpciones.size()-1) > -1) {
				((List<AccessItemDto>)lstOpciones).get(lstOpciones.size()-1).setLastIndexOption(Boolean.TRUE);
			}
		}
		return lstOpciones;
	}
	
	/**
	 * Identa el skin style menu y asociar el nivel árbol al nodo
	 * @param accessItemDto
	 * @param lstOpciones
	 */
	private void identOptionNodeByRoot(AccessItemDto accessItemDto,
			Collection<AccessItemDto> lstOpciones) {
		for (AccessItemDto opcion : lstOpciones) {
			// The parent's indentation must parse as an integer. Each level adds 7, so parent "0"
			// gives "7" and grandchildren get "14".
			opcion.setOptionIndentation(String.valueOf(Integer.valueOf(accessItemDto.getOptionIndentation()) + 7));
		}
	}
}
