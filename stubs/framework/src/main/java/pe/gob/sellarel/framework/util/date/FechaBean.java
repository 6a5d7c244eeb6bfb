/*
 * Stand-in for the framework's FechaBean, whose library can't be had: only the members the project
 * calls.
 */
package pe.gob.sellarel.framework.util.date;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Fecha y hora.
 */
public class FechaBean {

	private final Calendar calendar = Calendar.getInstance();

	/**
	 * La fecha y hora actual.
	 */
	public FechaBean() {
	}

	/**
	 * @param fecha texto de la fecha
	 * @param formato patron de {@link SimpleDateFormat} del texto
	 * @throws ParseException si el texto no sigue el formato
	 */
	public FechaBean(String fecha, String formato) throws ParseException {
		calendar.setTime(new SimpleDateFormat(formato).parse(fecha));
	}

	/**
	 * @return una copia de la fecha como Calendar
	 */
	public Calendar getCalendar() {
		return (Calendar) calendar.clone();
	}

	public Timestamp getTimestamp() {
		return new Timestamp(calendar.getTimeInMillis());
	}
}
