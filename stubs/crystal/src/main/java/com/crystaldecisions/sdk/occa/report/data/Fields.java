// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.data;

import java.util.ArrayList;

public class Fields<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;
}
