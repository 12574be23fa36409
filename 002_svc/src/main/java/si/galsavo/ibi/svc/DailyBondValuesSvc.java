/*
 * Downloads the daily bond values file for a date, parses it and writes one FixBondValue row per
 * listed bond, keyed by effective date and ISIN code. downloadAndImport fetches the stream through
 * KDDDownloadSvc. importFromStream loads it into a DailyBondValues holder, and saveToDB inserts or
 * updates each value while counting new rows. The counts and the start and finish times return in
 * ImportInfo for reporting. The public lookup getFixBondValue and the import share one named-query
 * lookup.
 */
package si.galsavo.ibi.svc;

import java.io.InputStream;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TemporalType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import si.galsavo.ibi.entity.FixBondValue;
import si.galsavo.ibi.svc.util.fix.DailyBondValue;
import si.galsavo.ibi.svc.util.fix.DailyBondValues;

@Stateless
@LocalBean
public class DailyBondValuesSvc {

	private final Logger LOG = LoggerFactory.getLogger(getClass());
	@PersistenceContext
	private EntityManager em;
	@EJB
	private KDDDownloadSvc downloadSvc;

	/**
	 * start is taken at construction, and finish equals start until set. Created before the
	 * download, the pair spans both download and import.
	 */
	public static class ImportInfo { // DTO za poročanje
		private int processed = 0;
		private int inserted = 0;
		private LocalDateTime start;
		private LocalDateTime finish;
		public ImportInfo() {
			processed = 0;
			inserted = 0;
			start = LocalDateTime.now();
			finish = start;
		}
		public int getProcessed() {
			return processed;
		}
		public void setProcessed(int processed) {
			this.processed = processed;
		}
		public LocalDateTime getStart() {
			return start;
		}
		public void setStart(LocalDateTime start) {
			this.start = start;
		}		
		public LocalDateTime getFinish() {
			return finish;
		}
		public void setFinish(LocalDateTime finish) {
			this.finish = finish;
		}	
		public int getInserted() {
			return inserted;
		}
		public void setInserted(int inserted) {
			this.inserted = inserted;
		}		
	}

	/**
	 * load must run before saveToDB, because the effective date, status date and values all come
	 * from the parsed content. The returned holder carries the inserted count.
	 */
	public DailyBondValues importFromStream(InputStream data) throws Exception {
		DailyBondValues dbv = new DailyBondValues();
		dbv.load(data);
		saveToDB(dbv);
		return dbv;
	}

	private void saveToDB(DailyBondValues values) {
		// Reset first, so the holder reports 0 unless the whole loop completes.
		values.setInsertedCount(0);
		int insertedCount = 0;
		for (DailyBondValue value : values.getValues()) {
			// The key is the file-wide effective date plus the ISIN code, so importing the same
			// day again updates existing rows instead of adding new ones.
			FixBondValue fbv = getOrCreateFixBondValue(values.getEffectiveDate(), value.getIsinCode(), true);
			// An id of 0 counts as a row not yet in the database. Example: 120 values of which 5
			// have new ISIN codes give an inserted count of 5.
			if(Long.valueOf(0).compareTo(fbv.getFixBondValueId()) == 0) {
				insertedCount++;
			}
			// posodabljamo, insert ali update
			fbv.setStatusDate(values.getStatusDate());
			fbv.setCurrency(value.getCurrency());
			fbv.setCouponDate(value.getCouponDate());
			fbv.setFirstDayOfBearingInterest(value.getFirstDayOfBearingInterest());
			fbv.setLastDayOfBearingInterest(value.getLastDayOfBearingInterest());
			fbv.setCloseBookDate(value.getCloseBookDate());
			fbv.setInterestValue(value.getInterestValue());
			fbv.setDebtReminder(value.getDebtReminder());
			fbv.setAccruedInterestValue(value.getAccruedInterestValue());
			fbv.setPrincipalValue(value.getPrincipalValue());
			fbv.setCalculationCurrency(value.getCalculationCurrency());
			// New entities are scheduled for insert. Existing ones are already managed, so their
			// field changes are written when the transaction commits.
			em.persist(fbv);
		}
		values.setInsertedCount(insertedCount);
	}

	public FixBondValue getFixBondValue(Date effectiveDate, String isinCode) {
		return getOrCreateFixBondValue(effectiveDate, isinCode, false);
	}

	/**
	 * The effective date is bound as DATE, so its time of day is ignored. When several rows match,
	 * the first one returned is used. With create false and no match, the result is null.
	 */
	private FixBondValue getOrCreateFixBondValue(Date effectiveDate, String isinCode, boolean create) {
		List<FixBondValue> list = em.createNamedQuery("FixBondValue.findByEffectiveDateAndIsinCode", FixBondValue.class)
			.setParameter(FixBondValue.EFFECTIVE_DATE, effectiveDate, TemporalType.DATE)
			.setParameter(FixBondValue.ISIN_CODE, isinCode)
			.getResultList();
		FixBondValue result;
		if(list.size() > 0) {
			// vrnemo obstoječi
			result = list.get(0);
		} else if( create ) {
			// če ne obstaja in je create, ga pripravimo
			result = new FixBondValue();
			result.setEffectiveDate(effectiveDate);
			result.setIsinCode(isinCode);
		} else {
			// če ne obstaja in create=false, vrnemo null
			result = null;
		}
		return result;
	}

	/**
	 * processed is the number of parsed values and inserted is the number of new rows. Any
	 * exception from download, parsing or persistence reaches the caller.
	 */
	public ImportInfo downloadAndImport(Date effectiveDate) throws Exception {
		LOG.info("downloadAndImport, effectiveDate: " + effectiveDate);
		ImportInfo info = new ImportInfo();
		InputStream inStream = downloadSvc.downloadDailyBondValues(effectiveDate);
		LOG.info("downloadAndImport, importing");
		DailyBondValues dbv = importFromStream(inStream);
		info.setProcessed(dbv.getValues().size());
		info.setInserted(dbv.getInsertedCount());
		info.setFinish(LocalDateTime.now());
		return info;
	}

}
