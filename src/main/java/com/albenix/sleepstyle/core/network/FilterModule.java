package com.albenix.sleepstyle.core.network;

import android.content.res.Resources;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.data.sync.ErrorMessages;
import com.albenix.sleepstyle.data.sync.MessageResolver;

/**
 * Provides the MessageResolver that turns the backend's error codes into text, with the generic
 * error text as its fallback.
 */
public class FilterModule {

    MessageResolver provideMessageResolver(Resources resources, ErrorMessages messages) {
        return new MessageResolver(resources, messages, R.string.STR_ERROR_GENERIC);
    }
}
