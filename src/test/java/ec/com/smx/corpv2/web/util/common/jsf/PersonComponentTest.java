/*
 * Checks PersonComponent against the rows ContactosDatos loads before each test. It covers the
 * country, document type and birth-city lists, and the photo the component keeps from an upload
 * event and writes back through paint. Uploads come from subida as a proxy UploadedFile, so no
 * real file or request is needed.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.faces.component.html.HtmlInputText;

import org.junit.Before;
import org.junit.Test;
import org.richfaces.event.FileUploadEvent;
import org.richfaces.model.UploadedFile;

import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;

/** The person and photo editor of the contact pop-up. */
public class PersonComponentTest extends JsfTestBase {

	@Before
	public void datos() {
		ContactosDatos.cargar(store);
	}

	/**
	 * Builds an upload event whose file answers only getContentType and getData, and every other
	 * method of the proxy returns null. Because of this, the helper fits only code that reads
	 * those two values.
	 */
	private static FileUploadEvent subida(final String tipo, final byte[] datos) {
		UploadedFile archivo = (UploadedFile) Proxy.newProxyInstance(UploadedFile.class.getClassLoader(), new Class<?>[] { UploadedFile.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method metodo, Object[] argumentos) {
						return "getContentType".equals(metodo.getName()) ? tipo : "getData".equals(metodo.getName()) ? datos : null;
					}
				});
		return new FileUploadEvent(new HtmlInputText(), archivo);
	}

	@Test
	public void listasCiudadDeNacimientoYFoto() throws Exception {
		PersonComponent componente = new PersonComponent(SystemProvenance.SISPE);
		assertEquals(2, componente.getItemsPaises().size());
		assertEquals("Cedula", componente.getNombreTipoDocumento("CED"));
		// An unknown document type code gives null, not a name and not an exception.
		assertNull(componente.getNombreTipoDocumento("ME"));

		PersonaDTO persona = componente.getPersonaVO().getBaseDTO();
		// The birth country is set on the DTO before cargarCiudadNacimiento runs, which is called
		// with null as its event. The test expects the city list for that country in the order
		// Guayaquil, then Quito.
		persona.setCodigoPaisNacimiento("EC");
		componente.cargarCiudadNacimiento(null);
		StringBuilder ciudades = new StringBuilder();
		for (DivisionGeoPoliticaDTO ciudad : componente.getItemsCiudades()) {
			ciudades.append(ciudad.getNombreDivGeoPol()).append(' ');
		}
		assertEquals("Guayaquil Quito ", ciudades.toString());

		// The first upload creates the photo DTO and takes the extension from the content type, so
		// image/png gives png.
		componente.btnCargarFoto(subida("image/png", new byte[] { 1, 2, 3 }));
		assertEquals("png", persona.getFotoPersonaDTO().getExtensionImagen());
		// With tieneFoto set, the second upload replaces the stored bytes, and paint then writes
		// exactly 4, 5.
		persona.setTieneFoto(Boolean.TRUE);
		componente.btnCargarFoto(subida("image/png", new byte[] { 4, 5 }));
		ByteArrayOutputStream imagen = new ByteArrayOutputStream();
		componente.paint(imagen, "foto");
		assertArrayEquals(new byte[] { 4, 5 }, imagen.toByteArray());
	}

	@Test
	public void pintarSinFotoAvisa() {
		PersonComponent componente = new PersonComponent();
		assertEquals(3, componente.getItemsTipoDocumento().size());
		ByteArrayOutputStream imagen = new ByteArrayOutputStream();
		// With no photo loaded, paint writes no bytes and reports the error as a faces message
		// instead of throwing.
		componente.paint(imagen, "foto");
		assertEquals(0, imagen.size());
		assertTrue(messages().contains("Error al dibujar la im&aacutegen"));
	}
}
