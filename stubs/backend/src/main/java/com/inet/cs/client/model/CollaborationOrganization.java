/*
 * Stand-in for the collaboration service client's organization.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.cs.client.model;

public class CollaborationOrganization {

    private String agencyCode;
    private String name;
    private String parentName;

    public String getAgencyCode() {
        return agencyCode;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
