/*
 * Small static helpers for web-service code that format dates, test and default strings, map
 * booleans to 'Y'/'N', and split delimited strings into String or Long arrays.
 */
package com.inet.web.ws.util;

import com.inet.base.service.StringService;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static class.
 */
public final class WebServiceUtils {
    public static final char YES = 'Y';
    public static final char NO = 'N';

    /**
     * Constructor default.
     */
    private WebServiceUtils() {

    }

    public static String format(Date date, String format) {
        // A new formatter is made per call, so one is never shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setLenient(true);
        return sdf.format(date);
    }

    public static boolean hasLength(String target) {
        return (target != null) && !target.isEmpty();
    }

    /**
     * Only an uppercase 'Y' counts as true; 'y' and any other character give false.
     */
    public static boolean isTrue(char answerChar) {
        return answerChar == YES;
    }

    public static char getAnswer(boolean answer) {
        return answer ? YES : NO;
    }

    public static String getValue(String string) {
        return getValue(string, "");
    }

    public static String getValue(String string, String defaultValue) {
        return (string == null ? defaultValue : string);
    }

    public static String[] split(String data, String regex) {
        // When StringService.hasLength rejects the data, an empty array is returned instead of
        // calling split.
        if (!StringService.hasLength(data)) {
            return new String[] {};
        }
        return data.split(regex);
    }

    public static Long[] splitLong(String data, String regex) {
        if (!StringService.hasLength(data)) {
            return new Long[] {};
        }
        String[] strArray = data.split(regex);
        Long[] longArray = new Long[strArray.length];
        for (int i = 0; i < strArray.length; i++) {
            // Each piece must be a plain number: "1,2" split on "," gives [1, 2], but "1, 2"
            // throws NumberFormatException because of the space.
            longArray[i] = Long.valueOf(strArray[i]);
        }
        return longArray;
    }
}
