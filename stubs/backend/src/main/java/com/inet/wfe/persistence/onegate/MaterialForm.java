/*
 * Stand-in for the workflow engine's material form (a downloadable form of an administrative procedure).
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.onegate;

public class MaterialForm {

    private long id;
    private String name;
    private String extension;
    private String contentUUID;
    private AdministrativeProcedure amProcedure;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getContentUUID() {
        return contentUUID;
    }

    public void setContentUUID(String contentUUID) {
        this.contentUUID = contentUUID;
    }

    public AdministrativeProcedure getAmProcedure() {
        return amProcedure;
    }

    public void setAmProcedure(AdministrativeProcedure amProcedure) {
        this.amProcedure = amProcedure;
    }
}
