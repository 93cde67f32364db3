package com.albenix.sleepstyle.stories;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.backend.BackendServer;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SessionInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * An account on the backend stand-in, signed in on the app as the login leaves it: its access token
 * in the app's token store and its session bundle in the app's session store. Also the few screen
 * steps the screen tests share.
 */
public final class SignedInUser {
    public static final String EMAIL = "ada@example.com";
    private static final String PASSWORD = "analytical1";

    public final BackendServer backend = new BackendServer();
    public final AppComponent graph = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
    private String token;

    /** Ada Lovelace, born 1980-02-03, with no device or mask yet. */
    public SignedInUser start() throws Exception {
        backend.start();
        System.setProperty("remoteconfig.api_base_uri", backend.baseUrl());
        String id = backend.addUser(EMAIL, PASSWORD, "Ada", "Lovelace");
        token = call("POST", "api/v2/account/login",
                new JSONObject().put("Email", EMAIL).put("Password", PASSWORD)).getString("AccessToken");
        graph.maskModelStream().write(new AccountState(token));
        graph.sessionRecordStore().write(new SessionBundle(new SessionInfo(id, "Ada", "Lovelace",
                new LocalDate(1980, 2, 3), EMAIL, Locale.getDefault().getCountry(), false, false), null, null));
        return this;
    }

    public void stop() {
        backend.stop();
        System.clearProperty("remoteconfig.api_base_uri");
    }

    /** The account as the backend holds it (GET api/v2/user). */
    public JSONObject account() throws Exception {
        return call("GET", "api/v2/user", null);
    }

    public SessionBundle storedSession() {
        return graph.sessionRecordRepository().read().get();
    }

    private JSONObject call(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(answer);
        }
        return new JSONObject(answer.toString(StandardCharsets.UTF_8.name()));
    }

    /** Runs the main looper until the activity finishes, as it does once its save call has answered. */
    public static void awaitFinish(Activity activity) throws InterruptedException {
        for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the row that shows the text, as a tap on it does. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The view under root that shows the text (or hint), or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && (text.contentEquals(((TextView) root).getText())
                || text.contentEquals(String.valueOf(((TextView) root).getHint())))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
