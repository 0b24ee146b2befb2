package ec.com.smx.corpv2.jsf.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import ec.com.smx.corpv2.FacesConfigHost;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.framework.jsf.commons.beans.controller.CommonController;
import ec.com.smx.framework.jsf.commons.beans.datamanager.CommonDataManager;
import ec.com.smx.framework.jsf.commons.session.controller.SessionControllerBase;

/** The library's faces-config.xml as a host reads it. */
public class FacesConfigTest extends JsfTestBase {

	/**
	 * Every registered class exists; the session bean is under the name the code reads; each data manager is under
	 * its DATA_MANAGER_ID and each controller's data manager is joined; every managed property names a registered
	 * bean and has a setter that takes it; the validator and the converter are still there.
	 */
	@Test
	public void registraLoQueElCodigoBusca() throws Exception {
		FacesConfigHost host = new FacesConfigHost();
		Map<String, FacesConfigHost.Registro> registros = host.getRegistros();
		assertEquals("ec.com.smx.corpv2.jsf.commons.session.datamanager.CorporativoSessionDataManagerBase",
				registros.get(SessionControllerBase.SESSION_DATA_MANAGER_BASE_ID).clase);
		assertEquals("session", registros.get("sessionDataManagerBase").alcance);
		int controladores = 0;
		for (Map.Entry<String, FacesConfigHost.Registro> registro : registros.entrySet()) {
			Class<?> clase = Class.forName(registro.getValue().clase);
			assertTrue(registro.getValue().alcance.matches("session|view|request|application"));
			if (CommonDataManager.class.isAssignableFrom(clase)) {
				assertEquals(registro.getKey(), clase.getField("DATA_MANAGER_ID").get(null));
				assertEquals("session", registro.getValue().alcance);
			}
			boolean tieneDataManager = false;
			for (Map.Entry<String, String> propiedad : registro.getValue().propiedades.entrySet()) {
				String referido = propiedad.getValue().replaceAll("^#\\{|\\}$", "");
				assertNotNull(registro.getKey() + " -> " + referido, registros.get(referido));
				Class<?> tipo = Class.forName(registros.get(referido).clase);
				assertNotNull(registro.getKey() + "." + propiedad.getKey(), FacesConfigHost.setter(clase, propiedad.getKey(), tipo));
				tieneDataManager |= CommonDataManager.class.isAssignableFrom(tipo);
			}
			if (CommonController.class.isAssignableFrom(clase)) {
				assertTrue(registro.getKey(), tieneDataManager);
				controladores++;
			}
		}
		assertEquals(4, controladores);
		Document documento = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(getClass().getClassLoader().getResourceAsStream("META-INF/faces-config.xml"));
		Class.forName(documento.getElementsByTagName("validator-class").item(0).getTextContent().trim());
		Class.forName(documento.getElementsByTagName("converter-class").item(0).getTextContent().trim());
	}
}
