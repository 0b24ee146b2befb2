/*
 * Tests that LoginCorpV2.loginUser, given a request carrying a token and JSON parameters, fills
 * the host's session bean with the connection parameters and the signed-in user. Setup loads the
 * session rows, builds the host, takes its session bean and registers an EL resolver that answers
 * only for the name "loginController". The test then builds the request and checks the session
 * bean afterwards.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.el.BeanELResolver;
import javax.el.ELContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.DatosSesion;
import ec.com.smx.corpv2.FacesConfigHost;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.jsf.commons.session.datamanager.CorporativoSessionDataManagerBase;

public class LoginCorpV2Test extends JsfTestBase {

	private FacesConfigHost host;
	private CorporativoSessionDataManagerBase sesion;

	/** The host's "loginController" signs in with the request's token when it is first resolved, as its page bean would. */
	@Before
	public void datos() throws Exception {
		DatosSesion.cargar(store);
		host = new FacesConfigHost();
		sesion = host.bean("sessionDataManagerBase");
		application.addELResolver(new BeanELResolver() {
			@Override
			public Object getValue(ELContext contexto, Object base, Object propiedad) {
				// Returning null without marking the property resolved lets the other resolvers
				// handle every other name and any non-top-level lookup.
				if (base != null || !"loginController".equals(propiedad)) {
					return null;
				}
				contexto.setPropertyResolved(true);
				String token = ((HttpServletRequest) facesContext.getExternalContext().getRequest()).getParameter("nkttxms");
				try {
					return DatosSesion.ingresar(host, token, null);
				} catch (Exception e) {
					// getValue cannot throw checked exceptions, so a sign-in failure is wrapped
					// unchecked.
					throw new IllegalStateException(e);
				}
			}
		});
	}

	/** The token parameter hands the JSON connection data to the session bean and has the host sign the user in. */
	@Test
	public void ingresaConLosParametrosDelPedido() {
		// Builds the mock request for a page URL and attaches it to the faces context, where the
		// resolver above reads the token.
		MockHttpServletRequest pedido = DatosSesion.pedido(facesContext, session, "http://srv:8080/corp/pages/personas.jsf");
		pedido.addParameter("nkttxms", "T1");
		// The company is sent as the JSON number 1 and read back below as the string "1".
		pedido.addParameter("jsonparam", "{\"sistema\":\"SIS\",\"compania\":1}");
		assertTrue(LoginCorpV2.getInstancia().loginUser());
		assertEquals("SIS", sesion.getUrlSystemConnection().getParametros().get("sistema"));
		assertEquals("1", sesion.getUrlSystemConnection().getParametros().get("compania"));
		// "jperez" is the user the loaded session rows give for token "T1".
		assertEquals("jperez", sesion.getUserDto().getUserName());
	}
}
