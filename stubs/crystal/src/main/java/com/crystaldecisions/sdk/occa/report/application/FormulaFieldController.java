// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.data.Fields;
import com.crystaldecisions.sdk.occa.report.data.IFormulaField;

public class FormulaFieldController {

	private final Fields<IFormulaField> formulaFields;

	FormulaFieldController(Fields<IFormulaField> formulaFields) {
		this.formulaFields = formulaFields;
	}

	public void modify(IFormulaField oldFormula, IFormulaField newFormula) {
		formulaFields.set(formulaFields.indexOf(oldFormula), newFormula);
	}
}
