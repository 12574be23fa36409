/*
 * Checks that logging an imported bond value to the activity table stores the whole entity as one
 * long text of value and property name pairs, each followed by #|, together with the activity
 * code, table name and user that were passed in.
 */
package si.galsavo.ibi.svc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import si.galsavo.ibi.entity.Act;
import si.galsavo.ibi.entity.FixBondValue;
import si.galsavo.ibi.svc.enums.SfAct;

class ActSvcTest {

	@Test
	void logToActOfAnEntityWritesValueAndPropertyPairs() throws Exception {
		try (Beans beans = new Beans()) {
			DailyBondValuesSvc svc = beans.get(DailyBondValuesSvc.class);
			DailyBondValuesSvcTest.importFile(svc, "2026.12.10.xml");
			FixBondValue f = svc.getFixBondValue(DailyBondValuesSvcTest.date("2026-12-10"), "SI0002104105");
			// The fourth argument is the row id as text and the entity itself comes last, so its
			// properties become the logged content.
			beans.get(ActSvc.class).logToAct(SfAct.Import, "FIXBONDVALUE", String.valueOf(f.getFixBondValueId()), "mojca", f);

			Act act = beans.em.createNamedQuery("Act.findAll", Act.class).getSingleResult();
			// The length check makes sure the full text is stored even when it runs past 255
			// characters.
			assertTrue(act.getCnt().length() > 255);
			assertTrue(act.getCnt().startsWith("1.7986#|accruedInterestValue#|EUR#|calculationCurrency#|"));
			assertTrue(act.getCnt().contains("SI0002104105#|isinCode#|"));
			assertEquals(SfAct.Import.code(), act.getSfAct());
			assertEquals("FIXBONDVALUE", act.getTbl());
			assertEquals("mojca", act.getUsr());
		}
	}
}
