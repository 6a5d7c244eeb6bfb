/*
 * Exercises MenuCliente's static helpers: the invocation links, main, role lookup per page and the
 * splitting of a program code. For link tests, the beans are read back from the query string with
 * Coder.decodeBase64, so each check sees exactly what MenuCliente serialized.
 */
package pe.gob.sellarel.tecnologia.menu.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import pe.gob.sellarel.framework.security.Coder;

public class MenuClienteTest {

	/**
	 * Splits the text after the first '?' on '&' and each pair at its first '='. Values are kept
	 * as they stand, without URL decoding, so Base64 padding such as a trailing "==" stays in the
	 * value. A link with no '?' is parsed whole, since indexOf gives -1 and the start becomes 0. A
	 * pair with no '=' throws StringIndexOutOfBoundsException.
	 */
	private static Map<String, String> parametros(String link) {
		Map<String, String> parametros = new HashMap<String, String>();
		for (String par : link.substring(link.indexOf('?') + 1).split("&")) {
			parametros.put(par.substring(0, par.indexOf('=')), par.substring(par.indexOf('=') + 1));
		}
		return parametros;
	}

	@Test
	public void invocacionLlevaLosBeansCodificados() throws Exception {
		// INTRANET is expected to give the /cl-at-iamenu prefix, with both the invocation bean and
		// the user bean in the query.
		String link = MenuCliente.generaInvocacionURL("p.a.s.g.pr", "juan", true, MenuCliente.INTRANET, "/destino");
		assertTrue(link, link.startsWith("/cl-at-iamenu/menuS03Alias?accion=invocarExterna&invb="));
		Map<String, String> parametros = parametros(link);
		InvocacionBean invb = (InvocacionBean) new Coder().decodeBase64(parametros.get("invb"));
		assertEquals("p.a.s.g.pr", invb.getPrograma());
		assertEquals("juan", invb.getLogin());
		assertEquals("/destino", invb.getUrl());
		assertTrue(invb.isAutenticada());
		assertEquals("juan", ((UsuarioBean) new Coder().decodeBase64(parametros.get("usub"))).getLogin());
	}

	@Test
	public void invocacionSinLoginNoLlevaUsuario() throws Exception {
		// A login of one blank is expected to drop the usub parameter entirely and leave an empty
		// login in the invocation bean.
		Map<String, String> parametros = parametros(MenuCliente.generaInvocacionPrograma("p.a.s.g.pr", " ", false, MenuCliente.INTERNET));
		assertFalse(parametros.containsKey("usub"));
		assertEquals("", ((InvocacionBean) new Coder().decodeBase64(parametros.get("invb"))).getLogin());
	}

	@Test
	public void mainImprimeElLink() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(salida, true));
		try {
			// The fourth argument is the text "2", and the expected prefix is /cl-at-etmenu/
			// rather than INTRANET's /cl-at-iamenu.
			MenuCliente.main(new String[] { "p.a.s.g.pr", "juan", "true", "2" });
		} finally {
			// Restoring System.out in finally keeps a failing main from leaving later tests
			// writing into this buffer.
			System.setOut(out);
		}
		// trim removes the line break that println adds, which would otherwise end up inside the
		// invb value.
		InvocacionBean invb = (InvocacionBean) new Coder().decodeBase64(parametros(salida.toString().trim()).get("invb"));
		assertTrue(salida.toString().startsWith("/cl-at-etmenu/"));
		assertTrue(invb.isAutenticada());
	}

	@Test
	public void rolesDeLaPagina() {
		UsuarioBean usuario = new UsuarioBean();
		HashMap<String, Object> roles = new HashMap<String, Object>();
		roles.put("*", new ArrayList<String>(Arrays.asList("ADMIN", "CONSULTA")));
		roles.put("pagina", new ArrayList<String>(Arrays.asList("EDITOR")));
		usuario.getMap().put("roles", roles);
		// Roles under the "*" key are what getRoles returns without a page. Each role becomes a
		// key with an empty value, so ADMIN and CONSULTA give {ADMIN="", CONSULTA=""}.
		assertEquals(new HashMap<String, String>(Map.of("ADMIN", "", "CONSULTA", "")), MenuCliente.getRoles(usuario));
		assertEquals(Map.of("EDITOR", ""), MenuCliente.getRoles(usuario, "pagina"));
		// An unknown page, or a user with no roles map at all, is expected to give an empty map,
		// not null.
		assertTrue(MenuCliente.getRoles(usuario, "otra").isEmpty());
		assertTrue(MenuCliente.getRoles(new UsuarioBean()).isEmpty());
	}

	@Test
	public void programaDeCincoCodigos() throws Exception {
		// The five dot-separated codes map in order to the keys p, a, s, g and pr. "1.2.3" has
		// only three, so it is expected to fail with the HTML-escaped message.
		assertEquals(Map.of("p", "1", "a", "2", "s", "3", "g", "4", "pr", "5"), MenuCliente.getPrograma("1.2.3.4.5"));
		Exception e = assertThrows(Exception.class, () -> MenuCliente.getPrograma("1.2.3"));
		assertEquals("Error al cargar c&oacute;digos del programa.", e.getMessage());
	}
}
