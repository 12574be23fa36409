/*
 * Maps the PDB table to a JPA entity keyed by a Long sfOrg, with string fields for the rest, and
 * the named query Pdb.findAll loads every row. The key has no generator, so callers set it before
 * persist. The class maps no association to any other entity, so sfOrg is only a number here.
 * Annotations on the getters put the entity on property access.
 */
package si.galsavo.ibi.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

/**
 * The persistent class for the PDB database table.
 * 
 */
@Entity
@NamedQueries({
	@NamedQuery(name="Pdb.findAll", query="SELECT p FROM Pdb p")})
public class Pdb implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long sfOrg;

	private String footNote;

	private String leviPodpisnik;

	private String lftHdr;

	private String lpFixed;

	private String lpText;

	private String mdlHdr;

	private String rgtFtr;

	private String rgtHdrDn;

	private String rgtHdrUp;

	public Pdb() {
	}


	@Id
	public Long getSfOrg() {
		return this.sfOrg;
	}

	public void setSfOrg(Long sfOrg) {
		this.sfOrg = sfOrg;
	}


	public String getFootNote() {
		return this.footNote;
	}

	public void setFootNote(String footNote) {
		this.footNote = footNote;
	}


	public String getLeviPodpisnik() {
		return this.leviPodpisnik;
	}

	public void setLeviPodpisnik(String leviPodpisnik) {
		this.leviPodpisnik = leviPodpisnik;
	}


	public String getLftHdr() {
		return this.lftHdr;
	}

	public void setLftHdr(String lftHdr) {
		this.lftHdr = lftHdr;
	}


	// LP_FIXED and LP_TEXT are the only explicit column names in this class. The other properties
	// take whatever name the provider derives from the property, so renaming one of those getters
	// changes its column, but renaming these two does not.
	@Column(name="LP_FIXED")
	public String getLpFixed() {
		return this.lpFixed;
	}

	public void setLpFixed(String lpFixed) {
		this.lpFixed = lpFixed;
	}


	@Column(name="LP_TEXT")
	public String getLpText() {
		return this.lpText;
	}

	public void setLpText(String lpText) {
		this.lpText = lpText;
	}


	public String getMdlHdr() {
		return this.mdlHdr;
	}

	public void setMdlHdr(String mdlHdr) {
		this.mdlHdr = mdlHdr;
	}


	public String getRgtFtr() {
		return this.rgtFtr;
	}

	public void setRgtFtr(String rgtFtr) {
		this.rgtFtr = rgtFtr;
	}


	public String getRgtHdrDn() {
		return this.rgtHdrDn;
	}

	public void setRgtHdrDn(String rgtHdrDn) {
		this.rgtHdrDn = rgtHdrDn;
	}


	public String getRgtHdrUp() {
		return this.rgtHdrUp;
	}

	public void setRgtHdrUp(String rgtHdrUp) {
		this.rgtHdrUp = rgtHdrUp;
	}

}
