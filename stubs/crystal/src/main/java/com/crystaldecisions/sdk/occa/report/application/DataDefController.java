// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.application;

public class DataDefController {

	private final DataDefinition dataDefinition = new DataDefinition();
	private final FormulaFieldController formulaFieldController = new FormulaFieldController(dataDefinition.getFormulaFields());
	private final ParameterFieldController parameterFieldController = new ParameterFieldController(dataDefinition.getParameterFields());

	public DataDefinition getDataDefinition() {
		return dataDefinition;
	}

	public FormulaFieldController getFormulaFieldController() {
		return formulaFieldController;
	}

	public ParameterFieldController getParameterFieldController() {
		return parameterFieldController;
	}
}
