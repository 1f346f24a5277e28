/*
 * Stand-in for the workflow engine's receiving record transfer object.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.data.onegate;

import com.inet.wfe.persistence.onegate.Citizen;
import com.inet.wfe.persistence.onegate.ReceivingRecord;
import com.inet.wfe.persistence.paperwork.ElectronicDocument;
import com.inet.wfe.persistence.paperwork.ProcessingStatus;
import java.util.List;

public class ReceivingRecordDTO {

    private ReceivingRecord record;
    private Citizen citizen;
    private List<ElectronicDocument> docElects;
    private ProcessingStatus status;
    private String adName;

    public ReceivingRecord getRecord() {
        return record;
    }

    public void setRecord(ReceivingRecord record) {
        this.record = record;
    }

    public Citizen getCitizen() {
        return citizen;
    }

    public void setCitizen(Citizen citizen) {
        this.citizen = citizen;
    }

    public List<ElectronicDocument> getDocElects() {
        return docElects;
    }

    public void setDocElects(List<ElectronicDocument> docElects) {
        this.docElects = docElects;
    }

    public ProcessingStatus getStatus() {
        return status;
    }

    public void setStatus(ProcessingStatus status) {
        this.status = status;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }
}
