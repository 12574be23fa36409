/*
 * Maps EuroObd rows, each keyed by a caller-assigned oznaka string and carrying a validity range
 * from danOd to danDo plus currency and value fields. The named query EuroObd.findByDan is the
 * lookup path: given a day, it returns the rows whose range contains that day. Annotations on the
 * getters put the entity on property access.
 */
package si.galsavo.ibi.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the EuroObd entity.
 * 
 */
@Entity
@NamedQueries({
	// Both bounds are inclusive: a row with danOd on day 1 and danDo on day 10 matches :dan on day
	// 1 and on day 10 but not on day 11. A row with a null bound never matches, since a comparison
	// with null is not true. Overlapping ranges return several rows, so callers get a list rather
	// than one result.
	@NamedQuery(name="EuroObd.findByDan", query="SELECT e FROM EuroObd e WHERE e.danOd <= :dan AND e.danDo >= :dan")})
public class EuroObd implements Serializable {

	private static final long serialVersionUID = 1L;

	private String oznaka;

	private Date danDo;

	private Date danOd;

	private String k1;

	private String k2;

	private String k3;

	private String sfVltFrom;

	private String sfVltTo;

	private Long sfVpFrom;

	private Long sfVpTo;

	private BigDecimal tcjVlt;

	private BigDecimal tcjVltFaktor;

	public EuroObd() {
	}


	@Id
	public String getOznaka() {
		return this.oznaka;
	}

	public void setOznaka(String oznaka) {
		this.oznaka = oznaka;
	}


	@Temporal(TemporalType.DATE)
	public Date getDanDo() {
		return this.danDo;
	}

	public void setDanDo(Date danDo) {
		this.danDo = danDo;
	}


	@Temporal(TemporalType.DATE)
	public Date getDanOd() {
		return this.danOd;
	}

	public void setDanOd(Date danOd) {
		this.danOd = danOd;
	}


	public String getK1() {
		return this.k1;
	}

	public void setK1(String k1) {
		this.k1 = k1;
	}


	public String getK2() {
		return this.k2;
	}

	public void setK2(String k2) {
		this.k2 = k2;
	}


	public String getK3() {
		return this.k3;
	}

	public void setK3(String k3) {
		this.k3 = k3;
	}


	public String getSfVltFrom() {
		return this.sfVltFrom;
	}

	public void setSfVltFrom(String sfVltFrom) {
		this.sfVltFrom = sfVltFrom;
	}


	public String getSfVltTo() {
		return this.sfVltTo;
	}

	public void setSfVltTo(String sfVltTo) {
		this.sfVltTo = sfVltTo;
	}


	public Long getSfVpFrom() {
		return this.sfVpFrom;
	}

	public void setSfVpFrom(Long sfVpFrom) {
		this.sfVpFrom = sfVpFrom;
	}


	public Long getSfVpTo() {
		return this.sfVpTo;
	}

	public void setSfVpTo(Long sfVpTo) {
		this.sfVpTo = sfVpTo;
	}


	public BigDecimal getTcjVlt() {
		return this.tcjVlt;
	}

	public void setTcjVlt(BigDecimal tcjVlt) {
		this.tcjVlt = tcjVlt;
	}


	public BigDecimal getTcjVltFaktor() {
		return this.tcjVltFaktor;
	}

	public void setTcjVltFaktor(BigDecimal tcjVltFaktor) {
		this.tcjVltFaktor = tcjVltFaktor;
	}

}
