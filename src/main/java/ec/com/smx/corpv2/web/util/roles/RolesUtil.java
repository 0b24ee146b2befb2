/*
 * Single shared instance of an empty serializable utility, reached through getInstancia.
 */
package ec.com.smx.corpv2.web.util.roles;

import java.io.Serializable;

public class RolesUtil implements Serializable {

	private static final RolesUtil ROLES_UTIL = new RolesUtil();
	
	public static RolesUtil getInstancia()
	{
		return ROLES_UTIL;
	}
}
