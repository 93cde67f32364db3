package com.albenix.sleepstyle.stories.account.registration;

import static com.albenix.sleepstyle.stories.account.AccountScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.backend.BackendServer;
import com.albenix.sleepstyle.stories.account.AccountScreens;
import com.albenix.sleepstyle.stories.account.link.LinkCPAPActivity;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Registering a new account through the registration steps, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationScreenTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountScreens.startBackend();
    }

    @After
    public void tearDown() {
        AccountScreens.stopBackend(backend);
    }

    @Test
    public void aNewAccountIsStoredAndTheDeviceLinkOpens() throws Exception {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        RoboMenuItem next = new RoboMenuItem(R.id.action_next);

        // With no activation page the skip button stays hidden and the fourth option shows.
        ViewGroup options = (ViewGroup) activity.findViewById(R.id.activity_registration_pb).getParent();
        assertEquals(View.GONE, options.getChildAt(options.getChildCount() - 1).getVisibility());
        ViewGroup optionRow = (ViewGroup) options.getChildAt(2);
        assertEquals(View.VISIBLE, optionRow.getChildAt(3).getVisibility());

        PersonalDetailsFragment details = page(activity, PersonalDetailsFragment.class);
        details.firstnameEditText.setText("Bo");
        details.surnameEditText.setText("Lind");
        details.postcodeEditText.setText("11122");
        details.dateTextView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1970, 2, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.onOptionsItemSelected(next);

        SecurityFragment security = page(activity, SecurityFragment.class);
        assertEquals(1, activity.getCurrentPageIndex());
        security.emailEditText.setText("bo@example.com");
        security.passwordEditText.setText("secret123");
        security.confirmPasswordEditText.setText("secret123");
        activity.onOptionsItemSelected(next);

        TermsAndConditionsFragment terms = page(activity, TermsAndConditionsFragment.class);
        assertEquals(2, activity.getCurrentPageIndex());
        shadowOf(terms.termsAndConditionsWebView).getWebViewClient()
                .onPageFinished(terms.termsAndConditionsWebView, backend.baseUrl() + "legal/terms.html");
        activity.onOptionsItemSelected(next);

        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(LinkCPAPActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AppComponent graph = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
        assertEquals("bo@example.com", graph.sessionRecordRepository().read().get().getSession().getNote());
        assertEquals("secret123", graph.registrationEventStream().read().get().toString());
    }

    private static <T extends Fragment> T page(RegistrationActivity activity, Class<T> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
