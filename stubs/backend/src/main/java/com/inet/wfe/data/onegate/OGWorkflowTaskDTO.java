/*
 * Stand-in for the workflow engine's active workflow task of a receiving record.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.data.onegate;

import com.inet.wfe.persistence.onegate.OGConnector;
import java.util.Date;
import java.util.List;

public class OGWorkflowTaskDTO {

    private Date deadline;
    private boolean warning;
    private String taskName;
    private int progress;
    private String responsibility;
    private List<OGConnector> connectors;

    public Date getDeadline() {
        return deadline;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    public boolean isWarning() {
        return warning;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    public List<OGConnector> getConnectors() {
        return connectors;
    }

    public void setConnectors(List<OGConnector> connectors) {
        this.connectors = connectors;
    }
}
