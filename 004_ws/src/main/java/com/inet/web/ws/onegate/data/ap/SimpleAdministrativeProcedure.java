package com.inet.web.ws.onegate.data.ap;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Objekt reprezentující 'ap' (id, code and name of an administrative procedure)
 */
@XmlRootElement(name = "ap", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class SimpleAdministrativeProcedure {

    private long id;

    private String code;

    private String name;

    /**
     * JAXB needs this no-arg constructor to read ap elements.
     */
    public SimpleAdministrativeProcedure() {}

    public SimpleAdministrativeProcedure(long id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    /**
     * Id AP
     *
     * @return id
     */
    @XmlElement(name = "id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Kód AP
     *
     * @return the code
     */
    @XmlElement(name = "code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Název AP
     *
     * @return the name
     */
    @XmlElement(name = "name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Vrací objekt SimpleAdministrativeProcedure
     *
     * @return SimpleAdministrativeProcedure
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public SimpleAdministrativeProcedure get() {
        return this;
    }
}
