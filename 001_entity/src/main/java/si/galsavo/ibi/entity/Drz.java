/*
 * Maps the DRZ table to a JPA entity whose mapped properties are all strings, keyed by sfDrz. The
 * key has no generator, so callers must set a unique sfDrz before persisting. The annotation on
 * the getter puts the entity on property access, so each getter and setter pair is a column.
 */
package si.galsavo.ibi.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * The persistent class for the DRZ database table.
 * 
 */
@Entity
public class Drz implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sfDrz;

	private String akt;

	private String bBanFormat;

	private String ec;

	private String isoKoda;

	private String krt;

	private String nzv;

	private String sfDrzBnk;

	private String sfVlt;

	public Drz() {
	}


	@Id
	public String getSfDrz() {
		return this.sfDrz;
	}

	public void setSfDrz(String sfDrz) {
		this.sfDrz = sfDrz;
	}


	public String getAkt() {
		return this.akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}


	/**
	 * JavaBeans rules keep the case of a name whose first two letters are capitals, so this getter
	 * reads as the property BBanFormat rather than bBanFormat as the field is spelled; check which
	 * spelling the provider uses before naming it in a query.
	 */
	public String getBBanFormat() {
		return this.bBanFormat;
	}

	public void setBBanFormat(String bBanFormat) {
		this.bBanFormat = bBanFormat;
	}


	public String getEc() {
		return this.ec;
	}

	public void setEc(String ec) {
		this.ec = ec;
	}


	public String getIsoKoda() {
		return this.isoKoda;
	}

	public void setIsoKoda(String isoKoda) {
		this.isoKoda = isoKoda;
	}


	public String getKrt() {
		return this.krt;
	}

	public void setKrt(String krt) {
		this.krt = krt;
	}


	public String getNzv() {
		return this.nzv;
	}

	public void setNzv(String nzv) {
		this.nzv = nzv;
	}


	public String getSfDrzBnk() {
		return this.sfDrzBnk;
	}

	public void setSfDrzBnk(String sfDrzBnk) {
		this.sfDrzBnk = sfDrzBnk;
	}


	public String getSfVlt() {
		return this.sfVlt;
	}

	public void setSfVlt(String sfVlt) {
		this.sfVlt = sfVlt;
	}

}
