// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.definition;

import java.util.ArrayList;

public class ReportObjects extends ArrayList<IReportObject> {

	private static final long serialVersionUID = 1L;
}
