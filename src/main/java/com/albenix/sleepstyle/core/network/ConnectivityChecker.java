package com.albenix.sleepstyle.core.network;

import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.view.utils.ViewUtils;

/**
 * Tells whether the device has a connected network; when it has none it tells the user so.
 */
public class ConnectivityChecker {
    private final ConnectivityManager connectivityManager;
    private final ViewUtils viewUtils;
    private final Resources resources;

    public ConnectivityChecker(ConnectivityManager connectivityManager, ViewUtils viewUtils, Resources resources) {
        this.connectivityManager = connectivityManager;
        this.viewUtils = viewUtils;
        this.resources = resources;
    }

    public boolean isConnected() {
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        if (!connected) {
            viewUtils.showMessage(resources.getString(R.string.error_network_not_available));
        }
        return connected;
    }
}
