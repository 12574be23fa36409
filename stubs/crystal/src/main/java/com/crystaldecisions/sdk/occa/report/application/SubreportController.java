// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SubreportController {

	private final Map<String, SubreportClientDocument> subreports = new TreeMap<>();

	public List<String> getSubreportNames() {
		return new ArrayList<>(subreports.keySet());
	}

	public SubreportClientDocument getSubreport(String name) {
		return subreports.get(name);
	}

	SubreportClientDocument getOrAdd(String name) {
		return subreports.computeIfAbsent(name, n -> new SubreportClientDocument());
	}
}
