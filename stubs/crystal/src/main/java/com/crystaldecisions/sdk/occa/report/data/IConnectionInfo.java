// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.data;

import com.crystaldecisions.sdk.occa.report.lib.PropertyBag;

public interface IConnectionInfo {

	PropertyBag getAttributes();

	void setAttributes(PropertyBag attributes);
}
