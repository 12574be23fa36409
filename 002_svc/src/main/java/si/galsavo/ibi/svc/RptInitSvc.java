/*
 * Builds Crystal Reports formula text for header, footer, date and user fields, and writes it into
 * the matching formula objects of a report. fillFormulas reads the PDB row for the organisation
 * and quotes its texts as Crystal strings. It turns the date into a Date(y,m,d) literal, then
 * assigns each value to every FORMULA object whose name matches without regard to case.
 * replaceVarsInFilter puts today's date in place of the #DANES# marker in a selection formula.
 */
package si.galsavo.ibi.svc;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import si.galsavo.ibi.entity.Pdb;
import si.galsavo.ibi.svc.util.CrystalObjectData;
import si.galsavo.ibi.svc.util.CrystalObjectType;

/**
 * Priprava formul in filtrov Crystal Reports poročil: glave in noge iz tabele PDB, datum in uporabnik.
 */
@Stateless
@LocalBean
public class RptInitSvc {

	/**
	 * Marker in a selection formula that replaceVarsInFilter replaces with today's date as a
	 * Crystal date literal.
	 */
	private static final String DANES = "#DANES#";

	@PersistenceContext
	private EntityManager em;

	public void fillFormulas(long sfOrg, Date date, String uporabnik, String uporabnikIme, List<CrystalObjectData> reportObjects) {
		Map<String, String> formulas = new LinkedHashMap<>();
		// When no PDB row exists for sfOrg, the header and footer formulas keep their current
		// values and only the date and user entries are set.
		Pdb pdb = em.find(Pdb.class, sfOrg);
		if (pdb != null) {
			formulas.put("LftHdr", toCrystalString(pdb.getLftHdr()));
			formulas.put("MdlHdr", toCrystalString(pdb.getMdlHdr()));
			formulas.put("RgtHdrUp", toCrystalString(pdb.getRgtHdrUp()));
			formulas.put("RgtHdrDn", toCrystalString(pdb.getRgtHdrDn()));
			formulas.put("RgtFtr", toCrystalString(pdb.getRgtFtr()));
			formulas.put("FootNote", toCrystalString(pdb.getFootNote()));
			formulas.put("LeviPodpisnik", toCrystalString(pdb.getLeviPodpisnik()));
		}
		if (date != null) {
			// The instant is read in the server's default zone, so the calendar day can differ
			// from the one in another zone.
			formulas.put("Datum", toCrystalDate(date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()));
		}
		// User entries are always set; a null name becomes the empty Crystal string "".
		formulas.put("Uporabnik", toCrystalString(uporabnik));
		formulas.put("UporabnikIme", toCrystalString(uporabnikIme));

		// PARAMETER and SQL_PARAMETER objects are skipped and keep their values.
		for (CrystalObjectData object : reportObjects) {
			if (object.getObjectType() != CrystalObjectType.FORMULA) {
				continue;
			}
			for (Map.Entry<String, String> formula : formulas.entrySet()) {
				// Names match without regard to case, so a report formula named lfthdr still
				// receives the LftHdr text.
				if (formula.getKey().equalsIgnoreCase(object.getName())) {
					object.setObjectValue(formula.getValue());
				}
			}
		}
	}

	public String replaceVarsInFilter(String filter) {
		// Every occurrence is replaced; a null filter throws NullPointerException.
		return filter.replace(DANES, toCrystalDate(LocalDate.now()));
	}

	// Besedilo kot Crystal niz: v narekovajih, notranji narekovaj podvojen.
	private String toCrystalString(String text) {
		// For example, ab"c becomes "ab""c".
		return "\"" + (text == null ? "" : text.replace("\"", "\"\"")) + "\"";
	}

	private String toCrystalDate(LocalDate date) {
		// Month and day have no leading zeros, so the third month is written 3, not 03.
		return "Date(" + date.getYear() + "," + date.getMonthValue() + "," + date.getDayOfMonth() + ")";
	}
}
