package com.inet.web.ws.paperwork.data;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * ElectronicDocumentIdResultSet corresponds to a resultset of electronic documents identifiers
 */
@XmlRootElement(name = "identify-resultset", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class ElectronicDocumentIdResultSet {
    /**
     * There is no wrapper, so each id is a repeated "id" element directly under the root. An empty
     * list gives a root with no children.
     */
    private List<Long> ids;

    /**
     * Constructor
     */
    public ElectronicDocumentIdResultSet() {
    }

    /**
     * Constructor
     *
     * @param ids a list of electronic document identifiers
     */
    public ElectronicDocumentIdResultSet(List<Long> ids) {
        // The given list is kept as is, not copied.
        this.ids = ids;
    }

    /**
     * Gets a list of electronic document identifiers
     *
     * @return a list of electronic document identifiers
     */
    @XmlElement(name = "id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public List<Long> getIds() {
        return ids;
    }

    /**
     * Sets a list of electronic document identifiers
     *
     * @param ids a list of electronic document identifiers
     */
    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    @GET
    @Produces("application/xml")
    public ElectronicDocumentIdResultSet get() {
        return this;
    }

    /**
     * Gets an instance of electronic document identifiers with null value
     *
     * @return an instance of electronic document identifiers with null value
     */
    public static ElectronicDocumentIdResultSet nullValue() {
        // This uses an empty list rather than null, so callers can iterate the ids without a null
        // check. The no-argument constructor leaves the ids null.
        return new ElectronicDocumentIdResultSet(new ArrayList<Long>());
    }
}
