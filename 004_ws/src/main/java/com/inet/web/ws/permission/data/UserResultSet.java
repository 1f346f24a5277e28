package com.inet.web.ws.permission.data;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Define set value of user.
 */
@XmlRootElement(name = "user-resultset", namespace="urn:inetcloud:names:si:onegate:1.0:protocol")
public class UserResultSet {

    /** The resultset as items. */
    private List<User> items;

    /**
     * Default constructor
     */
    public UserResultSet() {
    }//UserResultSet()

    /**
     * Constructor
     */
    public UserResultSet(List<User> items) {

        this.items = items;
    }

    @XmlElementWrapper (name = "users", namespace="urn:inetcloud:names:si:onegate:1.0:protocol")
    @XmlElement (name = "user", namespace="urn:inetcloud:names:si:onegate:1.0:protocol")
    @GET
    @Produces ("application/xml")
    public List<User> getItems() {

        return items;
    }//getItems()

    public void setItems(List<User> items) {

        this.items = items;
    }//setItems()

    /**
     * Get resultset.
     * @return The resultset.
     */
    @GET
    @Produces ("application/xml")
    public UserResultSet get() {

        return this;
    }//get()

    /**
     * Return the ResultSet object with empty list.
     * @return The ResultSet object with empty list.
     */
    public static UserResultSet nullValue() {

        return new UserResultSet(new ArrayList<User>());
    }//nullValue()
}//end UserResultSet.java
