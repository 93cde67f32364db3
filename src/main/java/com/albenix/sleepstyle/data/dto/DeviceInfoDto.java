package com.albenix.sleepstyle.data.dto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The linked device in the session JSON: {"Family","Version","SerialNumber","Model","SoftwareVersion","MacAddress"}.
 */
public class DeviceInfoDto {
    private final String name;
    private final String version;
    private final String serial;
    private final String model;
    private final String firmware;
    private final String address;

    public DeviceInfoDto(String name, String version, String serial, String model, String firmware, String address) {
        this.name = name;
        this.version = version;
        this.serial = serial;
        this.model = model;
        this.firmware = firmware;
        this.address = address;
    }

    public DeviceInfoDto(JSONObject json) throws JSONException {
        this(json.optString("Family", null),
                json.optString("Version", null),
                json.getString("SerialNumber"),
                json.optString("Model", null),
                json.optString("SoftwareVersion", null),
                json.optString("MacAddress", "UNKNOWN"));
    }

    /** Adds the device keys to the given object. */
    void putInto(JSONObject json) throws JSONException {
        json.put("Family", name);
        json.put("Version", version);
        json.put("SerialNumber", serial);
        json.put("Model", model);
        json.put("SoftwareVersion", firmware);
        json.put("MacAddress", address);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getSerial() {
        return serial;
    }

    public String getModel() {
        return model;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getAddress() {
        return address;
    }
}
