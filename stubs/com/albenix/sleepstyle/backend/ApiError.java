package com.albenix.sleepstyle.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the vendor backend (see BackendServer): a failed call, answered with an
 * HTTP status and a body in the app's ApiErrorResponse shape, either {"ErrorCode":"X"} or
 * {"ValidationErrors":{"Field":["X", ...]}}. The codes are those the app's ErrorMessages knows.
 */
class ApiError extends Exception {
    final int status;
    final String body;

    private ApiError(int status, String body) {
        super(body);
        this.status = status;
        this.body = body;
    }

    static ApiError code(int status, String errorCode) {
        try {
            return new ApiError(status, new JSONObject().put("ErrorCode", errorCode).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static ApiError validation(Map<String, List<String>> errors) {
        try {
            JSONObject fields = new JSONObject();
            for (Map.Entry<String, List<String>> field : errors.entrySet()) {
                fields.put(field.getKey(), new JSONArray(field.getValue()));
            }
            return new ApiError(400, new JSONObject().put("ValidationErrors", fields).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Collects field errors in order; throw() raises them all at once when there are any. */
    static class Fields {
        private final Map<String, List<String>> errors = new LinkedHashMap<>();

        Fields add(String field, String errorCode) {
            errors.computeIfAbsent(field, key -> new java.util.ArrayList<>()).add(errorCode);
            return this;
        }

        void throwIfAny() throws ApiError {
            if (!errors.isEmpty()) {
                throw validation(errors);
            }
        }
    }
}
