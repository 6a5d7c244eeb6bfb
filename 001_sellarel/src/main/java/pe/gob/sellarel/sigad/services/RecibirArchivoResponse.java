package pe.gob.sellarel.sigad.services;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="recibirArchivoResultado" type="{http://services.sigad.sellarel.gob.pe}acuseRecibo" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "recibirArchivoResponse", propOrder = { "recibirArchivoResultado" })
public class RecibirArchivoResponse {

	// This is the receipt for an upload, and it is null when the element is absent. Its anhoEnvio
	// and ticketEnvio together identify the submission in later queries.
	protected AcuseRecibo recibirArchivoResultado;

	/**
	 * Obtiene el valor de la propiedad recibirArchivoResultado.
	 * 
	 * @return possible object is {@link AcuseRecibo }
	 * 
	 */
	public AcuseRecibo getRecibirArchivoResultado() {
		return recibirArchivoResultado;
	}

	/**
	 * Define el valor de la propiedad recibirArchivoResultado.
	 * 
	 * @param value
	 *            allowed object is {@link AcuseRecibo }
	 * 
	 */
	public void setRecibirArchivoResultado(AcuseRecibo value) {
		this.recibirArchivoResultado = value;
	}

}
