// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.document.ISummaryInfo;
import com.crystaldecisions.sdk.occa.report.document.SummaryInfo;

public class ReportDocument {

	private final ReportClientDocument document;

	ReportDocument(ReportClientDocument document) {
		this.document = document;
	}

	// Kopija povzetka; spremembo uveljavi ReportClientDocument.setSummaryInfo.
	public ISummaryInfo getSummaryInfo() {
		ISummaryInfo copy = new SummaryInfo();
		copy.setTitle(document.getTitle());
		return copy;
	}
}
