/*
 * Runs the receiving record web service end to end against a webapp server started once for the
 * whole class. Each test saves records through the client, then reads them back by code, by id, by
 * citizen and by search. Form and document contents are first posted to the upload servlet, and
 * the returned stored names go into the records. The static url and client are set in the
 * @BeforeClass method, and every helper relies on them. Tests also rely on seeded data: procedure
 * 1, users U001 and U002, and a record whose citizen has identity card 034567890.
 */
package com.inet.web.webapp.ws.rr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.inet.web.webapp.WebappServer;
import com.inet.web.ws.onegate.client.ReceivingRecordWebServiceClient;
import com.inet.web.ws.onegate.data.rr.Citizen;
import com.inet.web.ws.onegate.data.rr.ElectronicDocument;
import com.inet.web.ws.onegate.data.rr.ExecutingInfo;
import com.inet.web.ws.onegate.data.rr.FullReceivingRecord;
import com.inet.web.ws.onegate.data.rr.ProcessingInfo;
import com.inet.web.ws.onegate.data.rr.ProfileWorkDetail;
import com.inet.web.ws.onegate.data.rr.ReceivingRecordFlow;
import com.inet.web.ws.onegate.data.rr.ReceivingRecordResultSet;
import com.inet.web.ws.onegate.data.rr.TaskConnector;
import com.inet.web.ws.onegate.data.rr.Taskflow;
import com.inet.web.ws.permission.data.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * R5: the receiving record web service through its client, against the running webapp. Forms and
 * documents are uploaded first through the upload servlet into the content locator of the WebOS
 * context; procedure 1 (AP-LAND-01) of stubs/backend's seed starts at task T01 "Receive", whose
 * connector C01 leads to T02 "Verify".
 */
public class ReceivingRecordWebServiceTest {

	/**
	 * Uploaded as the record's form and later compared exactly with loadEform, so whatever this
	 * holds must come back unchanged from the server.
	 */
	private static final String FORM = "<eform><field name=\"address\">9 Pasteur</field></eform>";

	private static String url;
	private static ReceivingRecordWebServiceClient client;

	@BeforeClass
	public static void start() throws Exception {
		// upload builds its POST address from this url, so the server must be started before any
		// helper runs.
		url = WebappServer.start();
		client = new ReceivingRecordWebServiceClient(url);
	}

	@Test
	public void savesARecordWithCitizenAndFormThenLoadsItByCodeIdAndCitizen() throws Exception {
		// Each test uses its own identity card (091000001 to 091000004), because all tests share
		// one running server and lookups by card or name must find only that test's record.
		FullReceivingRecord saved = save("091000001", "Pham Thi Dung");
		// The saved code itself is the failure message, so a wrong prefix shows the actual code.
		assertTrue(saved.getCode(), saved.getCode().startsWith("AP-LAND-01-"));
		assertEquals("DW_CREATING", saved.getStatus());

		FullReceivingRecord byCode = client.load(saved.getCode());
		assertEquals(saved.getId(), byCode.getId());
		assertEquals("Land use right certificate", byCode.getAdName());
		assertEquals("Receive", byCode.getTaskname());
		assertEquals("Pham Thi Dung", byCode.getCitizen().getFullname());
		assertEquals(FORM, client.loadEform(saved.getCode()).getEform());

		// load is overloaded: a long id answers a ProfileWorkDetail, while a String code answers a
		// FullReceivingRecord.
		ProfileWorkDetail profile = client.load(saved.getId());
		assertEquals(saved.getCode(), profile.getCode());
		assertEquals("091000001", profile.getIdentityCard());
		assertEquals(saved.getiFormUUID(), profile.getxFormUuid());
		// A freshly saved record has exactly one processing entry, its creation at task T01.
		assertEquals(1, profile.getPros().size());
		assertEquals("INTERNET: Tạo hồ sơ công việc", profile.getPros().get(0).getNote());
		assertEquals("T01", profile.getPros().get(0).getTaskCode());

		// The street comes from the citizen helper, which shows the citizen was stored under its
		// identity card.
		assertEquals("12 Ly Tu Trong", client.loadCitizen("091000001").getStreet());
	}

	@Test
	public void addsTwoDocumentsDeletesOneAndUpdates() throws Exception {
		FullReceivingRecord record = save("091000002", "Hoang Van Em");
		record.setDocuments(Arrays.asList(document("Site map", "map.pdf"), document("Land certificate", "cert.jpg")));
		// The service answers the text "true" rather than a boolean.
		assertEquals("true", client.synElectronicDocument(record, 2));
		List<ElectronicDocument> docs = client.load(record.getCode()).getDocuments();
		assertEquals(2, docs.size());
		assertEquals("Site map", docs.get(0).getName());
		assertTrue(docs.get(1).getUuid() != null);

		// Deleting the first document (Site map) must leave only Land certificate.
		assertEquals("true", client.deleteDocument(docs.get(0).getId(), record.getId()));
		assertEquals("[Land certificate]", names(client.load(record.getCode()).getDocuments()));

		// update: a document saved beforehand is added, the other removed, the citizen changed
		List<ElectronicDocument> added = client.saveElectronicDocument(Arrays.asList(document("Contract", "contract.doc")));
		// These documents were saved beforehand through saveElectronicDocument, so they already
		// carry server ids.
		record.setDocuments(added);
		// docRemove lists document ids to drop on update; removing Land certificate leaves only
		// Contract.
		record.setDocRemove(Arrays.asList(docs.get(1).getId()));
		record.getCitizen().setMobile("0987000111");
		FullReceivingRecord updated = client.update(record, record.getId());
		assertEquals("[Contract]", names(updated.getDocuments()));
		assertEquals("0987000111", updated.getCitizen().getMobile());
	}

	@Test
	public void updateKeepsTheCreatorOfASeededRecord() throws Exception {
		// The seeded record is found through its citizen's card; load(id) gives its code, and
		// load(code) then gives the full record.
		long id = client.search("034567890").getItems().get(0).getId();
		FullReceivingRecord record = client.load(client.load(id).getCode());
		assertEquals("U001 Reception Officer", record.getUsercode() + " " + record.getCreator());
		// With citizen and documents set to null, update must still keep the original usercode and
		// creator.
		record.setCitizen(null);
		record.setDocuments(null);
		FullReceivingRecord updated = client.update(record, record.getId());
		assertEquals("U001 Reception Officer", updated.getUsercode() + " " + updated.getCreator());
	}

	@Test
	public void executesATransitionThenFindsAndSearchesTheRecord() throws Exception {
		FullReceivingRecord record = save("091000003", "Vo Thi Giang");
		ExecutingInfo info = new ExecutingInfo(Arrays.asList(new User("U002", "landofficer", "Land Officer")));
		info.setId(record.getId());
		info.setExeCode("U001");
		info.setExeName("Reception Officer");
		// Connector C01 leads from T01 to T02, and the record is sent to receiver U002.
		info.setConnector(new TaskConnector("C01", "Send to verification"));
		List<ProcessingInfo> history = client.executeTransition(info).getPros();
		// The history holds the creation entry plus the transition; the second note is exeName,
		// then ": ", then the connector name.
		assertEquals(2, history.size());
		assertEquals("U002 T02 Reception Officer: Send to verification", history.get(1).getReceiverCode() + " "
				+ history.get(1).getTaskCode() + " " + history.get(1).getNote());

		ReceivingRecordFlow flow = client.get(record.getId());
		assertEquals("Verify", flow.getReceivingRecord().getTaskname());
		List<String> tasks = new ArrayList<String>();
		for (Taskflow task : flow.getTaskflows()) {
			// An active task is marked with "*", so "[Receive, Verify*]" means only Verify is
			// active.
			tasks.add(task.getName() + (task.isActive() ? "*" : ""));
		}
		assertEquals("[Receive, Verify*]", tasks.toString());
		assertEquals(2, flow.getProcesses().size());
		assertEquals("Land Officer", flow.getProcesses().get(1).getReceivers().get(0).getName());

		assertTrue(client.findByUserAndTask("U002", "T02").getIds().contains(record.getId()));
		// An empty user code with semicolon-separated task codes still finds the record at T02.
		assertTrue(client.findByUserAndTask("", "T01;T02").getIds().contains(record.getId()));
		// A user with no matching records answers null ids, not an empty list.
		assertNull(client.findByUserAndTask("U003", "T02").getIds());

		// The lowercase term "giang" matches the full name "Vo Thi Giang".
		ReceivingRecordResultSet found = client.search("giang");
		assertEquals(1, found.getCount());
		assertEquals("091000003 Verify", found.getItems().get(0).getIdCardNo() + " " + found.getItems().get(0).getTaskname());
	}

	@Test
	public void saveWithAnUnknownProcedureAnswersTheNullRecord() throws Exception {
		FullReceivingRecord record = new FullReceivingRecord();
		record.setCitizen(citizen("091000004", "Nobody"));
		// Procedure 999 is not in the seed, so the answer is an empty record with id 0 and a null
		// code, and the citizen is not stored.
		FullReceivingRecord answer = client.save(record, 999);
		assertEquals(0, answer.getId());
		assertNull(answer.getCode());
		assertNull(client.loadCitizen("091000004"));
	}

	/** saves a record of procedure 1 with the citizen and an uploaded form */
	private static FullReceivingRecord save(String idCardNo, String fullname) throws Exception {
		FullReceivingRecord record = new FullReceivingRecord();
		record.setCitizen(citizen(idCardNo, fullname));
		record.setFilename(upload("form.xml", FORM));
		FullReceivingRecord saved = client.save(record, 1);
		// A failed save stops the test here, before the later assertions would run on an empty
		// record.
		assertTrue(saved.getId() > 0);
		return saved;
	}

	private static Citizen citizen(String idCardNo, String fullname) {
		Citizen citizen = new Citizen();
		citizen.setIdCardNo(idCardNo);
		citizen.setFullname(fullname);
		citizen.setStreet("12 Ly Tu Trong");
		return citizen;
	}

	private static ElectronicDocument document(String name, String file) throws Exception {
		ElectronicDocument doc = new ElectronicDocument();
		doc.setName(name);
		doc.setFilelocal(file);
		// The uploaded content is the document's display name; filelocal keeps the local file
		// name, while filename takes the name the server stored it under.
		doc.setFilename(upload(file, name));
		return doc;
	}

	/** @return the name the upload servlet stored the content under */
	private static String upload(String file, String content) throws Exception {
		MultipartEntity parts = new MultipartEntity();
		// The part must be named "file", with the file name attached; the content is sent as UTF-8
		// bytes.
		parts.addPart("file", new ByteArrayBody(content.getBytes("UTF-8"), file));
		HttpPost post = new HttpPost(url + "/upload");
		post.setEntity(parts);
		// A new DefaultHttpClient is used for each upload; the servlet answers JSON with a files
		// array.
		JSONObject json = JSONObject.fromObject(EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity()));
		return json.getJSONArray("files").getJSONObject(0).getString("file");
	}

	/**
	 * Produces the List toString form, such as "[Contract]", so the tests can compare names as one
	 * string.
	 */
	private static String names(List<ElectronicDocument> docs) {
		List<String> names = new ArrayList<String>();
		for (ElectronicDocument doc : docs) {
			names.add(doc.getName());
		}
		return names.toString();
	}
}
