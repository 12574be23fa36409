// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.data.Fields;
import com.crystaldecisions.sdk.occa.report.data.IFormulaField;
import com.crystaldecisions.sdk.occa.report.data.IParameterField;

public class DataDefinition {

	private final Fields<IFormulaField> formulaFields = new Fields<>();
	private final Fields<IParameterField> parameterFields = new Fields<>();

	public Fields<IFormulaField> getFormulaFields() {
		return formulaFields;
	}

	public Fields<IParameterField> getParameterFields() {
		return parameterFields;
	}
}
