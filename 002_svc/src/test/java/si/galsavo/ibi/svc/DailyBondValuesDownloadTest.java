/*
 * Runs the bond value download end to end over HTTPS against a local KDD server that is started
 * once for the class on a free port. The server serves one file under its own date and a second
 * file renamed to today's date, so a run that fetches today's values finds data. Each test builds
 * its own Beans with the URL and key store settings. The tests then check the web service import,
 * the error messages and the log entry of the timer run.
 */
package si.galsavo.ibi.svc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpsServer;

import si.galsavo.ibi.entity.Act;
import si.galsavo.ibi.entity.IniSet;
import si.galsavo.ibi.stubs.kdd.KddStub;

// Prenos in uvoz dnevnih vrednosti prek nadomestka KDD (stubs/kdd) na prostih vratih.
class DailyBondValuesDownloadTest {

	/**
	 * The parent of the test data folder holds kdd.p12 and the data folder that the server reads.
	 */
	static final Path KDD = DailyBondValuesSvcTest.DATA.getParent();
	static HttpsServer kdd;

	@BeforeAll
	static void startKdd(@TempDir Path dir) throws Exception {
		Path data = Files.createDirectory(dir.resolve("data"));
		Files.copy(KDD.resolve("kdd.p12"), dir.resolve("kdd.p12"));
		Files.copy(KDD.resolve("data/2026.12.10.xml"), data.resolve("2026.12.10.xml"));
		// Named by today's date in yyyy.MM.dd form, so a request for the current day is answered
		// with this file's values.
		Files.copy(KDD.resolve("data/2026.12.11.xml"), data.resolve(new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + ".xml"));
		// Port 0 lets the system pick a free port, which beans() reads back through getAddress.
		kdd = KddStub.start(0, data);
	}

	@AfterAll
	static void stopKdd() {
		kdd.stop(0);
	}

	/**
	 * The same kdd.p12 file serves as the client key store, with the password taken from the
	 * server class.
	 */
	static Beans beans(String url) {
		Beans beans = new Beans();
		beans.setting("KDD_DAILY_BOND_VALUES_URL", url);
		beans.setting("KDD_DAILY_BOND_VALUES_KEY_STORE_TYPE", "PKCS12");
		beans.setting("KDD_DAILY_BOND_VALUES_TRUST_STORE_TYPE", "PKCS12");
		beans.setting("KDD_DAILY_BOND_VALUES_KEY_STORE", KDD.resolve("kdd.p12").toString());
		beans.setting("KDD_DAILY_BOND_VALUES_KEY_STORE_PASSWORD", KddStub.PASSWORD);
		return beans;
	}

	static Beans beans() {
		return beans("https://localhost:" + kdd.getAddress().getPort() + "/DailyBondValues");
	}

	@Test
	void webServiceDownloadsAndImportsTheValuesOfTheDate() throws Exception {
		try (Beans beans = beans()) {
			// Two values are expected for the date passed as dd.MM.yyyy text, and both rows are
			// then counted in the database.
			assertEquals(2, beans.get(AutoWebSvc.class).downloadAndImportDailyBondValues("10.12.2026", "janez", "PC-1"));
			assertEquals(2L, beans.em.createQuery("SELECT COUNT(f) FROM FixBondValue f WHERE f.effectiveDate = :d")
					.setParameter("d", DailyBondValuesSvcTest.date("2026-12-10")).getSingleResult());
		}
	}

	@Test
	void downloadErrorsNameTheirCause() throws Exception {
		try (Beans beans = beans()) {
			// A date with no data file makes the server answer 404, and the expected
			// IllegalArgumentException names that status.
			Exception e = assertThrows(IllegalArgumentException.class,
					() -> beans.get(KDDDownloadSvc.class).downloadDailyBondValues(DailyBondValuesSvcTest.date("2026-01-01")));
			assertEquals("Prišlo je do napake pri prenosu podatkov, HTTPS status: 404", e.getMessage());
		}
		try (Beans beans = beans()) {
			// brez potrdila odjemalca KDD zavrne povezavo
			beans.em.find(IniSet.class, "KDD_DAILY_BOND_VALUES_KEY_STORE").setVrednost("");
			assertThrows(IOException.class, () -> beans.get(KDDDownloadSvc.class).downloadDailyBondValues(DailyBondValuesSvcTest.date("2026-12-10")));
		}
		// A URL made of a single space counts as unset and gives the settings message.
		try (Beans beans = beans(" ")) {
			Exception e = assertThrows(IllegalArgumentException.class, () -> beans.get(KDDDownloadSvc.class).downloadDailyBondValues(new Date()));
			assertEquals("URL za prenos podatkov ni določen. Preverite nastavitve.", e.getMessage());
		}
	}

	@Test
	void timeoutImportsTodaysValuesAndLogsTheRunToAct() throws Exception {
		try (Beans beans = beans()) {
			// call runs the private timeout method directly, as the container does when the timer
			// fires; get has already run init, which records the timer.
			Beans.call(beans.get(DailyBondValuesAutoStartSvc.class), "timeout");

			Act act = beans.em.createNamedQuery("Act.findAll", Act.class).getSingleResult();
			assertEquals("DAILYBONDVALUES", act.getTbl());
			assertEquals("IbiMaster-ear.ear", act.getUsr());
			// The expected content has start and end timestamps of 19 characters each, then 3
			// processed and 3 added records from the file served for today, with each value
			// followed by its name and #|.
			assertTrue(act.getCnt().matches("[0-9. :]{19}#\\|Zacetek#\\|[0-9. :]{19}#\\|Konec#\\|3#\\|ObdelanihZapisov#\\|3#\\|DodanihZapisov#\\|"), act.getCnt());
		}
	}
}
