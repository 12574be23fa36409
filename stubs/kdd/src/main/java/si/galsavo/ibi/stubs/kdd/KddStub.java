/*
 * Nadomestek za KDD-jevo storitev dnevnih vrednosti obveznic (HTTPS), za lokalni zagon in teste.
 *
 * GET <katerakoli pot>?EffectiveDate=yyyy.MM.dd vrne application/zip z enim vnosom DailyBondValues.xml,
 * narejenim iz datoteke <mapa podatkov>/yyyy.MM.dd.xml; datum brez datoteke ali brez EffectiveDate vrne 404.
 *
 * Zagon iz korena projekta: java stubs/kdd/src/main/java/si/galsavo/ibi/stubs/kdd/KddStub.java [vrata] [mapa podatkov]
 * (privzeto 9443 in stubs/kdd/data). Shramba ključev je kdd.p12 ob mapi podatkov (PKCS12, geslo changeit, CN in SAN localhost).
 * Kot KDD zahteva potrdilo odjemalca; zaupa potrdilu iz kdd.p12.
 */
package si.galsavo.ibi.stubs.kdd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

public class KddStub {

	public static final String PASSWORD = "changeit";

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9443;
		Path data = Path.of(args.length > 1 ? args[1] : "stubs/kdd/data");
		start(port, data);
		System.out.println("KDD nadomestek: https://localhost:" + port + "/, podatki " + data.toAbsolutePath());
	}

	// Zažene strežnik na localhost; vrata 0 pomenijo prosta vrata (glej getAddress()).
	public static HttpsServer start(int port, Path data) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(data.toAbsolutePath().resolveSibling("kdd.p12"))) {
			keyStore.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, PASSWORD.toCharArray());
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keyStore);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl) {
			@Override
			public void configure(HttpsParameters params) {
				SSLParameters parameters = getSSLContext().getDefaultSSLParameters();
				parameters.setNeedClientAuth(true);
				params.setSSLParameters(parameters);
			}
		});
		server.createContext("/", exchange -> answer(exchange, data));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, Path data) throws IOException {
		String date = null;
		String query = exchange.getRequestURI().getQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("EffectiveDate=")) {
				date = pair.substring("EffectiveDate=".length());
			}
		}
		Path file = date != null && date.matches("\\d{4}\\.\\d{2}\\.\\d{2}") ? data.resolve(date + ".xml") : null;
		byte[] body;
		if (file == null || !Files.isRegularFile(file)) {
			body = ("Ni podatkov za EffectiveDate " + date + ".").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			exchange.sendResponseHeaders(404, body.length);
		} else {
			ByteArrayOutputStream zip = new ByteArrayOutputStream();
			try (ZipOutputStream out = new ZipOutputStream(zip)) {
				out.putNextEntry(new ZipEntry("DailyBondValues.xml"));
				Files.copy(file, out);
				out.closeEntry();
			}
			body = zip.toByteArray();
			exchange.getResponseHeaders().set("Content-Type", "application/zip");
			exchange.sendResponseHeaders(200, body.length);
		}
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
