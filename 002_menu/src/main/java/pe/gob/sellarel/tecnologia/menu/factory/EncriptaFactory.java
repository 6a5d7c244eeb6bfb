package pe.gob.sellarel.tecnologia.menu.factory;

import pe.gob.sellarel.tecnologia.menu.bean.ObjetoEncripta;
import pe.gob.sellarel.tecnologia.menu.bean.XMLEncripta;
import pe.gob.sellarel.tecnologia.menu.interfaz.Encripta;
import pe.gob.sellarel.tecnologia.menu.interfaz.EncriptaException;

public class  EncriptaFactory {
  
  /**
   * atributo constante: tipo objeto
   */
  public static final int OBJETO = 1;
  
  /**
   * atributo constante: tipo xml
   */
  public static final int XML = 2;
  
  /**
   * Constructor de la clase
   *
   */
  public EncriptaFactory()
  {
    
  }
  
  /**
   * Método que instancia el tipo de encriptación.
   *
   * @param tipo tipo de encriptación
   * @return Encripta
   * @throws EncriptaException error
   */
  public static Encripta getEncripta(final int tipo) throws EncriptaException
  {
    Encripta encripta = null;
    switch (tipo)
    {
    case OBJETO:
      encripta = new ObjetoEncripta();
      break;
    case XML:
      encripta = new XMLEncripta();
      break;
    default:
      throw new EncriptaException("Encriptacion no definida");
    }
    return encripta;
  }

}
