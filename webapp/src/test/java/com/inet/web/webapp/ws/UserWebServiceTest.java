/*
 * Fetches all users through UserWebServiceClient and flattens code, username, full name and
 * department into one string. The assertion therefore fixes both the users and the order in which
 * the service returns them.
 */
package com.inet.web.webapp.ws;

import static org.junit.Assert.assertEquals;

import com.inet.web.webapp.WebappServer;
import com.inet.web.ws.permission.client.UserWebServiceClient;
import com.inet.web.ws.permission.data.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * R9: the user web service through its client, against the running webapp (users seeded in
 * stubs/backend's webos-backend-seed.txt).
 */
public class UserWebServiceTest {

	@Test
	public void findsAllUsers() throws Exception {
		List<String> users = new ArrayList<String>();
		// The server is started here rather than in a @BeforeClass method, and the base URL it
		// returns feeds the client.
		for (User user : new UserWebServiceClient(WebappServer.start()).findAll().getItems()) {
			users.add(user.getCode() + " " + user.getUsername() + " " + user.getFullname() + " " + user.getDepartment());
		}
		assertEquals("[U001 reception Reception Officer ONEGATE, U002 landofficer Land Officer LAND,"
				+ " U003 director Director BOARD, U004 bizofficer Business Officer BUSINESS]", users.toString());
	}
}
