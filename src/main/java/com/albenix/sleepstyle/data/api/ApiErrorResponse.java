package com.albenix.sleepstyle.data.api;

import com.google.common.base.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The error body the backend sends with a failed call: either {"ErrorCode":"<code>"} or
 * {"ValidationErrors":{"<Field>":["<code>", ...]}}. MessageResolver turns the codes into text.
 */
public class ApiErrorResponse {
    private final String errorCode;
    private final Map<String, List<String>> validationErrors;

    public ApiErrorResponse(JSONObject json) throws JSONException {
        errorCode = json.has("ErrorCode") && !json.isNull("ErrorCode") ? json.getString("ErrorCode") : null;
        JSONObject fields = json.optJSONObject("ValidationErrors");
        if (fields == null) {
            validationErrors = null;
        } else {
            validationErrors = new LinkedHashMap<>();
            Iterator<String> keys = fields.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray codes = fields.getJSONArray(key);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < codes.length(); i++) {
                    list.add(codes.getString(i));
                }
                validationErrors.put(key, list);
            }
        }
    }

    public Optional<String> getErrorCode() {
        return Optional.fromNullable(errorCode);
    }

    public Optional<Map<String, List<String>>> getValidationErrors() {
        return Optional.fromNullable(validationErrors);
    }
}
