package app.bluetooth;

import android.annotation.TargetApi;
import android.app.Activity;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.IntentSender;
import android.os.Build;

import java.util.regex.Pattern;

/**
 * Runs the system's companion-device chooser (API 26 and later) for the devices NameFilter
 * accepts. The chooser is started for the activity's result under REQUEST_CODE, which hands back
 * the chosen device as CompanionDeviceManager.EXTRA_DEVICE; a chooser that cannot be shown, or
 * finds nothing, runs the failure action.
 */
public class DeviceCallback {

    public static final int REQUEST_CODE = 0;

    @TargetApi(Build.VERSION_CODES.O)
    public void associate(final Activity activity, final Runnable failureAction) {
        BluetoothDeviceFilter filter = new BluetoothDeviceFilter.Builder()
                .setNamePattern(Pattern.compile(Pattern.quote(NameFilter.DEVICE_NAME_PREFIX) + ".*"))
                .build();
        AssociationRequest request = new AssociationRequest.Builder().addDeviceFilter(filter).build();
        activity.getSystemService(CompanionDeviceManager.class).associate(request, new CompanionDeviceManager.Callback() {
            @Override
            public void onDeviceFound(IntentSender chooserLauncher) {
                try {
                    activity.startIntentSenderForResult(chooserLauncher, REQUEST_CODE, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    failureAction.run();
                }
            }

            @Override
            public void onFailure(CharSequence error) {
                failureAction.run();
            }
        }, null);
    }
}
