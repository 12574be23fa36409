/*
 * Opens Crystal Reports .rpt files in the in-process Java reporting engine and prepares them in
 * getReportClientDocument. That preparation forces a fixed date format on date fields, strips
 * schema prefixes from table names and points connections at the given server. From there, the
 * read path copies the report's selection formula, formulas and parameters into a ReportInfoData
 * without exporting anything. The export paths push formula texts, parameter values, title and
 * selection formula from a ReportInfoData into the document and return the exported bytes. Each
 * report method opens its own document and closes it in a finally block, so calls share no
 * document state; only the injected rptInitSvc is shared.
 */
package si.galsavo.ibi.svc;

import com.crystaldecisions.sdk.occa.report.application.FormulaFieldController;
import com.crystaldecisions.sdk.occa.report.application.ParameterFieldController;
import com.crystaldecisions.sdk.occa.report.application.ReportClientDocument;
import com.crystaldecisions.sdk.occa.report.data.ConnectionInfo;
import com.crystaldecisions.sdk.occa.report.data.FieldValueType;
import com.crystaldecisions.sdk.occa.report.data.Fields;
import com.crystaldecisions.sdk.occa.report.data.IConnectionInfo;
import com.crystaldecisions.sdk.occa.report.data.IFormulaField;
import com.crystaldecisions.sdk.occa.report.data.IParameterField;
import com.crystaldecisions.sdk.occa.report.data.ITable;
import com.crystaldecisions.sdk.occa.report.definition.DateCalendarType;
import com.crystaldecisions.sdk.occa.report.definition.DateOrder;
import com.crystaldecisions.sdk.occa.report.definition.DayFormat;
import com.crystaldecisions.sdk.occa.report.definition.FieldObject;
import com.crystaldecisions.sdk.occa.report.definition.IDateFieldFormat;
import com.crystaldecisions.sdk.occa.report.definition.IFieldFormat;
import com.crystaldecisions.sdk.occa.report.definition.IReportObject;
import com.crystaldecisions.sdk.occa.report.definition.MonthFormat;
import com.crystaldecisions.sdk.occa.report.definition.ReportObjects;
import com.crystaldecisions.sdk.occa.report.definition.YearFormat;
import com.crystaldecisions.sdk.occa.report.document.ISummaryInfo;
import com.crystaldecisions.sdk.occa.report.exportoptions.ReportExportFormat;
import com.crystaldecisions.sdk.occa.report.lib.PropertyBag;
import com.crystaldecisions.sdk.occa.report.lib.ReportObjectKind;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import si.galsavo.ibi.svc.util.Application;
import si.galsavo.ibi.svc.util.CrystalDataType;
import si.galsavo.ibi.svc.util.CrystalObjectData;
import si.galsavo.ibi.svc.util.CrystalObjectType;
import si.galsavo.ibi.svc.util.CrystalUtils;
import si.galsavo.ibi.svc.util.ReportInfoData;

@Stateless
@LocalBean
public class CrystalSvc {
	private final Logger LOG = LoggerFactory.getLogger(this.getClass());
	
	/**
	 * Used only by generateFileFromCrystalReport2, to substitute variables in the extra filter and
	 * to fill formula values from organisation, date and user.
	 */
	@EJB
	private RptInitSvc rptInitSvc;
	
	public String echo(String message) {
		return message;
	}
	
	/**
	 * Turns null into "" so that Paths.get and the contains and split calls in the date helpers
	 * get a string instead of null.
	 */
	private String emptyIfNull(String str) {
		if (str == null) return "";
		return str;
	}

	/**
	 * Both paths are made absolute and normalized before the prefix test, so ".." segments are
	 * resolved first. For example, base "/srv/reports" and file "/srv/reports/../x.rpt" becomes
	 * "/srv/x.rpt", which gives false. Path.startsWith compares whole name elements, so
	 * "/srv/reportsX/a.rpt" is not inside "/srv/reports". The base itself is rejected by the
	 * equals test.
	 */
	private boolean isInsideReportPath(String reportPath, String reportFilePath) {
		Path base = Paths.get(emptyIfNull(reportPath)).toAbsolutePath().normalize();
		// When reportPath is not an existing directory, its parent is used as the base. For
		// example, "/srv/rep" that is not a directory makes "/srv" the base.
		if (!Files.isDirectory(base) && base.getParent() != null) {
			base = base.getParent();
		}
		Path file = Paths.get(reportFilePath).toAbsolutePath().normalize();
		return file.startsWith(base) && !file.equals(base);
	}

	/**
	 * Zajemanje lastnosti report objektov iz crystal reports datoteke
	 */
	public ReportInfoData getReportInfoDataFromCrystalReportsFile(String dbConnection,
			String reportName, String reportFileName, String dateFormat) throws Exception {
		// Read-only path: the report is opened, its formulas and parameters are listed into a new
		// ReportInfoData, and nothing is exported.
		preventVerboseLogging();

		ReportInfoData reportData = new ReportInfoData(reportName, reportFileName);
		reportData.setDateFormat(dateFormat);

		String rpt = Application.getReportFilePath(reportFileName);
		// Rejects a null, blank or non-regular-file path before the engine opens it; the message
		// carries the resolved path.
		if (Objects.isNull(rpt) || "".equals(rpt.trim()) || !new File(rpt).isFile()) {
			throw new Exception("Invalid report filename: " + rpt);
		}

		ReportClientDocument reportClientDocument = null;
		try {
			// Subreport connections are left untouched here because only main-report formulas and
			// parameters are read.
			reportClientDocument = getReportClientDocument(rpt, dbConnection, false, dateFormat);
		
			// An empty stored selection formula leaves customSelectionformula as the constructor
			// set it.
			if (reportClientDocument.getRecordSelectionFormula() != null && !reportClientDocument.getRecordSelectionFormula().equals("")) {
				reportData.setCustomSelectionformula(reportClientDocument.getRecordSelectionFormula());
			}

			readCrystalReportFormulasInfoReportInfoData(reportClientDocument, reportData);
			readCrystalReportParametersInfoReportInfoData(reportClientDocument, reportData);

		} catch (ReportSDKException e) {
			throw new Exception(e);
		} finally {
			tryToCloseReportClientDocument(reportClientDocument);
		}
		return reportData;
	}
	
	/**
	 * Builds its own ReportInfoData instead of taking one. It reads the report's formulas and
	 * parameters like the read path, appends reportFilter to the selection formula, and lets
	 * rptInitSvc fill formula values. It then adds a COMPUTER entry, applies everything and
	 * exports; a non-numeric sfOrg becomes 0.
	 */
	public byte[] generateFileFromCrystalReport2(String dbConnection, String reportName,
			String reportFileName, String dateFormat, String reportFilter, String sfOrg, Date date, String uporabnik, String uporabnikIme, String computer) throws Exception {
		preventVerboseLogging();

		ReportInfoData reportData = new ReportInfoData(reportName, reportFileName);
		reportData.setDateFormat(dateFormat);

		// Plain concatenation, so the report path must already end with a separator.
		// isInsideReportPath then rejects names such as "../x.rpt" that normalize outside it.
		String reporti = Application.getReportPath();
		String rpt = reporti + reportFileName;

		if (Objects.isNull(rpt) || "".equals(rpt.trim()) || !new File(rpt).isFile()
				|| !isInsideReportPath(reporti, rpt)) {
			throw new Exception("Invalid report filename: " + rpt);
		}

		ReportClientDocument reportClientDocument = null;
		try {
			// True here because the report is actually run, so subreports also need the new
			// connection and the stripped table names.
			reportClientDocument = getReportClientDocument(rpt, dbConnection, true, reportData.getDateFormat());
			
			// Logged before the document's stored formula is copied in on the next lines.
			LOG.info("CustomSelectionformula: " + reportData.getCustomSelectionformula());
				
			if (reportClientDocument.getRecordSelectionFormula() != null && !reportClientDocument.getRecordSelectionFormula().equals("")) {
				reportData.setCustomSelectionformula(reportClientDocument.getRecordSelectionFormula());
			}

			readCrystalReportFormulasInfoReportInfoData(reportClientDocument, reportData);
			readCrystalReportParametersInfoReportInfoData(reportClientDocument, reportData);
			
			// A null or empty reportFilter changes nothing; otherwise the filter is used alone or
			// joined with " and ". For example, stored "{T.A} = 1" plus filter "{T.B} > 0" gives
			// "{T.A} = 1 and {T.B} > 0", after variable replacement.
			if (!"".equals(StringUtils.defaultString(reportFilter))) {
				if ("".equals(StringUtils.defaultString(reportData.getCustomSelectionformula()))) {
					reportData.setCustomSelectionformula(rptInitSvc.replaceVarsInFilter(reportFilter));
				} else {
					reportData.setCustomSelectionformula(reportData.getCustomSelectionformula() + " and " + rptInitSvc.replaceVarsInFilter(reportFilter));
				}
			}
			
			// Must come after the read calls above, because it receives the object list they
			// filled.
			rptInitSvc.fillFormulas(NumberUtils.toLong(sfOrg, 0l), date, uporabnik, uporabnikIme, reportData.getReportObjects());	
			// Typed SQL_PARAMETER, so neither updateCrystalReportFormulas nor
			// updateCrystalReportParameters matches it; they only look at FORMULA and PARAMETER
			// entries.
			reportData.addReportObjects(new CrystalObjectData("COMPUTER", CrystalObjectType.SQL_PARAMETER, computer));
				
			updateCrystalReportsEnvironmentBeforePrint(reportClientDocument, reportData);
			// Only a non-null formula from ReportInfoData is set; otherwise the report keeps the
			// formula stored in the file.
			if (Objects.nonNull(reportData.getSelectionFormula())) {
				reportClientDocument.setRecordSelectionFormula(reportData.getSelectionFormula());
			}

			// The cast assumes the in-process engine returns an in-memory stream; any other stream
			// type throws ClassCastException.
			ByteArrayInputStream byteArrayInputStream = (ByteArrayInputStream) reportClientDocument
					.getPrintOutputController()
					.export(getReportExportFormatFromExportType(reportData.getExportType()));

			// For a ByteArrayInputStream, available() is exactly the unread byte count, so one
			// read copies the whole export.
			byte[] byte_array = new byte[byteArrayInputStream.available()];
			byteArrayInputStream.read(byte_array);

			return byte_array;
		} catch (ReportSDKException e) {
			e.printStackTrace();
			throw new Exception(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception(e);
		} finally {
			tryToCloseReportClientDocument(reportClientDocument);
		}
	}

	// Touches the log4j 1.x root logger used by Crystal Reports
	private void preventVerboseLogging() {
		org.apache.log4j.Logger.getRootLogger().getLevel();
	}

	/**
	 * Checks "." first, then "-", and defaults to "/". So "dd.MM.yyyy" gives ".", "yyyy-MM-dd"
	 * gives "-", and "MM/dd/yyyy" or null gives "/"; a mixed "dd.MM-yyyy" gives ".".
	 */
	private String getDelimiterFromFormat(String dateFormat) {
		if (emptyIfNull(dateFormat).contains(".")) return ".";
		if (emptyIfNull(dateFormat).contains("-")) return "-";
		return "/";
	}

	private DateOrder getDateOrderFromFormat(String dateFormat) {
		// The delimiter is quoted because split takes a regex, where a bare "." would match any
		// character.
		String[] format = emptyIfNull(dateFormat).split(Pattern.quote(getDelimiterFromFormat(dateFormat)));
		List<String> list = Arrays.asList(format);
		// Formats with fewer than three parts fall back to month-day-year.
		if (list.size() < 3) return DateOrder.monthDayYear;

		String first = null, second = null;
		if (list.size() >= 1) first = list.get(0).substring(0, 1).toUpperCase();
		if (list.size() >= 2) second = list.get(1).substring(0, 1).toUpperCase();

		// Only the upper-cased first letters of the first two parts decide. "dd.MM.yyyy" gives D,M
		// and so dayMonthYear, while "yyyy-MM-dd" starts with Y and gives yearMonthDay. A
		// combination like "MM/yyyy/dd" (M,Y) drops to the monthDayYear default.
		if (first.equals("D") && second.equals("M")) return DateOrder.dayMonthYear;
		if (first.equals("M") && second.equals("D")) return DateOrder.monthDayYear;
		if (first.equals("Y")) return DateOrder.yearMonthDay;

		return DateOrder.monthDayYear;

	}

	/**
	 * Mutates the engine's own format object and returns it. Both separators are the same
	 * delimiter, and day and month always get two digits and the year four digits.
	 */
	private IDateFieldFormat getDateFieldFormat(String dateFormat, IDateFieldFormat format) {
		String delimiter = getDelimiterFromFormat(dateFormat);
		format.setDateOrder(getDateOrderFromFormat(dateFormat));
		format.setDateFirstSeparator(delimiter);
		format.setDateSecondSeparator(delimiter);
		format.setDayFormat(DayFormat.leadingZeroNumericDay);
		format.setMonthFormat(MonthFormat.leadingZeroNumericMonth);
		format.setYearFormat(YearFormat.longYear);
		format.setCalendarType(DateCalendarType.gregorianCalendar);

		return format;
	}

	private ReportClientDocument getReportClientDocument(String reportFilePath, String dbConnection,
			boolean replaceConnectionOnSubreports, String dateFormat) throws ReportSDKException {
		ReportClientDocument reportClientDocument = new ReportClientDocument();

		// "inproc:jrc" runs the report engine inside this JVM rather than on a separate server.
		reportClientDocument.setReportAppServer("inproc:jrc");
		reportClientDocument.open(reportFilePath, 524288);

		ReportObjects reportObjects = reportClientDocument.getReportDefController().getReportObjectController()
				.getAllReportObjects();

		// Only field objects showing date or date-time values are changed; all other objects stay
		// as stored.
		for (int j = 0; j < reportObjects.size(); j++) {

			IReportObject reportObject = (IReportObject) reportObjects.get(j);
			if (reportObject.getKind().equals(ReportObjectKind.field)) {

				FieldObject field = (FieldObject) reportObject;
				// The edit is made on a deep clone, because modify needs the original and the
				// changed object as a pair.
				FieldObject newField = (FieldObject) field.clone(true);

				if (field.getFieldValueType() == FieldValueType.dateField
						|| field.getFieldValueType() == FieldValueType.dateTimeField) {

					IFieldFormat format = newField.getFieldFormat();
					// System-default formatting is turned off so the date format set next is the
					// one applied.
					format.getCommonFormat().setEnableSystemDefault(false);

					IDateFieldFormat fieldDateFormat = format.getDateFormat();
					format.setDateFormat(getDateFieldFormat(dateFormat, fieldDateFormat));

					newField.setFieldFormat(format);
					reportClientDocument.getReportDefController().getReportObjectController().modify(field, newField);

				}
			}
		}

		// Remove the schema prefix from qualified table names
		String qName;
		// Keeps everything after the first dot: "dbo.ORDERS" becomes "ORDERS" and "a.b.c" becomes
		// "b.c". Names without a dot, or starting with one, stay as they are. The table list is
		// fetched again on every iteration.
		for (int i = 0; i < reportClientDocument.getDatabaseController().getDatabase().getTables().size(); i++) {
			ITable table = (ITable) reportClientDocument.getDatabaseController().getDatabase().getTables().get(i);
			qName = table.getQualifiedName();
			if (qName.indexOf(".") > 0) {
				qName = qName.substring(qName.indexOf(".") + 1);
				table.setQualifiedName(qName);
			}
		}

		// One ConnectionInfo is built and shared by the main report and every subreport. Each call
		// replaces only the first existing connection (index 0), with the same option value 5.
		IConnectionInfo newConnInfo = getCrystalConnectionInfo(dbConnection);
		int replaceParams = 5;

		reportClientDocument.getDatabaseController()
				.replaceConnection(
						reportClientDocument.getDatabaseController().getConnectionInfos(null).getConnectionInfo(0),
						newConnInfo, null, replaceParams);

		if (replaceConnectionOnSubreports) {
			// Each subreport gets the same schema stripping and first-connection replacement as
			// the main report.
			for (String subreportName : reportClientDocument.getSubreportController().getSubreportNames()) {

				// Remove the schema prefix from qualified table names
				for (int i = 0; i < reportClientDocument.getSubreportController().getSubreport(subreportName)
						.getDatabaseController().getDatabase().getTables().size(); i++) {
					ITable table = (ITable) reportClientDocument.getSubreportController().getSubreport(subreportName)
							.getDatabaseController().getDatabase().getTables().get(i);
					qName = table.getQualifiedName();
					if (qName.indexOf(".") > 0) {
						qName = qName.substring(qName.indexOf(".") + 1);
						table.setQualifiedName(qName);
					}
				}

				IConnectionInfo oldConnInfo = reportClientDocument.getSubreportController().getSubreport(subreportName)
						.getDatabaseController().getConnectionInfos(null).getConnectionInfo(0);

				reportClientDocument.getSubreportController().getSubreport(subreportName).getDatabaseController()
						.replaceConnection(oldConnInfo, newConnInfo, null, replaceParams);
			}
		}
		return reportClientDocument;
	}

	/**
	 * Only the JDBC driver entry and the server string are set; dbConnection is passed as is, and
	 * no user or password is added here.
	 */
	private IConnectionInfo getCrystalConnectionInfo(String dbConnection) {
		IConnectionInfo newConnInfo = new ConnectionInfo();

		PropertyBag newProps = new PropertyBag();

		newProps.put("Database DLL", "crdb_jdbc.dll");
		newProps.put("Server", dbConnection);
		newConnInfo.setAttributes(newProps);

		return newConnInfo;
	}

	private void readCrystalReportFormulasInfoReportInfoData(ReportClientDocument reportClientDocument,
			ReportInfoData reportData) throws ReportSDKException {
		// Initialize formulas
		reportClientDocument.getDataDefController().getDataDefinition().getFormulaFields();
		// Each formula is stored as a FORMULA entry with its current text, so later steps can
		// replace that text by matching the name.
		Fields<IFormulaField> formulas = reportClientDocument.getDataDefController().getDataDefinition()
				.getFormulaFields();

		// Collect formulas
		for (IFormulaField formula : formulas) {
			reportData.addReportObjects(new CrystalObjectData(formula.getName(), CrystalObjectType.FORMULA, formula.getText()));
		}
	}

	private void readCrystalReportParametersInfoReportInfoData(ReportClientDocument reportClientDocument,
			ReportInfoData reportData) throws ReportSDKException {
		Fields<IParameterField> parameters = reportClientDocument.getDataDefController().getDataDefinition()
				.getParameterFields();

		// Parameters get type-based placeholders: NUMBER gets zero, DATE gets today's date, and
		// anything else gets an empty string. These are non-null, so updateCrystalReportParameters
		// sets them on the document unless they are replaced first.
		for (IParameterField parameter : parameters) {
			if (getCrystalDataTypeFromFieldValueType(parameter.getType()) == CrystalDataType.NUMBER) {
				reportData.addReportObjects(new CrystalObjectData(parameter.getName(), CrystalObjectType.PARAMETER, BigDecimal.ZERO));
			} else if (getCrystalDataTypeFromFieldValueType(parameter.getType()) == CrystalDataType.DATE) {
				reportData.addReportObjects(new CrystalObjectData(parameter.getName(), CrystalObjectType.PARAMETER, LocalDate.now()));
			} else {
				reportData.addReportObjects(new CrystalObjectData(parameter.getName(), CrystalObjectType.PARAMETER, StringUtils.EMPTY));
			}
		}
	}

	private CrystalDataType getCrystalDataTypeFromFieldValueType(FieldValueType type) {
		// Maps the engine's numeric type code: 0 to 7 give NUMBER, and 9, 10 and 15 give DATE.
		// Code 8 and any unlisted code, including future ones, fall to STRING.
		switch (type.value()) {
		// numeric field value types
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			return CrystalDataType.NUMBER;
		// date and time field value types
		case 9:
		case 10:
		case 15:
			return CrystalDataType.DATE;
		default:
			return CrystalDataType.STRING;
		}
	}
	
	/**
	 * Null-safe so finally blocks can call it after a failed open. A ReportSDKException thrown by
	 * close inside finally replaces any exception already in flight.
	 */
	private void tryToCloseReportClientDocument(ReportClientDocument reportClientDocument) throws ReportSDKException {
		if (Objects.isNull(reportClientDocument)) {
			return;
		}
		reportClientDocument.close();
	}

	public byte[] generateFileFromCrystalReport(String dbConnection, String reportFilename,
			ReportInfoData data) throws Exception {
		// Unlike generateFileFromCrystalReport2, the caller supplies a fully prepared
		// ReportInfoData. No formulas are read, no filter is appended and nothing is filled before
		// applying and exporting.
		preventVerboseLogging();

		String reporti = Application.getReportPath();
		String rpt = reporti + reportFilename;

		// Same checks as the other export path, including the containment test against the report
		// directory.
		if (Objects.isNull(rpt) || "".equals(rpt.trim()) || !new File(rpt).isFile()
				|| !isInsideReportPath(reporti, rpt)) {
			throw new Exception("Invalid report filename: " + rpt);
		}

		ReportClientDocument reportClientDocument = null;
		try {
			reportClientDocument = getReportClientDocument(rpt, dbConnection, true, data.getDateFormat());
			updateCrystalReportsEnvironmentBeforePrint(reportClientDocument, data);
			
			if (Objects.nonNull(data.getSelectionFormula())) {
				reportClientDocument.setRecordSelectionFormula(data.getSelectionFormula());
			}
			
			ByteArrayInputStream byteArrayInputStream = (ByteArrayInputStream) reportClientDocument
					.getPrintOutputController()
					.export(getReportExportFormatFromExportType(data.getExportType()));

			byte[] byte_array = new byte[byteArrayInputStream.available()];
			byteArrayInputStream.read(byte_array);

			return byte_array;
		} catch (ReportSDKException e) {
			e.printStackTrace();
			throw new Exception(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception(e);
		} finally {
			tryToCloseReportClientDocument(reportClientDocument);
		}
	}

	private ReportExportFormat getReportExportFormatFromExportType(ReportInfoData.ExportType exportType) {
		// A null or unlisted export type falls back to PDF; EXCEL_PLAIN maps to the record-style
		// Excel export.
		if (Objects.isNull(exportType)) return ReportExportFormat.PDF;
		switch (exportType) {
		case PDF: return ReportExportFormat.PDF;
		case EXCEL: return ReportExportFormat.MSExcel;
		case EXCEL_PLAIN: return ReportExportFormat.recordToMSExcel;
		case WORD: return ReportExportFormat.MSWord;
		default: return ReportExportFormat.PDF;
		}
	}
	
	/** 
	 * Setiranje parametrov pred izpisom poročila
	 */
	private void updateCrystalReportsEnvironmentBeforePrint(ReportClientDocument reportClientDocument, ReportInfoData data) throws ReportSDKException {
		// Applies title, then formulas, then parameters; the callers set the selection formula
		// only after this returns.
		setCrystalReportTitle(reportClientDocument, data);
		updateCrystalReportFormulas(reportClientDocument, data);
		updateCrystalReportParameters(reportClientDocument, data);
	}
	
	private void setCrystalReportTitle(ReportClientDocument reportClientDocument, ReportInfoData data) throws ReportSDKException {
		// A null report name keeps the title stored in the file; otherwise the summary info is
		// read, changed and written back with setSummaryInfo.
		if (Objects.isNull(data.getReportName())) return;
		ISummaryInfo summaryInfo = reportClientDocument.getReportDocument().getSummaryInfo();
		summaryInfo.setTitle(data.getReportName());
		reportClientDocument.setSummaryInfo(summaryInfo);
	}
	
	private void updateCrystalReportFormulas(ReportClientDocument rpt, ReportInfoData data) throws ReportSDKException {
		Fields<IFormulaField> formulas = rpt.getDataDefController().getDataDefinition().getFormulaFields();
		// Compares every document formula with every entry, so the cost is formulas times entries.
		// Names match case-insensitively, so an entry "Naslov" updates a formula "NASLOV".
		for (IFormulaField formula : formulas) {
			LOG.info("updateCrystalReportFormulas: " + formula.getName());

			for (CrystalObjectData object : data.getReportObjects()) {

				if (object.getObjectType() == CrystalObjectType.FORMULA
						&& object.getName().toUpperCase().equals(formula.getName().toUpperCase())) {
					// Only String values replace formula text; null or non-string values leave the
					// formula unchanged.
					if (Objects.nonNull(object.getObjectValue()) && object.getObjectValue() instanceof String) {
						LOG.info("updateCrystalReportFormulas: " + object.getName() + ", " + object.getObjectValue());

						IFormulaField newFormula = (IFormulaField) formula.clone(true);
						newFormula.setText((String) object.getObjectValue());

						FormulaFieldController formulaController = rpt.getDataDefController()
								.getFormulaFieldController();
						formulaController.modify(formula, newFormula);
					}
				}
			}
		}
	}
	
	private void updateCrystalReportParameters(ReportClientDocument rpt, ReportInfoData data) throws ReportSDKException {
		Fields<IParameterField> parameters = rpt.getDataDefController().getDataDefinition().getParameterFields();

		// Names match case-insensitively as for formulas. A null value leaves the parameter
		// untouched, while any other value is converted and set as the current value.
		for (IParameterField parameter : parameters) {
			for (CrystalObjectData object : data.getReportObjects()) {

				if (object.getObjectType() == CrystalObjectType.PARAMETER
						&& object.getName().toUpperCase().equals(parameter.getName().toUpperCase())) {

					if (Objects.nonNull(object.getObjectValue())) {
						ParameterFieldController paramController = rpt.getDataDefController().getParameterFieldController();
						Object parameterValue = getAppropriateObjectValueForCrstalParameter(object.getObjectValue());
						LOG.info("updateCrystalReportParameters: parameter " + parameter.getName() + ", value " + parameterValue
								+ ", valueClass: " + (parameterValue == null ? "(null)" : parameterValue.getClass().getName())
								+ ", objectValue: " + object.getObjectValue()
								+ ", objectValueClass: " + object.getObjectValue().getClass().getName()
								+ ", parameterType: " + parameter.getParameterType()
								+ ", type: " + parameter.getType()
								+ ", typeClass: " + parameter.getType().getClass().getName());
						paramController.setCurrentValue("", parameter.getName(), parameterValue);
						LOG.info("updateCrystalReportParameters: parameter " + parameter.getName() + " SET");
					}
				}
			}
		}
	}

	/**
	 * LocalDate and LocalDateTime become java.util.Date through CrystalUtils before reaching the
	 * engine; numbers, strings and other values pass through unchanged.
	 */
	private Object getAppropriateObjectValueForCrstalParameter(Object objectValue) {
		if (objectValue instanceof LocalDate) {
			return CrystalUtils.convertLocalDateToDate((LocalDate) objectValue);
		} else if (objectValue instanceof LocalDateTime) {
			return CrystalUtils.convertLocalDateTimeToDate((LocalDateTime) objectValue);
		} else {
			return objectValue;
		}
	}
}
