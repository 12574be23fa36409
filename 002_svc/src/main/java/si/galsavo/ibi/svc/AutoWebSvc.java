/*
 * Publishes SOAP operations under the IbiAutoWS name: an echo, a version query, and a call that
 * downloads and imports daily bond values for one date. The import work is delegated to the
 * injected DailyBondValuesSvc, and only its processed count is returned.
 */
package si.galsavo.ibi.svc;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Stateless
@LocalBean
@WebService(name = "IbiAutoWS", serviceName = "IbiAutoWS")
public class AutoWebSvc {
	private final Logger LOG = LoggerFactory.getLogger(this.getClass());
	
	@EJB
	private DailyBondValuesSvc dailyBondValuesSvc;
	
	@WebMethod()
	public String echo(@WebParam(name = "message") String message) {
		LOG.info("echo: " + message);
		return "Echo reply: " + message;
	}
	
	@WebMethod()
	public String getVersion() {
		LOG.info("getVersion" + EnvSvc.VERSION);
		return EnvSvc.VERSION;
	}
	
	@WebMethod()
	public Integer downloadAndImportDailyBondValues(@WebParam(name = "effectiveDate") String stringDate,
			@WebParam(name = "uporabnik") String uporabnik, @WebParam(name = "computer") String computer) throws Exception {
		LOG.info("downloadAndImportDailyBondValues: " + stringDate + "/" + ", uporabnik: " + uporabnik +
				", computer: " + computer);
		
		// The date must be in dd.MM.yyyy form, and a parse failure propagates out of the
		// operation. The default lenient parsing rolls out-of-range fields over, so day 32 becomes
		// the first of the next month.
		Date effectiveDate = new SimpleDateFormat("dd.MM.yyyy").parse(stringDate);
		
		LOG.info("downloadAndImportDailyBondValues:START");
		DailyBondValuesSvc.ImportInfo info = dailyBondValuesSvc.downloadAndImport(effectiveDate);
		LOG.info("downloadAndImportDailyBondValues:END");
		
		// The uporabnik and computer parameters are only logged and never passed to the import.
		return info.getProcessed(); 		
	}
}
