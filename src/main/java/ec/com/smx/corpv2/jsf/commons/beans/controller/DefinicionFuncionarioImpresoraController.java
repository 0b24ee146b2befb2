/*
 * Lets an employee list the printers defined for their company, default work area and user, and
 * change which printer is the default. obtenerImpresorasFuncionarios refreshes the session codes
 * through inicializar, loads the printers from the printer service and remembers the one marked as
 * default. seleccionarImpresora records the printer picked in the view and raises flag.
 * actualizarImpresoraFuncionario saves that printer as the new default only while flag is set, and
 * clears flag once the save succeeds.
 */
package ec.com.smx.corpv2.jsf.commons.beans.controller;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.VistaDefinicionImpresoraDTO;
import ec.com.smx.corpv2.jsf.commons.beans.datamanager.DefinicionFuncionarioImpresoraDataManager;
import ec.com.smx.framework.jsf.commons.beans.controller.CommonController;
import ec.com.smx.framework.jsf.commons.beans.datamanager.CommonDataManager;
import ec.com.smx.framework.jsf.messages.MessagesController;

import java.io.Serializable;
import java.util.Collection;

import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

public class DefinicionFuncionarioImpresoraController extends CommonController implements Serializable {
	
	/**
	 * Injected data manager; its session bean is the source of every code read in inicializar.
	 */
	private DefinicionFuncionarioImpresoraDataManager definicionFuncionarioImpresoraDataManager;
	//Estructuras de objetos. Impresoras - Sessión
	private Collection<VistaDefinicionImpresoraDTO> impresorasFuncionarioDisponibles;
	//Estructuras de información session	
	private Integer codigoCompania;
	/**
	 * Taken from the employee's default work area, which DatosFuncionarioBean joins when it loads
	 * the employee.
	 */
	private Integer codigoAreaTrabajo;
	private String codigoUsuarioFuncionario;
	private String codigoFuncionario;
	//objetos de Impresoras
	private VistaDefinicionImpresoraDTO impresoraSeleccionada;
	/**
	 * The printer the service reports as default; if several are flagged, the last one in the list
	 * wins, and if none is, the previous value stays.
	 */
	private VistaDefinicionImpresoraDTO vistaPorDefecto;
	//bandera para informar cambios de impresora por defecto en las variables decaptura
	private Boolean flag = false;
	
	/**
	 * Delegates to inicializar so the session codes are available as soon as the controller
	 * starts.
	 */
	@Override
	public void initialize() {
		inicializar();
	}
	@Override
	public CommonDataManager getDataManager() {
		return getDefinicionFuncionarioImpresoraDataManager();
	}
	
	
	/**
	 * Reads every code through the session's DatosFuncionarioBean, so the first call may trigger
	 * the employee lookup there.
	 */
	public void inicializar() {
		codigoCompania = definicionFuncionarioImpresoraDataManager.getSessionDataManagerBase().getCompanyDto().getCompanyId();
		codigoAreaTrabajo = definicionFuncionarioImpresoraDataManager.getSessionDataManagerBase().getDatosFuncionarioBean().getFuncionarioDTO().getAreaTrabajoDTO().getId().getCodigoAreaTrabajo();
		codigoUsuarioFuncionario = definicionFuncionarioImpresoraDataManager.getSessionDataManagerBase().getDatosFuncionarioBean().getFuncionarioDTO().getUsuarioFuncionario();
		codigoFuncionario = definicionFuncionarioImpresoraDataManager.getSessionDataManagerBase().getDatosFuncionarioBean().getFuncionarioDTO().getId().getCodigoFuncionario();		
	}
	
	public void obtenerImpresorasFuncionarios(ActionEvent actionEvent) {
		try {
			// The codes are read again before each query, so the list always reflects the current
			// session values.
			inicializar();
			impresorasFuncionarioDisponibles = CorporativoFactory.getInstancia().getImpresorasService().obtenerImpresorasFuncionarios(codigoCompania, codigoAreaTrabajo, codigoUsuarioFuncionario);
			
			//seteo de impresorasFuncionarioSeleccionado
			for (VistaDefinicionImpresoraDTO vDefinicion: impresorasFuncionarioDisponibles) {
				// Scans the whole list instead of stopping early, which is why the last default
				// entry is the one kept.
				if(vDefinicion.getEsPorDefecto()) {
					vistaPorDefecto = vDefinicion;
				}
			}
		}catch(Exception fe) {
			// On failure, only a log entry is written; the previous list and default remain and
			// the user gets no message.
			CorporativoLogger.LOG.error("Error al obtener el listado de impresoras: ", fe);
		}
	}
	
	public void seleccionarImpresora(ValueChangeEvent valueEvent) {
		// The printer comes from the component's "impresoraSeleccion" attribute, not from the
		// event's new value.
		impresoraSeleccionada =  (VistaDefinicionImpresoraDTO) valueEvent.getComponent().getAttributes().get("impresoraSeleccion");
		// Marks that a new default is pending, so actualizarImpresoraFuncionario will save it.
		flag = true;
		CorporativoLogger.LOG.info("Se ha seleccionado la impresora : " + impresoraSeleccionada.getDescripcionImpresora());
	}
	
	public void actualizarImpresoraFuncionario() {
		if(flag) {
			// Builds a new DTO instead of changing the selected one, copying only the composite
			// key and the update fields.
			VistaDefinicionImpresoraDTO impActualizar = new VistaDefinicionImpresoraDTO();
			//seteo de ID compuesta
			impActualizar.getId().setCodigoCompania(impresoraSeleccionada.getId().getCodigoCompania());
			impActualizar.getId().setCodigoAreaTrabajo(impresoraSeleccionada.getId().getCodigoAreaTrabajo());
			impActualizar.getId().setCodigoFuncionario(impresoraSeleccionada.getId().getCodigoFuncionario());
			//datos de actualización
			impActualizar.setCodigoNuevaImpresora(impresoraSeleccionada.getId().getCodigoDefinicionImpresora().toString());
			impActualizar.setEsPorDefecto(true);
			try {
				CorporativoFactory.getInstancia().getImpresorasService().transActualizarImpresorasFuncionarios(impActualizar);
				// flag is cleared only after a successful save, so a failed update can be retried
				// without selecting again.
				this.flag = false;
			}catch(Exception e) {
				CorporativoLogger.LOG.error("Error al actualizar la impresora por defecto", e);
				MessagesController.addError(null, "Error al actualizar la impresora por defecto");
			}
		}
		else {
			// No selection has been made since the last successful save, so nothing is sent to the
			// service.
			CorporativoLogger.LOG.info("El valor del radioButton en la actualizacion no ha cambiado");
		}
	}
	
	public DefinicionFuncionarioImpresoraDataManager getDefinicionFuncionarioImpresoraDataManager() {
		return definicionFuncionarioImpresoraDataManager;
	}
	public void setDefinicionFuncionarioImpresoraDataManager(
			DefinicionFuncionarioImpresoraDataManager definicionFuncionarioImpresoraDataManager) {
		this.definicionFuncionarioImpresoraDataManager = definicionFuncionarioImpresoraDataManager;
	}
	public Collection<VistaDefinicionImpresoraDTO> getImpresorasFuncionarioDisponibles() {
		return impresorasFuncionarioDisponibles;
	}
	public void setImpresorasFuncionarioDisponibles(
			Collection<VistaDefinicionImpresoraDTO> impresorasFuncionarioDisponibles) {
		this.impresorasFuncionarioDisponibles = impresorasFuncionarioDisponibles;
	}
	public Integer getCodigoCompania() {
		return codigoCompania;
	}
	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}
	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}
	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}
	public String getCodigoUsuarioFuncionario() {
		return codigoUsuarioFuncionario;
	}
	public void setCodigoUsuarioFuncionario(String codigoUsuarioFuncionario) {
		this.codigoUsuarioFuncionario = codigoUsuarioFuncionario;
	}
	public String getCodigoFuncionario() {
		return codigoFuncionario;
	}
	public void setCodigoFuncionario(String codigoFuncionario) {
		this.codigoFuncionario = codigoFuncionario;
	}
	public VistaDefinicionImpresoraDTO getVistaPorDefecto() {
		return vistaPorDefecto;
	}
	public void setVistaPorDefecto(VistaDefinicionImpresoraDTO vistaPorDefecto) {
		this.vistaPorDefecto = vistaPorDefecto;
	}
	public VistaDefinicionImpresoraDTO getImpresoraSeleccionada() {
		return impresoraSeleccionada;
	}
	public void setImpresoraSeleccionada(VistaDefinicionImpresoraDTO impresoraSeleccionada) {
		this.impresoraSeleccionada = impresoraSeleccionada;
	}
	public Boolean getFlag() {
		return flag;
	}
	public void setFlag(Boolean flag) {
		this.flag = flag;
	}
	
}
