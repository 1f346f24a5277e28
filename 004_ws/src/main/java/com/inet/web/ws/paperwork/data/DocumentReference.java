package com.inet.web.ws.paperwork.data;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describe object represent a document reference (a file of an electronic document)
 */
@XmlRootElement(name = "document-reference", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class DocumentReference {

    private long id;

    private String name;

    private String uuid;

    /**
     * @return the document reference identifier
     */
    @XmlElement(name = "id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return the name (title) of the file
     */
    @XmlElement(name = "name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the uuid of the content, used to download it
     */
    @XmlElement(name = "uuid", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @GET
    @Produces(MediaType.APPLICATION_XML)
    public DocumentReference get() {
        return this;
    }
}
