// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.application;

public class ReportDefController {

	private final ReportObjectController reportObjectController = new ReportObjectController();

	public ReportObjectController getReportObjectController() {
		return reportObjectController;
	}
}
