/*
 * Gives each test a fresh state in a fixed order. setUpJsf clears the store, builds the servlet
 * context, session and application, and then a request with its FacesContext. nuevaPeticion can be
 * called again during a test to act as a later request, and tearDownJsf releases the last context.
 * messages reads back what the code under test queued on the current context.
 */
package ec.com.smx.corpv2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIViewRoot;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.component.html.HtmlPanelGroup;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.component.UISelectItem;
import javax.faces.component.UISelectItems;

import org.apache.myfaces.test.mock.MockApplication20;
import org.apache.myfaces.test.mock.MockExternalContext20;
import org.apache.myfaces.test.mock.MockFacesContext20;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockHttpSession;
import org.apache.myfaces.test.mock.MockServletContext;
import org.junit.After;
import org.junit.Before;

import ec.com.kruger.utilitario.dao.commons.service.DataService;

/**
 * Does the JSF host's part for the tests: an empty store, a request in a session, and a FacesContext with the
 * standard HTML components registered.
 */
public abstract class JsfTestBase {

	/**
	 * Cleared in setUpJsf, so rows written by an earlier test do not remain.
	 */
	protected final DataService store = DataService.getInstance();
	protected MockServletContext servletContext;
	protected MockHttpSession session;
	protected MockHttpServletRequest request;
	protected MockFacesContext20 facesContext;
	protected MockApplication20 application;

	@Before
	public void setUpJsf() {
		store.clear();
		servletContext = new MockServletContext();
		session = new MockHttpSession(servletContext);
		application = new MockApplication20();
		// Runs after the application exists, because the new FacesContext is given that
		// application. The component types are then added to the same object, so the context sees
		// them too.
		nuevaPeticion();
		application.addComponent(HtmlSelectOneMenu.COMPONENT_TYPE, HtmlSelectOneMenu.class.getName());
		application.addComponent(UISelectItem.COMPONENT_TYPE, UISelectItem.class.getName());
		application.addComponent(UISelectItems.COMPONENT_TYPE, UISelectItems.class.getName());
		application.addComponent(HtmlPanelGrid.COMPONENT_TYPE, HtmlPanelGrid.class.getName());
		application.addComponent(HtmlPanelGroup.COMPONENT_TYPE, HtmlPanelGroup.class.getName());
	}

	/** A new request of the same session, on the same view: the messages of the earlier one are gone. */
	protected void nuevaPeticion() {
		// Null only on the first call from setUpJsf. Later calls release the previous context
		// before replacing it.
		if (facesContext != null) {
			facesContext.release();
		}
		request = new MockHttpServletRequest(session);
		facesContext = new MockFacesContext20(new MockExternalContext20(servletContext, request, new MockHttpServletResponse()));
		facesContext.setApplication(application);
		// Each request gets a new, empty view root with the same view id, so the id stays the same
		// while components from earlier requests are not kept.
		UIViewRoot viewRoot = new UIViewRoot();
		viewRoot.setViewId("/prueba.xhtml");
		facesContext.setViewRoot(viewRoot);
	}

	@After
	public void tearDownJsf() {
		facesContext.release();
	}

	/** The summaries of the messages queued so far. */
	protected List<String> messages() {
		List<String> summaries = new ArrayList<String>();
		for (Iterator<FacesMessage> it = facesContext.getMessages(); it.hasNext();) {
			summaries.add(it.next().getSummary());
		}
		return summaries;
	}
}
