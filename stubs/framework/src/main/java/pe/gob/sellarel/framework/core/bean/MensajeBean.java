/*
 * Stand-in for the framework's MensajeBean, whose library can't be had: only the members the
 * project calls, and the getters the error page reads.
 */
package pe.gob.sellarel.framework.core.bean;

import java.io.Serializable;

/**
 * Mensaje de error y su solucion, mostrado por la pagina de error.
 */
public class MensajeBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean error;
	private String mensajeerror;
	private String mensajesol;

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public String getMensajeerror() {
		return mensajeerror;
	}

	public void setMensajeerror(String mensajeerror) {
		this.mensajeerror = mensajeerror;
	}

	public String getMensajesol() {
		return mensajesol;
	}

	public void setMensajesol(String mensajesol) {
		this.mensajesol = mensajesol;
	}
}
