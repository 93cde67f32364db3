/*
 * Contract for loading the list of masks for a device model number, given a MaskChecker.
 */
package com.albenix.sleepstyle.stories.mask.help;

import com.albenix.sleepstyle.config.MaskChecker;

import java.util.List;

public interface MaskRepository {
    public List<MaskItem> loadMasks(String modelNumber, MaskChecker maskChecker);
}
