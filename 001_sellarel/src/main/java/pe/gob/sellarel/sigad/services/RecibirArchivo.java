package pe.gob.sellarel.sigad.services;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para anonymous complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="numeroTransaccion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="informacionArchivo" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "recibirArchivo", propOrder = { "numeroTransaccion", "informacionArchivo" })
public class RecibirArchivo {

	// propOrder places numeroTransaccion before the file in the request.
	protected String numeroTransaccion;
	// The file is bound as a DataHandler with an octet-stream type. It is streamed rather than
	// loaded into a byte array, may travel as an MTOM attachment when the endpoint enables it, and
	// is treated as opaque bytes.
	@XmlMimeType("application/octet-stream")
	protected DataHandler informacionArchivo;

	/**
	 * Obtiene el valor de la propiedad numeroTransaccion.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNumeroTransaccion() {
		return numeroTransaccion;
	}

	/**
	 * Define el valor de la propiedad numeroTransaccion.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNumeroTransaccion(String value) {
		this.numeroTransaccion = value;
	}

	/**
	 * Obtiene el valor de la propiedad informacionArchivo.
	 * 
	 * @return possible object is {@link DataHandler }
	 * 
	 */
	public DataHandler getInformacionArchivo() {
		return informacionArchivo;
	}

	/**
	 * Define el valor de la propiedad informacionArchivo.
	 * 
	 * @param value
	 *            allowed object is {@link DataHandler }
	 * 
	 */
	public void setInformacionArchivo(DataHandler value) {
		this.informacionArchivo = value;
	}

}
