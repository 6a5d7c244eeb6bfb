/*
 * Checks that both Encripta types returned by EncriptaFactory restore a UsuarioBean, including its
 * map, and that an unknown type or bad input fails with EncriptaException.
 */
package pe.gob.sellarel.tecnologia.menu.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

import pe.gob.sellarel.tecnologia.menu.bean.UsuarioBean;
import pe.gob.sellarel.tecnologia.menu.interfaz.Encripta;
import pe.gob.sellarel.tecnologia.menu.interfaz.EncriptaException;

public class EncriptaFactoryTest {

	@Test
	public void ambosTiposRecuperanAlUsuario() {
		UsuarioBean usuario = new UsuarioBean();
		usuario.setLogin("juan");
		// The authURL list is put in the map so the round trip must carry nested values, not only
		// the login.
		usuario.getMap().put("authURL", Arrays.asList("http://localhost/x"));
		for (int tipo : new int[] { EncriptaFactory.OBJETO, EncriptaFactory.XML }) {
			Encripta encripta = EncriptaFactory.getEncripta(tipo);
			UsuarioBean recuperado = encripta.desencripta(encripta.encripta(usuario));
			assertEquals("juan", recuperado.getLogin());
			assertEquals(usuario.getMap(), recuperado.getMap());
		}
	}

	@Test
	public void tipoDesconocidoOTextoInvalidoFallan() {
		assertEquals("Encriptacion no definida", assertThrows(EncriptaException.class, () -> EncriptaFactory.getEncripta(3)).getMessage());
		// Text that is not Base64 is expected to fail inside desencripta. The failure carries a
		// MensajeBean with the error text filled in, rather than some other exception escaping.
		EncriptaException e = assertThrows(EncriptaException.class, () -> EncriptaFactory.getEncripta(EncriptaFactory.OBJETO).desencripta("no es base64"));
		assertNotNull(e.getBeanMensaje().getMensajeerror());
	}
}
