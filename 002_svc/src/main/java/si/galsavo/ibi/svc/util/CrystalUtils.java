/*
 * Converts java.time values to java.util.Date in the server's default zone; a LocalDate becomes
 * the start of that day.
 */
package si.galsavo.ibi.svc.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

// Pretvorbe vrednosti za parametre Crystal Reports poročil.
public class CrystalUtils {

	public static Date convertLocalDateToDate(LocalDate date) {
		return convertLocalDateTimeToDate(date.atStartOfDay());
	}

	public static Date convertLocalDateTimeToDate(LocalDateTime dateTime) {
		return Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant());
	}
}
