/*
 * Stand-in for the workflow engine's electronic document entity.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.paperwork;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class ElectronicDocument {

    private long id;
    private long docSerialNo;
    private String subject;
    private String docCode;
    private String docCategory;
    private String field;
    private String function;
    private String publisherLevel;
    private String publisherName;
    private String signer;
    private String docBook;
    private String typeOfSend;
    private String groupNotice;
    private String keyword;
    private Date createdDate;
    private Date documentDate;
    private int priority;
    private int security;
    private char publish = 'N';
    private PaperWorkType docType;
    private PaperWorkType edocType;
    private Set<DocumentReference> docRefs = new LinkedHashSet<DocumentReference>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDocSerialNo() {
        return docSerialNo;
    }

    public void setDocSerialNo(long docSerialNo) {
        this.docSerialNo = docSerialNo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDocCode() {
        return docCode;
    }

    public void setDocCode(String docCode) {
        this.docCode = docCode;
    }

    public String getDocCategory() {
        return docCategory;
    }

    public void setDocCategory(String docCategory) {
        this.docCategory = docCategory;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getPublisherLevel() {
        return publisherLevel;
    }

    public void setPublisherLevel(String publisherLevel) {
        this.publisherLevel = publisherLevel;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getDocBook() {
        return docBook;
    }

    public void setDocBook(String docBook) {
        this.docBook = docBook;
    }

    public String getTypeOfSend() {
        return typeOfSend;
    }

    public void setTypeOfSend(String typeOfSend) {
        this.typeOfSend = typeOfSend;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(Date documentDate) {
        this.documentDate = documentDate;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public char getPublish() {
        return publish;
    }

    public void setPublish(char publish) {
        this.publish = publish;
    }

    public PaperWorkType getDocType() {
        return docType;
    }

    public void setDocType(PaperWorkType docType) {
        this.docType = docType;
    }

    public PaperWorkType getEdocType() {
        return edocType;
    }

    public void setEdocType(PaperWorkType edocType) {
        this.edocType = edocType;
    }

    public Set<DocumentReference> getDocRefs() {
        return docRefs;
    }

    public void setDocRefs(Set<DocumentReference> docRefs) {
        this.docRefs = docRefs;
    }
}
