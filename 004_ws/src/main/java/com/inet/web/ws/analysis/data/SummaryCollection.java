/*
 * JAXB wrapper for the details reply: a summarys root holding a list of SummaryDetail, each
 * written as a summary-detail element. The no-argument constructor that JAXB uses for
 * unmarshalling leaves the list null.
 */
package com.inet.web.ws.analysis.data;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name = "summarys", namespace = "urn:inetcloud:names:si:webos:1.0:protocol")
public class SummaryCollection {

    private List<SummaryDetail> summarys;
    
    public SummaryCollection() {
        
    }
    
    public SummaryCollection(List<SummaryDetail> summarys) {
        this.summarys = summarys;
    }

    @XmlElement (name = "summary-detail", namespace = "urn:inetcloud:names:si:webos:1.0:protocol")
    public List<SummaryDetail> getSummarys() {
        return summarys;
    }

    public void setSummarys(List<SummaryDetail> summarys) {
        this.summarys = summarys;
    }

    // Returns itself for a JAX-RS GET.
    @GET
    @Produces ("application/xml")
    public SummaryCollection get() {
        return this;
    }
}
