package com.inet.web.ws.onegate.data.ap;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Objekt reprezentující 'material' (a downloadable material of an administrative procedure)
 */
@XmlRootElement(name = "material", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class Material {

    private long id;

    private String name;

    private String extension;

    /**
     * The uuid of the content, used to download it.
     */
    private String uuid;

    /**
     * Id materiálu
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
     * Název materiálu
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
     * Přípona souboru
     *
     * @return the extension
     */
    @XmlElement(name = "extension", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * UUID obsahu
     *
     * @return the uuid
     */
    @XmlElement(name = "uuid", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Vrací objekt Material
     *
     * @return Material
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public Material get() {
        return this;
    }
}
