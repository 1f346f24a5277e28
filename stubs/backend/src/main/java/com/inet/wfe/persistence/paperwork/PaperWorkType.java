/*
 * Stand-in for the workflow engine's paperwork object types.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.paperwork;

public enum PaperWorkType {
    ED_NONE,
    EDR_REFER,
    DR_REFER,
    PI_DOCUMENT_WORK
}
