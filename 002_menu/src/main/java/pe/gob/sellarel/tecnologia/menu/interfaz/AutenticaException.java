package pe.gob.sellarel.tecnologia.menu.interfaz;

import pe.gob.sellarel.framework.core.bean.MensajeBean;
import pe.gob.sellarel.framework.core.dao.DAOException;

/**
 * Excepcion enviada por el componente Autentica
 * 
 *
 */
public class AutenticaException extends DAOException {
	
	private static final long serialVersionUID = -1955060005639076197L;

	/** mensaje de la excepcion a controlar */
	protected MensajeBean mensaje;

	/**
	 * Crea la excepcion con un texto de mensaje.
	 */
	public AutenticaException(Object owner, String context) {
		// Only the text is kept, so mensaje stays null and getMensaje returns null for exceptions
		// built this way.
		super(owner, context);
	}

	/**
	 * Crea la excepcion con un bean de mensaje, que queda disponible en {@link #getMensaje()}.
	 */
	public AutenticaException(Object owner, MensajeBean mensaje) {
		super(owner, mensaje);
		// The bean is also stored here so that getMensaje can return it.
		this.mensaje = mensaje;
	}

	/**
	 * Retorna un objeto de la clase {@link MensajeBean}
	 * @return MensajeBean 
	 */
	public MensajeBean getMensaje() {
		return mensaje;
	}
}
