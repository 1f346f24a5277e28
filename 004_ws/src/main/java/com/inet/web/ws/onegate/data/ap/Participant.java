/*
 * JAXB bean for the participant element, which assigns a user (by usercode) to a workflow node (by
 * taskCode) within the procedure given by apId. WorkflowResultSet carries a list of them alongside
 * the nodes and connectors. Instances come either from JAXB through the empty constructor and
 * setters or from the three-argument constructor.
 */
package com.inet.web.ws.onegate.data.ap;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Objekt reprezentující 'participant'
 */
@XmlRootElement(name = "participant" , namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class Participant {

  

    private String usercode;
    
    /**
     * Holds a node code as a string, written as task-code; it is not checked against any
     * OGTaskNode.
     */
    private String taskCode;

    private long apId;
    
    /**
     * Empty constructor that JAXB uses before calling the setters.
     */
    public Participant () {}
    
    /**
     * Parameters follow field order; usercode and taskCode are both strings, so passing them
     * swapped is not caught by the compiler.
     */
    public Participant(String usercode, String taskCode, long apId) {
        this.usercode = usercode;
        this.taskCode = taskCode;
        this.apId = apId;
    }


    /**
     * Uživatelský kód
     *
     * @return uživatelský kód
     */
    @XmlElement(name = "usercode", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }
    
    /**
     * Kód nodu
     *
     * @return kód nodu
     */
    @XmlElement(name = "task-code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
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
     * Vrací objekt Participant
     *
     * @return Participant
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public Participant get() {
        // Returns this instance so a JAX-RS GET writes the participant as XML.
        return this;
    }

}
