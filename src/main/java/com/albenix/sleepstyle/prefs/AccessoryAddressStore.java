/*
 * Reads the saved accessory address from SharedPreferences under the ACCESSORY_ADDRESS key.
 * AccessoryAddressWriter writes the same key and LogoutHandler removes it.
 */
package com.albenix.sleepstyle.prefs;

import android.content.SharedPreferences;

import com.albenix.sleepstyle.core.prefs.base.SharedPrefsReader;
import com.google.common.base.Optional;

public class AccessoryAddressStore extends SharedPrefsReader<String> {
    public AccessoryAddressStore(SharedPreferences preferences) {
        super(preferences);
    }

    @Override
    public Optional<String> read() {
        // A missing key yields the null default, and fromNullable turns that into an absent
        // Optional rather than returning null.
        return Optional.fromNullable(this.preferences.getString("ACCESSORY_ADDRESS", null));
    }
}
