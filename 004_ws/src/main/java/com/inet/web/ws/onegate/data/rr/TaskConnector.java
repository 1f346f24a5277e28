/*
 * Holds a code, a name and an optional target code, which JAXB writes as a "task-connector"
 * element; TaskExecution carries lists of these. The constructors set either two or three fields,
 * and a null targetCode is left out of the XML.
 */
package com.inet.web.ws.onegate.data.rr;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describe object related Task information
 *
 */
@XmlRootElement( name = "task-connector", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
public class TaskConnector {

  private String name;

  private String code;

  private String targetCode;

  public TaskConnector() {
  }

  /**
   * Takes code first and then name, the reverse of the field order; targetCode stays null.
   */
  public TaskConnector( String code, String name ) {
    this.code = code;
    this.name = name;
  }

  public TaskConnector( String code, String name, String targetCode ) {
    this.code = code;
    this.name = name;
    this.targetCode = targetCode;
  }

  /**
   * @return the name
   */
  @XmlElement( name = "name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getName() {
    return name;
  }

  /**
   * @param name the name to set
   */
  public void setName( String name ) {
    this.name = name;
  }

  /**
   * @return the code
   */
  @XmlElement( name = "code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getCode() {
    return code;
  }

  /**
   * @param code the code to set
   */
  public void setCode( String code ) {
    this.code = code;
  }

  /**
   * @return the targetCode
   */
  @XmlElement( name = "target-code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getTargetCode() {
    return targetCode;
  }

  /**
   * @param targetCode the targetCode to set
   */
  public void setTargetCode( String targetCode ) {
    this.targetCode = targetCode;
  }

  /**
   * Returns this same object, so JAX-RS writes its current fields as application/xml.
   */
  @GET
  @Produces( MediaType.APPLICATION_XML )
  public TaskConnector get() {
    return this;
  }
}
