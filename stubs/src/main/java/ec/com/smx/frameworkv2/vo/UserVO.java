// Stand-in for the maker's user value object.
package ec.com.smx.frameworkv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.frameworkv2.security.dto.UserDto;

public class UserVO extends BaseVO<UserDto> {

	private static final long serialVersionUID = 1L;
}
