/*
 * Static converters that copy persistence-layer onegate and paperwork objects into the web-service
 * types ProfileWorkDetail, ProcessingInfo and ElectronicDocument. Null dates are flattened to 0
 * and optional parts are skipped, while some inputs must be non-null, as stated on each method.
 */
package com.inet.web.ws.util;

import com.inet.web.ws.onegate.data.rr.ElectronicDocument;
import com.inet.web.ws.onegate.data.rr.ProfileWorkDetail;
import com.inet.wfe.data.onegate.ReceivingRecordDTO;
import com.inet.wfe.persistence.onegate.Citizen;
import com.inet.wfe.persistence.onegate.ReceivingRecord;
import com.inet.wfe.persistence.paperwork.DocumentReference;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;

import java.util.ArrayList;
import java.util.List;

public class ProfileWorkUtils {

  /**
   * Convert {@link ReceivingRecordDTO} to {@link ProfileWorkDetail}.
   * 
   * @param dto
   * @return {@link ProfileWorkDetail}
   */
  public static ProfileWorkDetail convert(ReceivingRecordDTO dto) {
    // A missing dto or record yields ProfileWorkDetail.nullValue() rather than a partly filled
    // detail.
    if (dto == null || dto.getRecord() == null) {
      return ProfileWorkDetail.nullValue();
    }

    ProfileWorkDetail data = new ProfileWorkDetail();
    update(dto.getRecord(), data);
    update(dto.getCitizen(), data);
    // Record fields go in first, then citizen fields; the document-work id requires the record's
    // getDocWork() to be non-null.
    data.setDwId(dto.getRecord().getDocWork().getId());
    return data;
  }

  public static void update(ReceivingRecord dbObj, ProfileWorkDetail detail) {
    // Dates become epoch milliseconds, with 0 standing for a missing date; dbObj itself must be
    // non-null.
    detail.setAppointment(dbObj.getAppointment() != null? dbObj.getAppointment().getTime() : 0);
    detail.setCode(dbObj.getCode());
    detail.setProcedureCode(dbObj.getProcedureCode());
    detail.setReceivedDate(dbObj.getReceivedDate() != null? dbObj.getReceivedDate().getTime() : 0);
    detail.setRrId(dbObj.getId());
    detail.setSerialNo(dbObj.getSerialNo());
    detail.setxFormUuid(dbObj.getiFormUUID());
  }

  public static void update(Citizen citizen, ProfileWorkDetail detail) {
    // A missing citizen leaves address, full name and identity card unset.
    if (citizen == null) {
      return;
    }

    detail.setAddress(citizen.getAddress());
    detail.setFullname(citizen.getFullName());
    detail.setIdentityCard(citizen.getIdentityCard());
  }

  public static List<com.inet.web.ws.onegate.data.rr.ProcessingInfo> convertToProcessingInfo(
      List<ProcessingInfo> processingInfos) {
    if (processingInfos == null || processingInfos.isEmpty()) {
      // Null or empty input gives a new, modifiable empty list rather than null.
      return new ArrayList<com.inet.web.ws.onegate.data.rr.ProcessingInfo>();
    }

    List<com.inet.web.ws.onegate.data.rr.ProcessingInfo> result =
        new ArrayList<com.inet.web.ws.onegate.data.rr.ProcessingInfo>();
    // Each element must be non-null; create and end dates map to milliseconds or 0, and the other
    // fields are passed in constructor order.
    for (ProcessingInfo dbObj : processingInfos) {
      result.add(new com.inet.web.ws.onegate.data.rr.ProcessingInfo(dbObj.getId(), dbObj.getSenderName(), dbObj
          .getSenderCode(), dbObj.getReceiverName(), dbObj.getReceiverCode(), dbObj.getCreateDate() != null? dbObj
          .getCreateDate().getTime() : 0, dbObj.getEndDate() != null? dbObj.getEndDate().getTime() : 0, dbObj
          .getPriority(), dbObj.getTaskCode(), dbObj.getNote()));
    }
    return result;
  }

  /**
   * Convert {@link com.inet.wfe.persistence.paperwork.ElectronicDocument} to
   * {@link com.inet.web.ws.onegate.data.rr.ElectronicDocument}.
   * 
   * @param docElect
   * @return {@link com.inet.web.ws.onegate.data.rr.ElectronicDocument}
   */
  public static com.inet.web.ws.onegate.data.rr.ElectronicDocument convert(
      com.inet.wfe.persistence.paperwork.ElectronicDocument docElect) {
    // docElect must be non-null; without document references the result is null, not an empty
    // document.
    if (docElect.getDocRefs() == null || docElect.getDocRefs().isEmpty()) {
      return null;
    }
    com.inet.web.ws.onegate.data.rr.ElectronicDocument result =
        new com.inet.web.ws.onegate.data.rr.ElectronicDocument();
    result.setName(docElect.getSubject());
    // Every reference with a content UUID overwrites uuid and filename, so the last one wins: for
    // refs (no UUID), (u1, t1), (u2, t2) the result holds u2 and t2; if none has a UUID only the
    // name is set.
    for (DocumentReference docRef : docElect.getDocRefs()) {
      if (docRef.getContentUUID() != null) {
        result.setUuid(docRef.getContentUUID());
        result.setFilename(docRef.getTitle());
      }
    }

    return result;
  }
}
