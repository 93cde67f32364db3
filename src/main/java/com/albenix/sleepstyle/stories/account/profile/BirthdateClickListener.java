/*
 * Callback handed to the data binding; AccountFragment opens its date picker from it.
 */
package com.albenix.sleepstyle.stories.account.profile;

import android.view.View;

public interface BirthdateClickListener {
  void onBirthdateClick(View view);
}
