package com.inet.web.ws.onegate.data.rr;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describe object represent for one task information
 *
 */
@XmlRootElement( name = "task", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
public class Task {

  /**
   * date and endDate are primitive longs, so both always appear and default to 0. Nothing here
   * checks that endDate is not before date.
   */
  private long id;

  private String name;

  private long date;

  private long endDate;

  /**
   * priority and category are ints with no range check. An unset value marshals as 0.
   */
  private int priority;

  private String description;

  private String person;

  private int category;

  /**
   * JAXB needs this public no-argument constructor to unmarshal a task.
   */
  public Task() {
  }

  /**
   * @return the id
   */
  @XmlElement( name = "id", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public long getId() {
    return id;
  }

  /**
   * @param id the id to set
   */
  public void setId( long id ) {
    this.id = id;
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
   * @return the date
   */
  @XmlElement( name = "date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public long getDate() {
    return date;
  }

  /**
   * @param date the date to set
   */
  public void setDate( long date ) {
    this.date = date;
  }

  /**
   * @return the endDate
   */
  @XmlElement( name = "end-date", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public long getEndDate() {
    return endDate;
  }

  /**
   * @param endDate the endDate to set
   */
  public void setEndDate( long endDate ) {
    this.endDate = endDate;
  }

  /**
   * @return the description
   */
  @XmlElement( name = "description", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getDescription() {
    return description;
  }

  /**
   * @param description the description to set
   */
  public void setDescription( String description ) {
    this.description = description;
  }

  /**
   * @return the priority
   */
  @XmlElement( name = "priority", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public int getPriority() {
    return priority;
  }

  /**
   * @param priority the priority to set
   */
  public void setPriority( int priority ) {
    this.priority = priority;
  }

  /**
   * @return the person
   */
  @XmlElement( name = "person", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getPerson() {
    return person;
  }

  /**
   * @param person the person to set
   */
  public void setPerson( String person ) {
    this.person = person;
  }

  /**
   * @return the category
   */
  @XmlElement( name = "category", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public int getCategory() {
    return category;
  }

  /**
   * @param category the category to set
   */
  public void setCategory( int category ) {
    this.category = category;
  }

  /**
   * Returns itself so a JAX-RS GET marshals the task as XML.
   */
  @GET
  @Produces( MediaType.APPLICATION_XML )
  public Task get() {
    return this;
  }
}
