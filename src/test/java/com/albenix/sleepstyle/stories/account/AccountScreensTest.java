package com.albenix.sleepstyle.stories.account;

import static com.albenix.sleepstyle.stories.account.AccountScreens.await;
import static com.albenix.sleepstyle.stories.account.AccountScreens.shownFragment;
import static com.albenix.sleepstyle.stories.account.AccountScreens.signIn;
import static com.albenix.sleepstyle.stories.account.AccountScreens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.backend.BackendServer;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstyle.stories.base.NavigatorActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign in, reset and change the password through the app's screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private BackendServer backend;
    private AppComponent graph;

    @Before
    public void setUp() throws Exception {
        backend = AccountScreens.startBackend();
        backend.addUser("ada@example.com", "lovelace1", "Ada", "Lovelace");
        graph = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AccountScreens.stopBackend(backend);
    }

    @Test
    public void signInStoresTheSessionAndOpensTheDeviceLink() throws Exception {
        AccountActivity activity = signIn("ada@example.com", "lovelace1");
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkCPAPActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("FIRST_TIME_LINK", false));
        assertEquals("ada@example.com", graph.sessionRecordRepository().read().get().getSession().getNote());
        assertEquals("lovelace1", graph.registrationEventStream().read().get().toString());
    }

    @Test
    public void aWrongPasswordShowsTheInlineMessage() throws Exception {
        AccountActivity activity = signIn("ada@example.com", "wrong-password1");
        Fragment form = shownFragment(activity);
        TextView message = views(form.getView(), TextView.class).stream()
                .filter(view -> view.getText().toString().equals(activity.getString(R.string.sign_in_error)))
                .findFirst().get();
        await(() -> message.getVisibility() == View.VISIBLE);

        assertFalse(activity.isFinishing());
        assertTrue(views(form.getView(), EditText.class).get(0).isEnabled());
        assertFalse(graph.sessionRecordRepository().read().isPresent());
    }

    @Test
    public void resetSendsTheMailAndShowsTheServersError() throws Exception {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class,
                new Intent(Intent.ACTION_VIEW, DeepLinks.resetPasswordUri)).setup().get();
        Fragment reset = shownFragment(activity);
        EditText email = views(reset.getView(), EditText.class).get(0);
        TextInputLayout layout = views(reset.getView(), TextInputLayout.class).get(0);
        ViewAnimator animator = views(reset.getView(), ViewAnimator.class).get(0);

        email.setText("nobody@example.com");
        reset.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        await(() -> layout.getError() != null);
        assertEquals(activity.getString(R.string.STR_ERROR_UserNotExist), layout.getError().toString());

        email.setText("ada@example.com");
        reset.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        await(() -> animator.getDisplayedChild() == 1);
        TextView sent = (TextView) animator.getChildAt(1);
        assertTrue(sent.getText().toString().contains("ada@example.com"));
    }

    @Test
    public void changePasswordChecksTheFormThenSignsInWithTheNewOne() throws Exception {
        await(signIn("ada@example.com", "lovelace1")::isFinishing);
        NavigatorActivity activity = Robolectric.buildActivity(NavigatorActivity.class,
                new Intent(Intent.ACTION_EDIT, DeepLinks.changePasswordUri)).setup().get();
        Fragment form = shownFragment(activity);
        EditText newPassword = views(form.getView(), EditText.class).get(0);
        EditText confirm = views(form.getView(), EditText.class).get(1);
        RoboMenuItem save = new RoboMenuItem(R.id.action_save);

        newPassword.setText("babbage22");
        form.onOptionsItemSelected(save);
        assertEquals(activity.getString(R.string.account_update_password_invalid), dialogMessage());

        confirm.setText("babbage23");
        form.onOptionsItemSelected(save);
        assertEquals(activity.getString(R.string.account_update_password_match_error), dialogMessage());

        newPassword.setText("short");
        confirm.setText("short");
        form.onOptionsItemSelected(save);
        await(() -> activity.getString(R.string.STR_ERROR_InvalidPasswordFormat).concat("\n").equals(dialogMessage()));
        assertFalse(activity.isFinishing());

        newPassword.setText("babbage22");
        confirm.setText("babbage22");
        form.onOptionsItemSelected(save);
        await(activity::isFinishing);
        assertEquals("babbage22", graph.registrationEventStream().read().get().toString());

        AccountActivity signIn = signIn("ada@example.com", "babbage22");
        await(signIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
    }

    @Test
    public void afterARestartTheCallsSignInAgainWithTheStoredPassword() throws Exception {
        await(signIn("ada@example.com", "lovelace1")::isFinishing);
        // A new process: a new graph over the same preferences, with no access token.
        ((SleepStyleApp) RuntimeEnvironment.getApplication()).onCreate();
        graph = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
        assertFalse(graph.maskModelStream().read().isPresent());

        graph.registrationEventStream().write(new RegistrationEvent("changed-elsewhere1"));
        NavigatorActivity refused = changePassword("babbage22");
        await(() -> dialogMessage() != null);
        assertFalse(refused.isFinishing());
        assertFalse(graph.maskModelStream().read().isPresent());

        graph.registrationEventStream().write(new RegistrationEvent("lovelace1"));
        await(changePassword("babbage22")::isFinishing);
        assertTrue(graph.maskModelStream().read().isPresent());
        AccountActivity signIn = signIn("ada@example.com", "babbage22");
        await(signIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
    }

    private static NavigatorActivity changePassword(String password) {
        NavigatorActivity activity = Robolectric.buildActivity(NavigatorActivity.class,
                new Intent(Intent.ACTION_EDIT, DeepLinks.changePasswordUri)).setup().get();
        Fragment form = shownFragment(activity);
        views(form.getView(), EditText.class).get(0).setText(password);
        views(form.getView(), EditText.class).get(1).setText(password);
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        return activity;
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }
}
