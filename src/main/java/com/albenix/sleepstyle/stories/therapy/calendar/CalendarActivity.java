package com.albenix.sleepstyle.stories.therapy.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.stories.base.ActivityModule;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.base.DaggerStoryComponent;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity;

import java.util.Date;

/**
 * Hosts CalendarFragment and returns the chosen date to the caller as the "DATE" extra with
 * RESULT_OK.
 */
public class CalendarActivity extends StoryBaseActivity
        implements View.OnClickListener, CalendarFragment.OnDateSelectedListener {
    private AppComponent component2;

    /**
     * The cast throws ClassCastException if D() returns anything but a CalendarActivity. The
     * component is null until onCreate builds it.
     */
    public static AppComponent getComponent(Fragment fragment) {
        return ((CalendarActivity) fragment.getActivity()).component2;
    }

    @Override
    public void onDateSelected(Date date) {
        // The date is null when the fragment reports a title click, so the caller may receive a
        // null "DATE" extra.
        setResult(RESULT_OK, new Intent().putExtra("DATE", date));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                navigateUpTo(getIntent());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar);

        logScreenView(this, "Calendar");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        setSupportActionBar(toolbar);

        // The component must be built before the fragment is added or looked up below, because
        // CalendarFragment.r0 reads it through getComponent.
        DaggerStoryComponent.StoryComponentBuilder component = DaggerStoryComponent.builder();

        component.appModule(SleepStyleApp.getAppComponent(this));
        component.activityModule(new ActivityModule(this));

        component2 = component.build();

        CalendarFragment fragment;
        // On a fresh start the fragment gets the intent extras. After recreation, the fragment
        // already in R.id.content is looked up instead of adding another.
        if (savedInstanceState == null) {
            fragment = CalendarFragment.newInstance(getIntent().getExtras());

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
        } else {
            fragment = (CalendarFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }

        // The listener is a plain field and is not saved with the fragment, so it is set on both
        // paths.
        fragment.setDateListener(this);
    }
}
