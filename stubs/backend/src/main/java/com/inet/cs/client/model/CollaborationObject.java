/*
 * Stand-in for the collaboration service client's shared object.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.cs.client.model;

public class CollaborationObject {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
