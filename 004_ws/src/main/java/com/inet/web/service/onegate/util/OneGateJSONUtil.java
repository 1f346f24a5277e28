package com.inet.web.service.onegate.util;

import com.inet.wfe.persistence.onegate.ReceivingRecord;

import java.util.Date;

/**
 * Timeliness of the one-gate receiving records and of their tasks.
 */
public final class OneGateJSONUtil {

    /** review of what ended, or runs, within its deadline (or has none) */
    public static final int ON_TIME = 0;
    /** review of what is late for a given reason */
    public static final int LATE_WITH_REASON = 1;
    /** review of what is late */
    public static final int LATE = 2;

    private static final long DAY = 24L * 60 * 60 * 1000;

    private OneGateJSONUtil() {
    }

    /**
     * @param record the receiving record
     * @return the review of the record against its appointment
     */
    public static int computeReviews(ReceivingRecord record) {
        return computeReviews(record.getCompletedDate(), record.getAppointment(), null);
    }

    /**
     * @param end the end, null while it runs (then now counts)
     * @param deadline the deadline, null when there is none
     * @param exceptionLate the reason given for being late, null when none
     * @return {@link #ON_TIME}, {@link #LATE_WITH_REASON} or {@link #LATE}
     */
    public static int computeReviews(Date end, Date deadline, String exceptionLate) {
        if (computeDays(end, deadline) >= 0) {
            return ON_TIME;
        }
        return exceptionLate != null && exceptionLate.length() > 0 ? LATE_WITH_REASON : LATE;
    }

    /**
     * @param record the receiving record
     * @return the days from the record's end (or now) to its appointment
     */
    public static long computeDays(ReceivingRecord record) {
        return computeDays(record.getCompletedDate(), record.getAppointment());
    }

    /**
     * @param end the end, null while it runs (then now counts)
     * @param deadline the deadline, null when there is none
     * @return the whole days from the end to the deadline: the days left, negative when late (a
     *         part of a day late counts as a day), 0 without deadline
     */
    public static long computeDays(Date end, Date deadline) {
        if (deadline == null) {
            return 0;
        }
        long from = end != null ? end.getTime() : System.currentTimeMillis();
        return (long) Math.floor((deadline.getTime() - from) / (double) DAY);
    }
}
