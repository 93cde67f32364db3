package com.albenix.sleepstyle.core.network;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.albenix.sleepstyle.view.utils.ViewUtils;

/**
 * Provides the network state objects of a screen or service.
 */
public class AppModule {

    ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    ConnectivityChecker provideNetworkState(ConnectivityManager connectivityManager, ViewUtils viewUtils, Resources resources) {
        return new ConnectivityChecker(connectivityManager, viewUtils, resources);
    }
}
