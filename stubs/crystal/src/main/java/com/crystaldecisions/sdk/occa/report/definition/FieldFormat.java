// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.definition;

public class FieldFormat implements IFieldFormat {

	private final CommonFieldFormat commonFormat = new CommonFieldFormat();
	private IDateFieldFormat dateFormat;

	public FieldFormat(IDateFieldFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	public CommonFieldFormat getCommonFormat() {
		return commonFormat;
	}

	public IDateFieldFormat getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(IDateFieldFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	public IFieldFormat copy() {
		FieldFormat copy = new FieldFormat(dateFormat.copy());
		copy.getCommonFormat().setEnableSystemDefault(commonFormat.getEnableSystemDefault());
		return copy;
	}
}
