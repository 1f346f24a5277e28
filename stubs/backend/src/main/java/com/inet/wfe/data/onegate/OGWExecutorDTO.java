/*
 * Stand-in for the workflow engine's executors of a workflow transition.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.data.onegate;

import com.inet.wfe.persistence.onegate.Participant;
import java.util.List;

public class OGWExecutorDTO {

    private boolean auto;
    private List<Participant> executors;

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public List<Participant> getExecutors() {
        return executors;
    }

    public void setExecutors(List<Participant> executors) {
        this.executors = executors;
    }
}
