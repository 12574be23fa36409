/*
 * Maps the FIXBONDVALUE table to a JPA entity keyed by a sequence-generated number, holding
 * per-bond dates and decimal amounts. Callers look rows up through the named query
 * FixBondValue.findByEffectiveDateAndIsinCode and bind its parameters with the EFFECTIVE_DATE and
 * ISIN_CODE constants. Annotations on the getters put the entity on property access, so each
 * getter and setter pair is a column, and every date property is stored as DATE without the time
 * of day.
 */
package si.galsavo.ibi.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;

/**
 * The persistent class for the FIXBONDVALUE database table.
 * 
 */
@Entity
@Table(name = "FIXBONDVALUE")
@NamedQueries({
	// Both conditions are equality tests, so effectiveDate must match the stored day exactly.
	// Nothing in this mapping makes the pair unique, so the query can return several rows or none.
	@NamedQuery(name = "FixBondValue.findByEffectiveDateAndIsinCode", query = "SELECT f FROM FixBondValue f WHERE f.effectiveDate = :effectiveDate AND f.isinCode = :isinCode")
})
public class FixBondValue implements Serializable {
	private static final long serialVersionUID = 1L;
	
	// These strings equal both the property names and the named parameters of the query above;
	// renaming a property without updating them breaks any caller that binds through these
	// constants.
	public static final String EFFECTIVE_DATE = "effectiveDate";
	public static final String ISIN_CODE = "isinCode";
	
	private long fixBondValueId;
	private Date statusDate;
	private Date effectiveDate;
	private String isinCode;
	private String currency;
	private Date couponDate;
	private Date firstDayOfBearingInterest;
	private Date lastDayOfBearingInterest;
	private Date closeBookDate;
	private BigDecimal interestValue;
	private BigDecimal debtReminder;
	private BigDecimal accruedInterestValue;
	private BigDecimal principalValue;
	private String calculationCurrency;

	public FixBondValue() {
		// The id is a primitive long, so it can never be null; a new instance carries 0 until the
		// sequence supplies a value on persist.
		fixBondValueId = 0L;
	}


	// With allocationSize=1, one value is taken from FIXBONDVALUE_PK_SEQ per inserted row.
	// Precision 22 with scale 0 describes an integer column wide enough for any long, since a long
	// has at most 19 digits.
	@Id
	@GeneratedValue(generator = "fixBondValueIdGenerator")
	@SequenceGenerator(name = "fixBondValueIdGenerator", sequenceName = "FIXBONDVALUE_PK_SEQ", allocationSize = 1)
	@Column(name = "FIXBONDVALUEID", unique = true, nullable = false, precision = 22, scale = 0)
	@NotNull
	public long getFixBondValueId() {
		return this.fixBondValueId;
	}

	public void setFixBondValueId(long fixBondValueId) {
		this.fixBondValueId = fixBondValueId;
	}

	@Temporal(TemporalType.DATE)
	public Date getStatusDate() {
		return statusDate;
	}

	public void setStatusDate(Date statusDate) {
		this.statusDate = statusDate;
	}

	@Temporal(TemporalType.DATE)
	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getIsinCode() {
		return isinCode;
	}

	public void setIsinCode(String isinCode) {
		this.isinCode = isinCode;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	@Temporal(TemporalType.DATE)
	public Date getCouponDate() {
		return couponDate;
	}

	public void setCouponDate(Date couponDate) {
		this.couponDate = couponDate;
	}

	@Temporal(TemporalType.DATE)
	public Date getFirstDayOfBearingInterest() {
		return firstDayOfBearingInterest;
	}

	public void setFirstDayOfBearingInterest(Date firstDayOfBearingInterest) {
		this.firstDayOfBearingInterest = firstDayOfBearingInterest;
	}

	@Temporal(TemporalType.DATE)
	public Date getLastDayOfBearingInterest() {
		return lastDayOfBearingInterest;
	}

	public void setLastDayOfBearingInterest(Date lastDayOfBearingInterest) {
		this.lastDayOfBearingInterest = lastDayOfBearingInterest;
	}

	@Temporal(TemporalType.DATE)
	public Date getCloseBookDate() {
		return closeBookDate;
	}

	public void setCloseBookDate(Date closeBookDate) {
		this.closeBookDate = closeBookDate;
	}

	// Precision 22 with scale 10 leaves 12 digits before the decimal point and 10 after, so
	// 123456789012.0123456789 is the widest value that fits. The same shape applies to the three
	// amounts below when the schema follows this mapping.
	@Column(precision = 22, scale = 10)
	public BigDecimal getInterestValue() {
		return interestValue;
	}

	public void setInterestValue(BigDecimal interestValue) {
		this.interestValue = interestValue;
	}

	@Column(precision = 22, scale = 10)
	public BigDecimal getDebtReminder() {
		return debtReminder;
	}

	public void setDebtReminder(BigDecimal debtReminder) {
		this.debtReminder = debtReminder;
	}

	@Column(precision = 22, scale = 10)
	public BigDecimal getAccruedInterestValue() {
		return accruedInterestValue;
	}

	public void setAccruedInterestValue(BigDecimal accruedInterestValue) {
		this.accruedInterestValue = accruedInterestValue;
	}

	@Column(precision = 22, scale = 10)
	public BigDecimal getPrincipalValue() {
		return principalValue;
	}

	public void setPrincipalValue(BigDecimal principalValue) {
		this.principalValue = principalValue;
	}

	public String getCalculationCurrency() {
		return calculationCurrency;
	}

	public void setCalculationCurrency(String calculationCurrency) {
		this.calculationCurrency = calculationCurrency;
	}
}
