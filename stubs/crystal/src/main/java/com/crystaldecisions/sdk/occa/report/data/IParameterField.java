// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.data;

public interface IParameterField {

	String getName();

	FieldValueType getType();

	String getParameterType();

	Object getCurrentValue();

	void setCurrentValue(Object value);
}
