/*
 * Wraps one tag string, fixed at construction and returned by getTag.
 */
package com.albenix.sleepstyle.keys;

public class Tag {
    private final String tag;

    public Tag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
