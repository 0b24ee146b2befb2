package ec.com.smx.corpv2;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;


/**
 * Does what a JSF host does with the library's META-INF/faces-config.xml: creates a managed bean on first use,
 * sets its managed properties from the beans they name, keeps it in its scope (session beans in the session map),
 * and then calls its @PostConstruct methods. Its validators and converters are given to the application by id.
 */
public class FacesConfigHost {

	/** A managed bean as registered. */
	public static class Registro {
		public String clase;
		public String alcance;
		public final Map<String, String> propiedades = new LinkedHashMap<String, String>();
	}

	private final Map<String, Registro> registros = new LinkedHashMap<String, Registro>();
	private final Map<String, Object> vista = new LinkedHashMap<String, Object>();

	public FacesConfigHost() throws Exception {
		InputStream entrada = getClass().getClassLoader().getResourceAsStream("META-INF/faces-config.xml");
		Document documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(entrada);
		NodeList beans = documento.getElementsByTagName("managed-bean");
		for (int i = 0; i < beans.getLength(); i++) {
			Element bean = (Element) beans.item(i);
			Registro registro = new Registro();
			registro.clase = texto(bean, "managed-bean-class");
			registro.alcance = texto(bean, "managed-bean-scope");
			NodeList propiedades = bean.getElementsByTagName("managed-property");
			for (int j = 0; j < propiedades.getLength(); j++) {
				Element propiedad = (Element) propiedades.item(j);
				registro.propiedades.put(texto(propiedad, "property-name"), texto(propiedad, "value"));
			}
			registros.put(texto(bean, "managed-bean-name"), registro);
		}
		Application aplicacion = FacesContext.getCurrentInstance().getApplication();
		NodeList validadores = documento.getElementsByTagName("validator");
		for (int i = 0; i < validadores.getLength(); i++) {
			aplicacion.addValidator(texto((Element) validadores.item(i), "validator-id"), texto((Element) validadores.item(i), "validator-class"));
		}
		NodeList convertidores = documento.getElementsByTagName("converter");
		for (int i = 0; i < convertidores.getLength(); i++) {
			aplicacion.addConverter(texto((Element) convertidores.item(i), "converter-id"), texto((Element) convertidores.item(i), "converter-class"));
		}
	}

	public Map<String, Registro> getRegistros() {
		return registros;
	}

	/** The bean of that name, created and joined the first time. */
	@SuppressWarnings("unchecked")
	public <T> T bean(String nombre) throws Exception {
		Registro registro = registros.get(nombre);
		Map<String, Object> alcance = "session".equals(registro.alcance) ? FacesContext.getCurrentInstance().getExternalContext().getSessionMap() : vista;
		Object bean = alcance.get(nombre);
		if (bean == null) {
			bean = Class.forName(registro.clase).newInstance();
			for (Map.Entry<String, String> propiedad : registro.propiedades.entrySet()) {
				Object valor = bean(propiedad.getValue().replaceAll("^#\\{|\\}$", ""));
				setter(bean.getClass(), propiedad.getKey(), valor.getClass()).invoke(bean, valor);
			}
			alcance.put(nombre, bean);
			for (Method metodo : bean.getClass().getMethods()) {
				if (metodo.isAnnotationPresent(PostConstruct.class)) {
					metodo.invoke(bean);
				}
			}
		}
		return (T) bean;
	}

	/** The setter of the property that takes that type, or null. */
	public static Method setter(Class<?> clase, String propiedad, Class<?> tipo) {
		String nombre = "set" + Character.toUpperCase(propiedad.charAt(0)) + propiedad.substring(1);
		for (Method metodo : clase.getMethods()) {
			if (metodo.getName().equals(nombre) && metodo.getParameterTypes().length == 1 && metodo.getParameterTypes()[0].isAssignableFrom(tipo)) {
				return metodo;
			}
		}
		return null;
	}

	private static String texto(Element padre, String etiqueta) {
		return padre.getElementsByTagName(etiqueta).item(0).getTextContent().trim();
	}
}
