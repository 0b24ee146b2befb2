// Stand-in for the maker's companies service: creates and updates companies and their locations, with each
// location's main contact and related contacts, in the shared store.
package ec.com.smx.corpv2.common.factory.servicio;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.EmpresaVO;
import ec.com.smx.corpv2.vo.LocalizacionVO;

public class EmpresasService {

	/** Updates the VO's company; a company not held fails. */
	public void transActualizarEmpresa(EmpresaVO empresaVO) {
		EmpresaDTO empresa = empresaVO.getBaseDTO();
		buscarEmpresa(empresa.getId().getCodigoCompania(), empresa.getId().getCodigoEmpresa());
		if (empresa.getUserId() == null) {
			empresa.setUserId(empresaVO.getUserId());
		}
		Registro.guardar(empresa);
	}

	/** Inserts the company (it always gets the next company code, written back into its DTO) and then its location. */
	public void transCrearEmpresaLocalizacion(LocalizacionVO localizacionVO, EmpresaVO empresaVO) {
		EmpresaDTO empresa = empresaVO.getBaseDTO();
		empresa.getId().setCodigoEmpresa(Registro.siguiente(EmpresaDTO.class, "id.codigoEmpresa"));
		if (empresa.getEstadoEmpresa() == null) {
			empresa.setEstadoEmpresa(CorporativoConstantes.ESTADO_ACTIVO);
		}
		if (empresa.getUserId() == null) {
			empresa.setUserId(empresaVO.getUserId());
		}
		Registro.guardar(empresa);
		localizacionVO.getBaseDTO().setCodigoEmpresa(empresa.getId().getCodigoEmpresa());
		if (localizacionVO.getBaseDTO().getId().getCodigoCompania() == null) {
			localizacionVO.getBaseDTO().getId().setCodigoCompania(empresa.getId().getCodigoCompania());
		}
		transCrearLocalizacion(localizacionVO);
	}

	/**
	 * Inserts the location (it always gets the next location code, written back into its DTO) with its contacts; a
	 * location whose company is not held fails.
	 */
	public void transCrearLocalizacion(LocalizacionVO localizacionVO) {
		LocalizacionDTO localizacion = localizacionVO.getBaseDTO();
		buscarEmpresa(localizacion.getId().getCodigoCompania(), localizacion.getCodigoEmpresa());
		localizacion.getId().setCodigoLocalizacion(Registro.siguiente(LocalizacionDTO.class, "id.codigoLocalizacion"));
		if (localizacion.getEstadoLocalizacion() == null) {
			localizacion.setEstadoLocalizacion(CorporativoConstantes.ESTADO_ACTIVO);
		}
		guardarLocalizacion(localizacionVO);
	}

	/** Updates the location with its contacts; a location not held, or one whose company is not held, fails. */
	public void transActualizarLocalizacion(LocalizacionVO localizacionVO) {
		LocalizacionDTO localizacion = localizacionVO.getBaseDTO();
		LocalizacionDTO guardada = new LocalizacionDTO();
		guardada.setId(localizacion.getId());
		if (localizacion.getId().getCodigoLocalizacion() == null || DataService.getInstance().findUnique(guardada) == null) {
			throw new CorporativoException("La localizacion " + localizacion.getId().getCodigoLocalizacion() + " no existe");
		}
		buscarEmpresa(localizacion.getId().getCodigoCompania(), localizacion.getCodigoEmpresa());
		guardarLocalizacion(localizacionVO);
	}

	/** Fails unless the store holds the company. */
	private void buscarEmpresa(Integer codigoCompania, Long codigoEmpresa) {
		EmpresaDTO empresa = new EmpresaDTO();
		empresa.getId().setCodigoCompania(codigoCompania);
		empresa.getId().setCodigoEmpresa(codigoEmpresa);
		if (codigoCompania == null || codigoEmpresa == null || DataService.getInstance().findUnique(empresa) == null) {
			throw new CorporativoException("La empresa " + codigoEmpresa + " no existe");
		}
	}

	private void guardarLocalizacion(LocalizacionVO localizacionVO) {
		LocalizacionDTO localizacion = localizacionVO.getBaseDTO();
		if (localizacion.getUserId() == null) {
			localizacion.setUserId(localizacionVO.getUserId());
		}
		Registro.guardar(localizacion);
		DatosContactoPersonalServicio contactos = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio();
		Integer codigoCompania = localizacion.getId().getCodigoCompania();
		Long codigoLocalizacion = localizacion.getId().getCodigoLocalizacion();
		DatoContactoPersonaLocalizacionDTO principal = localizacionVO.getDatoContactoPersonaLocalizacionDTO() != null
				? localizacionVO.getDatoContactoPersonaLocalizacionDTO() : localizacion.getContactoPrincipalDTO();
		if (principal != null) {
			if (principal.getCodigoTipoContacto() == null) {
				principal.setCodigoTipoContacto(CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
			}
			contactos.guardarContacto(principal, codigoCompania, codigoLocalizacion, ContactEntityType.LOCATION, localizacion.getUserId());
		}
		contactos.guardarContactos(localizacion.getListaDatosContactoRelacionados(), codigoCompania, codigoLocalizacion, ContactEntityType.LOCATION,
				localizacion.getUserId());
	}
}
