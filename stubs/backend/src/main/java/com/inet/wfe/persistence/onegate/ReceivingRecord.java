/*
 * Stand-in for the workflow engine's receiving record entity.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.onegate;

import java.util.Date;

public class ReceivingRecord {

    private long id;
    private long serialNo;
    private String code;
    private String taskName;
    private String responsibility;
    private String creatorCode;
    private String creatorName;
    private String mistake;
    private String note;
    private String authKey;
    private String iFormUUID;
    private String procedureCode;
    private Date receivedDate;
    private Date appointment;
    private Date sendDate;
    private Date completedDate;
    private int contains;
    private char accept = 'N';
    private char ontime = 'N';
    private long citizenId;
    private AdministrativeProcedure amProcedure;
    private DocWork docWork;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    public String getCreatorCode() {
        return creatorCode;
    }

    public void setCreatorCode(String creatorCode) {
        this.creatorCode = creatorCode;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getMistake() {
        return mistake;
    }

    public void setMistake(String mistake) {
        this.mistake = mistake;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getiFormUUID() {
        return iFormUUID;
    }

    public void setiFormUUID(String iFormUUID) {
        this.iFormUUID = iFormUUID;
    }

    public String getProcedureCode() {
        return procedureCode;
    }

    public void setProcedureCode(String procedureCode) {
        this.procedureCode = procedureCode;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }

    public Date getAppointment() {
        return appointment;
    }

    public void setAppointment(Date appointment) {
        this.appointment = appointment;
    }

    public Date getSendDate() {
        return sendDate;
    }

    public void setSendDate(Date sendDate) {
        this.sendDate = sendDate;
    }

    public Date getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(Date completedDate) {
        this.completedDate = completedDate;
    }

    public int getContains() {
        return contains;
    }

    public void setContains(int contains) {
        this.contains = contains;
    }

    public char getAccept() {
        return accept;
    }

    public void setAccept(char accept) {
        this.accept = accept;
    }

    public char getOntime() {
        return ontime;
    }

    public void setOntime(char ontime) {
        this.ontime = ontime;
    }

    public long getCitizenId() {
        return citizenId;
    }

    public void setCitizenId(long citizenId) {
        this.citizenId = citizenId;
    }

    public AdministrativeProcedure getAmProcedure() {
        return amProcedure;
    }

    public void setAmProcedure(AdministrativeProcedure amProcedure) {
        this.amProcedure = amProcedure;
    }

    public DocWork getDocWork() {
        return docWork;
    }

    public void setDocWork(DocWork docWork) {
        this.docWork = docWork;
    }
}
