/*
 * Usage summary holding a time from TimedRecord plus eleven double metrics, set once by the
 * constructor and exposed through getters only. Ordering and equality come from TimedRecord. Two
 * records with the same time therefore compare equal, and a sorted store such as UsageRecordStore
 * keeps only the first one added. toString renders the record as a JSON object with a UTC
 * timestamp.
 */
package app.sleep.metrics;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import com.albenix.sleepstyle.util.DateFormats;

public class UsageRecord extends TimedRecord {

    /**
     * Values are stored as given, with no unit conversion or range check here.
     */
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
     * All metrics are doubles in one positional list, so swapped arguments still compile;
     * UsageRecordBuilder passes them in this exact order.
     */
    public UsageRecord(DateTime time, double runTime, double compliedTime, double pressure, double averagePressure, double comfort, double averageLeak, double apneaIndex, double hypopneaIndex, double capneaIndex, double chypopneaIndex, double totalLeak) {
        super(time);
        this.runTime = runTime;
        this.compliedTime = compliedTime;
        this.pressure = pressure;
        this.averagePressure = averagePressure;
        this.comfort = comfort;
        this.averageLeak = averageLeak;
        this.apneaIndex = apneaIndex;
        this.hypopneaIndex = hypopneaIndex;
        this.capneaIndex = capneaIndex;
        this.chypopneaIndex = chypopneaIndex;
        this.totalLeak = totalLeak;
    }

    public double getApneaIndex() {
        return this.apneaIndex;
    }

    public double getAverageLeak() {
        return this.averageLeak;
    }

    public double getAveragePressure() {
        return this.averagePressure;
    }

    public double getCapneaIndex() {
        return this.capneaIndex;
    }

    public double getChypopneaIndex() {
        return this.chypopneaIndex;
    }

    public double getComfort() {
        return this.comfort;
    }

    public double getCompliedTime() {
        return this.compliedTime;
    }

    public double getHypopneaIndex() {
        return this.hypopneaIndex;
    }

    public double getPressure() {
        return this.pressure;
    }

    public double getRunTime() {
        return this.runTime;
    }

    public double getTotalLeak() {
        return this.totalLeak;
    }

    @Override
    public String toString() {
        // The timestamp is printed with DateFormats.flexibleUtcFormat, and the values listed below
        // go in as JSON numbers keyed by field name.
        try {
            return new JSONObject()
                    .put("timestamp", DateFormats.flexibleUtcFormat().print(this.time))
                    .put("runTime", this.runTime)
                    .put("compliedTime", this.compliedTime)
                    .put("pressure", this.pressure)
                    .put("averagePressure", this.averagePressure)
                    .put("comfort", this.comfort)
                    .put("averageLeak", this.averageLeak)
                    .put("apneaIndex", this.apneaIndex)
                    .put("hypopneaIndex", this.hypopneaIndex)
                    .put("capneaIndex", this.capneaIndex)
                    .put("chypopneaIndex", this.chypopneaIndex)
                    .toString();
        } catch (JSONException ex) {
            // Very unlikely, our data is simple and well known, but just in case
            // we can fall back to the default implementation.
            return super.toString();
        }
    }
}
