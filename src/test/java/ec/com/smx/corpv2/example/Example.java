/*
 * Runs outside JUnit. An anonymous JsfTestBase is created only to call setUpJsf, which clears the
 * store and sets up the mock context. The DatosPrueba rows are then loaded into the instance
 * returned by DataService.getInstance. It prints the countries, then the provinces and cities the
 * combo loads after two value-change events, the establishment select items, a division found by
 * code through the converter, and the validator's outcome for two id numbers.
 */
package ec.com.smx.corpv2.example;

import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;
import javax.faces.validator.ValidatorException;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.DatosPrueba;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.web.util.common.jsf.ComboDivisionPolitica;
import ec.com.smx.corpv2.web.util.common.jsf.CorpSelectItemsUtil;
import ec.com.smx.corpv2.web.util.common.jsf.converter.DivisionGeoPoliticaConverter;
import ec.com.smx.corpv2.web.util.divisionGeopolitica.DivisionGeopoliticaUtil;
import ec.com.smx.corpv2.web.util.persona.ValidatorCedula;

/**
 * Puts a few rows into the in-memory data service, builds the library's classes on a mock JSF context and
 * prints what some of their jobs return.
 */
public final class Example {

	private Example() {
	}

	public static void main(String[] args) {
		// tearDownJsf is not called, so the context stays current for the
		// FacesContext.getCurrentInstance call further down.
		new JsfTestBase() {
		}.setUpJsf();
		DataService store = DataService.getInstance();
		DatosPrueba.cargarDivisiones(store);
		DatosPrueba.cargarEstablecimientos(store);

		System.out.println("Paises:");
		for (DivisionGeoPoliticaDTO pais : DivisionGeopoliticaUtil.getInstancia().listarPaises()) {
			System.out.println("  " + pais.getId().getCodigoDivGeoPol() + " " + pais.getNombreDivGeoPol());
		}

		ComboDivisionPolitica combo = new ComboDivisionPolitica();
		HtmlSelectOneMenu pais = new HtmlSelectOneMenu();
		pais.getAttributes().put("visualizarProv", "true");
		combo.somPaisProvinicaCiudad(new ValueChangeEvent(pais, null, "EC"));
		// The province event uses a bare menu with no attributes. Its new value 17 is Pichincha,
		// whose cities in the loaded data are Quito and Cayambe.
		combo.somProviniciaCiudad(new ValueChangeEvent(new HtmlSelectOneMenu(), null, "17"));
		System.out.println("Provincias de Ecuador:");
		for (DivisionGeoPoliticaDTO provincia : combo.getLstItemProvincias()) {
			System.out.println("  " + provincia.getNombreDivGeoPol());
		}
		System.out.println("Ciudades de Pichincha:");
		for (DivisionGeoPoliticaDTO ciudad : combo.getLstItemCiudades()) {
			System.out.println("  " + ciudad.getNombreDivGeoPol());
		}

		System.out.println("Establecimientos:");
		for (SelectItem item : CorpSelectItemsUtil.getInstancia().obtenerListaEstablecimiento()) {
			System.out.println("  " + item.getValue() + " " + item.getLabel());
		}

		FacesContext context = FacesContext.getCurrentInstance();
		Object quito = new DivisionGeoPoliticaConverter().getAsObject(context, pais, "1701");
		System.out.println("Division 1701: " + ((DivisionGeoPoliticaDTO) quito).getNombreDivGeoPol());

		// The two numbers differ only in the last digit. A failing one throws ValidatorException,
		// and its summary is printed in place of the success line.
		for (String cedula : new String[] { "1710034065", "1710034066" }) {
			try {
				new ValidatorCedula().validate(context, new HtmlInputText(), cedula);
				System.out.println("Cedula " + cedula + ": valida");
			} catch (ValidatorException e) {
				System.out.println(e.getFacesMessage().getSummary());
			}
		}
	}
}
