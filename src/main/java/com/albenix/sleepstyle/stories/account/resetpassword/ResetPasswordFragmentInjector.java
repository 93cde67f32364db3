/*
 * Writes dependencies straight into a ResetPasswordFragment's package-private fields. The
 * component calls each setter once per inject, and none of them checks its argument, so a null
 * passes straight into the field.
 */
package com.albenix.sleepstyle.stories.account.resetpassword;

import java.util.Locale;

import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.data.sync.MessageResolver;

public final class ResetPasswordFragmentInjector {
    public static void setRepository(ResetPasswordFragment instance, MessageResolver repository) {
        instance.repository = repository;
    }

    public static void setApi(ResetPasswordFragment instance, ResetPasswordApi api) {
        instance.api = api;
    }

    public static void setLocale(ResetPasswordFragment instance, Locale locale) {
        instance.locale = locale;
    }

    public static void setErrorHandler(ResetPasswordFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
