// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.definition;

public interface IDateFieldFormat {

	void setDateOrder(DateOrder dateOrder);

	void setDateFirstSeparator(String separator);

	void setDateSecondSeparator(String separator);

	void setDayFormat(DayFormat dayFormat);

	void setMonthFormat(MonthFormat monthFormat);

	void setYearFormat(YearFormat yearFormat);

	void setCalendarType(DateCalendarType calendarType);

	IDateFieldFormat copy();
}
