/*
 * Performs the same Base64 round trip through Coder as ObjetoEncripta, giving a second Encripta
 * implementation with identical behaviour and messages; no XML is produced or parsed here. Each
 * call builds its own Coder, so instances hold no state beyond the shared logger.
 */
package pe.gob.sellarel.tecnologia.menu.bean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pe.gob.sellarel.framework.core.bean.MensajeBean;
import pe.gob.sellarel.framework.security.Coder;
import pe.gob.sellarel.tecnologia.menu.interfaz.Encripta;
import pe.gob.sellarel.tecnologia.menu.interfaz.EncriptaException;

public class XMLEncripta implements Encripta {

    private static final Log log= LogFactory.getLog(XMLEncripta.class);

    public XMLEncripta() {
        super();
    }
    
    /**
     * @param cadena
     * @return usuario
     * @throws EncriptaException
     */
    public UsuarioBean desencripta(String cadena) throws EncriptaException {
        UsuarioBean usuarioBean= null;
        try {
            // A ClassCastException from an unexpected decoded type is caught here too and becomes
            // an EncriptaException; a null decoded value is returned unchanged.
            usuarioBean = (UsuarioBean)new Coder().decodeBase64(cadena);
        } catch (Exception e) {
            log.error("*** Error ***", e);
            MensajeBean message= new MensajeBean();
            message.setMensajeerror("No se pudo desencriptar la informaci\u00c3\u00b3n del usuario");
            message.setMensajesol("Por favor verifique que los datos del usuario sean correctos, de continuar con el problema comuniquese con el webmaster.");
            // The MensajeBean carries both the error text and the suggested action to the caller
            // inside the exception.
            throw new EncriptaException(message);
        }
        return usuarioBean;
    }

    /**
     * @param usuario
     * @return cadena
     * @throws EncriptaException
     */
    public String encripta(UsuarioBean usuario) throws EncriptaException {
        String cadena= "";
        try {
            // Encoding failures never yield the empty initial value; they are logged with their
            // stack trace before being wrapped.
            cadena= new Coder().encodeBase64(usuario);
        } catch (Exception e) {
            log.error("*** Error ***", e);
            MensajeBean message= new MensajeBean();
            message.setMensajeerror("No se pudo encriptar la informaci\u00c3\u00b3n del usuario");
            message.setMensajesol("Por favor verifique que los datos del usuario sean correctos, de continuar con el problema comuniquese con el webmaster.");
            throw new EncriptaException(message);
        }
        return cadena;
    }

    
}
