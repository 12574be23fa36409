// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.definition;

public class CommonFieldFormat {

	private boolean enableSystemDefault = true;

	public boolean getEnableSystemDefault() {
		return enableSystemDefault;
	}

	public void setEnableSystemDefault(boolean enableSystemDefault) {
		this.enableSystemDefault = enableSystemDefault;
	}
}
