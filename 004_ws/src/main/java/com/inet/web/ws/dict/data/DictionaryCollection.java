package com.inet.web.ws.dict.data;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provide the XML data structure: list of dictionarys.
 */
@XmlRootElement(name = "dictionarys", namespace = "urn:inetcloud:names:si:dictionary:1.0:protocol")
public class DictionaryCollection {

    /** The list of dictionary */
    private List<Dictionary> dictionarys;
    
    /**
     * Returns a list of dictionary value.
     * @return a list of dictionary value
     */
    @XmlElement(namespace = "urn:inetcloud:names:si:dictionary:1.0:protocol", name = "dictionary")
    public List<Dictionary> getDictionarys() {
        // Null until set; JAXB then writes no dictionary elements. The elements use the same
        // namespace as the root element.
        return dictionarys;
    }
    
    /**
     * Sets the list of dictionary value. 
     * @param dictionarys a list of dictionary value
     */
    public void setDictionarys(final List<Dictionary> dictionarys) {
        this.dictionarys = dictionarys;
    }
    
    /**
     * Returns this object.
     * @return this object
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public DictionaryCollection get() {
        // Returns this instance unchanged, so the object can itself answer a GET as XML.
        return this;
    }
}
