/*
 * Checks the JSF validator looked up by the id validatorCedula. One value passes without an
 * exception, and each rejected value throws a ValidatorException whose error-severity message
 * names the value.
 */
package ec.com.smx.corpv2.web.util.persona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.faces.application.FacesMessage;
import javax.faces.component.html.HtmlInputText;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.junit.Test;

import ec.com.smx.corpv2.FacesConfigHost;
import ec.com.smx.corpv2.JsfTestBase;

public class ValidatorCedulaTest extends JsfTestBase {

	@Test
	public void unaCedulaValidaPasaYUnaInvalidaSeRechazaConSuMensaje() throws Exception {
		// Created before createValidator, which looks the validator up by its id.
		new FacesConfigHost();
		Validator validator = application.createValidator("validatorCedula");
		validator.validate(facesContext, new HtmlInputText(), "1710034065");
		// The rejected inputs differ from the accepted one in the last digit, in length, and in
		// the first two digits.
		for (String cedula : new String[] { "1710034066", "1712", "3010034065" }) {
			try {
				validator.validate(facesContext, new HtmlInputText(), cedula);
				fail(cedula);
			} catch (ValidatorException e) {
				// The summary embeds the rejected input, for example "Cedula: 1712 no valida".
				assertEquals("Cedula: " + cedula + " no valida", e.getFacesMessage().getSummary());
				assertEquals(FacesMessage.SEVERITY_ERROR, e.getFacesMessage().getSeverity());
			}
		}
	}
}
