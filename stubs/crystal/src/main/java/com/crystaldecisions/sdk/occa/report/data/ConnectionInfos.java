// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.data;

import java.util.ArrayList;

public class ConnectionInfos extends ArrayList<IConnectionInfo> {

	private static final long serialVersionUID = 1L;

	public IConnectionInfo getConnectionInfo(int index) {
		return get(index);
	}
}
