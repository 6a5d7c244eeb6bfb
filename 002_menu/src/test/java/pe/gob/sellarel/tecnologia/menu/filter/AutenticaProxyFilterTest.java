/*
 * Drives AutenticaProxyFilter through its main paths: storing a token on setID, admitting an
 * authorized user, redirecting an unauthorized one to the logon form, logout, and the error page.
 * All session state lives in the atributos map through SesionPrueba, so each test seeds the map
 * and then reads it back.
 */
package pe.gob.sellarel.tecnologia.menu.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import pe.gob.sellarel.framework.security.Coder;
import pe.gob.sellarel.tecnologia.menu.SesionPrueba;
import pe.gob.sellarel.tecnologia.menu.bean.UsuarioBean;

public class AutenticaProxyFilterTest {

	/**
	 * Backs the mocked session. The filter's writes, such as sunat.solid or usuarioBean, and the
	 * clearing done on logout all show up here.
	 */
	private Map<String, Object> atributos = new HashMap<String, Object>();
	private HttpServletRequest request = mock(HttpServletRequest.class);
	private HttpServletResponse response = mock(HttpServletResponse.class);
	private FilterChain chain = mock(FilterChain.class);
	private RequestDispatcher pagError = mock(RequestDispatcher.class);
	private StringWriter salida = new StringWriter();
	private HttpSession session = SesionPrueba.nueva(atributos);
	/**
	 * Read lazily by the getRequestURL answer, so a test may reassign it before calling the
	 * filter.
	 */
	private String url = "http://localhost:8086/protegido/x";

	@Before
	public void iniciar() throws Exception {
		when(request.getSession(false)).thenReturn(session);
		when(request.getMethod()).thenReturn("GET");
		// thenAnswer evaluates url on each call rather than capturing it once, which is what lets
		// usuarioNoAutorizadoVaAlLogin swap in a port 80 URL.
		when(request.getRequestURL()).thenAnswer(i -> new StringBuffer(url));
		when(request.getParameterNames()).thenAnswer(i -> Collections.emptyEnumeration());
		when(response.getWriter()).thenReturn(new PrintWriter(salida, true));
		// Returning the URL unchanged lets sendRedirect be verified against exact strings.
		when(response.encodeRedirectURL(anyString())).thenAnswer(i -> i.getArgument(0));
	}

	private AutenticaProxyFilter filtro(String formLogonName) {
		FilterConfig config = mock(FilterConfig.class);
		ServletContext context = mock(ServletContext.class);
		when(config.getInitParameter("formLogonName")).thenReturn(formLogonName);
		when(config.getServletContext()).thenReturn(context);
		// Only /PagMenuE.jsp resolves to a dispatcher, so an error forward can be verified on
		// pagError.
		when(context.getRequestDispatcher("/PagMenuE.jsp")).thenReturn(pagError);
		AutenticaProxyFilter filtro = new AutenticaProxyFilter();
		filtro.init(config);
		return filtro;
	}

	/**
	 * Builds a token the way the tests expect the filter to read it. It is a Base64-serialized
	 * UsuarioBean for "ana" whose authURL list holds the given URLs. The filter admits the request
	 * when that list contains the request URL and otherwise sends it to the logon form.
	 */
	private String solid(String... authURL) throws Exception {
		UsuarioBean usuario = new UsuarioBean();
		usuario.setLogin("ana");
		usuario.getMap().put("authURL", new ArrayList<String>(Arrays.asList(authURL)));
		return new Coder().encodeBase64(usuario);
	}

	private Cookie cookie() {
		ArgumentCaptor<Cookie> cookie = ArgumentCaptor.forClass(Cookie.class);
		// verify defaults to exactly one call, so a second addCookie fails the check as well as a
		// missing one.
		verify(response).addCookie(cookie.capture());
		assertEquals("SOLIDXS", cookie.getValue().getName());
		assertEquals("/", cookie.getValue().getPath());
		return cookie.getValue();
	}

	@Test
	public void setIdGuardaElSolid() throws Exception {
		// setID is expected to store the solid parameter under sunat.solid, answer with
		// <textarea>1</textarea>, and stop without calling the chain.
		when(request.getParameter("action")).thenReturn("setID");
		when(request.getParameter("solid")).thenReturn("abc");
		filtro("/xssecurity/signon").doFilter(request, response, chain);
		assertTrue(salida.toString().contains("<textarea>1</textarea>"));
		assertEquals("abc", atributos.get("sunat.solid"));
		verify(chain, never()).doFilter(request, response);
	}

	@Test
	public void usuarioAutorizadoRecibeLaCookieYSigue() throws Exception {
		// authURL equals the request URL, so the user is admitted. The cookie carries the same
		// token text, and the decoded user is stored as usuarioBean.
		String solid = solid("http://localhost:8086/protegido/x");
		atributos.put("sunat.solid", solid);
		filtro("/xssecurity/signon").doFilter(request, response, chain);
		assertEquals(solid, cookie().getValue());
		assertEquals("ana", ((UsuarioBean) atributos.get("usuarioBean")).getLogin());
		verify(chain).doFilter(request, response);
	}

	@Test
	public void usuarioNoAutorizadoVaAlLogin() throws Exception {
		atributos.put("sunat.solid", solid("http://localhost/otra"));
		// the default port is left out of the URL
		url = "http://localhost:80/protegido/x";
		when(request.getQueryString()).thenReturn("a=1&b=2");
		filtro("/xssecurity/signon").doFilter(request, response, chain);
		verify(request).setAttribute("signonForwardAction", "http://localhost/protegido/x?a=1&b=2");
		// The target is URL-encoded as the signonForwardAction parameter after the formLogonName
		// path.
		verify(response).sendRedirect("/xssecurity/signon?signonForwardAction=http%3A%2F%2Flocalhost%2Fprotegido%2Fx%3Fa%3D1%26b%3D2");
		verify(chain, never()).doFilter(request, response);
	}

	@Test
	public void logoutLimpiaLaSesionYLaCookie() throws Exception {
		atributos.put("sunat.solid", solid(url));
		atributos.put("usuarioBean", new UsuarioBean());
		// A query of exactly "logout" is expected to expire the cookie with max age 0 and to empty
		// the session through invalidate. It then redirects to the form with "logout&" ahead of
		// the encoded URL, which here keeps its non-default port 8086.
		when(request.getQueryString()).thenReturn("logout");
		filtro("/xssecurity/signon").doFilter(request, response, chain);
		assertEquals(0, cookie().getMaxAge());
		assertTrue(atributos.isEmpty());
		verify(response).sendRedirect("/xssecurity/signon?logout&signonForwardAction=" + URLEncoder.encode(url, "UTF-8"));
		verify(chain, never()).doFilter(request, response);
	}

	@Test
	public void sinNombreDeCookieVaALaPaginaDeError() throws Exception {
		// With a formLogonName other than /xssecurity/signon, the filter is expected to forward to
		// the error page and add no cookie at all.
		filtro("/otro/signon").doFilter(request, response, chain);
		verify(pagError).forward(request, response);
		verify(response, never()).addCookie(any(Cookie.class));
	}
}
