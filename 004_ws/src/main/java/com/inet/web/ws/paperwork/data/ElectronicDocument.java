package com.inet.web.ws.paperwork.data;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Electronic document instance
 */
@XmlRootElement(name = "edocument", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class ElectronicDocument {
    /**
     * document identifier
     */
    private long id;
    /**
     * document subject
     */
    private String subject;
    /**
     * publisher level
     */
    private String publisherLevel;
    /**
     * publisher name
     */
    private String publisherName;
    /**
     * signer name
     */
    private String signer;
    /**
     * signer position
     */
    private String position;
    /**
     * document category
     */
    private String docCategory;
    /**
     * document field
     */
    private String field;
    /**
     * document code
     */
    private String code;
    /**
     * document priority
     */
    private int priority = 0;
    /**
     * security level of a document
     */
    private int security = 0;
    /**
     * document date
     */
    private long documentDate;
    /**
     * document created date
     */
    private long createdDate;

    /**
     * Gets document identifier
     *
     * @return document identifier
     */
    @XmlElement(name = "id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getId() {
        // Every element shares the protocol namespace. A different namespace on either side would
        // leave the property unset when reading.
        return id;
    }

    /**
     * Sets a document identifier
     *
     * @param id a document identifier
     */
    public void setId(long id) {
        // JAXB fills each annotated property through its setter, so a getter without a setter
        // would be written but never read back.
        this.id = id;
    }

    /**
     * Gets a document subject
     *
     * @return a document subject
     */
    @XmlElement(name = "subject", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getSubject() {
        return subject;
    }

    /**
     * Sets a document subject
     *
     * @param subject a document subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Gets a publisher level
     *
     * @return a publisher level
     */
    @XmlElement(name = "publisher-level", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getPublisherLevel() {
        return publisherLevel;
    }

    /**
     * Sets a publisher level
     *
     * @param publisherLevel a publisher level
     */
    public void setPublisherLevel(String publisherLevel) {
        this.publisherLevel = publisherLevel;
    }

    /**
     * Gets a publisher name
     *
     * @return a publisher name
     */
    @XmlElement(name = "publisher-name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getPublisherName() {
        return publisherName;
    }

    /**
     * Sets a publisher name
     *
     * @param publisherName a publisher name
     */
    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    /**
     * Gets a signer
     *
     * @return a signer
     */
    @XmlElement(name = "signer", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getSigner() {
        return signer;
    }

    /**
     * Sets a signer
     *
     * @param signer a signer
     */
    public void setSigner(String signer) {
        this.signer = signer;
    }

    /**
     * Gets a position
     *
     * @return a position
     */
    @XmlElement(name = "position", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getPosition() {
        return position;
    }

    /**
     * Sets a position
     *
     * @param position a position
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Gets a document category
     *
     * @return a document category
     */
    @XmlElement(name = "category", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getDocCategory() {
        // The XML element is "category", not the property name. The detail type uses the same
        // element name.
        return docCategory;
    }

    /**
     * Sets a document category
     *
     * @param docCategory a document category
     */
    public void setDocCategory(String docCategory) {
        this.docCategory = docCategory;
    }

    /**
     * Gets a document field
     *
     * @return a field
     */
    @XmlElement(name = "field", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getField() {
        return field;
    }

    /**
     * Sets a field
     *
     * @param field a field
     */
    public void setField(String field) {
        this.field = field;
    }

    /**
     * Gets document code
     *
     * @return a document code
     */
    @XmlElement(name = "code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getCode() {
        return code;
    }

    /**
     * Sets document code
     *
     * @param code a document code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Gets document priority
     *
     * @return document priority
     */
    @XmlElement(name = "priority", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public int getPriority() {
        // Priority defaults to 0, so a document that never had it set still serialises as 0.
        return priority;
    }

    /**
     * Sets document priority
     *
     * @param priority a document priority
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Gets document security
     *
     * @return document security
     */
    @XmlElement(name = "security", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public int getSecurity() {
        // Security also defaults to 0, which is indistinguishable on the wire from an explicit 0.
        return security;
    }

    /**
     * Sets document security
     *
     * @param security a document security
     */
    public void setSecurity(int security) {
        this.security = security;
    }

    /**
     * Gets document date
     *
     * @return document date
     */
    @XmlElement(name = "document-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getDocumentDate() {
        return documentDate;
    }

    /**
     * Sets document date
     *
     * @param documentDate a document date
     */
    public void setDocumentDate(long documentDate) {
        this.documentDate = documentDate;
    }

    /**
     * Gets created date of a document
     *
     * @return created date of a document
     */
    @XmlElement(name = "create-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getCreatedDate() {
        // This is written as "create-date", matching the detail type, not as the property name.
        return createdDate;
    }

    /**
     * Sets created date of a document
     *
     * @param createdDate a created date
     */
    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * This is marked as a GET resource method producing XML, and it returns this same instance as
     * its own representation.
     */
    @GET
    @Produces("application/xml")
    public ElectronicDocument get() {
        return this;
    }
}
