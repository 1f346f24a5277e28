/*
 * Stand-in for the workflow engine's document work (the processing file of a receiving record).
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.onegate;

import com.inet.wfe.persistence.paperwork.ProcessingStatus;

public class DocWork {

    private long id;
    private ProcessingStatus status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ProcessingStatus getStatus() {
        return status;
    }

    public void setStatus(ProcessingStatus status) {
        this.status = status;
    }
}
