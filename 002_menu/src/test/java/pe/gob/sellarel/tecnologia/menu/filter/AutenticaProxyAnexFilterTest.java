/*
 * Drives AutenticaProxyAnexFilter with mocked requests. The filter is expected to call the chain
 * only when the session holds a usuarioBean and a SOLIDXS cookie is present; every other case
 * throws ServletException.
 */
package pe.gob.sellarel.tecnologia.menu.filter;

import static org.junit.Assert.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.HashMap;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import pe.gob.sellarel.tecnologia.menu.SesionPrueba;
import pe.gob.sellarel.tecnologia.menu.bean.UsuarioBean;

public class AutenticaProxyAnexFilterTest {

	/**
	 * JUnit creates a new instance for each test method, so these mocks and their stubbing never
	 * leak between tests.
	 */
	private HttpServletRequest request = mock(HttpServletRequest.class);
	private HttpServletResponse response = mock(HttpServletResponse.class);
	private FilterChain chain = mock(FilterChain.class);

	/**
	 * A new filter is created and initialized for each call, so no state kept by an earlier
	 * doFilter affects the next one.
	 */
	private AutenticaProxyAnexFilter filtro() {
		FilterConfig config = mock(FilterConfig.class);
		when(config.getInitParameter("formLogonName")).thenReturn("/xssecurity/signon");
		AutenticaProxyAnexFilter filtro = new AutenticaProxyAnexFilter();
		filtro.init(config);
		return filtro;
	}

	@Test
	public void sigueSoloConLaCookieDeLoginYElUsuarioDeLaSesion() throws Exception {
		HashMap<String, Object> atributos = new HashMap<String, Object>();
		HttpSession session = SesionPrueba.nueva(atributos);
		when(request.getSession(false)).thenReturn(session);
		when(request.getMethod()).thenReturn("POST");
		// A SOLIDXS cookie without a usuarioBean in the session must fail.
		when(request.getCookies()).thenReturn(new Cookie[] { new Cookie("SOLIDXS", "x") });
		assertThrows(ServletException.class, () -> filtro().doFilter(request, response, chain));
		atributos.put("usuarioBean", new UsuarioBean());
		// A usuarioBean is now present, but the cookie is named SOLIDXI, so the call must still
		// fail.
		when(request.getCookies()).thenReturn(new Cookie[] { new Cookie("SOLIDXI", "x") });
		assertThrows(ServletException.class, () -> filtro().doFilter(request, response, chain));
		// Neither failing case may have passed the request on.
		verify(chain, never()).doFilter(request, response);
		// SOLIDXS is found even when it is not the first cookie in the array, and this time the
		// chain runs once.
		when(request.getCookies()).thenReturn(new Cookie[] { new Cookie("JSESSIONID", "y"), new Cookie("SOLIDXS", "x") });
		filtro().doFilter(request, response, chain);
		verify(chain).doFilter(request, response);
	}

	@Test
	public void sinSesionFalla() throws Exception {
		// getSession(false) is not stubbed here, so the mock returns null, which stands for no
		// session. A GET without a session must throw.
		when(request.getMethod()).thenReturn("GET");
		assertThrows(ServletException.class, () -> filtro().doFilter(request, response, chain));
	}
}
