package com.inet.web.ws.onegate.data.rr;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describe object represent every item of document working
 *
 */
@XmlRootElement( name = "reveiving-record", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
public class ReceivingRecord {

    /**
     * Every property is a String or a primitive, so a default instance has no lists to set up.
     * Longs and the int reviews marshal as 0, and null strings are omitted.
     */
    private long id;

    private long docWorkId;

    private long receiverDate;

    private long appointmentDate;

    private int reviews;

    private String taskname;

    private String responsibility;

    private String fullname;

    /**
     * The Java name idCardNo is written as identity-card-number. Clients parse the element name,
     * not the field name.
     */
    private String idCardNo;

    private String status;

    private String resolution;

    /**
     * getiFormUUID and setiFormUUID must keep the same suffix so JAXB sees one read-write
     * property. Renaming just one of them splits it.
     */
    private String iFormUUID;

    /**
     * JAXB creates instances through this public no-argument constructor when unmarshalling, so it
     * must stay even though it does nothing.
     */
    public ReceivingRecord() {
    }

    /**
     * @return the id
     */
    @XmlElement( name = "id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public long getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId( long id ) {
        this.id = id;
    }

    /**
     * @return the docWorkId
     */
    @XmlElement( name = "doc-work-id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public long getDocWorkId() {
        return docWorkId;
    }

    /**
     * @param docWorkId the docWorkId to set
     */
    public void setDocWorkId( long docWorkId ) {
        this.docWorkId = docWorkId;
    }

    /**
     * @return the receiverDate
     */
    @XmlElement( name = "receiver-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public long getReceiverDate() {
        return receiverDate;
    }

    /**
     * @param receiverDate the receiverDate to set
     */
    public void setReceiverDate( long receiverDate ) {
        this.receiverDate = receiverDate;
    }

    /**
     * @return the appointmentDate
     */
    @XmlElement( name = "appointment-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public long getAppointmentDate() {
        return appointmentDate;
    }

    /**
     * @param appointmentDate the appointmentDate to set
     */
    public void setAppointmentDate( long appointmentDate ) {
        this.appointmentDate = appointmentDate;
    }

    /**
     * @return the reviews
     */
    @XmlElement( name = "reviews", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public int getReviews() {
        return reviews;
    }

    /**
     * @param reviews the reviews to set
     */
    public void setReviews( int reviews ) {
        this.reviews = reviews;
    }

    /**
     * @return the taskname
     */
    @XmlElement( name = "taskname", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public String getTaskname() {
        return taskname;
    }

    /**
     * @param taskname the taskname to set
     */
    public void setTaskname( String taskname ) {
        this.taskname = taskname;
    }

    /**
     * @return the responsibility
     */
    @XmlElement( name = "responsibility", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public String getResponsibility() {
        return responsibility;
    }

    /**
     * @param responsibility the responsibility to set
     */
    public void setResponsibility( String responsibility ) {
        this.responsibility = responsibility;
    }

    /**
     * @return the fullname
     */
    @XmlElement( name = "fullname", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public String getFullname() {
        return fullname;
    }

    /**
     * @param fullname the fullname to set
     */
    public void setFullname( String fullname ) {
        this.fullname = fullname;
    }

    /**
     * @return the idCardNo
     */
    @XmlElement( name = "identity-card-number", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public String getIdCardNo() {
        return idCardNo;
    }

    /**
     * @param idCardNo the idCardNo to set
     */
    public void setIdCardNo( String idCardNo ) {
        this.idCardNo = idCardNo;
    }

    /**
     * @return the status
     */
    @XmlElement( name = "status", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus( String status ) {
        this.status = status;
    }

    /**
     * @return the resolution
     */
    @XmlElement( name = "resolution", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public String getResolution() {
        return resolution;
    }

    /**
     * @param resolution the resolution to set
     */
    public void setResolution( String resolution ) {
        this.resolution = resolution;
    }

    /**
     * @return the iFormUUID
     */
    @XmlElement( name = "iform-uuid", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
    public String getiFormUUID() {
        return iFormUUID;
    }

    /**
     * @param iFormUUID the iFormUUID to set
     */
    public void setiFormUUID( String iFormUUID ) {
        this.iFormUUID = iFormUUID;
    }

    /**
     * Lets JAX-RS serve this record directly. The response body is this instance marshalled as
     * XML.
     */
    @GET
    @Produces( MediaType.APPLICATION_XML )
    public ReceivingRecord get() {
        return this;
    }

    /**
     * There is no list here, so this is just a default instance: every id and date is 0 and every
     * string is null.
     */
    public static ReceivingRecord nullValue() {
        return new ReceivingRecord();
    }
}
