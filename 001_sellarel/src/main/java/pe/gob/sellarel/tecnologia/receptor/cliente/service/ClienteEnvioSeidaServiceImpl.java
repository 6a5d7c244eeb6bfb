/*
 * Calls the reception web service through a JAX-WS port that is built fresh on each call. The port
 * is created from the WSDL at the address in the sigad.url system property, or at the built-in
 * default, and it gets a handler that writes the user and password into a WS-Security header of
 * each outgoing message. Sending wraps a file path in a DataHandler. Querying passes two OUT
 * holders and returns the value of the document holder.
 */
package pe.gob.sellarel.tecnologia.receptor.cliente.service;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Holder;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pe.gob.sellarel.sigad.services.AcuseRecibo;
import pe.gob.sellarel.sigad.services.Receptor;
import pe.gob.sellarel.sigad.services.RespuestaConsultaBean;

/**
 * Cliente SOAP del servicio de recepcion. La direccion del servicio se toma de la propiedad del
 * sistema sigad.url, y el usuario y la clave viajan en un UsernameToken de WS-Security.
 */
public class ClienteEnvioSeidaServiceImpl implements ClienteEnvioSeidaService {

	protected final Log log = LogFactory.getLog(getClass());

	/**
	 * Must match the service's target namespace, or the service and port names below are not found
	 * in the WSDL.
	 */
	private static final String NAMESPACE = "http://services.sigad.sellarel.gob.pe";
	private static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
	private static final String DIRECCION = "http://localhost:8085/sigad/receptor";

	/**
	 * The file is only wrapped here and is read when the message is written, so a missing file
	 * makes the call itself fail. Service faults arrive as Exception_Exception.
	 */
	public AcuseRecibo realizarEnvio(String numeroTransaccion, String archivoEnviar, String usuario, String clave) throws Exception {
		return getReceptor(usuario, clave).recibirArchivo(numeroTransaccion, new DataHandler(new FileDataSource(archivoEnviar)));
	}

	public DataHandler realizarConsulta(String parametrosConsulta, String usuario, String clave) throws Exception {
		Holder<RespuestaConsultaBean> respuesta = new Holder<RespuestaConsultaBean>();
		Holder<DataHandler> resultado = new Holder<DataHandler>();
		getReceptor(usuario, clave).realizarConsulta(parametrosConsulta, respuesta, resultado);
		// The status bean can be absent; it is only logged. The returned document may be null.
		if (respuesta.value != null) {
			log.info("Respuesta de la consulta: " + respuesta.value.getTipo() + " " + respuesta.value.getDescripcion());
		}
		return resultado.value;
	}

	/**
	 * Crea el puerto del servicio desde su WSDL, con el UsernameToken del usuario.
	 */
	private Receptor getReceptor(String usuario, String clave) throws Exception {
		// Read on every call, so setting the property at any time, as SenderTest does, redirects
		// later calls.
		String direccion = System.getProperty("sigad.url", DIRECCION);
		// Each call downloads the WSDL again before it creates the port.
		Service service = Service.create(new URL(direccion + "?wsdl"), new QName(NAMESPACE, "ReceptorService"));
		Receptor receptor = service.getPort(new QName(NAMESPACE, "ReceptorPort"), Receptor.class);
		List<Handler> handlers = new ArrayList<Handler>();
		handlers.add(new UsernameTokenHandler(usuario, clave));
		((BindingProvider) receptor).getBinding().setHandlerChain(handlers);
		return receptor;
	}

	/**
	 * Agrega la cabecera wsse:Security con el UsernameToken a cada mensaje de salida.
	 */
	private static class UsernameTokenHandler implements SOAPHandler<SOAPMessageContext> {

		private final String usuario, clave;

		UsernameTokenHandler(String usuario, String clave) {
			this.usuario = usuario;
			this.clave = clave;
		}

		public boolean handleMessage(SOAPMessageContext context) {
			// Inbound messages pass unchanged; only requests get the header.
			if (!(Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY)) {
				return true;
			}
			try {
				SOAPEnvelope envelope = context.getMessage().getSOAPPart().getEnvelope();
				// An existing header is reused, otherwise one is added. Username and Password are
				// created under the same prefix, which the Security element declares.
				SOAPElement token = (envelope.getHeader() != null ? envelope.getHeader() : envelope.addHeader())
						.addChildElement("Security", "wsse", WSSE).addChildElement("UsernameToken", "wsse");
				token.addChildElement("Username", "wsse").addTextNode(usuario);
				token.addChildElement("Password", "wsse").addTextNode(clave);
			} catch (SOAPException e) {
				// handleMessage cannot throw checked exceptions, so the failure is wrapped, and
				// that aborts the call.
				throw new WebServiceException(e);
			}
			return true;
		}

		public boolean handleFault(SOAPMessageContext context) {
			return true;
		}

		public void close(MessageContext context) {
		}

		/**
		 * Returning null declares that this handler understands no headers.
		 */
		public Set<QName> getHeaders() {
			return null;
		}
	}
}
