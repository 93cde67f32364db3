/*
 * Assigns the repository straight into the fragment's package-visible field, which its background
 * load later reads.
 */
package com.albenix.sleepstyle.stories.therapy.calendar;

import com.albenix.sleepstyle.data.store.SleepDataProvider;

public final class CalendarFragmentInjector {

    public static void injectUsageRepository(CalendarFragment fragment,
                                             SleepDataProvider usageRepository) {
        fragment.usageRepository = usageRepository;
    }
}
