package com.albenix.sleepstyle.data.dto;

import com.albenix.sleepstyle.stories.mask.MaskInfo;
import com.google.common.base.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session JSON the backend sends for the signed-in user (GET api/v2/user) and the app keeps:
 * {"User":{..SessionDto..}, "Device":{..DeviceRecordDto..}, "Mask":{..MaskInfo..}}. Device and
 * Mask are absent (or null) when the user has no linked device or no mask.
 */
public class SessionBundleDto {
    private final SessionDto session;
    private final DeviceRecordDto deviceRecord;
    private final MaskInfo story;

    public SessionBundleDto(SessionDto session, DeviceRecordDto deviceRecord, MaskInfo story) {
        this.session = session;
        this.deviceRecord = deviceRecord;
        this.story = story;
    }

    public SessionBundleDto(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.session = new SessionDto(object.getJSONObject("User"));
        JSONObject device = object.optJSONObject("Device");
        this.deviceRecord = device == null ? null : new DeviceRecordDto(device);
        JSONObject mask = object.optJSONObject("Mask");
        this.story = mask == null ? null : new MaskInfo(mask);
    }

    public String toJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("User", session.toJson());
            if (deviceRecord != null) {
                object.put("Device", deviceRecord.toJson());
            }
            if (story != null) {
                object.put("Mask", story.toJson());
            }
            return object.toString();
        } catch (JSONException e) {
            throw new IllegalStateException("Unable to serialize session", e);
        }
    }

    public SessionDto getSession() {
        return session;
    }

    public Optional<DeviceRecordDto> getDeviceRecord() {
        return Optional.fromNullable(deviceRecord);
    }

    public Optional<MaskInfo> getStory() {
        return Optional.fromNullable(story);
    }
}
