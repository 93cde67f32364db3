/*
 * Keeps references to the three sliding-drawer layers of the sleep screen, and switches their
 * activated state and the leak detail button from a SleepViewState. The constructor binds the
 * annotated fields, then looks up content and handle children inside the layers, so those lookups
 * depend on the binding having run. Callers push state through updateDrawers, attach or detach the
 * leak help click handler, and call unbind when the views go away.
 */
package com.albenix.sleepstyle.stories.therapy.sleep;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.mask.help.MaskLeakHelpActivity;

/**
 * Binds the sleep fragment's sliding drawers and applies the view state to them.
 */
public class SlidingDrawerViewHelper {
    /**
     * Returned by ButterKnife.bind; unbind releases the annotated fields through it.
     */
    Unbinder unbinder;

    @BindView(R.id.ahi_layer)
    ViewGroup ahiSd;
    @BindView(R.id.therapy_layer)
    ViewGroup sleepHoursSd;
    @BindView(R.id.leak_layer)
    ViewGroup leakSd;
    @BindView(R.id.sleep_fragment_leak_handle_title_tv)
    TextView leakHandleTitleTv;
    @BindView(R.id.sleep_fragment_sleephours_handle_title_tv)
    TextView sleepHoursHandleTitleTv;
    @BindView(R.id.sleep_fragment_leak_more_detail_plus_ib)
    ImageButton leakMoreDetailIb;

    /**
     * Resolved by hand inside the layers rather than by annotation, so unbind does not clear these
     * four.
     */
    ViewGroup leakContent;
    ViewGroup leakHandle;
    ViewGroup sleepContent;
    ViewGroup sleepHandle;

    public SlidingDrawerViewHelper(View rootview) {
        // This must run first, because leakSd and sleepHoursSd stay null until the binding assigns
        // them, and the findViewById calls below would then throw.
        unbinder = ButterKnife.bind(this, rootview);
        leakContent = (ViewGroup) leakSd.findViewById(R.id.leak_content);
        leakHandle = (ViewGroup) leakSd.findViewById(R.id.leak_handle);
        ViewGroup ahiContent = (ViewGroup) ahiSd.findViewById(R.id.ahi_content);
        sleepContent = (ViewGroup) sleepHoursSd.findViewById(R.id.sleep_content);
        sleepHandle = (ViewGroup) sleepHoursSd.findViewById(R.id.sleep_handle);
    }

    /**
     * Each call makes a new listener that starts MaskLeakHelpActivity with the captured context.
     * That context stays referenced for as long as the listener remains on the button.
     */
    View.OnClickListener createLeakHelpListener(final Context context) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MaskLeakHelpActivity.class);
                context.startActivity(intent);
            }
        };
    }

    public void bindLeakHelp(Context context, AnalyticsTracker tracker) {
        leakMoreDetailIb.setOnClickListener(createLeakHelpListener(context));
    }

    /**
     * The content, handle and title of each drawer share one flag, so an open drawer shows all
     * three activated. The leak detail button's visibility comes from the state's own method.
     */
    public void updateDrawers(SleepViewState viewState) {
        sleepContent.setActivated(viewState.openHoursSleepDrawer);
        sleepHandle.setActivated(viewState.openHoursSleepDrawer);

        if (sleepHoursHandleTitleTv != null) {
            sleepHoursHandleTitleTv.setActivated(viewState.openHoursSleepDrawer);
        }

        leakContent.setActivated(viewState.openLeakDrawer);
        leakHandle.setActivated(viewState.openLeakDrawer);
        leakHandleTitleTv.setActivated(viewState.openLeakDrawer);
        leakMoreDetailIb.setVisibility(viewState.leakMoreDetailVisibility());
    }

    /**
     * Removing the listener releases the context captured in createLeakHelpListener.
     */
    public void clearLeakHelp() {
        leakMoreDetailIb.setOnClickListener(null);
    }

    /**
     * After this the annotated fields are null, so updateDrawers or clearLeakHelp would throw, and
     * a second unbind throws from the binding.
     */
    public void unbind() {
        unbinder.unbind();
    }
}
