package com.albenix.sleepstyle.stories.mask.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SessionInfo;
import com.albenix.sleepstyle.stories.mask.MaskSelection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mask leak help, opened for the mask stored with the user's session. */
@RunWith(RobolectricTestRunner.class)
public class MaskLeakHelpActivityTest {

    @After
    public void tearDown() {
        System.clearProperty("remoteconfig.mask_enable_fp_eson");
    }

    @Test
    public void showsTheFitAndCleanVideosOfTheUsersMask() {
        storeMask("MASK_FP_SIMPLUS");

        RecyclerView cards = open();

        assertEquals(Arrays.asList("Fit your mask", "Fitting the Simplus", "Clean your mask",
                "Cleaning the Simplus", "Reassembling the Simplus"), titles(cards));
        WebView video = cards.getChildAt(1).findViewById(R.id.help_video_card_webview);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.url_fit_simplus),
                shadowOf(video).getLastLoadedUrl());
    }

    @Test
    public void anOtherMaskGetsTheVideosOfItsTypesEnabledMasks() {
        System.setProperty("remoteconfig.mask_enable_fp_eson", "false");
        storeMask("MASK_NASAL_OTHER");

        assertEquals(Arrays.asList("Fit your mask", "Fitting the Evora", "Fitting the Eson 2", "Clean your mask",
                "Cleaning and reassembling the Evora", "Cleaning the Eson 2"), titles(open()));
    }

    private static void storeMask(String code) {
        SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication()).sessionRecordStore().write(new SessionBundle(
                new SessionInfo("u-1", "Ada", "Lovelace", new LocalDate(1980, 2, 3), "ada@example.com", "GB", false, false),
                null,
                new MaskSelection(new MaskSelection.Details("Nasal", code, "UNKNOWN"), DateTime.now())));
    }

    /** Opens the screen and lays its list out tall enough to hold every card. */
    private static RecyclerView open() {
        MaskLeakHelpActivity activity = Robolectric.setupActivity(MaskLeakHelpActivity.class);
        RecyclerView cards = activity.findViewById(R.id.activity_mask_leak_help_rv);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1000, 10000);
        return cards;
    }

    private static List<String> titles(RecyclerView cards) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            TextView title = card.findViewById(R.id.help_instruction_card_title_tv);
            if (title == null) {
                title = card.findViewById(R.id.help_video_card_title_tv);
            }
            titles.add(title.getText().toString());
        }
        return titles;
    }
}
