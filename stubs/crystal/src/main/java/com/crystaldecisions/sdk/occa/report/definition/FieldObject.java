// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.definition;

import com.crystaldecisions.sdk.occa.report.data.FieldValueType;
import com.crystaldecisions.sdk.occa.report.lib.ReportObjectKind;

public class FieldObject implements IReportObject {

	private final String name;
	private final FieldValueType fieldValueType;
	private IFieldFormat fieldFormat = new FieldFormat(new DateFieldFormat());

	public FieldObject(String name, FieldValueType fieldValueType) {
		this.name = name;
		this.fieldValueType = fieldValueType;
	}

	public String getName() {
		return name;
	}

	public ReportObjectKind getKind() {
		return ReportObjectKind.field;
	}

	public FieldValueType getFieldValueType() {
		return fieldValueType;
	}

	public IFieldFormat getFieldFormat() {
		return fieldFormat;
	}

	public void setFieldFormat(IFieldFormat fieldFormat) {
		this.fieldFormat = fieldFormat;
	}

	public Object clone(boolean deep) {
		FieldObject copy = new FieldObject(name, fieldValueType);
		copy.setFieldFormat(deep ? fieldFormat.copy() : fieldFormat);
		return copy;
	}
}
