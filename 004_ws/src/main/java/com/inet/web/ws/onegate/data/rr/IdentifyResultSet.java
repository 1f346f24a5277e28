/*
 * Wraps a list of long ids for XML, writing each as a repeated id element directly under
 * identify-resultset, since no wrapper is declared, and returns itself on a JAX-RS GET.
 */
package com.inet.web.ws.onegate.data.rr;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "identify-resultset", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class IdentifyResultSet
{
  private List<Long> ids;

  public IdentifyResultSet()
  {

  }

  public IdentifyResultSet(List<Long> ids)
  {
    this.ids = ids;
  }

  @XmlElement(name = "id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public List<Long> getIds()
  {
    return ids;
  }

  public void setIds(List<Long> ids)
  {
    this.ids = ids;
  }

  @GET
  @Produces("application/xml")
  public IdentifyResultSet get()
  {
    return this;
  }

  /**
   * Uses an empty list rather than null, so callers can iterate the ids and the result marshals as
   * an empty identify-resultset.
   */
  public static IdentifyResultSet nullValue()
  {
    return new IdentifyResultSet(new ArrayList<Long>());
  }
}
