package com.pgyersdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the Pgyer server, run with the JDK alone: java stubs/server/PgyerServer.java PORT FILE
 * GET /update answers with the JSON of the latest version held in FILE; each POST (/crash,
 * /feedback) is printed.
 */
public class PgyerServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]), System.out);
		System.out.println("Pgyer stand-in on http://127.0.0.1:" + server.getAddress().getPort());
	}

	public static HttpServer start(int port, final Path file, final PrintStream log) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				byte[] answer = new byte[0];
				if (exchange.getRequestMethod().equals("POST")) {
					// Each report is only printed and kept nowhere, unlike the Pgyer service,
					// which keeps crashes and feedback for the app.
					log.println("POST " + path + "\n" + read(exchange.getRequestBody()));
					log.flush();
				} else if (path.equals("/update")) {
					answer = Files.readAllBytes(file);
				}
				exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
		return server;
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0; ) {
			body.write(buffer, 0, n);
		}
		return new String(body.toByteArray(), StandardCharsets.UTF_8);
	}
}
