/*
 * Starts the app process: onCreate initialises Firebase, installs a default font through ViewPump,
 * builds the dependency graph and then registers itself for activity lifecycle callbacks. The
 * graph is built before registering because onActivityStarted reads SharedPreferences from it. A
 * count of started but not yet stopped activities drives the static isAppInForeground flag, and
 * each move from zero to one started activity also resets the HAS_PROMPTED_PAIRING preference to
 * false.
 */
package com.albenix.sleepstyle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/*
 * Counts started activities to know whether the app is in the foreground
 */
public class SleepStyleApp extends androidx.multidex.MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Set true when the started count leaves zero and false when it returns to zero; it stays
     * false until the first activity starts.
     */
    public static boolean isAppInForeground;
    private int startedActivityCount = 0;
    private AppComponent appComponent;

    /**
     * Throws ClassCastException if the application context is not a SleepStyleApp, and returns
     * null if called before onCreate has built the graph.
     */
    public static AppComponent getAppComponent(Context context) {
        return ((SleepStyleApp) context.getApplicationContext()).appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.google.firebase.FirebaseApp.initializeApp(this);
        initCalligraphy();
        initAppComponent();
        registerActivityLifecycleCallbacks(this);
    }

    //Calligraphy is the library used to inject the primary typeface used throughout the app
    private void initCalligraphy() {
        ViewPump.Builder calligraphyBuilder = ViewPump.builder();
        calligraphyBuilder.addInterceptor(
                new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(getString(R.string.font_gotham_medium))
                                .setFontAttrId(R.attr.fontPath)
                                .build()));
        ViewPump.init(calligraphyBuilder.build());
    }

    // Dependency injection with Dagger, built with AppModule
    private void initAppComponent() {
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.appModule(new AppModule(this));
        appComponent = builder.build();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only a start while the count is zero counts as coming to the foreground, so the pairing
        // prompt flag is cleared at most once per foreground session.
        if (startedActivityCount == 0) {
            appComponent.getPreferences().edit().putBoolean("HAS_PROMPTED_PAIRING", false).apply();
            isAppInForeground = true;
        }
        startedActivityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        if (startedActivityCount == 0) {
            isAppInForeground = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
