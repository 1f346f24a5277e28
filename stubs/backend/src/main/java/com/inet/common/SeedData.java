/*
 * Stand-in helper shared by the back-end stand-ins (document store, workflow engine, content grid):
 * reads the seed file that stands in for their databases' existing rows.
 */
package com.inet.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of the classpath file {@value #RESOURCE}: one row a line, fields separated by '|', the first
 * field naming the kind of row; blank lines and lines starting with '#' are skipped.
 */
public final class SeedData {

    public static final String RESOURCE = "webos-backend-seed.txt";

    private static List<String[]> rows;

    private SeedData() {
    }

    /**
     * @return the rows of the given kind, each without its kind field
     */
    public static synchronized List<String[]> rows(String kind) {
        if (rows == null) {
            rows = read();
        }
        List<String[]> result = new ArrayList<String[]>();
        for (String[] row : rows) {
            if (row[0].equals(kind)) {
                String[] fields = new String[row.length - 1];
                System.arraycopy(row, 1, fields, 0, fields.length);
                result.add(fields);
            }
        }
        return result;
    }

    /**
     * @return the date of a yyyyMMdd or yyyyMMddHHmm field, null for an empty one
     */
    public static Date date(String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(value.length() > 8 ? "yyyyMMddHHmm" : "yyyyMMdd").parse(value);
        } catch (ParseException ex) {
            throw new IllegalArgumentException("bad date in " + RESOURCE + ": " + value, ex);
        }
    }

    /**
     * @return the field, null for an empty one
     */
    public static String text(String value) {
        return value == null || value.length() == 0 ? null : value;
    }

    private static List<String[]> read() {
        List<String[]> result = new ArrayList<String[]>();
        InputStream in = SeedData.class.getClassLoader().getResourceAsStream(RESOURCE);
        if (in == null) {
            return result;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().length() > 0 && !line.startsWith("#")) {
                        result.add(line.split("\\|", -1));
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException ex) {
            throw new IllegalStateException("could not read " + RESOURCE, ex);
        }
        return result;
    }
}
