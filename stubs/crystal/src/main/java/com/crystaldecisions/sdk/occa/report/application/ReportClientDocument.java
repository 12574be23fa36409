/*
 * Nadomestek za SAP Crystal Reports for Java SDK, ki ga ni v nobenem registru: le tipi in člani,
 * ki jih kliče CrystalSvc. Ne izrisuje poročil.
 *
 * Poročilo je datoteka Java properties (UTF-8):
 *   title=Naslov poročila
 *   selection={FIXBONDVALUE.CURRENCY} = "EUR"
 *   table.1=IBI.FIXBONDVALUE
 *   formula.LftHdr="besedilo formule"
 *   parameter.Valuta=string        (tip: number, currency, boolean, date, time, dateTime, string)
 *   field.EffectiveDate=date       (tip kot pri parametru)
 *   subreport.Kuponi.table.1=IBI.FIXBONDVALUE
 * Kontrolerji spreminjajo definicijo v pomnilniku; export vrne besedilo UTF-8 z obliko izvoza,
 * naslovom, strežnikom povezave, tabelami, izbirno formulo, besedilom formul, trenutnimi vrednostmi
 * parametrov, vrstnim redom in ločili datumskih polj ter tabelami in povezavo vsakega podporočila.
 */
package com.crystaldecisions.sdk.occa.report.application;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.TreeSet;

import com.crystaldecisions.sdk.occa.report.data.FieldValueType;
import com.crystaldecisions.sdk.occa.report.data.FormulaField;
import com.crystaldecisions.sdk.occa.report.data.ParameterField;
import com.crystaldecisions.sdk.occa.report.data.Table;
import com.crystaldecisions.sdk.occa.report.definition.FieldObject;
import com.crystaldecisions.sdk.occa.report.document.ISummaryInfo;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

public class ReportClientDocument {

	private String title;
	private String recordSelectionFormula = "";
	private final ReportDefController reportDefController = new ReportDefController();
	private final DatabaseController databaseController = new DatabaseController();
	private final SubreportController subreportController = new SubreportController();
	private final DataDefController dataDefController = new DataDefController();

	// Nadomestek vedno teče v istem procesu ("inproc:jrc").
	public void setReportAppServer(String reportAppServer) {
	}

	public void open(String reportFilePath, int options) throws ReportSDKException {
		Properties report = new Properties();
		try (Reader reader = Files.newBufferedReader(Paths.get(reportFilePath), StandardCharsets.UTF_8)) {
			report.load(reader);
		} catch (IOException e) {
			throw new ReportSDKException("Poročila ni mogoče odpreti: " + reportFilePath, e);
		}
		title = report.getProperty("title");
		recordSelectionFormula = report.getProperty("selection", "");
		for (String key : new TreeSet<>(report.stringPropertyNames())) {
			String value = report.getProperty(key);
			String name = key.substring(key.indexOf('.') + 1);
			if (key.startsWith("table.")) {
				databaseController.getDatabase().getTables().add(new Table(value));
			} else if (key.startsWith("formula.")) {
				dataDefController.getDataDefinition().getFormulaFields().add(new FormulaField(name, value));
			} else if (key.startsWith("parameter.")) {
				dataDefController.getDataDefinition().getParameterFields().add(new ParameterField(name, FieldValueType.from(value)));
			} else if (key.startsWith("field.")) {
				reportDefController.getReportObjectController().getReportObjects().add(new FieldObject(name, FieldValueType.from(value)));
			} else if (key.startsWith("subreport.") && name.contains(".table.")) {
				subreportController.getOrAdd(name.substring(0, name.indexOf(".table.")))
						.getDatabaseController().getDatabase().getTables().add(new Table(value));
			}
		}
	}

	// Definicija je le v pomnilniku: ničesar ni treba sprostiti.
	public void close() throws ReportSDKException {
	}

	public String getRecordSelectionFormula() throws ReportSDKException {
		return recordSelectionFormula;
	}

	public void setRecordSelectionFormula(String recordSelectionFormula) throws ReportSDKException {
		this.recordSelectionFormula = recordSelectionFormula;
	}

	public ReportDocument getReportDocument() throws ReportSDKException {
		return new ReportDocument(this);
	}

	public void setSummaryInfo(ISummaryInfo summaryInfo) throws ReportSDKException {
		title = summaryInfo.getTitle();
	}

	public ReportDefController getReportDefController() throws ReportSDKException {
		return reportDefController;
	}

	public DatabaseController getDatabaseController() throws ReportSDKException {
		return databaseController;
	}

	public SubreportController getSubreportController() throws ReportSDKException {
		return subreportController;
	}

	public DataDefController getDataDefController() throws ReportSDKException {
		return dataDefController;
	}

	public PrintOutputController getPrintOutputController() throws ReportSDKException {
		return new PrintOutputController(this);
	}

	String getTitle() {
		return title;
	}

	// Besedilni opis poročila, kot je v tem trenutku.
	String describe() {
		StringBuilder sb = new StringBuilder();
		sb.append("title: ").append(title).append('\n');
		sb.append(databaseController.describe());
		sb.append("selection: ").append(recordSelectionFormula).append('\n');
		dataDefController.getDataDefinition().getFormulaFields()
				.forEach(f -> sb.append("formula ").append(f.getName()).append(": ").append(f.getText()).append('\n'));
		dataDefController.getDataDefinition().getParameterFields()
				.forEach(p -> sb.append("parameter ").append(p.getName()).append(": ").append(p.getCurrentValue()).append('\n'));
		for (Object object : reportDefController.getReportObjectController().getReportObjects()) {
			FieldObject field = (FieldObject) object;
			if (field.getFieldValueType() == FieldValueType.dateField || field.getFieldValueType() == FieldValueType.dateTimeField) {
				sb.append("field ").append(field.getName()).append(": ").append(field.getFieldFormat().getDateFormat()).append('\n');
			}
		}
		for (String name : subreportController.getSubreportNames()) {
			sb.append("subreport ").append(name).append(":\n")
					.append(subreportController.getSubreport(name).getDatabaseController().describe());
		}
		return sb.toString();
	}
}
