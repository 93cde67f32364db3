package com.albenix.sleepstyle.prefs.storage.info;

import android.content.Context;

import com.albenix.smarttalk.device.DeviceInfo;

import java.util.Locale;

/**
 * ICON devices do not send their protocol text; the app bundles it as the raw resource
 * icon_<model>. The id is 0 when none is bundled for the model.
 */
public class IconIdResolver {

    private final Context context;

    public IconIdResolver(Context context) {
        this.context = context;
    }

    public int resolve(DeviceInfo info) {
        String name = "icon_" + info.model.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
