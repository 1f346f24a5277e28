/*
 * Checks that CollaborationOrganizationBOSupport turns a collaboration service's organizations
 * into unit systems in file order. It reads them from organizations.txt in the service's exchange
 * folder, where each line holds a code, a name and a parent name separated by bars.
 */
package com.inet.web.ws.bo.paperwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.inet.cs.client.CollaborationService;
import com.inet.wfe.persistence.paperwork.UnitSystem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The organizations of the collaboration service as unit systems.
 */
public class CollaborationOrganizationBOSupportTest {

	@Rule
	public TemporaryFolder exchange = new TemporaryFolder();

	@Test
	public void getAllMapsTheOrganizationsInOrder() throws Exception {
		// The second line ends with an empty parent field, and the assertions below expect a null
		// parent name for it.
		Files.write(new File(exchange.getRoot(), "organizations.txt").toPath(),
			"D1|District 1 People's Committee|City People's Committee\nCITY|City People's Committee|\n".getBytes(StandardCharsets.UTF_8));
		List<UnitSystem> units = new CollaborationOrganizationBOSupport(new CollaborationService(exchange.getRoot().getPath(), "D1")).getAll();

		assertEquals(2, units.size());
		assertEquals("D1", units.get(0).getCodeUnit());
		assertEquals("District 1 People's Committee", units.get(0).getNameUnit());
		assertEquals("City People's Committee", units.get(0).getNameParent());
		assertEquals("CITY", units.get(1).getCodeUnit());
		assertNull(units.get(1).getNameParent());
	}

	@Test
	public void getAllWithoutOrganizationsIsNull() {
		// No organizations.txt is written here, and getAll then answers null rather than an empty
		// list.
		assertNull(new CollaborationOrganizationBOSupport(new CollaborationService(exchange.getRoot().getPath(), "D1")).getAll());
	}
}
