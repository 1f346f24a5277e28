/*
 * JAXB bean for the adprocedure-detail element: an HTML text and a wrapped list of Material
 * entries, read on the client by AdministrativeProcedureMessageBodyReader. Both get() and
 * getMaterials() carry @GET, so when exposed as a JAX-RS resource it can return either the whole
 * detail or just the list.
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
 * Objekt reprezentující 'apDetail'
 */
@XmlRootElement(name = "adprocedure-detail", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class AdministrativeProcedureDetail {

    /**
     * HTML markup held as a plain string; the marshaller escapes it as element text.
     */
    private String html;
    /**
     * Serialized through the getter as <materials><material>…</material></materials>. A null list
     * writes no wrapper, and a missing wrapper on input keeps the field null.
     */
    private List<Material> materials;


    /**
     * HTML obsah
     *
     * @return HTML obsah
     */
    @XmlElement(name = "html", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * seznam přiložených materiálů
     *
     * @return seznam přiložených materiálů
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    @XmlElementWrapper(name="materials", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    @XmlElement(name = "material", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public List<Material> getMaterials() {
        return materials;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }


    /**
     * Vrací apDetail
     *
     * @return apDetail
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public AdministrativeProcedureDetail get() {
        // Returns this same instance, so a JAX-RS GET marshals the detail with its current HTML
        // and materials.
        return this;
    }


}
