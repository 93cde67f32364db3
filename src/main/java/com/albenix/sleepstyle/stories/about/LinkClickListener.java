/*
 * Tap callback for link rows; LinkAdapter implements it by starting the item's intent.
 */
package com.albenix.sleepstyle.stories.about;

import android.view.View;

public interface LinkClickListener {
	void onLinkClick(final View view, final LinkItem item);
}
