/*
 * JAXB-bound result of the analytics call: six integer counters, each written as an element of the
 * summary root in the same protocol namespace. The annotations sit on the getters, so those
 * property names and namespaces, not the private field names, set the XML element names.
 */
package com.inet.web.ws.analysis.data;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name = "summary", namespace = "urn:inetcloud:names:si:webos:1.0:protocol")
public class Summary {

    private int pending;

    private int solve_exist;

    private int received;

    private int solved;

    private int ontime;

    private int before_appointment;

    @XmlElement (name = "pending", namespace = "urn:inetcloud:names:si:webos:1.0:protocol")
    public int getPending() {
        return pending;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    @XmlElement (name = "solve_exist", namespace = "urn:inetcloud:names:si:webos:1.0:protocol")
    public int getSolve_exist() {
        return solve_exist;
    }

    public void setSolve_exist(int exist) {
        this.solve_exist = exist;
    }

    @XmlElement (name = "ontime", namespace = "urn:inetcloud:names:si:webos:1.0:protocol")
    public int getOntime() {
        return ontime;
    }

    public void setOntime(int ontime) {
        this.ontime = ontime;
    }

    @XmlElement (name = "received", namespace = "urn:inetcloud:names:si:webos:1.0:protocol")
    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }

    @XmlElement (name = "solved", namespace = "urn:inetcloud:names:si:webos:1.0:protocol")
    public int getSolved() {
        return solved;
    }

    public void setSolved(int solved) {
        this.solved = solved;
    }

    @XmlElement (name = "before_appointment", namespace = "urn:inetcloud:names:si:webos:1.0:protocol")
    public int getBefore_appointment() {
        return before_appointment;
    }

    public void setBefore_appointment(int before_appointment) {
        this.before_appointment = before_appointment;
    }

    // Returns the object itself, so it can answer a GET as application/xml when reached as a
    // JAX-RS resource.
    @GET
    @Produces ("application/xml")
    public Summary get() {
        return this;
    }

    // Fallback that the client uses when the remote call fails; the four explicit zeros match
    // Java's int default, so solve_exist and before_appointment are zero too.
    public static Summary nullValue() {
        Summary sum = new Summary();
        sum.setOntime(0);
        sum.setPending(0);
        sum.setReceived(0);
        sum.setSolved(0);
        return sum;
    }
}
