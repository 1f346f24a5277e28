/*
 * Stand-in for the content grid's content transfer object.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.grid.data;

import com.inet.common.DocumentFormat;

public class ContentDTO {

    private String uuid;
    private byte[] content;
    private DocumentFormat format;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public DocumentFormat getFormat() {
        return format;
    }

    public void setFormat(DocumentFormat format) {
        this.format = format;
    }
}
