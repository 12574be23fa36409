/*
 * Maps one request row of SRD_DIS_REQ, keyed by a sequence-generated long, and exposes a named
 * query that finds a request by its business id and security identifier. The status is stored as a
 * plain string that holds a RequestStatus code, and the transient predicates read state by
 * comparing that string with those codes. copyFrom moves the business fields of one request into
 * another while leaving the target's key and status alone.
 */
package si.galsavo.ibi.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * The persistent class for the SRD_DIS_REQ database table.
 * 
 */
@Entity
@Table(name = SrdDisReq.TABLE_NAME)
@NamedQuery(name = "SrdDisReq.findByRequestIdAndVpIdTypeAndVpId",
		query = "SELECT s FROM SrdDisReq s "
				+ "WHERE s.id = :" + SrdDisReq.REQUEST_ID
					+ " AND s.vpIdType = :" + SrdDisReq.VP_ID_TYPE
					+ " AND s.vpId = :" + SrdDisReq.VP_ID
				)
public class SrdDisReq implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "SRD_DIS_REQ";
	/**
	 * A type equal to this code makes isReplacement return true.
	 */
	private static final String REQ_TYPE_REPLACEMENT = "REPL";
	/**
	 * Names the business id property, not the primary key idSrdDisReq. The named query matches on
	 * this field.
	 */
	public static final String REQUEST_ID = "id";
	public static final String RECIPIENT_ID_TYPE = "rcptIdType";
	public static final String RECIPIENT_ID = "rcptId";
	public static final String VP_ID_TYPE = "vpIdType";
	public static final String VP_ID = "vpId";
	
	/**
	 * The code is the value kept in the status column and compared by the predicates; the label is
	 * display text. Accepted and Rejected share level 3, so level alone cannot tell them apart.
	 */
	public static enum RequestStatus {
		Active("ACTIVE", "aktiven", 0),
		Cancelled("CANCELLED", "preklican", 1),
		Responded("RESPONDED", "odgovorjen", 2),
		Accepted("ACCEPTED", "sprejet", 3),
		Rejected("REJECTED", "zavrnjen", 3);

		private final String code;
		private final String label;
		private int level;
		
		private RequestStatus(String code, String label, int level) {
			this.code = code;
			this.label = label;
			this.level = level;
		}
		
		public String code() {
			return code;
		}
		
		public String label() {
			return label;
		}
		
		public int level() {
			return level;
		}
	}
	
	/**
	 * Primary key, 0 until JPA assigns a sequence value on persist.
	 */
	private long idSrdDisReq;
	private String dateHeldMethod;
	private Date deadln;
	/**
	 * Business request id, bound through REQUEST_ID in the named query.
	 */
	private String id;
	private BigDecimal minQty;
	private String rcptId;
	private String rcptIdType;
	private String rcptName;
	private Date recDate;
	/**
	 * A boxed Long, so the column may be null.
	 */
	private Long sfVp;
	private String type;
	private String vpId;
	private String vpIdType;
	/**
	 * Holds a RequestStatus code, or null. A null or unknown value makes isCancelled and
	 * isResponded both return false.
	 */
	private String status;

	public SrdDisReq() {
		idSrdDisReq = 0L;
	}

	/**
	 * With allocationSize=1, each insert takes the next sequence value directly, so the keys match
	 * the sequence values.
	 */
	@Id
	@SequenceGenerator(name="SRD_DIS_REQ_IDSRDDISREQ_GENERATOR", sequenceName="SRD_DIS_REQ_PK_SEQ", allocationSize=1)
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SRD_DIS_REQ_IDSRDDISREQ_GENERATOR")
	@Column(name="ID_SRD_DIS_REQ")
	public long getIdSrdDisReq() {
		return idSrdDisReq;
	}

	public void setIdSrdDisReq(long idSrdDisReq) {
		this.idSrdDisReq = idSrdDisReq;
	}

	@Column(name="DATE_HELD_METHOD")
	public String getDateHeldMethod() {
		return this.dateHeldMethod;
	}

	public void setDateHeldMethod(String dateHeldMethod) {
		this.dateHeldMethod = dateHeldMethod;
	}


	@Temporal(TemporalType.DATE)
	public Date getDeadln() {
		return this.deadln;
	}

	public void setDeadln(Date deadln) {
		this.deadln = deadln;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name="MIN_QTY")
	public BigDecimal getMinQty() {
		return this.minQty;
	}

	public void setMinQty(BigDecimal minQty) {
		this.minQty = minQty;
	}

	@Column(name="RCPT_ID")
	public String getRcptId() {
		return this.rcptId;
	}

	public void setRcptId(String rcptId) {
		this.rcptId = rcptId;
	}

	@Column(name="RCPT_ID_TYPE")
	public String getRcptIdType() {
		return this.rcptIdType;
	}

	public void setRcptIdType(String rcptIdType) {
		this.rcptIdType = rcptIdType;
	}

	@Column(name="RCPT_NAME")
	public String getRcptName() {
		return this.rcptName;
	}

	public void setRcptName(String rcptName) {
		this.rcptName = rcptName;
	}

	@Temporal(TemporalType.DATE)
	@Column(name="REC_DATE")
	public Date getRecDate() {
		return this.recDate;
	}

	public void setRecDate(Date recDate) {
		this.recDate = recDate;
	}

	@Column(name="SF_VP")
	public Long getSfVp() {
		return sfVp;
	}

	public void setSfVp(Long sfVp) {
		this.sfVp = sfVp;
	}

	/**
	 * The name is quoted so it reaches SQL as a quoted identifier, since TYPE is a keyword in some
	 * dialects.
	 */
	@Column(name="\"TYPE\"")
	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Column(name="VP_ID")
	public String getVpId() {
		return this.vpId;
	}

	public void setVpId(String vpId) {
		this.vpId = vpId;
	}

	@Column(name="VP_ID_TYPE")
	public String getVpIdType() {
		return this.vpIdType;
	}

	public void setVpIdType(String vpIdType) {
		this.vpIdType = vpIdType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Transient
	public boolean isReplacement() {
		return REQ_TYPE_REPLACEMENT.equals(type);
	}
	
	@Transient
	public boolean isCancelled() {
		return RequestStatus.Cancelled.code().equals(status);
	}
	
	/**
	 * Returns true for the three statuses that follow a reply. For example, status "ACCEPTED"
	 * returns true, while "ACTIVE" or "CANCELLED" returns false.
	 */
	@Transient
	public boolean isResponded() {
		return RequestStatus.Responded.code().equals(status)
				|| RequestStatus.Accepted.code().equals(status)
				|| RequestStatus.Rejected.code().equals(status);
	}

	/**
	 * Copies every business field but not idSrdDisReq or status, so the target keeps its own
	 * identity and status. The Date and BigDecimal references are shared with src, and a null src
	 * throws NullPointerException.
	 */
	@Transient
	public void copyFrom(SrdDisReq src) {
		this.id = src.getId();
		this.dateHeldMethod = src.getDateHeldMethod();
		this.deadln = src.getDeadln();
		this.minQty = src.getMinQty();
		this.rcptId = src.getRcptId();
		this.rcptIdType = src.getRcptIdType();
		this.rcptName = src.getRcptName();
		this.recDate = src.getRecDate();
		this.sfVp = src.getSfVp();
		this.type = src.getType();
		this.vpId = src.getVpId();
		this.vpIdType = src.getVpIdType();
	}

}
