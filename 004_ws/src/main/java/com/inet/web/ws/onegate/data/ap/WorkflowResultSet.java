/*
 * JAXB bean for the workflow-resultset element, which bundles a workflow's task nodes,
 * participants and connectors as three wrapped lists: tasknodes/tasknode, participants/participant
 * and connectors/connector. Nodes are identified by code, participants and connectors hold node
 * codes, and every entry carries its own apId. The lists are independent, and nothing checks that
 * they agree. nullValue() gives an instance with three empty lists.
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
 * Objekt reprezentující 'workflow'
 */
@XmlRootElement(name = "workflow-resultset" , namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class WorkflowResultSet {

    private List<OGTaskNode> nodes;
    
    private List<Participant> participants;
    
    private List<Connector> connectors;
    
    /**
     * Used by JAXB; all three lists start null.
     */
    public WorkflowResultSet () {}
    
    /**
     * Stores the three list references as passed, in nodes, participants, connectors order. A null
     * for any of them makes that wrapper disappear from the XML.
     */
    public WorkflowResultSet(List<OGTaskNode> nodes, List<Participant> participants, List<Connector> connectors) {
        this.nodes = nodes;
        this.participants = participants;
        this.connectors = connectors;
    }

    /**
     * Seznam OGTaskNodů
     * 
     * @return seznam nodů
     */
    @XmlElementWrapper(name = "tasknodes", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    @XmlElement(name = "tasknode", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public List<OGTaskNode> getNodes() {
        return nodes;
    }
    
    public void setNodes(List<OGTaskNode> nodes) {
        this.nodes = nodes;
    }
    
    /**
     * Seznam participantů
     * 
     * @return participants
     */
    @XmlElementWrapper(name = "participants", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    @XmlElement(name = "participant", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public List<Participant> getParticipants() {
        return participants;
    }
    
    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }
    
    /**
     * Seznam connectorů
     * 
     * @return connectors
     */
    @XmlElementWrapper(name = "connectors", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    @XmlElement(name = "connector", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public List<Connector> getConnectors() {
        return connectors;
    }
    
    public void setConnectors(List<Connector> connectors) {
        this.connectors = connectors;
    }
    
    /**
     * Vrací objekt WorkflowResultSet
     *
     * @return WorkflowResultSet
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public WorkflowResultSet get() {
        // Returns this same instance for a JAX-RS GET.
        return this;
    }
    
    /**
     * Builds three separate new ArrayLists on each call, so adding to one list of the result
     * affects neither the other lists nor any earlier result.
     */
    public static WorkflowResultSet nullValue(){
        return new WorkflowResultSet(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

}
