package com.inet.web.ws.onegate.data.rr;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describe object represent a receiver
 *
 */
@XmlRootElement( name = "receiver", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
public class Receiver {

  /**
   * A null name or status is left out of the XML. type is a primitive int, so it is always written
   * and reads as 0 when unset.
   */
  private String name;

  private String status;

  private int type;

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
   * @return the status
   */
  @XmlElement( name = "status", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getStatus() {
    return status;
  }

  /**
   * @param status the status to set
   */
  public void setStatus( String status ) {
    this.status = status;
  }

  /**
   * @return the type
   */
  @XmlElement( name = "type", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public int getType() {
    return type;
  }

  /**
   * @param type the type to set
   */
  public void setType( int type ) {
    this.type = type;
  }

  /**
   * Returns itself so a JAX-RS GET marshals this receiver as XML.
   */
  @GET
  @Produces( MediaType.APPLICATION_XML )
  public Receiver get() {
    return this;
  }

}
