package com.inet.web.ws.paperwork.data;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An electronic document resulset
 */
@XmlRootElement(name = "edocument-resultset", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class ElectronicDocumentResultSet {
    /**
     * The count is stored as given and is never checked against items.size().
     */
    private int count;
    /**
     * Items are wrapped in "electronic-documents", and each one is an "edocument" element, the
     * same name as ElectronicDocument's root.
     */
    private List<ElectronicDocument> items;

    /**
     * Constructor
     */
    public ElectronicDocumentResultSet() {
    }

    /**
     * Constructor
     *
     * @param count a number of items
     * @param items a list of electronic document
     */
    public ElectronicDocumentResultSet(int count, List<ElectronicDocument> items) {
        // The count and items are taken as passed. Nothing keeps them consistent.
        this.count = count;
        this.items = items;
    }

    /**
     * Gets a number of items
     *
     * @return a number of items
     */
    @XmlElement(name = "count", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public int getCount() {
        return count;
    }

    /**
     * Sets a number of items
     *
     * @param count a number of items
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Gets a list of items
     *
     * @return a list of items
     */
    @XmlElementWrapper(name = "electronic-documents", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    @XmlElement(name = "edocument", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public List<ElectronicDocument> getItems() {
        // This returns the stored list, not a copy.
        return items;
    }

    /**
     * Sets a list of items
     *
     * @param items a list of items
     */
    public void setItems(List<ElectronicDocument> items) {
        this.items = items;
    }

    @GET
    @Produces("application/xml")
    public ElectronicDocumentResultSet get() {
        return this;
    }

    /**
     * Gets an instance of electronic document resultset in null value
     *
     * @return an instance of electronic document resultset in null value
     */
    public static ElectronicDocumentResultSet nullValue() {
        // The empty result pairs count 0 with an empty list, so it agrees with itself.
        return new ElectronicDocumentResultSet(0, new ArrayList<ElectronicDocument>());
    }
}
