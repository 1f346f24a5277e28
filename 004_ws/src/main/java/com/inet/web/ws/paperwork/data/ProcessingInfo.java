/*
 * Holds one processing step of an electronic document: sender and receiver names and codes, a
 * status, three timestamps and a note, each bound to an element in the protocol namespace by the
 * @XmlElement on its getter. The no-argument constructor and the setters let JAXB build an
 * instance while reading XML. The full constructor fills every field in one call.
 * ProcessingInfoResultSet carries a list of these as the reply of findProcessing.
 */
package com.inet.web.ws.paperwork.data;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Electronic document processing information
 */
@XmlRootElement(name = "pro", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class ProcessingInfo {
    /**
     * JAXB writes this enum by its constant names by default, so renaming or removing a constant
     * changes which status values can be read from or written to XML.
     */
    public enum Status {
        ED_PROCESSING,
        ED_RETURNING,
        ED_ASSIGNING,
        ED_SAVED,
        ED_COMPLETED
    }
    /**
     * processing info identifier
     */
    private long id;
    private String senderName;
    private String senderCode;
    private String receiverName;
    private String receiverCode;
    /**
     * This stays null after the no-argument constructor or nullValue(), and JAXB then leaves the
     * status element out instead of writing a value.
     */
    private Status status;
    /**
     * These three are primitives, so they start at 0 and are always written, unlike the string
     * fields and status, which can be null.
     */
    private long createDate;
    private long endDate;
    private long completeDate;
    private String note;

    /**
     * Constructor
     */
    public ProcessingInfo() {
    }

    /**
     * The arguments are assigned in their listed order. Name and code pairs share the String type,
     * so swapping senderName with senderCode, or receiverName with receiverCode, still compiles
     * and silently stores wrong data.
     */
    public ProcessingInfo(long id, String senderName, String senderCode, String receiverName, String receiverCode, Status status, long createDate, long endDate, long completeDate, String note) {
        this.id = id;
        this.senderName = senderName;
        this.senderCode = senderCode;
        this.receiverName = receiverName;
        this.receiverCode = receiverCode;
        this.status = status;
        this.createDate = createDate;
        this.endDate = endDate;
        this.completeDate = completeDate;
        this.note = note;
    }

    @XmlElement(name = "id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @XmlElement(name = "sender-name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    @XmlElement(name = "sender-code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getSenderCode() {
        return senderCode;
    }

    public void setSenderCode(String senderCode) {
        this.senderCode = senderCode;
    }

    @XmlElement(name = "receiver-name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    @XmlElement(name = "receiver-code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getReceiverCode() {
        return receiverCode;
    }

    public void setReceiverCode(String receiverCode) {
        this.receiverCode = receiverCode;
    }

    @XmlElement(name = "note", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @XmlElement(name = "status", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @XmlElement(name = "create-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    @XmlElement(name = "end-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    @XmlElement(name = "complete-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(long completeDate) {
        this.completeDate = completeDate;
    }

    /**
     * Returning this lets the object answer a JAX-RS GET with its own XML form, built from its
     * current field values.
     */
    @GET
    @Produces("application/xml")
    public ProcessingInfo get() {
        return this;
    }

    /**
     * Gets an instance of procesing information with null value
     *
     * @return an instance of processing information
     */
    public static ProcessingInfo nullValue() {
        // The result has id 0, all dates 0, and null strings and status.
        return new ProcessingInfo();
    }
}
