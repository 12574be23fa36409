// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.definition;

// Oblika datuma polja; toString je zapis v izvozu.
public class DateFieldFormat implements IDateFieldFormat {

	private DateOrder dateOrder = DateOrder.monthDayYear;
	private String firstSeparator = "/";
	private String secondSeparator = "/";
	private DayFormat dayFormat;
	private MonthFormat monthFormat;
	private YearFormat yearFormat;
	private DateCalendarType calendarType;

	public void setDateOrder(DateOrder dateOrder) {
		this.dateOrder = dateOrder;
	}

	public void setDateFirstSeparator(String separator) {
		this.firstSeparator = separator;
	}

	public void setDateSecondSeparator(String separator) {
		this.secondSeparator = separator;
	}

	public void setDayFormat(DayFormat dayFormat) {
		this.dayFormat = dayFormat;
	}

	public void setMonthFormat(MonthFormat monthFormat) {
		this.monthFormat = monthFormat;
	}

	public void setYearFormat(YearFormat yearFormat) {
		this.yearFormat = yearFormat;
	}

	public void setCalendarType(DateCalendarType calendarType) {
		this.calendarType = calendarType;
	}

	public IDateFieldFormat copy() {
		DateFieldFormat copy = new DateFieldFormat();
		copy.dateOrder = dateOrder;
		copy.firstSeparator = firstSeparator;
		copy.secondSeparator = secondSeparator;
		copy.dayFormat = dayFormat;
		copy.monthFormat = monthFormat;
		copy.yearFormat = yearFormat;
		copy.calendarType = calendarType;
		return copy;
	}

	@Override
	public String toString() {
		return dateOrder + " " + firstSeparator + " " + secondSeparator;
	}
}
