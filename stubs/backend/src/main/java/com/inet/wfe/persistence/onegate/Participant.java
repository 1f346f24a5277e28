/*
 * Stand-in for the workflow engine's participant (a user who may execute a task node).
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.onegate;

public class Participant {

    private String ucode;
    private String uname;
    private String name;
    private String taskNodeCode;
    private AdministrativeProcedure amProcedure;

    public String getUcode() {
        return ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaskNodeCode() {
        return taskNodeCode;
    }

    public void setTaskNodeCode(String taskNodeCode) {
        this.taskNodeCode = taskNodeCode;
    }

    public AdministrativeProcedure getAmProcedure() {
        return amProcedure;
    }

    public void setAmProcedure(AdministrativeProcedure amProcedure) {
        this.amProcedure = amProcedure;
    }
}
