package com.albenix.sleepstyle.stories.account.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.data.sync.SessionInfo;
import com.albenix.sleepstyle.stories.SignedInUser;
import com.albenix.sleepstyle.stories.base.NavigatorActivity;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import org.joda.time.LocalDate;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Edit profile (EDIT deep link): the form, the birth date picker and the save. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private final SignedInUser user = new SignedInUser();

    @Before
    public void setUp() throws Exception {
        user.start();
    }

    @After
    public void tearDown() {
        user.stop();
        System.clearProperty("remoteconfig.feature_surname_first");
    }

    @Test
    public void savesTheEditedNameAndBirthDateOnTheServerAndInTheSession() throws Exception {
        NavigatorActivity activity = open();
        EditText firstName = nameField(activity, R.id.linear_layout_firstname);
        EditText lastName = nameField(activity, R.id.linear_layout_lastname);
        assertEquals("Ada", firstName.getText().toString());
        assertEquals("Lovelace", lastName.getText().toString());

        firstName.setText("Augusta");
        lastName.setText("King");
        SignedInUser.find(activity.getWindow().getDecorView(), activity.getString(R.string.profile_birth_date_hint))
                .performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1975, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_save);
        SignedInUser.awaitFinish(activity);

        assertTrue(activity.isFinishing());
        JSONObject account = user.account().getJSONObject("User");
        assertEquals("Augusta", account.getString("FirstName"));
        assertEquals("King", account.getString("LastName"));
        assertEquals("1975-06-20", account.getString("DateOfBirth"));
        SessionInfo stored = user.storedSession().getSession();
        assertEquals("Augusta", stored.getUserId());
        assertEquals("King", stored.getDeviceId());
        assertEquals(new LocalDate(1975, 6, 20), stored.getDate());
        assertEquals(SignedInUser.EMAIL, stored.getNote());
    }

    @Test
    public void surnameFirstPutsTheLastNameAboveTheFirstName() {
        System.setProperty("remoteconfig.feature_surname_first", "true");

        ViewGroup names = open().findViewById(R.id.linear_layout_names);

        assertEquals(R.id.linear_layout_lastname, names.getChildAt(0).getId());
        assertEquals(R.id.linear_layout_firstname, names.getChildAt(1).getId());
    }

    private static NavigatorActivity open() {
        NavigatorActivity activity = Robolectric.buildActivity(NavigatorActivity.class,
                new Intent(Intent.ACTION_EDIT, DeepLinks.profileUri)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static EditText nameField(NavigatorActivity activity, int block) {
        return (EditText) ((LinearLayout) activity.findViewById(block)).getChildAt(0);
    }
}
