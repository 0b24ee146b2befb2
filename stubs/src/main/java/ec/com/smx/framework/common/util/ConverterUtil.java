// Stand-in for the maker's conversion helper: today's date without time, and text to date.
package ec.com.smx.framework.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ec.com.smx.framework.exception.FrameworkException;

public final class ConverterUtil {

	/** Accepted date texts, tried in this order. */
	private static final String[] FORMATOS = { "dd/MM/yyyy", "yyyy-MM-dd" };

	private ConverterUtil() {
	}

	/** Today at 00:00:00.000. */
	public static Date getCurrentTruncDate() {
		Calendar hoy = Calendar.getInstance();
		hoy.set(Calendar.HOUR_OF_DAY, 0);
		hoy.set(Calendar.MINUTE, 0);
		hoy.set(Calendar.SECOND, 0);
		hoy.set(Calendar.MILLISECOND, 0);
		return hoy.getTime();
	}

	/** The date written as dd/MM/yyyy (or yyyy-MM-dd); null for a null or blank text. */
	public static Date parseStringToDate(String fecha) {
		if (fecha == null || fecha.trim().isEmpty()) {
			return null;
		}
		for (String formato : FORMATOS) {
			SimpleDateFormat parser = new SimpleDateFormat(formato);
			parser.setLenient(false);
			try {
				return parser.parse(fecha.trim());
			} catch (ParseException e) {
				continue;
			}
		}
		throw new FrameworkException("Fecha no valida: " + fecha);
	}
}
