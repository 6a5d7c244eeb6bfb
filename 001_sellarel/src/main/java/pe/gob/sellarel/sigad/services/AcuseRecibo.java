package pe.gob.sellarel.sigad.services;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para acuseRecibo complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="acuseRecibo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="anhoEnvio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="documentoEmisor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fechaRecepcion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hashDocumento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="listaErrores" type="{http://services.sigad.sellarel.gob.pe}errorAcuse" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="listaWarning" type="{http://services.sigad.sellarel.gob.pe}errorAcuse" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="numeroOrden" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ticketEnvio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "acuseRecibo", propOrder = { "anhoEnvio", "documentoEmisor", "fechaRecepcion", "hashDocumento",
		"listaErrores", "listaWarning", "numeroOrden", "ticketEnvio" })
public class AcuseRecibo {

	// With FIELD access, JAXB binds these fields directly. Element order comes from propOrder, not
	// from declaration order. Every element is optional, so any field may stay null after
	// unmarshalling.
	protected String anhoEnvio;
	protected String documentoEmisor;
	protected String fechaRecepcion;
	protected String hashDocumento;
	// Because of nillable, a null item in this list is marshalled as an element marked xsi:nil
	// instead of being skipped.
	@XmlElement(nillable = true)
	protected List<ErrorAcuse> listaErrores;
	@XmlElement(nillable = true)
	protected List<ErrorAcuse> listaWarning;
	protected String numeroOrden;
	protected String ticketEnvio;

	/**
	 * Obtiene el valor de la propiedad anhoEnvio.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAnhoEnvio() {
		return anhoEnvio;
	}

	/**
	 * Define el valor de la propiedad anhoEnvio.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAnhoEnvio(String value) {
		this.anhoEnvio = value;
	}

	/**
	 * Obtiene el valor de la propiedad documentoEmisor.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDocumentoEmisor() {
		return documentoEmisor;
	}

	/**
	 * Define el valor de la propiedad documentoEmisor.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDocumentoEmisor(String value) {
		this.documentoEmisor = value;
	}

	/**
	 * Obtiene el valor de la propiedad fechaRecepcion.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFechaRecepcion() {
		return fechaRecepcion;
	}

	/**
	 * Define el valor de la propiedad fechaRecepcion.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFechaRecepcion(String value) {
		this.fechaRecepcion = value;
	}

	/**
	 * Obtiene el valor de la propiedad hashDocumento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHashDocumento() {
		return hashDocumento;
	}

	/**
	 * Define el valor de la propiedad hashDocumento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHashDocumento(String value) {
		this.hashDocumento = value;
	}

	/**
	 * Gets the value of the listaErrores property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the listaErrores property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getListaErrores().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ErrorAcuse }
	 * 
	 * 
	 */
	public List<ErrorAcuse> getListaErrores() {
		// The list is created lazily so callers never get null, even when the XML had no
		// listaErrores elements. There is no setter, so items are added through this live list.
		if (listaErrores == null) {
			listaErrores = new ArrayList<ErrorAcuse>();
		}
		return this.listaErrores;
	}

	/**
	 * Gets the value of the listaWarning property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the listaWarning property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getListaWarning().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ErrorAcuse }
	 * 
	 * 
	 */
	public List<ErrorAcuse> getListaWarning() {
		// The same lazy creation as listaErrores applies. An empty list means no warnings came
		// back, not that the field was missing.
		if (listaWarning == null) {
			listaWarning = new ArrayList<ErrorAcuse>();
		}
		return this.listaWarning;
	}

	/**
	 * Obtiene el valor de la propiedad numeroOrden.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNumeroOrden() {
		return numeroOrden;
	}

	/**
	 * Define el valor de la propiedad numeroOrden.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNumeroOrden(String value) {
		this.numeroOrden = value;
	}

	/**
	 * Obtiene el valor de la propiedad ticketEnvio.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTicketEnvio() {
		return ticketEnvio;
	}

	/**
	 * Define el valor de la propiedad ticketEnvio.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTicketEnvio(String value) {
		this.ticketEnvio = value;
	}

}
