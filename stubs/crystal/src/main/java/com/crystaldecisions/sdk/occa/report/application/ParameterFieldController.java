// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.data.Fields;
import com.crystaldecisions.sdk.occa.report.data.IParameterField;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

public class ParameterFieldController {

	private final Fields<IParameterField> parameterFields;

	ParameterFieldController(Fields<IParameterField> parameterFields) {
		this.parameterFields = parameterFields;
	}

	// Parametri podporočil niso podprti: subreportName je "" za glavno poročilo.
	public void setCurrentValue(String subreportName, String name, Object value) throws ReportSDKException {
		for (IParameterField parameter : parameterFields) {
			if (parameter.getName().equals(name)) {
				parameter.setCurrentValue(value);
				return;
			}
		}
		throw new ReportSDKException("Parameter ne obstaja: " + name, null);
	}
}
