/*
 * Maps rows of SRD_DIS_REQ_SH. Each row ties one request, through a plain long idSrdDisReq, to an
 * sfOsb value, an sfDjv string and a zaloga amount. A single named query lists all rows for one
 * request key, in no defined order.
 */
package si.galsavo.ibi.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The persistent class for the SRD_DIS_REQ_SH database table.
 * 
 */
@Entity
@Table(name="SRD_DIS_REQ_SH")
@NamedQuery(name="SrdDisReqSh.findByParentId",
	query = "SELECT s FROM SrdDisReqSh s WHERE s.idSrdDisReq = :" + SrdDisReqSh.PARENT_ID)
public class SrdDisReqSh implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Names the idSrdDisReq property, which is the parameter of SrdDisReqSh.findByParentId.
	 */
	public static final String PARENT_ID = "idSrdDisReq";
	
	private long idSrdDisReqSh;
	/**
	 * A primitive long that starts at 0; it must be set to the request's idSrdDisReq for
	 * findByParentId to find the row.
	 */
	private long idSrdDisReq;
	/**
	 * A primitive long, so it cannot be null and defaults to 0 when never set.
	 */
	private long sfOsb;
	private String sfDjv;
	private BigDecimal zaloga;

	public SrdDisReqSh() {
		idSrdDisReqSh = 0L;
		idSrdDisReq = 0L;
	}

	/**
	 * The key comes from SRD_DIS_REQ_SH_PK_SEQ, one value per insert.
	 */
	@Id
	@SequenceGenerator(name="SRD_DIS_REQ_SH_IDSRDDISREQSH_GENERATOR", sequenceName="SRD_DIS_REQ_SH_PK_SEQ", allocationSize=1)
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SRD_DIS_REQ_SH_IDSRDDISREQSH_GENERATOR")
	@Column(name="ID_SRD_DIS_REQ_SH")
	public long getIdSrdDisReqSh() {
		return idSrdDisReqSh;
	}

	public void setIdSrdDisReqSh(long idSrdDisReqSh) {
		this.idSrdDisReqSh = idSrdDisReqSh;
	}

	@Column(name="ID_SRD_DIS_REQ")
	public long getIdSrdDisReq() {
		return idSrdDisReq;
	}

	public void setIdSrdDisReq(long idSrdDisReq) {
		this.idSrdDisReq = idSrdDisReq;
	}

	public long getSfOsb() {
		return sfOsb;
	}

	public void setSfOsb(long sfOsb) {
		this.sfOsb = sfOsb;
	}

	public BigDecimal getZaloga() {
		return this.zaloga;
	}

	public void setZaloga(BigDecimal zaloga) {
		this.zaloga = zaloga;
	}

	public String getSfDjv() {
		return sfDjv;
	}

	public void setSfDjv(String sfDjv) {
		this.sfDjv = sfDjv;
	}

}
