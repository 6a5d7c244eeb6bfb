package pe.gob.sellarel.tecnologia.menu.interfaz;

import pe.gob.sellarel.framework.core.bean.MensajeBean;

/**
 * Clase Excepcion el componente Encripta
 * 
 *
 */

public class EncriptaException  extends RuntimeException{

	private static final long serialVersionUID = -1955060005639076197L;

	/** mensaje de la excepcion */
	protected MensajeBean beanMensaje;

	/**
	 * Contructor de mensaje Excepcion de Encripta
	 */
	public EncriptaException(String mensaje) {
		// Here beanMensaje stays null.
		super(mensaje);
	}

	/**
	 * Contructor de mensaje Excepcion de Encripta
	 */
	public EncriptaException(MensajeBean beanMensaje) {
		// No message is passed, so getMessage returns null and callers must read the detail
		// through getBeanMensaje.
		super();
		this.beanMensaje = beanMensaje;
	}

	/**
	 * Obtiene el Bean de Mensaje.
	 * @return bean de mensaje
	 */
	public MensajeBean getBeanMensaje() {
		return beanMensaje;
	}
}
