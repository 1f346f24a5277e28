/*
 * Stand-in for the workflow engine's communication states.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.paperwork;

public enum CommunicationStatus {
    CREATED,
    READY,
    SENDING,
    INCOMPLETE,
    COMPLETE
}
