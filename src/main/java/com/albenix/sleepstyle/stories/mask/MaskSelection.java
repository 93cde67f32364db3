/*
 * Pairs a mask's name, type and size with a time, and offers a placeholder selection for when the
 * mask is not known.
 */
package com.albenix.sleepstyle.stories.mask;

import org.joda.time.DateTime;

public class MaskSelection {

    public MaskSelection(Details mask, DateTime time) {
        this.mask = mask;
        this.time = time;
    }

    public static MaskSelection unknown() {
        // Placeholder: all three details are "UNKNOWN" and the time is the moment of the call, so
        // two calls give different times.
        return new MaskSelection(new Details("UNKNOWN", "UNKNOWN", "UNKNOWN"), DateTime.now());
    }

    private final Details mask;
    private final DateTime time;

    public Details getMask() {
        return mask;
    }

    public DateTime getTime() {
        return time;
    }

    /**
     * Immutable name, type and size of a mask, without any date.
     */
    public static class Details {
        private final String name;
        private final String type;
        private final String size;

        public Details(String name, String type, String size) {
            this.name = name;
            this.type = type;
            this.size = size;
        }

        public String getName() {
            return name;
        }

        public String getSize() {
            return size;
        }

        public String getType() {
            return type;
        }
    }
}
