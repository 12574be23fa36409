// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.application;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.crystaldecisions.sdk.occa.report.exportoptions.ReportExportFormat;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

public class PrintOutputController {

	private final ReportClientDocument document;

	PrintOutputController(ReportClientDocument document) {
		this.document = document;
	}

	// Izvoz je besedilo UTF-8 z opisom poročila, kot je v tem trenutku.
	public InputStream export(ReportExportFormat format) throws ReportSDKException {
		// The real SDK renders the format, but this stub returns text.
		return new ByteArrayInputStream(("format: " + format + "\n" + document.describe()).getBytes(StandardCharsets.UTF_8));
	}
}
