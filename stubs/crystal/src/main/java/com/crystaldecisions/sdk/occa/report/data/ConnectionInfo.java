// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.data;

import com.crystaldecisions.sdk.occa.report.lib.PropertyBag;

public class ConnectionInfo implements IConnectionInfo {

	private PropertyBag attributes = new PropertyBag();

	public PropertyBag getAttributes() {
		return attributes;
	}

	public void setAttributes(PropertyBag attributes) {
		this.attributes = attributes;
	}
}
