/*
 * Imports KDD daily bond value XML files from the folder named by the kdd.data system property and
 * checks what is stored. The tests cover each field of one bond, a second import of the same file
 * that adds no rows and writes the file's values back, and how a bond is found by date and ISIN.
 * Other test classes reuse DATA, date and importFile.
 */
package si.galsavo.ibi.svc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

import si.galsavo.ibi.entity.FixBondValue;
import si.galsavo.ibi.svc.util.fix.DailyBondValues;

class DailyBondValuesSvcTest {

	/**
	 * Read once when the class loads; if kdd.data is not set, Path.of fails with a
	 * NullPointerException.
	 */
	static final Path DATA = Path.of(System.getProperty("kdd.data"));

	/**
	 * Parses the text to midnight in the default time zone, which is the form the stored dates are
	 * compared with.
	 */
	static Date date(String text) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd").parse(text);
	}

	/**
	 * The stream is closed after the import, and the returned result carries the values read and
	 * the number inserted.
	 */
	static DailyBondValues importFile(DailyBondValuesSvc svc, String fileName) throws Exception {
		try (InputStream in = Files.newInputStream(DATA.resolve(fileName))) {
			return svc.importFromStream(in);
		}
	}

	@Test
	void importStoresEveryBondAndUpdatesItOnTheSecondImport() throws Exception {
		try (Beans beans = new Beans()) {
			DailyBondValuesSvc svc = beans.get(DailyBondValuesSvc.class);
			assertEquals(2, importFile(svc, "2026.12.10.xml").getInsertedCount());
			// Flushing and clearing detaches the rows, so getFixBondValue reads them back from the
			// database and not from the persistence context.
			beans.em.flush();
			beans.em.clear();

			FixBondValue fbv = svc.getFixBondValue(date("2026-12-10"), "SI0002104105");
			assertEquals(date("2026-12-09"), fbv.getStatusDate());
			assertEquals("EUR", fbv.getCurrency());
			assertEquals(date("2027-06-01"), fbv.getCouponDate());
			assertEquals(date("2026-06-01"), fbv.getFirstDayOfBearingInterest());
			assertEquals(date("2027-05-31"), fbv.getLastDayOfBearingInterest());
			assertEquals(date("2027-05-31"), fbv.getCloseBookDate());
			assertEquals(0, new BigDecimal("3.25").compareTo(fbv.getInterestValue()));
			assertEquals(0, new BigDecimal("75.5").compareTo(fbv.getDebtReminder()));
			assertEquals(0, new BigDecimal("1.7986").compareTo(fbv.getAccruedInterestValue()));
			assertEquals(0, new BigDecimal("24.5").compareTo(fbv.getPrincipalValue()));
			assertEquals("EUR", fbv.getCalculationCurrency());

			// The change is made on the managed entity. The second import is expected to put EUR
			// back over it without adding rows, so the count stays at 2.
			fbv.setCurrency("USD");
			DailyBondValues again = importFile(svc, "2026.12.10.xml");
			assertEquals(2, again.getValues().size());
			assertEquals(0, again.getInsertedCount());
			assertEquals("EUR", svc.getFixBondValue(date("2026-12-10"), "SI0002104105").getCurrency());
			assertEquals(2L, beans.em.createQuery("SELECT COUNT(f) FROM FixBondValue f").getSingleResult());
		}
	}

	@Test
	void getFixBondValueMatchesDateAndIsinAndAbsentElementsAreNull() throws Exception {
		try (Beans beans = new Beans()) {
			DailyBondValuesSvc svc = beans.get(DailyBondValuesSvc.class);
			importFile(svc, "2026.12.10.xml");
			importFile(svc, "2026.12.11.xml");
			assertEquals(0, new BigDecimal("1.3594").compareTo(svc.getFixBondValue(date("2026-12-11"), "SI0002103776").getAccruedInterestValue()));
			// SI0002104410 is absent on the first day but present on the second, where its
			// principal value element is missing and reads as null.
			assertNull(svc.getFixBondValue(date("2026-12-10"), "SI0002104410"));
			assertNull(svc.getFixBondValue(date("2026-12-11"), "SI0002104410").getPrincipalValue());
			// An unknown ISIN gives null rather than an exception.
			assertNull(svc.getFixBondValue(date("2026-12-11"), "SI9999999999"));
		}
	}
}
