/*
 * Turns a target pressure into a leak sample whose value is drawn at random around that target by
 * a PressureWindow it owns.
 */
package com.albenix.sleepstyle.stories.leak;

import com.albenix.sleepstyle.leak.LeakSample;
import com.albenix.sleepstyle.stories.stats.SeededRandom;

import org.joda.time.DateTime;

public class PressureSampler implements LeakSampler {
    private final PressureWindow window;

    public PressureSampler(SeededRandom source) {
        window = new PressureWindow(source);
    }

    @Override
    public LeakSample sample(DateTime time, double pressure) {
        // Setting the target first recomputes the window's tolerance, so each sample is drawn
        // around the pressure just passed in.
        window.setTarget(pressure);
        return new LeakSample(time, (float) window.currentWindow());
    }
}
