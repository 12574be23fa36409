/*
 * Checks the Crystal Reports service on the FixBondValues report. It reads the report's formulas
 * and parameters, and it exports the report with header formulas from the Pdb row, the user, a
 * date and a filter that uses the #DANES# variable. It also checks that a file name leading out of
 * the report folder is refused. The export is plain text, so each assertion compares the whole
 * text.
 */
package si.galsavo.ibi.svc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import si.galsavo.ibi.entity.Pdb;
import si.galsavo.ibi.svc.util.Application;
import si.galsavo.ibi.svc.util.CrystalObjectType;
import si.galsavo.ibi.svc.util.ReportInfoData;

class CrystalSvcTest {

	@Test
	void reportInfoListsTheFormulasAndParametersOfTheReport() throws Exception {
		try (Beans beans = new Beans()) {
			// The last argument is the date format. The expected list has the formulas first and
			// then the parameters, with DatumOd set to today and Valuta empty.
			ReportInfoData info = beans.get(CrystalSvc.class).getReportInfoDataFromCrystalReportsFile("srv", "Obveznice", "FixBondValues.rpt", "dd.MM.yyyy");
			assertEquals("{FIXBONDVALUE.CURRENCY} = \"EUR\"", info.getSelectionFormula());
			assertEquals("Datum=CurrentDate|LftHdr=\"\"|Obresti={FIXBONDVALUE.INTERESTVALUE} * 100|RgtHdrUp=\"\"|Uporabnik=\"\"|"
					+ "DatumOd=" + LocalDate.now() + "|MinVrednost=0|Valuta=|",
					info.getReportObjects().stream().map(o -> o.getName() + "=" + o.getObjectValue() + "|").collect(Collectors.joining()));
			assertEquals(5, info.getReportObjects().stream().filter(o -> o.getObjectType() == CrystalObjectType.FORMULA).count());
			// Index 6 is MinVrednost, the seventh object in the list above, and its value is a
			// BigDecimal zero rather than text.
			assertEquals(BigDecimal.ZERO, info.getReportObjects().get(6).getObjectValue());
		}
	}

	@Test
	void generateExportsTheReportWithHeaderFormulasFilterAndDateFormat(@TempDir Path dir) throws Exception {
		try (Beans beans = new Beans()) {
			// The Pdb row of organisation 1 supplies the LftHdr and RgtHdrUp formulas; the quotes
			// inside the left header appear doubled in the expected export.
			Pdb pdb = new Pdb();
			pdb.setSfOrg(1L);
			pdb.setLftHdr("Galsavo \"IBI\" d.o.o.");
			pdb.setRgtHdrUp("Ljubljana");
			beans.em.persist(pdb);
			LocalDate today = LocalDate.now();
			// danes is today's date as a Crystal Date(y,m,d) literal, which is what #DANES# in the
			// filter is expected to become.
			String danes = "Date(" + today.getYear() + "," + today.getMonthValue() + "," + today.getDayOfMonth() + ")";

			// This date fills the Datum formula; it does not affect the filter.
			Date date = Date.from(LocalDate.of(2026, 12, 10).atStartOfDay(ZoneId.systemDefault()).toInstant());

			// The expected selection joins the report's own formula and the passed filter with
			// "and", and the Obresti formula keeps its text unchanged.
			String export = new String(beans.get(CrystalSvc.class).generateFileFromCrystalReport2("ibi-db", "Obveznice 10.12.2026",
					"FixBondValues.rpt", "dd.MM.yyyy", "{FIXBONDVALUE.EFFECTIVEDATE} = #DANES#", "1", date,
					"janez", "Janez Novak", "PC-1"), StandardCharsets.UTF_8);

			assertEquals("format: PDF\n"
					+ "title: Obveznice 10.12.2026\n"
					+ "table: FIXBONDVALUE\n"
					+ "server: ibi-db\n"
					+ "selection: {FIXBONDVALUE.CURRENCY} = \"EUR\" and {FIXBONDVALUE.EFFECTIVEDATE} = " + danes + "\n"
					+ "formula Datum: Date(2026,12,10)\n"
					+ "formula LftHdr: \"Galsavo \"\"IBI\"\" d.o.o.\"\n"
					+ "formula Obresti: {FIXBONDVALUE.INTERESTVALUE} * 100\n"
					+ "formula RgtHdrUp: \"Ljubljana\"\n"
					+ "formula Uporabnik: \"janez\"\n"
					+ "parameter DatumOd: " + Date.from(today.atStartOfDay(ZoneId.systemDefault()).toInstant()) + "\n"
					+ "parameter MinVrednost: 0\n"
					+ "parameter Valuta: \n"
					+ "field CouponDate: dayMonthYear . .\n"
					+ "field EffectiveDate: dayMonthYear . .\n"
					+ "subreport Kuponi:\n"
					+ "table: FIXBONDVALUE\n"
					+ "server: ibi-db\n",
					export);

			// poročilo brez lastne izbirne formule: filter z zamenjanimi spremenljivkami
			Path rpt = Path.of(Application.getReportFilePath("FixBondValues.rpt"));
			// The report is copied into a temporary folder without its selection= line, so the
			// export must use the passed filter on its own.
			Files.write(dir.resolve("Brez.rpt"), Files.readAllLines(rpt).stream().filter(l -> !l.startsWith("selection=")).collect(Collectors.toList()));
			// setProperty returns the previous folder, which the finally block puts back so that
			// later tests read from the usual folder.
			String reportPath = System.setProperty(Application.REPORT_PATH_PROPERTY, dir.toString());
			try {
				assertTrue(new String(beans.get(CrystalSvc.class).generateFileFromCrystalReport2("ibi-db", "Brez", "Brez.rpt", "dd.MM.yyyy",
						"{FIXBONDVALUE.EFFECTIVEDATE} = #DANES#", "1", date, "janez", "Janez Novak", "PC-1"), StandardCharsets.UTF_8)
						.contains("\nselection: {FIXBONDVALUE.EFFECTIVEDATE} = " + danes + "\n"));
			} finally {
				System.setProperty(Application.REPORT_PATH_PROPERTY, reportPath);
			}
		}
	}

	@Test
	void aReportFileOutsideTheReportFolderIsRefused() throws Exception {
		try (Beans beans = new Beans()) {
			// The relative path climbs out of the report folder, and the expected exception
			// message starts with "Invalid report filename: ".
			Exception e = assertThrows(Exception.class, () -> beans.get(CrystalSvc.class).generateFileFromCrystalReport2("ibi-db", "Pom",
					"../../../../pom.xml", "dd.MM.yyyy", "", "1", new Date(), "janez", "Janez Novak", "PC-1"));
			assertTrue(e.getMessage().startsWith("Invalid report filename: "), e.getMessage());
		}
	}
}
