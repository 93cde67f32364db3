/*
 * Construction throws NullPointerException for a null tag; the tag itself is not stored.
 */
package com.albenix.sleepstyle.keys;

import com.google.common.base.Preconditions;

public class NonEmptyTag {
    public NonEmptyTag(String tag) {
        Preconditions.checkNotNull(tag, "use BackButtonClickedEvent.EMPTY_TAG");
    }
}
