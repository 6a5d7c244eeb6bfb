package pe.gob.sellarel.tecnologia.menu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pe.gob.sellarel.framework.security.Coder;

/**
 * 
 * Utilitario de funciones para menu y autenticacion
 *
 */
public final class MenuCliente implements Serializable {

    protected static final Log log = LogFactory.getLog(MenuCliente.class);

    /**
     * Indices que identifican los contextos para cada
     * interface (Internet, Intranet, Extranet)
     */
    public static final int INTERNET = 0;
    public static final int INTRANET = 1;
    public static final int EXTRANET = 2;

    public static final String[] contextos = {
        "/cl-at-itmenu",
        "/cl-at-iamenu", 
        "/cl-at-etmenu",
    };
    
    /**
     * @param programa: 
     * @param genericLogin: Nombre con el que se identifica al usuario del programa.
     * @param autenticada: Verifica si el usuario esta autenticado o no
     * @param esquema: Identifica el tipo de interface 
     * @return
     */   
    public static String generaInvocacionPrograma(String programa, String genericLogin, boolean autenticada, int esquema) {
        return generaInvocacionExterna(null,programa,genericLogin,autenticada,esquema);
    }
    
    /**
     * @param genericLogin: Nombre con el que se identifica al usuario del programa.
     * @param programa: 
     * @param autenticada: Verifica si el usuario esta autenticado o no
     * @param esquema: Identifica el tipo de interface
     * @param url: Pagina web a la que se va a redirigir
     * @return 
     */
    public static String generaInvocacionURL(String programa, String genericLogin, boolean autenticada, int esquema, String url) {
        return generaInvocacionExterna(url,programa,genericLogin,autenticada,esquema);
    }
      
    /**
     * 
     * Genera URL para la invocacion externa del menu.
     * 
     * @param url: Pagina web a la que se va a redirigir
     * @param programa:
     * @param genericLogin: Nombre con el que se identifica al usuario del programa.
     * @param autenticada: Verifica si el usuario esta autenticado o no.
     * @param esquema: Identifica el tipo de interface
     * @return el link, o null si no se pudo generar
     */
    private static String generaInvocacionExterna(String url, String programa, String genericLogin, boolean autenticada, int esquema) {
        StringBuffer sbURL = null;
        InvocacionBean invb = null;
        try {
            log.debug("Generando invocacion externa : ");
            log.debug(new StringBuffer("url : ").append(url).toString());
            log.debug(new StringBuffer("programa : ").append(programa).toString());
            log.debug(new StringBuffer("login : ").append(genericLogin).toString());
            log.debug(new StringBuffer("paginaLogin : ").append(autenticada).toString());
            log.debug(new StringBuffer("esquema : ").append(esquema).toString());
            invb = new InvocacionBean();
            sbURL = new StringBuffer(contextos[esquema]);
            sbURL.append("/menuS03Alias?accion=invocarExterna");
            
            invb.setAutenticada(autenticada);
            invb.setPrograma(programa);
            if (genericLogin == null || genericLogin.trim().equals("")) {
                    sbURL.append("&invb="+new Coder().encodeBase64(invb));
            } else {
                    invb.setUrl(url);
                    invb.setLogin(genericLogin);
                    sbURL.append("&invb="+new Coder().encodeBase64(invb));
                    UsuarioBean usub = new UsuarioBean();
                    usub.setLogin(genericLogin);
                    sbURL.append("&usub="+new Coder().encodeBase64(usub));
            }
            log.debug(new StringBuffer("Link generado : ").append(sbURL.toString()).toString());
        } catch (Exception e) {
            log.error(new StringBuffer("Error al generar invocacion : ").append(e.toString()).toString());
            return null;
        }
        return sbURL.toString();
    }
   
    /**
     * @param usuario: Contiene los datos del usuario
     * @return roles : Devuelve un mapa con los datos del usuario autenticado
     */   
    public static Map getRoles(UsuarioBean usuario) {
        return getRoles(usuario, "*");
    }

    public static Map getRoles(UsuarioBean usuario, String pagina) {
        Map roles = new HashMap();
        try {
            if (usuario == null) return roles;
            if (usuario.getMap().get("roles") == null) return roles;
            if (((HashMap) usuario.getMap().get("roles")).isEmpty()) return roles;
            Map rolesUsuario = (HashMap) usuario.getMap().get("roles");
            ArrayList rxp =  (ArrayList) rolesUsuario.get(pagina);
            if (rxp != null) {
                for (int i=0;i<rxp.size();i++) {
                    roles.put((String)rxp.get(i),"");
                }
                return roles;
            }
        } catch (Exception e) {
            log.error("Error al obtener los roles del usuario", e);
        }
        return roles;
    }

    public static Map getPrograma(String programa) throws Exception {
        Map mapa= new HashMap();
        try {
            StringTokenizer st = new StringTokenizer(programa,".");
            mapa.put("p",  st.nextToken());
            mapa.put("a",  st.nextToken());
            mapa.put("s",  st.nextToken());
            mapa.put("g",  st.nextToken());
            mapa.put("pr", st.nextToken());
        } catch (Exception e) {
            throw new Exception("Error al cargar c&oacute;digos del programa.");
        }
        return mapa;
    }

    public static void main(String[] args) {
        System.out.println(generaInvocacionPrograma(args[0], args[1], Boolean.parseBoolean(args[2]), Integer.parseInt(args[3])));
    }
     
}
