/*
 * Maps the ORG table to a JPA entity keyed by a caller-assigned Long sfOrg, and Org.findAll loads
 * every row. Annotations on the getters put the entity on property access, so every getter and
 * setter pair below is a column named after its property. No generator is declared, so a new row
 * needs sfOrg set before persist.
 */
package si.galsavo.ibi.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;

/**
 * The persistent class for the ORG database table.
 * 
 */
@Entity
@NamedQuery(name="Org.findAll", query="SELECT o FROM Org o")
public class Org implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long sfOrg;

	private String fax;

	private String idBnk;

	private String kntOrg;

	private String krt;

	private String mdl;

	private String mst;

	private String nzv;

	private Long sfOsb;

	private String stHk;

	private String stTr;

	private String stZr;

	public Org() {
	}


	@Id
	public Long getSfOrg() {
		return this.sfOrg;
	}

	public void setSfOrg(Long sfOrg) {
		this.sfOrg = sfOrg;
	}


	public String getFax() {
		return this.fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}


	public String getIdBnk() {
		return this.idBnk;
	}

	public void setIdBnk(String idBnk) {
		this.idBnk = idBnk;
	}


	public String getKntOrg() {
		return this.kntOrg;
	}

	public void setKntOrg(String kntOrg) {
		this.kntOrg = kntOrg;
	}


	public String getKrt() {
		return this.krt;
	}

	public void setKrt(String krt) {
		this.krt = krt;
	}


	public String getMdl() {
		return this.mdl;
	}

	public void setMdl(String mdl) {
		this.mdl = mdl;
	}


	public String getMst() {
		return this.mst;
	}

	public void setMst(String mst) {
		this.mst = mst;
	}


	public String getNzv() {
		return this.nzv;
	}

	public void setNzv(String nzv) {
		this.nzv = nzv;
	}


	/**
	 * sfOsb is stored as a plain number with no association annotation, so loading an Org brings
	 * no other entity with it; any lookup by this value has to be a separate query.
	 */
	public Long getSfOsb() {
		return this.sfOsb;
	}

	public void setSfOsb(Long sfOsb) {
		this.sfOsb = sfOsb;
	}


	public String getStHk() {
		return this.stHk;
	}

	public void setStHk(String stHk) {
		this.stHk = stHk;
	}


	public String getStTr() {
		return this.stTr;
	}

	public void setStTr(String stTr) {
		this.stTr = stTr;
	}


	public String getStZr() {
		return this.stZr;
	}

	public void setStZr(String stZr) {
		this.stZr = stZr;
	}


}
