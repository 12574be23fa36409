// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.data;

public class ParameterField implements IParameterField {

	private final String name;
	private final FieldValueType type;
	private Object currentValue;

	public ParameterField(String name, FieldValueType type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public FieldValueType getType() {
		return type;
	}

	public String getParameterType() {
		return "reportParameter";
	}

	public Object getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(Object currentValue) {
		this.currentValue = currentValue;
	}
}
