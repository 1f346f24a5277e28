/*
 * Holds an active flag, an auto flag and a list of permission-package User objects, which JAXB
 * writes as a "task-receiver" element with the users inside a "users" wrapper of "user" children.
 * The default constructor leaves users null, while nullValue gives an empty list.
 */
package com.inet.web.ws.onegate.data.rr;

import com.inet.web.ws.permission.data.User;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describe object represents task receiver information
 *
 */
@XmlRootElement( name = "task-receiver", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
public class TaskReceiver {

  private boolean active;

  private boolean auto;

  /**
   * Stored by reference, both by the constructor and by setUsers, so later changes to the caller's
   * list show in the output.
   */
  private List<User> users;

  public TaskReceiver() {
    // default    
  }

  /**
   * Sets only active and users; auto stays at its default of false until setAuto is called.
   */
  public TaskReceiver( boolean active, List<User> users ) {
    this.active = active;
    this.users = users;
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
   * @return the auto
   */
  @XmlElement( name = "auto", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public boolean isAuto() {
    return auto;
  }

  /**
   * @param auto
   *          the auto to set
   */
  public void setAuto( boolean auto ) {
    this.auto = auto;
  }

  /**
   * @return the users
   */
  @XmlElementWrapper( name = "users", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  @XmlElement( name = "user", namespace = "urn:inetcloud:names:si:onegate:1.0:protocol" )
  public List<User> getUsers() {
    return users;
  }

  /**
   * @param users
   *          the users to set
   */
  public void setUsers( List<User> users ) {
    this.users = users;
  }

  @GET
  @Produces( MediaType.APPLICATION_XML )
  public TaskReceiver get() {
    return this;
  }

  /**
   * Builds an inactive receiver with auto false and an empty user list, so getUsers returns a list
   * instead of null and the "users" wrapper is still written.
   */
  public static TaskReceiver nullValue() {
    return new TaskReceiver( false, new ArrayList<User>() );
  }
}
