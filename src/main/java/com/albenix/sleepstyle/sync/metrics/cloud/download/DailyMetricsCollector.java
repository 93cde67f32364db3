/*
 * Builds a response holding one metric per day, from a start day through the map's latest date.
 * Days the map lacks get a placeholder sample, and the given earlier metric keeps its own day
 * unless the map's copy has a higher version.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.MetricsResponse;

import com.google.common.collect.Iterators;

import java.util.SortedMap;

import org.joda.time.LocalDate;

public class DailyMetricsCollector {

    MetricsResponse fillDailyGaps(SortedMap<LocalDate, DailyMetric> previousMetricMap, DailyMetric startingDate, LocalDate possibleSyncStart) {
        if (previousMetricMap.isEmpty()) {
            return new MetricsResponse();
        }

        MetricsResponse metricsResponse = new MetricsResponse();
        DailyMetric previousMetric = startingDate;

        LocalDate lastKey = Iterators.getLast(previousMetricMap.keySet().iterator());
        // The walk is inclusive: starting at day 1 with keys day 1 and day 3 gives day 1, a
        // placeholder for day 2, then day 3, while a start past the last key gives an empty
        // response.
        while (!possibleSyncStart.isAfter(lastKey)) {
            DailyMetric currentMetric = previousMetricMap.get(possibleSyncStart);
            if (currentMetric == null) {
                currentMetric = new AuxiliarySample(possibleSyncStart);
            }

            currentMetric = pickLatest(previousMetric, currentMetric);

            metricsResponse.add(currentMetric);
            possibleSyncStart = possibleSyncStart.plusDays(1);
        }

        return metricsResponse;
    }

    private static DailyMetric pickLatest(DailyMetric previousMetric, DailyMetric currentMetric) {
        if (previousMetric == null) {
            return currentMetric;
        }

        if (!previousMetric.getDate().isEqual(currentMetric.getDate())) {
            return currentMetric;
        }
        // Equal versions keep previousMetric.
        if (previousMetric.getVersion() < currentMetric.getVersion()) {
            return currentMetric;
        }

        return previousMetric;
    }
}
