/*
 * Holds one full receiving record with an administrative name and three lists (processes, task
 * flows, tasks), which JAXB writes as a "receiving-record-flow" element in the onegate protocol
 * namespace. The XML element names come from the getter annotations, and each list sits inside its
 * own wrapper element. The JAX-RS GET method hands back the instance itself as XML. The default
 * constructor leaves every field null, while nullValue builds an instance with empty parts.
 */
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
 * Describe object represent flow of receiving record
 *
 */
@XmlRootElement( name = "receiving-record-flow", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
public class ReceivingRecordFlow {

  private FullReceivingRecord receivingRecord;

  private String adName;

  /**
   * Each list setter stores the caller's list by reference without copying, so later changes to
   * that list appear in the serialized output.
   */
  private List<Process> processes;

  private List<Taskflow> taskflows;

  private List<Task> tasks;

  public ReceivingRecordFlow() {
  }

  /**
   * @return the receivingRecord
   */
  @XmlElement( name = "full-receiving-record", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public FullReceivingRecord getReceivingRecord() {
    return receivingRecord;
  }

  /**
   * @param receivingRecord the receivingRecord to set
   */
  public void setReceivingRecord( FullReceivingRecord receivingRecord ) {
    this.receivingRecord = receivingRecord;
  }

  /**
   * @return the adName
   */
  @XmlElement( name = "administrative-name", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public String getAdName() {
    return adName;
  }

  /**
   * @param adName the adName to set
   */
  public void setAdName( String adName ) {
    this.adName = adName;
  }

  /**
   * @return the processes
   */
  @XmlElementWrapper( name = "processes", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  @XmlElement( name = "process", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public List<Process> getProcesses() {
    return processes;
  }

  /**
   * @param processes the processes to set
   */
  public void setProcesses( List<Process> processes ) {
    this.processes = processes;
  }

  /**
   * @return the taskflows
   */
  @XmlElementWrapper( name = "task-flows", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  @XmlElement( name = "task-flow", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public List<Taskflow> getTaskflows() {
    return taskflows;
  }

  /**
   * @param taskflows the taskflows to set
   */
  public void setTaskflows( List<Taskflow> taskflows ) {
    this.taskflows = taskflows;
  }

  /**
   * @return the tasks
   */
  @XmlElementWrapper( name = "tasks", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  @XmlElement( name = "task", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public List<Task> getTasks() {
    return tasks;
  }

  /**
   * @param tasks the tasks to set
   */
  public void setTasks( List<Task> tasks ) {
    this.tasks = tasks;
  }

  /**
   * Returns this same object, so JAX-RS writes its current field values as application/xml.
   */
  @GET
  @Produces( MediaType.APPLICATION_XML )
  public ReceivingRecordFlow get() {
    return this;
  }

  /**
   * Fills every reference field except adName with a fresh empty object, so only getAdName can
   * return null. Empty lists still make JAXB write their wrapper elements, whereas null lists
   * leave the wrappers out.
   */
  public static ReceivingRecordFlow nullValue() {
    final ReceivingRecordFlow result = new ReceivingRecordFlow();
    result.setProcesses(new ArrayList<Process>( 0 ));
    result.setReceivingRecord(new FullReceivingRecord());
    result.setTaskflows(new ArrayList<Taskflow>( 0 ));
    result.setTasks(new ArrayList<Task>( 0 ));
    return result;
  }
}
