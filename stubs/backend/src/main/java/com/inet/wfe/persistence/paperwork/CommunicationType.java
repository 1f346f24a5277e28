/*
 * Stand-in for the workflow engine's communication types.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.persistence.paperwork;

public enum CommunicationType {
    /** a document announced by the collaboration service, to download */
    URL,
    /** a document of this side, to send */
    ED_TRANSFER,
    /** a downloaded document, to save */
    ED_RECEIVE
}
