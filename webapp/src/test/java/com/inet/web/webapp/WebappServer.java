package com.inet.web.webapp;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the web application from its own web.xml in Jetty once for all tests of this JVM,
 * at http://localhost:8080/webos.
 */
public final class WebappServer {

	/** the port: 8080, or the system property webos.test.port */
	public static final int PORT = Integer.getInteger("webos.test.port", 8080);

	/** the base URL of the web application */
	public static final String URL = "http://localhost:" + PORT + "/webos";

	private static Server server;

	private WebappServer() {
	}

	/**
	 * Starts the web application if it does not run yet.
	 *
	 * @return the base URL of the web application
	 * @throws Exception when the web application does not start
	 */
	public static synchronized String start() throws Exception {
		if (server == null) {
			Server jetty = new Server(PORT);
			WebAppContext context = new WebAppContext("src/main/webapp", "/webos");
			context.setParentLoaderPriority(true);
			context.setThrowUnavailableOnStartupException(true);
			jetty.setHandler(context);
			jetty.setStopAtShutdown(true);
			jetty.start();
			server = jetty;
		}
		return URL;
	}
}
