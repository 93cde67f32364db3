/*
 * Fetches a day's leak data over HTTP. fetch builds query parameters for the UTC offset, the
 * device serial number and the requested date, then calls LeakService and returns its future
 * unchanged.
 */
package com.albenix.sleepstyle.leak.remote;

import android.util.ArrayMap;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.data.DeviceInfo;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DateFormats;

import java.util.Map;

import org.joda.time.LocalDate;

public class NetworkLeakSource implements LeakRemoteSource {
    private final LeakService service;
    private final Clock utcOffsetProvider;

    public NetworkLeakSource(LeakService service, Clock utcOffsetProvider) {
        this.service = service;
        this.utcOffsetProvider = utcOffsetProvider;
    }

    @Override
    public ListenableFuture<LeakResponse> fetch(DeviceInfo deviceInfo, LocalDate date) {

        // The offset is a whole number of hours read from the clock on each fetch and sent as a
        // decimal string, such as "-5".
        String utcOffset = Integer.toString(utcOffsetProvider.offsetHours());
        Map<String, String> paramMap = new ArrayMap<>();

        paramMap.put("utcOffset", utcOffset);
        paramMap.put("serialNumber", deviceInfo.serialNumber);
        paramMap.put("date", DateFormats.dateFormat().print(date));

        // The header carries the device's own date, formatted the same way as the query date,
        // rather than the requested date.
        return service.getLeakData(DateFormats.dateFormat().print(deviceInfo.date), paramMap);
    }
}
