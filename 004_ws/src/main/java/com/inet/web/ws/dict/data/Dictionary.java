package com.inet.web.ws.dict.data;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provide the XML data structure: one dictionary value.
 */
@XmlRootElement(name = "dictionary", namespace = "urn:inetcloud:names:si:dictionary:1.0:protocol")
public class Dictionary {

    /** The name of the dictionary value */
    private String name;

    /** The description of the dictionary value */
    private String description;

    /**
     * Returns the name of the dictionary value.
     * @return the name of the dictionary value
     */
    @XmlElement(name = "name", namespace = "urn:inetcloud:names:si:dictionary:1.0:protocol")
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the dictionary value.
     * @param name the name of the dictionary value
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Returns the description of the dictionary value.
     * @return the description of the dictionary value
     */
    @XmlElement(name = "description", namespace = "urn:inetcloud:names:si:dictionary:1.0:protocol")
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description of the dictionary value.
     * @param description the description of the dictionary value
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Returns this object.
     * @return this object
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public Dictionary get() {
        return this;
    }
}
