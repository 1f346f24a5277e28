/*
 * Stand-in for the workflow engine's electronic document search bean.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.data.search.paperwork;

import com.inet.wfe.persistence.paperwork.ProcessingStatus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ElectronicDocumentBean {

    private String subject;
    private Date createdDateFrom;
    private Date createdDateTo;
    private Boolean publish;
    private List<String> books;
    private String ownerCode;
    private List<ProcessingStatus> piStatuses = new ArrayList<ProcessingStatus>();

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Date getCreatedDateFrom() {
        return createdDateFrom;
    }

    public void setCreatedDateFrom(Date createdDateFrom) {
        this.createdDateFrom = createdDateFrom;
    }

    public Date getCreatedDateTo() {
        return createdDateTo;
    }

    public void setCreatedDateTo(Date createdDateTo) {
        this.createdDateTo = createdDateTo;
    }

    public Boolean getPublish() {
        return publish;
    }

    public void setPublish(Boolean publish) {
        this.publish = publish;
    }

    public List<String> getBooks() {
        return books;
    }

    public void setBooks(List<String> books) {
        this.books = books;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public List<ProcessingStatus> getPiStatuses() {
        return piStatuses;
    }

    public void setPiStatuses(List<ProcessingStatus> piStatuses) {
        this.piStatuses = piStatuses;
    }

    public void addPIStatuses(ProcessingStatus... statuses) {
        piStatuses.addAll(Arrays.asList(statuses));
    }
}
