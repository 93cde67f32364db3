/*
 * Assigns each injected dependency straight into one of the change-password fragment's
 * package-private fields, with one static setter per field, so it must live in the fragment's
 * package. The component calls all six setters during inject. None of them checks its argument, so
 * whatever is passed, null included, is stored as it is.
 */
package com.albenix.sleepstyle.stories.account.changepassword;

import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.ui.dialog.AlertDialogBuilderProvider;

public final class FragmentFieldInjector {
    public static void setDialogFactoryProvider(ChangePasswordFragment instance, AlertDialogBuilderProvider dialogFactoryProvider) {
        instance.dialogFactoryProvider = dialogFactoryProvider;
    }
    public static void setErrorReporter(ChangePasswordFragment instance, ErrorHandler errorReporter) {
        instance.errorReporter = errorReporter;
    }

    public static void setSessionProvider(ChangePasswordFragment instance, ValueStore<RegistrationEvent> sessionProvider) {
        instance.sessionProvider = sessionProvider;
    }

    public static void setAnalyticsTracker(ChangePasswordFragment instance, BackgroundServiceLauncher analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void setSettingsProvider(ChangePasswordFragment instance, OptionalReader<SessionBundle> settingsProvider) {
        instance.settingsProvider = settingsProvider;
    }

    /**
     * The service stored here is the cached one from the component, so fragments injected by one
     * component share it.
     */
    public static void setPasswordService(ChangePasswordFragment instance, ChangePasswordService passwordService) {
        instance.passwordService = passwordService;
    }
}
