package si.galsavo.ibi.svc.util;

import java.io.File;

// Lokacija datotek poročil: mapa iz sistemske lastnosti ibi.report.path.
public class Application {

	public static final String REPORT_PATH_PROPERTY = "ibi.report.path";

	// Mapa poročil s končnim ločilom.
	public static String getReportPath() {
		String path = System.getProperty(REPORT_PATH_PROPERTY, "");
		return path.endsWith(File.separator) ? path : path + File.separator;
	}

	public static String getReportFilePath(String reportFileName) {
		return getReportPath() + reportFileName;
	}
}
