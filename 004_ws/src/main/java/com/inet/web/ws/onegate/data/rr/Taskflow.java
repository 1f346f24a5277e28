/*
 * A JAXB-bound value bean for one task flow, written as the XML element task-flow with one child
 * element per annotated getter. Callers fill it through the setters. The JAX-RS GET method get
 * hands the same instance back, so the runtime can marshal it as XML.
 */
package com.inet.web.ws.onegate.data.rr;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Every child element below repeats this namespace URI, so changing it here alone would put the
 * root and its children in different namespaces.
 */
@XmlRootElement(name = "task-flow", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class Taskflow {
    private String name;
    private String responsibility;
    /**
     * The three time fields are plain longs, so an unset one is marshalled as 0 rather than being
     * left out.
     */
    private long startDate;
    private long endDate;
    private long deadline;
    /**
     * Its getter is isActive, which JAXB accepts as the accessor of a boolean property.
     */
    private boolean active;
    private int reviews;
    private int days;

    @XmlElement(name = "name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement(name = "responsibility", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    @XmlElement(name = "start-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    @XmlElement(name = "end-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    @XmlElement(name = "deadline", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    @XmlElement(name = "reviews", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public int getReviews() {
        return reviews;
    }

    public void setReviews(int reviews) {
        this.reviews = reviews;
    }

    @XmlElement(name = "days", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    @XmlElement(name = "active", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @GET
    @Produces(MediaType.APPLICATION_XML)
    public Taskflow get() {
        return this;
    }
}
