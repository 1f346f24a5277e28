package com.inet.web.ws.paperwork.data;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An elecronic document detail information
 */
@XmlRootElement(name = "edocument-detail", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class ElectronicDocumentDetail {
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
     * signer
     */
    private String signer;
    /**
     * signer position
     */
    private String position;
    /**
     * document category
     */
    private String category;
    /**
     * group
     */
    private String group;
    /**
     * document field
     */
    private String field;
    /**
     * document code
     */
    private String code;
    /**
     * delivery
     */
    private String delivery;
    /**
     * keyword
     */
    private String keyword;
    /**
     * document priority
     */
    private int priority = 0;
    /**
     * security
     */
    private int security = 0;
    /**
     * document date
     */
    private long documentDate;
    /**
     * registration book
     */
    private String book;
    /**
     * serial number on a book
     */
    private long serialNo;
    /**
     * create date of a document
     */
    private long createdDate;
    /**
     * a list of document reference
     */
    private List<DocumentReference> docRefs;

    /**
     * Gets document identifier
     *
     * @return document identifier
     */
    @XmlElement(name = "id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getId() {
        // An id of 0 is what nullValue leaves, and it is what the client returns when loading is
        // skipped or fails.
        return id;
    }

    /**
     * Sets a document identifier
     *
     * @param id a document identifier
     */
    public void setId(long id) {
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
    public String getCategory() {
        // The element name "category" matches ElectronicDocument, although the property there is
        // docCategory.
        return category;
    }

    /**
     * Sets a document category
     *
     * @param category a document category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Gets a group
     *
     * @return a group
     */
    @XmlElement(name = "group", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getGroup() {
        // Group, delivery, keyword, book and serial number exist only on the detail, not on the
        // summary document.
        return group;
    }

    /**
     * Sets a group
     *
     * @param group a group
     */
    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Gets a field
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
     * Sets a document code
     *
     * @param code a document code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Gets delivery
     *
     * @return delivery
     */
    @XmlElement(name = "delivery", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getDelivery() {
        return delivery;
    }

    /**
     * Sets delivery
     *
     * @param delivery a delivery
     */
    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    /**
     * Gets keyword
     *
     * @return keyword
     */
    @XmlElement(name = "keyword", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getKeyword() {
        return keyword;
    }

    /**
     * Sets a keyword
     *
     * @param keyword a keyword
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Gets a priority
     *
     * @return a priority
     */
    @XmlElement(name = "priority", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public int getPriority() {
        // Priority and security default to 0, as in the summary document.
        return priority;
    }

    /**
     * Sets a priority
     *
     * @param priority a priority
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
     * Gets a book
     *
     * @return a book
     */
    @XmlElement(name = "book", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getBook() {
        return book;
    }

    /**
     * Sets a book
     *
     * @param book a book
     */
    public void setBook(String book) {
        this.book = book;
    }

    /**
     * Gets serial number
     *
     * @return serial number
     */
    @XmlElement(name = "serial-no", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getSerialNo() {
        // serialNo defaults to 0 when the document has no book entry set.
        return serialNo;
    }

    /**
     * Sets serial number
     *
     * @param serialNo serial number
     */
    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * Gets created date
     *
     * @return created date
     */
    @XmlElement(name = "create-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getCreatedDate() {
        // This is serialised as "create-date", so renaming the property does not change the XML.
        return createdDate;
    }

    /**
     * Sets created date
     *
     * @param createdDate a created date
     */
    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Gets a list of document reference
     *
     * @return a list of document reference
     */
    @XmlElementWrapper(name = "document-references", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    @XmlElement(name = "document-reference", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public List<DocumentReference> getDocRefs() {
        // This returns the stored list itself, so changes by the caller affect this detail.
        return docRefs;
    }

    /**
     * Sets a list of document reference
     *
     * @param docRefs a list of document reference
     */
    public void setDocRefs(List<DocumentReference> docRefs) {
        this.docRefs = docRefs;
    }

    /**
     * This is a GET resource method returning this instance as XML.
     */
    @GET
    @Produces("application/xml")
    public ElectronicDocumentDetail get() {
        return this;
    }

    /**
     * Gets an instance of electronic document with null value
     *
     * @return an instance of electronic document with null value
     */
    public static ElectronicDocumentDetail nullValue() {
        // Unlike the result set empties, this leaves docRefs null, so callers must null-check the
        // reference list.
        return new ElectronicDocumentDetail();
    }
}
