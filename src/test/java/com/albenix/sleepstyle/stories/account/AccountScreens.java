package com.albenix.sleepstyle.stories.account;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.albenix.sleepstyle.backend.BackendServer;
import com.albenix.sleepstyle.constants.DeepLinks;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the account screen tests share: the backend stand-in, the screens' views, waiting for calls. */
public final class AccountScreens {

    private AccountScreens() {
    }

    /** Starts the backend stand-in and points the app's remote config at it. */
    public static BackendServer startBackend() throws IOException {
        BackendServer backend = new BackendServer();
        backend.start();
        System.setProperty("remoteconfig.api_base_uri", backend.baseUrl());
        System.setProperty("remoteconfig.functions_base_uri", backend.baseUrl());
        System.setProperty("remoteconfig.terms_conditions_uri", backend.baseUrl() + "legal/terms.html");
        return backend;
    }

    public static void stopBackend(BackendServer backend) {
        backend.stop();
        System.clearProperty("remoteconfig.api_base_uri");
        System.clearProperty("remoteconfig.functions_base_uri");
        System.clearProperty("remoteconfig.terms_conditions_uri");
    }

    /** Runs the main looper until the condition holds: calls answer on other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The views of this type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static Fragment shownFragment(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(com.albenix.sleepstyle.R.id.content);
    }

    /** Opens the sign-in screen as Landing does, types the email and password and taps sign in. */
    public static AccountActivity signIn(String email, String password) {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class,
                new Intent(Intent.ACTION_VIEW, DeepLinks.loginUri)).setup().get();
        Fragment form = shownFragment(activity);
        List<EditText> fields = views(form.getView(), EditText.class);
        fields.get(0).setText(email);
        fields.get(1).setText(password);
        form.onOptionsItemSelected(new RoboMenuItem(com.albenix.sleepstyle.R.id.action_login));
        return activity;
    }
}
