/*
 * Builds and drives a cascade of JSF drop-down menus for picking one work area per level of a
 * user's work-area tree. Construction fills the tree, either from the caller or from the corporate
 * area service. Recursion then adds one label and one menu per level into an HtmlPanelGrid,
 * following the first or a preselected branch. Each menu item packs its level, area code, type, a
 * children flag and its ancestor codes into one string, so an Ajax value-change listener can parse
 * it, drop the menus below the changed level, rebuild the chosen path from the root and add menus
 * for the new branch. The fields nivel, seleccionados and nivelSeleccion are state shared by
 * building and listeners: nivel counts the menus in place, seleccionados holds the chosen area per
 * level, and nivelSeleccion holds the last level changed. A parallel build and listener pair
 * serves the authorization variant, whose menus start with a "Seleccione" placeholder.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.el.MethodExpression;
import javax.faces.application.Application;
import javax.faces.component.UISelectItem;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.event.AjaxBehaviorEvent;

import org.ajax4jsf.component.behavior.AjaxBehavior;
import org.ajax4jsf.component.behavior.MethodExpressionAjaxBehaviorListener;
import org.apache.commons.beanutils.BeanPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Serializable holder of the menu configuration and selection state. The grid itself is transient,
 * and getGridContenedor rebuilds it whenever it is null, for example after the holder has been
 * deserialized.
 */
public class AreaTrabajoPorUsuarioComponent implements CorporativoLogger, Serializable {
    
    /**
     * Area code of the synthetic "all" area. The "all" menu item carries 0 as its code, and the
     * change listener falls back to a synthetic area with this code when no real area at that
     * level matches.
     */
    public static final Integer CODIGO_AREA_TRABABAJO_TODOS = 0;
    
    /**
     * areasTrabajo
     */
    private Collection<AreaTrabajoDTO> areasTrabajo;

    /**
     * alineacionVertical
     */
    private Boolean alineacionVertical;

    /**
     * gridContenedor
     */
    private transient HtmlPanelGrid gridContenedor;

    /**
     * titulosLabel
     */
    private String[] titulosLabel;

    /**
     * nivel
     */
    private Integer nivel;

    /**
     * seleccionados
     */
    private Collection<AreaTrabajoDTO> seleccionados;

    /**
     * nivelSeleccion
     */
    private Integer nivelSeleccion;

    /**
     * banderaAction
     */
    private boolean banderaAction;

    /**
     * onChangedScript
     */
    private String onChangedScript;
    
    /**
     * mostrarBorde
     */
    private Boolean mostrarBorde = Boolean.FALSE;

    /**
     * usuarioId
     */
    private String usuarioId;

    /**
     * tipoAreaTrabajoMayorNivel
     */
    private String tipoAreaTrabajoMayorNivel;

    /**
     * tipoAreaTrabajoMenorNivel
     */
    private String tipoAreaTrabajoMenorNivel;

    /**
     * onChangeScript
     */
    private String onChangeScript;

    /**
     * codigoProcesoCaracteristicaAreaTrabajo
     */
    private Long codigoProcesoCaracteristicaAreaTrabajo;

    /**
     * titulos
     */
    private String[] titulos;

    /**
     * numColumnasVertical
     */
    private Integer numColumnasVertical = 1;
    
    /**Nombre de la función JS para invocar que se ejecutará cuando se invoca al complete.*/
    private String completeAccionName;
    
    /**
     * valorAreaTrabajoEtiquetaTodos.
     */
    private String valorAreaTrabajoEtiquetaTodos;
    
    /**
     * seIncluyoEtiquetaTodos.
     */
    private Boolean seIncluyoEtiquetaTodos = Boolean.FALSE;
    
    /**
     * Constructor.
     * @param usuarioId Id usuario.
     * @param tipoAreaTrabajoMayorNivel de mayor nivel.
     * @param tipoAreaTrabajoMenorNivel de menor nivel.
     * @param onChangeScript on change.
     * @param alineacionVertical alineacion Vertical.
     * @param codigoProcesoCaracteristicaAreaTrabajo codigo proceso.
     * @param mostrarBorde mostrar el borde.
     * @param titulos titulos.
     * @param completeAccionName completeAccionName.
     * @throws CorporativoException e
     */ 
    public AreaTrabajoPorUsuarioComponent(String usuarioId, String tipoAreaTrabajoMayorNivel, String tipoAreaTrabajoMenorNivel, 
    		String onChangeScript, Boolean alineacionVertical, Long codigoProcesoCaracteristicaAreaTrabajo, 
    		String completeAccionName, Boolean mostrarBorde, String... titulos)
            throws CorporativoException {
        // Each constructor stores its arguments and then hands off to
        // AreaTrabajoPorUsuarioUtils.commonsConstructor. This one also keeps completeAccionName,
        // which createAjaxBehavior uses as the Ajax oncomplete function in place of
        // completeAccion.
        LOG.info("**********Construccion Componente Area de trabajo por usuario****************");
        // The same script goes into both onChangedScript and onChangeScript. Only onChangedScript
        // is read when menus are built, where it becomes each menu's client-side onchange.
        this.onChangedScript = onChangeScript;
        this.usuarioId = usuarioId;
        this.tipoAreaTrabajoMayorNivel = tipoAreaTrabajoMayorNivel;
        this.tipoAreaTrabajoMenorNivel = tipoAreaTrabajoMenorNivel;
        this.onChangeScript = onChangeScript;
        this.alineacionVertical = alineacionVertical;
        this.codigoProcesoCaracteristicaAreaTrabajo = codigoProcesoCaracteristicaAreaTrabajo;
        this.mostrarBorde = mostrarBorde;
        this.titulos = titulos;
        this.completeAccionName = completeAccionName;
        // Called last, so the helper receives this instance with every field above already
        // assigned from the arguments.
        AreaTrabajoPorUsuarioUtils.commonsConstructor(this);
    }

    /**
     * Constructor.
     * @param usuarioId Id usuario.
     * @param tipoAreaTrabajoMayorNivel de mayor nivel.
     * @param tipoAreaTrabajoMenorNivel de menor nivel.
     * @param onChangeScript on change.
     * @param alineacionVertical alineacion Vertical.
     * @param codigoProcesoCaracteristicaAreaTrabajo codigo proceso.
     * @param completeAccionName completeAccionName.
     * @param valorAreaTrabajoEtiquetaTodos valorAreaTrabajoEtiquetaTodos.
     * @param mostrarBorde mostrar el borde.
     * @param titulos titulos.
     * @throws CorporativoException e
     */ 
    public AreaTrabajoPorUsuarioComponent(String usuarioId, String tipoAreaTrabajoMayorNivel, String tipoAreaTrabajoMenorNivel, 
    		String onChangeScript, Boolean alineacionVertical, Long codigoProcesoCaracteristicaAreaTrabajo, 
    		String completeAccionName, String valorAreaTrabajoEtiquetaTodos, Boolean mostrarBorde, String... titulos)
            throws CorporativoException {
        // Same as the first constructor plus valorAreaTrabajoEtiquetaTodos. When it is set, the
        // level whose area type equals this value gets an extra "all" item in its menu, placed
        // before that level's first area of that type.
        LOG.info("**********Construccion Componente Area de trabajo por usuario****************");
        this.onChangedScript = onChangeScript;
        this.usuarioId = usuarioId;
        this.tipoAreaTrabajoMayorNivel = tipoAreaTrabajoMayorNivel;
        this.tipoAreaTrabajoMenorNivel = tipoAreaTrabajoMenorNivel;
        this.onChangeScript = onChangeScript;
        this.alineacionVertical = alineacionVertical;
        this.codigoProcesoCaracteristicaAreaTrabajo = codigoProcesoCaracteristicaAreaTrabajo;
        this.mostrarBorde = mostrarBorde;
        this.titulos = titulos;
        this.completeAccionName = completeAccionName;
        this.valorAreaTrabajoEtiquetaTodos = valorAreaTrabajoEtiquetaTodos;
        AreaTrabajoPorUsuarioUtils.commonsConstructor(this);
    }
    
    /**
     * Constructor.
     * @param usuarioId Id usuario.
     * @param tipoAreaTrabajoMayorNivel de mayor nivel.
     * @param tipoAreaTrabajoMenorNivel de menor nivel.
     * @param onChangeScript on change.
     * @param alineacionVertical alineacion Vertical.
     * @param codigoProcesoCaracteristicaAreaTrabajo codigo proceso.
     * @param completeAccionName completeAccionName.
     * @param mostrarBorde mostrar el borde.
     * @param areasTrabajosCol areasTrabajosCol.
     * @param titulos titulos.
     * @throws CorporativoException e
     */ 
    public AreaTrabajoPorUsuarioComponent(String usuarioId, String tipoAreaTrabajoMayorNivel, String tipoAreaTrabajoMenorNivel, 
    		String onChangeScript, Boolean alineacionVertical, Long codigoProcesoCaracteristicaAreaTrabajo, 
    		String completeAccionName, Boolean mostrarBorde, Collection<AreaTrabajoDTO> areasTrabajosCol, String... titulos)
            throws CorporativoException {
        // Takes the area tree from the caller. obtenerDatosAreaTrabajo only queries the service
        // when areasTrabajo is empty, so a non-empty areasTrabajosCol takes the place of the
        // lookup by user.
        LOG.info("**********Construccion Componente Area de trabajo por usuario****************");
        this.onChangedScript = onChangeScript;
        this.usuarioId = usuarioId;
        this.tipoAreaTrabajoMayorNivel = tipoAreaTrabajoMayorNivel;
        this.tipoAreaTrabajoMenorNivel = tipoAreaTrabajoMenorNivel;
        this.onChangeScript = onChangeScript;
        this.alineacionVertical = alineacionVertical;
        this.codigoProcesoCaracteristicaAreaTrabajo = codigoProcesoCaracteristicaAreaTrabajo;
        this.mostrarBorde = mostrarBorde;
        this.titulos = titulos;
        this.completeAccionName = completeAccionName;
        // A null or empty collection here still leads to the service lookup during building.
        this.areasTrabajo = areasTrabajosCol;
        AreaTrabajoPorUsuarioUtils.commonsConstructor(this);
    }
    
    /**
     * Constructor.
     * @param usuarioId Id usuario.
     * @param tipoAreaTrabajoMayorNivel de mayor nivel.
     * @param tipoAreaTrabajoMenorNivel de menor nivel.
     * @param onChangeScript on change.
     * @param alineacionVertical alineacion Vertical.
     * @param codigoProcesoCaracteristicaAreaTrabajo codigo proceso.
     * @param mostrarBorde mostrar el borde.
     * @param titulos titulos.
     * @throws CorporativoException e
     */ 
    @Deprecated
    public AreaTrabajoPorUsuarioComponent(String usuarioId, String tipoAreaTrabajoMayorNivel, String tipoAreaTrabajoMenorNivel, String onChangeScript, Boolean alineacionVertical, Long codigoProcesoCaracteristicaAreaTrabajo, Boolean mostrarBorde, String... titulos)
            throws CorporativoException {
        // Deprecated variant without completeAccionName, so the Ajax oncomplete of every menu
        // falls back to calling completeAccion().
        this.onChangedScript = onChangeScript;
        LOG.info("**********Construccion Componente Area de trabajo por usuario****************");
        this.usuarioId = usuarioId;
        this.tipoAreaTrabajoMayorNivel = tipoAreaTrabajoMayorNivel;
        this.tipoAreaTrabajoMenorNivel = tipoAreaTrabajoMenorNivel;
        this.onChangeScript = onChangeScript;
        this.alineacionVertical = alineacionVertical;
        this.codigoProcesoCaracteristicaAreaTrabajo = codigoProcesoCaracteristicaAreaTrabajo;
        this.mostrarBorde = mostrarBorde;
        this.titulos = titulos;
        AreaTrabajoPorUsuarioUtils.commonsConstructor(this);
    }

    /**
     * Constructor.
     * @param usuarioId Id usuario.
     * @param tipoAreaTrabajoMayorNivel de mayor nivel.
     * @param tipoAreaTrabajoMenorNivel de menor nivel.
     * @param onChangeScript on change.
     * @param alineacionVertical alineacion Vertical.
     * @param numeroColumnasVertical numeroColumnasVertical.
     * @param codigoProcesoCaracteristicaAreaTrabajo codigo proceso.
     * @param mostrarBorde mostrar el borde.
     * @param titulos titulos.
     * @throws CorporativoException e
     */
    public AreaTrabajoPorUsuarioComponent(String usuarioId, String tipoAreaTrabajoMayorNivel, String tipoAreaTrabajoMenorNivel, String onChangeScript, Boolean alineacionVertical, Integer numeroColumnasVertical, Long codigoProcesoCaracteristicaAreaTrabajo, Boolean mostrarBorde, String... titulos)
            throws CorporativoException {
        // Adds numeroColumnasVertical, the column count the grid gets when alineacionVertical is
        // true. The other constructors keep the field's default of 1.
        this.onChangedScript = onChangeScript;
        LOG.info("**********Construccion Componente Area de trabajo por usuario****************");
        this.usuarioId = usuarioId;
        this.tipoAreaTrabajoMayorNivel = tipoAreaTrabajoMayorNivel;
        this.tipoAreaTrabajoMenorNivel = tipoAreaTrabajoMenorNivel;
        this.onChangeScript = onChangeScript;
        this.alineacionVertical = alineacionVertical;
        this.codigoProcesoCaracteristicaAreaTrabajo = codigoProcesoCaracteristicaAreaTrabajo;
        this.mostrarBorde = mostrarBorde;
        this.titulos = titulos;
        this.numColumnasVertical = numeroColumnasVertical;
        AreaTrabajoPorUsuarioUtils.commonsConstructor(this);
    }
    
    /**
     * Constructor.
     * @param usuarioId Id usuario.
     * @param tipoAreaTrabajoMayorNivel de mayor nivel.
     * @param tipoAreaTrabajoMenorNivel de menor nivel.
     * @param onChangeScript on change.
     * @param alineacionVertical alineacion Vertical.
     * @param codigoProcesoCaracteristicaAreaTrabajo codigo proceso.
     * @param mostrarBorde mostrar el borde.
     * @param areasTrabajosCol areasTrabajosCol.
     * @param titulos titulos.
     * @throws CorporativoException e
     */ 
    @Deprecated
    public AreaTrabajoPorUsuarioComponent(String usuarioId, String tipoAreaTrabajoMayorNivel, String tipoAreaTrabajoMenorNivel, 
    		String onChangeScript, Boolean alineacionVertical, Long codigoProcesoCaracteristicaAreaTrabajo, 
    		Boolean mostrarBorde, Collection<AreaTrabajoDTO> areasTrabajosCol, String... titulos)
            throws CorporativoException {
        // Deprecated form of the preloaded-tree constructor without completeAccionName; the
        // oncomplete script falls back to completeAccion().
        this.onChangedScript = onChangeScript;
        LOG.info("**********Construccion Componente Area de trabajo por usuario****************");
        this.usuarioId = usuarioId;
        this.tipoAreaTrabajoMayorNivel = tipoAreaTrabajoMayorNivel;
        this.tipoAreaTrabajoMenorNivel = tipoAreaTrabajoMenorNivel;
        this.onChangeScript = onChangeScript;
        this.alineacionVertical = alineacionVertical;
        this.codigoProcesoCaracteristicaAreaTrabajo = codigoProcesoCaracteristicaAreaTrabajo;
        this.mostrarBorde = mostrarBorde;
        this.titulos = titulos;
        this.areasTrabajo = areasTrabajosCol;
        AreaTrabajoPorUsuarioUtils.commonsConstructor(this);
    }

    /**
     * Contructor del componente.
     * @param usuarioId Id Usuario.
     * @param tipoAreaTrabajoMayorNivel Mayor Nivel.
     * @param tipoAreaTrabajoMenorNivel Menor Nivel.
     * @param alineacionVertical Aliniacion Vertical.
     * @param codigoProcesoCaracteristicaAreaTrabajo Codigo del Proceso Caracteristica.
     * @param mostrarBorde Mostrar Borde. 
     * @param titulos Titulos.
     */
    public void commonsConstructor(String usuarioId, String tipoAreaTrabajoMayorNivel, String tipoAreaTrabajoMenorNivel, 
    		Boolean alineacionVertical, Long codigoProcesoCaracteristicaAreaTrabajo, Boolean mostrarBorde, String... titulos) {
        try {
            // nivel counts the menus added to the grid. Each construirComponente call increments
            // it, so after a full build it equals the number of levels shown, and listeners use it
            // as the upper bound when removing levels.
            nivel = 0;
            // titulosLabel[i] becomes the label of the menu at level i. Levels beyond the end of
            // the array use the area type value of that level's first area instead.
            titulosLabel = titulos;

            // Panel de creacion.
            gridContenedor = new HtmlPanelGrid();
            // A fresh view-unique id. It needs a current FacesContext with a view root, so this
            // method only works during a JSF request.
            gridContenedor.setId(FacesContext.getCurrentInstance().getViewRoot().createUniqueId());
            // Selections from any earlier build are discarded. The build below refills the list
            // with one area per level.
            seleccionados = new ArrayList<AreaTrabajoDTO>();
            // A null alineacionVertical fails on unboxing here, and control ends in the catch
            // block below.
            if (alineacionVertical) {
                // Vertical layout uses numColumnasVertical columns. With the default of 1, each
                // label and each menu sits on its own row.
                gridContenedor.setColumns(numColumnasVertical);
                gridContenedor.setStyleClass("pgCombosAreaTrabajo");
            } else {
                // Horizontal layout: 8 columns hold four label-and-menu pairs per row before
                // wrapping.
                gridContenedor.setColumns(8);
                gridContenedor.setStyleClass("pgCombosAreaTrabajo");
            }
            // Fills areasTrabajo only if it is still empty. A service failure is logged there and
            // leaves the field as it was, which leads to the empty-grid message below.
            obtenerDatosAreaTrabajo(usuarioId, tipoAreaTrabajoMayorNivel, tipoAreaTrabajoMenorNivel,
                    codigoProcesoCaracteristicaAreaTrabajo);

            // Starts at level 0 with an empty ancestor path and no preselection, so the first area
            // of each level is chosen by default down the first branch.
            if (this.areasTrabajo != null && !this.areasTrabajo.isEmpty()) {
                construirComponente(areasTrabajo, nivel, StringUtils.EMPTY, null);
            } else {
                // No areas are available, so the grid shows one explanatory label instead of any
                // menus.
                armarGridVacio();
            }
            
            this.alineacionVertical = alineacionVertical;
            this.mostrarBorde = mostrarBorde;
        } catch (Exception ex) {
            // Any failure is logged and shows the "no areas" message. Components added before the
            // failure stay in the grid ahead of it.
            LOG.error("Error al construir el componente de areas de trabajo", ex);
            armarGridVacio();
        }
    }

    /**
     * Contructor del componente.
     * @param sistemaAutorizacion Sistema Autorizacion.
     * @param usuarioId Id Usuario.
     * @param tipoAreaTrabajoMayorNivel Mayor Nivel.
     * @param tipoAreaTrabajoMenorNivel Menor Nivel.
     * @param onChangeScript on change.
     * @param alineacionVertical Aliniacion Vertical.
     * @param codigoProcesoCaracteristicaAreaTrabajo Codigo del Proceso Caracteristica.
     * @param mostrarBorde Mostrar Borde. 
     * @param titulos Titulos.
     * @throws CorporativoException e
     */
    public AreaTrabajoPorUsuarioComponent(Boolean sistemaAutorizacion, String usuarioId, String tipoAreaTrabajoMayorNivel, String tipoAreaTrabajoMenorNivel, String onChangeScript, Boolean alineacionVertical, Long codigoProcesoCaracteristicaAreaTrabajo, Boolean mostrarBorde, String... titulos)
            throws CorporativoException {
        // Authorization variant. sistemaAutorizacion is passed to AreaTrabajoPorUsuarioUtils
        // together with this instance, after all other fields are set.
        this.onChangedScript = onChangeScript;
        LOG.info("**********Construccion Componente Area de trabajo por usuario****************");
        this.usuarioId = usuarioId;
        this.tipoAreaTrabajoMayorNivel = tipoAreaTrabajoMayorNivel;
        this.tipoAreaTrabajoMenorNivel = tipoAreaTrabajoMenorNivel;
        this.onChangeScript = onChangeScript;
        this.alineacionVertical = alineacionVertical;
        this.codigoProcesoCaracteristicaAreaTrabajo = codigoProcesoCaracteristicaAreaTrabajo;
        this.mostrarBorde = mostrarBorde;
        this.titulos = titulos;
        AreaTrabajoPorUsuarioUtils.commonsConstructor(this, sistemaAutorizacion);
    }


    /**
     * Contructor del componente.
     * @param usuarioId Id Usuario.
     * @param tipoAreaTrabajoMayorNivel Mayor Nivel.
     * @param tipoAreaTrabajoMenorNivel Menor Nivel.
     * @param alineacionVertical Aliniacion Vertical.
     * @param codigoProcesoCaracteristicaAreaTrabajo Codigo del Proceso Caracteristica.
     * @param titulos Titulos.
     */
    public void commonsConstructor(String usuarioId, String tipoAreaTrabajoMayorNivel, String tipoAreaTrabajoMenorNivel, Boolean alineacionVertical, Long codigoProcesoCaracteristicaAreaTrabajo, String... titulos) {
        try {
            // Same preparation as the seven-argument commonsConstructor. Here, however, the menus
            // are built by construirComponenteAutorizaciones and mostrarBorde is left untouched.
            nivel = 0;
            titulosLabel = titulos;

            // Panel de creacion.
            gridContenedor = new HtmlPanelGrid();
            gridContenedor.setId(FacesContext.getCurrentInstance().getViewRoot().createUniqueId());
            seleccionados = new ArrayList<AreaTrabajoDTO>();
            if (alineacionVertical) {
                gridContenedor.setColumns(numColumnasVertical);
                gridContenedor.setStyleClass("pgCombosAreaTrabajo");
            } else {
                gridContenedor.setColumns(8);
                gridContenedor.setStyleClass("pgCombosAreaTrabajo");
            }
            obtenerDatosAreaTrabajo(usuarioId, tipoAreaTrabajoMayorNivel, tipoAreaTrabajoMenorNivel,
                    codigoProcesoCaracteristicaAreaTrabajo);

            if (this.areasTrabajo != null && !this.areasTrabajo.isEmpty()) {
                // Authorization menus start with a placeholder item; see
                // construirComponenteAutorizaciones.
                construirComponenteAutorizaciones(areasTrabajo, nivel, StringUtils.EMPTY, null);
            } else {
                armarGridVacio();
            }
            this.alineacionVertical = alineacionVertical;
        } catch (Exception ex) {
            // Failures on this path are not logged; the grid only gets the no-areas message.
            armarGridVacio();
        }
    }

    /**
     * Obtiene las Areas de trabajo por Usuario
     *
     * @param usuarioId : Usuario Id
     * @param tipoAreaTrabajoMayorNivel : Tipo Area de trabajo de Mayor Nivel
     * @param tipoAreaTrabajoMenorNivel : Tipo Area de trabajo de Menor Nivel
     * @param codigoProcesoCaracteristicaAreaTrabajo : Codigo Proceso Caracteristica
     */
    public void obtenerDatosAreaTrabajo(String usuarioId, String tipoAreaTrabajoMayorNivel, String tipoAreaTrabajoMenorNivel, Long codigoProcesoCaracteristicaAreaTrabajo) {
        try {
            // A tree already supplied through a constructor or setAreasTrabajo is kept. The
            // service is asked only when the collection is null or empty.
            if (CollectionUtils.isEmpty(this.areasTrabajo)) {
                // The returned collection is the root level of the tree. Deeper levels come from
                // each area's getAreasTrabajoHijas.
                this.areasTrabajo = CorporativoFactory.getInstancia().getAreasTrabajoService()
                        .findAreasTrabajoPorUsuario(usuarioId, tipoAreaTrabajoMayorNivel, tipoAreaTrabajoMenorNivel, codigoProcesoCaracteristicaAreaTrabajo);
            }
        } catch (CorporativoException ex) {
            // Only the exception text is logged. The caller sees areasTrabajo unchanged and
            // decides from its emptiness whether to show menus.
            LOG.error("Error al obtener areas de trabajo por usuario. :{} ", ex.toString());
        }
    }

    /**
     * Construir el Combo de las Areas de Trabajo por Usuario
     *
     * @param areaTrabajoDTOCol : Area de Trabajo DTO
     * @param nivelCombo : Nivel de Combo
     * @param valuePadre : Valores de los Padres
     * @param areTrabajoSelecion : Area de trabajo Seleccionados
     */
    @SuppressWarnings("deprecation")
	public void construirComponente(Collection<AreaTrabajoDTO> areaTrabajoDTOCol, Integer nivelCombo,
			String valuePadre, Collection<AreaTrabajoDTO> areTrabajoSelecion) {

    	// Adds one label and one menu for level nivelCombo, then recurses into the children of the
    	// area selected at this level, so one call lays out the whole chosen branch. The
    	// collection must not be empty, since its first element supplies the CSS class and often
    	// the label.
    	UISelectItem item;
    	UISelectItem itemTodos;
    	HtmlSelectOneMenu somAreaTrabajo;
    	HtmlOutputText labelCombo;
		AreaTrabajoDTO areaTrabajoTemp;
		AreaTrabajoDTO areaTrabajoTodos = null;
		String tieneHijos;
		String labelValue;
		String valuePadreIn = valuePadre;
		// Counts this menu. Listeners later remove levels from the changed one plus 1 up to nivel
		// minus 1, matching them by id.
		nivel++;
        // Example: with titles {"A","B"}, level 1 is labelled "B", and level 2 falls back to the
        // type value of its collection's first area.
        if (nivelCombo < titulosLabel.length) {
            labelValue = titulosLabel[nivelCombo];
        } else {
            labelValue = ((AreaTrabajoDTO) CollectionUtils.get(areaTrabajoDTOCol, 0)).getTipoAreaTrabajoValor();
        }

        // Label del combo
        labelCombo = (HtmlOutputText) FacesContext.getCurrentInstance().getApplication().createComponent(
                HtmlOutputText.COMPONENT_TYPE);
        labelCombo.setValue(labelValue);
        // Ids carry the level number, such as lcAreaTrabajo2 and somAreaTrabajo2. Listeners and
        // setSeleccionadosBuild find and remove a level's label and menu by these ids.
        labelCombo.setId("lcAreaTrabajo" + nivelCombo);
        labelCombo.setStyleClass("label-bold col-label");
        labelCombo.setStyle("padding-left: 2px;padding-right: 2px;");

        // Combo
        somAreaTrabajo = (HtmlSelectOneMenu) FacesContext.getCurrentInstance().getApplication().createComponent(
                HtmlSelectOneMenu.COMPONENT_TYPE);
        // contador counts passes since the selected item was seen. A value of 0 marks the item
        // that becomes the menu value and whose children are built.
        int contador = 0;
        // Without a preselection, the first area of this level is recorded as the selection, which
        // matches the default value the loop sets below.
        if (contador == 0 && (areTrabajoSelecion == null || areTrabajoSelecion.isEmpty())) {
            seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(areaTrabajoDTOCol, 0));
        }

        List<String> renderList = new ArrayList<String>();
        renderList.add("pgCombosAreaTrabajo");
        // Every menu posts back on change to configCalendarioAction of the composite component's
        // controller attribute, then re-renders the component id pgCombosAreaTrabajo.
        somAreaTrabajo.addClientBehavior("valueChange", createAjaxBehavior("#{cc.attrs.controller.configCalendarioAction}", renderList, null));
        // The CSS class is "combo" followed by the level's area type, read from the first area of
        // the collection.
        somAreaTrabajo.setStyleClass("combo" + ((AreaTrabajoDTO) CollectionUtils.get(areaTrabajoDTOCol, 0)).getTipoAreaTrabajoValor());
        somAreaTrabajo.setId("somAreaTrabajo" + nivelCombo);
        // This client-side script runs in the browser alongside the Ajax request.
        somAreaTrabajo.setOnchange(onChangedScript);

        // Label and menu are added before any recursion, so the grid lists levels in order:
        // label0, menu0, label1, menu1, and so on.
        gridContenedor.getChildren().add(labelCombo);
        gridContenedor.getChildren().add(somAreaTrabajo);
        areaTrabajoTemp = null;
        // With a preselection, this level's target is the preselected area whose type matches this
        // level's type. If none has that type, the first area of the level is used instead.
        if (areTrabajoSelecion != null && !areTrabajoSelecion.isEmpty()) {
            areaTrabajoTemp = (AreaTrabajoDTO) CollectionUtils.find(areTrabajoSelecion, new BeanPredicate(
                    "tipoAreaTrabajoValor",
                    PredicateUtils.equalPredicate(((AreaTrabajoDTO) CollectionUtils.get(areaTrabajoDTOCol, 0)).getTipoAreaTrabajoValor())));
            if (areaTrabajoTemp == null) {
                areaTrabajoTemp = areaTrabajoDTOCol.iterator().next();
            }
        }

        for (AreaTrabajoDTO areaTrabajoDTOIter : areaTrabajoDTOCol) {

            // Agregar la opcion para Todos de Area de Trabajo
            if(valorAreaTrabajoEtiquetaTodos != null && areaTrabajoDTOIter.getTipoAreaTrabajoValor().equals(valorAreaTrabajoEtiquetaTodos) 
            		&& !seIncluyoEtiquetaTodos){
                itemTodos = (UISelectItem) FacesContext.getCurrentInstance().getApplication().createComponent(UISelectItem.COMPONENT_TYPE);
                itemTodos.setItemLabel(CorpCommonWebResources.getString("etiqueta.seleccionar.todos"));
                // Its value follows the menu format, with 0 as the code and the label text in the
                // type slot. For example, level 2 under ancestors 5 and 12 gives
                // "2-0-<label>-N*5-12".
                itemTodos.setItemValue(appendObject(nivelCombo, "-0-", CorpCommonWebResources.getString("etiqueta.seleccionar.todos"), "-N*", valuePadre).toString());
                somAreaTrabajo.getChildren().add(itemTodos);
                seIncluyoEtiquetaTodos = Boolean.TRUE;
                // The synthetic "all" area uses this area's company code and code 0.
                areaTrabajoTodos = AreaTrabajoPorUsuarioUtils.obtenerAreaTrabajoTodos(areaTrabajoDTOIter.getId().getCodigoCompania(), 
                		CODIGO_AREA_TRABABAJO_TODOS, valorAreaTrabajoEtiquetaTodos);
                // The list returned by eliminarAreaTrabajoValorRepetido for the "all" type
                // replaces the contents of seleccionados. The synthetic area is then appended at
                // the end.
                Collection<AreaTrabajoDTO> colSeleccionadosTmp = 
                		AreaTrabajoPorUsuarioUtils.eliminarAreaTrabajoValorRepetido(seleccionados, valorAreaTrabajoEtiquetaTodos);
                seleccionados.clear();
                seleccionados.addAll(colSeleccionadosTmp);
                seleccionados.add(areaTrabajoTodos);
            }
            
            // "S" or "N" in the item value tells the listener whether a child menu has to be built
            // when this item is picked.
            tieneHijos = (CollectionUtils.isNotEmpty(areaTrabajoDTOIter.getAreasTrabajoHijas())) ? "S" : "N";
            // With a preselection, contador is raised here and reset to 0 only on the matching
            // area. As a result, only that area sets the menu value and is descended into.
            if (areTrabajoSelecion != null && !areTrabajoSelecion.isEmpty() && areaTrabajoTemp != null) {
                contador++;

                // Matching is by area code only.
                if (areaTrabajoTemp.getId().getCodigoAreaTrabajo().equals(areaTrabajoDTOIter.getId().getCodigoAreaTrabajo())) {
                    seleccionados.add(areaTrabajoDTOIter);
                    contador = 0;
                }
            }

            item = (UISelectItem) FacesContext.getCurrentInstance().getApplication().createComponent(UISelectItem.COMPONENT_TYPE);
            // The visible text is the reference code and the name, joined by " - ".
            item.setItemLabel(appendObject(areaTrabajoDTOIter.getCodigoReferencia(), " - ", areaTrabajoDTOIter.getNombreAreaTrabajo())
                    .toString());
            // Item value format is level-code-type-flag*ancestors. Example: level 1, code 12, type
            // T, with children, under root 5 gives "1-12-T-S*5". The listener splits on "*" and
            // "-" to recover these parts.
            item.setItemValue(appendObject(nivelCombo, "-", areaTrabajoDTOIter.getId().getCodigoAreaTrabajo(), "-",
                    areaTrabajoDTOIter.getTipoAreaTrabajoValor(), "-" + tieneHijos, "*", valuePadre).toString());

            somAreaTrabajo.getChildren().add(item);

            // Example without a preselection: on pass 1 contador is 0, so the first area becomes
            // the value and its children are built. contador then becomes 1, and later areas are
            // only listed.
            if (contador == 0) {
            	// When this level holds the "all" item, the menu shows "all" as its value instead
            	// of the current area, using the synthetic area's code and type.
            	if(valorAreaTrabajoEtiquetaTodos != null && areaTrabajoDTOIter.getTipoAreaTrabajoValor().equals(valorAreaTrabajoEtiquetaTodos) 
                		&& seIncluyoEtiquetaTodos && areaTrabajoTodos != null){
            		somAreaTrabajo.setValue(appendObject(nivelCombo, "-", areaTrabajoTodos.getId().getCodigoAreaTrabajo(), "-",
                            areaTrabajoTodos.getTipoAreaTrabajoValor(), "-" + tieneHijos, "*", valuePadre).toString());
            	}else{
                    somAreaTrabajo.setValue(appendObject(nivelCombo, "-", areaTrabajoDTOIter.getId().getCodigoAreaTrabajo(), "-",
                            areaTrabajoDTOIter.getTipoAreaTrabajoValor(), "-" + tieneHijos, "*", valuePadre).toString());
            	}
            }
            // Ancestor path for the children. At the root, an empty path gives "5" for root code
            // 5; one level down, "5" gives "5-12" for code 12.
            valuePadreIn = (!StringUtils.isEmpty(valuePadre)) ? valuePadre + "-" : valuePadre;
            // Recursing inside the loop places the child level's label and menu right after this
            // menu in the grid.
            if (contador == 0 && CollectionUtils.isNotEmpty(areaTrabajoDTOIter.getAreasTrabajoHijas())) {
                construirComponente(areaTrabajoDTOIter.getAreasTrabajoHijas(), nivelCombo + 1,
                        valuePadreIn + areaTrabajoDTOIter.getId().getCodigoAreaTrabajo().toString(), areTrabajoSelecion);
            }
            contador++;
        }

    }

    /**
     * metodo set Seleccionados cuando realiza la carga en el build
     */
    public void setSeleccionadosBuild(Collection<AreaTrabajoDTO> areaTrabajoCol) {
        // Rebuilds the grid around a saved selection. It keeps only the root menu, points that
        // menu at the root area of areaTrabajoCol, and rebuilds the levels below with
        // areaTrabajoCol as the preselection.
        seleccionados = new ArrayList<AreaTrabajoDTO>();
        String valuePadre = StringUtils.EMPTY;

        // Removes levels 1 up to nivel minus 1; the level-0 label and menu stay.
        for (int i = 1; i < nivel; i++) {
            Predicate predicateSomAreaTrabajo = PredicateUtils.equalPredicate("somAreaTrabajo" + i);
            Predicate predicateLcAreaTrabajo = PredicateUtils.equalPredicate("lcAreaTrabajo" + i);

            // BeanPredicate reads each child's id property. The or-predicate matches both the
            // label and the menu of level i.
            Collection<?> uiElements = CollectionUtils.select(gridContenedor.getChildren(), new BeanPredicate("id",
                    PredicateUtils.orPredicate(predicateSomAreaTrabajo, predicateLcAreaTrabajo)));
            gridContenedor.getChildren().removeAll(uiElements);
        }
        // Precondition: the first element of areaTrabajoCol must be a root area present in
        // areasTrabajo. Otherwise areaTrabajoTmp is null and the next line throws.
        Collection<AreaTrabajoDTO> atTemporal = new ArrayList<AreaTrabajoDTO>(areasTrabajo);

        AreaTrabajoDTO areaTrabajoTmp = (AreaTrabajoDTO) CollectionUtils.find(atTemporal, new BeanPredicate(
                "id.codigoAreaTrabajo", PredicateUtils.equalPredicate(((AreaTrabajoDTO) CollectionUtils.get(areaTrabajoCol, 0)).getId()
                        .getCodigoAreaTrabajo())));
        // The root's code becomes the ancestor path for level 1.
        valuePadre = areaTrabajoTmp.getId().getCodigoAreaTrabajo().toString();
        String tieneHijos = "N";
        tieneHijos = (CollectionUtils.isNotEmpty(areaTrabajoTmp.getAreasTrabajoHijas())) ? "S" : "N";

        Predicate predicateSomAreaTrabajo = PredicateUtils.equalPredicate("somAreaTrabajo0");
        // The level-0 menu must already exist, so this method expects an earlier build that
        // produced menus.
        HtmlSelectOneMenu somPadre = (HtmlSelectOneMenu) CollectionUtils.find(gridContenedor.getChildren(), new BeanPredicate("id",
                predicateSomAreaTrabajo));

        // Root items have an empty ancestor part after "*". For code 5 of type T with children,
        // the value is "0-5-T-S*".
        somPadre.setValue("0-" + areaTrabajoTmp.getId().getCodigoAreaTrabajo() + "-" + areaTrabajoTmp.getTipoAreaTrabajoValor() + "-"
                + tieneHijos + "*");
        // Reset so the rebuild from level 1 counts menus up from here.
        nivel = 1;
        seleccionados.add(areaTrabajoTmp);
        // areaTrabajoCol acts as the preselection, so each level picks the area whose type matches
        // that level.
        construirComponente(areaTrabajoTmp.getAreasTrabajoHijas(), 1, valuePadre, areaTrabajoCol);
    }

    /**
     * metodo para configurar el Combo de los checks
     *
     */
    public void configCalendarioAction(AjaxBehaviorEvent event) {

        // Handles a change in one menu of the standard build. It parses the chosen value, removes
        // the menus below that level, rebuilds seleccionados from the root along the ancestor
        // codes, and builds child menus when the area has children.
        String[] valueSelectArray = null;
        String[] valueSelectItem = null;
        String[] valueParent = null;
        String valuePadre = StringUtils.EMPTY;
        // The menu value is read as text in the format written by construirComponente.
        String valueSelect = ((HtmlSelectOneMenu) event.getSource()).getValue().toString();

        // Example: "2-30-T-N*5-12" splits into item parts [2, 30, T, N] and ancestors [5, 12]. A
        // root value such as "0-5-T-S*" yields only one part, so valueParent stays null.
        valueSelectArray = StringUtils.split(valueSelect, "*");
        valueSelectItem = StringUtils.split(valueSelectArray[0], "-");
        if (valueSelectArray.length > 1) {
            valueParent = StringUtils.split(valueSelectArray[1], "-");
            valuePadre = valueSelectArray[1];
        }
        // Removes the levels after the changed one up to nivel minus 1. A change at level 0 with
        // nivel 3 removes levels 1 and 2.
        for (int i = Integer.parseInt(valueSelectItem[0]) + 1; i < nivel; i++) {
            Predicate predicateSomAreaTrabajo = PredicateUtils.equalPredicate("somAreaTrabajo" + i);
            Predicate predicateLcAreaTrabajo = PredicateUtils.equalPredicate("lcAreaTrabajo" + i);

            Collection<?> uiElements = CollectionUtils.select(gridContenedor.getChildren(), new BeanPredicate("id",
                    PredicateUtils.orPredicate(predicateSomAreaTrabajo, predicateLcAreaTrabajo)));
            gridContenedor.getChildren().removeAll(uiElements);
        }

        // Rebuilt from scratch on every change, with one entry per level of the new path.
        seleccionados = new ArrayList<AreaTrabajoDTO>();

        // Index 3 is the children flag.
        if (valueSelectItem[3].equals("S")) {
            // True only while the child menus are rebuilt; it is cleared at the end of the method.
            banderaAction = true;
            Collection<AreaTrabajoDTO> atTemporal = new ArrayList<AreaTrabajoDTO>(areasTrabajo);
            if (valueParent != null) {

                // Walks down the tree. Each ancestor code picks one area from the current level,
                // that area is recorded, and its children become the next level searched.
                for (String valueEach : valueParent) {
                    atTemporal = CollectionUtils.select(atTemporal, new BeanPredicate("id.codigoAreaTrabajo", PredicateUtils
                            .equalPredicate(Integer.parseInt(valueEach))));
                    // CollectionUtils.get with index 0 takes the single match, and throws if an
                    // ancestor code is not found at that level.
                    seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0));
                    atTemporal = ((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0)).getAreasTrabajoHijas();
                }

                // The chosen code is then picked from the last level reached.
                atTemporal = CollectionUtils.select(atTemporal, new BeanPredicate("id.codigoAreaTrabajo", PredicateUtils
                        .equalPredicate(Integer.parseInt(valueSelectItem[1]))));
                seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0));

            } else {

                atTemporal = CollectionUtils.select(atTemporal, new BeanPredicate("id.codigoAreaTrabajo", PredicateUtils
                        .equalPredicate(Integer.parseInt(valueSelectItem[1]))));
                seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0));
                // A root-level change lets the "all" item be added again in the rebuilt levels.
                if(valorAreaTrabajoEtiquetaTodos != null){
                	seIncluyoEtiquetaTodos = Boolean.FALSE;
                }
            }

            // Without ancestors this starts with "-", giving for example "-5". StringUtils.split
            // ignores empty tokens, so later parsing still yields [5].
            valuePadre = valuePadre + "-" + ((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0)).getId().getCodigoAreaTrabajo();
            // Set to the first new level so that construirComponente's increment counts on from
            // there.
            nivel = Integer.parseInt(valueSelectItem[0]) + 1;
            // No preselection is passed, so the new levels default to the first area at each
            // level.
            construirComponente(((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0)).getAreasTrabajoHijas(),
                    Integer.parseInt(valueSelectItem[0]) + 1, valuePadre, null);

        } else {

            Collection<AreaTrabajoDTO> atTemporal = new ArrayList<AreaTrabajoDTO>(areasTrabajo);

            if (valueParent != null) {
                for (String valueEach : valueParent) {
                    atTemporal = CollectionUtils.select(atTemporal, new BeanPredicate("id.codigoAreaTrabajo", PredicateUtils
                            .equalPredicate(Integer.parseInt(valueEach))));
                    seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0));
                    atTemporal = ((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0)).getAreasTrabajoHijas();

                }
                atTemporal = CollectionUtils.select(atTemporal, new BeanPredicate("id.codigoAreaTrabajo", PredicateUtils
                        .equalPredicate(Integer.parseInt(valueSelectItem[1]))));
                // If no real area has the chosen code and the "all" item is active, the synthetic
                // "all" area with company code 1 is appended instead.
                if((atTemporal != null && !atTemporal.isEmpty()) || (!seIncluyoEtiquetaTodos)){
                	seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0));
                }else{
                	seleccionados.add(AreaTrabajoPorUsuarioUtils.obtenerAreaTrabajoTodos(1, 
                			CODIGO_AREA_TRABABAJO_TODOS, valorAreaTrabajoEtiquetaTodos));
                }
            } else {

                atTemporal = CollectionUtils.select(atTemporal, new BeanPredicate("id.codigoAreaTrabajo", PredicateUtils
                        .equalPredicate(Integer.parseInt(valueSelectItem[1]))));
                // Same fallback for a change at the root level.
                if((atTemporal != null && !atTemporal.isEmpty()) || (!seIncluyoEtiquetaTodos)){
                	seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0));
                }else{
                	seleccionados.add(AreaTrabajoPorUsuarioUtils.obtenerAreaTrabajoTodos(1, 
                			CODIGO_AREA_TRABABAJO_TODOS, valorAreaTrabajoEtiquetaTodos));
                }
                
            }
        }

        // Records which level was changed last.
        nivelSeleccion = Integer.parseInt(valueSelectItem[0]);
        banderaAction = false;
    }

    /**
     * Crea una accion, para componentes de jsf que acepte delegaciones.
     *
     * @param expression Expresion con el metodo de Accion-Java.
     * @param rederList Lista de Componentes que se deben renderizar al
     * completar la accion.
     * @param executeList Lista de Componentes que se deben ejecutar en el
     * execute de la accion.
     * @return AjaxBehavior
     */
    public AjaxBehavior createAjaxBehavior(String expression, List<String> rederList, List<String> executeList) {
        // Builds an Ajax4jsf behavior. completeAccionName names a JavaScript function; a blank
        // name falls back to completeAccion(), so the page must define whichever function applies.
        AjaxBehavior ajaxBehavior = (AjaxBehavior) FacesContext.getCurrentInstance().getApplication()
                .createBehavior(AjaxBehavior.BEHAVIOR_ID);
        if(StringUtils.isBlank(completeAccionName)){
        	ajaxBehavior.setOncomplete("completeAccion();");
        }else{
        	ajaxBehavior.setOncomplete(completeAccionName + "();");
        }
        
        // Without an expression, the behavior sends the request but calls no server listener.
        if (StringUtils.isNotEmpty(expression)) {
            ajaxBehavior.addAjaxBehaviorListener(createAjaxBehaviorListener(expression));
        }

        // Execute and render are set only for non-empty lists; otherwise the library defaults
        // remain.
        if (CollectionUtils.isNotEmpty(executeList)) {
            ajaxBehavior.setExecute(executeList);
        }

        if (CollectionUtils.isNotEmpty(rederList)) {
            ajaxBehavior.setRender(rederList);
        }

        return ajaxBehavior;
    }

    /**
     * Creacion del listener que se atenderia en behaviour.
     *
     * @param expression Expresion con el metodo de Accion-Java
     * @return MethodExpressionAjaxBehaviorListener.
     */
    private MethodExpressionAjaxBehaviorListener createAjaxBehaviorListener(String expression) {
        // Null return type and one AjaxBehaviorEvent parameter mean the target method must accept
        // AjaxBehaviorEvent, as configCalendarioAction and configAutorizacionesListener do.
        return new MethodExpressionAjaxBehaviorListener(
                createMethodExpression(expression, null, AjaxBehaviorEvent.class));
    }

    /**
     * Crea una expresion de metodo.
     *
     * @param expression Expresion de metodo.
     * @param expectedReturnType Tipo de retorno.
     * @param expectedParamTypes Tipo de parametros.
     * @return MethodExpression.
     */
    private MethodExpression createMethodExpression(String expression, Class<?> expectedReturnType,
            Class<?>... expectedParamTypes) {
        // The expression is resolved against the current EL context, so it needs an active
        // FacesContext.
        return FacesContext.getCurrentInstance().getApplication().getExpressionFactory()
                .createMethodExpression(FacesContext.getCurrentInstance().getELContext(), expression,
                        expectedReturnType, expectedParamTypes);
    }

    /**
     * metodo para armar Label sin datos
     */
    public void armarGridVacio() {

        // Uses the fixed id lcAreaTrabajoSinDatos. The label is appended, so after a failed
        // partial build it follows any menus already added.
        HtmlOutputText labelCombo = (HtmlOutputText) FacesContext.getCurrentInstance().getApplication()
                .createComponent(HtmlOutputText.COMPONENT_TYPE);
        labelCombo.setValue("El usuario no tiene" + " \u00e1reas de trabajo asignadas, solicite que le sean asignadas desde el sistema Corporativo.");
        labelCombo.setId("lcAreaTrabajoSinDatos");
        labelCombo.setStyleClass("label-bold col-label");
        labelCombo.setStyle("padding-left: 2px;padding-right: 2px;");
        gridContenedor.getChildren().add(labelCombo);

    }

    /**
     *
     * @param valueList
     * @return devuelve la lista de elementos seleccionados
     */
    public Collection<String> getSelected(Collection<String> valueList) {
        // Returns its argument unchanged.
        return valueList;
    }

    /**
     * @return areasTrabajo
     */
    public Collection<AreaTrabajoDTO> getAreasTrabajo() {
        return areasTrabajo;
    }

    /**
     * @param areasTrabajo areasTrabajo.
     */
    public void setAreasTrabajo(Collection<AreaTrabajoDTO> areasTrabajo) {
        this.areasTrabajo = areasTrabajo;
    }

    /**
     * @return alineacionVertical
     */
    public Boolean getAlineacionVertical() {
        return alineacionVertical;
    }

    /**
     * @param alineacionVertical alineacionVertical.
     */
    public void setAlineacionVertical(Boolean alineacionVertical) {
        this.alineacionVertical = alineacionVertical;
    }

    /**
     * @return gridContenedor
     */
    public HtmlPanelGrid getGridContenedor() {
        // The grid is transient, so it is null after deserialization or before any build.
        // Rebuilding it also resets nivel and seleccionados, and reuses areasTrabajo when that is
        // not empty.
        if (gridContenedor == null) {
            commonsConstructor(usuarioId, tipoAreaTrabajoMayorNivel,
                    tipoAreaTrabajoMenorNivel, alineacionVertical,
                    codigoProcesoCaracteristicaAreaTrabajo, mostrarBorde,
                    titulos);
        }
        return gridContenedor;
    }

    /**
     * @param gridContenedor gridContenedor.
     */
    public void setGridContenedor(HtmlPanelGrid gridContenedor) {
        this.gridContenedor = gridContenedor;
    }

    /**
     * @return the Application
     */
    public Application getAplicacion() {
        // Returns the Application of the current request on every call; setAplicacion stores
        // nothing.
        return FacesContext.getCurrentInstance().getApplication();
    }

    /**
     * @param aplicacion aplicacion.
     */
    public void setAplicacion(Application aplicacion) {
        // nothing
    }

    /**
     * @return titulosLabel
     */
    public String[] getTitulosLabel() {
        return titulosLabel;
    }

    /**
     * @param titulosLabel titulosLabel.
     */
    public void setTitulosLabel(String... titulosLabel) {
        this.titulosLabel = titulosLabel;
    }

    /**
     * @return nivel
     */
    public Integer getNivel() {
        return nivel;
    }

    /**
     * @param nivel nivel.
     */
    public void setNivel(Integer nivel) {
        this.nivel = nivel;
    }

    /**
     * @return seleccionados
     */
    public Collection<AreaTrabajoDTO> getSeleccionados() {
        return seleccionados;
    }

    /**
     * @param seleccionados seleccionados.
     */
    public void setSeleccionados(Collection<AreaTrabajoDTO> seleccionados) {
        this.seleccionados = seleccionados;
    }

    /**
     * @return nivelSeleccion
     */
    public Integer getNivelSeleccion() {
        return nivelSeleccion;
    }

    /**
     * @param nivelSeleccion nivelSeleccion.
     */
    public void setNivelSeleccion(Integer nivelSeleccion) {
        this.nivelSeleccion = nivelSeleccion;
    }

    /**
     * @return banderaAction
     */
    public boolean isBanderaAction() {
        return banderaAction;
    }

    /**
     * @param banderaAction banderaAction.
     */
    public void setBanderaAction(boolean banderaAction) {
        this.banderaAction = banderaAction;
    }

    /**
     * @return onChangedScript
     */
    public String getOnChangedScript() {
        return onChangedScript;
    }

    /**
     * @param onChangedScript onChangedScript.
     */
    public void setOnChangedScript(String onChangedScript) {
        this.onChangedScript = onChangedScript;
    }

    /**
     * @return mostrarBorde
     */
    public Boolean getMostrarBorde() {
        return mostrarBorde;
    }

    /**
     * @param mostrarBorde mostrarBorde.
     */
    public void setMostrarBorde(Boolean mostrarBorde) {
        this.mostrarBorde = mostrarBorde;
    }

    /**
     * Construir el Combo de las Areas de Trabajo por Usuario para autorizaciones
     *
     * @param areaTrabajoDTOCol : Area de Trabajo DTO
     * @param nivelCombo : Nivel de Combo
     * @param valuePadre : Valores de los Padres
     * @param areTrabajoSelecion : Area de trabajo Seleccionados
     */
    public void construirComponenteAutorizaciones(Collection<AreaTrabajoDTO> areaTrabajoDTOCol, Integer nivelCombo,
            String valuePadre, Collection<AreaTrabajoDTO> areTrabajoSelecion) {

        // Builds one authorization menu: a placeholder item first, then the level's areas. A
        // preselected area of this level's type becomes the menu value.
        UISelectItem item;
        HtmlSelectOneMenu somAreaTrabajo;
        HtmlOutputText labelCombo;
        AreaTrabajoDTO areaTrabajoTemp;
        String tieneHijos;
        String labelValue;
        String valuePadreIn = valuePadre;
        nivel++;
        // The placeholder is a new DTO with a null code and the label "Seleccione". Its item value
        // is null, which configAutorizacionesListener treats as clearing the level.
        Collection<AreaTrabajoDTO> areaTrabajoColTemp = new ArrayList<AreaTrabajoDTO>();
        AreaTrabajoDTO primerAreaTrabajoDTO = new AreaTrabajoDTO();
        primerAreaTrabajoDTO.getId().setCodigoAreaTrabajo(null);
        primerAreaTrabajoDTO.setNombreAreaTrabajo("Seleccione");
        areaTrabajoColTemp.add(primerAreaTrabajoDTO);
        areaTrabajoColTemp.addAll(areaTrabajoDTOCol);

        // The label and CSS class read the first real area, not the placeholder.
        if (nivelCombo < titulosLabel.length) {
            labelValue = titulosLabel[nivelCombo];
        } else {
            labelValue = ((AreaTrabajoDTO) CollectionUtils.get(areaTrabajoDTOCol, 0)).getTipoAreaTrabajoValor();
        }

        // Label del combo
        labelCombo = (HtmlOutputText) FacesContext.getCurrentInstance().getApplication().createComponent(
                HtmlOutputText.COMPONENT_TYPE);
        labelCombo.setValue(labelValue);
        labelCombo.setId("lcAreaTrabajo" + nivelCombo);
        labelCombo.setStyleClass("label-bold col-label");
        labelCombo.setStyle("padding-left: 2px;padding-right: 2px;");

        // Combo
        somAreaTrabajo = (HtmlSelectOneMenu) FacesContext.getCurrentInstance().getApplication().createComponent(
                HtmlSelectOneMenu.COMPONENT_TYPE);
        int contador = 0;
        // Without a preselection, the placeholder itself is recorded as this level's selection.
        if (contador == 0 && (areTrabajoSelecion == null || areTrabajoSelecion.isEmpty())) {
            seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(areaTrabajoColTemp, 0));
        }

        List<String> renderList = new ArrayList<String>();
        renderList.add("pgCombosAreaTrabajo");
        // Changes post to configAutorizacionesListener instead of configCalendarioAction.
        somAreaTrabajo.addClientBehavior("valueChange", createAjaxBehavior(
                "#{cc.attrs.controller.configAutorizacionesListener}", renderList, null));
        somAreaTrabajo.setStyleClass("combo" + ((AreaTrabajoDTO) CollectionUtils.get(areaTrabajoDTOCol, 0)).getTipoAreaTrabajoValor());
        somAreaTrabajo.setId("somAreaTrabajo" + nivelCombo);
        somAreaTrabajo.setOnchange(onChangedScript);

        gridContenedor.getChildren().add(labelCombo);
        gridContenedor.getChildren().add(somAreaTrabajo);
        areaTrabajoTemp = null;
        // Unlike construirComponente, there is no fallback here. When no preselected area has this
        // level's type, nothing is selected and the placeholder shows.
        if (areTrabajoSelecion != null && !areTrabajoSelecion.isEmpty()) {
            areaTrabajoTemp = (AreaTrabajoDTO) CollectionUtils.find(areTrabajoSelecion, new BeanPredicate(
                    "tipoAreaTrabajoValor",
                    PredicateUtils.equalPredicate(((AreaTrabajoDTO) CollectionUtils.get(areaTrabajoDTOCol, 0)).getTipoAreaTrabajoValor())));

        }

        for (AreaTrabajoDTO areaTrabajoDTOIter : areaTrabajoColTemp) {

            tieneHijos = "N";
            tieneHijos = (CollectionUtils.isNotEmpty(areaTrabajoDTOIter.getAreasTrabajoHijas())) ? "S" : "N";

            item = (UISelectItem) FacesContext.getCurrentInstance().getApplication().createComponent(UISelectItem.COMPONENT_TYPE);
            // A null code marks the placeholder.
            if (areaTrabajoDTOIter.getId().getCodigoAreaTrabajo() == null) {
                item.setItemLabel(areaTrabajoDTOIter.getNombreAreaTrabajo());
                item.setItemValue(null);
            } else {
                item.setItemLabel(areaTrabajoDTOIter.getCodigoReferencia() + " - "
                        + areaTrabajoDTOIter.getNombreAreaTrabajo());
                // Same value format as construirComponente, but built from valuePadreIn, which
                // gains one "-" on each pass below. The extra separators disappear when the
                // listener splits the value.
                item.setItemValue(nivelCombo + "-" + areaTrabajoDTOIter.getId().getCodigoAreaTrabajo() + "-"
                        + areaTrabajoDTOIter.getTipoAreaTrabajoValor() + "-" + tieneHijos + "*" + valuePadreIn);
            }

            somAreaTrabajo.getChildren().add(item);

            // Only the area whose code equals the preselected one is shown as the value and
            // recorded in seleccionados.
            if ((areTrabajoSelecion != null && !areTrabajoSelecion.isEmpty() && areaTrabajoTemp != null)
                    && (areaTrabajoTemp.getId().getCodigoAreaTrabajo().equals(areaTrabajoDTOIter.getId()
                            .getCodigoAreaTrabajo()))) {
                somAreaTrabajo.setValue(nivelCombo + "-" + areaTrabajoDTOIter.getId().getCodigoAreaTrabajo() + "-"
                        + areaTrabajoDTOIter.getTipoAreaTrabajoValor() + "-" + tieneHijos + "*" + valuePadreIn);

                seleccionados.add(areaTrabajoDTOIter);
            }

            valuePadreIn = (!StringUtils.isEmpty(valuePadreIn)) ? valuePadreIn + "-" : valuePadreIn;
            if (contador == 0 && areaTrabajoDTOIter.getId().getCodigoAreaTrabajo() != null
                    && CollectionUtils.isNotEmpty(areaTrabajoDTOIter.getAreasTrabajoHijas())) {
                construirComponenteAutorizaciones(areaTrabajoDTOIter.getAreasTrabajoHijas(), nivelCombo + 1, valuePadreIn
                        + areaTrabajoDTOIter.getId().getCodigoAreaTrabajo().toString(), areTrabajoSelecion);
            }
            contador++;
        }

    }

    /**
     * metodo para configurar el Combo de los autorizaciones
     *
     */
    public void configAutorizacionesListener(AjaxBehaviorEvent event) {

        String[] valueSelectArray = null;
        String[] valueSelectItem = null;
        String[] valueParent = null;
        String valuePadre = StringUtils.EMPTY;
        String valueSelect = "";

        // A null value means the placeholder was picked.
        if (((HtmlSelectOneMenu) event.getSource()).getValue() != null) {
            valueSelect = ((HtmlSelectOneMenu) event.getSource()).getValue().toString();
            valueSelectArray = StringUtils.split(valueSelect, "*");
            valueSelectItem = StringUtils.split(valueSelectArray[0], "-");
            if (valueSelectArray.length > 1) {
                valueParent = StringUtils.split(valueSelectArray[1], "-");
                valuePadre = valueSelectArray[1];
            }
        }

        if (valueSelectItem != null) {
            // Same removal as in configCalendarioAction, starting after the chosen level.
            for (int i = Integer.parseInt(valueSelectItem[0]) + 1; i < nivel; i++) {
                Predicate predicateSomAreaTrabajo = PredicateUtils.equalPredicate("somAreaTrabajo" + i);
                Predicate predicateLcAreaTrabajo = PredicateUtils.equalPredicate("lcAreaTrabajo" + i);

                Collection<?> uiElements = CollectionUtils.select(gridContenedor.getChildren(), new BeanPredicate("id",
                        PredicateUtils.orPredicate(predicateSomAreaTrabajo, predicateLcAreaTrabajo)));
                gridContenedor.getChildren().removeAll(uiElements);
            }
        } else {
            // Placeholder case: the menus below are removed and the selection is trimmed, with no
            // rebuild.
            if (nivelSeleccion >= 0) {

                // The level comes from the last character of the menu id, so "somAreaTrabajo2"
                // gives 2. This only covers levels 0 to 9.
                int contadorNivel = Integer.valueOf(((HtmlSelectOneMenu) event.getSource()).getId().substring(
                        ((HtmlSelectOneMenu) event.getSource()).getId().length() - 1));
                for (int i = contadorNivel + 1; i < nivel; i++) {
                    Predicate predicateSomAreaTrabajo = PredicateUtils.equalPredicate("somAreaTrabajo" + i);
                    Predicate predicateLcAreaTrabajo = PredicateUtils.equalPredicate("lcAreaTrabajo" + i);

                    Collection<?> uiElements = CollectionUtils.select(gridContenedor.getChildren(), new BeanPredicate("id",
                            PredicateUtils.orPredicate(predicateSomAreaTrabajo, predicateLcAreaTrabajo)));
                    gridContenedor.getChildren().removeAll(uiElements);
                }

                // Trims seleccionados to its first contadorNivel entries. With [A, B, C, D] and
                // level 2, entries 3 and 2 are removed, leaving [A, B].
                for (int i = seleccionados.size() - 1; i >= contadorNivel; i--) {
                    seleccionados.remove(seleccionados.toArray()[i]);
                }
                // The cleared level keeps its menu, now showing the placeholder.
                nivelSeleccion = contadorNivel;
                return;
            }
        }

        // From here on the handling matches configCalendarioAction, without the "all" item.
        seleccionados = new ArrayList<AreaTrabajoDTO>();

        // Index 3 is the children flag, as in configCalendarioAction.
        if (valueSelectItem[3].equals("S")) {
            banderaAction = true;
            Collection<AreaTrabajoDTO> atTemporal = new ArrayList<AreaTrabajoDTO>(areasTrabajo);
            if (valueParent != null) {

                for (String valueEach : valueParent) {
                    atTemporal = CollectionUtils.select(atTemporal, new BeanPredicate("id.codigoAreaTrabajo", PredicateUtils
                            .equalPredicate(Integer.parseInt(valueEach))));
                    seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0));
                    atTemporal = ((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0)).getAreasTrabajoHijas();
                }

                atTemporal = CollectionUtils.select(atTemporal, new BeanPredicate("id.codigoAreaTrabajo", PredicateUtils
                        .equalPredicate(Integer.parseInt(valueSelectItem[1]))));
                seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0));

            } else {

                atTemporal = CollectionUtils.select(atTemporal, new BeanPredicate("id.codigoAreaTrabajo", PredicateUtils
                        .equalPredicate(Integer.parseInt(valueSelectItem[1]))));
                seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0));
            }

            valuePadre = valuePadre + "-" + ((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0)).getId().getCodigoAreaTrabajo();
            nivel = Integer.parseInt(valueSelectItem[0]) + 1;
            // Child menus again start with the placeholder and get no preselection.
            construirComponenteAutorizaciones(((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0)).getAreasTrabajoHijas(),
                    Integer.parseInt(valueSelectItem[0]) + 1, valuePadre, null);

        } else {

            Collection<AreaTrabajoDTO> atTemporal = new ArrayList<AreaTrabajoDTO>(areasTrabajo);

            if (valueParent != null) {
                for (String valueEach : valueParent) {
                    atTemporal = CollectionUtils.select(atTemporal, new BeanPredicate("id.codigoAreaTrabajo", PredicateUtils
                            .equalPredicate(Integer.parseInt(valueEach))));
                    seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0));
                    atTemporal = ((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0)).getAreasTrabajoHijas();

                }
                atTemporal = CollectionUtils.select(atTemporal, new BeanPredicate("id.codigoAreaTrabajo", PredicateUtils
                        .equalPredicate(Integer.parseInt(valueSelectItem[1]))));
                seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0));
            } else {

                atTemporal = CollectionUtils.select(atTemporal, new BeanPredicate("id.codigoAreaTrabajo", PredicateUtils
                        .equalPredicate(Integer.parseInt(valueSelectItem[1]))));
                seleccionados.add((AreaTrabajoDTO) CollectionUtils.get(atTemporal, 0));
            }
        }

        // Records the level changed last; the placeholder branch above sets it from the menu id
        // instead.
        nivelSeleccion = Integer.parseInt(valueSelectItem[0]);
        banderaAction = false;
    }

    /**
     * Obtiene el string de varios Objets concatenados.
     *
     * @param args Varios tipos de objetos.
     * @return StringBuilder.
     */
    private StringBuilder appendObject(Object... args) {
        // Joins the arguments with StringBuilder.append, so a null argument adds the text "null".
        // With no arguments it returns an empty builder.
        StringBuilder stringBuilder = new StringBuilder();
        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                stringBuilder.append(args[i]);
            }
        }
        return stringBuilder;
    }

    /**
     * @return numColumnasVertical
     */
    public Integer getNumColumnasVertical() {
        return numColumnasVertical;
    }

    /**
     * @param numColumnasVertical numColumnasVertical.
     */
    public void setNumColumnasVertical(Integer numColumnasVertical) {
        this.numColumnasVertical = numColumnasVertical;
    }

    /**
     * @return usuarioId
     */
    public String getUsuarioId() {
        return usuarioId;
    }

    /**
     * @param usuarioId usuarioId.
     */
    public void setUsuarioId(String usuarioId) {
        this.usuarioId = usuarioId;
    }

    /**
     * @return tipoAreaTrabajoMayorNivel
     */
    public String getTipoAreaTrabajoMayorNivel() {
        return tipoAreaTrabajoMayorNivel;
    }

    /**
     * @param tipoAreaTrabajoMayorNivel tipoAreaTrabajoMayorNivel.
     */
    public void setTipoAreaTrabajoMayorNivel(String tipoAreaTrabajoMayorNivel) {
        this.tipoAreaTrabajoMayorNivel = tipoAreaTrabajoMayorNivel;
    }

    /**
     * @return tipoAreaTrabajoMenorNivel
     */
    public String getTipoAreaTrabajoMenorNivel() {
        return tipoAreaTrabajoMenorNivel;
    }

    /**
     * @param tipoAreaTrabajoMenorNivel tipoAreaTrabajoMenorNivel.
     */
    public void setTipoAreaTrabajoMenorNivel(String tipoAreaTrabajoMenorNivel) {
        this.tipoAreaTrabajoMenorNivel = tipoAreaTrabajoMenorNivel;
    }

    /**
     * @return codigoProcesoCaracteristicaAreaTrabajo
     */
    public Long getCodigoProcesoCaracteristicaAreaTrabajo() {
        return codigoProcesoCaracteristicaAreaTrabajo;
    }

    /**
     * @param codigoProcesoCaracteristicaAreaTrabajo codigoProcesoCaracteristicaAreaTrabajo.
     */
    public void setCodigoProcesoCaracteristicaAreaTrabajo(Long codigoProcesoCaracteristicaAreaTrabajo) {
        this.codigoProcesoCaracteristicaAreaTrabajo = codigoProcesoCaracteristicaAreaTrabajo;
    }

    /**
     * @return titulos
     */
    public String[] getTitulos() {
        return titulos;
    }

    /**
     * @param titulos titulos.
     */
    public void setTitulos(String... titulos) {
        this.titulos = titulos;
    }
    
}
