/*
 * Maps rows of the SfVp entity (no @Table is given, so JPA uses the default table name) and offers
 * one named query. That query returns the records with a given ISIN whose zpdVp date is either
 * null or strictly later than a supplied date. The key is a plain long with no generator, so
 * callers must assign it before persisting.
 */
package si.galsavo.ibi.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the SfVp entity.
 * 
 */
@Entity
@NamedQuery(name = "SfVp.findByIsin",
		query = "SELECT s FROM SfVp s "
			+ "WHERE s.isin = :" + SfVp.ISIN + " "
				+ "AND (s.zpdVp IS NULL OR s.zpdVp > :" + SfVp.ZPD_VP + ")"
		)
public class SfVp implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Parameter name for the ISIN in SfVp.findByIsin; callers must bind the value under exactly
	 * this name or the query fails.
	 */
	public static final String ISIN = "isin";
	/**
	 * Parameter name for the cutoff date in SfVp.findByIsin. A row passes when its zpdVp is null
	 * or later than the bound date, so a row whose zpdVp equals the cutoff is excluded.
	 */
	public static final String ZPD_VP = "zpdVp";
	
	private long sfVp;
	private String isin;
	private String krt; 
	private BigDecimal krtbnkizd;
	private String krtkdd;
	private String krtquantum;
	private String krttec;
	private String nzv;
	private Date zpdVp;

	public SfVp() {
	}
	
	@Id
	public long getSfVp() {
		return this.sfVp;
	}

	public void setSfVp(long sfVp) {
		this.sfVp = sfVp;
	}

	/**
	 * Stored as a SQL DATE, so any time of day set here is dropped, and the strict comparison in
	 * the named query works on whole days.
	 */
	@Temporal(TemporalType.DATE)
	public Date getZpdVp() {
		return this.zpdVp;
	}

	public void setZpdVp(Date zpdVp) {
		this.zpdVp = zpdVp;
	}

	public String getIsin() {
		return this.isin;
	}

	public void setIsin(String isin) {
		this.isin = isin;
	}

	public String getKrt() {
		return krt;
	}
	
	public void setKrt(String krt) {
		this.krt = krt;
	}

	public BigDecimal getKrtbnkizd() {
		return krtbnkizd;
	}
	
	public void setKrtbnkizd(BigDecimal krtbnkizd) {
		this.krtbnkizd = krtbnkizd;
	}
	
	public String getKrtkdd() {
		return krtkdd;
	}
	
	public void setKrtkdd(String krtkdd) {
		this.krtkdd = krtkdd;
	}
	
	public String getKrtquantum() {
		return krtquantum;
	}
	
	public void setKrtquantum(String krtquantum) {
		this.krtquantum = krtquantum;
	}
	
	public String getKrttec() {
		return krttec;
	}
	
	public void setKrttec(String krttec) {
		this.krttec = krttec;
	}
	
	public String getNzv() {
		return this.nzv;
	}

	public void setNzv(String nzv) {
		this.nzv = nzv;
	}

}
