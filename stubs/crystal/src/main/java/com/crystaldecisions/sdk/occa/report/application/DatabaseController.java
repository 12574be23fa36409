// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.data.ConnectionInfo;
import com.crystaldecisions.sdk.occa.report.data.ConnectionInfos;
import com.crystaldecisions.sdk.occa.report.data.Database;
import com.crystaldecisions.sdk.occa.report.data.Fields;
import com.crystaldecisions.sdk.occa.report.data.IConnectionInfo;
import com.crystaldecisions.sdk.occa.report.lib.PropertyBag;

// Tabele in povezava poročila ali podporočila.
public class DatabaseController {

	private final Database database = new Database();
	private final ConnectionInfos connectionInfos = new ConnectionInfos();

	DatabaseController() {
		connectionInfos.add(new ConnectionInfo());
	}

	public Database getDatabase() {
		return database;
	}

	public ConnectionInfos getConnectionInfos(PropertyBag options) {
		return connectionInfos;
	}

	public void replaceConnection(IConnectionInfo oldConnection, IConnectionInfo newConnection, Fields<?> fieldMappings, int options) {
		connectionInfos.set(connectionInfos.indexOf(oldConnection), newConnection);
	}

	// Zapis tabel in strežnika povezave za izvoz.
	String describe() {
		StringBuilder sb = new StringBuilder();
		database.getTables().forEach(table -> sb.append("table: ").append(table.getQualifiedName()).append('\n'));
		sb.append("server: ").append(connectionInfos.getConnectionInfo(0).getAttributes().get("Server")).append('\n');
		return sb.toString();
	}
}
