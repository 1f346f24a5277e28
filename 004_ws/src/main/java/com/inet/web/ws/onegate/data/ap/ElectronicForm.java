/*
 * JAXB bean for the eform element holding one content string. It is read on the client by
 * ElectronicFormMessageBodyReader and can answer a JAX-RS GET with itself.
 */
package com.inet.web.ws.onegate.data.ap;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Objekt reprezentující 'eform'
 */
@XmlRootElement(name = "eform", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class ElectronicForm {

    /**
     * HTML of the form held as text; unmarshalling leaves it null when the content element is
     * missing.
     */
    private String content;

    /**
     * HTML obsah
     *
     * @return HTML obsah
     */
    @XmlElement(name = "content", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Vrací eform
     *
     * @return eform
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public ElectronicForm get() {
        return this;
    }


}
