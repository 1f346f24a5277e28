/*
 * Carries one execution entry: an id, a code, a name, a reason text, a TaskConnector and a list of
 * User receivers, mapped to XML through JAXB annotations on the getters. The root element
 * executing-info is declared without a namespace, while every child element uses the protocol
 * namespace, so XML read or written with this type must follow that mix. The receivers are nested
 * as user elements inside a users wrapper.
 */
package com.inet.web.ws.onegate.data.rr;

import com.inet.web.ws.permission.data.User;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "executing-info")
public class ExecutingInfo
{

  private long id;

  private String exeCode;

  private String exeName;

  private String latedReason;

  private TaskConnector connector;

  private List<User> receivers;

  /**
   * No-argument constructor JAXB needs to create the object when unmarshalling; fields start as
   * null or 0.
   */
  public ExecutingInfo()
  {

  }

  /**
   * Stores the given list reference itself, so later changes to that list show up in this object's
   * output.
   */
  public ExecutingInfo(List<User> receivers)
  {
    this.receivers = receivers;
  }

  @XmlElement(name = "id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public long getId()
  {
    return id;
  }

  public void setId(long id)
  {
    this.id = id;
  }

  @XmlElement(name = "execode", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getExeCode()
  {
    return exeCode;
  }

  public void setExeCode(String exeCode)
  {
    this.exeCode = exeCode;
  }

  @XmlElement(name = "exename", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getExeName()
  {
    return exeName;
  }

  public void setExeName(String exeName)
  {
    this.exeName = exeName;
  }

  @XmlElement(name = "lated-reason", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getLatedReason()
  {
    return latedReason;
  }

  public void setLatedReason(String latedReason)
  {
    this.latedReason = latedReason;
  }

  @XmlElement(name = "task-connector", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public TaskConnector getConnector()
  {
    return connector;
  }

  public void setConnector(TaskConnector connector)
  {
    this.connector = connector;
  }

  /**
   * Because of the wrapper, a null list writes no users element at all, while an empty list writes
   * an empty users element.
   */
  @XmlElementWrapper(name = "users", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  @XmlElement(name = "user", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public List<User> getReceivers()
  {
    return receivers;
  }

  public void setReceivers(List<User> receivers)
  {
    this.receivers = receivers;
  }

  @GET
  @Produces("application/xml")
  public ExecutingInfo get()
  {
    return this;
  }
}
