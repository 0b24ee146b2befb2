// Stand-in for the maker's companies service: creates and updates companies and their locations, with each
// location's main contact and related contacts, in the shared store.
package ec.com.smx.corpv2.common.factory.servicio;

import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.vo.EmpresaVO;
import ec.com.smx.corpv2.vo.LocalizacionVO;

public class EmpresasService {

	/** Updates the VO's company. */
	public void transActualizarEmpresa(EmpresaVO empresaVO) {
		EmpresaDTO empresa = empresaVO.getBaseDTO();
		if (empresa.getUserId() == null) {
			empresa.setUserId(empresaVO.getUserId());
		}
		Registro.guardar(empresa);
	}

	/** Creates the company (it gets the next company code, written back into its DTO) and then its location. */
	public void transCrearEmpresaLocalizacion(LocalizacionVO localizacionVO, EmpresaVO empresaVO) {
		EmpresaDTO empresa = empresaVO.getBaseDTO();
		if (empresa.getId().getCodigoEmpresa() == null) {
			empresa.getId().setCodigoEmpresa(Registro.siguiente(EmpresaDTO.class, "id.codigoEmpresa"));
		}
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

	/** Creates the location (it gets the next location code, written back into its DTO) with its contacts. */
	public void transCrearLocalizacion(LocalizacionVO localizacionVO) {
		LocalizacionDTO localizacion = localizacionVO.getBaseDTO();
		if (localizacion.getId().getCodigoLocalizacion() == null) {
			localizacion.getId().setCodigoLocalizacion(Registro.siguiente(LocalizacionDTO.class, "id.codigoLocalizacion"));
		}
		if (localizacion.getEstadoLocalizacion() == null) {
			localizacion.setEstadoLocalizacion(CorporativoConstantes.ESTADO_ACTIVO);
		}
		guardarLocalizacion(localizacionVO);
	}

	/** Updates the location with its contacts. */
	public void transActualizarLocalizacion(LocalizacionVO localizacionVO) {
		guardarLocalizacion(localizacionVO);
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
