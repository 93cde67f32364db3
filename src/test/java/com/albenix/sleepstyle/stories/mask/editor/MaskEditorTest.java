package com.albenix.sleepstyle.stories.mask.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.stories.SignedInUser;
import com.albenix.sleepstyle.stories.base.NavigatorActivity;
import com.albenix.sleepstyle.stories.mask.MaskSelection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mask type and mask choice (PICK deep link), saved on the server and in the stored session. */
@RunWith(RobolectricTestRunner.class)
public class MaskEditorTest {
    private final SignedInUser user = new SignedInUser();

    @Before
    public void setUp() throws Exception {
        user.start();
    }

    @After
    public void tearDown() {
        user.stop();
        System.clearProperty("remoteconfig.mask_enable_fp_vitera");
    }

    @Test
    public void savesTheChosenMaskOfTheChosenType() throws Exception {
        System.setProperty("remoteconfig.mask_enable_fp_vitera", "false");
        NavigatorActivity types = open(new Intent(Intent.ACTION_PICK, DeepLinks.maskProfileUri));
        SignedInUser.clickText(content(types), "Full face");
        Intent pickMask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Full face", pickMask.getStringExtra("MASK_TYPE"));

        NavigatorActivity masks = open(pickMask);
        assertNull(SignedInUser.find(content(masks), "Vitera"));
        assertNotNull(SignedInUser.find(content(masks), "Other full face mask"));
        SignedInUser.clickText(content(masks), "Simplus");
        shadowOf(masks).clickMenuItem(R.id.action_save);
        SignedInUser.awaitFinish(masks);

        assertTrue(masks.isFinishing());
        assertEquals("MASK_FP_SIMPLUS", user.account().getJSONObject("Mask").getJSONObject("Info").getString("Name"));
        MaskSelection.Details stored = user.storedSession().getStory().get().getMask();
        assertEquals("MASK_FP_SIMPLUS", stored.getType());
        assertEquals("Full face", stored.getName());
    }

    private static NavigatorActivity open(Intent intent) {
        NavigatorActivity activity = Robolectric.buildActivity(NavigatorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View content(NavigatorActivity activity) {
        return activity.findViewById(R.id.content);
    }
}
