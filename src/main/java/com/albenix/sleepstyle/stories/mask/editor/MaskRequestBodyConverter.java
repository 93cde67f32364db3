package com.albenix.sleepstyle.stories.mask.editor;

import h.c0;
import h.w;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MaskRequestBodyConverter implements k.e_2<MaskSubmitRequest, c0> {

    @Override
    public c0 a(MaskSubmitRequest object) throws IOException {
        JSONObject json = new JSONObject();
        try {
            json.put("Name", object.getName());
        } catch (JSONException ignored) {
        }
        return c0.d(w.d("application/json"), json.toString());
    }

}
