/*
 * One named row of the details reply: a name plus an int array written as repeated value elements
 * inside a values wrapper.
 */
package com.inet.web.ws.analysis.data;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name = "summary-detail", namespace = "urn:inetcloud:names:si:webos:1.0:protocol")
public class SummaryDetail {

    private String name;

    // Starts as 14 zeros; setValues replaces the array outright, so the length follows whatever is
    // assigned or unmarshalled.
    private int[] values = new int[14];

    @XmlElement (name = "name", namespace = "urn:inetcloud:names:si:webos:1.0:protocol")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElementWrapper (name = "values", namespace = "urn:inetcloud:names:si:webos:1.0:protocol")
    @XmlElement (name = "value", namespace = "urn:inetcloud:names:si:webos:1.0:protocol")
    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    // Returns itself for a JAX-RS GET, like the other data classes.
    @GET
    @Produces ("application/xml")
    public SummaryDetail get() {
        return this;
    }

}
