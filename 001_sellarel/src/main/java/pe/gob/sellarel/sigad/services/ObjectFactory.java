package pe.gob.sellarel.sigad.services;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the pe.gob.sellarel.sigad.services package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _RealizarConsultaResponse_QNAME = new QName("http://services.sigad.sellarel.gob.pe", "realizarConsultaResponse");
	private final static QName _Exception_QNAME = new QName("http://services.sigad.sellarel.gob.pe", "Exception");
	private final static QName _RealizarConsulta_QNAME = new QName("http://services.sigad.sellarel.gob.pe",
			"realizarConsulta");
	private final static QName _RecibirArchivoResponse_QNAME = new QName("http://services.sigad.sellarel.gob.pe",
			"recibirArchivoResponse");
	private final static QName _RecibirArchivo_QNAME = new QName("http://services.sigad.sellarel.gob.pe", "recibirArchivo");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pe.gob.sellarel.sigad.services
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ErrorAcuse }
	 * 
	 */
	public ErrorAcuse createErrorAcuse() {
		return new ErrorAcuse();
	}

	/**
	 * Create an instance of {@link RealizarConsulta }
	 * 
	 */
	public RealizarConsulta createRealizarConsulta() {
		return new RealizarConsulta();
	}

	/**
	 * Create an instance of {@link RecibirArchivo }
	 * 
	 */
	public RecibirArchivo createRecibirArchivo() {
		return new RecibirArchivo();
	}

	/**
	 * Create an instance of {@link RealizarConsultaResponse }
	 * 
	 */
	public RealizarConsultaResponse createRealizarConsultaResponse() {
		// This no-argument overload only creates the bean. The one-argument overload of the same
		// name below wraps a value as a root element.
		return new RealizarConsultaResponse();
	}

	/**
	 * Create an instance of {@link Exception }
	 * 
	 */
	public Exception createException() {
		return new Exception();
	}

	/**
	 * Create an instance of {@link AcuseRecibo }
	 * 
	 */
	public AcuseRecibo createAcuseRecibo() {
		return new AcuseRecibo();
	}

	/**
	 * Create an instance of {@link RespuestaConsultaBean }
	 * 
	 */
	public RespuestaConsultaBean createRespuestaConsultaBean() {
		return new RespuestaConsultaBean();
	}

	/**
	 * Create an instance of {@link RecibirArchivoResponse }
	 * 
	 */
	public RecibirArchivoResponse createRecibirArchivoResponse() {
		return new RecibirArchivoResponse();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RealizarConsultaResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://services.sigad.sellarel.gob.pe", name = "realizarConsultaResponse")
	public JAXBElement<RealizarConsultaResponse> createRealizarConsultaResponse(RealizarConsultaResponse value) {
		// A null scope marks a global element declaration. The wrapper is needed because these
		// types carry no @XmlRootElement, so the bare bean cannot be marshalled as a document
		// root.
		return new JAXBElement<RealizarConsultaResponse>(_RealizarConsultaResponse_QNAME,
				RealizarConsultaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Exception }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://services.sigad.sellarel.gob.pe", name = "Exception")
	public JAXBElement<Exception> createException(Exception value) {
		// This builds the schema Exception type of this package, not java.lang.Exception.
		return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RealizarConsulta }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://services.sigad.sellarel.gob.pe", name = "realizarConsulta")
	public JAXBElement<RealizarConsulta> createRealizarConsulta(RealizarConsulta value) {
		return new JAXBElement<RealizarConsulta>(_RealizarConsulta_QNAME, RealizarConsulta.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RecibirArchivoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://services.sigad.sellarel.gob.pe", name = "recibirArchivoResponse")
	public JAXBElement<RecibirArchivoResponse> createRecibirArchivoResponse(RecibirArchivoResponse value) {
		return new JAXBElement<RecibirArchivoResponse>(_RecibirArchivoResponse_QNAME, RecibirArchivoResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RecibirArchivo }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://services.sigad.sellarel.gob.pe", name = "recibirArchivo")
	public JAXBElement<RecibirArchivo> createRecibirArchivo(RecibirArchivo value) {
		return new JAXBElement<RecibirArchivo>(_RecibirArchivo_QNAME, RecibirArchivo.class, null, value);
	}

}
