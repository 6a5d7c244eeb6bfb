/*
 * Tests AutenticaServlet with Mockito mocks and a session whose attributes live in a plain map.
 * procesa is overridden to record the login of the session's UsuarioBean, so an empty record means
 * the request was refused. GET requests carry, as a menu link would, the user encrypted as usub, a
 * send time and a HashPass signature over the query. Refusals are read from the MensajeBean stored
 * as beanErr and from the forward to the error page.
 */
package pe.gob.sellarel.tecnologia.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import pe.gob.sellarel.framework.core.bean.MensajeBean;
import pe.gob.sellarel.framework.security.HashPass;
import pe.gob.sellarel.tecnologia.menu.bean.UsuarioBean;
import pe.gob.sellarel.tecnologia.menu.factory.EncriptaFactory;

public class AutenticaServletTest {

	private Map<String, Object> atributos = new HashMap<String, Object>();
	/**
	 * Attributes that the servlet sets or removes on this session are checked through the map.
	 */
	private HttpSession session = SesionPrueba.nueva(atributos);
	private HttpServletRequest request = mock(HttpServletRequest.class);
	private HttpServletResponse response = mock(HttpServletResponse.class);
	private RequestDispatcher pagError = mock(RequestDispatcher.class);
	private List<String> procesados = new ArrayList<String>();
	/**
	 * Replaces the real processing, so the tests see only whether it was reached and for which
	 * user.
	 */
	private AutenticaServlet servlet = new AutenticaServlet() {
		private static final long serialVersionUID = 1L;

		protected void procesa(HttpServletRequest request, HttpServletResponse response, HttpSession session) {
			procesados.add(((UsuarioBean) session.getAttribute("usuarioBean")).getLogin());
		}
	};

	@Before
	public void iniciar() throws Exception {
		ServletConfig config = mock(ServletConfig.class);
		ServletContext context = mock(ServletContext.class);
		when(config.getServletContext()).thenReturn(context);
		// Every refusal is expected to forward through this dispatcher.
		when(context.getRequestDispatcher("/PagMenuE.jsp")).thenReturn(pagError);
		servlet.init(config);
		// GET obtains the session with getSession(true). POST tests stub getSession(false)
		// separately, and without that stub the mock returns null.
		when(request.getSession(true)).thenReturn(session);
		when(request.getMethod()).thenReturn("GET");
		when(request.getRequestURI()).thenReturn("/menu");
	}

	/** Invoca por GET como el menu, con la fecha de envio de hace los segundos dados. */
	private void invocar(long segundos, boolean alterarHash) throws Exception {
		UsuarioBean usuario = new UsuarioBean();
		usuario.setLogin("pedro");
		usuario.getMap().put("roles", new HashMap<String, Object>());
		String usub = EncriptaFactory.getEncripta(EncriptaFactory.OBJETO).encripta(usuario);
		// Makes sure the encrypted user has a plus, so the space substitution below is exercised.
		assertTrue(usub.contains("+"));
		// The send time is the current time minus the given seconds, formatted with the pattern
		// shown.
		String fecenv = new SimpleDateFormat("SSSyyyyssMMHHmmdd").format(new Date(System.currentTimeMillis() - segundos * 1000));
		// The signature covers the parameters in this order with the unmodified usub, so the
		// servlet must restore the plus signs to verify it.
		String p = new HashPass().passWord("tenc=1&prg=p&fecenv=" + fecenv + "&usub=" + usub, "sal");
		when(request.getParameter("tenc")).thenReturn("1");
		when(request.getParameter("prg")).thenReturn("p");
		when(request.getParameter("fecenv")).thenReturn(fecenv);
		// the '+' of usub arrives as a space when the menu's link does not encode it
		when(request.getParameter("usub")).thenReturn(usub.replace('+', ' '));
		// Changes the last character to 1 if it was 0, else to 0, so the tampered signature always
		// differs; a value ending in 7 becomes one ending in 0.
		when(request.getParameter("p")).thenReturn(alterarHash ? p.substring(0, p.length() - 1) + (p.endsWith("0") ? "1" : "0") : p);
		servlet.doGet(request, response);
	}

	private String mensajeError() throws Exception {
		ArgumentCaptor<Object> bean = ArgumentCaptor.forClass(Object.class);
		// verify checks for exactly one call, so the error bean must be set once and forwarded
		// once at each check.
		verify(request).setAttribute(eq("beanErr"), bean.capture());
		verify(pagError).forward(request, response);
		return ((MensajeBean) bean.getValue()).getMensajeerror();
	}

	@Test
	public void invocacionFirmadaPoneAlUsuarioEnSesionYProcesa() throws Exception {
		// The earlier attribute must be gone afterwards: only usuarioBean remains, so a successful
		// GET leaves no other attribute.
		atributos.put("anterior", "x");
		invocar(0, false);
		assertEquals(Arrays.asList("pedro"), procesados);
		assertEquals(Arrays.asList("usuarioBean"), new ArrayList<String>(atributos.keySet()));
		verify(pagError, never()).forward(request, response);
	}

	@Test
	public void hashAlteradoVaALaPaginaDeError() throws Exception {
		invocar(0, true);
		assertEquals("Invocaci&oacute;n incorrecta. Por favor acceda desde el Menu SUNAT.", mensajeError());
		assertTrue(procesados.isEmpty());
	}

	@Test
	public void invocacionDeMasDe600SegundosCaduca() throws Exception {
		// Just over the 600-second window that the test name gives.
		invocar(601, false);
		assertEquals("La invocaci&oacute;n ha caducado.", mensajeError());
		assertTrue(procesados.isEmpty());
	}

	@Test
	public void postProcesaSoloConUsuarioEnSesion() throws Exception {
		// A session without usuarioBean is refused. Once a bean is stored, the same POST reaches
		// procesa with that user.
		when(request.getSession(false)).thenReturn(session);
		servlet.doPost(request, response);
		assertEquals("Error al validar la informaci&oacute;n del usuario.", mensajeError());
		UsuarioBean usuario = new UsuarioBean();
		usuario.setLogin("ana");
		atributos.put("usuarioBean", usuario);
		servlet.doPost(request, response);
		assertEquals(Arrays.asList("ana"), procesados);
	}

	@Test
	public void postSinSesionVaALaPaginaDeError() throws Exception {
		// getSession(false) is not stubbed here, so the session is null.
		servlet.doPost(request, response);
		assertEquals("La sesi&oacute;n no es v&aacute;lida.", mensajeError());
	}
}
