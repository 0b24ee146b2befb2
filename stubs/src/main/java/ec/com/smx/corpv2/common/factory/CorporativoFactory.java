// Stand-in for the maker's corporate-module service factory: the shared data service and one service per area.
package ec.com.smx.corpv2.common.factory;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.common.factory.servicio.AreasTrabajoService;
import ec.com.smx.corpv2.common.factory.servicio.DatosContactoPersonalServicio;
import ec.com.smx.corpv2.common.factory.servicio.EmpresasService;
import ec.com.smx.corpv2.common.factory.servicio.FuncionariosService;
import ec.com.smx.corpv2.common.factory.servicio.ImpresorasService;
import ec.com.smx.corpv2.common.factory.servicio.PerfilesService;
import ec.com.smx.corpv2.common.factory.servicio.PersonasService;

public final class CorporativoFactory {

	private static final CorporativoFactory INSTANCIA = new CorporativoFactory();

	private final PersonasService personasService = new PersonasService();
	private final EmpresasService empresasService = new EmpresasService();
	private final DatosContactoPersonalServicio datosContactoPersonalServicio = new DatosContactoPersonalServicio();
	private final PerfilesService perfilesService = new PerfilesService();
	private final ImpresorasService impresorasService = new ImpresorasService();
	private final FuncionariosService funcionariosService = new FuncionariosService();
	private final AreasTrabajoService areasTrabajoService = new AreasTrabajoService();

	private CorporativoFactory() {
	}

	public static CorporativoFactory getInstancia() {
		return INSTANCIA;
	}

	public DataService getDataService() {
		return DataService.getInstance();
	}

	public PersonasService getPersonasService() {
		return personasService;
	}

	public EmpresasService getEmpresasService() {
		return empresasService;
	}

	public DatosContactoPersonalServicio getDatosContactoPersonalServicio() {
		return datosContactoPersonalServicio;
	}

	public PerfilesService getPerfilesService() {
		return perfilesService;
	}

	public ImpresorasService getImpresorasService() {
		return impresorasService;
	}

	public FuncionariosService getFuncionariosService() {
		return funcionariosService;
	}

	public AreasTrabajoService getAreasTrabajoService() {
		return areasTrabajoService;
	}
}
