/*
 * Fluent builder for UsageRecord: each with method stores one value and returns this so calls
 * chain. build passes all twelve values positionally to the UsageRecord constructor. Values never
 * set stay at 0.0 and the time stays null, so a record meant for a sorted store needs withTime.
 * The builder keeps its values after build, so repeated calls produce separate records with the
 * current values.
 */
package app.sleep.metrics;

import org.joda.time.DateTime;

public class UsageRecordBuilder {

    private DateTime time;
    private double runTime;
    private double compliedTime;
    private double pressure;
    private double averagePressure;
    private double comfort;
    private double averageLeak;
    private double apneaIndex;
    private double hypopneaIndex;
    private double capneaIndex;
    private double chypopneaIndex;
    private double totalLeak;

    /**
     * The order here must track the UsageRecord constructor exactly, since every metric is a
     * double and a swap would still compile.
     */
    public UsageRecord build() {
        return new UsageRecord(this.time, this.runTime, this.compliedTime, this.pressure, this.averagePressure, this.comfort, this.averageLeak, this.apneaIndex, this.hypopneaIndex, this.capneaIndex, this.chypopneaIndex, this.totalLeak);
    }

    public UsageRecordBuilder withApneaIndex(double apneaIndex) {
        this.apneaIndex = apneaIndex;
        return this;
    }

    public UsageRecordBuilder withAverageLeak(double averageLeak) {
        this.averageLeak = averageLeak;
        return this;
    }

    public UsageRecordBuilder withAveragePressure(double averagePressure) {
        this.averagePressure = averagePressure;
        return this;
    }

    public UsageRecordBuilder withCapneaIndex(double capneaIndex) {
        this.capneaIndex = capneaIndex;
        return this;
    }

    public UsageRecordBuilder withChypopneaIndex(double chypopneaIndex) {
        this.chypopneaIndex = chypopneaIndex;
        return this;
    }

    public UsageRecordBuilder withComfort(double comfort) {
        this.comfort = comfort;
        return this;
    }

    public UsageRecordBuilder withCompliedTime(double compliedTime) {
        this.compliedTime = compliedTime;
        return this;
    }

    public UsageRecordBuilder withHypopneaIndex(double hypopneaIndex) {
        this.hypopneaIndex = hypopneaIndex;
        return this;
    }

    public UsageRecordBuilder withPressure(double pressure) {
        this.pressure = pressure;
        return this;
    }

    public UsageRecordBuilder withRunTime(double runTime) {
        this.runTime = runTime;
        return this;
    }

    public UsageRecordBuilder withTotalLeak(double totalLeak) {
        this.totalLeak = totalLeak;
        return this;
    }

    /**
     * Kept as given; it decides the built record's ordering and equality.
     */
    public UsageRecordBuilder withTime(DateTime time) {
        this.time = time;
        return this;
    }
}
