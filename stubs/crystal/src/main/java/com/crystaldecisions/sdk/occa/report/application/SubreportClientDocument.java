// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.application;

public class SubreportClientDocument {

	private final DatabaseController databaseController = new DatabaseController();

	public DatabaseController getDatabaseController() {
		return databaseController;
	}
}
