/*
 * Starts, when the application is deployed, a non-persistent container timer that downloads and
 * imports daily bond values and then records a summary in the activity log. init runs once after
 * injection and builds a calendar schedule from three settings: day of week, hour and minute. On
 * each tick, timeout calls downloadAndImport with the current date and passes the counts and
 * timestamps from the returned ImportInfo to actSvc.logToAct. A flag skips a tick while an earlier
 * one is still running. Exceptions are logged and not rethrown.
 */
package si.galsavo.ibi.svc;

import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.ScheduleExpression;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerConfig;
import javax.ejb.TimerService;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import si.galsavo.ibi.svc.enums.SfAct;

@Singleton
@Startup
@LocalBean
public class DailyBondValuesAutoStartSvc{

	private final Logger LOG = LoggerFactory.getLogger(getClass());
	@Resource
	private TimerService timerService;
	@EJB
	private DailyBondValuesSvc dailyBondValuesSvc;
	@EJB
	private SettingsSvc settingsSvc;
	@EJB
	private ActSvc actSvc;

	private Timer timer;
	/**
	 * Set only while timeout is working. The finally block resets it, so a failed import does not
	 * block later ticks.
	 */
	private boolean inTimer = false;


	@PostConstruct
	private void init() {
		LOG.info("init");
		initDailyBondValuesAutoDownload();
	}

	private void initDailyBondValuesAutoDownload() {
		createDailyBondValuesTimer(false);
	}

	private void createDailyBondValuesTimer(boolean singleAction) {
		String dayOfWeek = StringUtils.defaultString(settingsSvc.getKddDailyBondValuesTimerDayOfWeek()).trim();
		String hour = StringUtils.defaultString(settingsSvc.getKddDailyBondValuesTimerHour()).trim();
		String minute = StringUtils.defaultString(settingsSvc.getKddDailyBondValuesTimerMinute()).trim();
		if ("".equals(hour) && "".equals(minute)) {
			hour = "*/1"; // vsako uro
		}

		TimerConfig timerConfig = new TimerConfig();
		// Not persistent, so the timer is not kept across restarts. init creates it again each
		// time the bean starts.
		timerConfig.setPersistent(false);

		if (!singleAction) {
			ScheduleExpression scheduleExpression = new ScheduleExpression();
			if (!"".equals(dayOfWeek)) {
				scheduleExpression.dayOfWeek(dayOfWeek);
			}
			// Example: hour "6" with minute empty gives 06:00. With dayOfWeek also empty,
			// ScheduleExpression keeps its default "*", so that is every day. A minute of "30"
			// with hour empty gives every hour at :30.
			if (!"".equals(hour)) {
				scheduleExpression.hour(hour).minute(StringUtils.defaultIfEmpty(minute, "0"));
			} else if (!"".equals(minute)) {
				scheduleExpression.hour("*").minute(minute);
			} else {
				throw new IllegalArgumentException("createDailyBondValuesTimer: Invalid timer interval configuration.");
			}
			LOG.info("createDailyBondValuesTimer: " + scheduleExpression.toString());
			timer = timerService.createCalendarTimer(scheduleExpression, timerConfig);
		} else {
			LOG.info("createDailyBondValuesTimer: singleActionTimer");
			// Fires once, 5000 ms after creation, with the same non-persistent config.
			timer = timerService.createSingleActionTimer(5000, timerConfig);
		}
	}

	@Timeout
	private void timeout() {
		LOG.info("timeout, inTimer = " + inTimer);
		if (!inTimer) {
			inTimer = true;
			try {
				DailyBondValuesSvc.ImportInfo importInfo = dailyBondValuesSvc.downloadAndImport(new Date());
				actSvc.logToAct(SfAct.Import, "DAILYBONDVALUES", "DAILYBONDVALUES", getActLogValues(importInfo));		
			} catch (Exception ex) {
				LOG.error("timeout", ex);
			} finally {
				inTimer = false;
			}
		}
	}

	/**
	 * LinkedHashMap keeps the log order: start, finish, processed, inserted. Start and finish are
	 * left out only when null, and the ImportInfo constructor sets both.
	 */
	private Map<String, String> getActLogValues(DailyBondValuesSvc.ImportInfo info) {
		Map<String, String> result = new LinkedHashMap<>();
		if( info.getStart() != null) {
			result.put("Zacetek", info.getStart().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")));
		}
		if( info.getFinish() != null) {
			result.put("Konec", info.getFinish().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")));
		}
		result.put("ObdelanihZapisov", String.valueOf(info.getProcessed()));
		result.put("DodanihZapisov", String.valueOf(info.getInserted()));
		return result;
	}

}
