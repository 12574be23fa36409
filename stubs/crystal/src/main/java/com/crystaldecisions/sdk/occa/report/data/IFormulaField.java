// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.data;

public interface IFormulaField {

	String getName();

	String getText();

	void setText(String text);

	Object clone(boolean deep);
}
