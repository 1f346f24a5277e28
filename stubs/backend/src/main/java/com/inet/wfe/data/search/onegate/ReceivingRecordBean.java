/*
 * Stand-in for the workflow engine's receiving record search bean.
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.data.search.onegate;

public class ReceivingRecordBean {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
