/*
 * Callback that reports which MaskTypeItem a tapped view belongs to.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import android.view.View;

public interface MaskTypeClickListener {
    void onItemClick(View view, MaskTypeItem item);
}
