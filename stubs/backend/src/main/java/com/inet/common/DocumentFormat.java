/*
 * Stand-in for the maker's document format table (format of a file from its name, its extension and mime type).
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.common;

import java.util.Locale;

public enum DocumentFormat {
    PDF("pdf", "application/pdf"),
    DOC("doc", "application/msword"),
    DOCX("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    XLS("xls", "application/vnd.ms-excel"),
    XLSX("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    ODT("odt", "application/vnd.oasis.opendocument.text"),
    TXT("txt", "text/plain"),
    XML("xml", "application/xml"),
    HTML("html", "text/html"),
    JPG("jpg", "image/jpeg"),
    PNG("png", "image/png"),
    ZIP("zip", "application/zip"),
    UNKNOWN("dat", "application/octet-stream");

    private final String extension;
    private final String mime;

    private DocumentFormat(String extension, String mime) {
        this.extension = extension;
        this.mime = mime;
    }

    public String getMime() {
        return mime;
    }

    /**
     * @return the format of the file name's extension (or of the bare extension), UNKNOWN when none matches
     */
    public static DocumentFormat getFormat(String fileName) {
        if (fileName == null) {
            return UNKNOWN;
        }
        String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if ("jpeg".equals(ext)) {
            return JPG;
        }
        if ("htm".equals(ext)) {
            return HTML;
        }
        for (DocumentFormat format : values()) {
            if (format.extension.equals(ext)) {
                return format;
            }
        }
        return UNKNOWN;
    }

    public static String getExtension(DocumentFormat format) {
        return (format == null ? UNKNOWN : format).extension;
    }
}
