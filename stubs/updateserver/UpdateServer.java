/*
 * Stand-in for the maker's update server, which can't be had: serves the files of a folder over HTTP.
 */
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the maker's update server (www.software-vendor.example), which can't be had: an
 * HTTP server on 127.0.0.1 that serves the files of one folder, so that Help > New version
 * downloads upgrade/perf.txt from FOLDER/upgrade/perf.txt. A request in proxy form (an absolute
 * URL) is served by its path too, so it can also be reached as Java's HTTP proxy on any port.
 *
 * java -cp perf.jar updateserver.UpdateServer FOLDER [PORT]   (PORT 80 by default; 0 picks one)
 */
public class UpdateServer {
	public static HttpServer start(Path _folder, int _iPort) throws IOException {
		Path folder = _folder.toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), _iPort), 0);
		server.createContext("/", exchange -> {
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			if (file.startsWith(folder) && Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("java -cp perf.jar updateserver.UpdateServer FOLDER [PORT]");
			System.exit(1);
		}
		HttpServer server = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 80);
		System.out.println("Serving " + Paths.get(args[0]).toAbsolutePath() + " on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
}
