/*
 * Stand-in for the workflow engine's task instance (a receiving record's passage through one task node).
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.onegate;

import java.util.Date;

public class OGTaskInstance {

    private long id;
    private long rrId;
    private String enteredNode;
    private String taskName;
    private String responsibility;
    private String exceptionLate;
    private Date startDate;
    private Date endDate;
    private Date deadline;
    private char active = 'N';

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRrId() {
        return rrId;
    }

    public void setRrId(long rrId) {
        this.rrId = rrId;
    }

    public String getEnteredNode() {
        return enteredNode;
    }

    public void setEnteredNode(String enteredNode) {
        this.enteredNode = enteredNode;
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

    public String getExceptionLate() {
        return exceptionLate;
    }

    public void setExceptionLate(String exceptionLate) {
        this.exceptionLate = exceptionLate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getDeadline() {
        return deadline;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    public char getActive() {
        return active;
    }

    public void setActive(char active) {
        this.active = active;
    }
}
