/*
 * Static conversions from API response objects to sync types. Validation error maps become an
 * ErrorMap of ErrorKey to ErrorItemList, and a relay reader's sync range becomes a RelayInfo. Each
 * method builds new wrapper objects and keeps no state.
 */
package com.albenix.sleepstyle.data.sync;

import com.albenix.sleepstyle.data.api.ApiErrorResponse;
import com.albenix.sleepstyle.data.api.JsonRelayReader;
import com.albenix.sleepstyle.data.api.SyncRangeResponse;
import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Map;

public class ResponseMapper {
    public static ErrorMap toErrorMap(ApiErrorResponse apiErrorResponse) {
        // MessageResolver.resolve only calls toErrorMap after checking this same
        // getValidationErrors().isPresent() value.
        Preconditions.checkState(apiErrorResponse.getValidationErrors().isPresent());

        Map<String, List<String>> incoming = apiErrorResponse.getValidationErrors().get();

        ErrorMap errorMap = new ErrorMap();

        for (String key : incoming.keySet()) {
            ErrorKey errorKey = toKey(key);
            // The list is fetched by the key's name, which equals key, so each field keeps its own
            // codes. A new ErrorKey is made for each field.
            errorMap.put(errorKey, toItemList(incoming.get(errorKey.getName())));
        }

        return errorMap;
    }

    public static ErrorItemList toItemList(List<String> incomingList) {
        ErrorItemList errorItemList = new ErrorItemList();

        // A null incomingList throws NullPointerException here, and an empty list gives an empty
        // ErrorItemList.
        for (String code : incomingList) {
            errorItemList.add(toItem(code));
        }

        return errorItemList;
    }

    public static RelayInfo toRelayInfo(JsonRelayReader jsonRelayReader) {
        SyncedRange syncedRange = toSyncedRange(jsonRelayReader.getSyncedRange());

        return new RelayInfo(syncedRange);

    }

    public static SyncedRange toSyncedRange(SyncRangeResponse syncRangeResponse) {
        // start and end are passed through unchanged, with no ordering check.
        return new SyncedRange(syncRangeResponse.getStart(), syncRangeResponse.getEnd());
    }

    public static ErrorItem toItem(String code) {
        ErrorItem errorItem = new ErrorItem(code);
        return errorItem;
    }

    public static ErrorKey toKey(String key) {
        ErrorKey errorKey = new ErrorKey(key);
        return errorKey;
    }
}
