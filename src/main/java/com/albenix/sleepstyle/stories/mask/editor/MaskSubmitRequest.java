/*
 * Holds a mask name and model for submission, and refuses names that are not among the MaskTypes
 * codes. toJson and toString expose only the name.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import com.albenix.sleepstyle.data.sync.MaskTypes;

import org.json.JSONException;
import org.json.JSONObject;

public class MaskSubmitRequest {

    private String name;
    private String model;

    public MaskSubmitRequest(String name, String model) {
        // Throws IllegalStateException for an unknown name, so every instance carries one of
        // MaskTypes.getCodes(); a null name throws NullPointerException inside isKnownMask.
        com.google.common.base.Preconditions.checkState(isKnownMask(name));
        this.name = name;
        this.model = model;
    }

    /**
     * Scans every code with equals, so matching is exact and case-sensitive.
     */
    private static boolean isKnownMask(String mask) {
        boolean result = false;
        for (String knownMask : MaskTypes.getCodes()) {
            if (mask.equals(knownMask)) {
                result = true;
            }
        }
        return result;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public JSONObject toJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("Name", name);
            return object;
        } catch (JSONException e) {
            // Rethrown unchecked so that toString can call toJson without handling a checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

}
