/*
 * A worker thread that makes one web-service call, chosen at construction. OP_ENVIAR uploads a
 * file and saves the returned receipt as XML through Util; OP_CONSULTAR queries a ticket by year
 * and number and saves the raw response to a file. All settings arrive through setters before
 * start, and invocar fills anhoEnvio and numeroTicket, which CheckProcess later reads through the
 * getters. Both paths advance a shared progress bar by one in finally, whether the call succeeded
 * or failed.
 */
package pe.gob.sellarel.tecnologia.receptor.cliente.forms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import javax.activation.DataHandler;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pe.gob.sellarel.sigad.services.AcuseRecibo;
import pe.gob.sellarel.tecnologia.receptor.cliente.forms.enumeration.Operacion;
import pe.gob.sellarel.tecnologia.receptor.cliente.service.ClienteEnvioSeidaService;
import pe.gob.sellarel.tecnologia.receptor.cliente.service.ClienteEnvioSeidaServiceImpl;

public class Sender extends Thread {

	protected final Log log = LogFactory.getLog(getClass());
	
	/**
	 * Name given at construction; consultar parses it as a table row index, so for queries it must
	 * be a numeric string.
	 */
	private String id;
	private String ruc, codigoEnvio, usuario, clave;
	private String rutaArchivos="./";
	private String numeroTransaccion, archivoEnviar, numeroTicket, anhoEnvio, direccionIP, macAddress;
        private JTextArea areaMensajes;
	private JProgressBar progressBar;
	private Operacion operacion;
        private JTable listaElementos;

	public Sender(String name, Operacion operacion) {
		id = name;
		this.operacion = operacion;
	}

	/**
	 * Any other operacion value matches no case, so nothing runs and the progress bar is not
	 * advanced; a null operacion makes the switch throw.
	 */
	public void run() {
		switch (operacion) {
			case OP_ENVIAR: {
				invocar();
				break;
			}
			case OP_CONSULTAR: {
				consultar();
				break;
			}
		}
	}

	private void invocar() {
		try {
			log.info("invocando...");
			ClienteEnvioSeidaService service = new ClienteEnvioSeidaServiceImpl();
			// The login string joins ruc and usuario with no separator, then MAC address, IP
			// address and a trailing 2 split by pipes, e.g. ruc 20123 and usuario ABC give
			// 20123ABC|mac|ip|2.
			AcuseRecibo acuse = service.realizarEnvio(numeroTransaccion, archivoEnviar, ruc+usuario+"|"+macAddress+"|"+direccionIP+"|2", clave);
			// A null receipt leaves year and ticket unset and writes no file, yet the progress bar
			// still advances.
			if (acuse != null) {
                                anhoEnvio=acuse.getAnhoEnvio();
                                numeroTicket=acuse.getTicketEnvio();
				File f=new Util().acuseToXML(acuse, rutaArchivos);
				log.info("Envio "+id+"("+archivoEnviar+") ticket: "+acuse.getTicketEnvio()+" acuse:"+f.getAbsolutePath());
				areaMensajes.append("Envio "+id+"("+archivoEnviar+") ticket: "+acuse.getTicketEnvio()+" acuse:"+f.getAbsolutePath()+"\n");
			}
		}
		catch(Exception ex) {
			// Any failure, including one while writing the receipt file, is logged and swallowed,
			// so the thread still ends normally.
			log.error("Envio "+id+"("+archivoEnviar+"): ha ocurrido un problema al intentar enviar este archivo, y no ha generado ticket ni acuse. Por favor intente nuevamente.");
			log.error(this, ex);
		}
		finally {
			// Senders run at the same time and share one bar, so the read-then-set increment is
			// done under the bar's lock to avoid lost counts.
			synchronized (progressBar) {
				progressBar.setValue(progressBar.getValue() + 1);
			}
		}
	}

	private void consultar() {
		FileOutputStream fos = null;
		try {
            // The file is opened before the service call, so a failed query still leaves an empty
            // response file; numeroTicket must be set, since it is trimmed here.
            String sufijoFileName=anhoEnvio+Calendar.getInstance().getTimeInMillis()+numeroTicket.trim();
            File f = new File(rutaArchivos+"/"+"nsigad_response_"+sufijoFileName+".xml");
			fos = new FileOutputStream(f);
            log.info("invocando...");
            // Ticket and year are inserted into the query XML as given, without escaping.
            String xmlParametro="<consulta>"
                +"<tipo>"+"1"+"</tipo>"
                +"<parametros>"
                +"<numeroTicket>"+numeroTicket.trim()+"</numeroTicket>"
                +"<annoTicket>"+anhoEnvio+"</annoTicket>"
            +"</parametros>"
            +"</consulta>";
			ClienteEnvioSeidaService service = new ClienteEnvioSeidaServiceImpl();
			DataHandler resultado = service.realizarConsulta(xmlParametro, ruc+usuario+"|"+macAddress+"|"+direccionIP+"|2", clave);
			if (resultado != null) {
				resultado.writeTo(fos);
				log.info("Consulta "+id+"("+numeroTicket.trim()+","+anhoEnvio+") resultado: creado="+f.exists()+" tamaño="+f.length());
				areaMensajes.append("Consulta "+id+"("+numeroTicket.trim()+","+anhoEnvio+") resultado: creado="+f.exists()+" tamaño="+f.length()+"\n");
                // Puts the response path in column 2 of the row numbered by id; a non-numeric id
                // throws here after the file was written, and the catch logs it.
                listaElementos.setValueAt(rutaArchivos+"/"+"nsigad_response_"+sufijoFileName+".xml", Integer.parseInt(id), 2);
			}
		}
		catch(Exception ex) {
			log.error("Consulta "+id+"("+numeroTicket.trim()+","+anhoEnvio+") resultado: Ha ocurrido un problema y no se ha podido crear el archivo de respuesta. Por favor intenete nuevamente.");
			log.error(this, ex);
		}
		finally {
			synchronized (progressBar) {
				progressBar.setValue(progressBar.getValue() + 1);
			}
			// Closing happens after the progress update, in its own try, so a close error is only
			// logged.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ex) {
				log.error(this, ex);
			}
		}
	}

	public void setRuc(String ruc) {
		this.ruc = ruc;
	}

	public void setCodigoEnvio(String codigoEnvio) {
		this.codigoEnvio = codigoEnvio;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public void setNumeroTransaccion(String numeroTransaccion) {
		this.numeroTransaccion = numeroTransaccion;
	}

	public String getArchivoEnviar() {
		return archivoEnviar;
	}

	public void setArchivoEnviar(String archivoEnviar) {
		this.archivoEnviar = archivoEnviar;
	}
	public String getRutaArchivos() {
		return rutaArchivos;
	}

	public void setRutaArchivos(String rutaArchivos) {
		this.rutaArchivos = rutaArchivos;
	}
	
	public String getNumeroTicket() {
		return numeroTicket;
	}

	public void setNumeroTicket(String numeroTicket) {
		this.numeroTicket = numeroTicket;
	}

	public void setOperacion(Operacion operacion) {
		this.operacion = operacion;
	}

	public String getAnhoEnvio() {
		return anhoEnvio;
	}

	public void setAnhoEnvio(String anhoEnvio) {
		this.anhoEnvio = anhoEnvio;
	}

    public void setAreaMensajes(JTextArea areaMensajes) {
        this.areaMensajes = areaMensajes;
    }

    public void setProgressBar(JProgressBar progressBar) {
		this.progressBar = progressBar;
	}

    public JTable getListaElementos() {
        return listaElementos;
    }

    public void setListaElementos(JTable listaElementos) {
        this.listaElementos = listaElementos;
    }

	public void setDireccionIP(String direccionIP) {
		this.direccionIP = direccionIP;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

}
