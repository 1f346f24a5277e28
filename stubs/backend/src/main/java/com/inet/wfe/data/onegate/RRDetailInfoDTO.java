/*
 * Stand-in for the workflow engine's receiving record detail (record with its processing flow).
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.data.onegate;

import com.inet.wfe.persistence.onegate.OGTaskInstance;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;
import com.inet.wfe.persistence.paperwork.TaskInfo;
import java.util.List;

public class RRDetailInfoDTO extends ReceivingRecordDTO {

    private List<ProcessingInfo> processingInfos;
    private List<OGTaskInstance> taskInstances;
    private List<TaskInfo> taskInfos;

    public List<ProcessingInfo> getProcessingInfos() {
        return processingInfos;
    }

    public void setProcessingInfos(List<ProcessingInfo> processingInfos) {
        this.processingInfos = processingInfos;
    }

    public List<OGTaskInstance> getTaskInstances() {
        return taskInstances;
    }

    public void setTaskInstances(List<OGTaskInstance> taskInstances) {
        this.taskInstances = taskInstances;
    }

    public List<TaskInfo> getTaskInfos() {
        return taskInfos;
    }

    public void setTaskInfos(List<TaskInfo> taskInfos) {
        this.taskInfos = taskInfos;
    }
}
