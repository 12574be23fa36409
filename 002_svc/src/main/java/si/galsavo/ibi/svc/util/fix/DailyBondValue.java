/*
 * Mutable holder for one DailyBondValue XML element. DailyBondValues.load creates one per element
 * and fills each field through its setter from the child element of the same name. Texts are
 * trimmed, and dates and numbers are parsed. Every field starts as null and stays null when its
 * element is missing. No setter validates its input, so readers must handle nulls.
 */
package si.galsavo.ibi.svc.util.fix;

import java.math.BigDecimal;
import java.util.Date;

// Dnevna vrednost ene obveznice iz datoteke DailyBondValues.xml.
public class DailyBondValue {

	/**
	 * Trimmed text of the IsinCode element.
	 */
	private String isinCode;
	/**
	 * Trimmed text of the Currency element, kept apart from calculationCurrency.
	 */
	private String currency;
	/**
	 * The four date fields are parsed from their elements by DailyBondValues.getDate, which uses
	 * the inherited strToDate.
	 */
	private Date couponDate;
	private Date firstDayOfBearingInterest;
	private Date lastDayOfBearingInterest;
	private Date closeBookDate;
	/**
	 * The four amounts are parsed by DailyBondValues.getNumber into BigDecimal, keeping the
	 * decimal digits exactly as written in the file.
	 */
	private BigDecimal interestValue;
	private BigDecimal debtReminder;
	private BigDecimal accruedInterestValue;
	private BigDecimal principalValue;
	/**
	 * Trimmed text of the CalculationCurrency element.
	 */
	private String calculationCurrency;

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

	public Date getCouponDate() {
		return couponDate;
	}

	public void setCouponDate(Date couponDate) {
		this.couponDate = couponDate;
	}

	public Date getFirstDayOfBearingInterest() {
		return firstDayOfBearingInterest;
	}

	public void setFirstDayOfBearingInterest(Date firstDayOfBearingInterest) {
		this.firstDayOfBearingInterest = firstDayOfBearingInterest;
	}

	public Date getLastDayOfBearingInterest() {
		return lastDayOfBearingInterest;
	}

	public void setLastDayOfBearingInterest(Date lastDayOfBearingInterest) {
		this.lastDayOfBearingInterest = lastDayOfBearingInterest;
	}

	public Date getCloseBookDate() {
		return closeBookDate;
	}

	public void setCloseBookDate(Date closeBookDate) {
		this.closeBookDate = closeBookDate;
	}

	public BigDecimal getInterestValue() {
		return interestValue;
	}

	public void setInterestValue(BigDecimal interestValue) {
		this.interestValue = interestValue;
	}

	public BigDecimal getDebtReminder() {
		return debtReminder;
	}

	public void setDebtReminder(BigDecimal debtReminder) {
		this.debtReminder = debtReminder;
	}

	public BigDecimal getAccruedInterestValue() {
		return accruedInterestValue;
	}

	public void setAccruedInterestValue(BigDecimal accruedInterestValue) {
		this.accruedInterestValue = accruedInterestValue;
	}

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
