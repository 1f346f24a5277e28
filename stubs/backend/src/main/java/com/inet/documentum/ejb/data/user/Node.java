/*
 * Stand-in for the document store's user node.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.documentum.ejb.data.user;

public class Node {

    private String code;
    private String username;
    private String name;
    private String password;
    private String groupName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
