/*
 * Backs the profile screens of a JSF/RichFaces page for one employee or one work area. It lists
 * the employee's profiles and lazily loads their system, module, option and functionality levels
 * as tree nodes are expanded. Users tick rows to assign or remove them, and those edits are staged
 * in memory: ticked rows collect in a selection map keyed by identity hash code. The pre-assign
 * and pre-remove actions flip esAsignado on the chosen rows and set isModified and isRemoved
 * dynamic marks down the loaded tree, and guardarPerfilesAsignados sends the whole profile list
 * plus the removed profiles to the service in one call. A separate delegation flow stores an
 * employee option, loads its delegated profiles, enters edit mode and saves the before and after
 * candidate lists together, while most service failures are logged and turned into page messages
 * rather than thrown.
 */
package ec.com.smx.corpv2.web.util.common.jsf.funcionario;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.PerfilDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilCompaniaSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilDTO;
import ec.com.smx.corpv2.dto.VistaPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.VistaPerfilCompaniaSistemaID;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.frameworkv2.base.dto.ViewBaseDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.richfaces.component.UITree;
import org.richfaces.event.TreeToggleEvent;

/**
 * One instance holds the whole editing state for one employee or one work area; which constructor
 * ran decides the mode, and methods test funcionarioID for null to choose between the employee and
 * the work-area queries.
 */
public class DetallePerfiles implements Serializable {

    private String evento;
    private Collection<ProfileDto> profileList;
    /**
     * Rows shown for editing, filled by editar; the pre-assign, pre-remove, default-profile and
     * save steps all work on these same objects rather than on copies.
     */
    private Collection<VistaPerfilDTO> vistaPerfilList;
    private Collection<VistaPerfilCompaniaSistemaDTO> vistaPerfilCompaniaSistemaDTOList;
    private Collection<VistaPerfilModuloDTO> vistaPerfilModuloDTOList;
    private Collection<VistaPerfilOpcionDTO> vistaPerfilOpcionDTOList;
    private Collection<VistaPerfilFuncionalidadDTO> vistaPerfilFuncionalidadDTOList;
    /**
     * Profile-view option whose favourite or shortcut flag is being toggled in memory; set by a
     * button handler and set back to null once the toggle ends.
     */
    private VistaPerfilOpcionDTO vistaPerfilOpcionSeleccionado;
    /**
     * Profile-view option last chosen through the delegation button; unlike the employee-view one,
     * choosing it loads no delegates.
     */
    private VistaPerfilOpcionDTO vistaPerfilOpcionSelec;

    private Collection<ProfileDto> profileListSel;
    /**
     * Employee profiles shown as the root level of the read-only tree; replaced by the service
     * result after a successful save.
     */
    private Collection<FuncionarioPerfilDTO> funcionarioPerfilList;
    /**
     * Profiles the stored employee option is delegated to now; reloaded by
     * verFuncionariosPerfilDelegados and replaced by the result of delegarOpcionesFuncionario.
     */
    private Collection<PerfilDTO> funcionariosDelegadosList;
    /**
     * Candidate profiles being edited in the delegation form; its state at the start of editing is
     * kept in the next field.
     */
    private Collection<PerfilDTO> funcionarioPerfilesPorDelegarList;
    /**
     * Deep copy of the candidate list taken when editing starts, so the save call can receive both
     * the list before editing and the list after it.
     */
    private Collection<PerfilDTO> funcionarioPerfilesPorDelegarAnteriorList;
    /**
     * Delegation rows ticked but not yet applied; emptied once marcarDesmarcarFuncionariosPerfil
     * has applied them.
     */
    private Collection<FuncionarioPerfilDTO> funcionariosPerfilMarcadosList;
    /**
     * Employee-view option whose favourite or shortcut flag is being saved; set back to null after
     * each attempt, successful or not.
     */
    private VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionSeleleccionado;
    /**
     * Employee-view option whose delegates are shown; it has to be set before candidates are
     * loaded or a delegation is saved, since both use its id.
     */
    private VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionSelec;
    /**
     * Rows ticked in the edit tree, keyed by getIdentityHashCode so the same object ticked twice
     * takes one slot; null until the first tick.
     */
    private Map<Integer, ViewBaseDto<?>> datosPerfilSeleccionadosMap;
    /**
     * Rows taken out by preRemoverDatosPerfiles and not yet saved; a later assign of the same row
     * takes it out again, and a successful save empties it.
     */
    private Map<Integer, ViewBaseDto<?>> datosPerfilRemovidosMap;

    /**
     * Only one of these two ids is set, by the constructor used; a null funcionarioID is how the
     * methods below detect work-area mode.
     */
    private FuncionarioID funcionarioID;
    private AreaTrabajoID areaTrabajoID;
    /**
     * True while the delegation candidate list is being edited; turned on by
     * editarFuncionariosPerfilPorDelegar and off by the view, delegate and finish actions.
     */
    private Boolean editMode = Boolean.FALSE;
    /**
     * Node id of the option whose favourite button was pressed last, read from the component
     * attribute on each press.
     */
    private String idNodoOpcion;
    private String userId;
    /**
     * Tree component bound from the page; the getter creates one on first read when none is bound.
     */
    private UITree viewTree;
    /**
     * Set during the last assign run when any handled profile or option still has facultative
     * children, which triggers the warning message.
     */
    private Boolean hijosFacultativos = Boolean.FALSE;

    /**
     * Names of dynamic properties put on rows to record pending changes: isModified marks rows
     * whose state changed in memory, isRemoved marks rows below a removed profile's existing
     * systems.
     */
    private static final String MODIFIED = "isModified";
    private static final String REMOVED = "isRemoved";
    /**
     * Used both as the bean property name for the predicate lookups and as the name of the dynamic
     * property that editar sets on the profile that was default when loaded.
     */
    private static final String DEFAULT_PROFILE = "esPerfilPorDefecto";

    /**
     * Employee mode: loads the employee's profiles at once. Only missing ids throw; a failed load
     * leaves funcionarioPerfilList null and adds an error message, yet the object is still built.
     */
    public DetallePerfiles(FuncionarioID funcionarioID, String userId) {
        this.userId = userId;
        this.funcionarioID = funcionarioID;
        if (funcionarioID == null || funcionarioID.getCodigoCompania() == null || funcionarioID.getCodigoFuncionario() == null) {
            throw new IllegalArgumentException("El codigo de compania y el codigo de funcionario no pueden ser nulos");
        }

        try {
            CorporativoLogger.LOG.info("Cargando perfiles");
            funcionarioPerfilList = CorporativoFactory.getInstancia().getPerfilesService().findFuncionarioPerfiles(funcionarioID);
        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al cargar la lista de perfiles", e);
            MessagesController.addError(" ", "Error al cargar la lista de perfiles");
        }
    }

    /**
     * Work-area mode: loads nothing here; funcionarioID stays null, so the edit methods take their
     * work-area queries.
     */
    public DetallePerfiles(AreaTrabajoID areaTrabajoID, String userId) {
        this.userId = userId;
        this.areaTrabajoID = areaTrabajoID;
        if (areaTrabajoID == null || areaTrabajoID.getCodigoCompania() == null || areaTrabajoID.getCodigoAreaTrabajo() == null) {
            throw new IllegalArgumentException("El codigo de compania y el codigo de area de trabajo no pueden ser nulos");
        }
    }

    /**
     * Reloads the employee's profiles with the same query as the employee constructor, replacing
     * the current list; on failure the old list stays and an error message is added.
     */
    public void cargarPerfiles() {
        try {
            CorporativoLogger.LOG.info("Cargando perfiles");
            funcionarioPerfilList = CorporativoFactory.getInstancia().getPerfilesService().findFuncionarioPerfiles(funcionarioID);
        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al cargar la lista de perfiles", e);
            MessagesController.addError(" ", "Error al cargar la lista de perfiles");
        }
    }

    /**
     * Handles the delegation button of an option row. The option comes from the
     * opcionSeleccionadaFuncionario attribute: an employee-view option is stored and its delegates
     * loaded, a profile-view option is only stored, and any other value changes nothing but edit
     * mode.
     */
    public void verFuncionariosPerfilDelegados(ActionEvent e) {
        try {
            Object object = e.getComponent().getAttributes().get("opcionSeleccionadaFuncionario");
            if (object instanceof VistaFuncionarioPerfilOpcionDTO) {
                vistaFuncionarioPerfilOpcionSelec = (VistaFuncionarioPerfilOpcionDTO) object;
                // The service is asked with the option's id; its result replaces the previous
                // delegate list.
                funcionariosDelegadosList = CorporativoFactory.getInstancia().getPerfilesService().findPerfilesDelegados(vistaFuncionarioPerfilOpcionSelec.getId());
            } else if (object instanceof VistaPerfilOpcionDTO) {
                // No delegate query for profile-view options, so the previously loaded delegates
                // stay in place.
                vistaPerfilOpcionSelec = (VistaPerfilOpcionDTO) object;
            }

            // Reached only when the lookup did not throw, so a failed query keeps the previous
            // edit mode.
            editMode = Boolean.FALSE;

        } catch (Exception ex) {
            CorporativoLogger.LOG.error("Error al consultar la lista de usuarios delegados", ex);
            MessagesController.addError("", "Error al consultar la lista de usuarios delegados");
        }
    }

    /**
     * Starts editing delegations for the stored employee option: loads the candidate profiles
     * given the current delegates and keeps a deep copy of that list. When isLoaded reports no
     * option, both lists keep their previous values.
     */
    public void editarFuncionariosPerfilPorDelegar() {
        try {
            if (SearchDTO.isLoaded(vistaFuncionarioPerfilOpcionSelec)) {
                funcionarioPerfilesPorDelegarList = CorporativoFactory.getInstancia()
                        .getPerfilesService()
                        .findPerfilesPorDelegar(vistaFuncionarioPerfilOpcionSelec.getId(), funcionariosDelegadosList);
                // Clonamos la lista inicial para conservarla antes de la edicion.
                funcionarioPerfilesPorDelegarAnteriorList = (Collection<PerfilDTO>) SerializationUtils.clone((Serializable) funcionarioPerfilesPorDelegarList);
            }
            // Set even when no option was loaded, so the form switches to edit mode with whatever
            // lists it held.
            editMode = Boolean.TRUE;

        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al consultar la lista de usuarios por delegar", e);
            MessagesController.addError("", "Error al consultar la lista de usuarios por delegar");
        }
    }

    /**
     * Saves the delegation by sending the option id with the candidate list as it was when editing
     * began and as it is now; the service's answer becomes the new delegate list. It relies on
     * editarFuncionariosPerfilPorDelegar having made the copy first.
     */
    public void delegarOpcionesFuncionario() {
        try {
            funcionariosDelegadosList = CorporativoFactory.getInstancia().getPerfilesService()
                    .transDelegarOpcionesFuncionario(vistaFuncionarioPerfilOpcionSelec.getId(),
                            funcionarioPerfilesPorDelegarAnteriorList,
                            funcionarioPerfilesPorDelegarList);

            // Edit mode ends only when the save succeeds; on failure edit mode and both lists are
            // left as they were.
            editMode = Boolean.FALSE;

        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al delegar la opcion seleccionada a los perfiles indicados", e);
            MessagesController.addError("", "Error al delegar la opcion seleccionada a los perfiles indicados");
        }
    }

    /**
     * Checkbox listener of the delegation table; the row object comes from the
     * funcionarioPerfilMarcado attribute, and any new value other than TRUE counts as an untick.
     */
    public void marcarFuncionariosDelegados(ValueChangeEvent ev) {
        CorporativoLogger.LOG.info("Ingresando a marcar y desmarcar funcionario a delegar");
        try {
            // The list is recreated when null or empty. A tick adds the row and an untick takes
            // it out again, so the list holds the rows ticked now.
            if (CollectionUtils.isEmpty(funcionariosPerfilMarcadosList)) {
                funcionariosPerfilMarcadosList = new ArrayList<FuncionarioPerfilDTO>();
            }

            if (Boolean.TRUE.equals(ev.getNewValue())) {
                funcionariosPerfilMarcadosList.add((FuncionarioPerfilDTO) ev.getComponent().getAttributes().get("funcionarioPerfilMarcado"));
            } else {
                // Removal goes by equals, so it takes out the first entry equal to the unticked
                // row; unticking a row that was never added changes nothing.
                funcionariosPerfilMarcadosList.remove(ev.getComponent().getAttributes().get("funcionarioPerfilMarcado"));
            }

        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al marcar o desmarcar los funcionarios a delegar", e);
            MessagesController.addError("", "Error al marcar o desmarcar los funcionarios a delegar");
        }
    }

    /**
     * Applies the ticked rows with delegated set to FALSE.
     */
    public void removerFuncionariosPerfilDelegados() {
        try {
            marcarDesmarcarFuncionariosPerfil(Boolean.FALSE);
        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al remover funcionarios delegados", e);
            MessagesController.addError("", "Error al remover funcionarios delegados");
        }
    }

    /**
     * Applies the ticked rows with delegated set to TRUE.
     */
    public void agregarFuncionariosPerfilDelegados() {
        try {
            marcarDesmarcarFuncionariosPerfil(Boolean.TRUE);
        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al agregar funcionarios delegados", e);
            MessagesController.addError("", "Error al agregar funcionarios delegados");
        }
    }

    /**
     * Actualiza la informacion los atributo delegated y consume un variable
     * localuserId para ser guardado como usuario q realizo la modificacion.
     *
     * @param delegated
     */
    public void marcarDesmarcarFuncionariosPerfil(Boolean delegated) {
        // Nothing happens when no row is ticked; otherwise each ticked row is changed in place, so
        // the change shows in any table that holds the same objects.
        if (CollectionUtils.isNotEmpty(funcionariosPerfilMarcadosList)) {
            for (FuncionarioPerfilDTO funcionarioPerfilDTO : funcionariosPerfilMarcadosList) {
                funcionarioPerfilDTO.setDelegated(delegated);
                funcionarioPerfilDTO.setUserId(userId);
                // Unticks the row so its checkbox is clear for the next batch.
                funcionarioPerfilDTO.setSelected(Boolean.FALSE);
            }
            // Empties the batch so a later add or remove does not apply to these rows again.
            funcionariosPerfilMarcadosList.clear();
        }
    }

    // Expandir arbol jerarquia
    public void processNodeToggle(TreeToggleEvent event) {
        CorporativoLogger.LOG.info("Entra al evento process node");
        try {
            // Never changed below; it is passed as the second argument of the functionality query.
            Boolean cargarComponentes = Boolean.FALSE;
            UITree tree = (UITree) event.getSource();
            // The row records expanded true or false on every toggle, before any loading; a row
            // that is not a SearchDTO fails the cast and ends in the error message.
            Object rowData = tree.getRowData();
            ((SearchDTO) rowData).addDynamicProperty("expanded", event.isExpanded());

            if (event.isExpanded()) {
                if (rowData instanceof FuncionarioPerfilDTO) {
                    FuncionarioPerfilDTO funcionarioPerfilDTO = (FuncionarioPerfilDTO) rowData;
                    CorporativoLogger.LOG.info("Cargando sistemas");
                    if (!SearchDTO.isLoaded(funcionarioPerfilDTO.getVistaFuncionarioPerfilSistemas())) {
                        funcionarioPerfilDTO.setVistaFuncionarioPerfilSistemas(CorporativoFactory.getInstancia()
                                .getPerfilesService()
                                .findFuncionarioPerfilCompaniaSistemas(funcionarioPerfilDTO.getId()));
                    }
                } else if (rowData instanceof VistaFuncionarioPerfilSistemaDTO) {
                    VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistemaDTO = (VistaFuncionarioPerfilSistemaDTO) rowData;
                    CorporativoLogger.LOG.info("Cargando modulos");
                    if (!SearchDTO.isLoaded(vistaFuncionarioPerfilSistemaDTO.getVistaFuncionarioPerfilModulos())) {
                        vistaFuncionarioPerfilSistemaDTO.setVistaFuncionarioPerfilModulos(CorporativoFactory.getInstancia()
                                .getPerfilesService()
                                .findFuncionarioPerfilModulos(vistaFuncionarioPerfilSistemaDTO.getId()));
                    }
                } else if (rowData instanceof VistaFuncionarioPerfilModuloDTO) {
                    VistaFuncionarioPerfilModuloDTO vistaFuncionarioPerfilModuloDTO = (VistaFuncionarioPerfilModuloDTO) rowData;
                    CorporativoLogger.LOG.info("Cargando opciones");
                    if (!SearchDTO.isLoaded(vistaFuncionarioPerfilModuloDTO.getVistaFuncionarioPerfilOpciones())) {
                        vistaFuncionarioPerfilModuloDTO.setVistaFuncionarioPerfilOpciones(CorporativoFactory.getInstancia()
                                .getPerfilesService()
                                .findVistaFuncionarioPerfilOpciones(vistaFuncionarioPerfilModuloDTO.getId()));
                    }
                } else if (rowData instanceof VistaFuncionarioPerfilOpcionDTO) {
                    VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO = (VistaFuncionarioPerfilOpcionDTO) rowData;
                    CorporativoLogger.LOG.info("Cargando funcionalidades");
                    if (!SearchDTO.isLoaded(vistaFuncionarioPerfilOpcionDTO.getFuncionarioPerfilFuncionalidades())) {
                        vistaFuncionarioPerfilOpcionDTO.setFuncionarioPerfilFuncionalidades(CorporativoFactory.getInstancia()
                                .getPerfilesService()
                                .findFuncionarioPerfilFuncionalidades(vistaFuncionarioPerfilOpcionDTO.getId(), cargarComponentes));
                    }
                }
            }
        } catch (Exception e) {
            // A service failure at any level leaves that child list as it was and shows one
            // generic message.
            CorporativoLogger.LOG.error("Error al obtener los sistemas del funcionario area trabajo perfil", e);
            MessagesController.addError("", "Error al obtener los sistemas del funcionario area trabajo perfil");
        }
    }

    /**
     * Leaves edit mode without saving; the candidate lists keep their edited contents until the
     * next editing start reloads them.
     */
    public void finalizarEdicion() {
        CorporativoLogger.LOG.info("EditMode= {}", editMode);
        editMode = Boolean.FALSE;
        CorporativoLogger.LOG.info("EditMode= {}", editMode);
    }

    /**
     * Favourite button of an option row. Employee-view options are saved through the service,
     * profile-view options are toggled only in memory, and any other attribute value changes no
     * flag.
     */
    public void btnFavoritoOnClick(ActionEvent e) {
        Object object = e.getComponent().getAttributes().get("opcionSeleccionadaFavorita");
        if (object instanceof VistaFuncionarioPerfilOpcionDTO) {
            vistaFuncionarioPerfilOpcionSeleleccionado = (VistaFuncionarioPerfilOpcionDTO) object;
            actualizarFavoritoGuardando();

        } else if (object instanceof VistaPerfilOpcionDTO) {
            vistaPerfilOpcionSeleccionado = (VistaPerfilOpcionDTO) object;
            actualizarFavoritoSinGuardar();
        }
        // Set from the component attribute on every press, whichever branch ran, and null when the
        // attribute is absent.
        idNodoOpcion = (String) e.getComponent().getAttributes().get("idNodoOpcion");
    }

    /**
     * Shortcut counterpart of btnFavoritoOnClick, reading the opcionSeleccionadaAccesoDirecto
     * attribute; it does not touch idNodoOpcion.
     */
    public void btnAccesoDirectoOnClick(ActionEvent e) {
        Object object = e.getComponent().getAttributes().get("opcionSeleccionadaAccesoDirecto");
        if (object instanceof VistaFuncionarioPerfilOpcionDTO) {
            vistaFuncionarioPerfilOpcionSeleleccionado = (VistaFuncionarioPerfilOpcionDTO) object;
            actualizarAccesoDirectoGuardando();
        } else if (object instanceof VistaPerfilOpcionDTO) {
            vistaPerfilOpcionSeleccionado = (VistaPerfilOpcionDTO) object;
            actualizarAccesoDirectoSinGuardar();
        }
    }

    /**
     * Flips the favourite flag of the stored employee option and records the new state with the
     * service, using userId as the acting user. The flag is set in memory before the service call,
     * so if the call fails the row shows the new value while an error message reports the failure.
     */
    public void actualizarFavoritoGuardando() {
        try {
            CorporativoLogger.LOG.info("Metodo para actualizar favorito de la opcion y guardar");

            if (vistaFuncionarioPerfilOpcionSeleleccionado.getEsFavorito()) {
                vistaFuncionarioPerfilOpcionSeleleccionado.setEsFavorito(Boolean.FALSE);
                CorporativoFactory.getInstancia().getPerfilesService().transRevocarFavorito(vistaFuncionarioPerfilOpcionSeleleccionado.getId(), userId);
            } else {
                vistaFuncionarioPerfilOpcionSeleleccionado.setEsFavorito(Boolean.TRUE);
                CorporativoFactory.getInstancia().getPerfilesService().transAsignarFavorito(vistaFuncionarioPerfilOpcionSeleleccionado.getId(), userId);
            }

        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al actualizar el favorito de la opcion", e);
            MessagesController.addError("", "Error al actualizar el favorito de la opcion");
        }
        // Cleared whether or not the save worked, so each toggle needs a fresh selection from the
        // button handler.
        vistaFuncionarioPerfilOpcionSeleleccionado = null;
    }

    /**
     * Memory-only favourite toggle for the stored profile option: a TRUE flag ends FALSE and a
     * FALSE flag ends TRUE, and nothing is sent to the service.
     */
    public void actualizarFavoritoSinGuardar() {
        try {
            CorporativoLogger.LOG.info("Metodo para actualizar favorito de la opcion solo en memoria");

            if (vistaPerfilOpcionSeleccionado.getEsFavorito()) {
                vistaPerfilOpcionSeleccionado.setEsFavorito(Boolean.FALSE);
            } else {
                vistaPerfilOpcionSeleccionado.setEsFavorito(Boolean.TRUE);
            }

        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al actualizar el favorito de la opcion", e);
            MessagesController.addError("", "Error al actualizar el favorito de la opcion");
        }
        // Cleared after each toggle, also after a failure.
        vistaPerfilOpcionSeleccionado = null;
    }

    /**
     * Same pattern as actualizarFavoritoGuardando for the shortcut flag, calling the revoke or
     * assign shortcut service with the option id and userId.
     */
    public void actualizarAccesoDirectoGuardando() {
        try {
            CorporativoLogger.LOG.info("Metodo para actualizar acceso directo de la opcion y guardar");
            if (vistaFuncionarioPerfilOpcionSeleleccionado.getEsAccesoDirecto()) {
                vistaFuncionarioPerfilOpcionSeleleccionado.setEsAccesoDirecto(Boolean.FALSE);
                CorporativoFactory.getInstancia().getPerfilesService().transRevocarAccesoDirecto(vistaFuncionarioPerfilOpcionSeleleccionado.getId(), userId);
            } else {
                vistaFuncionarioPerfilOpcionSeleleccionado.setEsAccesoDirecto(Boolean.TRUE);
                CorporativoFactory.getInstancia().getPerfilesService().transAsignarAccesoDirecto(vistaFuncionarioPerfilOpcionSeleleccionado.getId(), userId);
            }
        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al actualizar el Acceso directo de la opcion", e);
            MessagesController.addError("", "Error al actualizar el Acceso directo de la opcion");
        }
        vistaFuncionarioPerfilOpcionSeleleccionado = null;
    }

    /**
     * Memory-only shortcut toggle for the stored profile option, mirroring
     * actualizarFavoritoSinGuardar.
     */
    public void actualizarAccesoDirectoSinGuardar() {
        try {
            CorporativoLogger.LOG.info("Metodo para actualizar acceso directo de la opcion solo en memoria");
            if (vistaPerfilOpcionSeleccionado.getEsAccesoDirecto()) {
                vistaPerfilOpcionSeleccionado.setEsAccesoDirecto(Boolean.FALSE);
            } else {
                vistaPerfilOpcionSeleccionado.setEsAccesoDirecto(Boolean.TRUE);
            }
        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al actualizar el Acceso directo de la opcion", e);
            MessagesController.addError("", "Error al actualizar el Acceso directo de la opcion");
        }
        vistaPerfilOpcionSeleccionado = null;
    }

    /**
     * Loads the profile rows for the edit tree: the employee query when funcionarioID is set, else
     * the work-area query. The first row whose esPerfilPorDefecto is TRUE then gets a
     * DEFAULT_PROFILE dynamic property, which stays even if the user later picks another default,
     * so guardarPerfilesAsignados can tell the loaded default from the current one.
     */
    public void editar() {
        try {
            if (funcionarioID != null) {
                vistaPerfilList = CorporativoFactory.getInstancia().getPerfilesService().findPerfilesAsignadosDisponibles(funcionarioID);
            } else if (areaTrabajoID != null) {
                vistaPerfilList = CorporativoFactory.getInstancia().getPerfilesService().findPerfilesAsignadosDisponibles(areaTrabajoID);
            }

            // With no rows, or no default row, no marker is set and the save step later finds no
            // previous default.
            if (CollectionUtils.isNotEmpty(vistaPerfilList)) {
                VistaPerfilDTO perfilPrincipal = (VistaPerfilDTO) CollectionUtils.find(vistaPerfilList,
                        new BeanPropertyValueEqualsPredicate(DEFAULT_PROFILE, Boolean.TRUE));
                if (perfilPrincipal != null) {
                    perfilPrincipal.addDynamicProperty(DEFAULT_PROFILE, Boolean.TRUE);
                }
            }
        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al cargar los datos de perfiles a editar", e);
            MessagesController.addError("", "Error al cargar los datos de perfiles a editar");
        }
    }

    /**
     * Agrega o quita el dato del mapa de seleccionados segun su estado de seleccion.
     *
     * @param viewBaseDto
     */
    private void agregarASeleccionados(ViewBaseDto<?> viewBaseDto) {
        if (datosPerfilSeleccionadosMap == null) {
            datosPerfilSeleccionadosMap = new HashMap<Integer, ViewBaseDto<?>>();
        }
        if (viewBaseDto.isSelected()) {
            datosPerfilSeleccionadosMap.put(viewBaseDto.getIdentityHashCode(), viewBaseDto);
        } else {
            if (datosPerfilSeleccionadosMap != null && datosPerfilSeleccionadosMap.containsKey(viewBaseDto.getIdentityHashCode())) {
                datosPerfilSeleccionadosMap.remove(viewBaseDto.getIdentityHashCode());
            }
        }
    }

    /**
     * Listener for the checkboxes of the edit tree. It stores the new state on the row, records it
     * in the selection map and then, by row type, loads the children the next steps need and
     * spreads the tick through the tree.
     */
    public void datosPerfilesValueChangeEvent(ValueChangeEvent ev) {
        // The row object travels in the objeto attribute; the new value is stored on it before
        // anything else reads isSelected.
        ViewBaseDto<?> datoPerfilSeleccionado = (ViewBaseDto<?>) ev.getComponent().getAttributes().get("objeto");
        datoPerfilSeleccionado.setSelected((Boolean) ev.getNewValue());
        agregarASeleccionados(datoPerfilSeleccionado);

        if ((Object) datoPerfilSeleccionado instanceof VistaPerfilDTO) {
            VistaPerfilDTO vistaPerfil = (VistaPerfilDTO) (Object) datoPerfilSeleccionado;
            // Ticking or unticking a profile only loads its systems; nothing else is ticked with
            // it.
            cargarSistemas(vistaPerfil);

        } else if (datoPerfilSeleccionado instanceof VistaPerfilOpcionDTO) {
            VistaPerfilOpcionDTO opcionDTO = (VistaPerfilOpcionDTO) datoPerfilSeleccionado;
            // Loaded before the cascade so the option's facultative functionalities exist when
            // they are ticked with it.
            cargarFuncionalidades(opcionDTO);
            // Down the tree: facultative functionalities and child options follow the option's new
            // state.
            marcarDesmarcarCheck(opcionDTO, datoPerfilSeleccionado.isSelected());
            // Up the tree: a tick can also tick facultative, unassigned ancestors; an untick stops
            // at once inside marcarOpcionPadre.
            marcarOpcionPadre(opcionDTO, datoPerfilSeleccionado.isSelected());

        } else if (datoPerfilSeleccionado instanceof VistaPerfilFuncionalidadDTO) {
            VistaPerfilFuncionalidadDTO funcionalidadDTO = (VistaPerfilFuncionalidadDTO) datoPerfilSeleccionado;
            // A functionality only cascades upwards, to its parent option and beyond.
            marcarOpcionPadre(funcionalidadDTO, datoPerfilSeleccionado.isSelected());
        }
    }

    /**
     * Sets facultative functionalities and facultative child options to the given state, but only
     * while the option that holds them has been rendered, which the option expand handler sets.
     * The recursion visits every child option whatever its flags. Example: rendered option A with
     * facultative child B, not rendered, whose functionality C is facultative; ticking A ticks B,
     * but C stays as it was because B is not rendered.
     */
    private void marcarDesmarcarCheck(VistaPerfilOpcionDTO opcionDTO, Boolean seleccion) {
        if (CollectionUtils.isNotEmpty(opcionDTO.getVistaPerfilFuncionalidades())) {
            for (VistaPerfilFuncionalidadDTO vistaPerfilFuncionalidad : opcionDTO.getVistaPerfilFuncionalidades()) {
                if (vistaPerfilFuncionalidad.getEsFacultativo() && opcionDTO.isRendered()) {
                    vistaPerfilFuncionalidad.setSelected(seleccion);
                    agregarASeleccionados(vistaPerfilFuncionalidad);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(opcionDTO.getVistaPerfilOpcionesHijas())) {
            for (VistaPerfilOpcionDTO opcionHijaDto : opcionDTO.getVistaPerfilOpcionesHijas()) {
                // Same test for child options: the parent option's rendered flag decides, not the
                // child's.
                if (opcionHijaDto.getEsFacultativo() && opcionDTO.isRendered()) {
                    opcionHijaDto.setSelected(seleccion);
                    agregarASeleccionados(opcionHijaDto);
                }
                // Recurses outside the facultative test, so a skipped non-facultative child can
                // still have its own facultative children changed.
                marcarDesmarcarCheck(opcionHijaDto, seleccion);
            }
        }
    }

    /**
     * Walks up from a ticked option or functionality. If the row is not assigned and its parent
     * option is facultative, the parent is ticked and stored; the walk then goes on from the
     * parent either way and ends at an assigned row or at a null parent. Example: unassigned
     * functionality F under facultative O1, under non-facultative O2, under facultative O3, none
     * assigned: ticking F ticks O1, leaves O2 unticked, and ticks O3 when the walk reaches O2.
     */
    private void marcarOpcionPadre(Object objeto, Boolean seleccion) {
        // Only a tick propagates; an untick leaves the ancestors as they are.
        if (seleccion) {
            if (objeto instanceof VistaPerfilOpcionDTO) {
                VistaPerfilOpcionDTO opcionDTO = (VistaPerfilOpcionDTO) objeto;
                if (!opcionDTO.getEsAsignado()) {
                    if (opcionDTO.getVistaPerfilOpcionPadre() != null && opcionDTO.getVistaPerfilOpcionPadre().getEsFacultativo()) {
                        opcionDTO.getVistaPerfilOpcionPadre().setSelected(seleccion);
                        agregarASeleccionados(opcionDTO.getVistaPerfilOpcionPadre());
                    }
                    marcarOpcionPadre(opcionDTO.getVistaPerfilOpcionPadre(), seleccion);
                }
            } else if (objeto instanceof VistaPerfilFuncionalidadDTO) {
                VistaPerfilFuncionalidadDTO funcionalidadDTO = (VistaPerfilFuncionalidadDTO) objeto;
                if (!funcionalidadDTO.getEsAsignado()) {
                    if (funcionalidadDTO.getVistaPerfilOpcionPadre() != null && funcionalidadDTO.getVistaPerfilOpcionPadre().getEsFacultativo()) {
                        funcionalidadDTO.getVistaPerfilOpcionPadre().setSelected(seleccion);
                        agregarASeleccionados(funcionalidadDTO.getVistaPerfilOpcionPadre());
                    }
                    marcarOpcionPadre(funcionalidadDTO.getVistaPerfilOpcionPadre(), seleccion);
                }
            }
        }
    }

    /**
     * Applies every ticked row to the in-memory tree as assigned. Profiles not yet assigned become
     * assigned with their loaded subtree synchronised and marked; facultative options and
     * functionalities become assigned only if still ticked. Every row of the batch is unticked,
     * the selection map is emptied and, when some handled row still has facultative children, a
     * warning is added. Nothing is saved until guardarPerfilesAsignados.
     */
    public void preAsignarDatosPerfiles() {
        try {
            // Reset per run so the warning reflects only this batch.
            hijosFacultativos = Boolean.FALSE;
            CorporativoLogger.LOG.info("Ingresa al evento agregar perfiles a funcionario");

            if (datosPerfilSeleccionadosMap != null && !datosPerfilSeleccionadosMap.isEmpty()) {
                if (!datosPerfilSeleccionadosMap.isEmpty()) {
                    for (ViewBaseDto<?> viewBaseDto : datosPerfilSeleccionadosMap.values()) {
                        // Takes the row out of any pending removal, so removing and then
                        // re-assigning the same row leaves nothing of it to remove at save time.
                        if (SearchDTO.isLoaded(datosPerfilRemovidosMap)) {
                            datosPerfilRemovidosMap.remove(viewBaseDto.getIdentityHashCode());
                        }
                        if ((Object) viewBaseDto instanceof VistaPerfilDTO) {
                            VistaPerfilDTO vistaPerfil = (VistaPerfilDTO) (Object) viewBaseDto;
                            // An already assigned profile is not cascaded again; its
                            // facultative-children check below still runs.
                            if (!vistaPerfil.getEsAsignado()) {
                                CorporativoLogger.LOG.info("Perfiles: {}", vistaPerfil.getNombrePerfil());
                                vistaPerfil.setEsAsignado(Boolean.TRUE);
                                // Net mark: a row whose isExists is false keeps isModified, one
                                // whose isExists is true loses it. The same add-then-remove
                                // pattern recurs below and is inverted on removal.
                                vistaPerfil.addDynamicProperty(MODIFIED, Boolean.TRUE);
                                if (vistaPerfil.isExists()) {
                                    vistaPerfil.removeDynamicProperty(MODIFIED);
                                }
                                // Synchronises and marks the profile's loaded systems, modules,
                                // options and functionalities.
                                cambiarEstadoHijos(vistaPerfil, Boolean.TRUE);
                            }
                            // getTieneHijosFacultativos is read for every profile in the batch,
                            // including ones that were assigned before.
                            if (vistaPerfil.getTieneHijosFacultativos()) {
                                hijosFacultativos = Boolean.TRUE;
                            } else {
                                vistaPerfil.setTieneHijosDisponibles(Boolean.FALSE);
                            }
                        } else if (viewBaseDto instanceof VistaPerfilOpcionDTO) {
                            VistaPerfilOpcionDTO vistaPerfilOpcion = (VistaPerfilOpcionDTO) viewBaseDto;
                            // An option in the batch is assigned only if it is facultative and
                            // still ticked; otherwise its state is left alone.
                            if (vistaPerfilOpcion.getEsFacultativo() && vistaPerfilOpcion.isSelected()) {
                                vistaPerfilOpcion.setEsAsignado(Boolean.TRUE);
                                vistaPerfilOpcion.addDynamicProperty(MODIFIED, Boolean.TRUE);
                                if (vistaPerfilOpcion.isExists()) {
                                    vistaPerfilOpcion.removeDynamicProperty(MODIFIED);
                                }
                                // Assigns the option's loaded functionalities and child options:
                                // non-facultative ones always, facultative ones only when ticked.
                                asignarRemoverOpcionesHijas(vistaPerfilOpcion, Boolean.TRUE);
                                // Reads the facultative-children flag through the row's delegate
                                // and copies it to tieneHijosDisponibles.
                                if (vistaPerfilOpcion.getDelegate().getTieneHijosFacultativos()) {
                                    vistaPerfilOpcion.setTieneHijosDisponibles(Boolean.TRUE);
                                    hijosFacultativos = Boolean.TRUE;
                                } else {
                                    vistaPerfilOpcion.setTieneHijosDisponibles(Boolean.FALSE);
                                }
                            }
                        } else if (viewBaseDto instanceof VistaPerfilFuncionalidadDTO) {
                            VistaPerfilFuncionalidadDTO vistaPerfilFuncionalidad = (VistaPerfilFuncionalidadDTO) viewBaseDto;
                            if (vistaPerfilFuncionalidad.isSelected() && vistaPerfilFuncionalidad.getEsFacultativo()) {
                                vistaPerfilFuncionalidad.setEsAsignado(Boolean.TRUE);
                                vistaPerfilFuncionalidad.addDynamicProperty(MODIFIED, Boolean.TRUE);
                                if (vistaPerfilFuncionalidad.isExists()) {
                                    vistaPerfilFuncionalidad.removeDynamicProperty(MODIFIED);
                                }
                            }
                        }
                        // Every row in the batch is unticked, whether or not its branch changed
                        // it.
                        viewBaseDto.setSelected(Boolean.FALSE);
                    }

                    // The warning is added once per batch, not once per row.
                    if (hijosFacultativos) {
                        mostrarMensajeAdvertencia(Boolean.TRUE);
                    }
                    // Emptied after the loop; changing the map while looping over its values would
                    // end the iteration with a ConcurrentModificationException.
                    datosPerfilSeleccionadosMap.clear();
                }
            } else {
                // An empty or never-created selection map only adds a warning.
                MessagesController.addWarn("", "Debe seleccionar al menos un registro entre los perfiles disponibles para asignar.");
            }

        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al asignar perfiles disponibles", e);
            MessagesController.addError(" ", "Error al asignar perfiles disponibles");
        }

    }

    /**
     * Adds the facultative-children warning: TRUE gives the assign wording, FALSE the remove
     * wording, and null adds nothing.
     */
    public void mostrarMensajeAdvertencia(Boolean asignando) {
        if (asignando != null) {
            if (asignando) {
                MessagesController.addWarn("", "Existen opciones y funcionalidades facultativas que pertenecen al perfil y no fueron asignadas al usuario. "
                        + "Si desea que estos datos facultativos se asignen exclusivamente al usuario, por favor agréguelos");
            } else {
                MessagesController.addWarn("", "Existen opciones y funcionalidades facultativas que pertenecen al perfil y no fueron removidas del usuario. "
                        + "Si desea que estos datos facultativos se retiren exclusivamente del usuario, por favor retírelos");
            }
        }
    }

    /**
     * Removal counterpart of preAsignarDatosPerfiles. A ticked profile is always unassigned and
     * its loaded subtree synchronised and marked; options and functionalities are unassigned only
     * if ticked and facultative. Each row of the batch is stored in the removed map by identity
     * hash code, then unticked, and the selection map is emptied.
     */
    public void preRemoverDatosPerfiles() {
        try {
            hijosFacultativos = Boolean.FALSE;
            CorporativoLogger.LOG.info("Ingresa al evento remover perfiles a funcionario");
            // Created once and kept across batches, so removals add up until a save clears them.
            if (datosPerfilRemovidosMap == null) {
                datosPerfilRemovidosMap = new HashMap<Integer, ViewBaseDto<?>>();
            }
            if (datosPerfilSeleccionadosMap != null && !datosPerfilSeleccionadosMap.isEmpty()) {
                if (!datosPerfilSeleccionadosMap.isEmpty()) {
                    for (ViewBaseDto<?> viewBaseDto : datosPerfilSeleccionadosMap.values()) {
                        if ((Object) viewBaseDto instanceof VistaPerfilDTO) {
                            VistaPerfilDTO vistaPerfil = (VistaPerfilDTO) (Object) viewBaseDto;
                            CorporativoLogger.LOG.info("Perfiles: {}", vistaPerfil.getNombrePerfil());
                            // The profile is unassigned even if it was not assigned before; its
                            // tieneHijosAsignados is set FALSE and tieneHijosDisponibles TRUE.
                            vistaPerfil.setEsAsignado(Boolean.FALSE);
                            vistaPerfil.setTieneHijosAsignados(Boolean.FALSE);
                            vistaPerfil.setTieneHijosDisponibles(Boolean.TRUE);
                            vistaPerfil.addDynamicProperty(MODIFIED, Boolean.TRUE);
                            // Inverted mark: here a row whose isExists is true keeps isModified
                            // and one whose isExists is false loses it.
                            if (!vistaPerfil.isExists()) {
                                vistaPerfil.removeDynamicProperty(MODIFIED);
                            }
                            // Cascades the removal: existing systems also get isRemoved, and rows
                            // below keep or lose isModified by their own isExists.
                            cambiarEstadoHijos(vistaPerfil, Boolean.FALSE);
                            // Stored for the save step, which hands the profile rows of this map
                            // to the service as removals.
                            datosPerfilRemovidosMap.put(viewBaseDto.getIdentityHashCode(), viewBaseDto);

                        } else if (viewBaseDto instanceof VistaPerfilOpcionDTO) {
                            VistaPerfilOpcionDTO vistaPerfilOpcion = (VistaPerfilOpcionDTO) viewBaseDto;
                            if (vistaPerfilOpcion.isSelected() && vistaPerfilOpcion.getEsFacultativo()) {
                                vistaPerfilOpcion.setEsAsignado(Boolean.FALSE);
                                vistaPerfilOpcion.setTieneHijosAsignados(Boolean.FALSE);
                                vistaPerfilOpcion.addDynamicProperty(MODIFIED, Boolean.TRUE);
                                if (!vistaPerfilOpcion.isExists()) {
                                    vistaPerfilOpcion.removeDynamicProperty(MODIFIED);
                                }
                                asignarRemoverOpcionesHijas(vistaPerfilOpcion, Boolean.FALSE);
                            }
                            // Added even when the test above failed and the option kept its state.
                            datosPerfilRemovidosMap.put(viewBaseDto.getIdentityHashCode(), viewBaseDto);
                        } else if (viewBaseDto instanceof VistaPerfilFuncionalidadDTO) {
                            VistaPerfilFuncionalidadDTO vistaPerfilFuncionalidad = (VistaPerfilFuncionalidadDTO) viewBaseDto;
                            if (vistaPerfilFuncionalidad.isSelected() && vistaPerfilFuncionalidad.getEsFacultativo()) {
                                vistaPerfilFuncionalidad.setEsAsignado(Boolean.FALSE);
                                vistaPerfilFuncionalidad.addDynamicProperty(MODIFIED, Boolean.TRUE);
                                if (!vistaPerfilFuncionalidad.isExists()) {
                                    vistaPerfilFuncionalidad.removeDynamicProperty(MODIFIED);
                                }
                            }
                            datosPerfilRemovidosMap.put(viewBaseDto.getIdentityHashCode(), viewBaseDto);
                        }
                        viewBaseDto.setSelected(Boolean.FALSE);
                    }
                    datosPerfilSeleccionadosMap.clear();
                }
            } else {
                MessagesController.addWarn("", "Debe seleccionar al menos un registro entre los perfiles asignados para remover.");
            }
        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al remover perfiles asignados", e);
            MessagesController.addError(" ", "Error al remover perfiles asignados");
        }
    }

    /**
     * Pushes an option's new state down to its loaded functionalities and child options. On
     * assign, non-facultative rows and ticked facultative rows become assigned, and only assigned
     * children are recursed into, so an unticked facultative child shields its own subtree. On
     * removal every row below is unassigned. Example: assigning option A with non-facultative
     * child B and unticked facultative child C assigns B and B's eligible rows, and leaves C and
     * everything under C untouched.
     */
    private void asignarRemoverOpcionesHijas(VistaPerfilOpcionDTO vistaPerfilOpcion, boolean asignar) {
        if (CollectionUtils.isNotEmpty(vistaPerfilOpcion.getVistaPerfilFuncionalidades())) {
            for (VistaPerfilFuncionalidadDTO vistaPerfilFuncionalidad : vistaPerfilOpcion.getVistaPerfilFuncionalidades()) {
                if (asignar && (!vistaPerfilFuncionalidad.getEsFacultativo() || (vistaPerfilFuncionalidad.getEsFacultativo() && vistaPerfilFuncionalidad.isSelected()))) {
                    vistaPerfilFuncionalidad.setEsAsignado(Boolean.TRUE);
                    vistaPerfilFuncionalidad.addDynamicProperty(MODIFIED, Boolean.TRUE);
                    if (vistaPerfilFuncionalidad.isExists()) {
                        vistaPerfilFuncionalidad.removeDynamicProperty(MODIFIED);
                    }
                } else if (!asignar) {
                    // Removal ignores flags and ticks; each functionality is unassigned and keeps
                    // isModified only if isExists is true.
                    vistaPerfilFuncionalidad.setEsAsignado(Boolean.FALSE);
                    vistaPerfilFuncionalidad.addDynamicProperty(MODIFIED, Boolean.TRUE);
                    if (!vistaPerfilFuncionalidad.isExists()) {
                        vistaPerfilFuncionalidad.removeDynamicProperty(MODIFIED);
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(vistaPerfilOpcion.getVistaPerfilOpcionesHijas())) {
            for (VistaPerfilOpcionDTO opcionHija : vistaPerfilOpcion.getVistaPerfilOpcionesHijas()) {
                // Child options follow the same assign test as functionalities, and only those
                // that pass are recursed into.
                if (asignar && (!opcionHija.getEsFacultativo() || (opcionHija.getEsFacultativo() && opcionHija.isSelected()))) {
                    opcionHija.setEsAsignado(Boolean.TRUE);
                    opcionHija.addDynamicProperty(MODIFIED, Boolean.TRUE);
                    if (opcionHija.isExists()) {
                        opcionHija.removeDynamicProperty(MODIFIED);
                    }
                    asignarRemoverOpcionesHijas(opcionHija, asignar);
                } else if (!asignar) {
                    opcionHija.setEsAsignado(Boolean.FALSE);
                    opcionHija.addDynamicProperty(MODIFIED, Boolean.TRUE);
                    if (!opcionHija.isExists()) {
                        opcionHija.removeDynamicProperty(MODIFIED);
                    }
                    asignarRemoverOpcionesHijas(opcionHija, asignar);
                }
            }
        }
    }

    /**
     * Cascades a profile's assign or remove through its loaded systems and their modules, then
     * hands each module's top options to cambiarEstadoOpcionesHijas. Each system and module is
     * first synchronised with its parent through the delegate and marked isModified; the mark is
     * then kept or dropped per case. Levels not yet loaded are skipped; when they load later,
     * validarEstadoModulo, validarEstadoOpcion and validarEstadoFuncion copy the parent's marks to
     * them.
     */
    private void cambiarEstadoHijos(VistaPerfilDTO vistaPerfil, Boolean asignar) {
        if (CollectionUtils.isNotEmpty(vistaPerfil.getVistaPerfilCompaniaSistemas())) {
            for (VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistema : vistaPerfil.getVistaPerfilCompaniaSistemas()) {
                // Synchronised with the profile before its mark is decided.
                vistaPerfilCompaniaSistema.getDelegate().sincronizarEstado(vistaPerfil);
                vistaPerfilCompaniaSistema.addDynamicProperty(MODIFIED, Boolean.TRUE);
                // System cases: existing and assigned drops the mark; existing and removed keeps
                // it and adds isRemoved; new and removed drops it; new and assigned keeps it.
                if (vistaPerfilCompaniaSistema.isExists()) {
                    if (asignar) {
                        vistaPerfilCompaniaSistema.removeDynamicProperty(MODIFIED);
                    } else {
                        vistaPerfilCompaniaSistema.addDynamicProperty(REMOVED, Boolean.TRUE);
                    }
                } else if (!asignar && !vistaPerfilCompaniaSistema.isExists()) {
                    vistaPerfilCompaniaSistema.removeDynamicProperty(MODIFIED);
                }
                if (CollectionUtils.isNotEmpty(vistaPerfilCompaniaSistema.getVistaPerfilModulos())) {
                    for (VistaPerfilModuloDTO vistaPerfilModulo : vistaPerfilCompaniaSistema.getVistaPerfilModulos()) {
                        vistaPerfilModulo.getDelegate().sincronizarEstado(vistaPerfilCompaniaSistema);
                        vistaPerfilModulo.addDynamicProperty(MODIFIED, Boolean.TRUE);
                        // A module follows its system's isExists, not its own: it drops the mark
                        // on assign under an existing system and on removal under a new one.
                        if (asignar && vistaPerfilCompaniaSistema.isExists()) {
                            vistaPerfilModulo.removeDynamicProperty(MODIFIED);
                        } else if (!asignar && !vistaPerfilCompaniaSistema.isExists()) {
                            vistaPerfilModulo.removeDynamicProperty(MODIFIED);
                        }
                        if (CollectionUtils.isNotEmpty(vistaPerfilModulo.getVistaPerfilOpciones())) {
                            for (VistaPerfilOpcionDTO vistaPerfilOpcion : vistaPerfilModulo.getVistaPerfilOpciones()) {
                                // Top options have no parent option, so null lets them take the
                                // assign path.
                                cambiarEstadoOpcionesHijas(null, vistaPerfilOpcion, vistaPerfilModulo, asignar);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles one option and its subtree for cambiarEstadoHijos. On assign the option is
     * synchronised and marked only when it is a top option or its parent option is assigned, and
     * it drops the mark if it exists and is either non-facultative or ticked. On removal it is
     * always synchronised and marked, dropping the mark if it does not exist. Its functionalities
     * and child options are visited in both cases, even when the option itself was passed over.
     */
    private void cambiarEstadoOpcionesHijas(VistaPerfilOpcionDTO vistaPerfilOpcionP, VistaPerfilOpcionDTO vistaPerfilOpcion, VistaPerfilModuloDTO vistaPerfilModulo,
            Boolean asignar) {
        if (asignar && (vistaPerfilOpcionP == null || vistaPerfilOpcionP.getEsAsignado())) {
            vistaPerfilOpcion.getDelegate().sincronizarEstado(vistaPerfilModulo);
            vistaPerfilOpcion.addDynamicProperty(MODIFIED, Boolean.TRUE);
            if (vistaPerfilOpcion.isExists()
                    && (!vistaPerfilOpcion.getEsFacultativo() || (vistaPerfilOpcion.getEsFacultativo() && vistaPerfilOpcion.isSelected()))) {
                vistaPerfilOpcion.removeDynamicProperty(MODIFIED);
            }
        } else if (!asignar) {
            vistaPerfilOpcion.getDelegate().sincronizarEstado(vistaPerfilModulo);
            vistaPerfilOpcion.addDynamicProperty(MODIFIED, Boolean.TRUE);
            if (!vistaPerfilOpcion.isExists()) {
                vistaPerfilOpcion.removeDynamicProperty(MODIFIED);
            }
        }

        // Functionalities are always synchronised with the option and marked first; the checks
        // below decide whether the mark stays.
        if (CollectionUtils.isNotEmpty(vistaPerfilOpcion.getVistaPerfilFuncionalidades())) {
            for (VistaPerfilFuncionalidadDTO vistaPerfilFuncionalidad : vistaPerfilOpcion.getVistaPerfilFuncionalidades()) {
                vistaPerfilFuncionalidad.getDelegate().sincronizarEstado(vistaPerfilOpcion);
                vistaPerfilFuncionalidad.addDynamicProperty(MODIFIED, Boolean.TRUE);
                // Assign case: only an existing functionality under an assigned option can drop
                // the mark, and a facultative one that is not ticked keeps it.
                if (asignar && vistaPerfilFuncionalidad.isExists() && vistaPerfilOpcion.getEsAsignado()) {
                    if (vistaPerfilFuncionalidad.getEsFacultativo()
                            && (!vistaPerfilFuncionalidad.getEsFacultativo() || !vistaPerfilFuncionalidad.isSelected())) {
                        continue;
                    } else {
                        vistaPerfilFuncionalidad.removeDynamicProperty(MODIFIED);
                    }
                } else if (!asignar && !vistaPerfilFuncionalidad.isExists()) {
                    vistaPerfilFuncionalidad.removeDynamicProperty(MODIFIED);
                }
            }
        }
        // Children get this option as their parent argument, so whether they take the assign path
        // depends on this option's esAsignado.
        if (CollectionUtils.isNotEmpty(vistaPerfilOpcion.getVistaPerfilOpcionesHijas())) {
            for (VistaPerfilOpcionDTO vistaPerfilOpcionHija : vistaPerfilOpcion.getVistaPerfilOpcionesHijas()) {
                cambiarEstadoOpcionesHijas(vistaPerfilOpcion, vistaPerfilOpcionHija, vistaPerfilModulo, asignar);
            }
        }
    }

    /**
     * Makes the row from the perfilSeleccionado attribute the default profile. The DEFAULT_PROFILE
     * dynamic marker set by editar is not moved, which is what lets the save detect the change.
     */
    public void cambiarPerfilPordefecto(ActionEvent e) {
        try {
            VistaPerfilDTO vistaPerfilDTO = (VistaPerfilDTO) e.getComponent().getAttributes().get("perfilSeleccionado");

            // Clears only the first row currently flagged as default and then stops looking.
            for (VistaPerfilDTO vistaPerfil : vistaPerfilList) {
                if (vistaPerfil.getEsPerfilPorDefecto()) {
                    vistaPerfil.setEsPerfilPorDefecto(Boolean.FALSE);
                    break;
                }
            }
            // Set after the loop, so choosing the current default clears and restores the same row
            // and nothing changes.
            vistaPerfilDTO.setEsPerfilPorDefecto(Boolean.TRUE);

        } catch (Exception ex) {
            CorporativoLogger.LOG.error("Error al cambiar el perfil por defecto", ex);
            MessagesController.addError("", "Error al cambiar el perfil por defecto");
        }

    }

    /**
     * Checks that the first row flagged as default is usable: it must be assigned or have
     * tieneHijosAsignados TRUE. Example: an unassigned default whose tieneHijosAsignados is TRUE
     * passes; no flagged row, or one with neither, fails and adds an error message. The result is
     * returned for the caller to act on.
     */
    public Boolean validarPerfilPorDefecto() {
        VistaPerfilDTO perfilPorDefecto = (VistaPerfilDTO) CollectionUtils.find(vistaPerfilList,
                new BeanPropertyValueEqualsPredicate(DEFAULT_PROFILE, Boolean.TRUE));

        Boolean tienePerfilPorDefecto = perfilPorDefecto != null && (perfilPorDefecto.getEsAsignado() || perfilPorDefecto.getTieneHijosAsignados());
        if (!tienePerfilPorDefecto) {
            MessagesController.addError("", "El funcionario debe tener un perfil por defecto.");
        }

        return tienePerfilPorDefecto;
    }

    /**
     * Sends the edited rows to the service in one call, with the profiles pending removal, the
     * employee id and userId. On success the returned list becomes funcionarioPerfilList, the
     * removed map is emptied, an info message is added and TRUE is returned; any failure adds an
     * error message and returns FALSE with all pending state kept.
     */
    public Boolean guardarPerfilesAsignados() {
        try {
            // True only in employee mode; passed as the last argument of the save call.
            Boolean validarAsignados = false;
            if (funcionarioID != null) {
                validarAsignados = true;
            }

            // Only profile-level rows from the removed map are passed as removals. The map is
            // cleared only after the service call succeeds, so a failed save keeps them.
            Collection<VistaPerfilDTO> perfilesRemovidos = new ArrayList<VistaPerfilDTO>();
            if (SearchDTO.isLoaded(datosPerfilRemovidosMap)) {
                for (ViewBaseDto<?> viewBaseDto : datosPerfilRemovidosMap.values()) {
                    if ((Object) viewBaseDto instanceof VistaPerfilDTO) {
                        VistaPerfilDTO vistaPerfil = (VistaPerfilDTO) (Object) viewBaseDto;
                        perfilesRemovidos.add(vistaPerfil);
                    }
                }
            }

            // Detects a change of default: the row carrying the DEFAULT_PROFILE marker from editar
            // is the loaded default, and if its profile code differs from the current default's,
            // both rows get isModified. Example: loaded default A, user picks B; A has the marker
            // and A's code differs from B's, so A and B are marked. If the default is unchanged
            // the marked row is the current default and nothing is added.
            VistaPerfilDTO perfilDefectoActual = (VistaPerfilDTO) CollectionUtils.find(vistaPerfilList,
                    new BeanPropertyValueEqualsPredicate(DEFAULT_PROFILE, Boolean.TRUE));

            for (VistaPerfilDTO perfilDefectoAnterior : vistaPerfilList) {
                if (perfilDefectoAnterior.getDynamicProperty(DEFAULT_PROFILE) != null
                        && !perfilDefectoAnterior.getId().getCodigoPerfil().equals(perfilDefectoActual.getId().getCodigoPerfil())) {
                    perfilDefectoAnterior.addDynamicProperty(MODIFIED, Boolean.TRUE);
                    perfilDefectoActual.addDynamicProperty(MODIFIED, Boolean.TRUE);
                    break;
                }
            }
            setFuncionarioPerfilList(CorporativoFactory.getInstancia().getPerfilesService()
                    .transAsignarVistaPerfilesFuncionarioNew(perfilesRemovidos, funcionarioID, vistaPerfilList, userId, validarAsignados));
            if (SearchDTO.isLoaded(datosPerfilRemovidosMap)) {
                datosPerfilRemovidosMap.clear();
            }
            CorporativoLogger.LOG.info("arbol de ver datos de perfiles:{}", viewTree);
            MessagesController.addInfo("", "Los perfiles han sido asignados correctamente");

            return Boolean.TRUE;
        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al grabar los perfiles asignados al usuario", e);
            MessagesController.addError("", "Error al guardar los perfiles asignados al usuario");
        }
        return Boolean.FALSE;
    }

    /**
     * Loads a profile's systems once: only while the list is empty and the profile reports it has
     * systems. Employee mode queries by employee and profile id, work-area mode by the area's
     * company code and profile id.
     */
    private void cargarSistemas(VistaPerfilDTO vistaPerfilDTO) {
        if (CollectionUtils.isEmpty(vistaPerfilDTO.getVistaPerfilCompaniaSistemas())) {
            if (vistaPerfilDTO.getTieneSistemas()) {
                if (funcionarioID != null) {
                    vistaPerfilDTO.setVistaPerfilCompaniaSistemas(CorporativoFactory.getInstancia()
                            .getPerfilesService()
                            .findPerfilCompaniaSistemasAsignadosDisponibles(funcionarioID, vistaPerfilDTO.getId()));
                } else {
                    vistaPerfilDTO.setVistaPerfilCompaniaSistemas(CorporativoFactory.getInstancia()
                            .getPerfilesService()
                            .findPerfilCompaniaSistemasAsignadosDisponibles(areaTrabajoID.getCodigoCompania(), vistaPerfilDTO.getId()));
                }

                // Every system loaded in this call gets a back reference to its profile.
                if (CollectionUtils.isNotEmpty(vistaPerfilDTO.getVistaPerfilCompaniaSistemas())) {
                    for (VistaPerfilCompaniaSistemaDTO vistaPerfilSistemaDTO : vistaPerfilDTO.getVistaPerfilCompaniaSistemas()) {
                        vistaPerfilSistemaDTO.setVistaPerfilDTO(vistaPerfilDTO);
                    }
                }
            }
        }
    }

    /**
     * Loads an option's functionalities once, under the same empty-list and has-functionalities
     * guards. Employee mode passes the employee id with the option id; work-area mode passes the
     * option id only.
     */
    private void cargarFuncionalidades(VistaPerfilOpcionDTO vistaPerfilOpcionDTO) {
        if (CollectionUtils.isEmpty(vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades())) {
            if (vistaPerfilOpcionDTO.getTieneFuncionalidades()) {
                if (funcionarioID != null) {
                    vistaPerfilOpcionDTO.setVistaPerfilFuncionalidades(CorporativoFactory.getInstancia()
                            .getPerfilesService()
                            .findPerfilFuncionalidadesAsignadosDisponibles(funcionarioID, vistaPerfilOpcionDTO.getId()));
                } else {
                    vistaPerfilOpcionDTO.setVistaPerfilFuncionalidades(CorporativoFactory.getInstancia()
                            .getPerfilesService()
                            .findPerfilFuncionalidadesAsignadosDisponibles(vistaPerfilOpcionDTO.getId()));
                }
            }
        }
    }

    /**
     * Walks an option's subtree depth-first, giving each child its state from the module or its
     * parent option and then passing that state to the child's functionalities. A child is settled
     * before its own children, which read its esAsignado through validarEstadoOpcion.
     */
    private void sincronizarEstadoOpciones(VistaPerfilModuloDTO vistaPerfilModuloDTO, VistaPerfilOpcionDTO opcionDTO) {
        if (CollectionUtils.isNotEmpty(opcionDTO.getVistaPerfilOpcionesHijas())) {
            for (VistaPerfilOpcionDTO opcionHija : opcionDTO.getVistaPerfilOpcionesHijas()) {
                validarEstadoOpcion(vistaPerfilModuloDTO, opcionHija);
                validarEstadoFuncion(opcionHija);
                sincronizarEstadoOpciones(vistaPerfilModuloDTO, opcionHija);
            }
        }
    }

    /**
     * Expand handler of the edit tree. Each level loads its children on first expansion, then
     * copies pending marks and state from parent rows to the rows below, so rows loaded after an
     * assign or remove carry the isModified, isRemoved and esAsignado state of their parents.
     */
    public void eventoCambioNivel(TreeToggleEvent event) {
        try {

            UITree tree = (UITree) event.getSource();
            // Records expanded true or false on the row at each toggle; a row that is not a
            // SearchDTO fails the cast and ends in the error message.
            Object rowData = tree.getRowData();
            ((SearchDTO) rowData).addDynamicProperty("expanded", event.isExpanded());

            if (event.isExpanded()) {
                if (rowData instanceof VistaPerfilDTO) {
                    VistaPerfilDTO vistaPerfilDTO = (VistaPerfilDTO) rowData;
                    cargarSistemas(vistaPerfilDTO);
                } else if (rowData instanceof VistaPerfilCompaniaSistemaDTO) {
                    VistaPerfilCompaniaSistemaDTO vistaPerfilSistemaDTO = (VistaPerfilCompaniaSistemaDTO) rowData;

                    // Modules are fetched only while the list is empty; the state copying after
                    // this block still runs on every expansion.
                    if (CollectionUtils.isEmpty(vistaPerfilSistemaDTO.getVistaPerfilModulos())) {

                        // Employee mode queries with a new id built from the row's company,
                        // profile and system codes rather than with the row's own id object.
                        if (funcionarioID != null) {
                            VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID = new VistaPerfilCompaniaSistemaID();
                            vistaPerfilCompaniaSistemaID.setCodigoCompania(vistaPerfilSistemaDTO.getId().getCodigoCompania());
                            vistaPerfilCompaniaSistemaID.setCodigoPerfil(vistaPerfilSistemaDTO.getId().getCodigoPerfil());
                            vistaPerfilCompaniaSistemaID.setCodigoSistema(vistaPerfilSistemaDTO.getId().getCodigoSistema());

                            vistaPerfilSistemaDTO.setVistaPerfilModulos(CorporativoFactory.getInstancia()
                                    .getPerfilesService()
                                    .findPerfilModulosAsignadosDisponibles(funcionarioID, vistaPerfilCompaniaSistemaID));
                        } else {
                            Boolean validarAsignados = false;
                            if (funcionarioID != null) {
                                validarAsignados = true;
                            }

                            // Work-area mode passes the system row itself with TRUE; funcionarioID
                            // is null in this branch, so validarAsignados stays false.
                            vistaPerfilSistemaDTO.setVistaPerfilModulos(CorporativoFactory.getInstancia()
                                    .getPerfilesService()
                                    .findPerfilModulosAsignadosDisponibles(funcionarioID, vistaPerfilSistemaDTO, Boolean.TRUE, validarAsignados));
                        }
                    }
                    // Copies the system's marks to its modules and links them to it; the loop
                    // below then brings each option and its subtree in line with its module.
                    validarEstadoModulo(vistaPerfilSistemaDTO);

                    if (CollectionUtils.isNotEmpty(vistaPerfilSistemaDTO.getVistaPerfilModulos())) {
                        for (VistaPerfilModuloDTO vistaPerfilModuloDTO : vistaPerfilSistemaDTO.getVistaPerfilModulos()) {
                            if (CollectionUtils.isNotEmpty(vistaPerfilModuloDTO.getVistaPerfilOpciones())) {
                                for (VistaPerfilOpcionDTO vistaPerfilOpcionDTO : vistaPerfilModuloDTO.getVistaPerfilOpciones()) {
                                    validarEstadoOpcion(vistaPerfilModuloDTO, vistaPerfilOpcionDTO);
                                    validarEstadoFuncion(vistaPerfilOpcionDTO);
                                    sincronizarEstadoOpciones(vistaPerfilModuloDTO, vistaPerfilOpcionDTO);
                                }
                            }
                        }
                    }
                } else if (rowData instanceof VistaPerfilModuloDTO) {
                    VistaPerfilModuloDTO vistaPerfilModuloDTO = (VistaPerfilModuloDTO) rowData;
                    // Options load once per module, and only if the module reports it has options.
                    if (CollectionUtils.isEmpty(vistaPerfilModuloDTO.getVistaPerfilOpciones())) {
                        if (vistaPerfilModuloDTO.getTieneOpciones()) {
                            if (funcionarioID != null) {
                                vistaPerfilModuloDTO.setVistaPerfilOpciones(CorporativoFactory.getInstancia()
                                        .getPerfilesService()
                                        .findPerfilOpcionesAsignadosDisponibles(funcionarioID, vistaPerfilModuloDTO.getId()));

                                if (CollectionUtils.isNotEmpty(vistaPerfilModuloDTO.getVistaPerfilOpciones())) {
                                    // The service returns options as a flat list; they are indexed
                                    // by codigoOpcion in service order, so each child can find its
                                    // parent wherever the parent appears in the list. A later
                                    // option with the same code replaces the earlier one.
                                    Map<String, VistaPerfilOpcionDTO> opcionesMap = new LinkedHashMap<String, VistaPerfilOpcionDTO>();
                                    for (VistaPerfilOpcionDTO vistaPerfilOpcion : vistaPerfilModuloDTO.getVistaPerfilOpciones()) {
                                        vistaPerfilOpcion.setVistaPerfilModuloDTO(vistaPerfilModuloDTO);
                                        opcionesMap.put(vistaPerfilOpcion.getId().getCodigoOpcion(), vistaPerfilOpcion);
                                    }
                                    List<VistaPerfilOpcionDTO> listaOpciones = new ArrayList<VistaPerfilOpcionDTO>();
                                    // The module's list is cleared while the hierarchy is rebuilt,
                                    // and then set to the top options only.
                                    vistaPerfilModuloDTO.setVistaPerfilOpciones(null);
                                    for (VistaPerfilOpcionDTO vistaPerfilOpcion : opcionesMap.values()) {
                                        // A top option is settled from the module and gets its
                                        // functionalities now; children wait until their parent
                                        // link exists.
                                        if (vistaPerfilOpcion.getOpcionPadreId() == null) {
                                            validarEstadoOpcion(vistaPerfilModuloDTO, vistaPerfilOpcion);
                                            cargarFuncionalidades(vistaPerfilOpcion);
                                            validarEstadoFuncion(vistaPerfilOpcion);
                                            listaOpciones.add(vistaPerfilOpcion);
                                        } else {
                                            // A child whose parent code is not among the loaded
                                            // options is left out of the tree.
                                            VistaPerfilOpcionDTO parent = opcionesMap.get(vistaPerfilOpcion.getOpcionPadreId());
                                            if (parent != null) {

                                                if (parent.getVistaPerfilOpcionesHijas() == null) {
                                                    parent.setVistaPerfilOpcionesHijas(new ArrayList<VistaPerfilOpcionDTO>());
                                                }
                                                vistaPerfilOpcion.setVistaPerfilOpcionPadre(parent);
                                                cargarFuncionalidades(vistaPerfilOpcion);
                                                parent.getVistaPerfilOpcionesHijas().add(vistaPerfilOpcion);
                                            }
                                        }
                                    }
                                    // Runs after all links are in place, so each child's
                                    // validarEstadoOpcion can read its parent's state.
                                    for (VistaPerfilOpcionDTO vistaPerfilOpcionDTO : listaOpciones) {
                                        sincronizarEstadoOpciones(vistaPerfilModuloDTO, vistaPerfilOpcionDTO);
                                    }
                                    vistaPerfilModuloDTO.setVistaPerfilOpciones(listaOpciones);
                                }
                            } else {
                                // Work-area mode stores the service's options as returned, with no
                                // parent linking.
                                vistaPerfilModuloDTO.setVistaPerfilOpciones(CorporativoFactory.getInstancia()
                                        .getPerfilesService()
                                        .findPerfilOpcionesAsignadosDisponibles(vistaPerfilModuloDTO.getId()));
                            }
                        }
                    }
                } else if (rowData instanceof VistaPerfilOpcionDTO) {
                    VistaPerfilOpcionDTO vistaPerfilOpcionDTO = (VistaPerfilOpcionDTO) rowData;
                    // Marks the option as shown, which lets marcarDesmarcarCheck spread ticks to
                    // its facultative children.
                    vistaPerfilOpcionDTO.setRendered(Boolean.TRUE);
                    cargarFuncionalidades(vistaPerfilOpcionDTO);
                }
            }
        } catch (Exception e) {
            CorporativoLogger.LOG.error("Error al obtener los sistemas del funcionario area trabajo perfil", e);
            MessagesController.addError("", "Error al obtener los sistemas del funcionario area trabajo perfil");
        }
    }

    /**
     * For each loaded module: copies isModified and isRemoved from the system, sets the back
     * reference to the system and synchronises the module with it through the delegate.
     */
    private void validarEstadoModulo(VistaPerfilCompaniaSistemaDTO vistaPerfilSistemaDTO) {
        if (CollectionUtils.isNotEmpty(vistaPerfilSistemaDTO.getVistaPerfilModulos())) {
            for (VistaPerfilModuloDTO vistaPerfilModuloDTO : vistaPerfilSistemaDTO.getVistaPerfilModulos()) {
                if (vistaPerfilSistemaDTO.getDynamicProperty(MODIFIED) != null) {
                    vistaPerfilModuloDTO.addDynamicProperty(MODIFIED, Boolean.TRUE);
                }
                if (vistaPerfilSistemaDTO.getDynamicProperty(REMOVED) != null) {
                    vistaPerfilModuloDTO.addDynamicProperty(REMOVED, Boolean.TRUE);
                }
                vistaPerfilModuloDTO.setVistaPerfilCompaniaSistemaDTO(vistaPerfilSistemaDTO);
                vistaPerfilModuloDTO.getDelegate().sincronizarEstado(vistaPerfilSistemaDTO);
            }
        }
    }

    /**
     * Brings one option in line with its module once the module is marked isModified. A top option
     * takes the module's esAsignado, a child takes its parent option's; when that source is
     * assigned, a facultative option is left alone. Example: source unassigned, so every option
     * becomes unassigned and marked; source assigned, so only non-facultative options become
     * assigned and facultative ones keep their state.
     */
    private void validarEstadoOpcion(VistaPerfilModuloDTO vistaPerfilModuloDTO, VistaPerfilOpcionDTO vistaPerfilOpcion) {
        if (vistaPerfilModuloDTO.getDynamicProperty(MODIFIED) != null) {
            if (vistaPerfilOpcion.getVistaPerfilOpcionPadre() == null) {
                if (!vistaPerfilModuloDTO.getEsAsignado()
                        || (vistaPerfilModuloDTO.getEsAsignado() && !vistaPerfilOpcion.getEsFacultativo())) {
                    vistaPerfilOpcion.setEsAsignado(vistaPerfilModuloDTO.getEsAsignado());
                    vistaPerfilOpcion.addDynamicProperty(MODIFIED, Boolean.TRUE);
                    vistaPerfilOpcion.getDelegate().sincronizarEstado(vistaPerfilModuloDTO);
                }
            } else {
                if (!vistaPerfilOpcion.getVistaPerfilOpcionPadre().getEsAsignado()
                        || (vistaPerfilOpcion.getVistaPerfilOpcionPadre().getEsAsignado() && !vistaPerfilOpcion.getEsFacultativo())) {
                    vistaPerfilOpcion.setEsAsignado(vistaPerfilOpcion.getVistaPerfilOpcionPadre().getEsAsignado());
                    vistaPerfilOpcion.addDynamicProperty(MODIFIED, Boolean.TRUE);
                    vistaPerfilOpcion.getDelegate().sincronizarEstado(vistaPerfilModuloDTO);
                }
            }
        }
        // Under a removed module every option gets isRemoved, and facultative ones are also marked
        // isModified and synchronised.
        if (vistaPerfilModuloDTO.getDynamicProperty(REMOVED) != null) {
            vistaPerfilOpcion.addDynamicProperty(REMOVED, Boolean.TRUE);
            if (vistaPerfilOpcion.getEsFacultativo()) {
                vistaPerfilOpcion.addDynamicProperty(MODIFIED, Boolean.TRUE);
                vistaPerfilOpcion.getDelegate().sincronizarEstado(vistaPerfilModuloDTO);
            }
        }
    }

    /**
     * Same rule one level down: when the option is marked isModified, each functionality takes the
     * option's esAsignado unless the option is assigned and the functionality is facultative. Only
     * when the option lacks isModified but has isRemoved are facultative functionalities marked
     * isModified and synchronised.
     */
    private void validarEstadoFuncion(VistaPerfilOpcionDTO vistaPerfilOpcion) {
        if (CollectionUtils.isNotEmpty(vistaPerfilOpcion.getVistaPerfilFuncionalidades())) {
            for (VistaPerfilFuncionalidadDTO fun : vistaPerfilOpcion.getVistaPerfilFuncionalidades()) {
                if (vistaPerfilOpcion.getDynamicProperty(MODIFIED) != null) {
                    if (!vistaPerfilOpcion.getEsAsignado()
                            || (vistaPerfilOpcion.getEsAsignado() && !fun.getEsFacultativo())) {

                        fun.setEsAsignado(vistaPerfilOpcion.getEsAsignado());
                        fun.addDynamicProperty(MODIFIED, Boolean.TRUE);
                        fun.getDelegate().sincronizarEstado(vistaPerfilOpcion);
                    }
                } else if (vistaPerfilOpcion.getDynamicProperty(REMOVED) != null) {
                    if (fun.getEsFacultativo()) {
                        fun.addDynamicProperty(MODIFIED, Boolean.TRUE);
                        fun.getDelegate().sincronizarEstado(vistaPerfilOpcion);
                    }
                }
                // Every functionality gets its parent link here, whatever the marks;
                // marcarOpcionPadre climbs from a functionality through this link.
                fun.setVistaPerfilOpcionPadre(vistaPerfilOpcion);
            }
        }
    }

    public VistaFuncionarioPerfilOpcionDTO getVistaFuncionarioPerfilOpcionSeleleccionado() {
        return vistaFuncionarioPerfilOpcionSeleleccionado;
    }

    public void setVistaFuncionarioPerfilOpcionSeleleccionado(VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionSeleleccionado) {
        this.vistaFuncionarioPerfilOpcionSeleleccionado = vistaFuncionarioPerfilOpcionSeleleccionado;
    }

    public String getIdNodoOpcion() {
        return idNodoOpcion;
    }

    public void setIdNodoOpcion(String idNodoOpcion) {
        this.idNodoOpcion = idNodoOpcion;
    }

    public Collection<FuncionarioPerfilDTO> getFuncionarioPerfilList() {
        return funcionarioPerfilList;
    }

    /**
     * Also replaced by the save result in guardarPerfilesAsignados.
     */
    public void setFuncionarioPerfilList(Collection<FuncionarioPerfilDTO> funcionarioPerfilList) {
        this.funcionarioPerfilList = funcionarioPerfilList;
    }

    public VistaFuncionarioPerfilOpcionDTO getVistaFuncionarioPerfilOpcionSelec() {
        return vistaFuncionarioPerfilOpcionSelec;
    }

    public void setVistaFuncionarioPerfilOpcionSelec(VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionSelec) {
        this.vistaFuncionarioPerfilOpcionSelec = vistaFuncionarioPerfilOpcionSelec;
    }

    public Boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
    }

    public Collection<PerfilDTO> getFuncionariosDelegadosList() {
        return funcionariosDelegadosList;
    }

    public void setFuncionariosDelegadosList(Collection<PerfilDTO> funcionariosDelegadosList) {
        this.funcionariosDelegadosList = funcionariosDelegadosList;
    }

    public Collection<PerfilDTO> getFuncionarioPerfilesPorDelegarList() {
        return funcionarioPerfilesPorDelegarList;
    }

    public void setFuncionarioPerfilesPorDelegarList(Collection<PerfilDTO> funcionarioPerfilesPorDelegarList) {
        this.funcionarioPerfilesPorDelegarList = funcionarioPerfilesPorDelegarList;
    }

    public Collection<ProfileDto> getProfileList() {
        return profileList;
    }

    public void setProfileList(Collection<ProfileDto> profileList) {
        this.profileList = profileList;
    }

    public Collection<VistaPerfilModuloDTO> getVistaPerfilModuloDTOList() {
        return vistaPerfilModuloDTOList;
    }

    public void setVistaPerfilModuloDTOList(Collection<VistaPerfilModuloDTO> vistaPerfilModuloDTOList) {
        this.vistaPerfilModuloDTOList = vistaPerfilModuloDTOList;
    }

    public Collection<VistaPerfilOpcionDTO> getVistaPerfilOpcionDTOList() {
        return vistaPerfilOpcionDTOList;
    }

    public void setVistaPerfilOpcionDTOList(Collection<VistaPerfilOpcionDTO> vistaPerfilOpcionDTOList) {
        this.vistaPerfilOpcionDTOList = vistaPerfilOpcionDTOList;
    }

    public Collection<VistaPerfilFuncionalidadDTO> getVistaPerfilFuncionalidadDTOList() {
        return vistaPerfilFuncionalidadDTOList;
    }

    public void setVistaPerfilFuncionalidadDTOList(Collection<VistaPerfilFuncionalidadDTO> vistaPerfilFuncionalidadDTOList) {
        this.vistaPerfilFuncionalidadDTOList = vistaPerfilFuncionalidadDTOList;
    }

    public String getEvento() {
        return evento;
    }

    public void setEvento(String evento) {
        this.evento = evento;
    }

    public Collection<ProfileDto> getProfileListSel() {
        return profileListSel;
    }

    public void setProfileListSel(Collection<ProfileDto> profileListSel) {
        this.profileListSel = profileListSel;
    }

    public Collection<VistaPerfilCompaniaSistemaDTO> getVistaPerfilCompaniaSistemaDTOList() {
        return vistaPerfilCompaniaSistemaDTOList;
    }

    public void setVistaPerfilCompaniaSistemaDTOList(Collection<VistaPerfilCompaniaSistemaDTO> vistaPerfilCompaniaSistemaDTOList) {
        this.vistaPerfilCompaniaSistemaDTOList = vistaPerfilCompaniaSistemaDTOList;
    }

    public Collection<VistaPerfilDTO> getVistaPerfilList() {
        return vistaPerfilList;
    }

    public void setVistaPerfilList(Collection<VistaPerfilDTO> vistaPerfilList) {
        this.vistaPerfilList = vistaPerfilList;
    }

    public VistaPerfilOpcionDTO getVistaPerfilOpcionSeleccionado() {
        return vistaPerfilOpcionSeleccionado;
    }

    public void setVistaPerfilOpcionSeleccionado(VistaPerfilOpcionDTO vistaPerfilOpcionSeleccionado) {
        this.vistaPerfilOpcionSeleccionado = vistaPerfilOpcionSeleccionado;
    }

    public VistaPerfilOpcionDTO getVistaPerfilOpcionSelec() {
        return vistaPerfilOpcionSelec;
    }

    public void setVistaPerfilOpcionSelec(VistaPerfilOpcionDTO vistaPerfilOpcionSelec) {
        this.vistaPerfilOpcionSelec = vistaPerfilOpcionSelec;
    }

    /**
     * Creates an unbound tree on first read, so this getter does not return null.
     */
    public UITree getViewTree() {
        if (viewTree == null) {
            viewTree = new UITree();
        }
        return viewTree;
    }

    public void setViewTree(UITree viewTree) {
        this.viewTree = viewTree;
    }

    public Boolean getHijosFacultativos() {
        return hijosFacultativos;
    }

    public void setHijosFacultativos(Boolean hijosFacultativos) {
        this.hijosFacultativos = hijosFacultativos;
    }

    /**
     * Returns the live map, so changes made through it affect what the next save sends.
     */
    public Map<Integer, ViewBaseDto<?>> getDatosPerfilRemovidosMap() {
        return datosPerfilRemovidosMap;
    }

    public void setDatosPerfilRemovidosMap(Map<Integer, ViewBaseDto<?>> datosPerfilRemovidosMap) {
        this.datosPerfilRemovidosMap = datosPerfilRemovidosMap;
    }

}
