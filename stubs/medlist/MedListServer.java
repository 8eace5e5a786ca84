// Stand-in for the med list server at www.medlist.example, which can't be had here. It serves a
// med list file over HTTP at /CPGApp/med_list.csv, in the format Meds reads: one
// "name;description;category;" a line. Meds reaches it through the JVM's standard proxy setting
// (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port>), so each request names the full
// http://www.medlist.example/... address as its target.
package medlist;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class MedListServer {

	public static final String PATH = "/CPGApp/med_list.csv";

	/** Serves the file on the given port of this machine (0 for any free port). */
	public static HttpServer start(int port, final File medList) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext(PATH, exchange -> {
			byte[] body = Files.readAllBytes(medList.toPath());
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File medList = new File(args.length > 1 ? args[1] : "stubs/medlist/med_list.csv");
		start(port, medList);
		System.out.println("Serving " + medList + " at http://localhost:" + port + PATH);
	}
}
