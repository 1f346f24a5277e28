/*
 * Stand-in for the workflow engine's receiving record search row (record with citizen and processing state).
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.data.onegate.rr;

import com.inet.wfe.persistence.onegate.ReceivingRecord;
import com.inet.wfe.persistence.paperwork.ProcessingStatus;

public class ReceivingRecordProcess extends ReceivingRecord {

    private String fullName;
    private long dwId;
    private String identityCard;
    private ProcessingStatus status;
    private String resolution;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public long getDwId() {
        return dwId;
    }

    public void setDwId(long dwId) {
        this.dwId = dwId;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public ProcessingStatus getStatus() {
        return status;
    }

    public void setStatus(ProcessingStatus status) {
        this.status = status;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
