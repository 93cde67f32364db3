/*
 * Injects its fields, reads the stored session to find the selected mask, and shows the cards the
 * repository returns for that mask's type. Opening and closing are reported to the tracker with
 * the mask's type and name in lower case. The toolbar gets a fixed title, and a tap on it
 * navigates up.
 */
package com.albenix.sleepstyle.stories.mask.help;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity;
import com.albenix.sleepstyle.stories.mask.MaskSelection;
import com.albenix.sleepstyle.view.widget.MiniToolbar;

/**
 * Help screen with fitting and cleaning cards for the user's mask.
 */


public class MaskLeakHelpActivity extends StoryBaseActivity {
    /**
     * This field and the three below are set by MaskLeakHelpInjector during injectDependencies and
     * are null before it runs.
     */
    MaskRepository contentSource;

    HelpCardAdapter adapter;

    AnalyticsTracker tracker;

    OptionalReader<SessionBundle> profileProvider;

    MaskSelection selection;
    SessionBundle profile;

    @BindView(R.id.activity_mask_leak_help_rv)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    MiniToolbar toolbar;

    void injectDependencies() {
        MaskHelpComponent component = DaggerMaskHelpComponentImpl.builder()
                .setComponent(getComponent())
                .build();
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before every use of the injected fields below, and it runs even
        // before setContentView.
        injectDependencies();
        setContentView(R.layout.activity_mask_help2);

        // Must follow setContentView so that recyclerView and toolbar can be found in the layout.
        ButterKnife.bind(this);

        profile = profileProvider.read().get();

        // When the session has no selected mask, MaskSelection.unknown() is used instead, so the
        // later calls can still read a mask from it.
        selection = profile.getStory().or(MaskSelection.unknown());

        logScreenView(this, "MaskLeakHelp");

        tracker.logMaskHelpOpen(selection.getMask().getType().toLowerCase(),
                selection.getMask().getName().toLowerCase());

        // Items are set before the adapter is attached, because HelpCardAdapter.getItemCount() reads
        // items.size() and items is null until setItems runs.
        adapter.setItems(contentSource.loadMasks(selection.getMask().getType(), getComponent().maskChecker()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        toolbar.setTitle(getString(R.string.sleep_mask_leak));
        // Any tap on the toolbar navigates up, with the activity's own intent passed as the up
        // target.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateUpTo(getIntent());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs on every pause, while the open event is logged only in onCreate. Returning from the
        // background and pausing again therefore logs another close with no matching open.
        tracker.logMaskHelpClose(selection.getMask().getType().toLowerCase(),
                selection.getMask().getName().toLowerCase());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
