/*
 * Exposes receiving records as an XML REST resource under ws/rrecord, covering search, several
 * load views, save and update, linking or unlinking electronic documents, and running workflow
 * transitions. Read endpoints pass requests to the injected business objects and convert results
 * through utility classes; on failure they log and return the type's nullValue(). Writes follow a
 * fixed order: saveXmlForm stores any uploaded form and puts its id into iFormUUID, then create or
 * update map the web data onto persistence objects, the business object saves them, saveEDocument
 * creates documents whose id is 0, and addEd2Rr links their ids to the record. The only shared
 * state is the business objects set in the constructor and the application-wide content locator.
 */
package com.inet.web.ws.onegate.support;

import com.inet.base.service.StringService;
import com.inet.common.DocumentFormat;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.bo.document.DocumentContentBO;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.web.bo.onegate.CitizenBO;
import com.inet.web.bo.onegate.ReceivingRecordBO;
import com.inet.web.bo.process.paperwork.DocumentReferenceBO;
import com.inet.web.bo.process.paperwork.ElectronicDocumentBO;
import com.inet.web.bo.process.paperwork.ProcessingInfoBO;
import com.inet.web.service.process.paperwork.utils.WebPaperWorkService;
import com.inet.web.upload.UploadContentLocator;
import com.inet.web.ws.AbstractWebService;
import com.inet.web.ws.onegate.ReceivingRecordWebService;
import com.inet.web.ws.onegate.data.rr.ElectronicDocument;
import com.inet.web.ws.onegate.data.rr.ExecutingInfo;
import com.inet.web.ws.onegate.data.rr.FullReceivingRecord;
import com.inet.web.ws.onegate.data.rr.IdentifyResultSet;
import com.inet.web.ws.onegate.data.rr.ProfileWorkDetail;
import com.inet.web.ws.onegate.data.rr.ReceivingRecordFlow;
import com.inet.web.ws.onegate.data.rr.ReceivingRecordResultSet;
import com.inet.web.ws.permission.data.User;
import com.inet.web.ws.util.ProfileWorkUtils;
import com.inet.web.ws.util.ReceivingRecordFlowUtils;
import com.inet.web.ws.util.ReceivingRecordUtils;
import com.inet.web.ws.util.WebServiceUtils;
import com.inet.wfe.data.onegate.ReceivingRecordDTO;
import com.inet.wfe.data.search.SearchWrapper;
import com.inet.wfe.data.search.onegate.ReceivingRecordBean;
import com.inet.wfe.persistence.onegate.Citizen;
import com.inet.wfe.persistence.onegate.ReceivingRecord;
import com.inet.wfe.persistence.paperwork.DocumentReference;
import com.inet.wfe.persistence.paperwork.PaperWorkType;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;
import com.inet.wfe.persistence.paperwork.ProcessingStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Path("ws/rrecord")
public class ReceivingRecordWebServiceSupport extends AbstractWebService implements ReceivingRecordWebService {

	/**
	 * Business objects are assigned once in the constructor and shared by every request this
	 * instance serves; citizenBo is the only one not declared final.
	 */
	private final ReceivingRecordBO receivingRecordBo;
	private CitizenBO citizenBo;
	private final ElectronicDocumentBO electronicDocumentBo;
	private final DocumentReferenceBO documentReferenceBo;
	private final DocumentContentBO documentContentBo;
	private final ProcessingInfoBO processingInfoBO;

	/**
	 * The constructor takes business objects as parameters.
	 * 
	 * @param electronicDocumentBo
	 * @param receivingRecordBo
	 * @param citizenBo
	 * @param documentReferenceBo
	 * @param documentContentBo
	 * @param processingInfoBO
	 */
	public ReceivingRecordWebServiceSupport(ElectronicDocumentBO electronicDocumentBo,
			ReceivingRecordBO receivingRecordBo, CitizenBO citizenBo, DocumentReferenceBO documentReferenceBo,
			DocumentContentBO documentContentBo, ProcessingInfoBO processingInfoBO) {
		this.electronicDocumentBo = electronicDocumentBo;
		this.receivingRecordBo = receivingRecordBo;
		this.citizenBo = citizenBo;
		this.documentReferenceBo = documentReferenceBo;
		this.documentContentBo = documentContentBo;
		this.processingInfoBO = processingInfoBO;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.inet.web.ws.onegate.ReceivingRecordWebService#search(java.lang.String
	 * )
	 */
	@Override
	@GET
	@Path("/search")
	@Produces("application/xml")
	public ReceivingRecordResultSet search(@QueryParam(value = "key") String key) {
		// A null or empty key, or a missing business object, returns the empty result without
		// querying.
		if (!StringService.hasLength(key) || receivingRecordBo == null) {
			return ReceivingRecordResultSet.nullValue();
		}
		try {
			ReceivingRecordBean searchBean = new ReceivingRecordBean();
			searchBean.setKeyword(key);
			SearchWrapper<ReceivingRecord> result = receivingRecordBo.machineSearch(searchBean);
			// A null wrapper, a zero total, and a null or empty list all give the same nullValue
			// as a thrown exception at the end, so the response does not tell these cases apart.
			if (result == null || result.getTotal() == 0 || result.getList() == null || result.getList().isEmpty()) {
				return ReceivingRecordResultSet.nullValue();
			}
			ReceivingRecordResultSet resultSet = new ReceivingRecordResultSet();
			// The count comes from getTotal while the items come from getList, so they are two
			// separate values taken from the wrapper.
			resultSet.setCount(result.getTotal());
			resultSet.setItems(ReceivingRecordUtils.convertToReceivingRecordCollection(result.getList()));
			return resultSet;
		} catch (WebOSBOException wex) {
			log.warn("Cannot call the search from the business object. Please see log for mor details.");
		} catch (Exception ex) {
			log.warn("The Exception was thrown, please see log for more details.");
		}
		return ReceivingRecordResultSet.nullValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.inet.web.ws.onegate.ReceivingRecordWebService#get(long)
	 */
	@Override
	@GET
	@Path("/get/{id}")
	@Produces("application/xml")
	public ReceivingRecordFlow get(@PathParam(value = "id") long id) {
		// Only negative ids are rejected here, so id 0 still reaches loadRRDetailInfo.
		if (id < 0) {
			return ReceivingRecordFlow.nullValue();
		}
		try {
			// Any exception from loading or converting is logged without its stack trace and gives
			// nullValue.
			return ReceivingRecordFlowUtils.toReceivingRecordFlow(receivingRecordBo.loadRRDetailInfo(id));
		} catch (WebOSBOException wex) {
			log.warn("Cannot call the get from the business object. Please see log for mor details.");
		} catch (Exception ex) {
			log.warn("The Exception was thrown, please see log for more details.");
		}
		return ReceivingRecordFlow.nullValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.inet.web.ws.onegate.ReceivingRecordWebService#load(java.lang.String)
	 */
	@Override
	@GET
	@Path("/load/{code}")
	@Produces("application/xml")
	public FullReceivingRecord load(@PathParam(value = "code") String code) {
		try {
			FullReceivingRecord frr = ReceivingRecordFlowUtils
					.toFullReceivingRecord(receivingRecordBo.loadReceivingRecord(code));
			// For each converted document, its references are loaded eagerly and the first
			// non-null content UUID is copied onto it; for example, refs with UUIDs null, "a", "b"
			// give uuid "a". A document with no such reference keeps the uuid set by the
			// converter.
			for (ElectronicDocument doc : frr.getDocuments()) {
				for (DocumentReference dr : electronicDocumentBo.loadEagerDR(doc.getId()).getDocRefs()) {
					if (dr.getContentUUID() != null) {
						doc.setUuid(dr.getContentUUID());
						break;
					}
				}
			}

			return frr;
		} catch (WebOSBOException wex) {
			// Unlike search and get, this method passes the exception to the logger, so the stack
			// trace is kept.
			log.warn("Cannot call the get from the business object. Please see log for mor details.", wex);
		} catch (Exception ex) {
			log.warn("The Exception was thrown, please see log for more details.", ex);
		}
		return FullReceivingRecord.nullValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.inet.web.ws.onegate.ReceivingRecordWebService#load(long)
	 */
	@Override
	@GET
	@Path("/load/profile-work/{id}")
	@Produces("application/xml")
	public ProfileWorkDetail load(@PathParam(value = "id") long id) {
		// Here zero is rejected as well as negative ids, which is stricter than get(long).
		if (id <= 0) {
			return ProfileWorkDetail.nullValue();
		}
		try {
			// Load receiving record
			ReceivingRecordDTO rrDTO = receivingRecordBo.loadReceivingRecord(id);
			// Convert to web structure
			ProfileWorkDetail mobileProfile = ProfileWorkUtils.convert(rrDTO);
			// Load electronic document
			List<ElectronicDocument> edocs = new ArrayList<ElectronicDocument>();
			// A null document list on the DTO leaves edocs empty, so the response carries an empty
			// list rather than null.
			if (rrDTO.getDocElects() != null) {
				// Full load electronic document
				for (com.inet.wfe.persistence.paperwork.ElectronicDocument doc : rrDTO.getDocElects()) {
					// The loop variable is replaced by the eagerly loaded document so the
					// converter sees its references; a null conversion result is skipped.
					doc = electronicDocumentBo.loadEagerDR(doc.getId());
					ElectronicDocument edoc = ProfileWorkUtils.convert(doc);
					if (edoc != null) {
						edocs.add(edoc);
					}
				}
			}
			// Load processing info associated with current receiving record
			List<ProcessingInfo> infos = processingInfoBO.findByRrId(id);
			List<com.inet.web.ws.onegate.data.rr.ProcessingInfo> pis = ProfileWorkUtils.convertToProcessingInfo(infos);

			// Both lists are set after conversion and replace whatever ProfileWorkUtils.convert
			// put in those fields.
			mobileProfile.setEdocs(edocs);
			mobileProfile.setPros(pis);

			return mobileProfile;
		} catch (WebOSBOException wex) {
			log.error("Could not call from the business.", wex);
		} catch (Exception ex) {
			log.error("Error happens while load information.", ex);
		}
		return ProfileWorkDetail.nullValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.inet.web.ws.onegate.ReceivingRecordWebService#loadEform(java.lang.
	 * String)
	 */
	@Override
	@GET
	@Path("/load/eform/{code}")
	@Produces("application/xml")
	public FullReceivingRecord loadEform(@PathParam(value = "code") String code) {
		try {
			ReceivingRecordDTO dto = receivingRecordBo.loadReceivingRecord(code);
			FullReceivingRecord frr = ReceivingRecordFlowUtils.toFullReceivingRecord(dto);
			// Uses the same first-non-null-UUID resolution as load(String).
			for (ElectronicDocument doc : frr.getDocuments()) {
				for (DocumentReference dr : electronicDocumentBo.loadEagerDR(doc.getId()).getDocRefs()) {
					if (dr.getContentUUID() != null) {
						doc.setUuid(dr.getContentUUID());
						break;
					}
				}
			}
			// The eForm is fetched only when the record has a non-empty iFormUUID; otherwise the
			// eform field is left as the converter set it.
			if (StringService.hasLength(dto.getRecord().getiFormUUID())) {
				frr.setEform(receivingRecordBo.loadEform(dto.getRecord().getiFormUUID()));
			}

			return frr;
		} catch (WebOSBOException wex) {
			log.warn("Cannot call the get from the business object. Please see log for mor details.");
		} catch (Exception ex) {
			log.warn("The Exception was thrown, please see log for more details.");
		}
		return FullReceivingRecord.nullValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.inet.web.ws.onegate.ReceivingRecordWebService#loadCitizen(java.lang.
	 * String)
	 */
	@Override
	@GET
	@Path("/load/citizen/{idCardNo}")
	@Produces("application/xml")
	public FullReceivingRecord loadCitizen(@PathParam(value = "idCardNo") String idCardNo) {
		try {
			// Returns a non-null record even when no citizen matches, with only the citizen field
			// filled when one is found; only a thrown exception gives nullValue.
			FullReceivingRecord frr = new FullReceivingRecord();
			Citizen citizen = citizenBo.load(idCardNo);
			if (citizen != null) {
				frr.setCitizen(ReceivingRecordFlowUtils.toCitizen(citizen));
			}
			return frr;
		} catch (Exception ex) {
			log.warn("The Exception was thrown, please see log for more details.");
		}
		return FullReceivingRecord.nullValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.inet.web.ws.onegate.ReceivingRecordWebService#save(com.inet.web.ws.
	 * onegate.data.rr.FullReceivingRecord, long)
	 */
	@Override
	@POST
	@Path("/save/{id}")
	@Produces("application/xml")
	@Consumes("application/xml")
	public FullReceivingRecord save(FullReceivingRecord rr, @PathParam(value = "id") long procedureId) {
		if (rr == null) {
			return FullReceivingRecord.nullValue();
		}
		// Prepare data
		saveXmlForm(rr);
		// saveXmlForm has already run, so rr.getiFormUUID holds the stored form id when create
		// copies it onto the record.
		ReceivingRecord record = this.create(rr);
		// createCitizen returns a blank Citizen when rr has no citizen, because update returns
		// early on null.
		com.inet.wfe.persistence.onegate.Citizen ci = createCitizen(rr.getCitizen());
		// Save receiving record
		if ((record = receivingRecordBo.save(record, createNewPI(), procedureId, ci)) != null) {
			addEd2Rr(rr.getDocuments(), record.getId());
			// Set the doc work id, for further usage.
			rr.setDocWorkId(record.getDocWork().getId());
			// Values produced by the server are copied back onto the request object, which is then
			// returned instead of a new instance; the appointment is sent as epoch milliseconds.
			rr.setAppointmentDate(record.getAppointment().getTime());
			rr.setId(record.getId());
			rr.setResponsibility(record.getResponsibility());
			rr.setStatus(record.getDocWork().getStatus().toString());
			rr.setCode(record.getCode());
			rr.setiFormUUID(record.getiFormUUID());
			rr.setAuthKey(record.getAuthKey());

			return rr;
		}
		return FullReceivingRecord.nullValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.inet.web.ws.onegate.ReceivingRecordWebService#saveElectronicDocument(
	 * com.inet.web.ws.onegate.data.rr.FullReceivingRecord, long)
	 */
	@Override
	@POST
	@Path("/saveed/{id}")
	@Produces("application/xml")
	@Consumes("application/xml")
	public FullReceivingRecord saveElectronicDocument(FullReceivingRecord rr, @PathParam(value = "id") long id) {
		if (rr == null || id == 0) {
			return FullReceivingRecord.nullValue();
		}
		// Documents with id 0 are created and their ids and uuids written back into rr, but no
		// record link is made here.
		saveEDocument(rr.getDocuments());
		return rr;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.inet.web.ws.onegate.ReceivingRecordWebService#update(com.inet.web.ws.
	 * onegate.data.rr.FullReceivingRecord, long)
	 */
	@Override
	@POST
	@Path("/update/{id}")
	@Produces("application/xml")
	@Consumes("application/xml")
	public FullReceivingRecord update(FullReceivingRecord rr, @PathParam(value = "id") long id) {
		// The record to change is found by rr.getId(); the path id plays no part in the lookup.
		if (rr != null) {
			saveXmlForm(rr);
			// Load full receiving record
			ReceivingRecordDTO rrDto = receivingRecordBo.loadReceivingRecord(rr.getId());
			ReceivingRecord record = rrDto.getRecord();
			com.inet.wfe.persistence.onegate.Citizen citizen = rrDto.getCitizen();
			// Update information of receiving record and citizen
			this.update(rr, record);
			this.update(rr.getCitizen(), citizen);
			// Save receiving record.
			record = receivingRecordBo.update(record, record.getAmProcedure().getId(), citizen);
			if (record != null) {
				// Order matters: removals listed in docRemove run first, then new documents are
				// saved and linked, and finally the record is reloaded by code so the response
				// shows the stored state, including resolved uuids.
				receivingRecordBo.removeED0RR(rr.getDocRemove(), record.getId());
				addEd2Rr(saveEDocument(rr.getDocuments()), record.getId());
				return load(record.getCode());
			}
		}
		return FullReceivingRecord.nullValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.inet.web.ws.onegate.ReceivingRecordWebService#deleteDocument(long,
	 * long)
	 */
	@Override
	@POST
	@Path("/delete/document/{rrId}/{edId}")
	@Produces("text/plain")
	public String deleteDocument(@PathParam("rrId") long rrId, @PathParam("edId") long edId) {
		// Both ids must be positive. The text reply "true" means the removal call returned, not
		// that a link existed.
		if (rrId > 0 && edId > 0) {
			List<Long> edIds = new ArrayList<Long>();
			edIds.add(edId);
			receivingRecordBo.removeED0RR(edIds, rrId);
			return Boolean.TRUE.toString();
		}
		return Boolean.FALSE.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.inet.web.ws.onegate.ReceivingRecordWebService#executeTransition(
	 * com.inet.web.ws.onegate. data.rr.ExecutingInfo)
	 */
	@Override
	@POST
	@Path("/execute-trans")
	@Consumes("application/xml")
	@Produces("application/xml")
	public com.inet.web.ws.onegate.data.rr.ProcessingInfoResultSet executeTransition(ExecutingInfo exeInfo) {
		// Without a positive id and a connector, nullValue is returned and the business object is
		// not called.
		if (exeInfo != null && exeInfo.getId() > 0 && exeInfo.getConnector() != null) {
			try {
				// With receivers, one processing info per receiver is built by createPis;
				// otherwise a single one without a receiver is built.
				if (exeInfo.getReceivers() != null && !exeInfo.getReceivers().isEmpty()) {
					receivingRecordBo.executeTransition(exeInfo.getId(), exeInfo.getLatedReason(), this.createPis(exeInfo),
							exeInfo.getConnector().getCode());
				} else {
					// Create new processing information
					ProcessingInfo pi = this.createNewPi(exeInfo.getExeCode(), exeInfo.getExeName(),
							exeInfo.getConnector().getName());
					// Execute transition.
					receivingRecordBo.executeTransition(exeInfo.getId(), exeInfo.getLatedReason(), pi, exeInfo.getConnector()
							.getCode());
				}

				// The response lists every processing info of the record after the transition, not
				// only the new ones. Only WebOSBOException is caught here.
				List<com.inet.wfe.persistence.paperwork.ProcessingInfo> infos = processingInfoBO.findByRrId(exeInfo.getId());
				return new com.inet.web.ws.onegate.data.rr.ProcessingInfoResultSet(ProfileWorkUtils.convertToProcessingInfo(infos));
			} catch (WebOSBOException wex) {
				log.error("Could not execute transition", wex);
			}
		}
		return com.inet.web.ws.onegate.data.rr.ProcessingInfoResultSet.nullValue();
	}

	// Find receiving record identifiers by user and task codes.
	@Override
	@GET
	@Path("/find")
	@Produces("application/xml")
	public IdentifyResultSet findByUserAndTask(@QueryParam("ucode") String userCode, @QueryParam("tcode") String taskCode) {
		// Parse the user code to string array.
		String[] userCodes = WebServiceUtils.split(userCode, ";");
		// Parse the task code to string array.
		String[] taskCodes = WebServiceUtils.split(taskCode, ";");
		// Task codes are required. With no user codes the search runs by task alone; for example,
		// ucode absent and tcode "A;B" calls findRrIdByTask with [A, B]. Both lengths are read
		// directly, so the result of split is used as an array.
		if (taskCodes.length == 0) {
			return IdentifyResultSet.nullValue();
		}
		try {
			if (userCodes.length == 0) {
				// call to the business object.
				return new IdentifyResultSet(processingInfoBO.findRrIdByTask(Arrays.asList(taskCodes)));
			}
			// call to the business object.
			return new IdentifyResultSet(processingInfoBO.findRrIdByUserAndTask(Arrays.asList(userCodes),
					Arrays.asList(taskCodes)));
		} catch (WebOSBOException wex) {
			log.error("Could not find identify of ReceivingRecord", wex);
		}
		return IdentifyResultSet.nullValue();
	}

	/**
	 * Saves the documents of a record that already exists and links them to it, replying "true" or
	 * "false" as text.
	 */
	@Override
	@POST
	@Path("/syned/{size}")
	@Produces("text/plain")
	@Consumes("application/xml")
	public String synElectronicDocument(FullReceivingRecord receivingRecord, @PathParam("size") long size) {
		// size is checked only against zero, and the record id must be at least 1.
		if (receivingRecord == null || size == 0 || receivingRecord.getId() < 1) {
			// Return when no data.
			return Boolean.FALSE.toString();
		}
		try {
			List<ElectronicDocument> edocs = saveEDocument(receivingRecord.getDocuments());
			// A null or empty document list counts as success and returns "true" without linking.
			if (edocs == null || edocs.isEmpty()) {
				return Boolean.TRUE.toString();
			}
			addEd2Rr(edocs, receivingRecord.getId());
			return Boolean.TRUE.toString();
		} catch (WebOSBOException wex) {
			log.error("Could synchronize electronic document to receiving record", wex);
		}
		return Boolean.FALSE.toString();
	}

	/**
	 * Convert data of web service to persistence object.
	 * 
	 * @param data
	 *            the information of receiving record.
	 * @return an object of {@link ReceivingRecord}.
	 */
	protected ReceivingRecord create(FullReceivingRecord data) {
		// A new record goes through the same mapping as update, so new and existing records share
		// one field mapping.
		ReceivingRecord output = new ReceivingRecord();
		this.update(data, output);
		return output;
	}

	/**
	 * Update information of {@link ReceivingRecord} Object.
	 * 
	 * @param web
	 *            the information of receiving record.
	 * @param info
	 */
	protected void update(FullReceivingRecord web, ReceivingRecord info) {
		// Only two fields are mapped. contains keeps its old value when numberOfDocument is 0 or
		// less (3 gives 3, 0 keeps the existing value), and iFormUUID keeps its old value when the
		// web value is null.
		info.setContains(web.getNumberOfDocument() > 0 ? web.getNumberOfDocument() : info.getContains());
		info.setiFormUUID(web.getiFormUUID() != null ? web.getiFormUUID() : info.getiFormUUID());
	}

	/**
	 * Add list of {@link ElectronicDocument} to {@link ReceivingRecord} by
	 * identify.
	 * 
	 * @param objs
	 * @param id
	 */
	protected void addEd2Rr(List<ElectronicDocument> objs, long id) {
		// Null or empty input does nothing, which covers the null that saveEDocument returns for
		// empty input.
		if (objs == null || objs.size() == 0) {
			return;
		}
		List<Long> edIds = new ArrayList<Long>();
		for (ElectronicDocument ed : objs) {
			edIds.add(ed.getId());
		}
		// Ids are sent in list order, with no duplicate filtering.
		receivingRecordBo.addEdId2Rr(edIds, id);
	}

	/**
	 * Save list of {@link ElectronicDocument}
	 * 
	 * @param objs
	 *            the list of electronic document.
	 * @return list of {@link ElectronicDocument}
	 */
	protected List<ElectronicDocument> saveEDocument(List<ElectronicDocument> objs) {
		// Empty input returns null, not an empty list; callers that pass the result to addEd2Rr
		// rely on its null check.
		if (objs == null || objs.isEmpty()) {
			return null;
		}
		DocumentReference dr = null;
		for (ElectronicDocument ed : objs) {
			// Only entries with id 0 are created. Others pass through unchanged, and the input
			// list itself is changed in place and returned.
			if (ed.getId() == 0) {
				// Create new electronic document.
				com.inet.wfe.persistence.paperwork.ElectronicDocument doc = new com.inet.wfe.persistence.paperwork.ElectronicDocument();

				doc.setSubject(ed.getName());
				// New documents get fixed literal values for field, category, group notice and
				// keyword, plus the related-reference document types.
				doc.setField("---");
				doc.setDocCategory("---");
				doc.setGroupNotice("---");
				doc.setKeyword("Văn bản liên quan");

				doc.setDocType(PaperWorkType.ED_NONE);
				doc.setEdocType(PaperWorkType.EDR_REFER);

				// Save document reference.
				dr = saveDocumentReference(ed);
				// dr is null when the entry has no uploaded filename, and the document is still
				// saved with that null reference.
				doc = electronicDocumentBo.save(doc, dr);

				// Set the id.
				ed.setId(doc.getId());
				// uuid becomes null when no file was uploaded.
				ed.setUuid(dr != null ? dr.getContentUUID() : null);
				// With the filename cleared, calling saveDocumentReference again on this object
				// returns null instead of storing the upload a second time.
				ed.setFilename(null);
			}
		}
		return objs;
	}

	/**
	 * Save file electronic document.
	 * 
	 * @param doc
	 *            the object with electronic data.
	 * @return an {@link com.inet.wfe.persistence.paperwork.DocumentReference}
	 */
	protected com.inet.wfe.persistence.paperwork.DocumentReference saveDocumentReference(ElectronicDocument doc) {
		// Without an uploaded filename there is nothing to store, so no reference is created.
		if (doc.getFilename() == null) {
			return null;
		}
		// Create a document reference from the uploaded file.
		DocumentReference dr = new DocumentReference();
		dr.setTitle(doc.getName());
		dr.setType(PaperWorkType.DR_REFER);
		// The format is worked out from filelocal, while the content is fetched by filename, the
		// upload key.
		dr.setFormat(DocumentFormat.getFormat(doc.getFilelocal()));
		dr.setExtension(DocumentFormat.getExtension(dr.getFormat()));

		// The content locator is taken from the application-wide context on each call.
		UploadContentLocator uploadContentLocator = WebApplicationContext.getInstance().getApplicationContext()
				.getContentLocator();
		// Add new document reference to its.
		return documentReferenceBo.addNewRef(dr, uploadContentLocator.get(doc.getFilename()));
	}

	/**
	 * When rr names an uploaded file, stores its content unencrypted as xml and swaps the filename
	 * for the returned id in iFormUUID; clearing the filename makes a repeat call do nothing. It
	 * must run before create or update so the new iFormUUID is copied onto the record.
	 */
	protected void saveXmlForm(FullReceivingRecord rr) {
		if (rr.getFilename() != null) {
			UploadContentLocator uploadContentLocator = WebApplicationContext.getInstance().getApplicationContext()
					.getContentLocator();

			// Save iFormXml as a documentContent.
			String filename = documentContentBo.saveWithoutEncrypt(uploadContentLocator.get(rr.getFilename()), "xml");

			rr.setFilename(null);
			rr.setiFormUUID(filename);
		}
	}

	/**
	 * 
	 * @param citizen
	 *            web.
	 * @return citizen in back-end.
	 */
	protected com.inet.wfe.persistence.onegate.Citizen createCitizen(com.inet.web.ws.onegate.data.rr.Citizen citizen) {
		// The result is always a new instance, left blank when the web citizen is null.
		com.inet.wfe.persistence.onegate.Citizen c = new com.inet.wfe.persistence.onegate.Citizen();
		this.update(citizen, c);
		return c;
	}

	/**
	 * check and update info of citizen.
	 * 
	 * @param web
	 *            web citizen
	 * @param con
	 *            con citizen
	 */
	protected void update(com.inet.web.ws.onegate.data.rr.Citizen web, com.inet.wfe.persistence.onegate.Citizen con) {
		// A null web citizen leaves the stored citizen untouched.
		if (web == null) {
			return;
		}
		// Every field is overwritten, null values included, and street maps to address. Birthday
		// is read as epoch milliseconds, so 0 becomes the epoch date.
		con.setAddress(web.getStreet());
		con.setBirthday(new Date(web.getBirthday()));
		con.setContacts(web.getContact());
		con.setEmail(web.getMail());
		con.setFullName(web.getFullname());
		con.setIdentityCard(web.getIdCardNo());
		con.setMobile(web.getMobile());
		con.setNote(web.getNote());
		con.setTelephone(web.getTelephone());
		con.setWard(web.getWard());
	}

	/**
	 * Create new processing information
	 * 
	 * @return an object of {@link ProcessingInfo}
	 */
	protected ProcessingInfo createNewPI() {
		// Builds the first processing info for a newly saved record: hidden, in creating status,
		// with a note from a fixed sender label and a fixed responsibility value.
		ProcessingInfo pi = new ProcessingInfo();
		pi.setType(PaperWorkType.PI_DOCUMENT_WORK);
		pi.setHide('Y');
		pi.setStatus(ProcessingStatus.DW_CREATING);
		pi.setNote(WebPaperWorkService.createNote("INTERNET", "Tạo hồ sơ công việc"));
		pi.setResponsibility(3);
		return pi;
	}

	/**
	 * Builds a processing info in processing status whose sender is the executor and whose note
	 * combines the sender name with the connector name; no receiver is set.
	 */
	protected ProcessingInfo createNewPi(String senderCode, String senderName, String nameStatus) {
		ProcessingInfo pi = new ProcessingInfo();
		pi.setSenderCode(senderCode);
		pi.setSenderName(senderName);
		pi.setType(PaperWorkType.PI_DOCUMENT_WORK);
		pi.setStatus(ProcessingStatus.DW_PROCESSING);
		pi.setNote(WebPaperWorkService.createNote(senderName, nameStatus));
		return pi;
	}

	/**
	 * Builds one processing info per receiver, all with the same sender and note and differing
	 * only in receiver code and name; two receivers give two entries. The connector is read
	 * without a check, which holds because executeTransition has already checked it.
	 */
	protected List<ProcessingInfo> createPis(ExecutingInfo exeInfo) {
		List<ProcessingInfo> pis = new ArrayList<ProcessingInfo>();
		// Create processing info object list.
		for (User user : exeInfo.getReceivers()) {
			// Create new processing information.
			ProcessingInfo pi = createNewPi(exeInfo.getExeCode(), exeInfo.getExeName(), exeInfo.getConnector().getName());
			pi.setReceiverCode(user.getCode());
			pi.setReceiverName(user.getFullname());
			pis.add(pi);
		}
		return pis;
	}
}
