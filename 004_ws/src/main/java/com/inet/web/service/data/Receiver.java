package com.inet.web.service.data;

/**
 * A receiver of one processing step: who received it, how far it is and in which role.
 */
public class Receiver {

    /** the status of a step still being processed */
    public static final int PROCESSING = -1;

    private final String name;
    private final int status;
    private final int type;

    /**
     * @param name the receiver's name
     * @param status {@link #PROCESSING}, else the ordinal of the step's processing status
     * @param type the receiver's responsibility
     */
    public Receiver(String name, int status, int type) {
        this.name = name;
        this.status = status;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
