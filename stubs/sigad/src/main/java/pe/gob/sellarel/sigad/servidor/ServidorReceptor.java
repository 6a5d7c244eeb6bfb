/*
 * Stand-in for the real reception server, which can't be had: publishes ReceptorService on this
 * machine so that the client's jobs run here.
 */
package pe.gob.sellarel.sigad.servidor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPException;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.w3c.dom.NodeList;

/**
 * Publica el servicio de recepcion en la direccion de la propiedad sigad.url, para un usuario.
 */
public class ServidorReceptor {

	static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";

	/**
	 * @param args el usuario (RUC seguido del Usuario) y su clave
	 */
	public static void main(String[] args) {
		if (args.length != 2) {
			System.err.println("Uso: ServidorReceptor <RUC seguido del Usuario> <clave>");
			System.exit(1);
		}
		String direccion = System.getProperty("sigad.url", "http://localhost:8085/sigad/receptor");
		Endpoint endpoint = Endpoint.create(new ReceptorImpl(args[0], args[1]));
		List<Handler> handlers = new ArrayList<Handler>();
		handlers.add(new UsernameTokenHandler());
		endpoint.getBinding().setHandlerChain(handlers);
		endpoint.publish(direccion);
		System.out.println("Servicio de recepcion escuchando en " + direccion);
	}

	/**
	 * Lee el Username y el Password del UsernameToken de cada mensaje de entrada y los deja en
	 * el contexto del mensaje, donde ReceptorImpl los valida.
	 */
	static class UsernameTokenHandler implements SOAPHandler<SOAPMessageContext> {

		public boolean handleMessage(SOAPMessageContext context) {
			if ((Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY)) {
				return true;
			}
			try {
				SOAPHeader header = context.getMessage().getSOAPHeader();
				if (header != null) {
					guardar(context, header.getElementsByTagNameNS(WSSE, "Username"), "Username");
					guardar(context, header.getElementsByTagNameNS(WSSE, "Password"), "Password");
				}
			} catch (SOAPException e) {
				throw new WebServiceException(e);
			}
			return true;
		}

		private void guardar(SOAPMessageContext context, NodeList nodos, String nombre) {
			if (nodos.getLength() > 0) {
				context.put(WSSE + nombre, nodos.item(0).getTextContent());
				context.setScope(WSSE + nombre, MessageContext.Scope.APPLICATION);
			}
		}

		public boolean handleFault(SOAPMessageContext context) {
			return true;
		}

		public void close(MessageContext context) {
		}

		public Set<QName> getHeaders() {
			return null;
		}
	}
}
