/*
 * Groups validation error items by field key in a HashMap; ResponseMapper.toErrorMap builds it and
 * MessageResolver reads it.
 */
package com.albenix.sleepstyle.data.sync;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ErrorMap {

    /**
     * HashMap gives no key order, and ErrorKey keeps Object identity, so get works only with keys
     * taken from keys().
     */
    private final Map<ErrorKey, ErrorItemList> entries = new HashMap<>();

    public ErrorMap() {
        ErrorMessages errorMessages = new ErrorMessages();
    }

    public ErrorItemList get(ErrorKey errorKey) {
        return entries.get(errorKey);
    }

    public Set<ErrorKey> keys() {
        return entries.keySet();
    }

    public ErrorItemList put(ErrorKey errorKey, ErrorItemList errorItemList) {
        return entries.put(errorKey, errorItemList);
    }

}
