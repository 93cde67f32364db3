package com.albenix.sleepstyle.data.builder;

/**
 * The highest and lowest values of a period: AHI, hours of use, leak and humidity, each as maximum
 * then minimum. Days without therapy take no part.
 */
public class SummaryStats {
    private final double maxAhi;
    private final double minAhi;
    private final double maxUsage;
    private final double minUsage;
    private final double maxLeak;
    private final double minLeak;
    private final double maxHumidity;
    private final double minHumidity;

    public SummaryStats(double maxAhi, double minAhi, double maxUsage, double minUsage, double maxLeak,
                        double minLeak, double maxHumidity, double minHumidity) {
        this.maxAhi = maxAhi;
        this.minAhi = minAhi;
        this.maxUsage = maxUsage;
        this.minUsage = minUsage;
        this.maxLeak = maxLeak;
        this.minLeak = minLeak;
        this.maxHumidity = maxHumidity;
        this.minHumidity = minHumidity;
    }

    public double getMaxAhi() {
        return maxAhi;
    }

    public double getMinAhi() {
        return minAhi;
    }

    public double getMaxUsage() {
        return maxUsage;
    }

    public double getMinUsage() {
        return minUsage;
    }

    public double getMaxLeak() {
        return maxLeak;
    }

    public double getMinLeak() {
        return minLeak;
    }

    public double getMaxHumidity() {
        return maxHumidity;
    }

    public double getMinHumidity() {
        return minHumidity;
    }
}
