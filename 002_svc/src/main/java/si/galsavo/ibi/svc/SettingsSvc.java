/*
 * Reads named settings for the KDD daily bond values download from the INISET table. Each public
 * getter passes a fixed key to getValue, which looks up the IniSet row by primary key. It returns
 * the raw VREDNOST string, or null when the row is missing. Callers must parse numeric settings
 * such as the timer hour and minute themselves.
 */
package si.galsavo.ibi.svc;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import si.galsavo.ibi.entity.IniSet;

/**
 * Nastavitve programa iz tabele INISET (KLJUC, VREDNOST).
 */
@Stateless
@LocalBean
public class SettingsSvc {

	@PersistenceContext
	private EntityManager em;

	public String getKddDailyBondValuesUrl() {
		return getValue("KDD_DAILY_BOND_VALUES_URL");
	}

	public String getKddDailyBondValuesTimerDayOfWeek() {
		return getValue("KDD_DAILY_BOND_VALUES_TIMER_DAY_OF_WEEK");
	}

	public String getKddDailyBondValuesTimerHour() {
		return getValue("KDD_DAILY_BOND_VALUES_TIMER_HOUR");
	}

	public String getKddDailyBondValuesTimerMinute() {
		return getValue("KDD_DAILY_BOND_VALUES_TIMER_MINUTE");
	}

	public String getKddDailyBondValuesKeyStoreType() {
		return getValue("KDD_DAILY_BOND_VALUES_KEY_STORE_TYPE");
	}

	public String getKddDailyBondValuesTrustStoreType() {
		return getValue("KDD_DAILY_BOND_VALUES_TRUST_STORE_TYPE");
	}

	public String getKddDailyBondValuesKeyStore() {
		return getValue("KDD_DAILY_BOND_VALUES_KEY_STORE");
	}

	public String getKddDailyBondValuesKeyStorePassword() {
		return getValue("KDD_DAILY_BOND_VALUES_KEY_STORE_PASSWORD");
	}

	public String getKddDailyBondValuesSSLDebug() {
		return getValue("KDD_DAILY_BOND_VALUES_SSL_DEBUG");
	}

	// VREDNOST nastavitve s ključem kljuc, null če je ni
	private String getValue(String kljuc) {
		// Looked up again on every call; nothing is cached in the bean.
		IniSet iniSet = em.find(IniSet.class, kljuc);
		return iniSet != null ? iniSet.getVrednost() : null;
	}
}
