package com.inet.web.webapp.ws;

import static org.junit.Assert.assertEquals;

import com.inet.web.webapp.WebappServer;
import com.inet.web.ws.analysis.client.SummaryWebServiceClient;
import com.inet.web.ws.analysis.data.Summary;
import com.inet.web.ws.analysis.data.SummaryCollection;
import com.inet.web.ws.analysis.data.SummaryDetail;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * R2: the summary web service through its client, against the running webapp. The counts are those
 * of the receiving records seeded in stubs/backend's webos-backend-seed.txt for January 2024: received
 * 2nd (land, solved 10th, appointment 17th), 5th (land, pending), 8th (business, solved 15th after its
 * appointment of the 13th); received 2023-12-20 (construction, solved 12th, after its appointment);
 * one received 2024-02-01 lies outside.
 */
public class SummaryWebServiceTest {

	private static final Date START = new GregorianCalendar(2024, 0, 1).getTime();
	private static final Date END = new GregorianCalendar(2024, 0, 31).getTime();

	private static SummaryWebServiceClient client;

	@BeforeClass
	public static void start() throws Exception {
		client = new SummaryWebServiceClient(WebappServer.start());
	}

	@Test
	public void countsTheRecordsOfTheDateRange() {
		Summary summary = client.analytics(START, END);
		assertEquals(1, summary.getPending());
		assertEquals(1, summary.getSolve_exist());
		assertEquals(3, summary.getReceived());
		assertEquals(3, summary.getSolved());
		assertEquals(1, summary.getOntime());
		assertEquals(1, summary.getBefore_appointment());
	}

	@Test
	public void countsPerFieldOfTheProcedures() {
		Map<String, String> details = details(client.details(START, END));
		assertEquals("[BUSINESS, CONSTRUCTION, LAND]", details.keySet().toString());
		// [0] to handle, [1] pending, [2] existing, [3] received, [4] solved, [5] on time, [6] late, [15] before appointment
		assertEquals("[2, 1, 0, 2, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1]", details.get("LAND"));
		assertEquals("[1, 0, 0, 1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0]", details.get("BUSINESS"));
		assertEquals("[1, 0, 1, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0]", details.get("CONSTRUCTION"));
	}

	@Test
	public void countsOnlyTheProceduresOfTheAgency() {
		assertEquals("[BUSINESS, LAND]", details(client.details(START, END, "DISTRICT1")).keySet().toString());
	}

	private static Map<String, String> details(SummaryCollection collection) {
		Map<String, String> details = new LinkedHashMap<String, String>();
		for (SummaryDetail detail : collection.getSummarys()) {
			details.put(detail.getName(), Arrays.toString(detail.getValues()));
		}
		return details;
	}
}
