/*
 * Stand-in for the workflow engine's processing states of document works and electronic documents.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.paperwork;

public enum ProcessingStatus {
    ED_PROCESSING,
    ED_RETURNING,
    ED_ASSIGNING,
    ED_SAVED,
    ED_COMPLETED,
    DW_CREATING,
    DW_PROCESSING,
    DW_COMPLETED
}
