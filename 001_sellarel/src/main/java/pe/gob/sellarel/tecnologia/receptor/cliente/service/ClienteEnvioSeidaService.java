package pe.gob.sellarel.tecnologia.receptor.cliente.service;

import javax.activation.DataHandler;

import pe.gob.sellarel.sigad.services.AcuseRecibo;

/**
 * Cliente del servicio de recepcion.
 */
public interface ClienteEnvioSeidaService {

	/**
	 * Envia un archivo al servicio de recepcion.
	 * 
	 * @param numeroTransaccion numero de transaccion del envio
	 * @param archivoEnviar ruta del archivo a enviar
	 * @param usuario usuario que envia
	 * @param clave clave del usuario
	 * @return el acuse de recibo con el ticket del envio
	 * @throws Exception si el servicio rechaza o no atiende el envio
	 */
	public AcuseRecibo realizarEnvio(String numeroTransaccion, String archivoEnviar, String usuario, String clave) throws Exception;

	/**
	 * Consulta el servicio de recepcion.
	 * 
	 * @param parametrosConsulta XML con los parametros de la consulta
	 * @param usuario usuario que consulta
	 * @param clave clave del usuario
	 * @return el documento resultado de la consulta
	 * @throws Exception si el servicio rechaza o no atiende la consulta
	 */
	public DataHandler realizarConsulta(String parametrosConsulta, String usuario, String clave) throws Exception;
}
