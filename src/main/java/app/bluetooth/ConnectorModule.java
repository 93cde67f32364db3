/*
 * Binds DeviceConnector to a new BluetoothConnector built from the context and analytics tracker
 * on each call.
 */
package app.bluetooth;

import android.content.Context;

import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;

public class ConnectorModule {

    public DeviceConnector provideConnector(Context context, AnalyticsTracker analyticsTracker) {
        return new BluetoothConnector(context, analyticsTracker);
    }
}
