package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.stories.stats.demo.DemoStartDate;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DayBoundary;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the first day of demo mode's history.
 */
public final class DialogHelper implements Factory<DemoStartDate> {
    private final Provider<Clock> clockProvider;

    public DialogHelper(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static DialogHelper of(Provider<Clock> clockProvider) {
        return new DialogHelper(clockProvider);
    }

    @Override
    public DemoStartDate get() {
        return new DemoStartDate(new DayBoundary(clockProvider.get()));
    }
}
