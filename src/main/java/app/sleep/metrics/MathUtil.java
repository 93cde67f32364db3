/*
 * Numeric helpers: rounding to the nearest half, rounding to a number of decimal places, and a
 * weighted mean.
 */
package app.sleep.metrics;

public class MathUtil {

    /**
     * Rounds to one decimal, then acts on the fraction: .8 or more goes up, .3 to .7 becomes .5,
     * and below .3 goes down. For example, 2.26 becomes 2.3 and then 2.5, while 2.75 becomes 2.8
     * and then 3.
     */
    public double roundToHalf(double input) {
        double twoDec = roundToDecimals(input, 1);
        double floor = Math.floor(twoDec);
        double mantissa = roundToDecimals(twoDec - floor, 2);
        if (mantissa >= .8) return floor + 1;
        if (mantissa == .5) return floor + .5;
        return mantissa >= .3 ? floor + .5 : floor;
    }

    public double roundToDecimals(double input, int digits) {
        double multiplier = Math.pow(10, digits);
        return Math.round(input * multiplier) / multiplier;
    }

    public double weightedAverage(WeightedValue... values) {
        // The sums are kept in float; with no values or a zero total weight, the division yields
        // NaN or an infinity rather than an exception.
        float averageTotal = 0;
        float weightTotal = 0;
        for (WeightedValue wv : values) {
            averageTotal += wv.value * wv.weight;
            weightTotal += wv.weight;
        }
        return averageTotal / weightTotal;
    }

}
