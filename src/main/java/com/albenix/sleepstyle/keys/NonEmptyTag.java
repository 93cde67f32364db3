package com.albenix.sleepstyle.keys;

import com.google.common.base.j_2;

public class NonEmptyTag {
    public NonEmptyTag(String tag) {
        // The tag is not kept; this call is the constructor's only work.
        j_2.k(tag, "use BackButtonClickedEvent.EMPTY_TAG");
    }
}
