package pe.gob.sellarel.tecnologia.receptor.cliente.forms.enumeration;

/**
 * Operacion que realiza cada Sender: enviar un archivo o consultar un ticket.
 */
public enum Operacion {
	OP_ENVIAR, OP_CONSULTAR
}
