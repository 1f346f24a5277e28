/*
 * JAXB bean for the tasknode element, which describes one node of a procedure's workflow by code
 * and name, with apId linking it to its procedure. Connector and Participant carry node codes in
 * their own fields, and WorkflowResultSet lists these nodes under tasknodes. The no-argument
 * constructor lets JAXB create instances during unmarshalling.
 */
package com.inet.web.ws.onegate.data.ap;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Objekt reprezentující 'tasknode'
 */
@XmlRootElement(name = "tasknode" , namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class OGTaskNode {

  

    /**
     * Identifies the node; no uniqueness is enforced here.
     */
    private String code;
    
    private String name;
    
    /**
     * Primitive, so it reads as 0 when ap-id is absent.
     */
    private long apId; 
    
    /**
     * Needed by JAXB, which creates the object empty and then fills it through the setters.
     */
    public OGTaskNode() {}
    
    /**
     * Parameters follow field order; code and name are both strings, so swapping them is not
     * caught.
     */
    public OGTaskNode(String code, String name, long apId) {
        this.code = code;
        this.name = name;
        this.apId = apId;
    }

    /**
     * Kód připojovaného nodu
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
     * Název nodu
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
     * Id AP
     *
     * @return id
     */
    @XmlElement(name = "ap-id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public long getApId() {
        return apId;
    }

    public void setApId(long apId) {
        this.apId = apId;
    }

    /**
     * Vrací objekt OGTaskNode
     *
     * @return OGTaskNode
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public OGTaskNode get() {
        // Returns this instance for a JAX-RS GET.
        return this;
    }
}
