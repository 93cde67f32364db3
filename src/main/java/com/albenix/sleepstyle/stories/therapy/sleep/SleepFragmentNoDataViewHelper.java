/*
 * Binds the no-data view and the calendar and more-detail buttons from a view; update copies a
 * SleepViewState's no-data visibility and both buttons' enabled flags onto them, and unbind
 * releases the views once they are gone.
 */
package com.albenix.sleepstyle.stories.therapy.sleep;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albenix.sleepstyle.R;

import com.albenix.sleepstyle.view.widget.AutoFitTextView;

public class SleepFragmentNoDataViewHelper {
    @BindView(R.id.no_data)
    View noData;
    @BindView(R.id.btn_calendar)
    ImageButton calendarBt;
    @BindView(R.id.btn_more_detail)
    AutoFitTextView moreDetail;

    private final Unbinder unbinder;

    public SleepFragmentNoDataViewHelper(View view) {
        unbinder = bind(view);
    }

    /**
     * Package-private, so it can be replaced within the package.
     */
    Unbinder bind(View view) {
        return ButterKnife.bind(this, view);
    }

    public void update(SleepViewState model) {
        noData.setVisibility(model.getNoDataVisibility());
        calendarBt.setEnabled(model.isCalendarEnabled());
        moreDetail.setEnabled(model.isMoreDetailEnabled());
    }

    public void unbind() {
        unbinder.unbind();
    }
}
