/*
 * Tests paperwork document search, loading and processing lookups through the client. It reaches
 * load-ed and find-processing through a RESTEasy proxy built on the same base URL. Date bounds are
 * epoch milliseconds from day(), which gives local midnight of a January day. Results are reduced
 * to id lists by ids(), which also checks the reported count.
 */
package com.inet.web.webapp.ws.paperwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.inet.web.webapp.WebappServer;
import com.inet.web.ws.paperwork.ElectronicDocumentWebService;
import com.inet.web.ws.paperwork.client.ElectronicDocumentWebServiceClient;
import com.inet.web.ws.paperwork.data.DocumentReference;
import com.inet.web.ws.paperwork.data.ElectronicDocument;
import com.inet.web.ws.paperwork.data.ElectronicDocumentDetail;
import com.inet.web.ws.paperwork.data.ElectronicDocumentResultSet;
import com.inet.web.ws.paperwork.data.ProcessingInfo;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.jboss.resteasy.client.ProxyFactory;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * R6: the paperwork document web service through its client (and RESTEasy's proxy for load-ed and
 * find-processing, which the client lacks), against the running webapp. Documents seeded in
 * stubs/backend's webos-backend-seed.txt: 1 (land, created 2024-01-10) and 2 (business plan,
 * 2024-01-15) published in BOOK-IN, 3 (construction note, 2024-01-20) unpublished in BOOK-OUT.
 */
public class ElectronicDocumentWebServiceTest {

	private static ElectronicDocumentWebServiceClient client;
	private static ElectronicDocumentWebService proxy;

	@BeforeClass
	public static void start() throws Exception {
		client = new ElectronicDocumentWebServiceClient(WebappServer.start());
		// The proxy calls the service interface directly for the two operations the client does
		// not cover.
		proxy = ProxyFactory.create(ElectronicDocumentWebService.class, WebappServer.URL);
	}

	@Test
	public void searchFindsThePublishedDocumentsOfTheSubjectAndDateRange() {
		// Documents 1 and 2 lie in the range and are published, while document 3 is left out.
		assertEquals("[1, 2]", ids(client.search("", day(1), day(31))));
		assertEquals("[2]", ids(client.search("CAMPAIGN", day(1), day(31))));
		// The range ends at local midnight of day 12, so document 1, created on day 10, falls
		// inside and document 2, created on day 15, falls outside.
		assertEquals("[1]", ids(client.search("", day(1), day(12))));
		// document 3 matches subject and range but is not published
		assertEquals("[]", ids(client.search("construction", day(1), day(31))));
	}

	@Test
	public void loadGivesAPublishedDocumentWithItsReferences() {
		ElectronicDocumentDetail detail = client.load(1);
		assertEquals("12/QD-UBND Decision on the land price table 2024 BOOK-IN Le Minh",
				detail.getCode() + " " + detail.getSubject() + " " + detail.getBook() + " " + detail.getSigner());
		// The created date comes back as the same millisecond value as day(10).
		assertEquals(day(10), detail.getCreatedDate());
		DocumentReference reference = detail.getDocRefs().get(0);
		assertEquals("decision-12.pdf doc-1", reference.getName() + " " + reference.getUuid());
	}

	@Test
	public void anUnpublishedDocumentIsRefusedByLoadButGivenByLoadEd() {
		// load refuses an unpublished document by returning an empty detail whose id is 0, not by
		// failing.
		assertEquals(0, client.load(3).getId());
		assertEquals("Internal note on construction permits", proxy.loadEd(3).getSubject());
		// loadEd answers the same empty detail for an id that does not exist.
		assertEquals(0, proxy.loadEd(999).getId());
	}

	@Test
	public void findsTheIdsOfTheDocumentsInProcessingOfTheBooksAndOwner() {
		// document 3 is in BOOK-OUT for U002 too, but its processing is completed
		assertEquals("[1]", client.findIdByBook("BOOK-IN;BOOK-OUT", "U002").getIds().toString());
		// Book codes are separated by semicolons, and the owner is given by user code.
		assertEquals("[2]", client.findIdByBook("BOOK-IN", "U004").getIds().toString());
		// When nothing matches, the id list is null, not empty.
		assertNull(client.findIdByBook("BOOK-OUT", "U004").getIds());
	}

	@Test
	public void findsTheOpenProcessingStepsOfADocument() {
		List<String> steps = new ArrayList<String>();
		for (ProcessingInfo info : proxy.findProcessing(1).getPros()) {
			steps.add(info.getSenderCode() + ">" + info.getReceiverCode() + " " + info.getStatus());
		}
		// the completed step U001>U003 is left out
		assertEquals("[U003>U002 ED_ASSIGNING]", steps.toString());
	}

	private static long day(int day) {
		// Month 0 is January in GregorianCalendar, and the time is local midnight, so the value
		// depends on the JVM's time zone.
		return new GregorianCalendar(2024, 0, day).getTimeInMillis();
	}

	private static String ids(ElectronicDocumentResultSet result) {
		List<Long> ids = new ArrayList<Long>();
		// A null item list counts as no documents, and the reported count must then be 0.
		if (result.getItems() != null) {
			for (ElectronicDocument document : result.getItems()) {
				ids.add(document.getId());
			}
		}
		assertEquals(ids.size(), result.getCount());
		return ids.toString();
	}
}
