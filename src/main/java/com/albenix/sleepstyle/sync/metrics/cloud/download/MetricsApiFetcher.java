/*
 * Implements MetricsFetcher by turning device info and a date range into query parameters and
 * passing them, with a header value, to the Retrofit metrics API, whose pending response is
 * returned as is.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import android.util.ArrayMap;

import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DateFormats;
import com.albenix.sleepstyle.data.DeviceInfo;
import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.stats.DateRange;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

public class MetricsApiFetcher implements MetricsFetcher {

    private final MetricsApi api;
    private final Clock clock;

    public MetricsApiFetcher(MetricsApi api, Clock clock) {
        this.api = api;
        this.clock = clock;
    }

    @Override
    public ListenableFuture<MetricsResponse> fetchMetrics(DeviceInfo info,
                                                        DateRange range) {
        Map<String, String> postParams = new ArrayMap<>();
        postParams.put("serialNumber", info.serialNumber);
        // The clock's offset in whole hours, sent as a decimal string.
        postParams.put("utcOffset", Integer.toString(clock.offsetHours()));
        postParams.put("since", DateFormats.dateFormat().print(range.start));
        postParams.put("endDate", DateFormats.dateFormat().print(range.end));

        // The header value is the device info's date, printed with the same date format as the
        // range bounds.
        return api.fetchMetrics(
                DateFormats.dateFormat().print(info.date),
                postParams
        );
    }
}
