/**
 * Sets the default XML namespace for all JAXB classes here.
 */
@XmlSchema(namespace = "http://services.sigad.sellarel.gob.pe")
package pe.gob.sellarel.sigad.services;

import javax.xml.bind.annotation.XmlSchema;
