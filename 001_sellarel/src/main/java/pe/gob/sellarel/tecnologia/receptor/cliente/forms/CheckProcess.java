/*
 * A background thread that polls an array of Sender threads once a second until none is alive. It
 * then writes one line per sender (year, ticket number, file sent) to a new tickets file in the
 * configured folder and reports to a Swing text area. setEnvios and setAreaMensajes must be called
 * before start, since check dereferences both fields.
 */
package pe.gob.sellarel.tecnologia.receptor.cliente.forms;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import javax.swing.JTextArea;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CheckProcess extends Thread {

	protected final Log log = LogFactory.getLog(getClass());
	
	private Sender[] envios;
        private JTextArea areaMensajes;
        private String rutaArchivos;

	public CheckProcess() {
	}

	public void run() {
		check();
	}


	/**
	 * Polls in one-second steps; an interrupt is only logged and polling goes on, so the loop ends
	 * only once every sender has finished.
	 */
	private void check() {
		boolean completo = false;
		while (!completo) {
			int alives = 0;
			for (Thread hilo : envios) {
				if (hilo.isAlive()) {
					alives++;
				}
			}
			if (alives == 0) {
				completo = true;
			}
			else {
				try {
					sleep(1000);
				} catch (InterruptedException ex) {
					log.error(this, ex);
				}
			}
		}
		BufferedWriter bufferedWriter = null;
		// se escribe el resumen de numero de ticket
		try {
                        // Appending the current milliseconds keeps each run's file name distinct;
                        // a sender whose send produced no receipt still has null year and ticket
                        // unless they were set by setter, so its line shows null.
                        String fileName=rutaArchivos+"/"+"tickets_"+new Date().getTime()+".txt";
                        File f = new File(fileName);
			bufferedWriter = new BufferedWriter(new FileWriter(f));
			for (Sender envio : envios) {
				bufferedWriter.write(envio.getAnhoEnvio()+","+envio.getNumeroTicket()+","+envio.getArchivoEnviar());
				bufferedWriter.newLine();
			}
                    areaMensajes.append("\n\nArchivo con tickets "+fileName+" generado...\n");
					log.info("Archivo con tickets "+fileName+" generado...");
		} catch (FileNotFoundException ex) {
			log.error(this, ex);
		} catch (IOException ex) {
			log.error(this, ex);
		} finally {
			try {
				if (bufferedWriter != null) {
					bufferedWriter.close();
				}
			} catch (IOException ex) {
				log.error(this, ex);
			}
		}
                // Runs even when the tickets file could not be written, because IO errors above
                // are only logged.
                areaMensajes.append("\n\nProceso terminado...\n");
				log.info("Proceso terminado");
	}

	public void setAreaMensajes(JTextArea areaMensajes) {
		this.areaMensajes = areaMensajes;
	}

	public void setEnvios(Sender[] envios) {
		this.envios = envios;
	}

	public void setRutaArchivos(String rutaArchivos) {
		this.rutaArchivos = rutaArchivos;
	}
}
