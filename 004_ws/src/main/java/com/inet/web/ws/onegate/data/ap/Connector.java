/*
 * JAXB bean for one connector element, an edge in a procedure's workflow that runs from the node
 * named by sourceCode to the node named by targetCode. It carries flags for hidden and inherited
 * edges and the owning procedure id in apId. Instances are built either empty by JAXB during
 * unmarshalling or fully by the seven-argument constructor, then listed under connectors in
 * WorkflowResultSet. The fields other than apId are protected, so subclasses can reach them
 * directly; apId is private and reachable only through its accessors.
 */
package com.inet.web.ws.onegate.data.ap;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Objekt reprezentující 'connector'
 */
@XmlRootElement(name = "connector" , namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class Connector {

  

    protected String name;
    
    /**
     * Code of the connected node, kept apart from sourceCode and targetCode; nothing here relates
     * the three values to each other.
     */
    protected String code;
    
    /**
     * Primitive flags default to false when the element is absent from the XML.
     */
    protected boolean hide;
    
    protected boolean inherited;

    protected String sourceCode;
    
    protected String targetCode;
    
    /**
     * Primitive, so a missing ap-id element unmarshals as 0.
     */
    private long apId;
    
    // Konstruktor z důvodu unmarshalling
    public Connector () {
    }
    
    /**
     * Sets all seven properties at once in parameter order. sourceCode and targetCode are adjacent
     * strings, so swapping them compiles without complaint and reverses the edge.
     */
    public Connector(String name, String code, boolean hide, boolean inherited, String sourceCode, String targetCode, long apId) {
        this.name = name;
        this.code = code;
        this.hide = hide;
        this.inherited = inherited;
        this.sourceCode = sourceCode;
        this.targetCode = targetCode;
        this.apId = apId;
    }

    /**
     * Název connectoru
     *
     * @return Název connectoru
     */
    @XmlElement(name = "name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Kód připojovaného nodu
     *
     * @return kód nodu
     */
    @XmlElement(name = "code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
    
    /**
     * Příznak, zdali je daná spojnice skryta
     *
     * @return skrytá/neskrytá
     */
    @XmlElement(name = "hide", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public boolean isHide() {
        return hide;
    }

    /**
     * JAXB calls this setter to set the hide flag when unmarshalling.
     */
    public void setHide(boolean hide) {
        this.hide = hide;
    }

    /**
     * Příznak, zdali je daná spojnice zděděna
     *
     * @return zděděna/nezděděna
     */
    @XmlElement(name = "inherited", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public boolean isInherited() {
        return inherited;
    }

    public void setInherited(boolean inherited) {
        this.inherited = inherited;
    }

    
    /**
     * Kód nodu, ze kterého spojnice vychází
     *
     * @return kód nodu
     */
    @XmlElement(name = "source-code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getSourceCode() {
        return sourceCode;
    }
    
    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }
    
    /**
     * Kód nodu, do kterého spojnice směřuje
     *
     * @return kód nodu
     */
    @XmlElement(name = "target-code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getTargetCode() {
        return targetCode;
    }
    
    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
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
     * Vrací objekt connector
     *
     * @return Connector
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public Connector get() {
        // Returns this same instance so a JAX-RS GET marshals the connector as XML.
        return this;
    }

}
