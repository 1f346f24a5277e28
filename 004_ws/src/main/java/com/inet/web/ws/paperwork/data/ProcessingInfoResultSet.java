/*
 * Groups the processing steps of one electronic document under its identifier as a pro-resultset
 * element, which is the reply type of findProcessing. The list is written inside a pros wrapper,
 * with one pro element for each entry.
 */
package com.inet.web.ws.paperwork.data;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A resultset of electronic document processing information
 */
@XmlRootElement(name = "pro-resultset", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class ProcessingInfoResultSet {
    private long edId;
    private List<ProcessingInfo> pros;

    /**
     * Constructor
     */
    public ProcessingInfoResultSet() {
    }

    /**
     * The list reference is stored as given, not copied.
     */
    public ProcessingInfoResultSet(long edId, List<ProcessingInfo> pros) {
        this.edId = edId;
        this.pros = pros;
    }

    @XmlElement(name = "ed-id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getEdId() {
        return edId;
    }

    public void setEdId(long edId) {
        this.edId = edId;
    }

    @XmlElementWrapper(name = "pros", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    @XmlElement(name = "pro", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public List<ProcessingInfo> getPros() {
        return pros;
    }

    public void setPros(List<ProcessingInfo> pros) {
        this.pros = pros;
    }

    @GET
    @Produces("application/xml")
    public ProcessingInfoResultSet get() {
        return this;
    }

    /**
     * Unlike the no-argument constructor, which leaves pros null, this gives edId 0 and an empty
     * list, so callers can loop over getPros() without a null check.
     */
    public static ProcessingInfoResultSet nullValue() {
        return new ProcessingInfoResultSet(0, new ArrayList<ProcessingInfo>());
    }
}
