/*
 * Stand-in for the workflow engine's administrative procedure entity.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.onegate;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdministrativeProcedure {

    private long id;
    private String code;
    private String name;
    private String field;
    private String dept;
    private String agency;
    private String eFormUUID;
    private String html;
    private char visible = 'Y';
    private int days;
    private Set<MaterialForm> materials = new LinkedHashSet<MaterialForm>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String geteFormUUID() {
        return eFormUUID;
    }

    public void seteFormUUID(String eFormUUID) {
        this.eFormUUID = eFormUUID;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public char getVisible() {
        return visible;
    }

    public void setVisible(char visible) {
        this.visible = visible;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public Set<MaterialForm> getMaterials() {
        return materials;
    }

    public void setMaterials(Set<MaterialForm> materials) {
        this.materials = materials;
    }
}
