package pe.gob.sellarel.tecnologia.menu.interfaz;

import pe.gob.sellarel.tecnologia.menu.bean.UsuarioBean;

/**
 * Interfaz para encriptar y desencriptar el bean de usuario.
 * 
 *
 */
public interface Encripta {

	
	/**
	 * Obtiene el texto encriptado del bean de Usuario
	 * 
	 * @param usuario
	 * @return texto encriptado
	 * @throws EncriptaException
	 * 
	 */
	public String encripta(UsuarioBean usuario) throws EncriptaException;
	
	/**
	 * Obtiene el Bean de {@link UsuarioBean} desde el texto encriptado
	 * 
	 * @param cadena
	 * @return bean de usuario
	 * @throws EncriptaException
	 */
	public UsuarioBean desencripta(String cadena) throws EncriptaException;
	
	
}
