package ec.com.smx.corpv2.web.util.persona;

import ec.com.smx.framework.common.validator.ValidatorImpl;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

/**
 * JSF validator for the identity card field.
 */
public class ValidatorCedula implements Validator {

	@Override
	public void validate(FacesContext facesContext, UIComponent uiComponent,
			Object object) throws ValidatorException {
		// Throws ClassCastException if the component value is not a String.
		String ci = (String) object;
	     
	    ValidatorImpl validador = new ValidatorImpl();
	    /**
	     * Se manda a llamar al validador CI. Si retorna false significa que la cedula que 
	     * el usuario ha digitado es incorrecta.
	     */
	    if(!validador.validateCedula(ci))
	    {
	    	FacesMessage message = new FacesMessage();
            // The message echoes the value as the user typed it.
            message.setSummary("Cedula: " + ci + " no valida");
            message.setSeverity(FacesMessage.SEVERITY_ERROR);
            throw new ValidatorException(message);
	    }
	}
}
