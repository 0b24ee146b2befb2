/*
 * Handles token login for JSF pages. When the request carries the token parameter, it parses the
 * JSON connection data into the session data manager. If no user is in session yet, it makes JSF
 * resolve the login controller bean. One shared stateless instance serves all callers.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.framework.jsf.common.parser.SystemConnectionSerializer;
import ec.com.smx.framework.jsf.common.parser.URLSystemConnection;
import ec.com.smx.framework.jsf.commons.session.datamanager.SessionDataManagerBase;

import java.io.Serializable;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

public class LoginCorpV2 implements Serializable {

    private static final String SESION_CONTROLLER_BASE_ID = "sessionController";
    private static final String SESION_DATAMANAGER_BASE_ID = "sessionDataManagerBase";
    private static final LoginCorpV2 LOGIN_CORP_V2 = new LoginCorpV2();

    public static LoginCorpV2 getInstancia() {
        return LOGIN_CORP_V2;
    }

    public Boolean loginUser(){
        Boolean loginByToken = Boolean.FALSE;
        HttpServletRequest req = (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
        // Only requests carrying this parameter take the token path; otherwise nothing changes and
        // FALSE is returned.
        if(req.getParameter("nkttxms") != null){
            loginByToken = Boolean.TRUE;
            String paramExt = req.getParameter("jsonparam");
            URLSystemConnection urlSystemConnection = SystemConnectionSerializer.getInstancia().fromJsonFormat(paramExt);
            // The session must already hold the data manager under this key before
            // setUrlSystemConnection is called on it.
            SessionDataManagerBase sessionDataManagerBase  = (SessionDataManagerBase)FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(SESION_DATAMANAGER_BASE_ID);
            sessionDataManagerBase.setUrlSystemConnection(urlSystemConnection);
            CorporativoLogger.LOG.info("Se toma el el parametro de token");
            String url = req.getRequestURL().toString();
            CorporativoLogger.LOG.info(url);
            String urlContexto = req.getContextPath();
            CorporativoLogger.LOG.info(urlContexto);
            if(sessionDataManagerBase.getUserDto() == null) {
                try {
                    // Resolving the name through the EL resolver makes JSF look up or create the
                    // loginController bean, and the returned value is discarded. Errors are only
                    // logged, and the method still returns TRUE.
                    FacesContext.getCurrentInstance().getApplication().getELResolver().getValue(FacesContext.getCurrentInstance().getELContext(), null, "loginController");
                } catch (Exception e){
                    CorporativoLogger.LOG.error("Error al hacer login por token en la pantalla de personas", e);
                } 
            }         
        }
        return loginByToken;
    }
}
