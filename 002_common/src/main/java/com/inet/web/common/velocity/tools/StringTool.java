/*
 * Wraps String search, slicing, regex replacement and formatting for templates, returning -1 or an
 * empty string when StringService.isset rejects the input text.
 */
package com.inet.web.common.velocity.tools;

import com.inet.base.service.StringService;

/**
 * string tool.
 */
public class StringTool {

    public int indexOf(final String var, final String key) {
        return indexOf(var, key, 0);
    }

    public int indexOf(final String var, final String key, final int fromIndex) {
        // Both strings must pass isset; otherwise the answer is -1, the same as not found.
        if (!StringService.isset(var) || !StringService.isset(key)) {
            return -1;
        }
        return var.indexOf(key, fromIndex);
    }

    public int lastIndexOf(final String var, final String key) {
        if (!StringService.isset(var)) {
            return -1;
        }
        // Starting at var.length() searches the whole string backward, so "a.b.c" with "." gives
        // 3.
        return lastIndexOf(var, key, var.length());
    }

    public int lastIndexOf(final String var, final String key, final int endIndex) {
        if (!StringService.isset(var) || !StringService.isset(key)) {
            return -1;
        }
        return var.lastIndexOf(key, endIndex);
    }

    public String substr(final String var, final int beginIndex) {
        if (!StringService.isset(var)) {
            return "";
        }
        // Only var is checked, so an out-of-range beginIndex still throws from String.substring.
        return var.substring(beginIndex);
    }

    public String substr(final String var, final int beginIndex, final int endIndex) {
        if (!StringService.isset(var)) {
            return "";
        }
        return var.substring(beginIndex, endIndex);
    }

    public String replaceFirst(final String var, final String key, final String val) {
        if (!StringService.isset(var)) {
            return "";
        }

        if (!StringService.isset(key) || !StringService.isset(val)) {
            return var;
        }
        
        // key is a regular expression and val a replacement string, so "." matches any character
        // and "$" in val refers to groups.
        return var.replaceFirst(key, val);
    }

    public String replaceAll(final String var, final String key, final String val) {
        if (!StringService.isset(var)) {
            return "";
        }

        if (!StringService.isset(key) || !StringService.isset(val)) {
            return var;
        }
        
        return var.replaceAll(key, val);
    }

    public String format(final String format, final Object arg) {
        if (arg == null) {
            return "";
        }

        // A null arg yields "" rather than "null"; otherwise String.format uses the default
        // locale.
        return String.format(format, arg);
    }
}
