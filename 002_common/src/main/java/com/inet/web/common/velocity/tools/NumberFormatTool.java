/*
 * Formats numeric template values through java.util.Formatter with a given or preset pattern,
 * returning an empty string for any non-Number input or formatting failure.
 */
package com.inet.web.common.velocity.tools;

import java.util.Formatter;

/**
 * formatter generate.
 */
public class NumberFormatTool {
    public static final String DEF_INT_FORMAT = "%,d";
    public static final String DEF_REAL_FORMAT = "%,.2f";
    public static final String DEF_PERCENT_FORMAT = "%,.2f%%";

    public String format(String pattern, Object value) {
        if (value instanceof Number) {
            try {
                final Formatter formatter = new Formatter();

                // A new Formatter uses the default locale, and the value is not scaled, so 12.5
                // with the percent pattern gives "12.50%".
                return formatter.format(pattern, value).toString();
            } catch (Exception e) {
                return "";
            }
        }

        return "";
    }

    public String intValue(Object value) {
        return format(DEF_INT_FORMAT, value);
    }

    public String realValue(Object value) {
        return format(DEF_REAL_FORMAT, value);
    }

    public String percentValue(Object value) {
        return format(DEF_PERCENT_FORMAT, value);
    }
}
