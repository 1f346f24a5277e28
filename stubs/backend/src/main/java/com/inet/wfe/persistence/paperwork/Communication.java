/*
 * Stand-in for the workflow engine's communication (an electronic document queued for exchange).
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.paperwork;

import java.util.Date;

public class Communication {

    private long id;
    private long edId;
    private String subject;
    private String path;
    private String receiverCodes;
    private CommunicationType type;
    private CommunicationStatus status;
    private Date completedDate;
    private Date processingDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEdId() {
        return edId;
    }

    public void setEdId(long edId) {
        this.edId = edId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getReceiverCodes() {
        return receiverCodes;
    }

    public void setReceiverCodes(String receiverCodes) {
        this.receiverCodes = receiverCodes;
    }

    public CommunicationType getType() {
        return type;
    }

    public void setType(CommunicationType type) {
        this.type = type;
    }

    public CommunicationStatus getStatus() {
        return status;
    }

    public void setStatus(CommunicationStatus status) {
        this.status = status;
    }

    public Date getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(Date completedDate) {
        this.completedDate = completedDate;
    }

    public Date getProcessingDate() {
        return processingDate;
    }

    public void setProcessingDate(Date processingDate) {
        this.processingDate = processingDate;
    }
}
