package ec.com.smx.corpv2.jsf.commons.beans;

import ec.com.smx.framework.common.logging.LogFramework;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.io.Serializable;
import java.lang.reflect.Method;

import javassist.util.proxy.MethodFilter;
import javassist.util.proxy.MethodHandler;
import javassist.util.proxy.ProxyFactory;
import javassist.util.proxy.ProxyObject;

/**
 * Builds DatosFuncionarioBean subclasses whose getters load the employee data first.
 */
public class DatosFuncionarioBeanProxy implements Serializable{

	/**
	 * Obtiene un bean proxy de la clase DatosFuncionarioBean, asignandole el usuario con
	 * el parametro requerido.
	 *
	 * @param userDto
	 * @return DatosFuncionarioBean(Proxy)
	 */
	public static DatosFuncionarioBean getProxy(UserDto userDto){

		DatosFuncionarioBean datosFuncionarioBean = null;

		//PRIMERO SE CREA UNA FABRICA DEL PROXY
		ProxyFactory factory = new ProxyFactory();
		factory.setSuperclass(DatosFuncionarioBean.class);
		factory.setFilter(new MethodFilter() {

			public boolean isHandled(Method m) {
				// Every getter except getFuncionarioDTO is routed to the handler. The handler
				// itself calls getFuncionarioDTO, so intercepting that method would make it call
				// itself without end.
				if(m.getName().startsWith("get") && !m.getName().equals("getFuncionarioDTO")) {
					return true;
				}
				return false;
			}
		});

		//SE CREA LA CLASE DEL PROXY
		Class<?> clazz = factory.createClass();

		//SE CREA EL HANDLERS
		MethodHandler mi = new DatosFuncionarioMethodHandler();

		// The user is set before the handler is attached. setUsuarioDTO is not a getter, so it is
		// never intercepted either way.
		try {
			//SE CREA LA INSTANCIA
			datosFuncionarioBean = (DatosFuncionarioBean)clazz.newInstance();

			//SE SETEA EL USUARIO
			datosFuncionarioBean.setUsuarioDTO(userDto);


			((ProxyObject)datosFuncionarioBean).setHandler(mi);
		}catch (Exception e) {
			// Any failure is only logged, and the caller receives null.
			LogFramework.getLogger().error("Error al instanciar el proxy de la clase DatosFuncionarioBean", e);
		}
		return datosFuncionarioBean;
	}
}
