package com.inet.web.ws.util;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The clients read the server's UTF-8 answers through RestUtils, also in a JVM whose
 * default charset is another one (run in a JVM started with ISO-8859-1 as its default).
 */
public class RestUtilsTest {

	private static final String NAME = "T\u1ea1o h\u1ed3 s\u01a1";

	@Test
	public void readsUtf8TextWhateverTheDefaultCharset() throws Exception {
		final byte[] body = new JSONObject().put("name", NAME).toString().getBytes("UTF-8");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			Process run = new ProcessBuilder(java, "-Dfile.encoding=ISO-8859-1", "-cp", System.getProperty("java.class.path"),
					RestUtilsTest.class.getName(), "http://127.0.0.1:" + server.getAddress().getPort() + "/").inheritIO().start();
			assertEquals(0, run.waitFor());
		} finally {
			server.stop(0);
		}
	}

	/** exits with 0 when the name is read as sent */
	public static void main(String[] args) throws Exception {
		System.exit(NAME.equals(((JSONObject) RestUtils.execute(new HttpGet(args[0]))).getString("name")) ? 0 : 1);
	}
}
