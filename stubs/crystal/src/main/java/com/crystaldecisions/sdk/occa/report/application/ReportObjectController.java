// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.definition.IReportObject;
import com.crystaldecisions.sdk.occa.report.definition.ReportObjects;

public class ReportObjectController {

	private final ReportObjects reportObjects = new ReportObjects();

	public ReportObjects getAllReportObjects() {
		ReportObjects copy = new ReportObjects();
		copy.addAll(reportObjects);
		return copy;
	}

	public void modify(IReportObject oldObject, IReportObject newObject) {
		reportObjects.set(reportObjects.indexOf(oldObject), newObject);
	}

	ReportObjects getReportObjects() {
		return reportObjects;
	}
}
