package pe.gob.sellarel.tecnologia.menu.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UsuarioBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String login = "";
    private Map map = new HashMap();

    /**
     * @return Returns the login.
     */
    public String getLogin() {
        return login;
    }

    /**
     * @param login The login to set.
     */
    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * @return Returns the live map of the user's data: "roles" and "authURL".
     */
    public Map getMap() {
        return map;
    }
}
