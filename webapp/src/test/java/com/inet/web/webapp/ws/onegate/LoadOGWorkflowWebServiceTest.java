/*
 * Tests the workflow client's model loading and its per-record task and receiver answers. The
 * record under test has no fixed id: the class setup finds it by scanning the records of
 * WorkflowRepository, and every test then uses the id kept in a static field. Model lists are
 * flattened into strings, so the assertions fix the order of nodes, participants and connectors as
 * well as their content.
 */
package com.inet.web.webapp.ws.onegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.inet.web.webapp.WebappServer;
import com.inet.web.ws.onegate.LoadOGWorkflowWebService;
import com.inet.web.ws.onegate.client.LoadOGWorkflowWebServiceClient;
import com.inet.web.ws.onegate.data.ap.Connector;
import com.inet.web.ws.onegate.data.ap.OGTaskNode;
import com.inet.web.ws.onegate.data.ap.Participant;
import com.inet.web.ws.onegate.data.ap.WorkflowResultSet;
import com.inet.web.ws.onegate.data.rr.TaskConnector;
import com.inet.web.ws.onegate.data.rr.TaskExecution;
import com.inet.web.ws.onegate.data.rr.TaskReceiver;
import com.inet.web.ws.permission.data.User;
import com.inet.wfe.business.WorkflowRepository;
import com.inet.wfe.persistence.onegate.ReceivingRecord;

import java.util.ArrayList;
import java.util.List;

import org.jboss.resteasy.client.ProxyFactory;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * R4: the one-gate workflow web service through its client, against the running webapp (workflows
 * seeded in stubs/backend's webos-backend-seed.txt). The record is the seeded land record received on
 * 2024-01-05, still at its first task T01 "Receive" (deadline passed), whose connector C01 leads to
 * T02 "Verify" of the land officer.
 */
public class LoadOGWorkflowWebServiceTest {

	private static LoadOGWorkflowWebServiceClient client;
	private static long recordId;

	@BeforeClass
	public static void start() throws Exception {
		client = new LoadOGWorkflowWebServiceClient(WebappServer.start());
		// Iterates the records while holding the repository's monitor, so no code that also
		// synchronizes on it can change the map during the loop.
		WorkflowRepository repository = WorkflowRepository.get();
		synchronized (repository) {
			for (ReceivingRecord record : repository.records.values()) {
				// Keeps only the first open record of procedure 1 in the map's iteration order,
				// where open means it has no completed date; if none matches, recordId stays 0.
				if (recordId == 0 && record.getAmProcedure().getId() == 1 && record.getCompletedDate() == null) {
					recordId = record.getId();
				}
			}
		}
	}

	@Test
	public void loadsTheWorkflowModelOfTwoProcedures() {
		// Procedure ids are joined with a semicolon in one string; the answer merges both models
		// and tags each item with its procedure id.
		WorkflowResultSet workflow = client.load("2;3");
		List<String> nodes = new ArrayList<String>();
		for (OGTaskNode node : workflow.getNodes()) {
			nodes.add(node.getApId() + " " + node.getCode() + " " + node.getName());
		}
		assertEquals("[2 T01 Receive, 2 T02 Process, 2 T03 Return result, 3 T01 Receive, 3 T02 Return result]", nodes.toString());
		List<String> participants = new ArrayList<String>();
		for (Participant participant : workflow.getParticipants()) {
			participants.add(participant.getApId() + " " + participant.getTaskCode() + " " + participant.getUsercode());
		}
		// Task T02 of procedure 2 has two participants, listed as U004 then U002.
		assertEquals("[2 T01 U001, 2 T02 U004, 2 T02 U002, 2 T03 U001, 3 T01 U001, 3 T02 U001]", participants.toString());
		List<String> connectors = new ArrayList<String>();
		for (Connector connector : workflow.getConnectors()) {
			connectors.add(connector.getApId() + " " + connector.getCode() + " " + connector.getSourceCode() + ">" + connector.getTargetCode());
		}
		assertEquals("[2 C01 T01>T02, 2 C02 T02>T03, 3 C01 T01>T02]", connectors.toString());
	}

	@Test
	public void loadsTheActiveTaskAndItsReceivers() {
		TaskExecution task = client.loadTask(recordId, "T01");
		assertTrue(task.isActive());
		assertEquals("Receive", task.getName());
		assertEquals("Reception Officer", task.getResponsibility());
		assertTrue(task.isLate());
		assertEquals(0, task.getProcess());
		TaskConnector connector = task.getConnectors().get(0);
		assertEquals("C01 Send to verification T02", connector.getCode() + " " + connector.getName() + " " + connector.getTargetCode());
		assertEquals(1, task.getConnectors().size());

		// isActive is reached through a RESTEasy proxy, and its answer is the text true or false,
		// compared as a string.
		assertEquals("true", ProxyFactory.create(LoadOGWorkflowWebService.class, WebappServer.URL).isActive(recordId, "T01"));

		// Asks who receives the record when connector C01 is taken from T01; the single automatic
		// receiver is the land officer.
		TaskReceiver receiver = client.loadReceiver(recordId, "T01", "C01");
		assertTrue(receiver.isActive());
		assertTrue(receiver.isAuto());
		User user = receiver.getUsers().get(0);
		assertEquals("U002 landofficer Land Officer", user.getCode() + " " + user.getUsername() + " " + user.getFullname());
		assertEquals(1, receiver.getUsers().size());
	}

	@Test
	public void answersInactiveWhenTheRecordIsAtAnotherTask() {
		assertFalse(client.loadTask(recordId, "T02").isActive());
		assertEquals("false", ProxyFactory.create(LoadOGWorkflowWebService.class, WebappServer.URL).isActive(recordId, "T02"));
		// For a task the record is not at, the receiver answer is inactive, and its user list is
		// empty rather than null.
		TaskReceiver receiver = client.loadReceiver(recordId, "T02", "C02");
		assertFalse(receiver.isActive());
		assertTrue(receiver.getUsers().isEmpty());
	}
}
