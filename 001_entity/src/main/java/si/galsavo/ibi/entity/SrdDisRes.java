/*
 * Maps rows of SRD_DIS_RES, each holding a type, a resDate and an XML payload stored as a large
 * object, linked to a request by idSrdDisReq. One named query returns a request's rows ordered by
 * resDate ascending.
 */
package si.galsavo.ibi.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The persistent class for the SRD_DIS_RES database table.
 * 
 */
@Entity
@Table(name=SrdDisRes.TABLE_NAME)
@NamedQuery(name="SrdDisRes.findByParentIdOrderByResDate",
	query = "SELECT s FROM SrdDisRes s WHERE s.idSrdDisReq = :" + SrdDisRes.PARENT_ID + " ORDER BY s.resDate")
public class SrdDisRes implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "SRD_DIS_RES";
	public static final String PARENT_ID = "idSrdDisReq";
	/**
	 * Holds the name of the type property.
	 */
	public static final String TYPE = "type";
	
	private long idSrdDisRes;
	/**
	 * A boxed Long, unlike the primitive key in the log and SH entities, so it stays null until
	 * set. A row with a null parent is never returned by findByParentIdOrderByResDate, because =
	 * against null does not match.
	 */
	private Long idSrdDisReq;
	private String type;
	private Date resDate;
	private String xml;

	/**
	 * Sets only the primary key, leaving idSrdDisReq null.
	 */
	public SrdDisRes() {
		idSrdDisRes = 0L;
	}

	/**
	 * With allocationSize=1, each insert takes the next value of SRD_DIS_RES_PK_SEQ.
	 */
	@Id
	@SequenceGenerator(name="SRD_DIS_RES_IDSRDDISRES_GENERATOR", sequenceName="SRD_DIS_RES_PK_SEQ", allocationSize=1)
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SRD_DIS_RES_IDSRDDISRES_GENERATOR")
	@Column(name="ID_SRD_DIS_RES")
	public long getIdSrdDisRes() {
		return idSrdDisRes;
	}

	public void setIdSrdDisRes(long idSrdDisRes) {
		this.idSrdDisRes = idSrdDisRes;
	}

	@Column(name="ID_SRD_DIS_REQ")
	public Long getIdSrdDisReq() {
		return idSrdDisReq;
	}

	public void setIdSrdDisReq(Long idSrdDisReq) {
		this.idSrdDisReq = idSrdDisReq;
	}
	
	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * A large object, so XML of any length fits without a column length limit.
	 */
	@Lob
	public String getXml() {
		return this.xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

	@Column(name="RES_DATE")
	public Date getResDate() {
		return resDate;
	}

	public void setResDate(Date resDate) {
		this.resDate = resDate;
	}

}
