/*
 * Drives the upload and download servlets of the running webapp over HTTP, then uses the content
 * locator directly. The upload test posts a multipart form of one text field and two files, takes
 * the stored names from the JSON answer and downloads each again through the bean "uploaded", once
 * by GET and once by POST with one client. The other tests cover a request that is not multipart,
 * the download of an unknown name, and the configured locator storing, returning and deleting
 * content on its own.
 */
package com.inet.web.webapp.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.inet.web.application.WebApplicationContext;
import com.inet.web.upload.UploadContentLocator;
import com.inet.web.upload.UploadException;
import com.inet.web.webapp.WebappServer;

import java.util.Arrays;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * C1 and C2 through the running webapp: the upload servlet stores into the content locator of
 * iwebos.xml (the distributed one of common.xml, on the grid stand-in), the download servlet serves
 * it back through the example content writer.
 */
public class UploadDownloadTest {

	private static String url;

	@BeforeClass
	public static void start() throws Exception {
		url = WebappServer.start();
	}

	@Test
	public void uploadStoresEachFileAndDownloadReturnsItByGetAndPost() throws Exception {
		byte[] text = "alpha".getBytes("UTF-8");
		// Bytes 0 and 0xff are not valid UTF-8 text, so the exact comparison after the download
		// shows the content came back as raw bytes.
		byte[] data = {0, 1, 2, (byte) 0xff};
		MultipartEntity parts = new MultipartEntity();
		// The text field is not a file, so the answer lists only the two file parts, in the order
		// they were added.
		parts.addPart("title", new StringBody("two files"));
		parts.addPart("first", new ByteArrayBody(text, "text/plain", "a.txt"));
		parts.addPart("second", new ByteArrayBody(data, "application/octet-stream", "b.bin"));
		HttpPost upload = new HttpPost(url + "/upload");
		upload.setEntity(parts);
		DefaultHttpClient client = new DefaultHttpClient();
		HttpResponse answer = client.execute(upload);
		assertEquals(200, answer.getStatusLine().getStatusCode());
		assertEquals("JSON", answer.getFirstHeader("X-DataType").getValue());
		JSONObject json = JSONObject.fromObject(EntityUtils.toString(answer.getEntity()));
		assertTrue(json.getBoolean("success"));
		JSONArray files = json.getJSONArray("files");
		assertEquals(2, files.size());
		assertEquals("a.txt", files.getJSONObject(0).getString("original"));
		assertEquals("b.bin", files.getJSONObject(1).getString("original"));
		String first = files.getJSONObject(0).getString("file");
		String second = files.getJSONObject(1).getString("file");
		// Each file gets its own stored name, and downloads must use these stored names, not
		// "a.txt" or "b.bin".
		assertFalse(first.equals(second));

		// GET: the servlet's default type DOWNLOAD gives an attachment
		HttpResponse get = client.execute(new HttpGet(url + "/download?bean=uploaded&file=" + first));
		assertEquals(200, get.getStatusLine().getStatusCode());
		// The attachment is named by the stored name, not by the original file name.
		assertEquals("attachment;filename=\"" + first + "\"", get.getFirstHeader("Content-Disposition").getValue());
		assertArrayEquals(text, EntityUtils.toByteArray(get.getEntity()));

		// POST works as GET; type ORIGINAL shows the content inline
		HttpPost post = new HttpPost(url + "/download");
		post.setEntity(new UrlEncodedFormEntity(Arrays.<NameValuePair> asList(new BasicNameValuePair("bean", "uploaded"),
				new BasicNameValuePair("file", second), new BasicNameValuePair("type", "ORIGINAL"))));
		HttpResponse posted = client.execute(post);
		assertEquals(200, posted.getStatusLine().getStatusCode());
		assertNull(posted.getFirstHeader("Content-Disposition"));
		assertArrayEquals(data, EntityUtils.toByteArray(posted.getEntity()));
	}

	@Test
	public void uploadWithoutMultipartStoresNothing() throws Exception {
		HttpResponse answer = new DefaultHttpClient().execute(new HttpGet(url + "/upload"));
		assertEquals(200, answer.getStatusLine().getStatusCode());
		// A request that is not multipart still answers 200; only the success flag and the empty
		// files list show that nothing was stored.
		assertEquals("{\"success\":false,\"files\":[]}", EntityUtils.toString(answer.getEntity()));
	}

	@Test
	public void downloadOfAnUnknownFileFails() throws Exception {
		HttpResponse answer = new DefaultHttpClient().execute(new HttpGet(url + "/download?bean=uploaded&file=missing.txt"));
		// locator.get throws UploadException for the unknown name, the content writer wraps it in
		// a WebOsException, and the request ends with 500.
		assertEquals(500, answer.getStatusLine().getStatusCode());
	}

	@Test
	public void contentLocatorOfTheConfigurationRoundTripsThroughTheGrid() throws Exception {
		UploadContentLocator grid = WebApplicationContext.getInstance().getApplicationContext().getContentLocator();
		// assertSame shows that the context's locator is the very bean object, not a second
		// instance.
		assertSame(WebApplicationContext.getInstance().getObject("distributedUploadContentLocator", UploadContentLocator.class),
				grid);
		byte[] content = "on the grid".getBytes("UTF-8");
		// get and delete take the id that upload returns, not the file name passed to it.
		String node = grid.upload("ignored.txt", content);
		assertArrayEquals(content, grid.get(node));
		grid.delete(node);
		// After the delete, get must throw UploadException; fail is reached only if it returns
		// content.
		try {
			grid.get(node);
			fail("the deleted node is still there");
		} catch (UploadException expected) {
			// the grid has no such node any more
		}
	}
}
