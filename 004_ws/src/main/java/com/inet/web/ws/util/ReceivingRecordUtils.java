/*
 * Converts persistence-layer receiving records into the web-service ReceivingRecord data objects,
 * one output per input and in the same order. The public list method only loops and delegates to
 * the private per-record mapper. The mapper copies the common fields first and then, for
 * ReceivingRecordProcess instances, overwrites or adds process-specific fields.
 */
package com.inet.web.ws.util;

import com.inet.web.service.onegate.util.OneGateJSONUtil;
import com.inet.wfe.data.onegate.rr.ReceivingRecordProcess;
import com.inet.wfe.persistence.onegate.ReceivingRecord;

import java.util.ArrayList;
import java.util.List;

public final class ReceivingRecordUtils {

    /**
     * Constructor default.
     */
    private ReceivingRecordUtils() {

    }

    /**
     * Convert danh sach ReceivingRecord sang ReceivingRecord cua web service.
     */
    public static List<com.inet.web.ws.onegate.data.rr.ReceivingRecord> convertToReceivingRecordCollection(List<ReceivingRecord> rrCollection) {
        // The result list is pre-sized to the input size; a null input list fails on size() before
        // any conversion, and an empty list returns an empty list.
        List<com.inet.web.ws.onegate.data.rr.ReceivingRecord> receivingRecords = new ArrayList<com.inet.web.ws.onegate.data.rr.ReceivingRecord>(rrCollection.size());
        for (ReceivingRecord data : rrCollection) {
            receivingRecords.add(convertToReceivingRecord(data));
        }
        return receivingRecords;
    }

    /**
     * Builds one web-service record field by field; nothing from the source record is modified.
     */
    private static com.inet.web.ws.onegate.data.rr.ReceivingRecord convertToReceivingRecord(ReceivingRecord rr) {
        com.inet.web.ws.onegate.data.rr.ReceivingRecord rd = new com.inet.web.ws.onegate.data.rr.ReceivingRecord();
        rd.setId(rr.getId());
        if (rr.getDocWork() != null) {
            rd.setDocWorkId(rr.getDocWork().getId());
        }
        // A missing received date or appointment is sent as 0L, so consumers cannot tell a null
        // date from one at epoch zero.
        if (rr.getReceivedDate() != null) {
            rd.setReceiverDate(rr.getReceivedDate().getTime());
        } else {
            rd.setReceiverDate(0L);
        }
        if (rr.getAppointment() != null) {
            rd.setAppointmentDate(rr.getAppointment().getTime());
        } else {
            rd.setAppointmentDate(0L);
        }
        rd.setTaskname(rr.getTaskName());
        rd.setResponsibility(rr.getResponsibility());

        rd.setReviews(OneGateJSONUtil.computeReviews(rr));
        rd.setiFormUUID(rr.getiFormUUID());
        // This runs after the common copy, so for process records the doc-work id from getDwId()
        // replaces the one taken from getDocWork() above, even if the latter was set.
        if (rr instanceof ReceivingRecordProcess) {
            ReceivingRecordProcess rrp = (ReceivingRecordProcess) rr;
            rd.setFullname(rrp.getFullName());
            rd.setDocWorkId(rrp.getDwId());
            rd.setIdCardNo(rrp.getIdentityCard());
            rd.setStatus(rrp.getStatus().toString());
            rd.setResolution(rrp.getResolution());
        }
        return rd;
    }
}
