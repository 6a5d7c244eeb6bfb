/*
 * Admits a request only for a user whose "authURL" list covers the requested URL, and otherwise
 * redirects to the logon form named by the formLogonName init parameter. The user, a UsuarioBean,
 * is taken from a base64 "sunat.solid" session value, from the session's "usuarioBean" on POST, or
 * from that attribute when the derived cookie is present. On success it refreshes the cookie,
 * stores the bean and continues the chain. A "setID" action only stores the identifier and
 * replies, and a "logout" query parameter clears the session before the redirect. preProcesa must
 * run first because getCookieName reads formLogonName.
 */
package pe.gob.sellarel.tecnologia.menu.filter;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pe.gob.sellarel.framework.core.bean.MensajeBean;
import pe.gob.sellarel.framework.security.Coder;
import pe.gob.sellarel.framework.web.filter.FilterAbstract;
import pe.gob.sellarel.tecnologia.menu.bean.UsuarioBean;

public class AutenticaProxyFilter  extends FilterAbstract {

    private FilterConfig config;	
	protected final Log log = LogFactory.getLog(getClass());
	private long before=0;
	private String formLogonName;

    public void init(FilterConfig filterConfig) 
    {
       super.init(filterConfig);
       this.config = filterConfig;
    }	
	
	public AutenticaProxyFilter() {
		super();
	}

	public void preProcesa(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		formLogonName = config.getInitParameter("formLogonName"); 
	}

	public void procesa(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		if (log.isDebugEnabled()) {
			log.debug("signon interceptor..");
		}
	    // Checked before anything else because every later cookie comparison calls
	    // getCookieName().equals; an unrecognised logon path ends here with the error page.
	    if(getCookieName()==null){
	    	log.error("La sesi&oacute;n no se ha creado correctamente.");
	    	forwardError(request, response, "La sesi&oacute;n no se ha creado correctamente.");
	    	return;			    		
	    }			
		if (request instanceof HttpServletRequest && response instanceof HttpServletResponse) {
			HttpSession session = ((HttpServletRequest) request).getSession(false);
			if(session==null){
				if (log.isDebugEnabled()) {
					log.debug("creando una nueva session");
				}
				// Unlike the Anex filter, a missing session is created so the identifier and bean
				// have somewhere to live.
				session = ((HttpServletRequest) request).getSession(true);
			}
			if (log.isDebugEnabled()) {
				log.debug(new StringBuffer("metodo..").append(((HttpServletRequest) request).getMethod()).toString());
			}
			String url = ((HttpServletRequest) request).getRequestURL().toString().replaceFirst(":443/", "/").replaceFirst(":80/", "/");
			// get query from http request
			String query = ((HttpServletRequest) request).getQueryString();
			// When a releaseurl parameter is present the query is never treated as a logout
			// request below.
			boolean release_param = false;
			Enumeration parameterNames=request.getParameterNames();
			while(parameterNames.hasMoreElements()){
			  if("releaseurl".equals(parameterNames.nextElement())){
			    release_param = true;
			  }
			}
			// Runs before any user check: it stores the posted identifier for the following
			// request and answers with a textarea holding 1.
			if ("setID".equals(request.getParameter("action"))) {
				session.setAttribute("sunat.solid", request.getParameter("solid"));
				if (log.isDebugEnabled()) {
					log.debug("solid recibido");
				}
				printWriter(response, "<html><body><textarea>1</textarea></body></html>");
				return;			
			}
			UsuarioBean userSession = null;			
			boolean mustAuth = false;
			boolean logout = false;
			String solid = null;
			boolean existe_solid = false;
		    Cookie[] loggedCookies = ((HttpServletRequest)request).getCookies();
		    
		    if(loggedCookies != null) {
		      for(int i = 0; i < loggedCookies.length; i++) {
				log.debug(new StringBuffer("comparando ...").append(getCookieName())
						  .append(" con cookie:").append(loggedCookies[i].getName())
						  .append(" domain ").append(loggedCookies[i].getDomain())
						  .append(" path ").append(loggedCookies[i].getPath()).toString());
		      }
		    }			
			if(query!=null && !release_param) {
			  // Matches logout only as a whole parameter name, so "a=1&logout" and "logout=x&b=2"
			  // match while "nologout=1" and "logouts" do not.
			  logout = query.matches("(.*&)?logout(=[^&]*)?(&.*)?");
			}

			if (!logout) {
				if (log.isDebugEnabled()) {
					log.debug(new StringBuffer("********************** query: ").append(query).toString());
				}
				// A stored identifier takes precedence over the session bean, and its presence
				// also skips the cookie check further down.
				solid = (String) session.getAttribute("sunat.solid");
				if (solid != null) {
					existe_solid = true;					
					if (log.isDebugEnabled()) {
						log.debug("por solid != null");
					}
					
					try {
						Coder dec = new Coder();
						userSession = (UsuarioBean) dec.decodeBase64(solid);
						if (log.isDebugEnabled()) {
							log.debug(new StringBuffer("userSession por solid:").append(userSession).toString());
						}
						UsuarioBean utmp = (UsuarioBean) session.getAttribute("usuarioBean");
						if (log.isDebugEnabled()) {
							log.debug(new StringBuffer("userSession por utmp:").append(utmp).toString());
						}
						if (utmp != null && userSession != null) {
							if (log.isDebugEnabled()) {
							  log.debug(new StringBuffer("utmp login:").append(utmp.getLogin()).append(" uSession login:").append(userSession.getLogin()).toString());
							}
							// If the decoded login differs from the bean already in session, both
							// are dropped and the request falls through to the logon redirect.
							if (!utmp.getLogin().equals(userSession.getLogin())) {
							  if (log.isDebugEnabled()) {
								log.debug("cambiando de usuario...");
							  }
							  session.removeAttribute("usuarioBean");
							  userSession = null;
							}
						}
					} catch (Exception e) {
						// A decoding failure leaves userSession null, which leads to the logon
						// redirect.
						log.warn("Ha ocurrido un error al decodificar el SOLID", e);
					}	
					
					String logoutURL = request.getParameter("releaseurl");
					// Stored even when releaseurl is absent, which sets the attribute to null.
					session.setAttribute("logoutURL", logoutURL);
				} else if (((HttpServletRequest) request).getMethod().equalsIgnoreCase("post")) {
					if (log.isDebugEnabled()) {
						log.debug("por solid == null & post");
					}
					userSession = (UsuarioBean)session.getAttribute("usuarioBean");
					if (log.isDebugEnabled()) {
						log.debug(new StringBuffer("userSession por solid == null & post:").append(userSession).toString());
					}
				}  							
			}else{
				if (log.isDebugEnabled()) {
					log.debug(new StringBuffer("corrigiendo URL..").append(query).toString());
				}		
				session.removeAttribute("sunat.solid");
				session.removeAttribute("usuarioBean");
				// Removes only the logout parameter, e.g. "a=1&logout=x&b=2" becomes "a=1&b=2", so
				// the forward target does not log out again.
				query = query.replaceAll("(^|&)logout(=[^&]*)?(?=&|$)", "");
				if (log.isDebugEnabled()) {
					log.debug(new StringBuffer("corrigiendo URL..").append(query).toString());
				}		
			}
			// verify if cookie exists
			Cookie[] cookies = ((HttpServletRequest) request).getCookies();
			// When no identifier was found, the named cookie decides the outcome: if it is absent
			// the session bean is discarded, and if it is present the bean is reloaded when none
			// was set yet.
			if (cookies != null && !existe_solid) {
				boolean loginEnabled = false;
				for (int i = 0; i < cookies.length; i++) {
					log.debug(new StringBuffer("comparando ...").append(getCookieName())
							  .append(" con cookie:").append(cookies[i].getName())
							  .append(" domain ").append(cookies[i].getDomain())
							  .append(" path ").append(cookies[i].getPath()).toString());
					if (getCookieName().equals(cookies[i].getName())) {
						loginEnabled = true;
						break;
					}
				}
				if (log.isDebugEnabled()) {
					log.debug(new StringBuffer("login por cookie eliminado..").append(loginEnabled).toString());
				}					
				if (!loginEnabled) {
					userSession = null;
					session.removeAttribute("usuarioBean");
				}else{
				  if(userSession==null){
				    userSession= (UsuarioBean)session.getAttribute("usuarioBean");
				  }
				}
			}
			
			if (log.isDebugEnabled()) {
				log.debug(new StringBuffer("antes de validar si es null userSession:").append(userSession).toString());
			}
			
			// With a null user this block is skipped and the request goes to the logon redirect.
			if (userSession != null) {
				List urls = ((List) userSession.getMap().get("authURL"));
				// A user without an authURL list always has to authenticate.
				if (urls != null) {
					mustAuth = true;
					URL urlAddress = null;
					for (int i = 0; i < urls.size(); i++) {	
						if (log.isDebugEnabled()) {
							log.debug(new StringBuffer(((String) urls.get(i))).append(" startsWith ").append(url).toString());
						}
						urlAddress = new URL(url);
						if (log.isDebugEnabled()) {
							log.debug(new StringBuffer("urlAddress ").append(urlAddress.getFile()).toString());
						}
						if (((String) urls.get(i)).startsWith(url)
								|| ((String) urls.get(i)).startsWith(new StringBuffer("#authenticated").append(urlAddress.getFile())
										.toString())) {
							mustAuth = false;
							break;
						}
					}
				} else {
					mustAuth = true;
				}				
				if (log.isDebugEnabled()) {
					log.debug(new StringBuffer("debe autenticar ").append(mustAuth).toString());
				}									
				if (!mustAuth) {
					// The cookie carries the identifier value, which is null when the user came
					// from the session; path "/" and max age -1 make it a browser-session cookie.
					Cookie cookie = new Cookie(getCookieName(), solid);
					cookie.setPath("/");
					cookie.setMaxAge(-1);
					((HttpServletResponse) response).addCookie(cookie);
					session.setAttribute("usuarioBean", userSession);
					chain.doFilter(request, response);
					return;
				}
			}
			// redirect to the login page with the request uri set as the target to
			// be forwarded to when we successfully login
			if (log.isDebugEnabled()) {
				log.debug(new StringBuffer("formLogonName: ").append(formLogonName).append(" url:").append(url).toString());
		    }
			((HttpServletRequest)request).setAttribute("signonForwardAction",query!=null&&query.length()>0? new StringBuffer(url).append("?").append(query).toString():url);			
			if (logout) {
				// A max age of 0 makes the browser delete the cookie; the attribute is removed
				// before invalidate because the session cannot be used afterwards.
				Cookie cookie = new Cookie(getCookieName(), null);
				cookie.setPath("/");
				cookie.setMaxAge(0);
				((HttpServletResponse) response).addCookie(cookie);
				session.removeAttribute("sunat.solid");
				session.invalidate();
			}
			if (log.isDebugEnabled()) {
				log.debug(new StringBuffer("******************** url: ").append(query!=null&&query.length()>0? new StringBuffer(url).append("?").append(query).toString():url).toString());
			}			
			// Builds the logon URL with the encoded target, e.g.
			// "/x/xssecurity/login?signonForwardAction=https%3A%2F%2Fhost%2Fmenu%2Fa"; after a
			// logout the query starts with "logout&".
			redirect((HttpServletResponse) response, new StringBuffer(formLogonName).append(logout?"?logout&":"?").append("signonForwardAction=")
					 .append(URLEncoder.encode(query!=null&&query.length()>0? new StringBuffer(url).append("?").append(query).toString():url, "UTF-8")).toString());
		}else{
			log.error("Los parametros request y response no del tipo HttpServletRequest/HttpServletResponse.");
			forwardError(request, response, "Invocaci\u00f3n erronea de la aplicaci\u00f3n.");
	    	return;			    		
		}

	}
	
	public void postProcesa(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {

	}

	/** 
	 * Permite propagación de errores
	 * @param request
	 * @param response 
	 * @param error (Object = String || MensajeBean) 
	 * @throws ServletException
	 * @throws IOException
	 */
	public void forwardError(ServletRequest request, ServletResponse response, Object error) throws ServletException, IOException	{	  
      // A MensajeBean is passed on as is, while a String is wrapped in a new bean flagged as an
      // error; any other type sets no "beanErr" before the forward.
      if (error instanceof MensajeBean) {
    	  setAttribute(request, "beanErr", error);
      }
      if (error instanceof String) {
    	  MensajeBean bean = new MensajeBean();
    	  bean.setError(true);
    	  bean.setMensajeerror((String)error);
    	  setAttribute(request, "beanErr",bean);
      }		    
      // Always forwards to /PagMenuE.jsp, so the caller must return afterwards without writing to
      // the response.
      RequestDispatcher dispatcher = this.getServletContext().getRequestDispatcher("/PagMenuE.jsp");
      dispatcher.forward((HttpServletRequest)request, (HttpServletResponse)response);
	}			
	
	    
	/** Alamcena el objeto en el scope seleccionado
	 * @param scope HttpServletRequest = (HttpServletRequest) request, HttpSession = (HttpSession)  session, ServletContext = (ServletContext) application));
	 * @param key
	 * @param obj
	 */
	public void setAttribute(Object scope, String key, Object obj) {
		
		// Picks the scope by runtime type and replaces any existing value under the key; an object
		// of any other type is ignored silently.
		if(scope instanceof HttpServletRequest) { 
			((HttpServletRequest)scope).removeAttribute(key);
			((HttpServletRequest)scope).setAttribute(key,obj);
		}
		
		if(scope instanceof HttpSession) {  
			((HttpSession)scope).removeAttribute(key);
			((HttpSession)scope).setAttribute(key,obj);
		}
		
		if(scope instanceof ServletContext) {   
			((ServletContext)scope).removeAttribute(key);
			((ServletContext)scope).setAttribute(key,obj);
		}
	}
	
	/**
	 * Driver para neutralizar en los servidores, sesiones invalidas
	 * @param response
	 * @param url
	 * @throws ServletException
	 * @throws IOException
	 */
	public void redirect(HttpServletResponse response, String url) throws ServletException, IOException
	{
		// encodeRedirectURL may add the session id to the URL, and the no-cache headers with an
		// Expires value of 0 keep browsers from caching the redirect.
		String destino = response.encodeRedirectURL(url);
	    response.setHeader("Cache-Control","no-cache");
        response.setHeader("Pragma","no-cache");
        response.setDateHeader ("Expires", 0); 
		response.sendRedirect(destino);
	}	
	
	/**
	 * name of the cookie
	 * @return cookie name
	 */
	public String getCookieName() {
		// The suffix follows the first security folder found in formLogonName, in XS, XI, XE, XW
		// order, e.g. "/x/xesecurity/login" gives "SOLIDXE"; null means none matched, which
		// procesa checks first.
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
	
	//private method to write on a printwriter
	private void printWriter(ServletResponse response, String msg) throws IOException {
		// Writes the whole body in a single call and marks it no-cache, so the setID reply is not
		// cached.
		response.setContentType("text/html;charset=utf-8");
	    ((HttpServletResponse)response).setHeader("Cache-Control","no-cache");
		response.getWriter().write(msg);
	}	
}
