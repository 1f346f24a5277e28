/*
 * Stand-in for the workflow engine's task node of an administrative procedure's workflow.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.onegate;

public class OGTaskNode {

    private String code;
    private String name;
    private int days;
    private AdministrativeProcedure amProcedure;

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

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public AdministrativeProcedure getAmProcedure() {
        return amProcedure;
    }

    public void setAmProcedure(AdministrativeProcedure amProcedure) {
        this.amProcedure = amProcedure;
    }
}
