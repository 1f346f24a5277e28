/*
 * Checks the administrative procedure client's search, field listing, e-form and detail calls, and
 * the material download client, against seeded data. Results are flattened into strings of ids and
 * fields, so each assertion fixes both the items and their order. For search results, the items
 * helper also checks that the reported count matches the item list.
 */
package com.inet.web.webapp.ws.onegate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.inet.web.webapp.WebappServer;
import com.inet.web.ws.onegate.client.AdministrativeProcedureWebServiceClient;
import com.inet.web.ws.onegate.client.DownloadMaterialFormServiceClient;
import com.inet.web.ws.onegate.data.ap.AdministrativeProcedure;
import com.inet.web.ws.onegate.data.ap.AdministrativeProcedureDetail;
import com.inet.web.ws.onegate.data.ap.AdministrativeProcedureResultSet;
import com.inet.web.ws.onegate.data.ap.Material;
import com.inet.web.ws.onegate.data.ap.SimpleAdministrativeProcedure;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * R3: the administrative procedure and material download web services through their clients,
 * against the running webapp (procedures, e-forms and materials seeded in stubs/backend's
 * webos-backend-seed.txt; procedure 4, a land procedure of DISTRICT2, is not visible).
 */
public class AdministrativeProcedureWebServiceTest {

	private static AdministrativeProcedureWebServiceClient client;

	@BeforeClass
	public static void start() throws Exception {
		// This client takes a java.net.URL, unlike the clients in the other tests, which take the
		// string.
		client = new AdministrativeProcedureWebServiceClient(new URL(WebappServer.start()));
	}

	@Test
	public void searchesTheVisibleProceduresByKeywordFieldAndAgency() {
		// Procedure 4's name also contains Land, yet only procedure 1 comes back.
		assertEquals("[1 Land use right certificate LAND DISTRICT1]", items(client.search("land", null, null)));
		assertEquals("[2 Household business registration BUSINESS DISTRICT1]", items(client.search(null, "BUSINESS", null)));
		// Empty strings for keyword and field behave like null here, so only the agency filters.
		assertEquals("[3 Construction permit CONSTRUCTION DISTRICT2]", items(client.search("", "", "DISTRICT2")));
		// Filters combine: no procedure both matches registration and lies in LAND, so the result
		// is empty.
		assertEquals("[]", items(client.search("registration", "LAND", null)));
	}

	@Test
	public void findsEveryProcedureOfAField() {
		List<String> found = new ArrayList<String>();
		// Unlike search, findByField lists procedure 4 as well.
		for (SimpleAdministrativeProcedure ap : client.findByField("LAND").getItems()) {
			found.add(ap.getId() + " " + ap.getCode() + " " + ap.getName());
		}
		assertEquals("[1 AP-LAND-01 Land use right certificate, 4 AP-LAND-02 Land transfer registration (retired)]", found.toString());
	}

	@Test
	public void loadsTheEFormAndTheDetailWithTheDownloadableMaterials() {
		assertEquals("<eform><field name=\"address\"/><field name=\"area\"/></eform>", client.loadeFormContent(1).getContent());
		// A procedure without an e-form gives empty content rather than null.
		assertEquals("", client.loadeFormContent(3).getContent());

		AdministrativeProcedureDetail detail = client.loadAdministrativeProcedureDetail(1);
		assertEquals("<h1>Land use right certificate</h1><p>Apply with the application form and a site map.</p>", detail.getHtml());
		List<String> materials = new ArrayList<String>();
		for (Material material : detail.getMaterials()) {
			// Material holds name and extension separately, and they are joined with a dot here.
			materials.add(material.getId() + " " + material.getName() + "." + material.getExtension() + " " + material.getUuid());
		}
		assertEquals("[11 Application form.doc mat-land-01, 12 Site map template.pdf mat-land-02]", materials.toString());
	}

	@Test
	public void downloadsAMaterial() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The material is picked by its uuid, and the stored bytes are compared exactly.
		new DownloadMaterialFormServiceClient(WebappServer.URL).download("mat-land-02", out);
		assertArrayEquals("Site map template".getBytes("UTF-8"), out.toByteArray());
	}

	private static String items(AdministrativeProcedureResultSet resultSet) {
		List<String> items = new ArrayList<String>();
		// A search with no match can give a null item list, which the helper turns into [].
		if (resultSet.getItems() != null) {
			// The count is checked only when items are present.
			assertEquals(resultSet.getItems().size(), resultSet.getCount());
			for (AdministrativeProcedure ap : resultSet.getItems()) {
				items.add(ap.getId() + " " + ap.getName() + " " + ap.getField() + " " + ap.getAgency());
			}
		}
		return items.toString();
	}
}
