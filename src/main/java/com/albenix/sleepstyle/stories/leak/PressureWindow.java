/*
 * Holds a target pressure and a tolerance and draws random values from the target minus to plus
 * that tolerance. setTarget stores the target and derives the tolerance from its distance to
 * lowerOffset and upperOffset, and currentWindow then draws from the resulting range.
 */
package com.albenix.sleepstyle.stories.leak;

import com.albenix.sleepstyle.stories.stats.SeededRandom;

public class PressureWindow {
    private double minSpan = 5;
    private double tolerance = 0;
    private double target = 35;
    /**
     * Public and mutable; a change affects the tolerance only from the next setTarget call.
     */
    public double lowerOffset = 10;
    public double upperOffset = 80;
    private final SeededRandom source;

    public PressureWindow(SeededRandom source) {
        this.source = source;
    }

    // Distance from the target to the nearer bound, but never less than minSpan.
    private double computeSpan() {
        return Math.max(
                minSpan,
                Math.min(Math.abs(target - lowerOffset), Math.abs(target - upperOffset))
        );
    }

    /**
     * Until setTarget has run the tolerance is 0, so the range has zero width around the default
     * target of 35.
     */
    public double currentWindow() {
        return source.nextDoubleInRange(
                target - tolerance,
                target + tolerance
        );
    }

    public void setTarget(double target) {
        this.target = target;
        // Example: target 35 gives min(25, 45) = 25, so the range is 10 to 60; target 12 gives
        // min(2, 68) = 2, raised to minSpan 5, so the range is 7 to 17.
        this.tolerance = computeSpan();
    }
}
