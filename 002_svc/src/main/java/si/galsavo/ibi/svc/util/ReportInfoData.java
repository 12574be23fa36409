/*
 * Carries what is needed to run one report: its name, file name, selection formula, date format,
 * export type and its formula and parameter objects. Only the name and file name are set by the
 * constructor; the other fields stay null until their setters run. Objects are appended with
 * addReportObjects, and getReportObjects returns the same live list, so code such as fillFormulas
 * can change the values in place.
 */
package si.galsavo.ibi.svc.util;

import java.util.ArrayList;
import java.util.List;

// Podatki poročila: formule in parametri, izbirna formula, oblika datuma in vrsta izvoza.
public class ReportInfoData {

	public enum ExportType {
		PDF,
		EXCEL,
		EXCEL_PLAIN,
		WORD
	}

	private String reportName;
	private String reportFileName;
	private String dateFormat;
	private String selectionFormula;
	private ExportType exportType;
	/**
	 * Starts empty and is never replaced, so getReportObjects never returns null.
	 */
	private List<CrystalObjectData> reportObjects = new ArrayList<>();

	public ReportInfoData(String reportName, String reportFileName) {
		this.reportName = reportName;
		this.reportFileName = reportFileName;
	}

	public String getReportName() {
		return reportName;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	// Izbirna formula poročila; getCustomSelectionformula in getSelectionFormula vrneta isto vrednost.
	public String getSelectionFormula() {
		return selectionFormula;
	}

	public String getCustomSelectionformula() {
		return selectionFormula;
	}

	public void setCustomSelectionformula(String selectionFormula) {
		this.selectionFormula = selectionFormula;
	}

	public ExportType getExportType() {
		return exportType;
	}

	public void setExportType(ExportType exportType) {
		this.exportType = exportType;
	}

	public List<CrystalObjectData> getReportObjects() {
		return reportObjects;
	}

	public void addReportObjects(CrystalObjectData reportObject) {
		reportObjects.add(reportObject);
	}
}
