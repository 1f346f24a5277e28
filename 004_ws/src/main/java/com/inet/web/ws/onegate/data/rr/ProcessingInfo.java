/*
 * Carries one processing entry between a sender and a receiver, each given by a name and a code,
 * with create and end dates as longs, an int priority, a task code and a note, mapped to XML by
 * JAXB annotations on the getters. Its root element is named pro, the same name
 * ProcessingInfoResultSet gives each list item, so one entry is written under the same element
 * name alone or inside a result set. Instances come from the no-argument constructor plus setters,
 * from the full constructor, or from nullValue.
 */
package com.inet.web.ws.onegate.data.rr;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "pro", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
public class ProcessingInfo
{

  private long id;

  private String senderName;

  private String senderCode;

  private String receiverName;

  private String receiverCode;

  private long createDate;

  private long endDate;

  private int priority;

  private String taskCode;

  private String note;

  /**
   * Needed by JAXB to create instances when unmarshalling; leaves every number at 0 and every
   * string null.
   */
  public ProcessingInfo()
  {
  }

  /**
   * Assigns each argument to the field of the same name. The four sender and receiver strings sit
   * next to each other, so swapping them still compiles and silently mixes sender and receiver.
   * For example, new ProcessingInfo(7, "A", "s1", "B", "r1", 100L, 200L, 2, "T", "x") gives id 7,
   * sender A with code s1, receiver B with code r1, create-date 100, end-date 200, priority 2,
   * task-code T and note x.
   */
  public ProcessingInfo(long id, String senderName, String senderCode, String receiverName, String receiverCode, long createDate, long endDate, int priority, String taskCode, String note)
  {
    this.id = id;
    this.senderName = senderName;
    this.senderCode = senderCode;
    this.receiverName = receiverName;
    this.receiverCode = receiverCode;
    this.createDate = createDate;
    this.endDate = endDate;
    this.priority = priority;
    this.taskCode = taskCode;
    this.note = note;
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

  @XmlElement(name = "sender-name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getSenderName()
  {
    return senderName;
  }

  public void setSenderName(String senderName)
  {
    this.senderName = senderName;
  }

  @XmlElement(name = "sender-code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getSenderCode()
  {
    return senderCode;
  }

  public void setSenderCode(String senderCode)
  {
    this.senderCode = senderCode;
  }

  @XmlElement(name = "receiver-name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getReceiverName()
  {
    return receiverName;
  }

  public void setReceiverName(String receiverName)
  {
    this.receiverName = receiverName;
  }

  @XmlElement(name = "receiver-code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getReceiverCode()
  {
    return receiverCode;
  }

  public void setReceiverCode(String receiverCode)
  {
    this.receiverCode = receiverCode;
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

  @XmlElement(name = "create-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public long getCreateDate()
  {
    return createDate;
  }

  public void setCreateDate(long createDate)
  {
    this.createDate = createDate;
  }

  @XmlElement(name = "end-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public long getEndDate()
  {
    return endDate;
  }

  public void setEndDate(long endDate)
  {
    this.endDate = endDate;
  }

  @XmlElement(name = "priority", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public int getPriority()
  {
    return priority;
  }

  public void setPriority(int priority)
  {
    this.priority = priority;
  }

  @XmlElement(name = "task-code", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol")
  public String getTaskCode()
  {
    return taskCode;
  }

  public void setTaskCode(String taskCode)
  {
    this.taskCode = taskCode;
  }

  /**
   * Returns this instance, so a GET dispatched to it yields the entry marshalled as
   * application/xml.
   */
  @GET
  @Produces("application/xml")
  public ProcessingInfo get()
  {
    return this;
  }

  /**
   * Returns a fresh instance from the no-argument constructor, so it marshals with id,
   * create-date, end-date and priority as 0 and with no string elements.
   */
  public static ProcessingInfo nullValue()
  {
    return new ProcessingInfo();
  }

}
