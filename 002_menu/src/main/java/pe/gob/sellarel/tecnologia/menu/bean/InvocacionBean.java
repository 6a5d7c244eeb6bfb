package pe.gob.sellarel.tecnologia.menu.bean;

import java.io.Serializable;

public class InvocacionBean implements Serializable {
    private static final long serialVersionUID = 2845565345051384922L;
    private String programa = "";
    private String login = "";
    private String url = "";
    private boolean autenticada = false;

    /**
     * @return Returns the programa.
     */
    public String getPrograma() {
        return programa;
    }

    /**
     * @param programa The programa to set.
     */
    public void setPrograma(String programa) {
        this.programa = programa;
    }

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
     * @return Returns the autenticada.
     */
    public boolean isAutenticada() {
        return autenticada;
    }

    /**
     * @param autenticada The autenticada to set.
     */
    public void setAutenticada(boolean autenticada) {
        this.autenticada = autenticada;
    }

    /**
     * @return Returns the url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url The url to set.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
