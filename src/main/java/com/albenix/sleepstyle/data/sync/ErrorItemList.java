/*
 * Keeps ErrorItems in insertion order; getItems returns the backing list itself, not a copy.
 */
package com.albenix.sleepstyle.data.sync;

import java.util.ArrayList;
import java.util.List;

public class ErrorItemList {
    private final List<ErrorItem> items = new ArrayList<>();

    public boolean add(ErrorItem errorItem) {
        return items.add(errorItem);
    }

    public List<ErrorItem> getItems() {
        return items;
    }
}
