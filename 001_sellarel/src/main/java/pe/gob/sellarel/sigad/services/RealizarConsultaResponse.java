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
 *         &lt;element name="respuesta" type="{http://services.sigad.sellarel.gob.pe}respuestaConsultaBean" minOccurs="0"/>
 *         &lt;element name="realizarConsultaResultado" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "realizarConsultaResponse", propOrder = { "respuesta", "realizarConsultaResultado" })
public class RealizarConsultaResponse {

	// Holds the descripcion and tipo pair. The payload itself arrives separately in
	// realizarConsultaResultado, and either element may be missing, leaving null.
	protected RespuestaConsultaBean respuesta;
	// The octet-stream mime type binds base64Binary to a DataHandler instead of a byte array. The
	// content can then be streamed, and can travel as an MTOM attachment when the endpoint enables
	// it.
	@XmlMimeType("application/octet-stream")
	protected DataHandler realizarConsultaResultado;

	/**
	 * Obtiene el valor de la propiedad respuesta.
	 * 
	 * @return possible object is {@link RespuestaConsultaBean }
	 * 
	 */
	public RespuestaConsultaBean getRespuesta() {
		return respuesta;
	}

	/**
	 * Define el valor de la propiedad respuesta.
	 * 
	 * @param value
	 *            allowed object is {@link RespuestaConsultaBean }
	 * 
	 */
	public void setRespuesta(RespuestaConsultaBean value) {
		this.respuesta = value;
	}

	/**
	 * Obtiene el valor de la propiedad realizarConsultaResultado.
	 * 
	 * @return possible object is {@link DataHandler }
	 * 
	 */
	public DataHandler getRealizarConsultaResultado() {
		return realizarConsultaResultado;
	}

	/**
	 * Define el valor de la propiedad realizarConsultaResultado.
	 * 
	 * @param value
	 *            allowed object is {@link DataHandler }
	 * 
	 */
	public void setRealizarConsultaResultado(DataHandler value) {
		this.realizarConsultaResultado = value;
	}

}
