/*
 * Fetches daily bond values over HTTPS with a client key store and returns the contents of the
 * DailyBondValues.xml entry of the zipped response as an in-memory stream. downloadDailyBondValues
 * first copies key store settings into JVM system properties through initTLS.
 * doDownloadDailyBondValues then reads them back to build its own SSLContext, adds the effective
 * date as a query parameter and unpacks the response. A blank URL, an error body or a zip without
 * that file each end in IllegalArgumentException. System properties are process-wide, so the
 * values initTLS sets are seen by the whole JVM.
 */
package si.galsavo.ibi.svc;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Stateless
@LocalBean
public class KDDDownloadSvc {

	private final Logger LOG = LoggerFactory.getLogger(getClass());
	@EJB
	private SettingsSvc settingsSvc;

	public InputStream downloadDailyBondValues(Date effectiveDate) throws Exception {
		initTLS();
		InputStream result = doDownloadDailyBondValues(effectiveDate);
		// Null here means the zip had no matching entry.
		if( result == null ) {
			throw new IllegalArgumentException("Prišlo je do napake pri prenosu podatkov - ne najdem datoteke s podatki.");
		}
		return result;
	}

	private InputStream doDownloadDailyBondValues(Date effectiveDate) throws Exception {

		InputStream result = null;
		// Dot-separated year, month and day, as the date parameter expects.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd"); // dateFormat: RRRR.MM.DD
		String link = StringUtils.defaultString(settingsSvc.getKddDailyBondValuesUrl()).trim();
		if ("".equals(link)) {
			throw new IllegalArgumentException("URL za prenos podatkov ni določen. Preverite nastavitve.");
		}
		LOG.info("URL: " + link);
		// kontekst TLS iz lastnosti, ki jih nastavi initTLS (privzeti SSLContext jih prebere le enkrat)
		KeyStore keyStore = KeyStore.getInstance(System.getProperty("javax.net.ssl.keyStoreType"));
		char[] keyStorePassword = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
		String keyStoreFile = System.getProperty("javax.net.ssl.keyStore");
		// An empty path gives a null stream, and KeyStore.load(null, ...) then creates an empty
		// key store.
		try (InputStream in = "".equals(keyStoreFile) ? null : new FileInputStream(keyStoreFile)) {
			keyStore.load(in, keyStorePassword);
		}
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagerFactory.init(keyStore, keyStorePassword);
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the trust managers use the JVM default trust store.
		trustManagerFactory.init((KeyStore) null);
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);
		SSLSocketFactory sslsocketfactory = sslContext.getSocketFactory();
		// The date is appended as "?EffectiveDate=...", so the configured URL must not carry its
		// own query string.
		URL url = new URL(link + "?EffectiveDate=" + sdf.format(effectiveDate));
		HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
		con.setSSLSocketFactory(sslsocketfactory);
		con.setRequestMethod("GET");
		// Connect and read each time out after 5000 ms.
		con.setConnectTimeout(5000); // 5s v ms
		con.setReadTimeout(5000);
		int status = con.getResponseCode();
		try {
			LOG.info("Status: " + status);
			// Non-null only for an error response with a body. The "\\Z" delimiter makes next()
			// read the whole body into one log entry before the exception.
			InputStream errStream = con.getErrorStream();
			if (errStream != null) {
				try (Scanner scanner = new Scanner(errStream)) {
					scanner.useDelimiter("\\Z");
					LOG.error(scanner.next());
				}
				throw new IllegalArgumentException("Prišlo je do napake pri prenosu podatkov, HTTPS status: " + status);
			} else {
				ZipInputStream zipIn = new ZipInputStream(con.getInputStream());
				ZipEntry entry = zipIn.getNextEntry();
				// iterates over entries in the zip file
				while (entry != null) {
					// The full entry name, including any folder path, is compared
					// case-insensitively. If several entries match, the last one read is returned.
					if (!entry.isDirectory() && "DailyBondValues.xml".toLowerCase().equals(entry.getName().toLowerCase())) {
						// if the entry is a file, read data from stream
						LOG.info("ZipEntry: " + entry.getName());
						byte[] buffer = new byte[8*1024];
						int len;
						try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
								BufferedOutputStream buf = new BufferedOutputStream(bos, buffer.length)) {
							// Copied in 8 KB chunks, so the whole file ends up in memory.
							while ((len = zipIn.read(buffer)) > 0) {
								LOG.info(entry.getName() + " read " + len);
								buf.write(buffer, 0, len);
							}
							buf.flush();
							bos.flush();
							// A byte-backed stream stays readable after disconnect closes the
							// connection.
							result = new ByteArrayInputStream(bos.toByteArray());
						}
					}
					// Skips any unread rest of the current entry before moving to the next.
					zipIn.closeEntry();
					entry = zipIn.getNextEntry();
				}
			}
		} finally {
			con.disconnect();
		}
		return result;
	}

	private void initTLS() {
		// Only the trust store type is set here, not a trust store path. Once set, the debug
		// property stays set for the life of the JVM.
		System.setProperty("javax.net.ssl.keyStoreType", settingsSvc.getKddDailyBondValuesKeyStoreType());

		System.setProperty("javax.net.ssl.trustStoreType", settingsSvc.getKddDailyBondValuesTrustStoreType());

		System.setProperty("javax.net.ssl.keyStore", settingsSvc.getKddDailyBondValuesKeyStore());

		System.setProperty("javax.net.ssl.keyStorePassword", settingsSvc.getKddDailyBondValuesKeyStorePassword());

		String sslDebug = StringUtils.defaultString(settingsSvc.getKddDailyBondValuesSSLDebug()).trim();
		if (!"".equals(sslDebug)) {
			System.setProperty("javax.net.debug", sslDebug);
		}
	}

}
