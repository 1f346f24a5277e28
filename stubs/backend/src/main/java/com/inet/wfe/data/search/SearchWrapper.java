/*
 * Stand-in for the workflow engine's search result (one page of entities and the total).
 * (the real one is part of another program; this one keeps the members the web code calls).
 */
package com.inet.wfe.data.search;

import java.util.List;

public class SearchWrapper<T> {

    private final List<T> list;
    private final int total;

    public SearchWrapper(List<T> list) {
        this.list = list;
        this.total = list.size();
    }

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
