package com.inet.web.webapp.security;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * One HTTP exchange with the running webapp, without following redirects, in a session given by
 * its cookie.
 */
final class Http {

	final int status;

	/** the redirect's target, without a session id */
	final String location;

	final String contentType;

	final String body;

	/** the session cookie: the one the answer set, else the one sent */
	final String session;

	private Http(HttpURLConnection connection, String sentSession) throws IOException {
		status = connection.getResponseCode();
		String redirect = connection.getHeaderField("Location");
		// without the session id the container writes into redirects of a new session
		location = (redirect == null ? null : redirect.replaceAll(";jsessionid=[^?#]*", ""));
		contentType = connection.getContentType();
		String cookie = connection.getHeaderField("Set-Cookie");
		session = (cookie != null && cookie.startsWith("JSESSIONID=") ? cookie.split(";")[0] : sentSession);
		InputStream in = (status < 400 ? connection.getInputStream() : connection.getErrorStream());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				bytes.write(buffer, 0, n);
			}
			in.close();
		}
		body = bytes.toString("UTF-8");
	}

	private static HttpURLConnection open(String url, String session, String... headers) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setInstanceFollowRedirects(false);
		if (session != null) {
			connection.setRequestProperty("Cookie", session);
		}
		for (int i = 0; i < headers.length; i += 2) {
			connection.setRequestProperty(headers[i], headers[i + 1]);
		}
		return connection;
	}

	static Http get(String url, String session, String... headers) throws IOException {
		return new Http(open(url, session, headers), session);
	}

	/** POSTs the form of name/value pairs */
	static Http post(String url, String session, String... form) throws IOException {
		StringBuilder data = new StringBuilder();
		for (int i = 0; i < form.length; i += 2) {
			data.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append('=').append(
					URLEncoder.encode(form[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = open(url, session, "Content-Type", "application/x-www-form-urlencoded");
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(data.toString().getBytes("UTF-8"));
		out.close();
		return new Http(connection, session);
	}
}
