package pe.gob.sellarel.sigad.services;

import javax.activation.DataHandler;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Puerto del servicio de recepcion (servicio ReceptorService, puerto ReceptorPort).
 * 
 */
@WebService(name = "Receptor", targetNamespace = "http://services.sigad.sellarel.gob.pe")
@XmlSeeAlso({ ObjectFactory.class })
public interface Receptor {

	/**
	 * 
	 * @param numeroTransaccion
	 * @param informacionArchivo
	 * @return returns pe.gob.sellarel.sigad.services.AcuseRecibo
	 * @throws Exception_Exception
	 */
	@WebMethod
	@WebResult(name = "recibirArchivoResultado", targetNamespace = "")
	@RequestWrapper(localName = "recibirArchivo", targetNamespace = "http://services.sigad.sellarel.gob.pe", className = "pe.gob.sellarel.sigad.services.RecibirArchivo")
	@ResponseWrapper(localName = "recibirArchivoResponse", targetNamespace = "http://services.sigad.sellarel.gob.pe", className = "pe.gob.sellarel.sigad.services.RecibirArchivoResponse")
	public AcuseRecibo recibirArchivo(
			@WebParam(name = "numeroTransaccion", targetNamespace = "") String numeroTransaccion,
			@WebParam(name = "informacionArchivo", targetNamespace = "") @XmlMimeType("application/octet-stream") DataHandler informacionArchivo)
			throws Exception_Exception;

	/**
	 * 
	 * @param parametrosConsulta
	 * @param respuesta
	 * @param realizarConsultaResultado
	 * @throws Exception_Exception
	 */
	@WebMethod
	@RequestWrapper(localName = "realizarConsulta", targetNamespace = "http://services.sigad.sellarel.gob.pe", className = "pe.gob.sellarel.sigad.services.RealizarConsulta")
	@ResponseWrapper(localName = "realizarConsultaResponse", targetNamespace = "http://services.sigad.sellarel.gob.pe", className = "pe.gob.sellarel.sigad.services.RealizarConsultaResponse")
	public void realizarConsulta(
			@WebParam(name = "parametrosConsulta", targetNamespace = "") String parametrosConsulta,
			@WebParam(name = "respuesta", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<RespuestaConsultaBean> respuesta,
			@WebParam(name = "realizarConsultaResultado", targetNamespace = "", mode = WebParam.Mode.OUT) @XmlMimeType("application/octet-stream") Holder<DataHandler> realizarConsultaResultado)
			throws Exception_Exception;

}
