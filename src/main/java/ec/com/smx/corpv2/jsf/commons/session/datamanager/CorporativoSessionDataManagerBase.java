/*
 * Session-scoped holder that extends the framework's session data manager and keeps a
 * DatosFuncionarioBean built from the user set on the session.
 */
package ec.com.smx.corpv2.jsf.commons.session.datamanager;

import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.jsf.commons.beans.DatosFuncionarioBean;
import ec.com.smx.framework.jsf.commons.session.datamanager.SessionDataManagerBase;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.io.Serializable;
import java.util.Collection;

public class CorporativoSessionDataManagerBase  extends SessionDataManagerBase implements Serializable {

	public static final String ID = "corporativoSessionDataManagerBase";

	private Collection<FuncionarioAreaTrabajoPerfilDTO> funcionarioAreaTrabajoPerfilDTO;
	
	private DatosFuncionarioBean datosFuncionarioBean;

	public DatosFuncionarioBean getDatosFuncionarioBean() {
		return datosFuncionarioBean;
	}

	public void setDatosFuncionarioBean(DatosFuncionarioBean datosFuncionarioBean) {
		this.datosFuncionarioBean = datosFuncionarioBean;
	}


	@Override
	public void setUserDto(UserDto userDto) {
		super.setUserDto(userDto);
		// Each call replaces the bean with a new one that wraps the given user, so anything stored
		// on the previous bean through setDatosFuncionarioBean is lost; a null user still yields a
		// bean, holding null.
		datosFuncionarioBean = new DatosFuncionarioBean();
		datosFuncionarioBean.setUsuarioDTO(userDto);
	}

	
	
	
}
