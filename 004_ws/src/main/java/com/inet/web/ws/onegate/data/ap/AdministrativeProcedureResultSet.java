/*
 * JAXB bean for the adprocedure-resultset element: a count plus the procedures wrapped in an
 * adprocedures element, read on the client by AdministrativeProcedureResultSetMessageBodyReader.
 * count and items are set separately, and nothing keeps count equal to items.size().
 */
package com.inet.web.ws.onegate.data.ap;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Objekt reprezentující 'ap resultset'
 */
@XmlRootElement(name = "adprocedure-resultset", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class AdministrativeProcedureResultSet {

    private int count;
    /**
     * Marshalled as <adprocedures><adprocedure>…</adprocedure></adprocedures>, with each item
     * mapped by AdministrativeProcedure. A null list omits the wrapper.
     */
    private List<AdministrativeProcedure> items;
    
    /**
     * Vrací seznam 'ap'
     *
     * @return seznam 'ap'
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    @XmlElementWrapper(name="adprocedures", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    @XmlElement(name = "adprocedure", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public List<AdministrativeProcedure> getItems() {
        return items;
    }

    public void setItems(List<AdministrativeProcedure> items) {
        this.items = items;
    }

    /**
     * Počet AP
     *
     * @return počet AP
     */
    @XmlElement(name = "count", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public int getCount() {
        return count;
    }

    /**
     * Does not look at items: count 50 with three items is stored and sent exactly as given.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Vrací apResultSet
     *
     * @return apResultSet
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public AdministrativeProcedureResultSet get() {
        // Returns this instance so a JAX-RS GET writes the count and list as XML.
        return this;
    }

}
