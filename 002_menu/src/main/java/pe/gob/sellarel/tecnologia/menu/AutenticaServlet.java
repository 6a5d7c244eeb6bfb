package pe.gob.sellarel.tecnologia.menu;

import java.io.IOException;
import java.util.Calendar;
import java.util.Enumeration;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pe.gob.sellarel.framework.core.bean.MensajeBean;
import pe.gob.sellarel.framework.security.HashPass;
import pe.gob.sellarel.framework.util.date.FechaBean;
import pe.gob.sellarel.tecnologia.menu.bean.UsuarioBean;
import pe.gob.sellarel.tecnologia.menu.factory.EncriptaFactory;
import pe.gob.sellarel.tecnologia.menu.interfaz.AutenticaException;

public abstract class AutenticaServlet extends HttpServlet {

    private static final long serialVersionUID = 8791124370086921903L;
    
    protected final Log log = LogFactory.getLog(getClass());

    /**
     * Accion por default de la Clase
     * @param request: Almacena la informacion de la peticion del cliente.
     * @param response: Objeto que asiste en comunicaciones HTTP desde servlet al cliente.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            validaGet(request, response, request.getSession(true));
        } catch (Exception e) {
            log.error("*** Error ***", e);
            forwardError(request, response, e.getMessage());
        }
    }

    /**
     * Accion por default de la Clase.
     * @param request: Almacena la informacion de la peticion del cliente.
     * @param response: Objeto que asiste en comunicaciones HTTP desde servlet al cliente.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            validaPost(request, response, request.getSession(false));
        } catch (Exception e) {
            log.error("*** Error ***", e);
            forwardError(request, response, e.getMessage());
        }
    }

    /**
     * @param request: Objeto que almacena la informacion de la peticion.
     * @param response: Objeto que almacena la informacion de la respuesta.
     * @param session: Objeto que almacena informacion de la session de un usuario en especial.
     * @throws AutenticaException
     */
    private void validaGet(HttpServletRequest request, HttpServletResponse response, HttpSession session) throws AutenticaException {
        try {
            String method = request.getMethod();
            log.info("Autenticando (".concat(method).concat(") : ").concat(request.getRequestURI()));
            if (!method.equalsIgnoreCase("GET")) {
                return;
            }
            String tenc = request.getParameter("tenc");
            String prg = request.getParameter("prg");
            String fecenv = request.getParameter("fecenv");
            String usub = request.getParameter("usub");
            String hash = request.getParameter("p");
            if (tenc == null || prg == null || fecenv == null || usub == null || hash == null) {
                log.warn("Parametro del menu es nulo. Invocacion GET de aplicacion.");                
                return;
            }
            limpiaAttributes(session);
            StringBuffer sb_aux = new StringBuffer();
            sb_aux.append("tenc=").append(tenc).append("&");
            sb_aux.append("prg=").append(prg).append("&");
            sb_aux.append("fecenv=").append(fecenv).append("&");
            usub = usub.replace(' ','+');
            sb_aux.append("usub=").append(usub);
            HashPass hp = new HashPass();
            String hashP = hp.passWord(sb_aux.toString(), hp.getSaltString(hash));
            if (!hash.equals(hashP)) throw new AutenticaException(this, "Error al validar los datos.");
            FechaBean fser = new FechaBean();
            FechaBean fenv = new FechaBean(fecenv,"SSSyyyyssMMHHmmdd");
            Calendar vencimiento =  fenv.getCalendar();
            vencimiento.add(Calendar.SECOND, 600);
            log.info(new StringBuffer("Hora Servidor : ").append(fser.getTimestamp()).toString());
            log.info(new StringBuffer("Hora Enviada  : ").append(fenv.getTimestamp()).toString());
            if (fser.getCalendar().after(vencimiento)) {
                forwardError(request, response, "La invocaci&oacute;n ha caducado.");
                return;
            }
            if (usub == null || usub.equals("")) {
                forwardError(request, response, "Error al obtener la informaci&oacute;n del usuario.");    
                return;
            }
            UsuarioBean usuarioBean = EncriptaFactory.getEncripta(Integer.parseInt(tenc)).desencripta(usub);
            if (usuarioBean == null || usuarioBean.getLogin().equals("")) {
                forwardError(request, response, "Error al acceder a la informaci&oacute;n del usuario.");
                return;
            }
            log.debug(new StringBuffer("usuarioBean : ").append(usuarioBean).toString());
            log.debug(new StringBuffer("Login usuarioBean : ").append(usuarioBean.getLogin()).toString());
            log.debug(new StringBuffer("Roles usuarioBean : ").append(usuarioBean.getMap().get("roles")).toString());
            session.removeAttribute("usuarioBean");
            session.setAttribute("usuarioBean", usuarioBean);
            procesa(request, response, session);
        } catch (Exception e) {
            log.error("*** Error ***", e);
            forwardError(request, response, "Invocaci&oacute;n incorrecta. Por favor acceda desde el Menu SUNAT.");
        }
    }

    /**
     * @param request: Objeto que almacena la informacion de la peticion.
     * @param response: Objeto que almacena la informacion de la respuesta.
     * @param session: Objeto que almacena informacion de la session de un usuario.
     * @throws AutenticaException
     */
    private void validaPost(HttpServletRequest request, HttpServletResponse response, HttpSession session) throws AutenticaException {
        try {
            if (session == null) {
                forwardError(request, response, "La sesi&oacute;n no es v&aacute;lida.");
                return;
            }
            UsuarioBean usuarioBean = (UsuarioBean) session.getAttribute("usuarioBean");
            if (usuarioBean == null) {
                forwardError(request, response, "Error al validar la informaci&oacute;n del usuario.");
                return;
            }
            procesa(request, response, session);
        } catch (Exception e) {
            log.error("*** Error ***", e);
            forwardError(request, response, "Invocaci&oacute;n incorrecta. Por favor acceda desde el Menu SUNAT.");
        }
    }
    
    /**
     * @param request: Objeto que almacena la informacion de la peticion.
     * @param response: Objeto que almacena la informacion de la respuesta.
     * @param error
     * @throws AutenticaException
     */
    public void forwardError(HttpServletRequest request, HttpServletResponse response, Object error) throws AutenticaException {
        try {
            if (error instanceof MensajeBean) request.setAttribute("beanErr", error);
            if (error instanceof String) {
                MensajeBean bean = new MensajeBean();
                bean.setError(true);
                bean.setMensajeerror((String)error);
                bean.setMensajesol("Por favor intente ejecutar la opci&oacute;n desde el menu.");
                request.setAttribute("beanErr", bean);
            }
            forward(request, response, "/PagMenuE.jsp");
        } catch (Exception e) {
            log.error("*** Error ***", e);
        }
    }
    
    /**
     * @param request: Objeto que almacena la informacion de la peticion.
     * @param response: Objeto que almacena la informacion de la respuesta.
     * @param pagina
     */
    public void forward(HttpServletRequest request, HttpServletResponse response, String pagina) {
        try {
            RequestDispatcher dispatcher = getServletContext().getRequestDispatcher(pagina);
            dispatcher.forward(request, response);
        } catch (ServletException e) {
            log.error(new StringBuffer("*** Error *** ").append(e.toString()).toString());
        } catch (IOException e) {
            log.error(new StringBuffer("*** Error *** ").append(e.toString()).toString());
        } catch (IllegalStateException e) {
        }
    }

    /**
     * @param session: Objeto que almacena infomacion de la session de un usuario.
     */
    public void limpiaAttributes(HttpSession session) {
        Enumeration e = session.getAttributeNames();
        while (e.hasMoreElements()) {
            Object obj = e.nextElement();
            log.debug(new StringBuffer("Eliminando atributo : ").append(obj).toString());
            try {
                session.removeAttribute((String)obj);
            } catch (Exception ex) {
                log.error(new StringBuffer("Error al eliminar atributo : ").append(obj).toString());
            }
        }
    }

    /**
     * @param request: Objeto que almacena la informacion de la peticion.
     * @param response: Objeto que almacena la informacion de la respuesta
     * @param session: Objeto que almacena informacion de la session de un usuario.
     * @throws ServletException
     * @throws IOException
     */
    protected abstract void procesa(HttpServletRequest request, HttpServletResponse response, HttpSession session) throws ServletException, IOException;
}
