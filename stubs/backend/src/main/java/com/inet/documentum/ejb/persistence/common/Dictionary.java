/*
 * Stand-in for the document store's dictionary entry entity.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.documentum.ejb.persistence.common;

public class Dictionary {

    private long id;
    private String key;
    private String name;
    private String description;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
