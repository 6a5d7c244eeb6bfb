/*
 * Checks that Util.acuseToXML writes an acuse with a null year, special characters and an empty
 * warning as a parseable XML file.
 */
package pe.gob.sellarel.tecnologia.receptor.cliente.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

import pe.gob.sellarel.sigad.services.AcuseRecibo;
import pe.gob.sellarel.sigad.services.ErrorAcuse;

public class UtilTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void acuseSinValoresYConErroresEsXmlValido() throws Exception {
		AcuseRecibo acuse = new AcuseRecibo();
		acuse.setTicketEnvio("9");
		ErrorAcuse error = new ErrorAcuse();
		error.setCodigo("1");
		error.setDescripcion("Archivo <vacio> & sin datos");
		acuse.getListaErrores().add(error);
		acuse.getListaWarning().add(new ErrorAcuse());
		File f = new Util().acuseToXML(acuse, carpeta.getRoot().getPath());
		// The null year appears as the text null in the file name, but as an empty anhoEnvio
		// element inside the file.
		assertEquals("nsigad_acuse_null_9.xml", f.getName());
		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
		// The less-than sign and the ampersand must be escaped when written for the file to parse
		// and give the text back unchanged.
		assertEquals("Archivo <vacio> & sin datos", xml.getElementsByTagName("descripcion").item(0).getTextContent());
		assertEquals("", xml.getElementsByTagName("anhoEnvio").item(0).getTextContent());
		assertTrue(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).contains("<codigo>1</codigo>"));
	}
}
