package com.inet.web.ws.onegate.data.rr;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describe object represent task execution information
 *
 */
@XmlRootElement( name = "task-execution", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
public class TaskExecution {

  /**
   * The explicit false is the same as Java's default for a boolean field.
   */
  private boolean active = false;

  private String name;

  private String responsibility;

  private long deadline;

  private int process;

  private boolean late;

  private List<TaskConnector> connectors;

  /**
   * Kept for JAXB, which creates instances through a public no-argument constructor when
   * unmarshalling.
   */
  public TaskExecution() {
    // default    
  }

  /**
   * Sets only active and connectors. name and responsibility stay null, deadline and process stay
   * 0, and late stays false.
   */
  public TaskExecution( boolean active, List<TaskConnector> connectors ) {
    this.active = active;
    // The list is stored as given, not copied, so the caller's later changes show up in the
    // output.
    this.connectors = connectors;
  }

  /**
   * @return the active
   */
  @XmlElement( name = "active", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public boolean isActive() {
    return active;
  }

  /**
   * @param active
   *          the active to set
   */
  public void setActive( boolean active ) {
    this.active = active;
  }

  /**
   * @return the name
   */
  @XmlElement( name = "name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getName() {
    return name;
  }

  /**
   * @param name
   *          the name to set
   */
  public void setName( String name ) {
    this.name = name;
  }

  /**
   * @return the responsibility
   */
  @XmlElement( name = "responsibility", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getResponsibility() {
    return responsibility;
  }

  /**
   * @param responsibility
   *          the responsibility to set
   */
  public void setResponsibility( String responsibility ) {
    this.responsibility = responsibility;
  }

  /**
   * @return the deadline
   */
  @XmlElement( name = "deadline", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public long getDeadline() {
    return deadline;
  }

  /**
   * @param deadline
   *          the deadline to set
   */
  public void setDeadline( long deadline ) {
    this.deadline = deadline;
  }

  /**
   * @return the process
   */
  @XmlElement( name = "process", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public int getProcess() {
    return process;
  }

  /**
   * @param process
   *          the process to set
   */
  public void setProcess( int process ) {
    this.process = process;
  }

  /**
   * @return the late
   */
  @XmlElement( name = "late", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public boolean isLate() {
    return late;
  }

  /**
   * @param late
   *          the late to set
   */
  public void setLate( boolean late ) {
    this.late = late;
  }

  /**
   * @return the connectors
   */

  @XmlElementWrapper( name = "task-connectors", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  @XmlElement( name = "task-connector", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public List<TaskConnector> getConnectors() {
    return connectors;
  }

  /**
   * @param connectors
   *          the connectors to set
   */
  public void setConnectors( List<TaskConnector> connectors ) {
    this.connectors = connectors;
  }

  @GET
  @Produces( MediaType.APPLICATION_XML )
  public TaskExecution get() {
    return this;
  }

  /**
   * Inactive, with an empty connector list. The task-connectors wrapper is still written with no
   * children instead of being dropped, as it would be for null.
   */
  public static TaskExecution nullValue() {
    return new TaskExecution( false, new ArrayList<TaskConnector>() );
  }

}
