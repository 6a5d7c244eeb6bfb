/*
 * Lets a request through only when a signed-on session already exists; it never creates one and
 * never redirects. The request goes down the chain only if it is HTTP, already has a session, uses
 * GET or POST, carries a cookie whose name getCookieName derives from the formLogonName init
 * parameter, and the session holds a "usuarioBean" attribute. Every other case ends in a
 * ServletException. preProcesa must run before procesa because it loads formLogonName, which
 * getCookieName reads.
 */
package pe.gob.sellarel.tecnologia.menu.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pe.gob.sellarel.framework.web.filter.FilterAbstract;
import pe.gob.sellarel.tecnologia.menu.bean.UsuarioBean;

public class AutenticaProxyAnexFilter  extends FilterAbstract {

    private FilterConfig config;	
	protected final Log log = LogFactory.getLog(getClass());
	/**
	 * Reloaded from the filter configuration on every preProcesa call and read by getCookieName.
	 */
	private String formLogonName;
	
	public AutenticaProxyAnexFilter() {
		super();
	}

    public void init(FilterConfig filterConfig) 
    {
       super.init(filterConfig);
       this.config = filterConfig;
       
    }	
	public void preProcesa(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		formLogonName = config.getInitParameter("formLogonName"); 
 
	}

	public void procesa(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		if (log.isDebugEnabled()) {
			log.debug("signon interceptor..");
		}
		if (request instanceof HttpServletRequest && response instanceof HttpServletResponse) {
			// getSession(false) so that a missing session is reported as an error rather than
			// created here.
			HttpSession session = ((HttpServletRequest) request).getSession(false);	
			if(session==null){
				throw new ServletException("Invocacion erronea. No existe sesion autenticada por el usuario");
			}
			if (log.isDebugEnabled()) {
				log.debug(new StringBuffer("metodo..").append(((HttpServletRequest) request).getMethod()).toString());
			}
			UsuarioBean userSession = null;			
			if(!((HttpServletRequest)request).getMethod().equalsIgnoreCase("post") && !((HttpServletRequest)request).getMethod().equalsIgnoreCase("get")){
				throw new ServletException("Invocacion erronea. Solo se puede manejar invocacion POST o GET");	
			}				
			if (log.isDebugEnabled()) {
				log.debug("por solid == null & post/get");
			}
			// Read before the cookie loop; if it is null the request fails even when the matching
			// cookie is present.
			userSession = (UsuarioBean)session.getAttribute("usuarioBean");
			if (log.isDebugEnabled()) {
				log.debug(new StringBuffer("userSession por solid == null & post/get:").append(userSession).toString());
			}
			// verify if cookie exists	
			Cookie[] cookies = ((HttpServletRequest) request).getCookies();
			if (cookies != null) {
				boolean loginEnabled = false;
				for (int i = 0; i < cookies.length; i++) {
					log.debug(new StringBuffer("cookie:").append(cookies[i].getName())
							.append(" domain ").append(cookies[i].getDomain())
							.append(" path ").append(cookies[i].getPath()).toString());
					// Only the cookie name is compared; its value, domain and path are only
					// logged.
					if (getCookieName().equals(cookies[i].getName())) {
						loginEnabled = true;
						break;
					}
				}					
				// Both the cookie and the session bean are required; a request with no cookies at
				// all skips this block and reaches the exception below.
				if (loginEnabled && userSession != null) {
					chain.doFilter(request, response);
					return;
				}
			}	
			throw new ServletException("Invocacion erronea, no se ha autenticado el usuario");
		}else{
			throw new ServletException("Invocacion erronea, no se ha autenticado el usuario");
		}

	}

	public void postProcesa(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {

	}

	/**
	 * name of the cookie
	 * @return cookie name
	 */
	public String getCookieName() {
		// The suffix comes from the first security folder found in formLogonName, checked in XS,
		// XI, XE, XW order, so "/app/xisecurity/login" gives "SOLIDXI"; a path with none of them
		// yields null.
		String cookieName = "SOLID";
		//verifica la procedencia
		if(formLogonName.indexOf("/xssecurity/") !=-1) {
			return new StringBuffer(cookieName).append("XS").toString();
		} else if(formLogonName.indexOf("/xisecurity/") !=-1) {
			return new StringBuffer(cookieName).append("XI").toString();
		} else if(formLogonName.indexOf("/xesecurity/") !=-1) {
			return new StringBuffer(cookieName).append("XE").toString();
		} else if(formLogonName.indexOf("/xwsecurity/") !=-1) {
			return new StringBuffer(cookieName).append("XW").toString();
		} else {
			return null;
		}
	}		
}
