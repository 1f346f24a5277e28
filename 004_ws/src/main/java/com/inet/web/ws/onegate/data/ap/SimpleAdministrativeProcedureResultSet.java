/*
 * JAXB bean for the sap-resultset element that wraps a list of SimpleAdministrativeProcedure items
 * as <aps><ap>…</ap></aps>, read on the client by SimpleApResultSetMessageBodyReader. Unlike
 * AdministrativeProcedureResultSet, it has no count. nullValue() supplies an instance with an
 * empty list for use in place of a missing result.
 */
package com.inet.web.ws.onegate.data.ap;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Objekt reprezentující 'sap resultset'
 */
@XmlRootElement(name = "sap-resultset", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class SimpleAdministrativeProcedureResultSet {

  
    
    private List<SimpleAdministrativeProcedure> items;

    /**
     * Used by JAXB; leaves items null until set.
     */
    public SimpleAdministrativeProcedureResultSet(){
        
    }
    
    /**
     * Keeps the given list reference, so later changes to that list show up in this result set.
     */
    public SimpleAdministrativeProcedureResultSet(List<SimpleAdministrativeProcedure> items){
        this.items = items;
    }
    
    /**
     * Vrací seznam 'ap'
     *
     * @return seznam 'ap'
     */
    @XmlElementWrapper(name = "aps", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    @XmlElement(name = "ap", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public List<SimpleAdministrativeProcedure> getItems() {
        return items;
    }

    public void setItems(List<SimpleAdministrativeProcedure> items) {
        this.items = items;
    }

    /**
     * Vrací objekt SimpleAdministrativeProcedureResultSet
     *
     * @return SimpleAdministrativeProcedureResultSet
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public SimpleAdministrativeProcedureResultSet get() {
        return this;
    }

    /**
     * Returns a new instance with a fresh empty ArrayList on each call, so callers get a non-null
     * list and marshalling writes an empty aps wrapper instead of leaving it out.
     */
    public static SimpleAdministrativeProcedureResultSet nullValue(){
        return new SimpleAdministrativeProcedureResultSet(new ArrayList<>());
    }
}
