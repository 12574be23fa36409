// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.document;

public interface ISummaryInfo {

	String getTitle();

	void setTitle(String title);
}
