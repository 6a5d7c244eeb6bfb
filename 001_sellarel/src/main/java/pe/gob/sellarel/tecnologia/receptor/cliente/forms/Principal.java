/*
 * Builds a Swing window that collects credentials, a result folder and a table of rows (year,
 * ticket, file path), then runs one Sender thread per row to send files or to query tickets. Rows
 * come from a file chooser, which fills only the path, or from a comma-separated tickets file,
 * which fills all three columns. Every Sender gets the values of the same text fields, the local
 * IP and MAC found at start-up, and shared references to the table, progress bar and message area.
 * For sends, a CheckProcess is also started over the array of Senders and the result folder.
 */
package pe.gob.sellarel.tecnologia.receptor.cliente.forms;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pe.gob.sellarel.tecnologia.receptor.cliente.forms.enumeration.Operacion;

/**
 * Ventana principal: envia los archivos de la lista al servicio de recepcion, y consulta los
 * tickets cargados desde un resumen de tickets.
 */
public class Principal extends JFrame {

	private static final long serialVersionUID = 1L;

	protected final Log log = LogFactory.getLog(getClass());

	private JTextField ruc = new JTextField(11);
	private JTextField usuario = new JTextField(11);
	private JPasswordField clave = new JPasswordField(11);
	private JTextField numeroTransaccion = new JTextField(11);
	private JTextField rutaArchivos = new JTextField(".", 30);
	/**
	 * Column 2 holds the file path that every Sender receives; columns 0 and 1 are read only for
	 * queries.
	 */
	private DefaultTableModel modelo = new DefaultTableModel(new Object[] { "Año", "Ticket", "Archivo" }, 0);
	private JTable listaElementos = new JTable(modelo);
	private JProgressBar progressBar = new JProgressBar();
	private JTextArea areaMensajes = new JTextArea(10, 70);
	/**
	 * Both start empty and stay empty if the lookup in the constructor fails; whatever they hold
	 * is handed to each Sender.
	 */
	private String direccionIP = "", macAddress = "";

	public Principal() {
		super("Cliente de envio");
		JPanel datos = new JPanel(new GridLayout(0, 2));
		agregar(datos, "RUC", ruc);
		agregar(datos, "Usuario", usuario);
		agregar(datos, "Clave", clave);
		agregar(datos, "Número de transacción", numeroTransaccion);
		agregar(datos, "Carpeta de resultados", rutaArchivos);
		JPanel botones = new JPanel();
		agregar(botones, "Agregar archivos...", e -> agregarArchivos());
		agregar(botones, "Enviar", e -> procesar(Operacion.OP_ENVIAR));
		agregar(botones, "Cargar tickets...", e -> cargarTickets());
		agregar(botones, "Consultar", e -> procesar(Operacion.OP_CONSULTAR));
		JPanel norte = new JPanel(new BorderLayout());
		norte.add(datos, BorderLayout.CENTER);
		norte.add(botones, BorderLayout.SOUTH);
		JPanel sur = new JPanel(new BorderLayout());
		sur.add(progressBar, BorderLayout.NORTH);
		sur.add(new JScrollPane(areaMensajes), BorderLayout.CENTER);
		add(norte, BorderLayout.NORTH);
		add(new JScrollPane(listaElementos), BorderLayout.CENTER);
		add(sur, BorderLayout.SOUTH);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		pack();
		try {
			direccionIP = InetAddress.getLocalHost().getHostAddress();
			// The loop condition also tests macAddress, so the loop stops at the first interface
			// that yields a hardware address; interfaces that return null or an empty array, as
			// loopback ones can, are skipped.
			for (Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements() && macAddress.equals("");) {
				byte[] direccion = e.nextElement().getHardwareAddress();
				if (direccion != null && direccion.length > 0) {
					macAddress = Util.bytesToHexString(direccion);
				}
			}
		} catch (IOException ex) {
			// UnknownHostException and SocketException are both IOExceptions, so a failed lookup
			// is only logged and the window still opens.
			log.error(this, ex);
		}
	}

	private void agregar(JPanel panel, String etiqueta, JComponent campo) {
		panel.add(new JLabel(etiqueta));
		panel.add(campo);
	}

	private void agregar(JPanel panel, String texto, ActionListener accion) {
		JButton boton = new JButton(texto);
		boton.addActionListener(accion);
		panel.add(boton);
	}

	/**
	 * Rows are appended after any rows already present, with empty year and ticket; choosing the
	 * same file twice gives two rows.
	 */
	private void agregarArchivos() {
		JFileChooser chooser = new JFileChooser(Util.currentDirForDialog("."));
		chooser.setMultiSelectionEnabled(true);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			for (File f : chooser.getSelectedFiles()) {
				modelo.addRow(new Object[] { "", "", f.getAbsolutePath() });
			}
		}
	}

	/**
	 * Carga en la lista un archivo de tickets de CheckProcess: una fila (año, ticket, archivo) por
	 * linea.
	 */
	private void cargarTickets() {
		JFileChooser chooser = new JFileChooser(Util.currentDirForDialog(rutaArchivos.getText()));
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		// The table is cleared only after a file is chosen, so cancelling keeps the current rows;
		// if reading fails partway, the rows read so far stay.
		modelo.setRowCount(0);
		try (BufferedReader reader = new BufferedReader(new FileReader(chooser.getSelectedFile()))) {
			for (String linea = reader.readLine(); linea != null; linea = reader.readLine()) {
				modelo.addRow(linea.split(",", 3));
			}
		} catch (IOException ex) {
			log.error(this, ex);
			areaMensajes.append("No se pudo leer " + chooser.getSelectedFile() + ": " + ex.getMessage() + "\n");
		}
	}

	/**
	 * Inicia un Sender por fila de la lista y, al enviar, el CheckProcess que escribe el resumen.
	 */
	private void procesar(Operacion operacion) {
		// The bar runs from 0 to the row count. With no rows, no Sender is started; a send still
		// starts a CheckProcess over an empty array.
		int filas = modelo.getRowCount();
		progressBar.setMinimum(0);
		progressBar.setMaximum(filas);
		progressBar.setValue(0);
		areaMensajes.append("Inicio: " + Util.getTimeNow() + "\n");
		// All threads are started in this loop and run concurrently. None is joined here, so the
		// method returns while they are still working.
		Sender[] envios = new Sender[filas];
		for (int i = 0; i < filas; i++) {
			envios[i] = new Sender(String.valueOf(i), operacion);
			envios[i].setRuc(ruc.getText());
			envios[i].setUsuario(usuario.getText());
			envios[i].setClave(new String(clave.getPassword()));
			envios[i].setNumeroTransaccion(numeroTransaccion.getText());
			// Both ways of filling the table store Strings in this column, so the cast holds for
			// their rows.
			envios[i].setArchivoEnviar((String) modelo.getValueAt(i, 2));
			if (operacion == Operacion.OP_CONSULTAR) {
				envios[i].setAnhoEnvio((String) modelo.getValueAt(i, 0));
				envios[i].setNumeroTicket((String) modelo.getValueAt(i, 1));
			}
			// The table, bar and message area set below are shared by all Senders of this run.
			envios[i].setRutaArchivos(rutaArchivos.getText());
			envios[i].setAreaMensajes(areaMensajes);
			envios[i].setProgressBar(progressBar);
			envios[i].setListaElementos(listaElementos);
			envios[i].setDireccionIP(direccionIP);
			envios[i].setMacAddress(macAddress);
			envios[i].start();
		}
		// Only sends get a CheckProcess; a query ends when its own threads end.
		if (operacion == Operacion.OP_ENVIAR) {
			CheckProcess check = new CheckProcess();
			check.setEnvios(envios);
			check.setAreaMensajes(areaMensajes);
			check.setRutaArchivos(rutaArchivos.getText());
			check.start();
		}
	}

	public static void main(String[] args) {
		// The window is built on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(() -> new Principal().setVisible(true));
	}
}
