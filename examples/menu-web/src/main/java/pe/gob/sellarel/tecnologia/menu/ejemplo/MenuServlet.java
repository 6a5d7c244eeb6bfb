/*
 * Serves as a sample AutenticaServlet subclass. procesa answers in plain text with the session
 * user's login and the names of the roles MenuCliente.getRoles finds under the "*" page.
 */
package pe.gob.sellarel.tecnologia.menu.ejemplo;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import pe.gob.sellarel.tecnologia.menu.AutenticaServlet;
import pe.gob.sellarel.tecnologia.menu.bean.MenuCliente;
import pe.gob.sellarel.tecnologia.menu.bean.UsuarioBean;

/**
 * Aplicacion de ejemplo: responde con el login y los roles del usuario de la sesion.
 */
public class MenuServlet extends AutenticaServlet {

    private static final long serialVersionUID = 1L;

    protected void procesa(HttpServletRequest request, HttpServletResponse response, HttpSession session) throws ServletException, IOException {
        // Assumes the session already holds a usuarioBean. With none, getLogin on the null
        // reference throws NullPointerException.
        UsuarioBean usuarioBean = (UsuarioBean) session.getAttribute("usuarioBean");
        response.setContentType("text/plain;charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.println("login: " + usuarioBean.getLogin());
        // Prints only the key set, since getRoles maps each role to an empty string. For example,
        // ADMIN and CONSULTA give "roles: [ADMIN, CONSULTA]", in HashMap order.
        out.println("roles: " + MenuCliente.getRoles(usuarioBean).keySet());
    }
}
