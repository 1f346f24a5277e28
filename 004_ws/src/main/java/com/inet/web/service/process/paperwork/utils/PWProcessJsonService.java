package com.inet.web.service.process.paperwork.utils;

import com.inet.web.service.data.Receiver;
import com.inet.web.service.data.WatchForElement;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Converts the processing information of a document work to the steps that watch its processing.
 */
public final class PWProcessJsonService {

    private PWProcessJsonService() {
    }

    /**
     * Groups the processing information into steps, in the order of their creation: the information
     * sent together (same sender, creation date and note) is one step with one receiver each. The
     * indent of a step is its depth in the processing chain (0 for the first step).
     *
     * @param infos the processing information of a document work
     * @return the steps, empty when there is no information
     */
    public static List<WatchForElement> convertToWatchForElement(List<ProcessingInfo> infos) {
        List<WatchForElement> elements = new ArrayList<WatchForElement>();
        if (infos == null || infos.isEmpty()) {
            return elements;
        }
        List<ProcessingInfo> sorted = new ArrayList<ProcessingInfo>(infos);
        Collections.sort(sorted, new Comparator<ProcessingInfo>() {
            public int compare(ProcessingInfo first, ProcessingInfo second) {
                return Long.compare(time(first.getCreateDate()), time(second.getCreateDate()));
            }
        });
        WatchForElement element = null;
        ProcessingInfo previous = null;
        for (ProcessingInfo info : sorted) {
            if (previous == null || !same(previous, info)) {
                element = new WatchForElement(info.getSenderName(), time(info.getCreateDate()), info.getNote(),
                        elements.size());
                elements.add(element);
            }
            if (info.getReceiverName() != null) {
                element.getReceivers().add(new Receiver(info.getReceiverName(),
                        info.getEndDate() == null || info.getStatus() == null ? Receiver.PROCESSING : info.getStatus().ordinal(),
                        info.getResponsibility()));
            }
            previous = info;
        }
        return elements;
    }

    private static boolean same(ProcessingInfo first, ProcessingInfo second) {
        return equal(first.getSenderCode(), second.getSenderCode()) && equal(first.getNote(), second.getNote())
                && time(first.getCreateDate()) == time(second.getCreateDate());
    }

    private static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    private static long time(Date date) {
        return date != null ? date.getTime() : 0;
    }
}
