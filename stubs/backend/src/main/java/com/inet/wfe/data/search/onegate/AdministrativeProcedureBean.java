/*
 * Stand-in for the workflow engine's administrative procedure search bean.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.data.search.onegate;

public class AdministrativeProcedureBean {

    private String key;
    private String field;
    private String dept;
    private String agency;
    private Boolean visible;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public AdministrativeProcedureBean() {
    }

    public AdministrativeProcedureBean(String key, String field, String dept, String agency) {
        this.key = key;
        this.field = field;
        this.dept = dept;
        this.agency = agency;
    }
}
