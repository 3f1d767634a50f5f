package com.telretro.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the in-house ad server ("master system"): a small HTTP server on this machine that
 * serves the files of one folder (by default stubs/ads: the sample list pickad.xml and its
 * images). In .xml files, ${base} becomes the server's own address; a missing file is a 404.
 */
public class AdServer implements HttpHandler {
	private final HttpServer server;
	private final File folder;
	private final String base;

	public AdServer(int port, File folder) throws IOException {
		this.folder = folder;
		this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		this.base = "http://localhost:" + port;
		server.createContext("/", this);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(folder, path.equals("/") ? "index.html" : path.substring(1));
		byte[] body;
		int status = 200;
		if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
			body = Files.readAllBytes(file.toPath());
			if (file.getName().endsWith(".xml"))
				body = new String(body, StandardCharsets.UTF_8).replace("${base}", base).getBytes(StandardCharsets.UTF_8);
		} else {
			status = 404;
			body = "not found".getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
