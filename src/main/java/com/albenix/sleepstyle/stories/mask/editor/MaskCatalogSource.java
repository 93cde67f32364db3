/*
 * Returns the masks to offer for a mask type, filtered by a MaskChecker.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import com.albenix.sleepstyle.config.MaskChecker;
import com.google.common.base.Optional;

public interface MaskCatalogSource {
    Optional<MaskTypeList> filter(String maskType, MaskChecker maskFilter);
}
