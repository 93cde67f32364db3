/*
 * Immutable value and weight pair consumed by MathUtil.weightedAverage.
 */
package app.sleep.metrics;

public class WeightedValue {

    public final double value;
    public final double weight;

    public WeightedValue(double value, double weight) {
        this.value = value;
        this.weight = weight;
    }

}
