/*
 * Uploads files through the upload client and a raw POST, then reads them back with the download
 * clients, using the uuid each upload returns. Downloads that write to a servlet response get a
 * dynamic proxy of HttpServletResponse, built by response(). That proxy records headers as Name:
 * value strings and collects the body in a byte array. download() uses it to pair the Content-Type
 * header with the body text for a single assertion.
 */
package com.inet.web.webapp.ws.paperwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inet.web.webapp.WebappServer;
import com.inet.web.ws.download.client.ElectronicDocumentDownloadWebServiceClient;
import com.inet.web.ws.download.client.FileDownloadWebServiceClient;
import com.inet.web.ws.upload.client.FileUploadWebServiceClient;
import com.inet.web.ws.util.RestUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * R7 and R8 through their clients against the running webapp: uploads go to the content locator of
 * the WebOS context (iwebos.xml: the distributed one), downloads come from the same content grid
 * stand-in (its seeded content and the documents' references in stubs/backend's webos-backend-seed.txt).
 */
public class FileWebServiceTest {

	private static String url;

	@BeforeClass
	public static void start() throws Exception {
		url = WebappServer.start();
	}

	@Test
	public void uploadsTwoFilesAndARawStreamThenDownloadsThemByUuid() throws Exception {
		File first = file("first.txt", "first file");
		File second = file("second.pdf", "second file");
		// The returned map is keyed by each file's absolute path, and each value is the uuid under
		// which that content was stored.
		Map<String, String> stored = new FileUploadWebServiceClient(url).upload(first, second);
		assertEquals(2, stored.size());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// This overload writes to a plain OutputStream and shows no headers, so the second file
		// goes through download() to check its type as well.
		new FileDownloadWebServiceClient(url).download(stored.get(first.getAbsolutePath()), out);
		assertEquals("first file", out.toString("UTF-8"));
		// Even a file named .pdf comes back as application/octet-stream.
		assertEquals("[Content-Type: application/octet-stream] second file", download(stored.get(second.getAbsolutePath())));

		// The raw upload posts bytes without a file name, and the last path segment, txt, becomes
		// the extension of the stored name.
		HttpPost post = new HttpPost(RestUtils.buildUri(url, "ws/file/file-upload/txt").toString());
		post.setEntity(new ByteArrayEntity("raw stream".getBytes("UTF-8")));
		// The response text is JSON, which the client's converter turns into the same name-to-uuid
		// map that a multipart upload gives.
		Map<String, String> raw = new FileUploadWebServiceClient(url).convertJsonToMap(RestUtils.execute(post).toString());
		assertEquals(1, raw.size());
		String name = raw.keySet().iterator().next();
		assertTrue(name, name.endsWith(".txt"));
		// the grid keeps the bytes only: the stored content's format is unknown
		assertEquals("[Content-Type: application/octet-stream] raw stream", download(raw.get(name)));
	}

	@Test
	public void downloadsTheFirstReferenceOfADocument() throws Exception {
		ElectronicDocumentDownloadWebServiceClient client = new ElectronicDocumentDownloadWebServiceClient(url);
		List<String> headers = new ArrayList<String>();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The recording response captures the headers and bytes the client writes, as a servlet
		// response would receive them.
		client.downloadDocument(1, response(headers, out));
		assertEquals("Decision 12/QD-UBND on the land price table 2024", out.toString("UTF-8"));
		assertTrue(headers.toString(), headers.contains("Content-Type: application/pdf"));
		// once, with the document's file name, not the grid's uuid
		assertEquals("[Content-Disposition: attachment;filename=\"decision-12.pdf\"]", headers.stream()
				.filter(header -> header.startsWith("Content-Disposition:")).collect(Collectors.toList()).toString());

		// a document without reference downloads nothing
		headers.clear();
		// out is reused without being reset, so only the header list, cleared above, is checked.
		client.downloadDocument(999, response(headers, out));
		assertTrue(headers.isEmpty());
	}

	private static File file(String name, String text) throws Exception {
		// Each file gets its own temporary directory, so both files keep their plain names.
		// deleteOnExit runs in reverse order of registration, so the file is deleted before its
		// directory, which is then empty.
		File file = new File(Files.createTempDirectory("pw").toFile(), name);
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		file.deleteOnExit();
		file.getParentFile().deleteOnExit();
		return file;
	}

	/** @return the Content-Type header and the body of the content downloaded by its uuid */
	private static String download(String uuid) throws Exception {
		List<String> headers = new ArrayList<String>();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new FileDownloadWebServiceClient(url).download(uuid, response(headers, out));
		// Only Content-Type lines are kept and printed as a list, so a missing header shows as []
		// and a repeated one shows twice.
		return headers.stream().filter(header -> header.startsWith("Content-Type:")).collect(Collectors.toList()) + " "
				+ out.toString("UTF-8");
	}

	/** a servlet response that keeps its headers ("Name: value") and body */
	private static HttpServletResponse response(List<String> headers, ByteArrayOutputStream body) {
		ServletOutputStream stream = new ServletOutputStream() {
			// Only the single-byte write is overridden; the bulk writes inherited from
			// OutputStream go through it.
			public void write(int b) {
				body.write(b);
			}

			// The stream always reports ready and ignores write listeners; both methods are
			// abstract in ServletOutputStream and must be given.
			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		};
		// Methods not handled below return null, so calling one with a primitive return type, such
		// as getStatus, throws NullPointerException on unboxing.
		return (HttpServletResponse) Proxy.newProxyInstance(FileWebServiceTest.class.getClassLoader(),
				new Class<?>[] {HttpServletResponse.class}, (self, method, args) -> {
					String name = method.getName();
					if (name.equals("getOutputStream")) {
						return stream;
					}
					if (name.equals("containsHeader")) {
						// Matches the name followed by a colon, so Content-Type does not match
						// Content-Type-Options; the comparison is case-sensitive.
						return headers.stream().anyMatch(header -> header.startsWith(args[0] + ":"));
					}
					if (name.equals("setHeader")) {
						// setHeader first drops every earlier value of the name and then falls
						// through to the add below, while addHeader only appends; this is what
						// lets the test find exactly one Content-Disposition line.
						headers.removeIf(header -> header.startsWith(args[0] + ":"));
					}
					if (name.equals("setHeader") || name.equals("addHeader")) {
						headers.add(args[0] + ": " + args[1]);
					}
					// setContentType, setStatus and all other calls are ignored, so only headers
					// set by name are recorded.
					return null;
				});
	}
}
