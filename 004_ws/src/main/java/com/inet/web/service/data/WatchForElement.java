package com.inet.web.service.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One processing step of a document work as it is watched: who sent it, when, with which note,
 * its depth in the processing chain and its receivers.
 */
public class WatchForElement {

    private final String name;
    private final long date;
    private final String note;
    private final int indent;
    private final List<Receiver> receivers = new ArrayList<Receiver>();

    public WatchForElement(String name, long date, String note, int indent) {
        this.name = name;
        this.date = date;
        this.note = note;
        this.indent = indent;
    }

    public String getName() {
        return name;
    }

    public long getDate() {
        return date;
    }

    public String getNote() {
        return note;
    }

    public int getIndent() {
        return indent;
    }

    public List<Receiver> getReceivers() {
        return receivers;
    }
}
