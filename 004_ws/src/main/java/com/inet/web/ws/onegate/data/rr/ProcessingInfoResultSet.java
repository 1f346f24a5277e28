/*
 * Wraps a list of ProcessingInfo entries as pro elements inside a pros wrapper under
 * pro-resultset, and returns itself on a JAX-RS GET as XML.
 */
package com.inet.web.ws.onegate.data.rr;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "pro-resultset", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class ProcessingInfoResultSet
{

  private List<ProcessingInfo> pros;

  public ProcessingInfoResultSet()
  {

  }

  public ProcessingInfoResultSet(List<ProcessingInfo> pros)
  {
    this.pros = pros;
  }

  @XmlElementWrapper(name = "pros", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  @XmlElement(name = "pro", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public List<ProcessingInfo> getPros()
  {
    return pros;
  }

  public void setPros(List<ProcessingInfo> pros)
  {
    this.pros = pros;
  }

  @GET
  @Produces("application/xml")
  public ProcessingInfoResultSet get()
  {
    return this;
  }

  /**
   * Starts from an empty list, not null, so the XML still carries an empty pros wrapper and
   * callers can iterate without a null check.
   */
  public static ProcessingInfoResultSet nullValue()
  {
    return new ProcessingInfoResultSet(new ArrayList<ProcessingInfo>());
  }

}
