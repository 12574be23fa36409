package si.galsavo.ibi.svc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import si.galsavo.ibi.entity.Act;
import si.galsavo.ibi.entity.IniSet;
import si.galsavo.ibi.svc.enums.SfAct;

class ActSvcTest {

	@Test
	void logToActOfAnEntityWritesValueAndPropertyPairs() throws Exception {
		try (Beans beans = new Beans()) {
			IniSet iniSet = new IniSet();
			iniSet.setKljuc("KDD_DAILY_BOND_VALUES_URL");
			beans.get(ActSvc.class).logToAct(SfAct.Import, "INISET", "KDD_DAILY_BOND_VALUES_URL", "janez", iniSet);

			Act act = beans.em.createNamedQuery("Act.findAll", Act.class).getSingleResult();
			assertEquals("KDD_DAILY_BOND_VALUES_URL#|kljuc#|#|vrednost#|", act.getCnt());
			assertEquals(SfAct.Import.code(), act.getSfAct());
			assertEquals("INISET", act.getTbl());
			assertEquals("janez", act.getUsr());
		}
	}
}
