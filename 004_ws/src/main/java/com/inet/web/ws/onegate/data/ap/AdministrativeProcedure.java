/*
 * JAXB-mapped bean for one administrative procedure, marshalled as the adprocedure element in the
 * onegate protocol namespace with child elements id, name, field, department, eform-uuid and
 * agency. The mapping sits on the getters, so each XML element is read and written through the
 * getter/setter pair of the same property. get() additionally lets the object answer a JAX-RS GET
 * by returning itself as XML. It appears as the list item of AdministrativeProcedureResultSet.
 */
package com.inet.web.ws.onegate.data.ap;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Objekt reprezentující 'ap'
 */
@XmlRootElement(name = "adprocedure", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class AdministrativeProcedure {

    /**
     * Primitive, so an absent id element leaves it at 0 rather than null.
     */
    private long id;
    private String name;
    private String field;
    private String department;
    /**
     * Carries the UUID of the matching electronic form as plain text; nothing here checks its
     * format.
     */
    private String eformUUID;
    private String agency;


    /**
     * Id
     *
     * @return Id
     */
    @XmlElement(name = "id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getId() {
        return id;
    }

    /**
     * Id
     *
     * @param id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * název AP
     *
     * @return název AP
     */
    @XmlElement(name = "name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getName() {
        return name;
    }

    /**
     * název AP
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Obor
     *
     * @return Obor
     */
    @XmlElement(name = "field", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getField() {
        return field;
    }

    /**
     * JAXB calls this setter to store the value when unmarshalling the field element.
     */
    public void setField(String field) {
        this.field = field;
    }

    /**
     * agenda
     *
     * @return agenda
     */
    @XmlElement(name = "department", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * uuid odpovídajícího elektronického formuláře
     *
     * @return eformUUID
     */
    @XmlElement(name = "eform-uuid", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getEformUUID() {
        return eformUUID;
    }

    /**
     * JAXB calls this setter when unmarshalling eform-uuid; the value is stored as given.
     */
    public void setEformUUID(String eformUUID) {
        this.eformUUID = eformUUID;
    }

    /**
     * agentura
     *
     * @return agentura
     */
    @XmlElement(name = "agency", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getAgency() {
        return agency;
    }

    /**
     * JAXB calls this setter when unmarshalling the agency element.
     */
    public void setAgency(String agency) {
        this.agency = agency;
    }


    /**
     * Vrací ap
     *
     * @return ap
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public AdministrativeProcedure get() {
        // Returns this instance itself, not a copy, so the JAX-RS runtime marshals the current
        // field values.
        return this;
    }


}
