/*
 * Observable wrapper exposing one link intent and its row label to data binding; getTitle returns
 * null when EXTRA_TITLE is absent.
 */
package com.albenix.sleepstyle.stories.about;

import android.content.Intent;

import androidx.databinding.BaseObservable;

public class LinkItem extends BaseObservable {
	private Intent intent;

	public LinkItem(final Intent intent) {
		this.intent = intent;
	}

	public Intent getIntent() {
		return intent;
	}

	public String getTitle() {
		return intent.getStringExtra(Intent.EXTRA_TITLE);
	}
}
