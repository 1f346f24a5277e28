/*
 * Represents one process step: a name, a long date, a note, an int indent and a list of Receiver
 * entries, mapped to XML by the annotated getters in the protocol namespace. Receivers nest as
 * receiver elements inside a receivers wrapper, and a GET on the object returns it as XML.
 */
package com.inet.web.ws.onegate.data.rr;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "process", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class Process
{

  /**
   * No constructor is declared, so Java supplies the public no-argument one that JAXB uses; date
   * and indent then start at 0, and the String and list fields start null.
   */
  private String name;

  private long date;

  private String note;

  private int indent;

  private List<Receiver> receivers;

  @XmlElement(name = "name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  @XmlElement(name = "date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public long getDate()
  {
    return date;
  }

  public void setDate(long date)
  {
    this.date = date;
  }

  @XmlElement(name = "note", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getNote()
  {
    return note;
  }

  public void setNote(String note)
  {
    this.note = note;
  }

  @XmlElement(name = "indent", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public int getIndent()
  {
    return indent;
  }

  public void setIndent(int indent)
  {
    this.indent = indent;
  }

  @XmlElementWrapper(name = "receivers", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  @XmlElement(name = "receiver", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public List<Receiver> getReceivers()
  {
    return receivers;
  }

  public void setReceivers(List<Receiver> receivers)
  {
    this.receivers = receivers;
  }

  /**
   * Returns this instance, so a GET dispatched to it yields the process marshalled as
   * application/xml.
   */
  @GET
  @Produces("application/xml")
  public Process get()
  {
    return this;
  }

}
