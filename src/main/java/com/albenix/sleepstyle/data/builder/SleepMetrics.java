package com.albenix.sleepstyle.data.builder;

/**
 * Averages over the nights with therapy: hours of use, mask leak and AHI.
 */
public class SleepMetrics {
    private final double averageUsage;
    private final double averageLeak;
    private final double averageAhi;

    public SleepMetrics(double averageUsage, double averageLeak, double averageAhi) {
        this.averageUsage = averageUsage;
        this.averageLeak = averageLeak;
        this.averageAhi = averageAhi;
    }

    public double getAverageUsage() {
        return averageUsage;
    }

    public double getAverageLeak() {
        return averageLeak;
    }

    public double getAverageAhi() {
        return averageAhi;
    }
}
