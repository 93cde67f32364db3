package com.albenix.sleepstyle.data.dto;

import com.albenix.sleepstyle.util.DateFormats;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device link in the session JSON: the device keys of DeviceInfoDto plus "StartDate" (ISO).
 */
public class DeviceRecordDto {
    private final DeviceInfoDto deviceInfo;
    private final DateTime dateTime;

    public DeviceRecordDto(DeviceInfoDto deviceInfo, DateTime dateTime) {
        this.deviceInfo = deviceInfo;
        this.dateTime = dateTime;
    }

    public DeviceRecordDto(JSONObject json) throws JSONException {
        this(new DeviceInfoDto(json), DateFormats.flexibleUtcFormat().parseDateTime(json.getString("StartDate")));
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        deviceInfo.putInto(json);
        json.put("StartDate", DateFormats.utcNoMillisFormat().print(dateTime));
        return json;
    }

    public DeviceInfoDto getDeviceInfo() {
        return deviceInfo;
    }

    public DateTime getDateTime() {
        return dateTime;
    }
}
