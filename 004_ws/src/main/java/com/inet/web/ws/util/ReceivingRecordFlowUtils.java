/*
 * Converts the detail DTO of a receiving record into the web-service ReceivingRecordFlow tree: the
 * record with its citizen and electronic documents, plus lists of processes, task flows and tasks.
 * toReceivingRecordFlow drives the conversion and hands each branch to a private collection
 * helper, which returns an immutable empty list for null or empty input; all helpers but
 * toEdCollection also skip null elements. Dates become epoch milliseconds, mostly with 0 for a
 * missing value, though toFullReceivingRecord and toCitizen expect several fields to be present.
 */
package com.inet.web.ws.util;

import com.inet.web.service.data.Receiver;
import com.inet.web.service.data.WatchForElement;
import com.inet.web.service.onegate.util.OneGateJSONUtil;
import com.inet.web.service.process.paperwork.utils.PWProcessJsonService;
import com.inet.web.ws.onegate.data.rr.Citizen;
import com.inet.web.ws.onegate.data.rr.FullReceivingRecord;
import com.inet.web.ws.onegate.data.rr.ReceivingRecordFlow;
import com.inet.web.ws.onegate.data.rr.Task;
import com.inet.web.ws.onegate.data.rr.Taskflow;
import com.inet.wfe.data.onegate.RRDetailInfoDTO;
import com.inet.wfe.data.onegate.ReceivingRecordDTO;
import com.inet.wfe.persistence.onegate.OGTaskInstance;
import com.inet.wfe.persistence.onegate.ReceivingRecord;
import com.inet.wfe.persistence.paperwork.ElectronicDocument;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;
import com.inet.wfe.persistence.paperwork.ProcessingStatus;
import com.inet.wfe.persistence.paperwork.TaskInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReceivingRecordFlowUtils {

  /**
   * Transfer RR detail info dto to RR flow.
   * 
   * @param rrDetailInfo
   * @return {@link ReceivingRecordFlow}
   */
  public static ReceivingRecordFlow toReceivingRecordFlow(RRDetailInfoDTO rrDetailInfo) {
    // Null input yields ReceivingRecordFlow.nullValue() instead of an empty flow.
    if (rrDetailInfo == null) {
      return ReceivingRecordFlow.nullValue();
    }

    // rrDetailInfo is also accepted as a ReceivingRecordDTO, so the same object supplies the
    // nested record, citizen and documents as well as the flow lists.
    ReceivingRecordFlow rr = new ReceivingRecordFlow();
    // fill receiving record
    rr.setReceivingRecord(toFullReceivingRecord(rrDetailInfo));

    // fill fields of flow info
    rr.setAdName(rrDetailInfo.getAdName());
    rr.setProcesses(toProcessCollection(rrDetailInfo.getProcessingInfos()));
    rr.setTaskflows(toTaskflowCollection(rrDetailInfo.getTaskInstances()));
    rr.setTasks(toTaskCollection(rrDetailInfo.getTaskInfos()));
    return rr;
  }

  /**
   * Transform dto of receiving record to {@link FullReceivingRecord}.
   * 
   * @param dto
   * @return {@link FullReceivingRecord}
   */
  public static FullReceivingRecord toFullReceivingRecord(ReceivingRecordDTO dto) {
    FullReceivingRecord fullRR = new FullReceivingRecord();
    // dto, its status and its record must be non-null, as must the received and appointment dates
    // read below.
    fullRR.setStatus(dto.getStatus().toString());
    fullRR.setAdName(dto.getAdName());

    ReceivingRecord dbObj = dto.getRecord();
    // update data from receiving record
    fullRR.setId(dbObj.getId());
    fullRR.setSerialno(dbObj.getSerialNo());
    fullRR.setCode(dbObj.getCode());
    fullRR.setReceiverDate(dbObj.getReceivedDate().getTime());
    fullRR.setNumberOfDocument(dbObj.getContains());
    fullRR.setAppointmentDate(dbObj.getAppointment().getTime());
    fullRR.setReviews(OneGateJSONUtil.computeReviews(dbObj));
    // The computed day count is cast down to int.
    fullRR.setDays((int) OneGateJSONUtil.computeDays(dbObj));
    fullRR.setTaskname(dbObj.getTaskName());
    fullRR.setResponsibility(dbObj.getResponsibility());
    fullRR.setUsercode(dbObj.getCreatorCode());
    fullRR.setCreator(dbObj.getCreatorName());
    // Accept and on-time flags go through WebServiceUtils.isTrue, and the text fields through
    // getValue, instead of being copied raw.
    fullRR.setAccept(WebServiceUtils.isTrue(dbObj.getAccept()));
    fullRR.setOntime(WebServiceUtils.isTrue(dbObj.getOntime()));
    fullRR.setMistake(WebServiceUtils.getValue(dbObj.getMistake()));
    fullRR.setNote(WebServiceUtils.getValue(dbObj.getNote()));
    fullRR.setAuthKey(WebServiceUtils.getValue(dbObj.getAuthKey()));

    // Send date, procedure and document work are optional; when absent their fields keep the
    // defaults of FullReceivingRecord.
    if (dbObj.getSendDate() != null) {
      fullRR.setSentdate(dbObj.getSendDate().getTime());
    }

    if (dbObj.getAmProcedure() != null) {
      fullRR.setAdId(dbObj.getAmProcedure().getId());
    }

    if (dbObj.getDocWork() != null) {
      fullRR.setDocWorkId(dbObj.getDocWork().getId());
    }

    // fill citizen data
    fullRR.setCitizen(toCitizen(dto.getCitizen()));

    // set Electronic Documents
    fullRR.setDocuments(toEdCollection(dto.getDocElects()));
    return fullRR;
  }

  /**
   * Transform citizen data from query to {@link Citizen}.
   * 
   * @param citizen
   * @return {@link Citizen}
   */
  public static Citizen toCitizen(com.inet.wfe.persistence.onegate.Citizen citizen) {
    // citizen must be non-null; the street field takes the citizen's address, and the birthday
    // stays unset when missing.
    Citizen result = new Citizen();
    result.setId(citizen.getId());
    result.setIdCardNo(citizen.getIdentityCard());
    result.setFullname(citizen.getFullName());
    result.setStreet(citizen.getAddress());
    result.setWard(citizen.getWard());
    result.setTelephone(citizen.getTelephone());
    result.setMobile(citizen.getMobile());
    result.setMail(citizen.getEmail());
    result.setContact(citizen.getContacts());
    result.setNote(citizen.getNote());

    if (citizen.getBirthday() != null) {
      result.setBirthday(citizen.getBirthday().getTime());
    }

    return result;
  }

  private static List<com.inet.web.ws.onegate.data.rr.ElectronicDocument> toEdCollection(
      List<ElectronicDocument> docElects) {
    if (docElects == null || docElects.isEmpty()) {
      // Collections.emptyList() is immutable, unlike the list built below.
      return Collections.emptyList();
    }

    List<com.inet.web.ws.onegate.data.rr.ElectronicDocument> result =
        new ArrayList<com.inet.web.ws.onegate.data.rr.ElectronicDocument>(docElects.size());
    // There is no null check here, so every element must be non-null; only id and subject are
    // carried over.
    for (ElectronicDocument elect : docElects) {
      result.add(toElectronicDocument(elect));
    }
    return result;
  }

  private static com.inet.web.ws.onegate.data.rr.ElectronicDocument toElectronicDocument(ElectronicDocument dbObj) {
    com.inet.web.ws.onegate.data.rr.ElectronicDocument result =
        new com.inet.web.ws.onegate.data.rr.ElectronicDocument();
    result.setId(dbObj.getId());
    result.setName(dbObj.getSubject());
    return result;
  }

  private static List<com.inet.web.ws.onegate.data.rr.Process> toProcessCollection(List<ProcessingInfo> pis) {
    // Processing infos are first turned into WatchForElement entries by PWProcessJsonService, and
    // those, not the raw infos, are mapped.
    List<WatchForElement> elementProcesses = PWProcessJsonService.convertToWatchForElement(pis);
    if (elementProcesses == null || elementProcesses.isEmpty()) {
      return Collections.emptyList();
    }

    List<com.inet.web.ws.onegate.data.rr.Process> result =
        new ArrayList<com.inet.web.ws.onegate.data.rr.Process>(elementProcesses.size());
    // Null entries returned by the conversion are skipped.
    for (WatchForElement pi : elementProcesses) {
      if (pi != null) {
        result.add(toProcess(pi));
      }
    }
    return result;
  }

  private static com.inet.web.ws.onegate.data.rr.Process toProcess(WatchForElement wfe) {
    com.inet.web.ws.onegate.data.rr.Process pi = new com.inet.web.ws.onegate.data.rr.Process();
    pi.setName(wfe.getName());
    pi.setDate(wfe.getDate());
    pi.setNote(wfe.getNote());
    pi.setIndent(wfe.getIndent());
    // Each process's receivers are converted with the same empty-list and null-skipping rules.
    pi.setReceivers(toReceiverCollection(wfe.getReceivers()));
    return pi;
  }

  private static List<com.inet.web.ws.onegate.data.rr.Receiver> toReceiverCollection(List<Receiver> receivers) {
    if (receivers == null || receivers.isEmpty()) {
      return Collections.emptyList();
    }

    List<com.inet.web.ws.onegate.data.rr.Receiver> result =
        new ArrayList<com.inet.web.ws.onegate.data.rr.Receiver>(receivers.size());
    for (Receiver r : receivers) {
      if (r != null) {
        result.add(toReceiver(r));
      }
    }
    return result;
  }

  private static com.inet.web.ws.onegate.data.rr.Receiver toReceiver(Receiver receiver) {
    com.inet.web.ws.onegate.data.rr.Receiver r = new com.inet.web.ws.onegate.data.rr.Receiver();
    // Any status other than Receiver.PROCESSING is used as an index into
    // ProcessingStatus.values(), so it must lie between 0 and the number of constants minus one;
    // status 0 maps to the first constant.
    r.setName(receiver.getName());
    // a status of -1 marks an electronic document still being processed
    r.setStatus(receiver.getStatus() == Receiver.PROCESSING ?
        ProcessingStatus.ED_PROCESSING.toString() :
        ProcessingStatus.values()[receiver.getStatus()].toString());
    r.setType(receiver.getType());

    return r;
  }

  private static List<Taskflow> toTaskflowCollection(List<OGTaskInstance> tis) {
    if (tis == null || tis.isEmpty()) {
      // Null or empty task instances give an immutable empty list, and null instances are skipped.
      return Collections.emptyList();
    }

    List<Taskflow> result = new ArrayList<Taskflow>(tis.size());
    for (OGTaskInstance ti : tis) {
      if (ti != null) {
        result.add(toTaskflow(ti));
      }
    }
    return result;
  }

  private static Taskflow toTaskflow(OGTaskInstance ti) {
    // Reviews use end date, deadline and the late exception, days only end date and deadline; the
    // start, end and deadline dates map to milliseconds or 0.
    Taskflow taskFlow = new Taskflow();
    taskFlow.setReviews(OneGateJSONUtil.computeReviews(ti.getEndDate(), ti.getDeadline(), ti
        .getExceptionLate()));
    taskFlow.setDays((int) OneGateJSONUtil.computeDays(ti.getEndDate(), ti.getDeadline()));
    taskFlow.setName(ti.getTaskName());
    taskFlow.setResponsibility(ti.getResponsibility());
    taskFlow.setStartDate(ti.getStartDate() != null? ti.getStartDate().getTime() : 0);
    taskFlow.setEndDate(ti.getEndDate() != null? ti.getEndDate().getTime() : 0);
    taskFlow.setDeadline(ti.getDeadline() != null? ti.getDeadline().getTime() : 0);
    // Only 'Y' or 'y' counts as active; any other character is false.
    taskFlow.setActive(ti.getActive() == 'Y' || ti.getActive() == 'y');

    return taskFlow;
  }

  private static List<Task> toTaskCollection(List<TaskInfo> ats) {
    if (ats == null || ats.isEmpty()) {
      return Collections.emptyList();
    }

    List<Task> result = new ArrayList<Task>(ats.size());
    for (TaskInfo ati : ats) {
      // Null task infos are skipped, so the result can be shorter than the input.
      if (ati != null) {
        result.add(toTask(ati));
      }
    }

    return result;
  }

  private static Task toTask(TaskInfo ati) {
    Task task = new Task();
    task.setId(ati.getId());
    task.setName(ati.getName());
    // The create date fills the task's date and the end date its end date, each as milliseconds or
    // 0.
    task.setDate(ati.getCreateDate() != null? ati.getCreateDate().getTime() : 0);
    task.setEndDate(ati.getEndDate() != null? ati.getEndDate().getTime() : 0);
    task.setPriority(ati.getPriority());
    task.setDescription(ati.getDescription());
    task.setPerson(ati.getPerson());
    task.setCategory(ati.getCategory());
    return task;
  }
}
