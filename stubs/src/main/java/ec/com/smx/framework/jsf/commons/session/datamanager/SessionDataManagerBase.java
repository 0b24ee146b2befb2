// Stand-in for the maker's session bean ("sessionDataManagerBase"): the signed-in user, company, system and
// profile, the user's menu and component settings, and the connection parameters received.
package ec.com.smx.framework.jsf.commons.session.datamanager;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.framework.jsf.common.parser.URLSystemConnection;
import ec.com.smx.frameworkv2.multicompany.dto.CompanyDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.security.dto.ComponentUserDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

public class SessionDataManagerBase implements Serializable {

	private static final long serialVersionUID = 1L;

	private UserDto userDto;
	private CompanyDto companyDto;
	private SystemDto systemDto;
	private ProfileDto profileDto;
	private Collection<ComponentUserDto> componentUserDtoCol;
	private List<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionCol;
	private URLSystemConnection urlSystemConnection;

	public UserDto getUserDto() {
		return userDto;
	}

	public void setUserDto(UserDto userDto) {
		this.userDto = userDto;
	}

	public CompanyDto getCompanyDto() {
		return companyDto;
	}

	public void setCompanyDto(CompanyDto companyDto) {
		this.companyDto = companyDto;
	}

	public SystemDto getSystemDto() {
		return systemDto;
	}

	public void setSystemDto(SystemDto systemDto) {
		this.systemDto = systemDto;
	}

	public ProfileDto getProfileDto() {
		return profileDto;
	}

	public void setProfileDto(ProfileDto profileDto) {
		this.profileDto = profileDto;
	}

	public Collection<ComponentUserDto> getComponentUserDtoCol() {
		return componentUserDtoCol;
	}

	public void setComponentUserDtoCol(Collection<ComponentUserDto> componentUserDtoCol) {
		this.componentUserDtoCol = componentUserDtoCol;
	}

	public List<VistaFuncionarioPerfilOpcionDTO> getVistaFuncionarioPerfilOpcionCol() {
		return vistaFuncionarioPerfilOpcionCol;
	}

	public void setVistaFuncionarioPerfilOpcionCol(List<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionCol) {
		this.vistaFuncionarioPerfilOpcionCol = vistaFuncionarioPerfilOpcionCol;
	}

	public URLSystemConnection getUrlSystemConnection() {
		return urlSystemConnection;
	}

	public void setUrlSystemConnection(URLSystemConnection urlSystemConnection) {
		this.urlSystemConnection = urlSystemConnection;
	}
}
