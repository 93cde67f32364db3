/*
 * Supplies the Application, an EventPoster and a Clock to the graph; SleepStyleApp passes itself
 * in, and each poster or clock call builds a fresh EventBusPoster or SystemClock.
 */
package com.albenix.sleepstyle;

import android.app.Application;

import com.albenix.sleepstyle.events.EventBusPoster;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.SystemClock;

public class AppModule {

    final SleepStyleApp app;

    public AppModule(SleepStyleApp app) {
        this.app = app;
    }

    Application provideApplication() {
        return app;
    }

    EventPoster provideRepository() {

        return new EventBusPoster();
    }

    Clock provideDataSource() {
        return new SystemClock();
    }


}
