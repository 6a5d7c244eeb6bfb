/*
 * Stand-in for the framework's DAOException, whose library can't be had: only the members the
 * project calls.
 */
package pe.gob.sellarel.framework.core.dao;

import pe.gob.sellarel.framework.core.bean.MensajeBean;

/**
 * Excepcion del framework. No es comprobada: AutenticaServlet.doGet llama a forwardError, que la
 * declara, sin atraparla.
 */
public class DAOException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param owner objeto que lanza la excepcion
	 * @param mensaje texto de la excepcion
	 */
	public DAOException(Object owner, String mensaje) {
		super(mensaje);
	}

	/**
	 * @param owner objeto que lanza la excepcion
	 * @param mensaje bean cuyo mensajeerror es el texto de la excepcion
	 */
	public DAOException(Object owner, MensajeBean mensaje) {
		super(mensaje.getMensajeerror());
	}
}
