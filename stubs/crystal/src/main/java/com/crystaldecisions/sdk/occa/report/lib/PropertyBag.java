// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.lib;

import java.util.LinkedHashMap;

public class PropertyBag extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
