package pe.gob.sellarel.sigad.services;

import javax.xml.ws.WebFault;

/**
 * Fallo del servicio de recepcion, cuyo detalle es el tipo {@link Exception} de este paquete.
 * 
 */
@WebFault(name = "Exception", targetNamespace = "http://services.sigad.sellarel.gob.pe")
public class Exception_Exception extends java.lang.Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Java type that goes as soapenv:Fault detail element.
	 * 
	 */
	private Exception faultInfo;

	/**
	 * 
	 * @param message
	 * @param faultInfo
	 */
	public Exception_Exception(String message, Exception faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	/**
	 * 
	 * @return returns fault bean: pe.gob.sellarel.sigad.services.Exception
	 */
	public Exception getFaultInfo() {
		return faultInfo;
	}

}
