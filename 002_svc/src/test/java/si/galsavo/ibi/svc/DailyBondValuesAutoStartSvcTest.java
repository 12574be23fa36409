/*
 * Checks that creating the auto-start bean reads the timer day-of-week, hour and minute settings
 * and creates exactly one non-persistent calendar timer. Blank parts of the schedule are filled
 * with defaults.
 */
package si.galsavo.ibi.svc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.ejb.ScheduleExpression;
import javax.ejb.TimerConfig;

import org.junit.jupiter.api.Test;

class DailyBondValuesAutoStartSvcTest {

	// Ustvari zrno z nastavitvami časovnika in vrne urnik, ki ga je init dal TimerService.
	static ScheduleExpression schedule(String dayOfWeek, String hour, String minute) throws Exception {
		// Each call uses a new Beans, so settings and recorded timer calls from earlier calls do
		// not carry over.
		try (Beans beans = new Beans()) {
			beans.setting("KDD_DAILY_BOND_VALUES_TIMER_DAY_OF_WEEK", dayOfWeek);
			beans.setting("KDD_DAILY_BOND_VALUES_TIMER_HOUR", hour);
			beans.setting("KDD_DAILY_BOND_VALUES_TIMER_MINUTE", minute);
			beans.get(DailyBondValuesAutoStartSvc.class);
			assertEquals(1, beans.timerCalls.size());
			assertEquals("createCalendarTimer", beans.timerCalls.get(0)[0]);
			// The second element of a recorded call is its argument array, with the schedule first
			// and the TimerConfig second.
			Object[] args = (Object[]) beans.timerCalls.get(0)[1];
			assertEquals(false, ((TimerConfig) args[1]).isPersistent());
			return (ScheduleExpression) args[0];
		}
	}

	@Test
	void initCreatesTheCalendarTimerFromTheSettings() throws Exception {
		// Spaces around a setting are trimmed, so " 18 " becomes "18".
		ScheduleExpression byHour = schedule("Mon-Fri", " 18 ", "");
		assertEquals("Mon-Fri", byHour.getDayOfWeek());
		assertEquals("18", byHour.getHour());

		ScheduleExpression byHourAndMinute = schedule(null, "6", " 30 ");
		assertEquals("6", byHourAndMinute.getHour());
		assertEquals("30", byHourAndMinute.getMinute());

		// When only a minute is given, day of week and hour become *.
		ScheduleExpression byMinute = schedule(null, null, "*/5");
		assertEquals("*", byMinute.getDayOfWeek());
		assertEquals("*", byMinute.getHour());
		assertEquals("*/5", byMinute.getMinute());

		ScheduleExpression everyHour = schedule("", "", null);
		assertEquals("*/1", everyHour.getHour());
		assertEquals("0", everyHour.getMinute());
	}
}
