/*
 * Runs the exchange timers one after another over one shared exchange folder, to check that a
 * document moves from organization A to organization B. Communication records carry the state from
 * one timer to the next. A saved ED_TRANSFER goes from CREATED to READY to COMPLETE, and B's steps
 * then end with an ED_RECEIVE in COMPLETE and a new stored document. The assertions between the
 * run calls check the status each step leaves, so the calls must keep this order.
 */
package com.inet.web.ws.timer.paperwork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.inet.cs.client.CollaborationService;
import com.inet.web.application.spring.ApplicationServerProvider;
import com.inet.web.bf.document.DocumentContentBF;
import com.inet.web.bf.process.paperwork.CommunicationBF;
import com.inet.web.bf.process.paperwork.ElectronicDocumentBF;
import com.inet.web.bo.document.DocumentContentBO;
import com.inet.web.bo.process.paperwork.CommunicationBO;
import com.inet.web.bo.process.paperwork.ElectronicDocumentBO;
import com.inet.web.common.upload.RandomGenerateFileNameStrategy;
import com.inet.wfe.data.search.paperwork.ElectronicDocumentBean;
import com.inet.wfe.persistence.paperwork.Communication;
import com.inet.wfe.persistence.paperwork.CommunicationStatus;
import com.inet.wfe.persistence.paperwork.CommunicationType;
import com.inet.wfe.persistence.paperwork.DocumentReference;
import com.inet.wfe.persistence.paperwork.ElectronicDocument;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The exchange timers as ws-timer.xml wires them (the BOs as ws.xml does, over the back-end
 * stand-ins; the queue in a folder of the test), run one after the other: organization A sends seeded document 1 to organization B
 * through one exchange folder.
 */
public class ExchangeElectronicDocumentTest {

	/**
	 * Every CollaborationService here is built on this folder's root, so what A uploads there is
	 * what B and C check and download.
	 */
	@Rule
	public TemporaryFolder exchange = new TemporaryFolder();

	private final ApplicationServerProvider provider = new ApplicationServerProvider();
	private final CommunicationBO communicationBo = new CommunicationBO(new CommunicationBF(provider, "webos/CommunicationFacadeSL"));
	private final ElectronicDocumentBO documentBo = new ElectronicDocumentBO(new ElectronicDocumentBF(provider, "webos/ElectronicDocumentFacadeSL"));
	private FileQueueLocator locator;
	private File queue;

	@Before
	public void createQueue() throws Exception {
		// A fresh queue folder for each test, so the empty-queue check after the upload sees only
		// this test's files.
		queue = exchange.newFolder("queue");
		locator = new FileQueueLocator(queue.getPath(), new RandomGenerateFileNameStrategy());
	}

	@Test
	public void transferredDocumentIsStoredByTheReceiver() throws Exception {
		CollaborationService sender = new CollaborationService(exchange.getRoot().getPath(), "A");
		CollaborationService receiver = new CollaborationService(exchange.getRoot().getPath(), "B");
		ElectronicDocumentBean bean = new ElectronicDocumentBean();
		bean.setSubject("land price table");
		// Counts the matching documents first, so the check afterwards asserts one more document
		// instead of an absolute number that existing data would change.
		int stored = documentBo.advancedSearch(bean).getTotal();

		Communication transfer = new Communication();
		// Document 1's content is later compared with content doc-1, and the received copy is
		// expected to carry code 12/QD-UBND and the file decision-12.pdf.
		transfer.setEdId(1);
		transfer.setSubject("to B: land price table");
		// Names B, the code the receiving service below is created with.
		transfer.setReceiverCodes("B");
		transfer.setType(CommunicationType.ED_TRANSFER);
		transfer.setStatus(CommunicationStatus.CREATED);
		communicationBo.save(transfer);

		new PreparedExchangeElectronicDocument(locator, communicationBo).run();
		assertEquals(CommunicationStatus.READY, find(CommunicationType.ED_TRANSFER, CommunicationStatus.READY, "to B: land price table").getStatus());
		new UploadExchangeElectronicDocument(locator, communicationBo, sender).run();
		// After the upload, the transfer is COMPLETE and its path is cleared.
		assertNull(find(CommunicationType.ED_TRANSFER, CommunicationStatus.COMPLETE, "to B: land price table").getPath());
		// the sent file is deleted from the queue at once
		assertEquals(0, queue.list().length);

		// B's side: checking, downloading and saving must run in this order before the ED_RECEIVE
		// record, which keeps the transfer's subject, reads COMPLETE.
		new ChekingExchangeElectronicDocument(communicationBo, receiver).run();
		new DownloadExchangeElectronicDocument(locator, communicationBo, receiver).run();
		new SaveExchangeElectronicDocument(locator, communicationBo).run();
		assertEquals(CommunicationStatus.COMPLETE, find(CommunicationType.ED_RECEIVE, CommunicationStatus.COMPLETE, "to B: land price table").getStatus());

		List<ElectronicDocument> documents = documentBo.advancedSearch(bean).getList();
		assertEquals(stored + 1, documents.size());
		// Takes the last search result as the received document.
		ElectronicDocument received = documents.get(documents.size() - 1);
		assertEquals("12/QD-UBND", received.getDocCode());
		DocumentReference reference = received.getDocRefs().iterator().next();
		assertEquals("decision-12.pdf", reference.getTitle());
		DocumentContentBO contentBo = new DocumentContentBO(new DocumentContentBF(provider, "webos/GridFacadeSL"));
		// Compares the bytes of the seeded content with the content the received reference points
		// to, so the file arrived unchanged.
		assertArrayEquals(contentBo.loadContent("doc-1").getContent(), contentBo.loadContent(reference.getContentUUID()).getContent());
	}

	@Test
	public void failedDownloadLeavesTheCommunicationIncomplete() {
		CollaborationService receiver = new CollaborationService(exchange.getRoot().getPath(), "C");
		// A announces a path to C without uploading anything there, so the download that follows
		// has nothing to fetch.
		new CollaborationService(exchange.getRoot().getPath(), "A").collaborateWith("never-uploaded", "to C: lost", new String[] {"C"});

		new ChekingExchangeElectronicDocument(communicationBo, receiver).run();
		new DownloadExchangeElectronicDocument(locator, communicationBo, receiver).run();
		// The failed download leaves a URL communication INCOMPLETE that still holds the announced
		// path.
		assertEquals("never-uploaded", find(CommunicationType.URL, CommunicationStatus.INCOMPLETE, "to C: lost").getPath());
	}

	/**
	 * Returns the first communication of this type and status with the given subject. Throwing
	 * AssertionError makes a missing record a test failure that names what was looked for.
	 */
	private Communication find(CommunicationType type, CommunicationStatus status, String subject) {
		for (Communication communication : communicationBo.findByType(type, new CommunicationStatus[] {status})) {
			if (subject.equals(communication.getSubject())) {
				return communication;
			}
		}
		throw new AssertionError("no " + type + " communication " + status + " of [" + subject + "]");
	}
}
