/*
 * Maps log rows of SRD_DIS_REQ_LOG. Each row belongs to one request through a plain long
 * idSrdDisReq, not a mapped relationship. Two named queries return a request's log rows ordered by
 * resDate, one oldest first and one newest first. Each row can carry a type, a status, a cancel
 * reason and an XML payload.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The persistent class for the SRD_DIS_REQ_LOG database table.
 * 
 */
@Entity
@Table(name=SrdDisReqLog.TABLE_NAME)
@NamedQueries({
	// Both queries bind the parent key under PARENT_ID. Rows with equal resDate come back in no
	// defined order.
	@NamedQuery(name="SrdDisReqLog.findByParentIdSortedByResDate",
		query = "SELECT s FROM SrdDisReqLog s WHERE s.idSrdDisReq = :"
			+ SrdDisReqLog.PARENT_ID + " ORDER BY s.resDate"),
	@NamedQuery(name="SrdDisReqLog.findByParentIdSortedByResDateDesc",
		query = "SELECT s FROM SrdDisReqLog s WHERE s.idSrdDisReq = :"
			+ SrdDisReqLog.PARENT_ID + " ORDER BY s.resDate DESC")
	})
public class SrdDisReqLog implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "SRD_DIS_REQ_LOG";
	// Names the idSrdDisReq property, used as the parameter in both named queries.
	public static final String PARENT_ID = "idSrdDisReq";
	
	private long idSrdDisReqLog;
	// A primitive long that starts at 0, so a row saved without setting it points at request id 0.
	private long idSrdDisReq;
	private String type;
	private Date resDate;
	private String cancelReason;
	private String status;
	private String xml;

	public SrdDisReqLog() {
		idSrdDisReqLog = 0L;
		idSrdDisReq = 0L;
	}

	// The key comes from SRD_DIS_REQ_LOG_PK_SEQ, one value per insert.
	@Id
	@SequenceGenerator(name="SRD_DIS_REQ_LOG_IDSRDDISREQLOG_GENERATOR", sequenceName="SRD_DIS_REQ_LOG_PK_SEQ", allocationSize=1)
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SRD_DIS_REQ_LOG_IDSRDDISREQLOG_GENERATOR")
	@Column(name="ID_SRD_DIS_REQ_LOG")
	public long getIdSrdDisReqLog() {
		return idSrdDisReqLog;
	}

	public void setIdSrdDisReqLog(long idSrdDisReqLog) {
		this.idSrdDisReqLog = idSrdDisReqLog;
	}

	@Column(name="ID_SRD_DIS_REQ")
	public long getIdSrdDisReq() {
		return idSrdDisReq;
	}

	public void setIdSrdDisReq(long idSrdDisReq) {
		this.idSrdDisReq = idSrdDisReq;
	}

	@Column(name="CANCEL_REASON")
	public String getCancelReason() {
		return this.cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	// Mapped as a large object, so the XML text is not bound by an ordinary string column length.
	@Lob
	public String getXml() {
		return this.xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Column(name="RES_DATE")
	public Date getResDate() {
		return resDate;
	}

	public void setResDate(Date resDate) {
		this.resDate = resDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
