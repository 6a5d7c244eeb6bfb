/*
 * Tests Sender as Principal uses it, against a reception service that the test publishes in the
 * same JVM with a JAX-WS Endpoint on a free local port. A server-side handler copies the
 * UsernameToken's Username and Password into the message context, and the test service checks them
 * there before answering; sigad.url points the client at the endpoint. Send tests start one Sender
 * per file plus a CheckProcess, wait for it, and inspect the tickets summary and acuse files in a
 * temporary folder. The query test runs one Sender in its own thread and checks the saved response
 * and the row it updates.
 */
package pe.gob.sellarel.tecnologia.receptor.cliente.forms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.activation.DataHandler;
import javax.annotation.Resource;
import javax.jws.WebService;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPHeader;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Holder;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.xml.ws.util.ByteArrayDataSource;

import pe.gob.sellarel.sigad.services.AcuseRecibo;
import pe.gob.sellarel.sigad.services.Exception_Exception;
import pe.gob.sellarel.sigad.services.Receptor;
import pe.gob.sellarel.sigad.services.RespuestaConsultaBean;
import pe.gob.sellarel.tecnologia.receptor.cliente.forms.enumeration.Operacion;

/**
 * Envios y consultas de Sender, dispuestos como los dispone Principal, contra un servicio de
 * recepcion publicado por la prueba en un puerto local.
 */
public class SenderTest {

	/**
	 * Must equal the namespace the client writes the Security header in, or Token finds no
	 * elements.
	 */
	private static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
	/**
	 * The only username the service accepts. It is the RUC and user set in sender() run together,
	 * then the MAC and IP set there, separated by bars, with the final field shown; a Sender that
	 * composes it differently is rejected.
	 */
	private static final String USUARIO = "20100000001USUARIO|aa:bb|127.0.0.1|2";
	/**
	 * Static, so one endpoint serves every test in the class; it is stopped once, after all of
	 * them.
	 */
	private static Endpoint endpoint;

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();
	/**
	 * JUnit makes a new instance for each test, so each test starts with the bar at 0 and an empty
	 * message area.
	 */
	private JProgressBar progressBar = new JProgressBar();
	private JTextArea areaMensajes = new JTextArea();

	/** Servicio de prueba: acepta el UsernameToken de USUARIO con la clave "secreta". */
	@WebService(endpointInterface = "pe.gob.sellarel.sigad.services.Receptor", serviceName = "ReceptorService", portName = "ReceptorPort", targetNamespace = "http://services.sigad.sellarel.gob.pe")
	public static class ReceptorPrueba implements Receptor {
		@Resource
		private WebServiceContext contexto;
		/**
		 * Lives as long as the shared endpoint, across tests. Only
		 * enviaArchivosYEscribeAcusesYResumen gets past autentica in recibirArchivo, so its
		 * tickets are 1 and 2 whatever the test order.
		 */
		private int tickets;

		/**
		 * Synchronized because the Senders of one run call it concurrently; each call gets the
		 * next ticket in order of arrival.
		 */
		public synchronized AcuseRecibo recibirArchivo(String numeroTransaccion, DataHandler archivo) throws Exception_Exception {
			autentica();
			AcuseRecibo acuse = new AcuseRecibo();
			acuse.setAnhoEnvio("2026");
			acuse.setTicketEnvio(String.valueOf(++tickets));
			return acuse;
		}

		public void realizarConsulta(String parametros, Holder<RespuestaConsultaBean> respuesta, Holder<DataHandler> resultado) throws Exception_Exception {
			autentica();
			// Echoes the received parameters inside an r element, so the query test can check
			// exactly what the Sender sent. The status holder stays null.
			resultado.value = new DataHandler(new ByteArrayDataSource(("<r>" + parametros + "</r>").getBytes(StandardCharsets.UTF_8), "application/xml"));
		}

		private void autentica() throws Exception_Exception {
			// A missing value is null and fails the equals check too.
			if (!"secreta".equals(contexto.getMessageContext().get("Password")) || !USUARIO.equals(contexto.getMessageContext().get("Username"))) {
				throw new Exception_Exception("Usuario o clave incorrectos", new pe.gob.sellarel.sigad.services.Exception());
			}
		}
	}

	/** Deja el Username y el Password del UsernameToken en el contexto del mensaje. */
	static class Token implements SOAPHandler<SOAPMessageContext> {
		public boolean handleMessage(SOAPMessageContext context) {
			try {
				SOAPHeader header = context.getMessage().getSOAPHeader();
				for (String nombre : Arrays.asList("Username", "Password")) {
					// Only inbound messages are read, and the first element anywhere in the header
					// with that namespace and local name is taken.
					if (!(Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY) && header != null && header.getElementsByTagNameNS(WSSE, nombre).getLength() > 0) {
						context.put(nombre, header.getElementsByTagNameNS(WSSE, nombre).item(0).getTextContent());
						// APPLICATION scope makes the value visible to the endpoint through its
						// WebServiceContext; with the default handler scope, autentica would see
						// null.
						context.setScope(nombre, MessageContext.Scope.APPLICATION);
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return true;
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

	@BeforeClass
	public static void publicar() throws Exception {
		int puerto;
		// Binding port 0 lets the system pick a free port. The socket is closed before publish so
		// the endpoint can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			puerto = socket.getLocalPort();
		}
		String direccion = "http://127.0.0.1:" + puerto + "/sigad/receptor";
		endpoint = Endpoint.create(new ReceptorPrueba());
		List<Handler> handlers = new ArrayList<Handler>();
		handlers.add(new Token());
		// The chain is set before publish, so Token runs on every request.
		endpoint.getBinding().setHandlerChain(handlers);
		endpoint.publish(direccion);
		// The client reads this property on each call, so every test's Senders reach this
		// endpoint.
		System.setProperty("sigad.url", direccion);
	}

	@AfterClass
	public static void detener() {
		endpoint.stop();
	}

	/**
	 * Configures a Sender as Principal.procesar does, taking path, year and ticket from the given
	 * row, but does not start it.
	 */
	private Sender sender(int fila, Operacion operacion, String clave, JTable listaElementos) {
		Sender sender = new Sender(String.valueOf(fila), operacion);
		sender.setRuc("20100000001");
		sender.setUsuario("USUARIO");
		sender.setClave(clave);
		sender.setNumeroTransaccion("TX1");
		sender.setArchivoEnviar((String) listaElementos.getValueAt(fila, 2));
		if (operacion == Operacion.OP_CONSULTAR) {
			sender.setAnhoEnvio((String) listaElementos.getValueAt(fila, 0));
			sender.setNumeroTicket((String) listaElementos.getValueAt(fila, 1));
		}
		sender.setRutaArchivos(carpeta.getRoot().getPath());
		sender.setAreaMensajes(areaMensajes);
		sender.setProgressBar(progressBar);
		sender.setListaElementos(listaElementos);
		sender.setDireccionIP("127.0.0.1");
		sender.setMacAddress("aa:bb");
		return sender;
	}

	/** Envia los archivos como el boton Enviar y devuelve las lineas del resumen de tickets. */
	private List<String> enviar(String clave, String... archivos) throws Exception {
		// Each file is created with its own name as content. Its row has empty year and ticket,
		// like rows added from the file chooser.
		DefaultTableModel modelo = new DefaultTableModel(new Object[] { "Año", "Ticket", "Archivo" }, 0);
		Sender[] envios = new Sender[archivos.length];
		for (int i = 0; i < archivos.length; i++) {
			File f = carpeta.newFile(archivos[i]);
			Files.write(f.toPath(), archivos[i].getBytes(StandardCharsets.UTF_8));
			modelo.addRow(new Object[] { "", "", f.getPath() });
		}
		JTable listaElementos = new JTable(modelo);
		for (int i = 0; i < archivos.length; i++) {
			envios[i] = sender(i, Operacion.OP_ENVIAR, clave, listaElementos);
			envios[i].start();
		}
		CheckProcess check = new CheckProcess();
		check.setEnvios(envios);
		check.setAreaMensajes(areaMensajes);
		check.setRutaArchivos(carpeta.getRoot().getPath());
		check.start();
		// Only CheckProcess is awaited: the assertions below expect the summary, the final message
		// and the full bar once it ends.
		check.join();
		File[] resumen = carpeta.getRoot().listFiles((d, n) -> n.startsWith("tickets_"));
		assertEquals(1, resumen.length);
		assertTrue(areaMensajes.getText().contains("Proceso terminado"));
		assertEquals(archivos.length, progressBar.getValue());
		List<String> lineas = Files.readAllLines(resumen[0].toPath());
		// Senders finish in any order, so the lines are sorted before they are compared.
		Collections.sort(lineas);
		return lineas;
	}

	@Test
	public void enviaArchivosYEscribeAcusesYResumen() throws Exception {
		List<String> lineas = enviar("secreta", "a.txt", "b.txt");
		String a = new File(carpeta.getRoot(), "a.txt").getPath(), b = new File(carpeta.getRoot(), "b.txt").getPath();
		// Which file gets ticket 1 depends on which Sender reaches the service first, so both
		// pairings are accepted. Each line is year,ticket,path.
		assertTrue(lineas.equals(Arrays.asList("2026,1," + a, "2026,2," + b)) || lineas.equals(Arrays.asList("2026,1," + b, "2026,2," + a)));
		for (String ticket : new String[] { "1", "2" }) {
			// Acuse files are named by year and ticket.
			String acuse = new String(Files.readAllBytes(new File(carpeta.getRoot(), "nsigad_acuse_2026_" + ticket + ".xml").toPath()), StandardCharsets.UTF_8);
			assertTrue(acuse, acuse.contains("<anhoEnvio>2026</anhoEnvio>") && acuse.contains("<ticketEnvio>" + ticket + "</ticketEnvio>"));
		}
	}

	@Test
	public void servicioQueRechazaNoDejaAcuse() throws Exception {
		// With the wrong password the service faults. The summary line keeps the path with null
		// year and ticket, and no acuse file is written.
		List<String> lineas = enviar("otra", "c.txt");
		assertEquals(Arrays.asList("null,null," + new File(carpeta.getRoot(), "c.txt").getPath()), lineas);
		assertEquals(0, carpeta.getRoot().listFiles((d, n) -> n.startsWith("nsigad_acuse_")).length);
	}

	@Test
	public void consultaEscribeRespuestaYSuRutaEnLaFila() throws Exception {
		// The ticket has spaces around it, yet the expected parameters hold 7, so the Sender must
		// trim it.
		DefaultTableModel modelo = new DefaultTableModel(new Object[][] { { "2026", " 7 ", "a.txt" } }, new Object[] { "Año", "Ticket", "Archivo" });
		JTable listaElementos = new JTable(modelo);
		// run() executes in this thread, so the results are ready when it returns.
		sender(0, Operacion.OP_CONSULTAR, "secreta", listaElementos).run();
		String ruta = (String) modelo.getValueAt(0, 2);
		// The response path is written back into column 2 of the row. It lies in the result
		// folder, its name starts with the year and it ends with the ticket.
		assertTrue(ruta, ruta.startsWith(carpeta.getRoot().getPath() + "/nsigad_response_2026") && ruta.endsWith("7.xml"));
		String esperado = "<r><consulta><tipo>1</tipo><parametros><numeroTicket>7</numeroTicket><annoTicket>2026</annoTicket></parametros></consulta></r>";
		assertArrayEquals(esperado.getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(ruta).toPath()));
		assertEquals(1, progressBar.getValue());
	}
}
