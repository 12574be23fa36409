// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.data;

import java.util.ArrayList;
import java.util.List;

public class Database {

	private final List<ITable> tables = new ArrayList<>();

	public List<ITable> getTables() {
		return tables;
	}
}
