/*
 * Calls the dictionary web service through DictionaryWebServiceClient. For a key the client has no
 * method for, it calls through a RESTEasy proxy of the service interface instead. Each collection
 * is flattened into a string of name: description pairs in the order returned, so one assertion
 * checks both content and order.
 */
package com.inet.web.webapp.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.inet.web.webapp.WebappServer;
import com.inet.web.ws.dict.DictionaryWebService;
import com.inet.web.ws.dict.client.DictionaryWebServiceClient;
import com.inet.web.ws.dict.data.Dictionary;
import com.inet.web.ws.dict.data.DictionaryCollection;

import java.util.ArrayList;
import java.util.List;

import org.jboss.resteasy.client.ProxyFactory;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * R1: the dictionary web service through its client, against the running webapp (entries seeded in
 * stubs/backend's webos-backend-seed.txt).
 */
public class DictionaryWebServiceTest {

	private static DictionaryWebServiceClient client;

	@BeforeClass
	public static void start() throws Exception {
		client = new DictionaryWebServiceClient(WebappServer.start());
	}

	@Test
	public void loadsTheOneGateFields() {
		assertEquals("[LAND: Land and housing, BUSINESS: Business registration, CONSTRUCTION: Construction permits]",
				names(client.loadOneGateField()));
	}

	@Test
	public void loadsTheOneGateAgencies() {
		assertEquals("[DISTRICT1: District 1 People's Committee, DISTRICT2: District 2 People's Committee]",
				names(client.loadOneGateAgency()));
	}

	@Test
	public void unknownKeyGivesAnEmptyCollection() {
		// ProxyFactory builds a client straight from the interface at WebappServer.URL, which lets
		// the test call load with an arbitrary key.
		DictionaryCollection collection = ProxyFactory.create(DictionaryWebService.class, WebappServer.URL).load("NO_SUCH_KEY");
		// An unknown key yields a collection whose list is null, not an empty list.
		assertNull(collection.getDictionarys());
	}

	private static String names(DictionaryCollection collection) {
		List<String> names = new ArrayList<String>();
		// The helper iterates the list without a null check, so it is used only for keys that have
		// entries.
		for (Dictionary entry : collection.getDictionarys()) {
			names.add(entry.getName() + ": " + entry.getDescription());
		}
		return names.toString();
	}
}
