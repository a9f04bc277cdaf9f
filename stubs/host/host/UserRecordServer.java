/*
 * Stand-in for the user-record server (a game's server, not rebuilt): answers 200 to each GET on
 * its port and keeps each report's query parameters, in order, for tests to read.
 */
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class UserRecordServer {

	private final HttpServer server;
	private final BlockingQueue<Map<String, String>> reports = new LinkedBlockingQueue<>();

	public UserRecordServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			reports.add(parse(exchange.getRequestURI().getRawQuery()));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}

	private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
		Map<String, String> params = new HashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return params;
	}

	/** The next report, or null when none arrives within the seconds given. */
	public Map<String, String> nextReport(int seconds) throws InterruptedException {
		return reports.poll(seconds, TimeUnit.SECONDS);
	}

	public void stop() {
		server.stop(0);
	}
}
