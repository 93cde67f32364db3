/*
 * Key built from a LocalDate and a tag string; only the tag is kept and returned.
 */
package com.albenix.sleepstyle.keys;

import org.joda.time.LocalDate;

public class DatedTag {
    private final String tag;

    public DatedTag(LocalDate date, String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
