package ec.com.smx.corpv2.jsf.commons.beans;

import java.io.Serializable;
import java.lang.reflect.Method;

import javassist.util.proxy.MethodHandler;

class DatosFuncionarioMethodHandler implements MethodHandler, Serializable {

		/**
		 * Loads the employee before each intercepted getter, then runs the bean's own method
		 * through proceed.
		 */
		public Object invoke(Object self, Method method, Method proceed, Object[] args) throws Throwable {

			DatosFuncionarioBean datosFuncionarioBean = (DatosFuncionarioBean)self;

			//PRIMERO CARGA LOS DATOS DEL FUNCIONARIO
			datosFuncionarioBean.getFuncionarioDTO();

			//LUEGO EJECUTA EL METODO ORIGINAL
			return proceed.invoke(self, args);
		}
	}
