// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.lib;

public class ReportSDKException extends Exception {

	private static final long serialVersionUID = 1L;

	public ReportSDKException(String message, Throwable cause) {
		super(message, cause);
	}
}
