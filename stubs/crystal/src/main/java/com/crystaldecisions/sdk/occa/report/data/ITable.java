// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.data;

public interface ITable {

	String getQualifiedName();

	void setQualifiedName(String qualifiedName);
}
