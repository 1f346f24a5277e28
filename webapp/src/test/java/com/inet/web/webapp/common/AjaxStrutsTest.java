/*
 * Drives the running webapp over HTTP: the shared Jetty server is started once before the tests,
 * then GET and POST requests go to the ajax servlets and the Struts actions, and their status
 * codes, content types, bodies and redirect targets are checked. Each request gets a new
 * DefaultHttpClient, so no cookie or session carries over from one request to the next.
 */
package com.inet.web.webapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inet.web.webapp.WebappServer;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * W5 and W6 through the running webapp: the ajax servlets run the example ajax contents named by
 * "iwct", Struts' ActionServlet runs the example action to its forward (W7's content locator of
 * iwebos.xml: UploadDownloadTest).
 */
public class AjaxStrutsTest {

	private static String url;

	@BeforeClass
	public static void start() throws Exception {
		url = WebappServer.start();
	}

	private static HttpResponse get(String path) throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		// Redirects are not followed, so a Struts forward done by redirect shows up as a 302 with
		// its Location header.
		client.getParams().setBooleanParameter(ClientPNames.HANDLE_REDIRECTS, false);
		return client.execute(new HttpGet(url + path));
	}

	@Test
	public void jsonAndXmlRequestsAreAnsweredByTheExampleContent() throws Exception {
		HttpResponse json = get("/ajax.json?iwct=exampleMessage&iwa=hello");
		assertEquals(200, json.getStatusLine().getStatusCode());
		// Spaces are removed and the value is lowercased, so "application/json; charset=UTF-8"
		// matches as well as "application/json;charset=utf-8".
		assertEquals("application/json;charset=utf-8", json.getFirstHeader("Content-Type").getValue().replace(" ", "").toLowerCase());
		assertEquals("{\"message\":\"Hello\"}", EntityUtils.toString(json.getEntity()));

		HttpPost post = new HttpPost(url + "/ajax.xml");
		// Here iwct and iwa travel in a form-encoded POST body, not in the query string, so the
		// servlet must read its parameters from either.
		post.setEntity(new StringEntity("iwct=exampleMessage&iwa=bye", "application/x-www-form-urlencoded", "UTF-8"));
		HttpResponse xml = new DefaultHttpClient().execute(post);
		assertEquals(200, xml.getStatusLine().getStatusCode());
		assertTrue(xml.getFirstHeader("Content-Type").getValue().startsWith("application/xml"));
		assertEquals("<message>Good bye</message>", EntityUtils.toString(xml.getEntity()));
	}

	@Test
	public void transactionalContentRunsInAnActiveTransaction() throws Exception {
		HttpResponse json = get("/ajax.json?iwct=exampleTxMessage&iwa=hello");
		assertEquals(200, json.getStatusLine().getStatusCode());
		assertEquals("{\"message\":\"Hello\"}", EntityUtils.toString(json.getEntity()));
	}

	@Test
	public void unknownOrMissingControlIsABadRequest() throws Exception {
		// A bean name that does not exist and a request with no iwct at all both answer 400.
		assertEquals(400, get("/ajax.json?iwct=noSuchBean").getStatusLine().getStatusCode());
		assertEquals(400, get("/ajax.xml").getStatusLine().getStatusCode());
	}

	/** the redirect's target, without the session id a new session adds */
	private static String location(HttpResponse response) {
		// The pattern stops at the first '?', so ".../hello.html;jsessionid=abc?greeting=Hallo"
		// loses only ";jsessionid=abc".
		return response.getFirstHeader("Location").getValue().replaceFirst(";jsessionid=[^?]*", "");
	}

	@Test
	public void strutsActionForwardsWithTheGreetingOfTheLanguage() throws Exception {
		HttpResponse german = get("/example/hello.do?lang=de");
		assertEquals(302, german.getStatusLine().getStatusCode());
		assertEquals(url + "/example/hello.html?greeting=Hallo", location(german));

		// Without lang the greeting falls back to Hello.
		HttpResponse byDefault = get("/example/hello.do");
		assertEquals(url + "/example/hello.html?greeting=Hello", location(byDefault));
		assertEquals(200, get("/example/hello.html").getStatusLine().getStatusCode());
	}

	@Test
	public void transactionalStrutsActionReachesItsSuccessForward() throws Exception {
		HttpResponse page = get("/example/hello-tx.do");
		assertEquals(200, page.getStatusLine().getStatusCode());
		// get() does not follow redirects, so the 200 with the page body means the success page
		// was served directly.
		assertTrue(EntityUtils.toString(page.getEntity()).contains("id=\"greeting\""));
	}
}
