package si.galsavo.ibi.svc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;

import si.galsavo.ibi.entity.Act;
import si.galsavo.ibi.entity.FixBondValue;
import si.galsavo.ibi.svc.enums.SfAct;

class ActSvcTest {

	@Test
	void logToActOfAnEntityWritesValueAndPropertyPairs() throws Exception {
		try (Beans beans = new Beans()) {
			Date date = new Date();
			FixBondValue f = new FixBondValue();
			f.setFixBondValueId(1);
			f.setStatusDate(date);
			f.setEffectiveDate(date);
			f.setIsinCode("SI0002999992");
			f.setCurrency("USD");
			f.setCouponDate(date);
			f.setFirstDayOfBearingInterest(date);
			f.setLastDayOfBearingInterest(date);
			f.setCloseBookDate(date);
			f.setInterestValue(new BigDecimal("4.1250000000"));
			f.setDebtReminder(new BigDecimal("100.0000000000"));
			f.setAccruedInterestValue(new BigDecimal("0.2877000000"));
			f.setPrincipalValue(new BigDecimal("0E-10"));
			f.setCalculationCurrency("USD");
			beans.get(ActSvc.class).logToAct(SfAct.Import, "FIXBONDVALUE", "1", "mojca", f);

			Act act = beans.em.createNamedQuery("Act.findAll", Act.class).getSingleResult();
			assertTrue(act.getCnt().length() > 255);
			assertTrue(act.getCnt().startsWith("0.2877000000#|accruedInterestValue#|USD#|calculationCurrency#|"));
			assertTrue(act.getCnt().contains("SI0002999992#|isinCode#|"));
			assertEquals(SfAct.Import.code(), act.getSfAct());
			assertEquals("FIXBONDVALUE", act.getTbl());
			assertEquals("mojca", act.getUsr());
		}
	}
}
