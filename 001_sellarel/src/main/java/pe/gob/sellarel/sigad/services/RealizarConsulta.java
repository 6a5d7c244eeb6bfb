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
 *         &lt;element name="parametrosConsulta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "realizarConsulta", propOrder = { "parametrosConsulta" })
public class RealizarConsulta {

	// The query travels as a single string. Any markup placed in it is marshalled as escaped text,
	// not as child elements. It stays null when the element is absent.
	protected String parametrosConsulta;

	/**
	 * Obtiene el valor de la propiedad parametrosConsulta.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getParametrosConsulta() {
		return parametrosConsulta;
	}

	/**
	 * Define el valor de la propiedad parametrosConsulta.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setParametrosConsulta(String value) {
		this.parametrosConsulta = value;
	}

}
