/*
 * Contract for wiping stored link data; DeviceLinkClearer implements it.
 */
package com.albenix.sleepstyle.stories.account.link;

public interface LinkDataClearer {
    void clear();
}
