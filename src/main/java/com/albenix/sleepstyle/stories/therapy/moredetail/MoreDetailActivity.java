package com.albenix.sleepstyle.stories.therapy.moredetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.stories.base.ActivityModule;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.base.DaggerStoryComponent;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.albenix.sleepstyle.stories.therapy.moredetail.component.DailyDetailFragment;
import com.albenix.sleepstyle.stories.therapy.moredetail.period.MonthlyDetailFragment;
import com.albenix.sleepstyle.stories.therapy.moredetail.period.WeeklyDetailFragment;

import org.joda.time.LocalDate;

/**
 * Hosts the day, week or month detail fragment, chosen by the data URI of the launching intent.
 */
public class MoreDetailActivity extends StoryBaseActivity implements View.OnClickListener {
    private AppComponent appComponent;

    /**
     * Navigates up using this activity's own intent when the toolbar, the only view with this
     * listener, is clicked.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar) {
            navigateUpTo(getIntent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_therapy);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        setSupportActionBar(toolbar);

        appComponent = DaggerStoryComponent.builder()
            .appModule(SleepStyleApp.getAppComponent(this))
            .activityModule(new ActivityModule(this))
            .build();

        // On recreation the fragment manager restores the earlier fragment, so adding another here
        // would stack a second one in R.id.content.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            final Uri uri = intent.getData();
            // Null when the extra is absent; it is passed to the fragment unchanged.
            final LocalDate date =
                    (LocalDate) intent.getSerializableExtra("EXTRA_SELECTED_LOCAL_DATE");

            final StoryBaseFragment fragment;
            // equals is called on the constant, so a null URI falls through to the else branch
            // instead of failing here.
            if (DeepLinks.dayDetailUri.equals(uri)) {
                logScreenView(this, "MoreDetailDay");
                fragment = DailyDetailFragment.newInstance(date);
            } else if (DeepLinks.weekDetailUri.equals(uri)) {
                logScreenView(this, "MoreDetailWeek");
                fragment = WeeklyDetailFragment.newInstance(date);
            } else if (DeepLinks.monthDetailUri.equals(uri)) {
                logScreenView(this, "MoreDetailMonth");
                fragment = MonthlyDetailFragment.newInstance(date);
            } else {
                // If the intent has no data URI, uri.toString() throws NullPointerException before
                // this exception is built.
                throw new IllegalArgumentException("incorrect uri: " + uri.toString());
            }

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, fragment)
                    .commit();
        }
    }
}
