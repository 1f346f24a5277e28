package com.inet.web.ws.permission.data;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Define user object contain in system.
 */
@XmlRootElement(name = "user", namespace="urn:inetcloud:names:si:onegate:1.0:protocol")
public class User {

    private String code;
    private String username;
    private String fullname;
    private String password;
    private String department;

    /**
     * Default constructor
     */
    public User() {
    }

    /**
     * Constructor
     * @param code The code of user.
     * @param username The user name.
     * @param fullname The full name of user.
     * @param password The password of user.
     * @param department The department name of user.
     */
    public User(String code, String username, String fullname, String password, String department) {
        this.code = code;
        this.username = username;
        this.fullname = fullname;
        this.password = password;
        this.department = department;
    }

    /**
     * Constructor
     * @param code The code of user.
     * @param username The user name.
     * @param fullname The full name of user.
     */
    public User(String code, String username, String fullname) {

        this.code = code;
        this.username = username;
        this.fullname = fullname;
    }

    /**
     * Get code of user.
     * @return The code of user.
     */
    @XmlElement(name = "code", namespace="urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getCode() {

        return code;
    }

    /**
     * Set the code of user, must remember the code of user is unique value
     * @param code The code use for set.
     */
    public void setCode(String code) {

        this.code = code;
    }

    /**
     * Get the user name, maybe as a logon user name.
     * @return The user name
     */
    @XmlElement(name = "username", namespace="urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getUsername() {

        return username;
    }

    /**
     * Set the user name
     * @param username The user name use for set
     */
    public void setUsername(String username) {

        this.username = username;
    }

    /**
     * Get the full name of user (the logon user name do not return).
     * @return The full name of user.
     */
    @XmlElement(name = "fullname", namespace="urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getFullname() {

        return fullname;
    }

    /**
     * Set the full name of user.
     * @param name The full name use for set.
     */
    public void setFullname(String name) {

        this.fullname = name;
    }

    /**
     * Get the password of user.
     * @return The password of user.
     */
    @XmlElement(name = "password", namespace="urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getPassword() {

        return password;
    }

    /**
     * Set the password of user.
     * @param password The password use for set.
     */
    public void setPassword(String password) {

        this.password = password;
    }

    /**
     * Get the department name of user.
     * @return  The department name.
     */
    @XmlElement(name = "department", namespace="urn:inetcloud:names:si:onegate:1.0:protocol")
    public String getDepartment() {

        return department;
    }

    /**
     * Set the department name of user.
     * @param department The department name use for set.
     */
    public void setDepartment(String department) {

        this.department = department;
    }//setDepartment(String)

    /**
     * Return this user object.
     * @return The user object information.
     */
    @GET
    @Produces ("application/xml")
    public User get() {
        return this;
    }

}//end User.java
