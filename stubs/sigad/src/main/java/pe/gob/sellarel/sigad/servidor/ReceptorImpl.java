/*
 * Stand-in for the real reception server, which can't be had: keeps what it receives in memory,
 * issues tickets and answers queries from them.
 */
package pe.gob.sellarel.sigad.servidor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.activation.DataHandler;
import javax.annotation.Resource;
import javax.jws.WebService;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Holder;
import javax.xml.ws.WebServiceContext;

import org.w3c.dom.Document;

import com.sun.xml.ws.util.ByteArrayDataSource;

import pe.gob.sellarel.sigad.services.AcuseRecibo;
import pe.gob.sellarel.sigad.services.ErrorAcuse;
import pe.gob.sellarel.sigad.services.Exception_Exception;
import pe.gob.sellarel.sigad.services.Receptor;
import pe.gob.sellarel.sigad.services.RespuestaConsultaBean;

/**
 * Servicio de recepcion de un solo usuario, con los archivos recibidos en memoria.
 */
@WebService(endpointInterface = "pe.gob.sellarel.sigad.services.Receptor", serviceName = "ReceptorService", portName = "ReceptorPort", targetNamespace = "http://services.sigad.sellarel.gob.pe")
public class ReceptorImpl implements Receptor {

	@Resource
	private WebServiceContext contexto;

	private final String usuario, clave;
	private final Map<String, Registro> registros = new HashMap<String, Registro>();

	/** Lo que se guarda de cada archivo recibido. */
	private static class Registro {
		AcuseRecibo acuse;
		String numeroTransaccion;
		int tamanho;
	}

	public ReceptorImpl(String usuario, String clave) {
		this.usuario = usuario;
		this.clave = clave;
	}

	public synchronized AcuseRecibo recibirArchivo(String numeroTransaccion, DataHandler informacionArchivo) throws Exception_Exception {
		autentica();
		byte[] contenido;
		try {
			contenido = informacionArchivo.getInputStream().readAllBytes();
		} catch (IOException e) {
			throw falla("No se pudo leer el archivo: " + e.getMessage());
		}
		Registro registro = new Registro();
		registro.numeroTransaccion = numeroTransaccion;
		registro.tamanho = contenido.length;
		// tickets follow each other from 1, so the ticket is also the count of files received
		String numero = String.valueOf(registros.size() + 1);
		registro.acuse = new AcuseRecibo();
		registro.acuse.setTicketEnvio(numero);
		registro.acuse.setAnhoEnvio(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
		registro.acuse.setFechaRecepcion(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
		registro.acuse.setHashDocumento(sha256(contenido));
		registro.acuse.setNumeroOrden(numero);
		registro.acuse.setDocumentoEmisor(usuario);
		if (contenido.length == 0) {
			ErrorAcuse error = new ErrorAcuse();
			error.setCodigo("1");
			error.setDescripcion("El archivo recibido esta vacio");
			registro.acuse.getListaErrores().add(error);
		}
		registros.put(registro.acuse.getTicketEnvio(), registro);
		return registro.acuse;
	}

	public synchronized void realizarConsulta(String parametrosConsulta, Holder<RespuestaConsultaBean> respuesta, Holder<DataHandler> realizarConsultaResultado) throws Exception_Exception {
		autentica();
		String numeroTicket, annoTicket;
		try {
			Document consulta = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(parametrosConsulta.getBytes(StandardCharsets.UTF_8)));
			numeroTicket = consulta.getElementsByTagName("numeroTicket").item(0).getTextContent().trim();
			annoTicket = consulta.getElementsByTagName("annoTicket").item(0).getTextContent().trim();
		} catch (java.lang.Exception e) {
			throw falla("Parametros de consulta incorrectos: " + e.getMessage());
		}
		Registro registro = registros.get(numeroTicket);
		respuesta.value = new RespuestaConsultaBean();
		String documento;
		if (registro == null || !registro.acuse.getAnhoEnvio().equals(annoTicket)) {
			respuesta.value.setTipo("0");
			respuesta.value.setDescripcion("El ticket " + numeroTicket + " del anho " + annoTicket + " no existe");
			documento = "<consulta><numeroTicket>" + xml(numeroTicket) + "</numeroTicket><annoTicket>" + xml(annoTicket)
					+ "</annoTicket><error>El ticket no existe</error></consulta>";
		} else {
			respuesta.value.setTipo("1");
			respuesta.value.setDescripcion("Ticket " + numeroTicket + " recibido");
			documento = "<consulta><numeroTicket>" + numeroTicket + "</numeroTicket><annoTicket>" + annoTicket
					+ "</annoTicket><numeroTransaccion>" + xml(registro.numeroTransaccion) + "</numeroTransaccion><fechaRecepcion>"
					+ registro.acuse.getFechaRecepcion() + "</fechaRecepcion><hashDocumento>" + registro.acuse.getHashDocumento()
					+ "</hashDocumento><tamanho>" + registro.tamanho + "</tamanho></consulta>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + documento + "\n").getBytes(StandardCharsets.UTF_8);
		realizarConsultaResultado.value = new DataHandler(new ByteArrayDataSource(bytes, "application/xml"));
	}

	/**
	 * Acepta solo al usuario del servidor: lo que el cliente envia antes del primer '|' y la clave.
	 */
	private void autentica() throws Exception_Exception {
		Map<String, Object> mensaje = contexto.getMessageContext();
		String username = (String) mensaje.get(ServidorReceptor.WSSE + "Username");
		String password = (String) mensaje.get(ServidorReceptor.WSSE + "Password");
		if (username == null || !usuario.equals(username.split("\\|")[0]) || !clave.equals(password)) {
			throw falla("Usuario o clave incorrectos");
		}
	}

	private static Exception_Exception falla(String mensaje) {
		pe.gob.sellarel.sigad.services.Exception detalle = new pe.gob.sellarel.sigad.services.Exception();
		detalle.setMessage(mensaje);
		return new Exception_Exception(mensaje, detalle);
	}

	private static String sha256(byte[] contenido) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(contenido)) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String xml(String texto) {
		return texto == null ? "" : texto.replace("&", "&amp;").replace("<", "&lt;");
	}
}
