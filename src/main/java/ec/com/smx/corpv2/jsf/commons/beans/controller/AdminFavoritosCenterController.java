/*
 * Manages a user's favorite menu options, held as a two-level tree of modules (nodes with a child
 * list and no parent) and the options beneath them (nodes with a parent). initialize deep-clones
 * the session's tree into a working list, clears every checkbox and recomputes per-module flags
 * and the add/remove availability flags. Checkbox change events fill four selection collections,
 * one pair for the "Disponibles" tree and one for the "Favoritos" tree.
 * preAsignarOpcionesFavoritas and preRemoverOpcionesFavoritas send the chosen options to the
 * profiles service, update their flags and build a text string of the changed options. volverFrame
 * saves options whose shortcut changed and builds a return URL carrying a fresh token, and
 * clearDataManager copies the working tree back into the session.
 */
package ec.com.smx.corpv2.jsf.commons.beans.controller;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.jsf.commons.beans.datamanager.AdminFavoritosCenterDataManager;
import ec.com.smx.framework.factory.FrameworkFactory;
import ec.com.smx.framework.jsf.commons.beans.controller.CommonController;
import ec.com.smx.framework.jsf.commons.beans.datamanager.CommonDataManager;
import ec.com.smx.framework.jsf.commons.util.ApplicationResources;
import ec.com.smx.framework.jsf.commons.util.Logeable;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.frameworkv2.base.dto.ViewBaseDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Keeps the working tree, the selection collections and the view flags across requests. Every
 * collection field stays null until initialize runs, so the handlers below depend on initialize
 * having been called first.
 */
public class AdminFavoritosCenterController extends CommonController implements Serializable {

	/**
	 * Injected through its setter. It is the only route to session data here: the user, company,
	 * system and profile, and the session copy of the option tree.
	 */
	private AdminFavoritosCenterDataManager adminFavoritosCenterDataManager;
	private Boolean hijosFacultativos = Boolean.FALSE;
	private boolean sincronizar;
	
	/**
	 * Child options checked in the available tree and waiting to become favorites.
	 * seleccionDisponibleValueChangeEvent fills it, and preAsignarOpcionesFavoritas consumes and
	 * clears it.
	 */
	private Collection<VistaFuncionarioPerfilOpcionDTO> nodosSeleccionadosDisponiblesCol;
	/**
	 * Child options checked in the favorites tree and waiting to be removed.
	 * seleccionFavoritoValueChangeEvent fills it, and preRemoverOpcionesFavoritas consumes and
	 * clears it.
	 */
	private Collection<VistaFuncionarioPerfilOpcionDTO> nodosSeleccionadosFavoritosCol;
	
	/**
	 * Modules checked in the available tree. corregirEstados leaves these modules checked and
	 * unchecks every other module in the working list.
	 */
	private Collection<VistaFuncionarioPerfilOpcionDTO> modulosSeleccionadosDisponiblesCol;
	/**
	 * Modules checked in the favorites tree, used by corregirEstados("Favoritos") in the same way.
	 */
	private Collection<VistaFuncionarioPerfilOpcionDTO> modulosSeleccionadosFavoritosCol;
	
	/**
	 * Copied from the session user in initialize and passed as the acting user to every service
	 * call.
	 */
	private String userId;
	/**
	 * Working copy of the session tree, built from serialization clones, so checkbox and favorite
	 * changes stay out of the session list until clearDataManager copies them back.
	 */
	private List<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionCol;
	/**
	 * Option whose shortcut is being toggled. btnAccesoDirectoOnClick sets it, and
	 * actualizarAccesoDirectoGuardando resets it to null after every attempt.
	 */
	private VistaFuncionarioPerfilOpcionDTO funcionarioPerfilOpcionSeleccionado;
	
	/**
	 * Both flags are set by renderedNodoConHijos from the favorite counts of each module's
	 * children.
	 */
	private Boolean sePuedeAgregar= Boolean.TRUE;
	private Boolean sePuedeEliminar= Boolean.TRUE;
	
	/**
	 * Concatenated option fragments from the last add or remove. The selection events and
	 * unSelectedAll reset these strings to empty.
	 */
	private String asignarFavoritosSelect;
	private String removerFavoritosSelect;
		
	/**
	 * Hands the base controller the specific data manager this screen uses.
	 */
	public CommonDataManager getDataManager() {
		return adminFavoritosCenterDataManager;
	}
	
	/**
	 * Replaces the session list's contents with fresh clones of the working list, so the session
	 * reflects the current favorite and shortcut flags. Cloning keeps later edits to the working
	 * list from reaching the session copy. The base-class clear runs only after the copy.
	 */
	public void clearDataManager(ActionEvent event) {

		this.getAdminFavoritosCenterDataManager().getSessionDataManagerBase().getVistaFuncionarioPerfilOpcionCol().clear();

		for (VistaFuncionarioPerfilOpcionDTO dto : this.getVistaFuncionarioPerfilOpcionCol()) {

			VistaFuncionarioPerfilOpcionDTO perfilOpcionDTO = SerializationUtils.clone(dto);
			this.getAdminFavoritosCenterDataManager().getSessionDataManagerBase().getVistaFuncionarioPerfilOpcionCol().add(perfilOpcionDTO);
		}

		super.clearDataManager(event);
	}

	/**
	 * The collections must exist before unSelectedAll and renderedNodoConHijos run, because both
	 * iterate the working list.
	 */
	public void initialize() {
		
	    vistaFuncionarioPerfilOpcionCol = new ArrayList<>();
		nodosSeleccionadosDisponiblesCol = new ArrayList<>();
		nodosSeleccionadosFavoritosCol = new ArrayList<>();
		modulosSeleccionadosDisponiblesCol = new ArrayList<>();
		modulosSeleccionadosFavoritosCol = new ArrayList<>();
		
		userId = adminFavoritosCenterDataManager.getSessionDataManagerBase().getUserDto().getUserId();
		
		for (VistaFuncionarioPerfilOpcionDTO funcionarioPerfil : adminFavoritosCenterDataManager.getSessionDataManagerBase().getVistaFuncionarioPerfilOpcionCol()) {
			// Serialization clone, so each option and its nested children are separate objects
			// from the session ones.
			VistaFuncionarioPerfilOpcionDTO vistaFuncionario = SerializationUtils.clone(funcionarioPerfil);
			vistaFuncionarioPerfilOpcionCol.add(vistaFuncionario);
		}
		
		// Clears any selected flags carried over from the session copy, so both trees open
		// unchecked.
		unSelectedAll();
			
		// Derives each module's rendered and esFavorito flags from its children, which hides
		// modules that are fully favorite from the available tree.
		renderedNodoConHijos();
	}
			
	/**
	 * Saves the modified options first, then builds the parent URL. asignarRemoverOpciones catches
	 * its own errors, so a failed save still lets the URL be built.
	 */
	public void volverFrame(ActionEvent e){
		
		try
		{
			Logeable.LOG.info("Ingreso al metodo para cargar nuevamente la pantalla del frame");

			//se asignan o remueven las opciones.
			asignarRemoverOpciones();
						
			HttpServletRequest request = (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest(); 			
			StringBuilder url = new StringBuilder();
			
			Logeable.LOG.info("Ingreso a la funcion para crear un nuevo token");
			
			// Requests a new token scoped to the session's user, company and system for the return
			// address.
			String newToken = FrameworkFactory.
					getSecurityService().
					getTokenForUser(adminFavoritosCenterDataManager.getSessionDataManagerBase().getUserDto().getUserId(), 
							adminFavoritosCenterDataManager.getSessionDataManagerBase().getCompanyDto().getCompanyId(), 
							adminFavoritosCenterDataManager.getSessionDataManagerBase().getSystemDto().getSystemId());
								
			String urlLlamado= request.getRequestURL().toString();
			String[] partes=urlLlamado.split("/");
			urlLlamado=partes[0];
			
			for (int i = 1; i < 4 ; i++) {
				urlLlamado= urlLlamado+"/"+partes[i] ;
			}
			
			Logeable.LOG.info("Ingresa a crear un nuevo token");
			// The result has the form base/index.jsf?tokenParam=newToken&profileParam=profileId,
			// with both parameter names read from the application resources.
			url.append(urlLlamado);
			url.append("/index.jsf");
			url.append("?");
			url.append(ApplicationResources.getString("security.tokenparameter"));
			url.append("=");
			url.append(newToken);
			url.append("&");
			url.append(ApplicationResources.getString("security.profileparameter"));
			url.append("=");
			url.append(adminFavoritosCenterDataManager.getSessionDataManagerBase().getProfileDto().getId().getProfileId());
			
 			
			// The URL is only stored on the data manager; no redirect happens here.
			adminFavoritosCenterDataManager.setUrlParent(url.toString());
		
		}catch(Exception ex){
			// Any failure in this method, such as the token call, short URL pieces or a missing
			// profile, leaves urlParent unchanged and shows a generic error.
			Logeable.LOG.error("Error al redireccionar", ex);
			MessagesController.addError(null, "Error al cambiar de perfil");
		}
	}
	
	/**
	 * Navigation outcome; "faces-redirect=true" makes JSF send a redirect rather than a forward.
	 */
	public String transicionFavoritos(){		
		
		
		return "/pages/transicionFavoritos?faces-redirect=true";
	}
	
	/**
	 * Resets both fragment strings and the selected flag on every module and its children. The
	 * four selection collections are not emptied here.
	 */
	public void unSelectedAll(){
		setAsignarFavoritosSelect("");
		setRemoverFavoritosSelect("");
		
		for (VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO : vistaFuncionarioPerfilOpcionCol) {
			vistaFuncionarioPerfilOpcionDTO.setSelected(Boolean.FALSE);
			if(vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilOpcionCol()!=null){
				for (VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilSubOpcionDTO : vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilOpcionCol()) {
					vistaFuncionarioPerfilSubOpcionDTO.setSelected(Boolean.FALSE);
				}
			}
		}
	}
	
	/**
	 * Both flags start false, and each module can only turn them on. For example, a module with 3
	 * children: 3 favorites make it hidden (rendered false) and favorite; 0 favorites make it
	 * shown and not favorite; 1 or 2 favorites make it shown and favorite, enabling both add and
	 * remove.
	 */
	public void renderedNodoConHijos() {
		
		sePuedeAgregar=Boolean.FALSE;
		sePuedeEliminar=Boolean.FALSE;
		
		if (vistaFuncionarioPerfilOpcionCol != null) {
			
			for (VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO : vistaFuncionarioPerfilOpcionCol) {
				int cont=0;
				
				if(vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilOpcionCol() != null){  
					for (VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilSubOpcionDTO : vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilOpcionCol()) {
						if(vistaFuncionarioPerfilSubOpcionDTO.getEsFavorito()){
							cont++;
						}
					}
				}
				// A null child list counts as size 0, so it matches the count of 0 below.
				int sizeVistaFuncionarioPerfilOpcionCol=0;
				if(vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilOpcionCol() != null){
					sizeVistaFuncionarioPerfilOpcionCol = vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilOpcionCol().size();
				}
				
				// A module with no children, or a null child list, has cont == size == 0 and lands
				// in this first branch: it is hidden and marked favorite.
				if(cont==sizeVistaFuncionarioPerfilOpcionCol){
					vistaFuncionarioPerfilOpcionDTO.setRendered(Boolean.FALSE);
					vistaFuncionarioPerfilOpcionDTO.setEsFavorito(Boolean.TRUE);
					sePuedeEliminar=Boolean.TRUE;
				}else  if(cont==0){
					vistaFuncionarioPerfilOpcionDTO.setRendered(Boolean.TRUE);
					vistaFuncionarioPerfilOpcionDTO.setEsFavorito(Boolean.FALSE);
					sePuedeAgregar=Boolean.TRUE;
				}else{
					vistaFuncionarioPerfilOpcionDTO.setRendered(Boolean.TRUE);
					vistaFuncionarioPerfilOpcionDTO.setEsFavorito(Boolean.TRUE);
					sePuedeAgregar=Boolean.TRUE;
					sePuedeEliminar=Boolean.TRUE;
				}
			}
		}
	}
		
	public void btnAccesoDirectoOnClick(ActionEvent e) {

		// The "opcionSeleccionadaAccesoDirecto" attribute must hold a VistaFuncionarioPerfilOpcionDTO. If it is
		// missing, the null reaches actualizarAccesoDirectoGuardando and fails inside its try,
		// which shows the error message.
		funcionarioPerfilOpcionSeleccionado = (VistaFuncionarioPerfilOpcionDTO) e.getComponent().getAttributes().get("opcionSeleccionadaAccesoDirecto");

		actualizarAccesoDirectoGuardando();
	}
	
	/**
	 * Flips the option's shortcut flag and marks it esModificado, so asignarRemoverOpciones later
	 * includes it, then calls the matching revoke or assign service with the option id and userId.
	 * The local flags change before the service call, so if the call throws, the in-memory option
	 * keeps the new value and only the error message is shown.
	 */
	public void actualizarAccesoDirectoGuardando() {
		
		try {
			CorporativoLogger.LOG.info("Metodo para actualizar acceso directo de la opcion y guardar");

			if (funcionarioPerfilOpcionSeleccionado.getEsAccesoDirecto()) {
				funcionarioPerfilOpcionSeleccionado.setEsAccesoDirecto(Boolean.FALSE);
				funcionarioPerfilOpcionSeleccionado.setEsModificado(Boolean.TRUE);

				CorporativoFactory.getInstancia().
					getPerfilesService().
						transRevocarAccesoDirecto(funcionarioPerfilOpcionSeleccionado.getId(), userId);
			} else {
				funcionarioPerfilOpcionSeleccionado.setEsAccesoDirecto(Boolean.TRUE);
				funcionarioPerfilOpcionSeleccionado.setEsModificado(Boolean.TRUE);

				CorporativoFactory.getInstancia().
					getPerfilesService().
						transAsignarAccesoDirecto(funcionarioPerfilOpcionSeleccionado.getId(), userId);
			}

		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error al actualizar el Acceso directo de la opcion", e);
			MessagesController.addError("", "Error al actualizar el Acceso directo de la opcion");
		}
		
		// Cleared whatever the outcome, so another call without a fresh click throws on the null
		// inside the try and shows the error.
		funcionarioPerfilOpcionSeleccionado = null;
	}
	
		  
	// ******************************************************************
	// *******Inicia la logica para seleccionar y asginar favoritos.**********
	// ******************************************************************
	
	public void preAsignarOpcionesFavoritas() {
		
		// Uses the options collected by seleccionDisponibleValueChangeEvent: the service saves
		// them as favorites, then each option is marked favorite and unchecked and its fragment is
		// appended. Finally the selections are cleared and the flags recomputed.
		try {
			
			CorporativoLogger.LOG.info("Ingresa al evento agregar opciones a favoritos");

			// With nothing selected, the only effects are this warning and the recompute below.
			if (nodosSeleccionadosDisponiblesCol.isEmpty()) {
				MessagesController.addWarn("", ApplicationResources.getString("mensaje.alerta.favorito.item.no.seleccionado"));
			}
			
			if (!nodosSeleccionadosDisponiblesCol.isEmpty()) {
				
				// The service call comes before any local change. If it throws, the options keep
				// their flags, the collections stay filled, and renderedNodoConHijos is skipped.
				CorporativoFactory.getInstancia().
					getPerfilesService().
						transAsignarColeccionFavoritos(nodosSeleccionadosDisponiblesCol, userId);
				
				//agregarOpcionTexto
				Iterator<VistaFuncionarioPerfilOpcionDTO> it=nodosSeleccionadosDisponiblesCol.iterator();
				String opcionSelected="";
				while(it.hasNext()){
					// Reset on each pass, so an option with a missing field appends nothing
					// instead of repeating the previous fragment.
					opcionSelected="";
					VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO = it.next();
					vistaFuncionarioPerfilOpcionDTO.setEsFavorito(Boolean.TRUE);
					vistaFuncionarioPerfilOpcionDTO.setSelected(Boolean.FALSE);
					String codigoOpcion = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getId().getCodigoOpcion()) ;
					String nombreOpcion = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getNombreOpcion()) ;
					String codigoModulo = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getCodigoModulo()) ;
					String codigoVentana = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getCodigoVentana()) ;
					String descripcionOpcion = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getDescripcionOpcion()) ;
					String esFavorito = StringUtils.trim(String.valueOf(vistaFuncionarioPerfilOpcionDTO.getEsFavorito()));
					// The parent module's description with its spaces removed; for example "Mis
					// Reportes" becomes "MisReportes".
					String opcionPadre = StringUtils.trim(StringUtils.replace(vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilPadre().getDescripcionOpcion(), " ", "")) ;
					String estiloPanel = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getEstiloPanel()) ;
					String url = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getUrl() );
					
					// A fragment is built only when all nine trimmed fields are non-empty.
					// esFavorito is "true" here because the option was marked favorite just above.
					if(StringUtils.isNotEmpty(codigoOpcion) && StringUtils.isNotEmpty(nombreOpcion) &&
							StringUtils.isNotEmpty(codigoModulo) && StringUtils.isNotEmpty(codigoVentana) && 
							StringUtils.isNotEmpty(descripcionOpcion) && StringUtils.isNotEmpty(esFavorito) && StringUtils.isNotEmpty(opcionPadre) && StringUtils.isNotEmpty(estiloPanel) && StringUtils.isNotEmpty(url))
					{
						// Shape: {"codigoOpcion":"...",...,"url":"..."},-, and each fragment ends
						// with ",-," as a separator. Field values go in without escaping.
						opcionSelected = "{\"codigoOpcion\":\""+codigoOpcion+"\",\"nombreOpcion\":\""+nombreOpcion+"\",\"codigoModulo\":\""+codigoModulo+"\",\"codigoVentana\":\""+codigoVentana
								+"\",\"descripcionOpcion\":\""+descripcionOpcion+"\",\"esFavorito\":\""+esFavorito+"\",\"opcionPadre\":\""+opcionPadre+"\",\"estiloPanel\":\""+estiloPanel+"\",\"url\":\""+url+"\"},-,";
					}
					
					setAsignarFavoritosSelect(getAsignarFavoritosSelect().concat(opcionSelected));
				}
				
				// Empties the option selection and unchecks and clears the checked modules, so the
				// next round starts with no selection.
				nodosSeleccionadosDisponiblesCol.clear();
				
				for (VistaFuncionarioPerfilOpcionDTO moduloDTO : modulosSeleccionadosDisponiblesCol) {
					moduloDTO.setSelected(Boolean.FALSE);
				}
				modulosSeleccionadosDisponiblesCol.clear();
			}
			
			// Recomputes module flags so modules whose children are now all favorite disappear
			// from the available tree.
			renderedNodoConHijos();

		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error al asignar opciones disponibles a favoritos", e);
			MessagesController.addError(" ", "Error al asignar opciones disponibles a favoritos");
		}
	}

	/**
	 * Mirrors preAsignarOpcionesFavoritas for the favorites tree, but revokes through the service
	 * and also clears each option's shortcut flag. The fragments therefore carry esFavorito
	 * "false".
	 */
	public void preRemoverOpcionesFavoritas() {

		try {

			CorporativoLogger.LOG.info("Ingresa al evento eliminar opciones de favoritos");

			if (nodosSeleccionadosFavoritosCol.isEmpty()) {
				MessagesController.addWarn("", ApplicationResources.getString("mensaje.alerta.favorito.item.no.seleccionado.eliminar"));
			}
			
			if (!nodosSeleccionadosFavoritosCol.isEmpty()) {
				
				CorporativoFactory.getInstancia().
					getPerfilesService().
						transRevocarColeccionFavoritos(nodosSeleccionadosFavoritosCol, userId);
				
				//eliminarOpcionTexto
				Iterator<VistaFuncionarioPerfilOpcionDTO> it=nodosSeleccionadosFavoritosCol.iterator();
				String opcionSelected="";
				while(it.hasNext()){
					opcionSelected="";
					VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO = it.next();
					vistaFuncionarioPerfilOpcionDTO.setEsFavorito(Boolean.FALSE);
					vistaFuncionarioPerfilOpcionDTO.setSelected(Boolean.FALSE);
					vistaFuncionarioPerfilOpcionDTO.setEsAccesoDirecto(Boolean.FALSE);
					String codigoOpcion = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getId().getCodigoOpcion()) ;
					String nombreOpcion = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getNombreOpcion()) ;
					String codigoModulo = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getCodigoModulo()) ;
					String codigoVentana = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getCodigoVentana()) ;
					String descripcionOpcion = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getDescripcionOpcion()) ;
					String esFavorito = StringUtils.trim(String.valueOf(vistaFuncionarioPerfilOpcionDTO.getEsFavorito()));
					String opcionPadre = StringUtils.trim(StringUtils.replace(vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilPadre().getDescripcionOpcion(), " ", "")) ;
					String estiloPanel = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getEstiloPanel()) ;
					String url = StringUtils.trim(vistaFuncionarioPerfilOpcionDTO.getUrl() );
					if(StringUtils.isNotEmpty(codigoOpcion) && StringUtils.isNotEmpty(nombreOpcion) &&
					   StringUtils.isNotEmpty(codigoModulo) && StringUtils.isNotEmpty(codigoVentana) && 
					   StringUtils.isNotEmpty(descripcionOpcion) && StringUtils.isNotEmpty(esFavorito) && StringUtils.isNotEmpty(opcionPadre) && StringUtils.isNotEmpty(estiloPanel) && StringUtils.isNotEmpty(url))
					{
						opcionSelected = "{\"codigoOpcion\":\""+codigoOpcion+"\",\"nombreOpcion\":\""+nombreOpcion+"\",\"codigoModulo\":\""+codigoModulo+"\",\"codigoVentana\":\""+codigoVentana
								+"\",\"descripcionOpcion\":\""+descripcionOpcion+"\",\"esFavorito\":\""+esFavorito+"\",\"opcionPadre\":\""+opcionPadre+"\",\"estiloPanel\":\""+estiloPanel+"\",\"url\":\""+url+"\"},-,";
					}
					setRemoverFavoritosSelect(getRemoverFavoritosSelect().concat(opcionSelected));
				}

				// Empties the option selection and unchecks and clears the checked modules from
				// the favorites tree.
				nodosSeleccionadosFavoritosCol.clear();
				
				for (VistaFuncionarioPerfilOpcionDTO moduloDTO : modulosSeleccionadosFavoritosCol) {
					moduloDTO.setSelected(Boolean.FALSE);
				}
				modulosSeleccionadosFavoritosCol.clear();
			}

			renderedNodoConHijos();

		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error al remover opciones favoritas", e);
			MessagesController.addError(" ", "Error al remover opciones favoritas");
		}

	}
	
	/**
	 * The node comes from the component attribute "objeto". For a child, it is added to or removed
	 * from the pending options, and the contains checks stop duplicates. For a module, the module
	 * is tracked, and the check state cascades to its children that are not favorites. A node with
	 * neither a parent nor a child list only has its selected flag updated.
	 */
	public void seleccionDisponibleValueChangeEvent(ValueChangeEvent ev)
	{
		// Both strings are reset, so after any selection change they describe only the next add or
		// remove.
		setAsignarFavoritosSelect("");
		setRemoverFavoritosSelect("");
		
		Boolean selectBln = (Boolean) ev.getNewValue();
		ViewBaseDto<?> datoOpcionSeleccionada = (ViewBaseDto<?>) ev.getComponent().getAttributes().get("objeto");
		
		datoOpcionSeleccionada.setSelected(selectBln);	
		
		VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO = (VistaFuncionarioPerfilOpcionDTO) datoOpcionSeleccionada ;
		
		//Se pregunta si el nodo seleccionado es hijo 
		if(vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilPadre() != null){			
			if(vistaFuncionarioPerfilOpcionDTO.isSelected()){				
				if(!this.nodosSeleccionadosDisponiblesCol.contains(vistaFuncionarioPerfilOpcionDTO))
				{
					this.nodosSeleccionadosDisponiblesCol.add(vistaFuncionarioPerfilOpcionDTO);
				}
			}
			else{			
				if(this.nodosSeleccionadosDisponiblesCol.contains(vistaFuncionarioPerfilOpcionDTO))
				{
					this.nodosSeleccionadosDisponiblesCol.remove(vistaFuncionarioPerfilOpcionDTO);
				}				
			}			
		} else if(vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilOpcionCol() != null && 
						vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilPadre() == null){			
			//El nodo seleccionado es padre
			if(vistaFuncionarioPerfilOpcionDTO.isSelected()){				
				if(!this.modulosSeleccionadosDisponiblesCol.contains(vistaFuncionarioPerfilOpcionDTO))
				{
					this.modulosSeleccionadosDisponiblesCol.add(vistaFuncionarioPerfilOpcionDTO);
					
				}
			}
			else{			
				if(this.modulosSeleccionadosDisponiblesCol.contains(vistaFuncionarioPerfilOpcionDTO))
				{
					this.modulosSeleccionadosDisponiblesCol.remove(vistaFuncionarioPerfilOpcionDTO);
				}				
			}
						
			//Para seleccionar hijos del Modulo
			for (VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilSubOpcionDTO
					:vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilOpcionCol()) 
			{    
				// Only children that are not yet favorites are cascaded; favorite children belong
				// to the other tree.
				if(!vistaFuncionarioPerfilSubOpcionDTO.getEsFavorito()){
					if(vistaFuncionarioPerfilOpcionDTO.isSelected()){						
						if(!this.nodosSeleccionadosDisponiblesCol.contains(vistaFuncionarioPerfilSubOpcionDTO))
						{
							// A child's selected flag changes only when its membership changes. A
							// child already checked on its own stays as it is when its module is
							// checked.
							vistaFuncionarioPerfilSubOpcionDTO.setSelected(selectBln);				
							this.nodosSeleccionadosDisponiblesCol.add(vistaFuncionarioPerfilSubOpcionDTO);
						}
					}
					else{
						if(this.nodosSeleccionadosDisponiblesCol.contains(vistaFuncionarioPerfilSubOpcionDTO))
						{
							vistaFuncionarioPerfilSubOpcionDTO.setSelected(selectBln);	
							this.nodosSeleccionadosDisponiblesCol.remove(vistaFuncionarioPerfilSubOpcionDTO);
						}				
					}
				}
			}			
			//Metodo para corregir el estado del check (Seleccionado).
			corregirEstados("Disponibles");
		}
	}
	
	/**
	 * Mirrors seleccionDisponibleValueChangeEvent for the favorites tree and cascades only to
	 * children that are favorites. Unlike that method, only asignarFavoritosSelect is reset here.
	 */
	public void seleccionFavoritoValueChangeEvent(ValueChangeEvent ev)
	{			
		setAsignarFavoritosSelect("");
		Boolean selectBln = (Boolean) ev.getNewValue();
		ViewBaseDto<?> datoOpcionSeleccionada = (ViewBaseDto<?>) ev.getComponent().getAttributes().get("objeto");	 
						
		datoOpcionSeleccionada.setSelected(selectBln);				
				
		VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO = (VistaFuncionarioPerfilOpcionDTO) datoOpcionSeleccionada ;
		
		//Se pregunta si el nodo seleccionado es hijo 
			if(vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilPadre() != null){			
				if(vistaFuncionarioPerfilOpcionDTO.isSelected()){				
					if(!this.nodosSeleccionadosFavoritosCol.contains(vistaFuncionarioPerfilOpcionDTO))
					{
						this.nodosSeleccionadosFavoritosCol.add(vistaFuncionarioPerfilOpcionDTO);
					}
				}
				else{			
					if(this.nodosSeleccionadosFavoritosCol.contains(vistaFuncionarioPerfilOpcionDTO))
					{
						this.nodosSeleccionadosFavoritosCol.remove(vistaFuncionarioPerfilOpcionDTO);
					}				
				}			
			} else if(vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilOpcionCol() != null && 
							vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilPadre() == null){			
				//El nodo seleccionado es padre
				if(vistaFuncionarioPerfilOpcionDTO.isSelected()){				
					if(!this.modulosSeleccionadosFavoritosCol.contains(vistaFuncionarioPerfilOpcionDTO))
					{
						this.modulosSeleccionadosFavoritosCol.add(vistaFuncionarioPerfilOpcionDTO);
						
					}
				}
				else{			
					if(this.modulosSeleccionadosFavoritosCol.contains(vistaFuncionarioPerfilOpcionDTO))
					{
						this.modulosSeleccionadosFavoritosCol.remove(vistaFuncionarioPerfilOpcionDTO);
					}				
				}
							
				//Para seleccionar hijos del Modulo
				for (VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilSubOpcionDTO
						:vistaFuncionarioPerfilOpcionDTO.getVistaFuncionarioPerfilOpcionCol()) 
				{    
					// Only favorite children are cascaded, since only they can be removed.
					if(vistaFuncionarioPerfilSubOpcionDTO.getEsFavorito()){
						if(vistaFuncionarioPerfilOpcionDTO.isSelected()){						
							if(!this.nodosSeleccionadosFavoritosCol.contains(vistaFuncionarioPerfilSubOpcionDTO))
							{
								vistaFuncionarioPerfilSubOpcionDTO.setSelected(selectBln);				
								this.nodosSeleccionadosFavoritosCol.add(vistaFuncionarioPerfilSubOpcionDTO);
							}
						}
						else{
							if(this.nodosSeleccionadosFavoritosCol.contains(vistaFuncionarioPerfilSubOpcionDTO))
							{
								vistaFuncionarioPerfilSubOpcionDTO.setSelected(selectBln);	
								this.nodosSeleccionadosFavoritosCol.remove(vistaFuncionarioPerfilSubOpcionDTO);
							}				
						}
					}
				}			
				//Metodo para corregir el estado del check (Seleccionado).
				corregirEstados("Favoritos");

			}
	}
		
	// *********************************************************************************************************************************
	// Luego de modificar el arbol, se actualizan los favoritos marcados por el usuario dejando intacta la información de favoritos.
	// *********************************************************************************************************************************
	
	private void asignarRemoverOpciones()
	{
		// Collects child options with esModificado true; in this class only
		// actualizarAccesoDirectoGuardando sets it. Modules themselves are never sent. With no
		// modified option, no service call is made. Errors are caught here, so volverFrame
		// continues afterwards.
		try
		{ 
			List<VistaFuncionarioPerfilOpcionDTO> listaFavoritos = new ArrayList<VistaFuncionarioPerfilOpcionDTO>() ;
			
			for (VistaFuncionarioPerfilOpcionDTO opcion :  vistaFuncionarioPerfilOpcionCol) {
				// Modules without a child list contribute nothing.
				if (opcion.getVistaFuncionarioPerfilOpcionCol() == null) {
					continue;
				}
				for (VistaFuncionarioPerfilOpcionDTO subOpcion : opcion.getVistaFuncionarioPerfilOpcionCol()) {
					// esModificado can be null on options never toggled, so null is treated as
					// false.
					if(subOpcion.getEsModificado() != null && subOpcion.getEsModificado()){
						listaFavoritos.add(subOpcion);
					}
				}
			}
			
			if(!listaFavoritos.isEmpty()){
				CorporativoFactory.getInstancia().
					getPerfilesService().
						transAsignarRemoverColeccionFavoritos(listaFavoritos, userId);
			}
			
		}
		catch(Exception e){
			CorporativoLogger.LOG.error("Error al asignar / remover opciones favoritas", e);
			MessagesController.addError(" ", "Error al asignar / remover opciones favoritas");
		}	
	}
	
	// ********************************************************************************************************
	// Metodo para cambiar el estado de los datos selccionados en los arboles de Disponibles y Favoritos.
	// ********************************************************************************************************	
	public void corregirEstados (String arbol){ 
		
		// Any value other than "Favoritos" or "Disponibles" changes nothing. Modules in the
		// matching selection collection keep their selected flag, and all others are set to false.
		if(arbol.equals("Favoritos")){
			for (VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO : vistaFuncionarioPerfilOpcionCol) {
				if(!modulosSeleccionadosFavoritosCol.contains(vistaFuncionarioPerfilOpcionDTO)){
					vistaFuncionarioPerfilOpcionDTO.setSelected(Boolean.FALSE);
				}
			}
		}
		else if(arbol.equals("Disponibles")){
			for (VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO : vistaFuncionarioPerfilOpcionCol) {
				if(!modulosSeleccionadosDisponiblesCol.contains(vistaFuncionarioPerfilOpcionDTO)){
					vistaFuncionarioPerfilOpcionDTO.setSelected(Boolean.FALSE);
				}
			}
		}
	}
	// ******************************************************************
	// *******Fin de la logica para seleccionar y asginar favoritos.**********
	// ******************************************************************
	
	// Getter and Setter de la clase.
	
	public AdminFavoritosCenterDataManager getAdminFavoritosCenterDataManager() {
		return adminFavoritosCenterDataManager;
	}

	public void setAdminFavoritosCenterDataManager(AdminFavoritosCenterDataManager adminFavoritosCenterDataManager) {
		// The data manager must be set before initialize, which reads the user and the session
		// tree through it.
		this.adminFavoritosCenterDataManager = adminFavoritosCenterDataManager;
	}

	public List<VistaFuncionarioPerfilOpcionDTO> getVistaFuncionarioPerfilOpcionCol() {
		return vistaFuncionarioPerfilOpcionCol;
	}

	public void setVistaFuncionarioPerfilOpcionCol(
			List<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionCol) {
		// Replacing the working list does not reset the selection collections, which may still
		// hold DTOs from the previous list.
		this.vistaFuncionarioPerfilOpcionCol = vistaFuncionarioPerfilOpcionCol;
	}
	   
	public Boolean getHijosFacultativos() {
		return hijosFacultativos;
	}

	public void setHijosFacultativos(Boolean hijosFacultativos) {
		this.hijosFacultativos = hijosFacultativos;
	}

	public boolean isSincronizar() {
		return sincronizar;
	}

	public void setSincronizar(boolean sincronizar) {
		this.sincronizar = sincronizar;
	}

	public Collection<VistaFuncionarioPerfilOpcionDTO> getNodosSeleccionadosDisponiblesCol() {
		return nodosSeleccionadosDisponiblesCol;
	}

	public void setNodosSeleccionadosDisponiblesCol(
			Collection<VistaFuncionarioPerfilOpcionDTO> nodosSeleccionadosDisponiblesCol) {
		// A replacement collection must allow add, remove and clear, because the selection
		// handlers and preAsignarOpcionesFavoritas call all three.
		this.nodosSeleccionadosDisponiblesCol = nodosSeleccionadosDisponiblesCol;
	}

	public Collection<VistaFuncionarioPerfilOpcionDTO> getNodosSeleccionadosFavoritosCol() {
		return nodosSeleccionadosFavoritosCol;
	}

	public void setNodosSeleccionadosFavoritosCol(
			Collection<VistaFuncionarioPerfilOpcionDTO> nodosSeleccionadosFavoritosCol) {
		this.nodosSeleccionadosFavoritosCol = nodosSeleccionadosFavoritosCol;
	}

	public Collection<VistaFuncionarioPerfilOpcionDTO> getModulosSeleccionadosDisponiblesCol() {
		return modulosSeleccionadosDisponiblesCol;
	}

	public void setModulosSeleccionadosDisponiblesCol(
			Collection<VistaFuncionarioPerfilOpcionDTO> modulosSeleccionadosDisponiblesCol) {
		this.modulosSeleccionadosDisponiblesCol = modulosSeleccionadosDisponiblesCol;
	}

	public Collection<VistaFuncionarioPerfilOpcionDTO> getModulosSeleccionadosFavoritosCol() {
		return modulosSeleccionadosFavoritosCol;
	}

	public void setModulosSeleccionadosFavoritosCol(
			Collection<VistaFuncionarioPerfilOpcionDTO> modulosSeleccionadosFavoritosCol) {
		this.modulosSeleccionadosFavoritosCol = modulosSeleccionadosFavoritosCol;
	}

	
	public VistaFuncionarioPerfilOpcionDTO getaFuncionarioPerfilOpcionSeleccionado() {
		return funcionarioPerfilOpcionSeleccionado;
	}

	public void setFuncionarioPerfilOpcionSeleccionado(
									 VistaFuncionarioPerfilOpcionDTO funcionarioPerfilOpcionSeleccionado) {
		this.funcionarioPerfilOpcionSeleccionado = funcionarioPerfilOpcionSeleccionado;
	}

	
	 /**
	  * Any value set through this setter lasts only until renderedNodoConHijos runs again.
	  */
	 public Boolean getSePuedeAgregar() {
		return sePuedeAgregar;
	}

	public void setSePuedeAgregar(Boolean sePuedeAgregar) {
		this.sePuedeAgregar = sePuedeAgregar;
	}

	public Boolean getSePuedeEliminar() {
		return sePuedeEliminar;
	}

	public void setSePuedeEliminar(Boolean sePuedeEliminar) {
		this.sePuedeEliminar = sePuedeEliminar;
	}

	/**
	 * Holds the fragments appended by preAsignarOpcionesFavoritas. It must not be null when that
	 * method appends, which unSelectedAll and the selection events ensure by setting it to "".
	 */
	public String getAsignarFavoritosSelect() {
		return asignarFavoritosSelect;
	}

	public void setAsignarFavoritosSelect(String asignarFavoritosSelect) {
		this.asignarFavoritosSelect = asignarFavoritosSelect;
	}

	/**
	 * Holds the fragments appended by preRemoverOpcionesFavoritas, reset to "" by unSelectedAll
	 * and seleccionDisponibleValueChangeEvent.
	 */
	public String getRemoverFavoritosSelect() {
		return removerFavoritosSelect;
	}

	public void setRemoverFavoritosSelect(String removerFavoritosSelect) {
		this.removerFavoritosSelect = removerFavoritosSelect;
	}
}
