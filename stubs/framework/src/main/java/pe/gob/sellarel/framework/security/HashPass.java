/*
 * Stand-in for the framework's HashPass, whose library can't be had: only the members the project
 * calls.
 */
package pe.gob.sellarel.framework.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash con sal: la sal seguida del SHA-256 hexadecimal de la sal y el texto.
 */
public class HashPass {

	/** largo del SHA-256 en hexadecimal */
	private static final int LARGO_HASH = 64;

	/**
	 * @param texto texto a firmar
	 * @param salt sal del hash
	 * @return la sal seguida del SHA-256 hexadecimal de la sal y el texto
	 */
	public String passWord(String texto, String salt) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + texto).getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(salt);
			for (byte b : digest) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @param hash hash generado por {@link #passWord(String, String)}
	 * @return la sal con la que se genero
	 */
	public String getSaltString(String hash) {
		return hash.substring(0, hash.length() - LARGO_HASH);
	}
}
