/*
 * Stand-in for the framework's Coder, whose library can't be had: only the members the project
 * calls.
 */
package pe.gob.sellarel.framework.security;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

/**
 * Codifica objetos serializables como texto Base64 y los recupera.
 */
public class Coder {

	/**
	 * @param objeto objeto serializable
	 * @return texto Base64 de la serializacion del objeto
	 * @throws IOException si el objeto no se puede serializar
	 */
	public String encodeBase64(Object objeto) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream salida = new ObjectOutputStream(bytes);
		salida.writeObject(objeto);
		salida.close();
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	/**
	 * @param texto texto generado por {@link #encodeBase64(Object)}
	 * @return el objeto recuperado
	 * @throws IOException si el texto no es valido
	 * @throws ClassNotFoundException si la clase del objeto no se encuentra
	 */
	public Object decodeBase64(String texto) throws IOException, ClassNotFoundException {
		ObjectInputStream entrada = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(texto)));
		try {
			return entrada.readObject();
		} finally {
			entrada.close();
		}
	}
}
