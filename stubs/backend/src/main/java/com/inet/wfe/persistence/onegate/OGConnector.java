/*
 * Stand-in for the workflow engine's connector (a transition between two task nodes).
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.onegate;

public class OGConnector {

    private String code;
    private String name;
    private String sourceCode;
    private String targetCode;
    private char hide = 'N';
    private char inherited = 'N';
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

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getTargetCode() {
        return targetCode;
    }

    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }

    public char getHide() {
        return hide;
    }

    public void setHide(char hide) {
        this.hide = hide;
    }

    public char getInherited() {
        return inherited;
    }

    public void setInherited(char inherited) {
        this.inherited = inherited;
    }

    public AdministrativeProcedure getAmProcedure() {
        return amProcedure;
    }

    public void setAmProcedure(AdministrativeProcedure amProcedure) {
        this.amProcedure = amProcedure;
    }
}
