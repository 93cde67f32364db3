/*
 * Saves the accessory address under the ACCESSORY_ADDRESS key, the same key that
 * AccessoryAddressStore reads back.
 */
package com.albenix.sleepstyle.prefs;

import android.content.SharedPreferences;

import com.albenix.sleepstyle.core.prefs.base.SharedPrefsWriter;

public class AccessoryAddressWriter extends SharedPrefsWriter<String> {
    public AccessoryAddressWriter(SharedPreferences preferences) {
        super(preferences);
    }

    @Override
    public void write(String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // and it reports no success or failure to the caller.
        this.preferences.edit().putString("ACCESSORY_ADDRESS", value).apply();
    }
}
